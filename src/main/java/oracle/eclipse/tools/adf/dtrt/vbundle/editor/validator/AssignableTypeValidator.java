package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider.DtrtAdaptingFilter;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Checks that the Java type of a selected definition (for a collection, the type of its elements)
 * can be assigned to the Java type of the definition held by an observable. When either type is
 * unknown nothing can be said and the value passes.
 */
public class AssignableTypeValidator implements IValidator
{
  private final DataControlJavaTypeResolver resolver;
  private final IObservableValue mustBeAssignableTo;

  public AssignableTypeValidator(DataControlJavaTypeResolver resolver, IObservableValue mustBeAssignableTo)
  {
    this.resolver = resolver;
    this.mustBeAssignableTo = mustBeAssignableTo;
  }

  public IStatus validate(Object value)
  {
    Object target = mustBeAssignableTo.getValue();
    // The selection is judged by the definition it decorates.
    Object source = DtrtAdaptingFilter.adaptToDecorated(value);
    // When either side is not a NamedDefinition, nothing can be checked and the value passes.
    if (!(target instanceof NamedDefinition) || !(source instanceof NamedDefinition))
    {
      return Status.OK_STATUS;
    }
    Class<?> targetClass = resolver.resolve((NamedDefinition)target);
    // The source is the element type: a collection whose elements resolve to T is checked as T,
    // not as the collection class.
    Class<?> sourceClass = resolver.resolveCollectionBaseType((NamedDefinition)source);
    // The source may be a subtype of the target. Unresolved types pass.
    if (targetClass == null || sourceClass == null || targetClass.isAssignableFrom(sourceClass))
    {
      return Status.OK_STATUS;
    }
    // A WARNING reports the mismatch but still lets the value through.
    return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                      NLS.bind(EditorLabelMessages.AssignableTypeValidator_NotAssignable, sourceClass.getName(), targetClass.getName()));
  }
}
