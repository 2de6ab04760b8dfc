// Stand-in for the outside ADF controller library (no registry serves it): oracle.adf.controller.metadata.binding.TaskFlowBinding
package oracle.adf.controller.metadata.binding;

public class TaskFlowBinding extends oracle.adfdt.model.objects.Executable
{

  /**
   * The kind of binding: a taskFlow executable in the controller binding namespace.
   */
  public static final oracle.adfdt.model.binding.BindingInfo BINDING_INFO =
    new oracle.adfdt.model.binding.BindingInfo("http://xmlns.oracle.com/adf/controller/binding", "taskFlow");

  @Override
  public String getXMLElementTag()
  {
    return BINDING_INFO.getName();
  }

  @Override
  public String getNameSpaceUrl()
  {
    return BINDING_INFO.getNamespace();
  }
}
