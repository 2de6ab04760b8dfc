/*
 * Creates, binds and reads back an AMX ledGauge that supports thresholds. create returns a
 * fragment holding an empty dvtm-prefixed ledGauge in the AMX DVT namespace. bind follows a fixed
 * order: it settles the metricLabel child, then runs the common gauge binding through
 * CommonGaugeHelper.bind2, and only on success adds the threshold element. generateOptions mirrors
 * that order when reading an existing gauge: it reads the common settings, then the metricLabel
 * state, then the thresholds. createOptions fills in the metric value from the provider's
 * definition when its type allows it.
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
 * An AMX pattern implementation for the ADF DVT ledGauge.
 */
public class AMXLedGaugePattern extends BasePattern<BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties>> {
    
    public CreatorResult create(CreatorParams<BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties>> params) {


        Document document = params.getOwnerDocument();

        // create a node to hold the gauge and associated related nodes
        DocumentFragment frag = document.createDocumentFragment();
        // add the dtrt ledGauge node
        Element gauge = document.createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "ledGauge");
        // setPrefix affects only the serialized name; the element keeps the AMX DVT namespace URI
        // it was created with.
        gauge.setPrefix("dvtm");
        frag.appendChild(gauge);
        return new CreatorResult(frag);
    }

    public BinderResult bind(BinderParams<BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties>> params) {
        Element gauge = getSingleBindRoot(params.getBindRoots());

        BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties> options = params.getOptions();

        // add <metricLabel> if the metric label is rendered, otherwise remove it
        Element metricLabel = CommonDVTBinderHelper.findOrCreateElement(gauge, "metricLabel");
        // When rendering is off, the metricLabel element that was found or created is removed from
        // the gauge instead of being left with rendered set to false.
        if (options.isRenderMetricLabel()) {
            metricLabel.setAttributeNS(null, "rendered", "true");
        } else {
            gauge.removeChild(metricLabel);
        }

        // add the threshold element once the gauge itself is bound
        BinderResult result = CommonGaugeHelper.bind2(params);
        // Thresholds are added only when bind2 returns exactly OK. Any other result is passed back
        // without touching thresholds.
        if (result.equals(BinderResult.OK)) {
            // On success, the result of adding the threshold element becomes the result of the
            // whole bind.
            return CommonDVTBinderHelper.addThresholdElement(gauge, params, params.getOptions());
        } else {
            return result;
        }
        
    }

    @Override
    public BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties> generateOptions(BinderParams<BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties>> binderParams) {
        Element gauge = getSingleBindRoot(binderParams.getBindRoots());
        BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties> options =
            new BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties>(new AMXLedGaugeExtendedProperties());
        CommonGaugeHelper.populateOptions2(binderParams, options, gauge);

        Element metricLabel = CommonDVTBinderHelper.getExistingElement(gauge, "metricLabel");
        if (metricLabel != null) {
            String value = CommonBinderHelper.getAttribute(metricLabel, "rendered");
            // Only the exact string "true" turns the flag on; any other value, or a missing
            // attribute or element, leaves it as the options object had it.
            if ("true".equals(value)) {
                options.setRenderMetricLabel(true);
            }
        }

        // Thresholds are read last, after the common settings and the label flag, following the
        // same order bind writes them.
        CommonDVTBinderHelper.populateThresholdsOptions(gauge, binderParams, options);

        return options;
    }

    @Override
    public BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties> createOptions(CreatorParams<BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties>> creatorParams) {
        BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties> options =
            new BaseCommonGaugeOptionsWithThresholds<AMXLedGaugeExtendedProperties>(new AMXLedGaugeExtendedProperties());

        NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(creatorParams.getModelProvider());
        // getDefinitionType is called on namedDef before any check, so the definition must already
        // be present here.
        int definitionType = namedDef.getDefinitionType();
        // A metric value is set only for attribute or variable definition types that are attribute definitions.
        // The definition must not be null.
        if ((Definition.TYPE_ATTRIBUTE == definitionType ||
             Definition.TYPE_VARIABLE == definitionType) &&
            namedDef instanceof AttributeDefinition) {
            AttributeDefinition metricValue = (AttributeDefinition)namedDef;
            options.setMetricValue(metricValue);
        }
        return options;
    }
}
