/*
 * Validates a DTRTDataControl by delegating to its own validate and returning that status; any
 * other object, including null, yields null rather than a status.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class DataControlValidator
{
  public DataControlValidator()
  {
    super();
  }
  
  public IStatus doValidate(IObject object, IProgressMonitor monitor) throws Exception
  {
    if ( object instanceof DTRTDataControl )
    {
      DTRTDataControl dataControl = (DTRTDataControl) object;
      return dataControl.validate();
    }
    return null;
  }


}
