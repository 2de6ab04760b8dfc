// Stand-in for the outside ADF design-time view-binding library (no registry serves it): BinderAnnotations
package oracle.adfdt.view.common.binding.creator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class BinderAnnotations {

    private BinderAnnotations() {
    }

    /**
     * Marks a binder whose rebinding must be confirmed by the user before it replaces existing
     * bindings.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface ConfirmRebinding {
    }
}
