/*
 * Chooses the options mapper for a bind operation from the widget's id. Only widgets whose id is
 * in WidgetImpl.PREFERRED_PATTERNS_WITH_OPTIONS are matched against a chain of exact id
 * comparisons. Each comparison builds a pattern-specific mapper with the widget and params cast to
 * the option type that mapper expects. A null widget, an id outside that set, or an id in the set
 * that no comparison matches all fall back to DefaultOptionsMapper. Several ids share one mapper
 * class, and the two bar chart ids differ only in the ChartType they pass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.DialGaugeExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.LedGaugeExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.RatingGaugeExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.gauge.extension.StatusMeterGaugeExtendedProperties;
import oracle.adfdt.view.dvt.binding.pattern.nBox.NBoxOptions;
import oracle.adfdt.view.dvt.binding.pattern.timeline.TimelineOptions;
import oracle.adfdt.view.dvt.binding.pattern.treemap.TreemapOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.BarChartOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ScatterChartOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.SparkChartOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.AMXFormOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptionsWithThresholds;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview.AMXListViewOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.GeoMapOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.ThematicMapOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectBooleanOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectManyOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectOneOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.AMXFormOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.AMXIteratorOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.AMXListViewOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.SelectBooleanOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.SelectManyOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx.SelectOneOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.AMXGeoMapOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.AMXThematicMapOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.AreaChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.BarChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.BubbleChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.ComboChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.FunnelChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.LineChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.NBoxOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.PieChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.ScatterChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt.SparkChartOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.DialGaugeOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.LedGaugeOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.RatingGaugeOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.StatusMeterGaugeOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.SunburstOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.TimelineOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.TreeMapOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;

/**
 * Holds no state: it consists of the static dispatch below, and each call builds a new mapper with
 * new.
 */
public class OptionsMapperFactory {
    /**
     * Public no-argument constructor; getOptionsMapper is static, so no instance is needed to call
     * it.
     */
    public OptionsMapperFactory() {
        super();
    }
    
    /**
     * The annotation covers the casts to parameterized CreatorParams and ILegacyWidget types.
     * Generics are erased, so those casts are not checked at run time, and params built for a
     * different option type pass through here unnoticed; any mismatch can only show up later,
     * where the options are used. The casts to the raw Widget type, in contrast, are checked and
     * throw ClassCastException at once if the widget is some other ILegacyWidget implementation.
     */
    @SuppressWarnings("unchecked")
    public static IOptionsMapper getOptionsMapper(BindOperationType opType,
                                                  ILegacyWidget<?> widget, String subType, 
                                                  CreatorParams<?> params, BindCommand bindCommand) {
        
        // A null widget skips all matching and reaches the default mapper, whose constructor
        // throws IllegalArgumentException for it; that constructor does the same for a null opType
        // or params.
        if (widget != null) {
            
            // The id is read once, and equals is called on each literal, so matching is exact and
            // case-sensitive. Example: "oracle.eclipse.tools.amx.dvt.patterns.HorizontalBarChart",
            // if present in the set, yields a BarChartOptionsMapper with ChartType.HORIZ_BAR, and
            // "adf_faces_gauge_led_amx" yields a LedGaugeOptionsMapper with params treated as
            // threshold gauge options.
            final String widgetId = widget.getId();
            // This set gates the whole chain: an id that has a branch below but is absent from the
            // set still gets the default mapper, so a new pattern mapper needs both a set entry
            // and a branch.
            if (WidgetImpl.PREFERRED_PATTERNS_WITH_OPTIONS.contains(widgetId)) {
                
                // The nested conditional yields the first matching branch; every id is a distinct
                // literal, so reordering branches does not change the result. adfmf_form and the
                // ParameterForm id both give AMXFormOptionsMapper; the three SelectOne ids give
                // SelectOneOptionsMapper; two ids each go to SelectBooleanOptionsMapper and
                // SelectManyOptionsMapper; the thematic map, area data layer and point layer ids
                // all give AMXThematicMapOptionsMapper. Treemap and sunburst both cast params to
                // TreemapOptions, and the iterator casts them to AMXFormOptions.
                IOptionsMapper optionsMapper =
                    "adfmf_form".equals(widgetId) ?
                        new AMXFormOptionsMapper(opType, (Widget) widget, 
                                                 ((CreatorParams<AMXFormOptions>) params),
                                                 bindCommand) :
                    "oracle.eclipse.tools.adf.dtrt.patterns.ParameterForm".equals(widgetId) ?
                        new AMXFormOptionsMapper(opType, (Widget) widget,
                                                 ((CreatorParams<AMXFormOptions>) params), 
                                                 bindCommand) :
                    "oracle.eclipse.tools.adf.dtrt.patterns.AMXListViewPattern".equals(widgetId) ?
                        new AMXListViewOptionsMapper(opType, (ILegacyWidget<AMXListViewOptions>) widget, 
                                                 ((CreatorParams<AMXListViewOptions>) params), 
                                                 bindCommand) :

                    "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneButton".equals(widgetId) ||
                    "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice".equals(widgetId) ||
                    "oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio".equals(widgetId) ?
                    new SelectOneOptionsMapper(opType, (Widget) widget,
                                                 ((CreatorParams<SelectOneOptions>) params), 
                                                 bindCommand)
                                : 
                    "oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanCheckbox".equals(widgetId) ||
                    "oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanSwitch".equals(widgetId) ?
                    new SelectBooleanOptionsMapper(opType, (Widget) widget, 
                                                 ((CreatorParams<SelectBooleanOptions>) params), 
                                                 bindCommand)
                    : 
                    
                    "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox".equals(widgetId) || 
                    "oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice".equals(widgetId) ? 
                    new SelectManyOptionsMapper(opType, (Widget) widget,
                                                 ((CreatorParams<SelectManyOptions>) params), 
                                                 bindCommand)
                                :
                             
                    "oracle.eclipse.tools.amx.dvt.patterns.AreaChart".equals(widgetId) ?  new AreaChartOptionsMapper(opType, (ILegacyWidget<ChartOptions>)widget, 
                                                                                               (CreatorParams<ChartOptions>)params, 
                                                                                                bindCommand)
                    :                
                    "oracle.eclipse.tools.amx.dvt.patterns.BarChart".equals(widgetId) ? new BarChartOptionsMapper(opType, (ILegacyWidget<BarChartOptions>)widget, 
                                                                                            (CreatorParams<BarChartOptions>)params, 
                                                                                             bindCommand, ChartType.BAR)
                    :                
                    "oracle.eclipse.tools.amx.dvt.patterns.BubbleChart".equals(widgetId) ? new BubbleChartOptionsMapper(opType, (ILegacyWidget<ScatterChartOptions>)widget, 
                                                                                                  (CreatorParams<ScatterChartOptions>)params, 
                                                                                                   bindCommand)
                    :                
                    "oracle.eclipse.tools.amx.dvt.patterns.ComboChart".equals(widgetId) ? new ComboChartOptionsMapper(opType, (ILegacyWidget<ChartOptions>)widget, 
                                                                                                (CreatorParams<ChartOptions>)params, 
                                                                                                 bindCommand)
                    :                      
                    "oracle.eclipse.tools.amx.dvt.patterns.HorizontalBarChart".equals(widgetId) ? new BarChartOptionsMapper(opType, (ILegacyWidget<BarChartOptions>)widget, 
                                                                                                  (CreatorParams<BarChartOptions>)params, 
                                                                                                   bindCommand, ChartType.HORIZ_BAR)
                    :                
                    "oracle.eclipse.tools.amx.dvt.patterns.LineChart".equals(widgetId) ? new LineChartOptionsMapper(opType, (ILegacyWidget<ChartOptions>)widget, 
                                                                                              (CreatorParams<ChartOptions>)params, 
                                                                                               bindCommand)
                    :                
                    "oracle.eclipse.tools.amx.dvt.patterns.PieChart".equals(widgetId) ? new PieChartOptionsMapper(opType, (ILegacyWidget<ChartOptions>)widget, 
                                                                                            (CreatorParams<ChartOptions>)params, 
                                                                                             bindCommand)
                    :                
                    "oracle.eclipse.tools.amx.dvt.patterns.ScatterChart".equals(widgetId) ? new ScatterChartOptionsMapper(opType, (ILegacyWidget<ScatterChartOptions>)widget, 
                                                                                                    (CreatorParams<ScatterChartOptions>)params, 
                                                                                                     bindCommand)
                    :                
                    "oracle.eclipse.tools.amx.dvt.patterns.SparkChart".equals(widgetId) ? new SparkChartOptionsMapper(opType, (ILegacyWidget<SparkChartOptions>)widget, 
                                                                                                (CreatorParams<SparkChartOptions>)params, 
                                                                                                 bindCommand)
                    :                    
                    "oracle.eclipse.tools.amx.dvt.patterns.FunnelChart".equals(widgetId) ? new FunnelChartOptionsMapper(opType, (ILegacyWidget<ChartOptions>)widget, 
                                                                                                  (CreatorParams<ChartOptions>)params, 
                                                                                                   bindCommand)
                    :                
                    "adf_faces_geomap_amx".equals(widgetId) ? new AMXGeoMapOptionsMapper(opType, (Widget) widget, 
                                                                                   (CreatorParams<GeoMapOptions>) params, bindCommand)
                    :
                    "adf_faces_thematic_map_amx".equals(widgetId) ? new AMXThematicMapOptionsMapper(opType, (Widget) widget, 
                                                                                             (CreatorParams<ThematicMapOptions>) params, bindCommand)
                    :                                                                             
                    "adf_faces_thematic_map_area_data_layer_amx".equals(widgetId) ? new AMXThematicMapOptionsMapper(opType, (Widget) widget, 
                                                                                                    (CreatorParams<ThematicMapOptions>) params, bindCommand)
                    :
                    "adf_faces_thematic_map_point_layer_amx".equals(widgetId) ? new AMXThematicMapOptionsMapper(opType, (Widget) widget,
                                                                                                     (CreatorParams<ThematicMapOptions>) params, bindCommand)
                    :
                    "adf_faces_gauge_dial_amx".equals(widgetId) ? new DialGaugeOptionsMapper(opType, (Widget)widget,
                                                                                        (CreatorParams<BaseCommonGaugeOptions<DialGaugeExtendedProperties>>) params, bindCommand)
                    :
                    "adf_faces_gauge_led_amx".equals(widgetId) ? new LedGaugeOptionsMapper(opType, (Widget)widget,
                                                                                     (CreatorParams<BaseCommonGaugeOptionsWithThresholds<LedGaugeExtendedProperties>>) params, bindCommand)
                    :
                    "adf_faces_gauge_rating_amx".equals(widgetId) ? new RatingGaugeOptionsMapper(opType, (Widget)widget,
                                                                                            (CreatorParams<BaseCommonGaugeOptions<RatingGaugeExtendedProperties>>) params, bindCommand)
                    :
                    "adf_faces_gauge_status_meter_amx".equals(widgetId) ? new StatusMeterGaugeOptionsMapper(opType, (Widget)widget,
                                                                                                (CreatorParams<BaseCommonGaugeOptionsWithThresholds<StatusMeterGaugeExtendedProperties>>) params, bindCommand)
                    :
                    "adf_faces_treemap_amx".equals(widgetId) ? new TreeMapOptionsMapper(opType, (Widget)widget,
                                                                                  (CreatorParams<TreemapOptions>) params, bindCommand)
                    :
                    "adf_faces_sunburst_amx".equals(widgetId) ? new SunburstOptionsMapper(opType, (Widget)widget,
                                                                                    (CreatorParams<TreemapOptions>) params, bindCommand)
                    :
                    "oracle.eclipse.tools.amx.dvt.patterns.Timeline".equals(widgetId) ?  new TimelineOptionsMapper(opType, (Widget)widget,
                                                                                            (CreatorParams<TimelineOptions>) params, bindCommand)      
                    :
                    "adfmf_iterator".equals(widgetId) ? new AMXIteratorOptionsMapper(opType, (Widget) widget, 
                                                                                         ((CreatorParams<AMXFormOptions>) params), 
                                                                                         bindCommand) :
                   "oracle.eclipse.tools.amx.dvt.patterns.NBox".equals(widgetId) ? new NBoxOptionsMapper(opType, (Widget)widget,
                                                                                 (CreatorParams<NBoxOptions>) params, bindCommand)      
                    :
                    null;
                
                // null means the id passed the set check but matched no branch; control then
                // leaves both ifs and builds the default mapper, so this method returns a mapper
                // or throws but never returns null.
                if (optionsMapper != null) {
                    return optionsMapper;
                }
            }
        }

        // No pattern-specific mapper applies, so fall back to the default one
        return new DefaultOptionsMapper<PatternOptions>(opType, (ILegacyWidget<PatternOptions>) widget,
                                                        (CreatorParams<PatternOptions>) params, bindCommand);
    }
}
