// Stand-in for the outside ADF controller library (no registry serves it): oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding
package oracle.adf.controller.internal.dtrt.binding;

public class DTTaskFlowBinding extends oracle.adf.controller.metadata.binding.TaskFlowBinding
{
  /** The task flow the region runs: its document and id. */
  public String getTaskFlowId()
  {
    return getAttribute("taskFlowId");
  }

  public void setTaskFlowId(String taskFlowId)
  {
    setAttribute("taskFlowId", taskFlowId);
  }

  /** When the task flow is activated: immediate, deferred or conditional. */
  public String getActivation()
  {
    return getAttribute("activation");
  }

  public void setActivation(String activation)
  {
    setAttribute("activation", activation);
  }

  /** The condition under which a conditionally activated task flow is active. */
  public String getActive()
  {
    return getAttribute("active");
  }

  public void setActive(String active)
  {
    setAttribute("active", active);
  }
}
