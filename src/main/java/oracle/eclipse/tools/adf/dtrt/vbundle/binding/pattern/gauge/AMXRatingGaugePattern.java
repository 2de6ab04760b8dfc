/*
 * Creates and binds an AMX ratingGauge and builds its options. create returns a fragment holding
 * an empty dvtm-prefixed ratingGauge in the AMX DVT namespace. Unlike the dial and LED patterns,
 * this pattern does no metricLabel handling. bind and generateOptions therefore hand all of their
 * work to CommonGaugeHelper. createOptions sets the metric value only for definitions of a
 * suitable type.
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
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * An AMX pattern implementation for the ADF DVT ratingGauge.
 */
public class AMXRatingGaugePattern extends BasePattern<BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties>> {
    
    public CreatorResult create(CreatorParams<BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties>> params) {


        Document document = params.getOwnerDocument();

        // create a node to hold the gauge and associated related nodes
        DocumentFragment frag = document.createDocumentFragment();
        // add the dtrt ratingGauge node
        Element gauge =
            document.createElementNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "ratingGauge");
        gauge.setPrefix("dvtm");
        frag.appendChild(gauge);
        // Inserting the returned fragment moves the gauge element into the target, leaving the
        // fragment itself empty.
        return new CreatorResult(frag);
    }

    public BinderResult bind(BinderParams<BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties>> params) {
        // The whole binding is done by the shared gauge helper; no child elements are added or
        // removed here first.
        return CommonGaugeHelper.bind2(params);
    }

    @Override
    public BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties> generateOptions(BinderParams<BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties>> binderParams) {
        Element gauge = getSingleBindRoot(binderParams.getBindRoots());
        BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties> options =
            new BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties>(new AMXRatingGaugeExtendedProperties());
        // Only the common gauge settings are read back, because bind writes nothing beyond what
        // bind2 handles.
        CommonGaugeHelper.populateOptions2(binderParams, options, gauge);

        return options;
    }

    @Override
    public BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties> createOptions(CreatorParams<BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties>> creatorParams) {
        BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties> options =
            new BaseCommonGaugeOptions<AMXRatingGaugeExtendedProperties>(new AMXRatingGaugeExtendedProperties());

        NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(creatorParams.getModelProvider());
        // The definition type is read before the instanceof check, so the type check and the cast
        // below both work on the same definition.
        int definitionType = namedDef.getDefinitionType();
        // Only an attribute definition of attribute or variable type becomes the metric value. A null
        // definition from the provider would throw.
        if ((Definition.TYPE_ATTRIBUTE == definitionType ||
             Definition.TYPE_VARIABLE == definitionType) &&
            namedDef instanceof AttributeDefinition) {
            AttributeDefinition metricValue = (AttributeDefinition)namedDef;
            options.setMetricValue(metricValue);
        }
        return options;
    }
}
