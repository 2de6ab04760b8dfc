// Stand-in for the outside ADF model runtime library (no registry serves it): oracle.adf.model.adapter.bean.annotation.Properties
package oracle.adf.model.adapter.bean.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Several {@link Property} annotations on one bean member.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface Properties
{
  Property[] value();
}
