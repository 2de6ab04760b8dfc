// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BinderUtils
package oracle.adfdtinternal.view.rich.binding.binder;

public class BinderUtils {
}
