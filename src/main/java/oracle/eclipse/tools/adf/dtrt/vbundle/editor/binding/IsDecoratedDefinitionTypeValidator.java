package oracle.eclipse.tools.adf.dtrt.vbundle.editor.binding;

import java.util.Set;

import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * IValidator that checks for decorated objects that adapt to a NamedDefinition (or subtype) 
 * with a specified definition type
 */
public class IsDecoratedDefinitionTypeValidator extends IsValidDecoratedInstanceValidator 
{
  private Set<Integer> definitionTypes;
  
  public IsDecoratedDefinitionTypeValidator(Class<?> validClass, String errorMessage,Set<Integer> definitionTypes) {
    super (validClass,errorMessage);
    this.definitionTypes = definitionTypes;
  }
  
  public IsDecoratedDefinitionTypeValidator(Set<Class> validClasses, String errorMessage, Set<Integer> definitionTypes) {
    super(validClasses, errorMessage);
    this.definitionTypes = definitionTypes;   
  }

  @Override
  public IStatus validate(Object value) {
    IStatus result;
    Object castedValue = adapt(value);
    
    // A null adapted value is admitted here and left to the superclass check to accept or reject.
    if (castedValue == null ||
        castedValue instanceof NamedDefinition ||
        castedValue instanceof DataControl ||
        castedValue instanceof Variable ||
        castedValue instanceof VariablesIterator) {
      result = super.validate(value);  // checks if value could be cast to any required class type
      if (result.isOK()) {
        // correct object type so now check to see how it adapts 
        if (castedValue instanceof NamedDefinition) {
          // Allowed types are compared by integer definition type, so definitionTypes must hold
          // every accepted code.
          if (!definitionTypes.contains(((NamedDefinition)castedValue).getDefinitionType())) {
            // definition type not allowed so return a Status with the error message
            result = new Status(IStatus.ERROR,"oracle.eclipse.tools.adf.dtrt.mobile.v23", getErrorMessage()); 
          }
        }
        else if (castedValue instanceof Variable) {
          // variables are checked against the variable definition type
          if (!definitionTypes.contains(Definition.TYPE_VARIABLE)) {
            // definition type not allowed so return a Status with the error message
            result = new Status(IStatus.ERROR,"oracle.eclipse.tools.adf.dtrt.mobile.v23", getErrorMessage()); 
            
          }          
        }
      }
    }
    else {  // inadmissible object type
      // Any other adapted type is a caller error rather than a validation failure, so no status is
      // returned.
      throw new IllegalArgumentException("Arguments to IsDecoratedDefinitionTypeValidator must adapt to NamedDefinition objects");     
    }
    return result;
  }  
}
