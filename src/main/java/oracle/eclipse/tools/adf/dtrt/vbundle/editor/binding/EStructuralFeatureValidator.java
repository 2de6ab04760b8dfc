/*
 * Adapts EMF validation of a single structural feature to the data binding IValidator interface.
 * The constructor builds a feature-only validation context once. Each validate call runs
 * ExecutableValidator on the value with that context, collects diagnostics into a fresh chain, and
 * turns the first child diagnostic into an IStatus.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

@SuppressWarnings("restriction")
public class EStructuralFeatureValidator
  implements IValidator
{
private Map<Object,Object> context;
  
  public EStructuralFeatureValidator(EStructuralFeature feature) {
    this.context = ExecutableValidator.createFeatureOnlyValidationContext(feature, null);
  }

  @Override
  public IStatus validate(Object value) {
    IStatus result = Status.OK_STATUS;
    Diagnostic diagnostic;
    BasicDiagnostic chain = new BasicDiagnostic("oracle.eclipse.tools.adf.dtrt.mobile.v23", 0, "", null);
    // The value must be an EObject, or the cast throws ClassCastException. A failed validation
    // that adds no child diagnostics still returns OK_STATUS, and when there are several children
    // only the first is reported.
    if (!ExecutableValidator.INSTANCE.validate((EObject) value, chain, context)) {             
      if (!chain.getChildren().isEmpty()) {
        diagnostic = chain.getChildren().get(0);
        result = BasicDiagnostic.toIStatus(diagnostic);
      }
    }
    return result;
  }
}
