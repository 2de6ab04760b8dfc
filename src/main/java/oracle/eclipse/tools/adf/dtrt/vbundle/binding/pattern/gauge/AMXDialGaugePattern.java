/*
 * Builds and binds an AMX dialGauge element and rebuilds its options from markup. create returns a
 * fragment holding an empty dvtm-prefixed dialGauge in the AMX DVT namespace. bind first adds or
 * removes the metricLabel child according to the options, then hands the rest of the binding to
 * CommonGaugeHelper.bind2. generateOptions reverses this: it reads the common settings and the
 * metricLabel state back from an existing gauge. createOptions seeds new options with the metric
 * value taken from the provider's definition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge;

import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.dvt.binding.pattern.gauge.CommonGaugeHelper;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * An AMX (AppUI) binding pattern implementation for the ADF DVT dialGauge.
 */
public class AMXDialGaugePattern extends BasePattern<BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties>> {

    public CreatorResult create(CreatorParams<BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties>> params) {

        // The gauge is created by the owner document, so it belongs to the document it will be
        // inserted into.
        Document document = params.getOwnerDocument();

        // create a node to hold the gauge and associated related nodes
        DocumentFragment frag = document.createDocumentFragment();
        // add the dtrt dialGauge node
        Element gauge =
            document.createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "dialGauge");
        // The prefix only changes the serialized qualified name, for example dvtm:dialGauge; the
        // namespace URI set above is kept.
        gauge.setPrefix("dvtm");
        frag.appendChild(gauge);
        // When a DocumentFragment is inserted, its children are moved into the target, so only the
        // gauge element itself lands in the page.
        return new CreatorResult(frag);
    }

    public BinderResult bind(BinderParams<BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties>> params) {
        Element gauge = getSingleBindRoot(params.getBindRoots());
        BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties> options = params.getOptions();

        // add <metricLabel> if the metric label is rendered, otherwise remove it
        Element metricLabel = CommonDVTBinderHelper.findOrCreateElement(gauge, "metricLabel");
        // The metricLabel element is looked up or created before this check, and when rendering is
        // off that element is removed from the gauge rather than kept with rendered set to false.
        if (options.isRenderMetricLabel()) {
            metricLabel.setAttributeNS(null, "rendered", "true");
        } else {
            gauge.removeChild(metricLabel);
        }
        // The metric label is settled before bind2 runs, and bind2's result is returned as is.
        return CommonGaugeHelper.bind2(params);
    }

    @Override
    public BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties> generateOptions(BinderParams<BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties>> params) {
        Element gauge = getSingleBindRoot(params.getBindRoots());
        BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties> options =
            new BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties>(new AMXDialGaugeExtendedProperties());
        // Common gauge settings are read first; the metric label flag is then layered on top of
        // them.
        CommonGaugeHelper.populateOptions2(params, options, gauge);

        Element metricLabel = CommonDVTBinderHelper.getExistingElement(gauge, "metricLabel");
        if (metricLabel != null) {
            String value = CommonBinderHelper.getAttribute(metricLabel, "rendered");
            // The comparison is case-sensitive, so "TRUE", a missing attribute or a missing
            // element all leave the flag as the new options object had it.
            if ("true".equals(value)) {
                options.setRenderMetricLabel(true);
            }
        }
        return options;
    }

    @Override
    public BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties> createOptions(CreatorParams<BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties>> params) {
        BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties> options =
            new BaseCommonGaugeOptions<AMXDialGaugeExtendedProperties>(new AMXDialGaugeExtendedProperties());

        NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(params.getModelProvider());
        // Only attribute and variable definition types that are attribute definitions become the metric value.
        // Anything else leaves the metric unset.
        int definitionType = namedDef.getDefinitionType();
        if ((Definition.TYPE_ATTRIBUTE == definitionType ||
             Definition.TYPE_VARIABLE == definitionType) &&
            namedDef instanceof AttributeDefinition) {
            AttributeDefinition metricValue = (AttributeDefinition)namedDef;
            options.setMetricValue(metricValue);
        }
        return options;
    }
}
