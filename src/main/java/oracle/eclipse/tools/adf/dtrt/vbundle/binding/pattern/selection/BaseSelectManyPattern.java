/*
 * Builds and binds multi-selection elements against a CtrlList control binding from the
 * ADFMultiSelectionModelProvider carried in the params. generateOptions reads the first bound
 * attribute and the display attribute names from an existing binding into SelectManyOptions. _bind
 * writes the options back through populateBinding and removes the old binding if its id differs.
 * It then sets the value and label attributes and a selectItems child that points at the
 * provider's child iterator expression. _configure does nothing, so the provider is used as it
 * arrives.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.unified.binding.provider.ADFMultiSelectionModelProvider;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;

import org.w3c.dom.Element;

public abstract class BaseSelectManyPattern extends BaseSelectPattern<SelectManyOptions> {

    @Override
    public SelectManyOptions createOptions(CreatorParams<SelectManyOptions> params) {
        // Precondition: the params must carry an ADFMultiSelectionModelProvider, or this cast
        // throws ClassCastException.
        ADFMultiSelectionModelProvider modelProvider = (ADFMultiSelectionModelProvider) params.getModelProvider();
        return new SelectManyOptions(modelProvider.getDataControl());
    }

    @Override
    public SelectManyOptions generateOptions(BinderParams<SelectManyOptions> params) {
        SelectManyOptions options = createOptions(params);
        ADFMultiSelectionModelProvider modelProvider = (ADFMultiSelectionModelProvider) params.getModelProvider();

        ControlBinding binding = modelProvider.getOrCreateUnpopulatedBinding();
        if (binding instanceof CtrlList) {
            CtrlList ctrlList = (CtrlList) binding;
            String[] attrNames = ctrlList.getAttrNames();
            // Only the first attribute name is resolved against the binding's attribute
            // definitions, and the result is kept only when it is an AttributeDef.
            if (attrNames != null && attrNames.length > 0) {
                DefinitionContainer attrDefs = ctrlList.getAttributeDefinitions();
                Definition def = attrDefs.find(attrNames[0]);
                if (def instanceof AttributeDef) {
                    options.setBaseAttribute((AttributeDef) def);
                }
            }

            String[] displayAttrList = ctrlList.getListDisplayAttrNames();
            // A null or empty display list leaves the options' display names unset.
            if (displayAttrList != null && displayAttrList.length > 0) {
                options.setDisplayAttributeNames(Arrays.asList(displayAttrList));
            }
        }
        return options;
    }

    /**
     * Left empty: unlike the boolean and single-select patterns, this one does not set the
     * provider to ignore population.
     */
    @Override
    protected void _configure(CreatorParams<SelectManyOptions> params) {
    }

    @Override
    protected void _bind(BinderParams<SelectManyOptions> params) {
        ADFMultiSelectionModelProvider modelProvider = (ADFMultiSelectionModelProvider) params.getModelProvider();
        Element root = getSingleBindRoot(params.getBindRoots());
        Map<String, Object> properties = params.getProperties();
        //  Check Existing >>>
        CtrlValue ctrlValue = CommonBinderHelper.getExistingBinding(root, params);
        // A binding of any other type is treated as absent, so no comparison or deletion happens
        // for it.
        CtrlList originalBinding = (ctrlValue instanceof CtrlList) ? (CtrlList) ctrlValue : null;
        CtrlList newBinding = populateBinding(modelProvider, params);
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
        addLabel(root, modelProvider, properties);
        // An existing selectItems child is reused, so repeated binds update one child rather than
        // adding another.
        addSelectItems(root, modelProvider.getChildIteratorExpression(), params.getDtContext());
    }

    protected void addLabel(Element root, ADFMultiSelectionModelProvider modelProvider,
            Map<String, Object> properties) {
        // Always the provider's default label expression; neither the properties map nor an
        // iterator variable is consulted here.
        root.setAttributeNS(null, LABEL, modelProvider.getLabelExpression());
    }

    protected void addValue(Element root, ADFMultiSelectionModelProvider modelProvider, Map<String, Object> properties) {
        root.removeAttributeNS(null, VALUE);
        // Value is the provider's default selection expression, whatever the properties or
        // iterator state.
        root.setAttributeNS(null, VALUE, modelProvider.getSelectionExpression());
    }

    protected CtrlList populateBinding(ADFMultiSelectionModelProvider modelProvider,
            BinderParams<SelectManyOptions> params) {

        SelectManyOptions options = params.getOptions();
        ControlBinding ctrlBinding = modelProvider.getOrCreateUnpopulatedBinding();
        if (ctrlBinding instanceof CtrlList) {
            CtrlList ctrlList = (CtrlList) ctrlBinding;
            ctrlList.setListOperMode(2);
            // Exactly one attribute name from the base attribute, or null when the options hold
            // none.
            ctrlList.setAttrNames(createStringArray(options.getBaseAttribute()));
            // List attribute names are cleared; only the display names are carried over.
            ctrlList.setListAttrNames(null);
            List<String> list = options.getDisplayAttributeNames();
            // An empty list is stored as null rather than as a zero-length array: [] becomes null,
            // while ["Name"] becomes {"Name"}.
            String[] displayNames = (list == null || list.isEmpty()) ? null : list.toArray(new String[list.size()]);
            ctrlList.setListDisplayAttrNames(displayNames);
            // The server list name is always reset to empty, so this pattern never keeps a
            // model-defined list.
            ctrlList.setServerListBindingName("");
            return ctrlList;
        }
        // Null tells _bind that no CtrlList exists, so no old binding is compared or deleted.
        return null;
    }
}
