/*
 * Base mapper that moves data between a chart's pattern options and an editable options model
 * shown on a chart options page. getModel lazily builds the model from the attribute definitions
 * of the binding's model provider. In edit mode it then seeds the model's series and groups item
 * contexts from the saved edges. updateOptions writes the presentation layout and both edges back
 * to the pattern options. On the edge flagged as the data edge, numeric non-text items are
 * gathered into one rowset data layer and every other item becomes a plain layer. Subclasses give
 * the chart type and may change layer order, and a duplicate-name check across both edges supports
 * validation.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import oracle.adf.model.dvt.binding.common.DataItemDefinition;
import oracle.adf.model.dvt.binding.common.LayerDefinition;
import oracle.adf.model.dvt.binding.common.RowsetDataLayerDefinition;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.CreatorPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartBindingOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.chart.ChartOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.Messages;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefNamedDefinitionUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.EdgeItemContext;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amxdvt.chart.ChartOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public abstract class AMXChartOptionsMapper<O extends ChartOptions>
  extends DefaultOptionsMapper<O>
{
  public AMXChartOptionsMapper(BindOperationType opType,
                            ILegacyWidget<O> widget,
                            CreatorParams<O> params,
                            IBindCommand bindCommand)
  {
    super(opType, widget, params,bindCommand);
  }

  @Override
  public ComponentOptionsPageProvider createPageProvider()
  {
    return new ChartOptionsPageProvider(this);
  }

  /**
   * The model is built once and cached. When the provider resolves to an accessor, attributes come
   * from its structure; otherwise they come from the value-reference utility. If no attribute list
   * is found, _model stays null and the next call tries again.
   */
  @Override
  public IChartOptionsModel getModel()
  {
    if (_model==null)
    {
      NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition(getParams().getModelProvider());
      
      List<AttributeDefinition> attrDefs = null;
      
      if (CommonBinderHelper.isAccessorDefinition(namedDef))
      {
        AccessorDefinition accessorDef = (AccessorDefinition)namedDef;
        StructureDefinition structureDef = accessorDef.getStructure();
        attrDefs = CommonBinderHelper.getAttributeDefinitions(structureDef, false);
        _model = createModel(getType(), CreatorPresentationManager.getInstance().getCreatorPresentation(getType().toString()), attrDefs);
      }
      else
        attrDefs = ValueRefNamedDefinitionUtil.getContainedAttributeDefinitions(getParams().getModelProvider());
      
      if (attrDefs != null)
        _model = createModel(getType(), CreatorPresentationManager.getInstance().getCreatorPresentation(getType().toString()), attrDefs);

      // _model must be assigned before initModel runs. getEdgeItemContexts calls getModel, and it
      // would recurse without end if the cache were still null.
      if (_model!=null)
        initModel(_model);
    }
    return _model;
  }
  
  /**
   * The layout is rebuilt from the variation and quick layout stored in the pattern options. When
   * the operation is not EDIT, series and groups stay null, so both edges start as empty lists.
   */
  protected void initModel(IChartOptionsModel chartOptionsModel)
  {
    ChartOptions options = (ChartOptions)getPatternOptions();    
    ChartBindingOptions bindingOptions = options.getBindingOptions();
    
    // The layout is the variation and quick layout of the pattern options, saved or new.
    IPresentationLayout layout = new PresentationLayout(options.getChartVariation(), options.getQuickLayout());
    chartOptionsModel.setPresentationLayout(layout);
    
    List<LayerDefinition> series = null;
    List<LayerDefinition> groups = null;
    
    // Only an edit reuses the saved edges. A new binding starts with no items on either edge.
    if (getBindingContextType()==BindOperationType.EDIT)
    {
      series = bindingOptions.getSeriesEdge();
      groups = bindingOptions.getGroupsEdge();      
    }
     
    chartOptionsModel.setSeriesItemContexts(getEdgeItemContexts(series));
    List<EdgeItemContext> groupsItemCtxts = getEdgeItemContexts(groups);
    chartOptionsModel.setGroupsItemContexts(groupsItemCtxts);
  } 
  
  /**
   * Maps saved layers back to model contexts by attribute name. A rowset data layer expands to one
   * context per data item, marked as a data item, not text, and labelled from the data item. Any
   * other layer becomes a single context treated as text, using its label attribute. Names the
   * model cannot find are dropped. A null edge gives an empty list, and the result keeps the layer
   * order.
   */
  protected List<EdgeItemContext> getEdgeItemContexts(List<LayerDefinition> edge)
  {  
    List<EdgeItemContext> itemContexts = new ArrayList<EdgeItemContext>();
    
    if (edge!=null)
    {
      for (LayerDefinition layerDef : edge)
      {        
        // the data layer is not typed as a LayerDefinition
        if ((Object)layerDef instanceof RowsetDataLayerDefinition) 
        {
          RowsetDataLayerDefinition dataLayerDef = (RowsetDataLayerDefinition)(Object)layerDef;
          for (DataItemDefinition diDef : dataLayerDef.getDataItems())
          {
            EdgeItemContext itemContext = getModel().findEdgeItemContext(diDef.getValue());
            if (itemContext!=null)
            {
              itemContext.setDataItem(true);
              itemContext.setTreatAsText(false);
              itemContext.setLabel(diDef.getLabel());
              itemContexts.add(itemContext);
            }        
          }  
        }
        else
        {
          // isTreatAsText case
          EdgeItemContext itemContext = getModel().findEdgeItemContext(layerDef.getValueAttribute());
          if (itemContext!=null)
          {
            itemContext.setDataItem(false);
            itemContext.setTreatAsText(true);
            itemContext.setLabel(layerDef.getLabelAttribute());
            itemContexts.add(itemContext);
          } 
        }
      }
    }
    
    return itemContexts;
  }
  
  /**
   * Subclasses may override this to supply their own model. The base version passes the mapper's
   * document to AMXChartOptionsModel.
   */
  protected IChartOptionsModel createModel(ChartType type, 
                                ICreatorPresentation creatorPresentation,
                                List<AttributeDefinition> attrDefs)
  {
    return new AMXChartOptionsModel(type, creatorPresentation, attrDefs, getDocument());
  }
  
  protected abstract ChartType getType();
  
  /**
   * A null variation, or a null or empty quick layout, leaves the stored value as it was. The
   * edges are written afterwards by update.
   */
  @Override
  public void updateOptions()
  {
    String variationType = getModel().getPresentationLayout().getVariationType();
    if (variationType!=null)
      ((ChartOptions)getPatternOptions()).setChartVariation(variationType);

    String quickLayout = getModel().getPresentationLayout().getQuickLayout();
    if (quickLayout!=null
        && !quickLayout.isEmpty())
      ((ChartOptions)getPatternOptions()).setQuickLayout(quickLayout);
    
    update();
  }

  /**
   * Both edges are rebuilt from the model and replace the stored ones. Exactly one of them is
   * built as the data edge. When the binding options are null, no edge is written.
   */
  protected void update()
  {
    boolean dataOnSeries = getModel().isDataOnSeries();
    
    ChartBindingOptions graphBindingOptions = ((ChartOptions)getPatternOptions()).getBindingOptions();
    if (graphBindingOptions!=null)
    {       
      graphBindingOptions.setSeriesEdge(updateEdge(getModel().getSeriesItemContexts(), dataOnSeries));
      graphBindingOptions.setGroupsEdge(updateEdge(getModel().getGroupsItemContexts(), !dataOnSeries));
    }
  }
  
  /**
   * Returns a new list, and empty or null input gives an empty list with no data layer. The raw
   * List casts let the rowset data layer be stored among the LayerDefinition entries.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  protected List<LayerDefinition> updateEdge(List<EdgeItemContext> itemContexts, boolean isDataLayer)
  {     
    List<LayerDefinition> edge = new LinkedList<LayerDefinition>();
    
    if (itemContexts==null || itemContexts.isEmpty())
      return edge;
    
    if (isDataLayer)
    {
      // numeric items go into a single data layer, the others become plain layers
      RowsetDataLayerDefinition dataLayerDef = new RowsetDataLayerDefinition();

      for (EdgeItemContext itemContext : itemContexts)
      {
        String label = itemContext.getLabel();
        if (label!=null && "__NO_LABEL".equals(label))
          label = "__NO_LABEL";
        
        if (itemContext.isNumeric() && !itemContext.isTreatAsText())
        {          
          // The data item and the plain layer are both keyed by the item's attribute name.
          DataItemDefinition diDef = new DataItemDefinition(itemContext.getName());
          diDef.setLabel(label);
          
          dataLayerDef.addDataItem(diDef);
        }
        else
        {
          LayerDefinition layerDef = new LayerDefinition(itemContext.getName());
          layerDef.setLabelAttribute(label);
          edge.add(layerDef);
        }
      }
      
      // the data layer goes last when non-data items are ordered first or when the
      // last item is a data item, otherwise it goes first
      if (isNonDataItemsOrderedFirst())
      {
        ((List)edge).add(dataLayerDef);
      }
      else
      {
        // Only the last item decides. Items A text, B numeric, C numeric give [A, data(B,C)].
        // Items B numeric, A text give [data(B), A]. Items A text, B numeric, C text also put the
        // data layer first: [data(B), A, C].
        EdgeItemContext lastItem = itemContexts.get(itemContexts.size()-1);
        if (lastItem.isNumeric() && !lastItem.isTreatAsText())
        {
          // data was at end
          ((List)edge).add(dataLayerDef);
        }
        else
        {
          // non data was at end
          ((List)edge).add(0, dataLayerDef);
        }         
      }      
    }
    else
    {      
      // On a non-data edge every item becomes a plain layer in order, whether numeric or not.
      for (EdgeItemContext itemContext : itemContexts)
      {
        String label = itemContext.getLabel();
        if (label!=null && "__NO_LABEL".equals(label))
          label = "__NO_LABEL";
        
        LayerDefinition layerDef = new LayerDefinition(itemContext.getName());
        layerDef.setLabelAttribute(label);
        edge.add(layerDef);
      }       
    }
      
    
    return edge;
  }
  
  /**
   * Defaults to false. A subclass returning true always has the data layer appended after the
   * plain layers.
   */
  protected boolean isNonDataItemsOrderedFirst()
  {
    return false;
  }

  @Override
  protected String getParentComponentNameForComment() {
    return Messages.DVT_MOBILE_GRAPH_AMX;
  }

  /**
   * Items are compared by name only, groups first, then series. The first name seen twice is
   * reported. For example, "Year" on both edges, or twice on one edge, yields an error naming
   * Year.
   */
  protected IStatus getDuplicateValueError()
  {
    List<EdgeItemContext> allItems = new ArrayList<EdgeItemContext>(getModel().getGroupsItemContexts());
    allItems.addAll(getModel().getSeriesItemContexts());
    HashSet<String> itemSet = new HashSet<String>();
    
    for (EdgeItemContext item : allItems)
    {
      if (itemSet.contains(item.getName()))
      {
        String message = ChartOptionResources.error_duplicateValue;
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(message, item.getName()));
      }
      else
        itemSet.add(item.getName());
    }
    
    return null;
  }
  
  /**
   * Cache filled by getModel. It is null until attribute definitions are found.
   */
  private IChartOptionsModel _model;
}
