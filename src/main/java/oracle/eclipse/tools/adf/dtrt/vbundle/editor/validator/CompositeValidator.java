/*
 * Runs a list of validators on one value and gathers every non-OK result into a single
 * MultiStatus, flattening nested multi-statuses by one level.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.validator;

import java.util.List;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

public class CompositeValidator implements IValidator {
    private List<IValidator> composeThese;

    public CompositeValidator(List<IValidator> composeThese) {
        this.composeThese = composeThese;
    }

    @Override
    public IStatus validate(Object value) {
        MultiStatus status = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23",IStatus.OK ,"This is a container and should not be shown to the user", null );

        for (IValidator validator : composeThese) {
            IStatus result = validator.validate(value);
            // OK results are dropped, so if every validator passes, the container has no children
            // and stays OK.
            if (result.isOK()) continue;
            if(result.isMultiStatus()) {
                // A multi-status result contributes only its children; its own message is not
                // kept.
                for (IStatus child : result.getChildren())
                    status.add(child);
            }
            else {
                status.add(result);
            }
        }

        return status;
    }
}
