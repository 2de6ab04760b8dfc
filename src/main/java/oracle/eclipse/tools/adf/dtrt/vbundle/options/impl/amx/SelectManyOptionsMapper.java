/*
 * Maps select-many pattern options to a model made of a base attribute and an ordered list of
 * display attributes taken from the widget's data control object. getModel builds the model
 * lazily, only when an ADFMultiSelectionModelProvider yields an accessor definition, and in edit
 * mode resolves the stored attribute names to children by id. validateModel requires a base
 * attribute and at least one display attribute. updateOptions then writes them back as an
 * attribute definition and a list of ids.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.unified.binding.provider.ADFMultiSelectionModelProvider;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectManyOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectManyOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectManyOptionsPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class SelectManyOptionsMapper extends DefaultOptionsMapper<SelectManyOptions>
{
  /**
   * Cached model; stays null, and getModel retries, while no accessor definition is available.
   */
  private ISelectManyOptionsModel _model;
  
  private static class Messages extends NLS
  {
    public static String error_missingBaseAttribute;
    public static String error_missingDisplayAttribute;
    
    static
    {
      NLS.initializeMessages(SelectManyOptionsMapper.class.getName(), Messages.class);
    }
  }
  
  public SelectManyOptionsMapper(BindOperationType opType, Widget<SelectManyOptions> widget,
                                 CreatorParams<SelectManyOptions> params, IBindCommand bindCommand)
  {
    super(opType, widget, params, bindCommand);
  }
  
  @Override
  public ISelectManyOptionsModel getModel()
  {
    if (_model == null) 
    {
      NamedDefinition namedDef = getDefinition();
      // Only an accessor definition yields a model; otherwise getModel returns null.
      if (namedDef != null && namedDef instanceof AccessorDefinition)
      {
        _model = new SelectManyOptionsModel(getDataControlObject());
      }
      if (_model != null)
      {
        initModel(_model);
      }
    }
    return _model;
  }
  
  private NamedDefinition getDefinition() 
  {
    ModelProvider modelProvider = getParams().getModelProvider();
    if (modelProvider instanceof ADFMultiSelectionModelProvider)
    {
      return ((ADFMultiSelectionModelProvider) modelProvider).getDefinition();
    }
    return null;
  }
  
  private IDataControlObject getDataControlObject()
  {
    if (getBindCommand().getWidget() instanceof WidgetImpl)
    {
      WidgetImpl wi = (WidgetImpl) getBindCommand().getWidget();
      return (IDataControlObject) wi.forObject();
    }
    return null;
  }
  
  private void initModel(ISelectManyOptionsModel model)
  {
    //in edit mode, set the base and display attributes
    if (getBindingContextType() == BindOperationType.EDIT) 
    {
      SelectManyOptions options = getPatternOptions();
      AttributeDef baseAttr = options.getBaseAttribute();
      if (baseAttr != null) 
      {
        // The attribute name is matched against child ids; with no match the base is set to null
        // and the model falls back to its first attribute when read.
        model.setBaseAttribute(getChildDataControlObject(baseAttr.getName()));
      }
      List<String> names = options.getDisplayAttributeNames();
      if (names != null && !names.isEmpty()) 
      {
        model.setDisplayAttributes(getChildDataControlObjects(names));
      }
    }
  }
  
  private IDataControlObject getChildDataControlObject(String id) 
  {
    // Linear search returning the first child whose id equals the given one; null when there is no
    // parent or no match. Each child's id must be non-null.
    IDataControlObject parent = getDataControlObject();
    if (parent != null) 
    {
      for (IDataControlChild child : parent.getChildren()) 
      {
        if (child.getId().equals(id))
        {
          return child;
        }
      }
    }
    return null;
  }
  
  private List<? extends IDataControlChild> getChildDataControlObjects(List<String> names) 
  {
    // The result follows the order of names, each name taking its first matching child; unmatched
    // names are dropped. With children [a, b], names [b, x, a] give [b, a].
    List<IDataControlChild> children = new ArrayList<IDataControlChild>();
    IDataControlObject parent = getDataControlObject();
    if (parent != null) 
    {
      List<? extends IDataControlChild> list = parent.getChildren();
      for (String id : names) 
      {
        for (IDataControlChild child : list) 
        {
          if (child.getId().equals(id)) 
          {
            children.add(child);
              break;
          }
        }
      }
      return children;
    }
    return children;
  }
  
    @Override
    public ComponentOptionsPageProvider createPageProvider()
    {
        return new SelectManyOptionsPageProvider(this);
    }

    @Override
    public IStatus validateModel() 
    {
      // The model defaults the base to its first attribute child, so this fails only when the data
      // source has no attribute children.
      if (getModel().getBaseAttribute() == null) 
      {
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                          Messages.error_missingBaseAttribute);
      }
      if (getModel().getDisplayAttributes() == null || getModel().getDisplayAttributes().isEmpty()) 
      {
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                          Messages.error_missingDisplayAttribute);
      }
      return null;
    }
    
    @Override
    public void updateOptions()
    {
      SelectManyOptions options = getPatternOptions();
      IDataControlObject dcObject = getModel().getBaseAttribute();
      // The base attribute is cast to IStructuredTypeObject and its definition to AttributeDef; a
      // null base would fail here, which validateModel rules out first.
      options.setBaseAttribute((AttributeDef) ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) dcObject));
      options.setDisplayAttributeNames(getDisplayAttributesFromModel());
    }
    
    /**
     * Collects the display attributes' ids in display order; edit mode resolves these same ids
     * back to children.
     */
    private List<String> getDisplayAttributesFromModel() 
    {
      List<String> attrDefs = new ArrayList<String>();
      for (IDataControlObject displayAttr : getModel().getDisplayAttributes())
      {
        attrDefs.add(displayAttr.getId());
      }
      return attrDefs;
    }
    
}
