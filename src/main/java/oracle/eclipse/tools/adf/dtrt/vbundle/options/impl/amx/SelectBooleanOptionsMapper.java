/*
 * Maps a select-boolean binding's pattern options to and from an editable options model shown on
 * an options page. getModel builds the model lazily, and only when the model provider yields an
 * attribute definition and the bind command's stack is a bindable view page context; it then seeds
 * the model from the current pattern options. validateModel checks the model's choices, and
 * updateOptions writes the attribute, list binding name and selected/unselected values back to the
 * pattern options. A candidate base data source is checked by a composite validator that stops at
 * the first non-OK status.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdtinternal.view.rich.binding.provider.ADFSelectionModelProvider;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection.SelectBooleanOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.faces.ISelectBooleanOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.faces.SelectBooleanOptionsPageProvider;

import org.eclipse.core.databinding.validation.IValidator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class SelectBooleanOptionsMapper extends DefaultOptionsMapper<SelectBooleanOptions> 
{
    /**
     * Cached model, built at most once; it stays null, and getModel retries on its next call,
     * while the definition or context does not fit.
     */
    protected ISelectBooleanOptionsModel _optionsModel;
    
    /**
     * Localized error texts; NLS fills each public static field from the key of the same name in
     * the bundle named after the mapper class.
     */
    private static class Messages extends NLS
    {
      public static String error_missingSelectedValue;
      public static String error_missingAttributeSelection;
      public static String error_missingUnSelectedValue;
      public static String error_readOnlyAttributeSelection;
      public static String error_selectValidAccessor;
      
      static
      {
        // Binding is by field name, so renaming a field also needs the matching key in the bundle,
        // or the field is left without its text.
        NLS.initializeMessages(SelectBooleanOptionsMapper.class.getName(), Messages.class);
      }
    }
    
    public SelectBooleanOptionsMapper(BindOperationType opType, Widget<SelectBooleanOptions> widget,
                                      CreatorParams<SelectBooleanOptions> params, IBindCommand bindCommand)
    {
        super(opType, widget, params, bindCommand);
    }
    
    @Override
    public ComponentOptionsPageProvider createPageProvider()
    {
        return new SelectBooleanOptionsPageProvider(this);
    }

    @Override
    public ISelectBooleanOptionsModel getModel() 
    {
      if (_optionsModel == null) 
      {
        NamedDefinition namedDef = getDefinition();
        IOEPEExecutableContext viewPageContext = getBindCommand().getCommandStack(); 
        // Only an attribute definition on a bindable view page yields a model; in any other case
        // getModel returns null.
        if (namedDef instanceof AttributeDef && viewPageContext instanceof IBindableViewPageContext) 
        {
          List<? extends IDataControlObject> dataControls = 
            DTRTObjectUtil.getDataControls((IBindableViewPageContext) viewPageContext);
          List<? extends StructureObjectCustomization.LOV> modelLOVs = getModelLOVs();
          // The widget's data control object becomes the initially selected attribute, and its
          // resolvable LOVs decide whether a model-driven list binding is offered.
          _optionsModel = new SelectBooleanOptionsModel(getDataControlObject(), dataControls, 
                                                        modelLOVs, getValidator(namedDef));
        }
        // Seeding runs only when the model is created, so later changes to the pattern options are
        // not pulled into an existing model.
        if (_optionsModel != null) 
        {
          initModel(_optionsModel);
        }
      }
      return _optionsModel;
    }
    
    /**
     * Null for any provider other than ADFSelectionModelProvider, which makes getModel return
     * null.
     */
    private NamedDefinition getDefinition() 
    {
        ModelProvider modelProvider = getParams().getModelProvider();
        if (modelProvider instanceof ADFSelectionModelProvider) 
        {
          return ((ADFSelectionModelProvider) modelProvider).getDefinition();
        }
        return null;
    }
    
    private IDataControlObject getDataControlObject() 
    {
        // The widget's object is cast to IDataControlObject with no check; a widget that is not a
        // WidgetImpl gives null.
        if (getBindCommand().getWidget() instanceof WidgetImpl) 
        {
          WidgetImpl wi = (WidgetImpl) getBindCommand().getWidget();
          return (IDataControlObject) wi.forObject();
        }
        return null;
    }
    
    /**
     * A null or non-child object gives an empty list, so the model starts without a model-driven
     * binding.
     */
    private List<? extends StructureObjectCustomization.LOV> getModelLOVs() 
    {
      IDataControlObject dco = getDataControlObject();
      if (dco instanceof IDataControlChild) 
      {
        return StructureUtil.computeResolvableLOVs((IDataControlChild) dco);
      }
      return Collections.emptyList();
    }
    
    @Override
    public void updateOptions()
    {
        SelectBooleanOptions options = getPatternOptions();
        
        // The user's choice is compared with the page's "none" label; a match is stored as a null
        // binding name rather than the label text.
        if (oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages.SelectBooleanPage_modelLOVNone.equals(
          getModel().getUserSelectedBindingName())) 
        {
          options.setModelListBindingName(null);
        }
        else {
          options.setModelListBindingName(getModel().getUserSelectedBindingName());
        }
        
        IDataControlObject selectedDCObject = getModel().getSelectedAttribute();
        // getDataControl returns null unless the selected attribute is a child with a structure
        // object.
        options.setAttributeDataControl(getDataControl(selectedDCObject));
        options.setAttributeDefinition(
          ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) getModel().getSelectedAttribute()));
        options.setSelectedValue(getModel().getSelectedValue());
        options.setUnSelectedValue(getModel().getUnSelectedValue());
    }
    
    /**
     * Checks run in order and the first failure is returned; null, not an OK status, means the
     * model is valid.
     */
    @Override
    public IStatus validateModel() 
    {
      IDataControlObject dcObject = getModel().getSelectedAttribute();
      if (dcObject == null)
      {
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                          Messages.error_missingAttributeSelection);
      }
      // The read-only check applies only to simple-type attributes, which are assumed to be
      // DataControlChild instances wrapping an AttributeDefinition.
      if (ADFTypeResolver.INSTANCE.isSimpleTypeAttribute(dcObject)) 
      {
        AttributeDefinition attrDef = 
          (AttributeDefinition) ((DataControlChild) dcObject).getDecoratedObject();
        if (attrDef.isReadOnly()) 
        {
          return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                            Messages.error_readOnlyAttributeSelection);
        }
      }
      
      // Only null is rejected; an empty string passes as a selected or unselected value.
      if (getModel().getSelectedValue() == null) 
      {
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                          Messages.error_missingSelectedValue);
      }
      if (getModel().getUnSelectedValue() == null) 
      {
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                          Messages.error_missingUnSelectedValue);
      }
      return null;
    }
    
    /**
     * Wraps a single BaseDataSourceValidator in a CompositeValidator, so further checks can be
     * added to the list without changing callers.
     */
    private IValidator getValidator(NamedDefinition namedDef) 
    {
      List<IValidator> validators = new ArrayList<IValidator>();
      
      validators.add(new BaseDataSourceValidator());
      
      return new CompositeValidator(validators);
    }
    
    /**
     * Runs its validators in list order and returns the first non-OK status; an empty list yields
     * OK. Each validator must return a non-null status.
     */
    private static class CompositeValidator implements IValidator 
    {
      private List<IValidator> composeThese;
      
      public CompositeValidator(List<IValidator> composeThese) 
      {
        this.composeThese = composeThese;
      }
      
      @Override
      public IStatus validate(Object value) 
      {
        for (IValidator validator : composeThese) 
        {
          IStatus result = validator.validate(value);
          if (!result.isOK()) 
          {
            return result;
          }
        }
        return Status.OK_STATUS;
      }
    }
    
    /**
     * Accepts a child whose definition type is accessor, or a data control with at least one writable
     * simple-type attribute; anything else, including null, is an error.
     */
    private static class BaseDataSourceValidator implements IValidator 
    {
      @Override
      public IStatus validate(Object dcObject) 
      {
        if (dcObject instanceof DataControlChild) 
        {
          Object decoratedObject = ((DataControlChild) dcObject).getDecoratedObject();
          // A child passes only if it wraps an accessor definition; an attribute child falls
          // through to the error.
          if (decoratedObject instanceof NamedDefinition && 
              ((NamedDefinition) decoratedObject).getDefinitionType() == Definition.TYPE_ACCESSOR) 
          {
            return Status.OK_STATUS;
          }
        }
        else if (dcObject instanceof IDataControl) 
        {
          List<? extends IDataControlChild> children = ((IDataControl) dcObject).getChildren();
          // The first writable simple-type child is enough: children [read-only attr, writable
          // attr] pass at the second; a data control with no children fails.
          for (IDataControlChild child : children) 
          {
            if (ADFTypeResolver.INSTANCE.isSimpleTypeAttribute(child)) 
            {
              AttributeDefinition attrDef = 
                (AttributeDefinition) ((DataControlChild) child).getDecoratedObject();
              if (!attrDef.isReadOnly()) 
              {
                return Status.OK_STATUS;
              }
            }
          }
          
        }
        return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", 
                          Messages.error_selectValidAccessor);
      }
    }
    
    /**
     * Copies only non-null values so the model keeps its own values where the options have none;
     * the binding name is copied even when null.
     */
    private void initModel(ISelectBooleanOptionsModel model) 
    {
      //set any selected / unselected variables
      if (getPatternOptions().getSelectedValue() != null) 
      {
        model.setSelectedValue(getPatternOptions().getSelectedValue());
      }
      
      if (getPatternOptions().getUnSelectedValue() != null) 
      {
        model.setUnSelectedValue(getPatternOptions().getUnSelectedValue());
      }
      
      model.setUserSelectedBindingName(getPatternOptions().getModelListBindingName());
    }
    
    /**
     * Translates the DTRT data control that owns the given object into the ADF DataControl through
     * the command stack's translator; null for a non-child or a child without a structure object.
     */
    private DataControl getDataControl(IDataControlObject dataControlObject) 
    {
      DataControl dataControl = null;
      if (dataControlObject instanceof IDataControlChild &&
          ((IDataControlChild) dataControlObject).getStructureObject() != null) 
      {
        IObjectTranslator translator = OEPEContextImpl.getTranslator(getBindCommand().getCommandStack());
        dataControl = (DataControl) translator.toADFObject(DTRTObjectUtil.getDataControl(dataControlObject));
      }
      return dataControl;
    }
}
