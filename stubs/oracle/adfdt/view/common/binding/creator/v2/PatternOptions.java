// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// base class of the options a binding pattern is given.
package oracle.adfdt.view.common.binding.creator.v2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Options handed to a pattern on create and bind. merge copies every value set on the given
 * options over the values held here.
 */
public class PatternOptions {
    public void merge(PatternOptions options) {
        if (options == null || options == this || !getClass().isInstance(options)) {
            return;
        }
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(options);
                    if (value != null) {
                        f.set(this, value);
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // a field that cannot be reached keeps its current value
                }
            }
        }
    }
}
