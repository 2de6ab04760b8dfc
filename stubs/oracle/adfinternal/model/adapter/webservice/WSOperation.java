// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adfinternal.model.adapter.webservice.WSOperation
package oracle.adfinternal.model.adapter.webservice;

import oracle.webservices.model.Operation;

/**
 * An operation of a web service data control: the operation of the port it calls, and the format
 * of its response.
 */
public class WSOperation
{
  private final Operation _operation;
  private DataFormat _responseFormat;

  public WSOperation(Operation operation)
  {
    _operation = operation;
  }

  /**
   * @return the local name of the operation
   */
  public String getName()
  {
    return _operation.getName().getLocalPart();
  }

  public Operation getOperation()
  {
    return _operation;
  }

  public DataFormat getResponseFormat()
  {
    return _responseFormat;
  }

  public void setResponseFormat(DataFormat responseFormat)
  {
    _responseFormat = responseFormat;
  }
}
