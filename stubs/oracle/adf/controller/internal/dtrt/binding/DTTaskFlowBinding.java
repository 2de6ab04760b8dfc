// Stand-in for the outside ADF controller library (no registry serves it): oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding
package oracle.adf.controller.internal.dtrt.binding;

public class DTTaskFlowBinding extends oracle.adf.controller.metadata.binding.TaskFlowBinding
{
}
