// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DvtCoreProvider
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

public abstract class DvtCoreProvider extends ADFBaseProvider implements oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider {

    /** The component's binding, once set or created. */
    protected CtrlValue m_ctrlValue;

    protected DvtCoreProvider() {
    }

    protected DvtCoreProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    /** A provider working on an existing binding. */
    protected DvtCoreProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition,
                              CtrlValue ctrlValue) {
        super(dtContext, dataControl, definition);
        setCtrlObject(ctrlValue);
    }

    /** The property of the binding the component's value reads, e.g. "collectionModel". */
    protected String getModelKeyName() {
        return "collectionModel";
    }

    /** The kind of control binding the component uses; a tree binding unless overridden. */
    protected oracle.adfdt.model.binding.BindingInfo getCtrlBindingInfo() {
        return oracle.adfdt.model.binding.DefaultBindingFactory.TREE;
    }

    @Override
    protected String getBindingTagName() {
        oracle.adfdt.model.binding.BindingInfo info = getCtrlBindingInfo();
        return info != null && info.getName() != null ? info.getName() : "tree";
    }

    /**
     * Binds the created root element: its value becomes this provider's value expression and, when
     * it has none, its row variable "row".
     */
    @SuppressWarnings("rawtypes")
    public void applyElementProperties(ADFDesignTimeContext dtContext, oracle.adfdt.view.common.binding.creator.CreationContext creationContext,
                                       oracle.adfdt.view.common.binding.provider.ModelProvider modelProvider,
                                       org.w3c.dom.Node insertionSubtreeRoot, org.w3c.dom.Element root, java.util.Map properties) {
        initializeBindingEnvironment(dtContext);
        if (root == null) {
            return;
        }
        String value = getValueExpression();
        if (value != null) {
            root.setAttributeNS(null, "value", value);
        }
        if (!root.hasAttribute("var")) {
            root.setAttributeNS(null, "var", "row");
        }
    }

    @Override
    public StructureDefinition getStructureDefinition() {
        NamedDefinition def = getDefinition();
        if (def instanceof AccessorDefinition) {
            return ((AccessorDefinition)def).getStructure();
        }
        return super.getStructureDefinition();
    }

    @Override
    protected StructureDefinition getIteratedStructure() {
        return getStructureDefinition();
    }

    public void setCtrlObject(CtrlValue ctrlValue) {
        m_ctrlValue = ctrlValue;
        setCtrlBinding(ctrlValue);
    }

    /** The binding set or already created, else created now in the page definition. */
    public CtrlValue getCtrlObject() {
        return getCtrlObject(true);
    }

    public CtrlValue getCtrlObject(boolean create) {
        if (m_ctrlValue == null && create) {
            ControlBinding binding = getOrCreateUnpopulatedBinding();
            if (binding instanceof CtrlValue) {
                m_ctrlValue = (CtrlValue)binding;
            }
        }
        return m_ctrlValue;
    }

    @Override
    public String getValueExpression() {
        CtrlValue binding = getCtrlObject(true);
        return binding != null ? getValueExpression(binding) : createBindingExpression(getModelKeyName());
    }

    public String getValueExpression(CtrlValue binding) {
        if (binding == null) {
            return null;
        }
        return "#{bindings." + binding.getId() + "." + getModelKeyName() + "}";
    }
}
