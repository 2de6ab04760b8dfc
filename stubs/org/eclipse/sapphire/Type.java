// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// the type of a property's content.
package org.eclipse.sapphire;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface Type {
    Class<?> base();
}
