/*
 * Models one plugin reference owned by a MobileObjectPluginReferences, which is an application or
 * a feature, and pairs the raw IPluginReference with its MobilePluginValue. validate runs its
 * checks in a fixed order and also fills a per-platform status array that getPlatformStatus reads.
 * getPlatform and getPlatformIndex map Android, iOS and Windows to slots 0, 1 and 2 of that array.
 * Equality and hashing use the reference and the plugin value but not the owner.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeaturePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public final class MobilePluginReferenceValue extends BaseDescribable implements ITypedDescribable, IValidatable
{
  /**
   * The owner of this reference; validateOpposite uses it to reach the context and to tell a
   * feature owner from others.
   */
  private MobileObjectPluginReferences object;
  private IPluginReference pluginReference;
  private MobilePluginValue mobilePluginValue;
  /**
   * Per-platform statuses, indexed by getPlatformIndex. The array is null until validate gets past
   * its first two checks and is set to null again by dispose.
   */
  private IStatus[] platformValidation;
  /**
   * Set from within the package through setValidationStatus. A non-OK value ends validate before
   * any other check.
   */
  private IStatus commonValidationStatus;
  
  public MobilePluginReferenceValue(
    final MobileObjectPluginReferences object,
    final IPluginReference pluginReference,
    final MobilePluginValue pluginValue)
  {
    assert object != null;
    assert pluginReference != null;
    assert pluginValue != null;
    this.object = object;
    this.pluginReference = pluginReference;
    this.mobilePluginValue = pluginValue;
  }
  
  public void dispose()
  {
    this.object = null;
    this.pluginReference = null;
    this.mobilePluginValue = null;
    this.platformValidation = null;
    this.commonValidationStatus = null;
  }
  
  void setValidationStatus(final IStatus status)
  {
    this.commonValidationStatus = status;
  }
  
  /**
   * The checks run in order: common status, the plugin value's own status, supported platforms,
   * enabled platforms, enabled but unsupported platforms, then the application check. The first
   * failure is returned. Returns before the array is created leave platformValidation as the
   * previous run set it.
   */
  public IStatus validate()
  {
    if (this.commonValidationStatus != null && !this.commonValidationStatus.isOK())
    {
      return this.commonValidationStatus;
    }
    
    IStatus status = this.getMobilePluginValue().validate();
    if (!status.isOK())
    {
      return status;
    }
    
    // A new array is made on each run, and slots for platforms that are not enabled stay null. For
    // example, with Android enabled and Android and iOS supported, slot 0 becomes OK and slots 1
    // and 2 stay null.
    platformValidation = new IStatus[3];
    
    Set<ICordovaPlugin.Platform> supportedPlatforms = MobilePluginUtil.getSupportedPlatforms(this.getMobilePluginValue().getMobilePlugin());
    // When the plugin supports no platform, all three slots get the same error so every platform
    // shows it.
    if (supportedPlatforms.size() == 0)
    {
      status = DTRTUtil.createStatus(IStatus.ERROR, NLS.bind(MobileMessages.platformsNotSupported, this.getMobilePluginValue().getMobilePlugin().getDescriptor().getLabel()));
      platformValidation[0] = status;
      platformValidation[1] = status;
      platformValidation[2] = status;
      return status;
    }
    Set<ICordovaPlugin.Platform> enabledPlatforms = MobilePluginUtil.getEnabledPlatforms(this);
    // When the reference enables no platform, the same error likewise goes to every slot.
    if (enabledPlatforms.size() == 0)
    {
      status = DTRTUtil.createStatus(IStatus.ERROR, NLS.bind(MobileMessages.platformsNotEnabled, this.getMobilePluginValue().getMobilePlugin().getDescriptor().getLabel()));
      platformValidation[0] = status;
      platformValidation[1] = status;
      platformValidation[2] = status;
      return status;
    }

    List<IStatus> problems = new ArrayList<IStatus>();
    for (ICordovaPlugin.Platform enabledPlatform : enabledPlatforms)
    {
      if (!supportedPlatforms.contains(enabledPlatform))
      {
        status = DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.platformNotSupported, enabledPlatform, getMobilePluginValue().getMobilePlugin().getDescriptor().getLabel()));
        platformValidation[this.getPlatformIndex(enabledPlatform)] = status;
        problems.add(status);
      }
      else
      {
        platformValidation[this.getPlatformIndex(enabledPlatform)] = Status.OK_STATUS;
      }
    }
    // All mismatches are gathered under one ERROR MultiStatus. For example, with iOS and Windows
    // enabled and only iOS supported, slot 2 gets the error and the MultiStatus has one child.
    if (!problems.isEmpty())
    {
      MultiStatus multiStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.ERROR, NLS.bind(MobileMessages.enabledPlatformsNotSupported, getMobilePluginValue().getMobilePlugin().getDescriptor().getLabel()), (Throwable)null);
      
      for (IStatus problem : problems)
      {
        multiStatus.add(problem);
      }
      
      return multiStatus;
    }
    
    return this.validateOpposite();
  }
  
  /**
   * The inverse of getPlatformIndex for 0 to 2; any other index gives UNKNOWN.
   */
  public ICordovaPlugin.Platform getPlatform(final int index)
  {
    switch (index)
    {
    case 0:
      return ICordovaPlugin.Platform.ANDROID;
    case 1:
      return ICordovaPlugin.Platform.IOS;
    case 2:
      return ICordovaPlugin.Platform.WINDOWS;
    default:
      return ICordovaPlugin.Platform.UNKNOWN;
    }
  }
  
  /**
   * Slot numbers match the size-3 platformValidation array; any other platform gives -1.
   */
  public int getPlatformIndex(final ICordovaPlugin.Platform platform)
  {
    switch (platform)
    {
    case ANDROID:
      return 0;
    case IOS:
      return 1;
    case WINDOWS:
      return 2;
    default:
      return -1;
    }
  }
  
  /**
   * Checks only references owned by a feature that is registered in the context. It gives a
   * warning when the application's references hold no value with an equal MobilePlugin, and OK
   * when the application has no reference container.
   */
  private IStatus validateOpposite()
  {
    if (this.object instanceof MobileFeaturePluginReferences)
    {
      IMobileObjectContext context = this.getMobileObjectPluginReferences().getContext();
      if (context.isRegistered(((MobileFeaturePluginReferences)this.getMobileObjectPluginReferences()).getMobileFeature()))
      {
        MobileObjectPluginReferences applicationPluginReferences = MobilePluginUtil.getApplicationPluginReferences(context);
        if (applicationPluginReferences != null)
        {
          boolean found = false;
          for (MobilePluginReferenceValue reference : applicationPluginReferences.getPluginReferenceValues())
          {
            // Each step of the chain is null-checked before the plugins are compared with equals.
            if (this.mobilePluginValue != null && reference.getMobilePluginValue() != null && reference.getMobilePluginValue().getMobilePlugin() != null && reference.getMobilePluginValue().getMobilePlugin().equals(this.mobilePluginValue.getMobilePlugin()))
            {
              found = true;
              break;
            }
          }
          if (!found)
          {
            return DTRTUtil.createStatus(IStatus.WARNING, MobileMessages.notEnabledPluginInApplication);
          }
        }
      }
    }
    
    return Status.OK_STATUS;
  }
  
  public IDescriptor getTypeDescriptor()
  {
    return this.getMobilePluginValue().getTypeDescriptor();
  }
  
  protected BaseDescriptor createDescriptor()
  {
    // The plugin value's descriptor is used when the plugin is known. Otherwise a basic descriptor
    // is built from the reference id with the unknown-plugin label and the plugin icon.
    return (this.getMobilePluginValue() != null && this.getMobilePluginValue().getMobilePlugin() != null && this.getMobilePluginValue().getMobilePlugin().getPluginType() != MobilePluginType.UNKNOWN_PLUGIN) ? this.getMobilePluginValue().getDescriptor() : new BasicDescriptor(this.getPluginReference().getId(), MobileMessages.unknownPlugin, DTRTBundleIcon.MOBILE_PLUGIN);
  }

  public MobileObjectPluginReferences getMobileObjectPluginReferences()
  {
    return this.object;
  }
  
  public IPluginReference getPluginReference()
  {
    return this.pluginReference;
  }
  
  public MobilePluginValue getMobilePluginValue()
  {
    return this.mobilePluginValue;
  }

  public IPlugin getPlugin()
  {
    // Returns the decorated object behind the MobilePlugin cast to IPlugin, or null when the value
    // has no plugin.
    return this.getMobilePluginValue().getMobilePlugin() != null? (IPlugin)this.getMobilePluginValue().getMobilePlugin().getDecoratedObject(): null;
  }

  /**
   * Decided only by the runtime type of the raw reference.
   */
  public boolean isInCorePluginContainer()
  {
    return this.pluginReference instanceof ICoreCordovaPluginReference;
  }
  
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Uses the same two fields as equals, with the usual 31 multiplier. Because the owner is left
    // out, the same reference and value under two owners compare equal.
    result = prime * result + ((this.pluginReference == null) ? 0 : this.pluginReference.hashCode());
    result = prime * result + ((this.mobilePluginValue == null) ? 0 : this.mobilePluginValue.hashCode());
    
    return result;
  }
  
  @Override
  public boolean equals(final Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    if (obj == null || this.getClass() != obj.getClass())
    {
      return false;
    }
    final MobilePluginReferenceValue other = (MobilePluginReferenceValue)obj;
    if (DTRTUtil.equals(this.pluginReference, other.pluginReference) &&
      DTRTUtil.equals(this.mobilePluginValue, other.mobilePluginValue))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public String toString()
  {
    return new StringBuilder("MobilePluginReferenceValue [pluginReference: ").append(pluginReference.getId()).append("]").toString(); 
  }
  
  /**
   * Before validate has filled the array, every platform reads as OK. Afterwards a platform that
   * was not enabled may return null.
   */
  public IStatus getPlatformStatus(ICordovaPlugin.Platform platform)
  {
    return this.platformValidation != null? this.platformValidation[this.getPlatformIndex(platform)]: Status.OK_STATUS;
  }
}
