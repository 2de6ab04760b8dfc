// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFMethodModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.jbo.server.util.JboNamedData;

/** Provider of a method of a data control, invoked like an operation. */
public class ADFMethodModelProvider extends ADFOperationModelProvider {

    public ADFMethodModelProvider() {
    }

    public ADFMethodModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    /** A method is invoked through a methodAction binding. */
    @Override
    protected String getBindingTagName() {
        return "methodAction";
    }

    /**
     * The methodAction of the method; one without parameters gets one (named data) for each
     * parameter of the method, of its name and type, its value that of the page variable
     * "METHOD_PARAMETER" a parameter form edits it in when the page definition has one.
     */
    @Override
    public ControlBinding getOrCreateUnpopulatedBinding() {
        ControlBinding binding = super.getOrCreateUnpopulatedBinding();
        DefinitionContainer parameters = getDefinition() instanceof OperationDefinition
            ? ((OperationDefinition)getDefinition()).getOperationParameters() : null;
        if (binding instanceof CtrlAction && parameters != null && !parameters.isEmpty()
            && ((CtrlAction)binding).getParameters().isEmpty()) {
            PageDefinition pageDefinition = binding.getBindingContainer();
            List<JboNamedData> namedData = new ArrayList<JboNamedData>();
            for (Iterator<?> i = parameters.iterator(); i.hasNext();) {
                Object next = i.next();
                if (next instanceof ParameterDefinition) {
                    ParameterDefinition parameter = (ParameterDefinition)next;
                    String variable = getDefinition().getName() + '_' + parameter.getName();
                    String value = pageDefinition != null && pageDefinition.findVariable(variable) != null
                        ? "${bindings." + variable + "}" : null;
                    namedData.add(new JboNamedData(parameter.getName(), parameter.getJavaTypeString(), value, false, 0));
                }
            }
            ((CtrlAction)binding).setParameters(namedData);
        }
        return binding;
    }
}
