/*
 * Builds graph markup for an AMX page and adjusts its legend to match a quick-start layout.
 * generateGraphTags records the layout and local name, then hands tag generation to
 * GraphBindingUtilsCore together with the provider's value expression. applyElementProperties runs
 * the base step and then, unless the root is a funnel chart, reads the recorded layout to add or
 * change a legend element. The layout must therefore be set, through generateGraphTags or
 * setQuickLayout, before properties are applied.
 */
package oracle.adfdtinternal.dvt.datapresdt.dnd;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.DefaultBindingFactory;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.binding.utils.GraphBindingUtilsCore;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AMXGraphModelProvider extends DvtBaseProvider {

    /**
     * Standard constructor.
     * 
     * @param dtContext The design time context
     * @param judtDataControl The data control
     * @param dataControlDefinition The data control definition
     */
    public AMXGraphModelProvider(ADFDesignTimeContext dtContext, DataControl judtDataControl,
                                 NamedDefinition dataControlDefinition) {
        super(dtContext, judtDataControl, dataControlDefinition);
    }

    public AMXGraphModelProvider(ADFDesignTimeContext dtContext, DataControl jdDataControl, 
                               NamedDefinition dataControlDefinition, CtrlValue _ctrlValue) {
        super(dtContext, jdDataControl, dataControlDefinition, _ctrlValue);
    }

    public int getBindingType() {
        return 100;
    }

    protected String getModelKeyName() {
        return "collectionModel";
    }

    protected BindingInfo getCtrlBindingInfo() {
        return DefaultBindingFactory.TREE;
    }

    public String generateGraphTags(ADFDesignTimeContext dtContext, String localName, String graphType,
                                    String quickLayout) {
        // Stored before delegating so that a later applyElementProperties call finds the layout.
        this._quickStartLayout = quickLayout;
        this.setLocalName(localName);
        return GraphBindingUtilsCore.generateGraphTags(dtContext, localName, this.getValueExpression(), graphType,
                quickLayout);
    }

    public void setLocalName(String local) {
        this.m_localName = local;
    }

    public String getLocalName() {
        return this.m_localName;
    }

    @Override
    public void applyElementProperties(final ADFDesignTimeContext dtContext,
                                       final CreationContext creationContext, ModelProvider modelProvider,
                                       final Node insertionSubtreeRoot, final Element root, final Map properties) {
        super.applyElementProperties(dtContext, creationContext, modelProvider, insertionSubtreeRoot, root, properties);

        // Funnel charts keep whatever the base step produced and get no legend handling.
        if (root != null && root.getLocalName().equals("funnelChart")) {
            return;
        }

        // With no quick layout the legend is left untouched. With a layout, "QL_no_legend" hides
        // the legend through rendered="false", and any other layout sets its position to "end".
        if (this.getQuickLayout() != null) {
            Element legend = null;

            // Searches every descendant of root in the AMX DVT namespace and reuses the first
            // legend found.
            NodeList nodes = root.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "legend");
            if (nodes.getLength() > 0) {
                legend = (Element) nodes.item(0);
            }

            // A missing legend is created with the "dvtm" prefix and appended as the root's last
            // child.
            if (legend == null) {
                legend =
                    root.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt",
                                                                            "legend");
                legend.setPrefix("dvtm");
                root.appendChild(legend);
            }

            // The portion of legend and quicklayouts
            if ("QL_no_legend".equals(this.getQuickLayout()))
                legend.setAttribute("rendered", "false");
            else
                legend.setAttribute("position", "end");
        }

    }

    public void setQuickLayout(String ql) {
        this._quickStartLayout = ql;
    }

    public String getQuickLayout() {
        return this._quickStartLayout;
    }


    /**
     * Both fields stay null until they are set, and a null layout skips the legend step entirely.
     */
    private String _quickStartLayout = null;
    private String m_localName = null;
}
