package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.CoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * Represents the mobile values for a set of plugin references.
 * Mobile values are used to modify the plugin reference and its properties.
 */
public abstract class MobileObjectPluginReferences extends BaseObjectDecorator<MobileRootObject<?>> implements IMobileChild
{
  
  // ================================================= Static Constants =========================================================
  
  /**
   * The string identifier for this object.
   */
  public static final String ID = "MobileObjectPluginReferences";
  
  // ================================================= Instance Fields =========================================================
  
  /**
   * The list of values for all plugin references.
   */
  private ObjectList<MobilePluginReferenceValue> pluginReferenceValues;
  
  /**
   * The OEPE context object for this object.
   */
  private IMobileObjectContext context;
  
  /**
   * The Core cordova network information.
   */
  private CoreCordovaPlugin networkInfoPlugin;
  
  /**
   * Map of plugin-ids to runtime worksheet plugin validation status instances.
   * These instances are created in an effort to perform runtime worksheet level validation.
   * For example, is plugin uniqueness runtime worksheet level scope.
   */
  private Map<String, IStatus> validationMap;
  
  /**
   * The context object listener.
   */
  private ExecutableContextAdapter contextListener;
    
  // ================================================= Constructor =========================================================
  
  /**
   * Create the plugin references for a mobile feature object.
   * @param context The context the mobile feature.
   * @param parent The mobile feature object for this plugin refeences.
   */
  public MobileObjectPluginReferences(IMobileObjectContext context, MobileRootObject<?> parent)
  {
    super(parent);
    this.context = context;
    // Only application, feature and feature archive roots carry plugin references.
    assert parent instanceof MobileApplication || parent instanceof MobileFeature || parent instanceof MobileFeatureArchive;
    assert context != null;
    this.contextListener = new ExecutableContextAdapter()
    {
      /**
       * @see oracle.eclipse.tools.adf.dtrt.vcommon.context.AbstractOEPEContext.IExecutableListener#handleReset(oracle.eclipse.tools.adf.dtrt.context.IOEPEContext)
       */
      @Override
      public void handleReset(final IOEPEContext context)
      {
        // A context reset drops the cached values and validation results, and they are rebuilt
        // lazily on the next access.
        MobileObjectPluginReferences.this.resetPluginReferences();
        if(MobileObjectPluginReferences.this.isDisposed())
        {
          // This object may already be disposed when the reset arrives, and the listener then
          // unregisters itself.
          context.removeListener(this);
        }
      }
    };
    ((OEPEContextImpl)context).prependContextListener(this.contextListener);
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator#doDispose()
   */
  @Override
  public void doDispose()
  {
    // The listener is removed before the context is cleared, because removal needs the context.
    if(this.contextListener != null)
    {
      if(this.context != null)
      {
        this.context.removeListener(this.contextListener);
      }
      this.contextListener = null;
    }
    this.context = null;
    this.networkInfoPlugin = null;
    resetPluginReferences();
  }

  // ================================================= hierarchical object Methods =========================================================
  
  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.IChild#getParent()
   */
  @SuppressWarnings("unchecked")
  public MobileRootObject<?> getParent()
  {
    return getDecoratedObject();
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.IChild#mayHaveRepeatedDescendants()
   */
  public boolean mayHaveRepeatedDescendants()
  {
    return false;
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.IChild#getKind()
   */
  public IStructuredTypeChild.StructuredTypeChildKind getKind()
  {
    return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.IIdentifiable#getId()
   */
  public String getId()
  {
    return ID;
  }
  
  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.AbstractObject#doGetLabel()
   */
  protected String doGetLabel()
  {
    return getTypeDescriptor().getLabel();
  }
  
  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.hierarchy.IChild#keepOrderInSiblings()
   */
  protected boolean keepOrderInSiblings()
  {
    return true;
  }
  
  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild#getChildren()
   * 
   * Does not provides additional hierarchy info.
   */
  public List<? extends IMobileChild> getChildren()
  {
    return Collections.emptyList();
  }

  // ================================================= Plugin Reference Methods =========================================================
  
  /**
   * Get the plugin references if exist, does not create the reference if not exist.
   * @return The plugin references for this mobile feature if exist, <code>null</code> if not.
   */
  public IPluginReferences getPluginReferences()
  {
    return getPluginReferences(false);
  }
  
  /**
   * @param create If <code>true</code>, then create plugin references if it does not exist.
   * @return The plugin references for this mobile feature if exist, <code>null</code> if not.
   * The create argument determines if a non-existing plugin reference object will be created or not. 
   */
  public IPluginReferences getPluginReferences(boolean create)
  {
    // This needs a context and fails after dispose, because the context is null by then.
    return PluginHelper.getInstance(this.context.getAssemblyProject()).getPluginReferences(getContext(), getDecoratedObject(), create);
  }
  
  /**
   * @return The mobile OEPE context for this object. The OEPE context of mobile feature or feature archive.
   */
  public IMobileObjectContext getContext()
  {
    return this.context;
  }
  
  /**
   * Reset all plugin reference values and messages.
   * The loaded plugin references will dispose, new ones will be created and reset their values.  
   */
  public void resetPluginReferences()
  {
    resetValidationMap();
    if(this.pluginReferenceValues != null)
    {
      DTRTUtil.dispose(this.pluginReferenceValues);
      this.pluginReferenceValues.clear();
      this.pluginReferenceValues = null;
    }
  }
  
  /**
   * @return The list of values for all plugin references.
   */
  public List<MobilePluginReferenceValue> getPluginReferenceValues()
  {
    getModifiablePluginReferenceValues();
    // Calling getModifiablePluginReferenceValues first ensures the list is built, so the view is
    // never taken from a null list.
    return this.pluginReferenceValues.getUnmodifiableView();
  }
  
  /**
   * @return The list of values for all plugin references.
   */
  public List<MobilePluginReferenceValue> getModifiablePluginReferenceValues()
  {
    if(this.pluginReferenceValues == null)
    {
      // The lookup does not create missing references; in that case an empty list is cached until
      // the next reset.
      final IPluginReferences pluginReferences = getPluginReferences(false);
      if(pluginReferences != null)
      {
        this.pluginReferenceValues = new ObjectList<MobilePluginReferenceValue>(MobilePluginUtil.getPluginReferenceValues(this.context, this, pluginReferences));
      }
      else
      {
        this.pluginReferenceValues = new ObjectList<MobilePluginReferenceValue>(Collections.<MobilePluginReferenceValue>emptyList());
      }
    }
    return this.pluginReferenceValues;
  }

  // ================================================= Validation Methods =========================================================
  
  /**
   * Run all validations on the plugin-ref values.
   * 
   * @param multiStatus The multi status object to add the validation result to.
   */
  public final void validate(MultiStatus multiStatus)
  {
    IStatus status = validate();
    if(!status.isOK())
    {
      multiStatus.add(status);
    }
  }
  
  /**
   * Run all validations on the plugin-ref values.
   * 
   * @return The validation status for the plugin-ref values.
   */
  private IStatus validate()
  {
    // First, run validation on each plugin reference, then validate object specific stuf:
    List<IStatus> status = new ArrayList<IStatus>();
    for (final MobilePluginReferenceValue pluginReferenceValue : getPluginReferenceValues()) 
    {
      if(pluginReferenceValue != null)
      {
        // First, check plugin-id uniqueness at runtime.
        IStatus validationStatus = getRuntimeValidationStatusMap().get(pluginReferenceValue.getPluginReference().getId());
        if(validationStatus != null && !validationStatus.isOK())
        {
          MobilePluginUtil.setRuntimeValidationStatus(pluginReferenceValue, validationStatus); // will be used by decorator to render
          status.add(validationStatus);
        }
        else
        {
          MobilePluginUtil.setRuntimeValidationStatus(pluginReferenceValue, null); // Will be used by decorator to render
          validationStatus = pluginReferenceValue.validate();
          if(!validationStatus.isOK())
          {
            status.add(validationStatus);
          }
        }
      }
    }
    IStatus subClassStatus = doValidate();
    // All-OK returns OK_STATUS. The combined severity is ERROR if any plugin value failed; if only
    // the subclass status failed it is WARNING, whatever that status's own severity was.
    if(!(status.isEmpty() && subClassStatus.isOK()))
    {
      MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", status.isEmpty()? IStatus.WARNING: IStatus.ERROR, MobileMessages.pluginReferenceProblems, null);
      for (IStatus statis : status)
      {
        multiStatus.add(statis);
      }
      // The children of a subclass multi-status are flattened so the result is nested only one
      // level deep.
      if(subClassStatus.isMultiStatus())
      {
        for (IStatus statis : ((MultiStatus)subClassStatus).getChildren())
        {
          multiStatus.add(statis);
        }
      }
      else
      {
        multiStatus.add(subClassStatus);
      }
      return multiStatus;
    }
    return Status.OK_STATUS;
  }
  
  /**
   * the object specific validation status for the object.
   * @return Validation status for the object specific stuff.
   */
  protected IStatus doValidate()
  {
    return Status.OK_STATUS;
  }
  
  /**
   * Generate a plugin id to validation status map.
   * For each plugin-id that have runtime worksheet level validation errors, 
   * that map will hold the plugin-id and its runtime worksheet validation status.   
   * @return The plugin id to validation status map.
   */
  private Map<String, IStatus> getRuntimeValidationStatusMap()
  {
    if(this.validationMap == null)
    {
      // The map is computed once and cached until resetValidationMap, which runs on every plugin
      // reference reset.
      this.validationMap = PluginHelper.getInstance(this.context.getAssemblyProject()).validatePluginReferenences(getContext());
    }
    return this.validationMap;
  }
  
  /**
   * Resets all validation status.
   */
  public void resetValidationMap()
  {
    if(this.validationMap != null)
    {
      this.validationMap.clear();
      this.validationMap = null;
    }
  }
  
  /**
   * The get method for the core network information plugin, looked up lazily from the context.
   *
   * @return The network information plugin. 
   */
  protected CoreCordovaPlugin getNetworkInformationPlugin()
  {
    if(this.networkInfoPlugin == null)
    {
      // The cast fails if the context returns a plugin of a different type; a null result is not
      // cached, so the lookup is retried on each call.
      this.networkInfoPlugin = (CoreCordovaPlugin)MobilePluginUtil.getPlugin(getContext(), "CoreNetworkInformation");
    }
    return this.networkInfoPlugin;
  }

}
