// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.annotation.Property
package oracle.adf.model.adapter.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A custom name/value property put on the attribute definition of a bean member.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface Property
{
  String name();

  String value();

  String resId() default "";
}
