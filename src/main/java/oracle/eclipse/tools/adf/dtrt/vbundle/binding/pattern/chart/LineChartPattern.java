/*
 * Axis chart binding that names the element after the line chart type. After the parent has
 * written its edges, it makes sure the chart also has a seriesStamp facet in the AMX namespace.
 * The facet is appended as the chart's last child only when no facet named seriesStamp exists, so
 * repeated binds leave a single one.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LineChartPattern extends AxisChartPattern {

    @Override
    protected String getLocalName(CreatorParams<ChartOptions> params) {
        return ChartType.LINE.toString();
    }

    @Override
    protected void configureEdges(Element chartElement, BinderParams<ChartOptions> params, Element facetElement) {

        // The parent's edge writing runs first, so a newly created seriesStamp facet is appended
        // after whatever the parent added.
        super.configureEdges(chartElement, params, facetElement);

        // add the seriesStamp facet if it is missing

        final String seriesStampAttribute = "seriesStamp";

        Element seriesDataStamp = null;
        NodeList facets = chartElement.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx", "facet");

        // The loop does not stop at a match, so if several facets are named seriesStamp, the last
        // in document order is kept; facets at any depth below the chart count.
        for (int i = 0; i < facets.getLength(); i++) {

            Element facet = (Element) facets.item(i);
            if (seriesStampAttribute.equals(facet.getAttribute("name"))) {
                // we already have a seriesStamp facet
                seriesDataStamp = facet;
            }
        }

        if (seriesDataStamp == null) {
            seriesDataStamp =
                    chartElement.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adf/mf/amx",
                                                                                                      "facet");
            seriesDataStamp.setAttributeNS(null, "name", seriesStampAttribute);
            chartElement.appendChild(seriesDataStamp);
        }
    }
}
