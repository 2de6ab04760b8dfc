/*
 * Builds and binds single-selection elements against a CtrlList binding from an
 * ADFSelectionModelProvider. _bind first picks the provider. When the list of values is defined in
 * the model and the bound definition is an accessor with a parent accessor, it wraps them in a
 * private provider subclass; otherwise it uses the provider from the params. populateBinding then
 * points the list either at the model's list binding or at a new iterator or the provider's own
 * data. _bind then writes the value, label and selectItems expressions, passing the iterator
 * variable when the provider is bound to one. No existing binding is looked up or deleted here.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.utils.ADFBindingGenerator;
import oracle.adfdt.view.unified.binding.provider.ADFSelectionModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class BaseSelectOnePattern extends BaseSelectPattern<SelectOneOptions> {

    @Override
    public SelectOneOptions createOptions(CreatorParams<SelectOneOptions> params) {
        // Options are built straight from the provider, and generateOptions does the same, so
        // nothing is read back from an existing binding.
        return new SelectOneOptions((ADFSelectionModelProvider) params.getModelProvider());
    }

    @Override
    public SelectOneOptions generateOptions(BinderParams<SelectOneOptions> params) {
        return new SelectOneOptions((ADFSelectionModelProvider) params.getModelProvider());
    }

    @Override
    protected void _configure(CreatorParams<SelectOneOptions> params) {
        ADFSelectionModelProvider modelProvider = (ADFSelectionModelProvider) params.getModelProvider();
        // Set before both create and bind, because BaseSelectPattern calls _configure first in
        // each.
        modelProvider.setIgnorePopulation(true);
    }

    @Override
    protected void _bind(BinderParams<SelectOneOptions> params) {
        ADFDesignTimeContext dtContext = params.getDtContext();
        // The provider chosen here, possibly the LOV wrapper, is used both for the binding and for
        // every expression below.
        ADFSelectionModelProvider modelProvider = getModelProvider(params);
        Element root = getSingleBindRoot(params.getBindRoots());

        // Nothing is returned; the work is done on the provider's binding in place.
        populateBinding(modelProvider, params);

        String iteratorVar = modelProvider.getIteratorVar();
        // Read once and used for all three expressions, so value, label and selectItems agree on
        // whether the iterator variable is passed.
        boolean isBoundToIterator = modelProvider.isBoundToIterator();

        String value =
                isBoundToIterator ? modelProvider.getSelectionExpression(iteratorVar) : modelProvider
                    .getSelectionExpression();
        root.setAttributeNS(null, VALUE, value);

        String label =
                isBoundToIterator ? modelProvider.getLabelExpression(iteratorVar) : modelProvider.getLabelExpression();
        root.setAttributeNS(null, LABEL, label);

        String childValue =
                isBoundToIterator ? modelProvider.getChildIteratorExpression(iteratorVar) : modelProvider
                    .getChildIteratorExpression();
        // An existing selectItems child is reused if one is present.
        addSelectItems(root, childValue, dtContext);

    }

    private ADFSelectionModelProvider getModelProvider(BinderParams<SelectOneOptions> params) {
        SelectOneOptions options = params.getOptions();
        ADFSelectionModelProvider modelProvider = (ADFSelectionModelProvider) params.getModelProvider();

        NamedDefinition namedDef = modelProvider.getDefinition();
        // Both conditions are needed: a model-defined list and an accessor definition. With no
        // parent accessor the original provider is kept.
        if (options.isLovDefinedInModel() && namedDef instanceof AccessorDefinition) {
            AccessorDefinition parentAccessor = ((AccessorDefinition) namedDef).getParentAccessor();
            if (parentAccessor != null) {
                StructureDefinition parent = parentAccessor.getStructure();
                // The wrapper receives the accessor and its parent's structure through
                // ViewAttributeInfo, along with the original provider's data control.
                modelProvider =
                        new ADFSelectionModelProviderForLOV(params.getDtContext(), modelProvider.getDataControl(),
                                new ViewAttributeInfo((AccessorDefinition) namedDef, parent));
            }
        }
        return modelProvider;
    }

    private void populateBinding(ADFSelectionModelProvider modelProvider, BinderParams<SelectOneOptions> params) {
        SelectOneOptions options = params.getOptions();

        ControlBinding ctrlBinding = modelProvider.getOrCreateUnpopulatedBinding();

        PageDefinition pageDefinition = ctrlBinding.getBindingContainer();
        // The application is taken from the binding's page definition because
        // createUniqueIteratorBinding needs both.
        Application application = pageDefinition.getDesigntimeContext().getApplication();

        // Model-defined list: the server list binding name is set, and every other list setting is
        // cleared to null, zero or empty.
        if (options.isLovDefinedInModel()) {
            if (ctrlBinding instanceof CtrlList) {
                CtrlList ctrlList = (CtrlList) ctrlBinding;
                ctrlList.setServerListBindingName(options.getModelListBindingName());
                ctrlList.setStaticList(false);
                ctrlList.setValueList(null);
                ctrlList.setListAttrNames(null);
                ctrlList.setListDisplayAttrNames(null);
                ctrlList.setListOperMode(0);
                ctrlList.setListIteratorBindingName("");
                ctrlList.setMRUCount(0);
                ctrlList.setMRUValueString(null, null);
                ctrlList.setNullValue(null);
            }

        } else {
            IteratorBinding newIter = null;
            // An iterator is created only when both a data control and a data source are chosen;
            // otherwise a different list mode is used below.
            if (options.getListDataSourceDC() != null && options.getListDataSource() != null) {
                newIter =
                        ADFBindingGenerator.createUniqueIteratorBinding(application, pageDefinition,
                            options.getListDataSourceDC(), options.getListDataSource());
                newIter.setRangeSize(-1);
            }

            if (ctrlBinding instanceof CtrlList) {
                CtrlList ctrlList = (CtrlList) ctrlBinding;
                ctrlList.setStaticList(false);
                ctrlList.setAttrNames(getTargetAttribute(options));
                // With a new iterator the list points at its id; without one the list mode changes
                // and no iterator name is set.
                if (newIter != null) {
                    ctrlList.setListIteratorBindingName(newIter.getId());
                    ctrlList.setListOperMode(0);
                } else {
                    ctrlList.setListOperMode(1);
                }
                // List and display attributes are each a single name, or null when the options
                // hold none.
                ctrlList.setListAttrNames(createStringArray(options.getListAttribute()));
                ctrlList.setListDisplayAttrNames(createStringArray(options.getDisplayAttribute()));
                // The server list name is emptied, the reverse of the model-defined branch.
                ctrlList.setServerListBindingName("");
            }
        }

    }

    /**
     * There may be several target attributes; each AttributeDef becomes one name, in list order.
     */
    private String[] getTargetAttribute(SelectOneOptions options) {
        return createStringArray(options.getTargetAttributeDefs());
    }

    /**
     * Provider used for model-defined lists on an accessor nested in a parent accessor. Both
     * overridden hooks return null in place of a table provider or a parent table element.
     */
    private class ADFSelectionModelProviderForLOV extends ADFSelectionModelProvider {

        public ADFSelectionModelProviderForLOV(ADFDesignTimeContext dtContext, DataControl dataControl,
                NamedDefinition dataControlDefinition) {
            super(dtContext, dataControl, dataControlDefinition, null, true);
        }

        protected TableModelProvider getTableModelProvider(ADFDesignTimeContext dtContext,
                PageDefinition pageDefinition, String bindingId) {

            return null;
        }

        protected Element getParentTable(Node insertParent) {
            return null;
        }
    }
}
