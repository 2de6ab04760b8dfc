package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.DtrtAdaptingFilter;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Accepts the objects whose decorated object (see {@link #adapt(Object)}) is an instance of one of
 * the valid classes; anything else, null included, gets an error with the given message.
 */
public class IsValidDecoratedInstanceValidator implements IValidator
{
  private final Set<Class> validClasses;
  private final String errorMessage;

  public IsValidDecoratedInstanceValidator(Class<?> validClass, String errorMessage)
  {
    // Wraps the single class in a mutable set.
    this(new HashSet<Class>(Collections.<Class> singleton(validClass)), errorMessage);
  }

  public IsValidDecoratedInstanceValidator(Set<Class> validClasses, String errorMessage)
  {
    // The set is kept as given, not copied. Later changes to it change what validates.
    this.validClasses = validClasses;
    this.errorMessage = errorMessage;
  }

  public IStatus validate(Object value)
  {
    Object adapted = adapt(value);
    // When the value adapts to null, no class is tried and the result is an error.
    if (adapted != null)
    {
      for (Class<?> validClass : validClasses)
      {
        if (validClass.isInstance(adapted))
        {
          return Status.OK_STATUS;
        }
      }
    }
    return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", errorMessage); //$NON-NLS-1$
  }

  /**
   * @return the object the value decorates, or the value itself
   */
  protected Object adapt(Object value)
  {
    // Subclasses can override this to validate against another object than the decorated one.
    return DtrtAdaptingFilter.adaptToDecorated(value);
  }

  protected String getErrorMessage()
  {
    return errorMessage;
  }
}
