/*
 * Binds a parameter form in two steps: the inherited form binding runs first, then postProcessForm
 * may add an AMX command button next to the form. The button is added only when the form's model
 * provider is a method iterator. Its action listener, text and disabled state come from that
 * iterator's operation model. The result of the inherited bind is returned unchanged whatever the
 * post-processing does.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.unified.binding.provider.ADFOperationModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFIteratorModelProvider;
import oracle.adfdtinternal.view.rich.binding.provider.ADFMethodIteratorModelProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A form pattern which is used when binding parameters.
 *
 */
public class ParameterFormPattern extends AMXFormPattern {

    private static final String ACTION_LISTENER = "actionListener";
    private static final String COMMAND_BUTTON = "commandButton";
    private static final String DISABLED = "disabled";
    private static final String TEXT = "text";
    
    @Override
    public BinderResult bind(BinderParams<AMXFormOptions> params) {
        
        // The superclass binds the form before any post-processing; this result is what the method
        // returns.
        BinderResult result = super.bind(params);
        
        Element form = getSingleBindRoot(params.getBindRoots());
        // The cast requires the model provider to be an ADFIteratorModelProvider; any other
        // provider type throws ClassCastException here.
        ADFIteratorModelProvider formProvider = (ADFIteratorModelProvider)params.getModelProvider();
        postProcessForm(params.getDtContext(), params.getCreationContext(), formProvider, form, params.getProperties());
        
        return result;
    }

    protected void postProcessForm(ADFDesignTimeContext dtContext, CreationContext creationContext, ADFIteratorModelProvider formProvider, Element form, Map<String, Object> properties) {
        
        // Plain iterator providers fall through with no change; only method iterators carry an
        // operation that a button can invoke.
        if(formProvider instanceof ADFMethodIteratorModelProvider) {
            ADFOperationModelProvider opModelProvider = ((ADFMethodIteratorModelProvider)formProvider).getOperationModel(false);
            Node parentNode = form.getParentNode();
            Document document = form.getOwnerDocument();
            Element commandButton = document.createElementNS(getNamespaceURI(), COMMAND_BUTTON);
            // appendChild makes the button the last child of the form's parent, so it follows the
            // form and any siblings already after it.
            parentNode.appendChild(commandButton);
            // A null namespace makes an unqualified attribute, the same form used for the text and
            // disabled attributes below.
            commandButton.setAttributeNS(null, ACTION_LISTENER, opModelProvider.getActionListenerExpression());
            String text = opModelProvider.getOperationDisplayValueExpression();
            // A display value expression that is null or blank, for example "  ", falls back to
            // the operation's display name.
            if(text==null || text.trim().length() == 0)
                text = opModelProvider.getOperationDisplayName();
			commandButton.setAttributeNS(null, TEXT, text);
            String disabledExp = opModelProvider.getOperationDisabledExpression();
            // The disabled attribute is written only for a non-blank expression; otherwise the
            // button carries no disabled attribute at all.
            if(disabledExp != null && disabledExp.trim().length() > 0)
                commandButton.setAttributeNS(null, DISABLED, disabledExp);
        }
    }
}
