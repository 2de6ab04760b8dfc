/*
 * Builds and binds boolean selection elements against a CtrlBool control binding taken from the
 * ADFBoolSelectionModelProvider carried in the params. generateOptions reads an existing binding
 * back into SelectBooleanOptions. _bind writes the options into the binding through
 * populateBinding, removes the earlier binding when the ids differ, and then sets the element's
 * value and label attributes. _configure flags the provider to ignore population, and the base
 * class runs it before both create and bind. The binding's two-entry value list holds the selected
 * value first and the unselected value second.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.Map;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlBool;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.adfdtinternal.view.rich.binding.provider.ADFBoolSelectionModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;

import org.w3c.dom.Element;

public abstract class BaseSelectBooleanPattern extends BaseSelectPattern<SelectBooleanOptions> {

    @Override
    public SelectBooleanOptions createOptions(CreatorParams<SelectBooleanOptions> params) {
        // Precondition: the params must carry an ADFBoolSelectionModelProvider, otherwise this
        // cast throws ClassCastException.
        ADFBoolSelectionModelProvider modelProvider = (ADFBoolSelectionModelProvider) params.getModelProvider();
        return new SelectBooleanOptions(modelProvider.getDataControl());
    }

    @Override
    public SelectBooleanOptions generateOptions(BinderParams<SelectBooleanOptions> params) {
        // Starts from fresh options tied to the provider's data control, so a binding that is not
        // a CtrlBool yields options with no values set.
        SelectBooleanOptions options = createOptions(params);
        ADFBoolSelectionModelProvider modelProvider = (ADFBoolSelectionModelProvider) params.getModelProvider();

        ControlBinding binding = modelProvider.getOrCreateUnpopulatedBinding();
        if (binding instanceof CtrlBool) {
            CtrlBool ctrlBool = (CtrlBool) binding;
            String[] valueList = ctrlBool.getValueList();
            // Only a list of exactly two entries is read: {"Y","N"} sets selected to Y and
            // unselected to N, while a null or three-entry list leaves both null.
            if (valueList != null && valueList.length == 2) {
                options.setSelectedValue(valueList[0]);
                options.setUnSelectedValue(valueList[1]);
            }
            // Copied whether or not the value list had two entries; a null name later makes
            // populateBinding treat the list as static.
            options.setModelListBindingName(ctrlBool.getServerListBindingName());
        }
        return options;
    }

    @Override
    protected void _configure(CreatorParams<SelectBooleanOptions> params) {
        ADFBoolSelectionModelProvider modelProvider = (ADFBoolSelectionModelProvider) params.getModelProvider();
        // Set on the provider before both create and bind, because BaseSelectPattern calls
        // _configure first in each.
        modelProvider.setIgnorePopulation(true);
    }

    @Override
    protected void _bind(BinderParams<SelectBooleanOptions> params) {
        ADFBoolSelectionModelProvider modelProvider = (ADFBoolSelectionModelProvider) params.getModelProvider();
        Element root = getSingleBindRoot(params.getBindRoots());

        Map<String, Object> properties = params.getProperties();
        //  Check Existing >>>
        CtrlValue ctrlValue = CommonBinderHelper.getExistingBinding(root, params);
        // An existing binding of any other kind counts as none, so it is never deleted here.
        CtrlBool originalBinding = (ctrlValue instanceof CtrlBool) ? (CtrlBool) ctrlValue : null;
        CtrlBool newBinding = populateBinding(modelProvider, params);
        if (originalBinding != null && newBinding != null) {
            // Value comparison of ids: a new binding with a different id causes the old
            // binding to be deleted.
            if (originalBinding.getId() == null ? newBinding.getId() != null
                    : !originalBinding.getId().equals(newBinding.getId())) {
                DvtPatternOptionsUtils.safeDeleteBindingOnly(root, params);
            }
        }
        //  Check Existing <<<
        addValue(root, modelProvider, properties);
        // Value is set before label; both prefer the primitive:baseExpression property when it is
        // present.
        addLabel(root, modelProvider, properties);

    }

    protected void addLabel(Element root, ADFBoolSelectionModelProvider modelProvider,
            Map<String, Object> properties) {
        // Three sources in priority order: a String base expression property, then the iterator
        // variable when the provider is bound to an iterator, then the provider's default. A
        // non-String value under the key falls through to the next case.
        if (properties.get(PRIMITIVE_BASE_EXPRESSION) instanceof String) {
            root.setAttributeNS(null, LABEL,
                modelProvider.getLabelExpression((String) properties.get(PRIMITIVE_BASE_EXPRESSION)));
        } else if (modelProvider.isBoundToIterator()) {
            root.setAttributeNS(null, LABEL, modelProvider.getLabelExpression(modelProvider.getIteratorVar()));
        } else {
            root.setAttributeNS(null, LABEL, modelProvider.getLabelExpression());
        }
    }

    protected void addValue(Element root, ADFBoolSelectionModelProvider modelProvider,
            Map<String, Object> properties) {
        root.removeAttributeNS(null, VALUE);
        String value;
        // Same three-way choice as addLabel: the base expression property, then the iterator
        // variable, then the provider default.
        if (properties.get(PRIMITIVE_BASE_EXPRESSION) != null) {
            value = modelProvider.getSelectionExpression((String) properties.get(PRIMITIVE_BASE_EXPRESSION));
        } else if (modelProvider.isBoundToIterator()) {
            value = modelProvider.getSelectionExpression(modelProvider.getIteratorVar());
        } else {
            value = modelProvider.getSelectionExpression();
        }
        root.setAttributeNS(null, VALUE, value);
    }

    /**
     * Writes the options into the provider's binding and returns it, or returns null when that
     * binding is not a CtrlBool, which makes _bind skip the id comparison.
     */
    protected CtrlBool populateBinding(ADFBoolSelectionModelProvider modelProvider,
            BinderParams<SelectBooleanOptions> params) {
        SelectBooleanOptions options = params.getOptions();
        ControlBinding ctrlBinding = modelProvider.getOrCreateUnpopulatedBinding();
        if (ctrlBinding instanceof CtrlBool) {
            CtrlBool ctrlBool = (CtrlBool) ctrlBinding;
            // Precondition: the options must hold an attribute definition, since its name is read
            // without a null check; the binding gets exactly one attribute name.
            ctrlBool.setAttrNames(new String[] { options.getAttributeDefinition().getName() });
            // Order matters because generateOptions reads index 0 as selected and index 1 as
            // unselected.
            ctrlBool.setValueList(new String[] { options.getSelectedValue(), options.getUnSelectedValue() });

            String serverBndName = options.getModelListBindingName();
            // A non-empty model list name makes the list dynamic; a null or empty name is stored
            // as "" and the list is marked static.
            if (serverBndName != null && serverBndName.length() > 0) {
                ctrlBool.setServerListBindingName(serverBndName);
                ctrlBool.setStaticList(false);
            } else {
                ctrlBool.setServerListBindingName("");
                ctrlBool.setStaticList(true);
            }
            return ctrlBool;
        }
        return null;
    }
}
