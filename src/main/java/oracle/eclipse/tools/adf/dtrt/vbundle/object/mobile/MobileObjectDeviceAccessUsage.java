package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.usage.PageDefinitionUsageManager;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DisableAccessHelper;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.StructuredTypeChildIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * [@Mobile] this object represents the usage of a device access property 
 * by a page definition child.
 * The Usage of the device access property is relative to the 
 * <code>IPageDefinitionChild</code> usage.
 */
public final class MobileObjectDeviceAccessUsage implements IDisposable, Comparable<MobileObjectDeviceAccessUsage>
{
    
  // =========================================== Static Methods =====================================
  
  /**
   * Gets the list of device access properties in the specified data control object. 
   * The returned value is guaranteed to be a list that never is <code>null</code>.
   * <p>
   * The returned list is an unmodifiable list of <code>IObjectProperty</code> 
   * that each represents a device access property.
   * 
   * @param dataControlObject The data control object to check for device access properties.
   * @return List of data control object device access properties.
   */
  public static List<? extends IObjectProperty> getDeviceAccessProperties(IDataControlObject dataControlObject)
  {
    // No device access properties are detected yet
    return Collections.emptyList();
  }
  
  /**
   * This methods computes and returns the list of device access usages to the specified mobile object.
   * The returned value is guaranteed to be a list that never is <code>null</code>.
   * 
   * @param objectLocator the object locator.
   * @param mobileObject The mobile object to compute device access usages for.
   * @param monitor Progress monitor to use for reporting progress and honor cancellation.
   * @return the list of device access usages to the specified mobile object.
   * @throws InterruptedException Indicates to the caller that the progress monitor was cancelled.
   */
  public static List<? extends MobileObjectDeviceAccessUsage> computeUsages(final IObjectLocator objectLocator, final IMobileObject mobileObject, final IProgressMonitor monitor) throws InterruptedException
  {
    // Only a live locator and an undisposed mobile object are searched; otherwise nothing is
    // reported and the monitor is never started.
    if (objectLocator != null && !objectLocator.isDisposed() && DTRTObjectUtil.isNotDisposed(mobileObject))
    {
      // Five units in all: one for collecting containers, two for scanning page definitions, two
      // for building usages.
      ProgressMonitorUtil.beginTask(monitor, MobileMessages.mobileDeviceAccessUsageTask, 5);
      final IDTRTManager dtrtManager = DTRTvUtil.getManager(mobileObject);
      if (dtrtManager != null)
      {
        // The assembly project is preferred for locating page definitions; the manager's own
        // project is the fallback when there is no assembly project.
        IProject assemblyProject = dtrtManager.getAssemblyProject();
        if(assemblyProject == null)
        {
          assemblyProject = dtrtManager.getProject();
        }
        if(assemblyProject != null)
        {
          // compute the project web content or public html containers to search for page definition
          final Set<IContainer> webContentPublicHtmlContainers = new LinkedHashSet<IContainer>(3);
          // A feature contributes only its own web content project, while an application
          // contributes its view controller projects plus archived feature containers.
          final IMobileFeature mobileFeature = DTRTObjectUtil.getMobileFeature(mobileObject);
          if(mobileFeature != null)
          {
            final IContainer container = MobileFeatureUtil.getMobileFeatureWebContentContainer(mobileFeature);
            if(container != null)
            {
              // The project of the web content container is added, not the container itself, so
              // the page definition search is scoped to that project.
              webContentPublicHtmlContainers.add(container.getProject());
            }
          }
          else
          {
            final IMobileApplication mobileApplication = DTRTObjectUtil.getMobileApplication(mobileObject);
            if(mobileApplication instanceof MobileApplication)
            {
              final MobileApplication application = (MobileApplication)mobileApplication;
              webContentPublicHtmlContainers.addAll(MobileUtil.getViewControllerProjects(application));
              if(application.getContext() != null)
              {
                // only archived features contribute their containers here
                for (IMobileFeature registeredFeature : application.getContext().getRegisteredFeatures()) {
                  if(MobileFeature.isArchivedFeatureObject(registeredFeature))
                  {
                    IContainer container = MobileFeatureUtil.getMobileFeatureWebContentContainer(registeredFeature);
                    // The duplicate check is made against the container's project, but the
                    // container's parent is what gets added, so the set can hold both a project
                    // and a folder beneath it.
                    if(container != null && !webContentPublicHtmlContainers.contains(container.getProject()))
                    {
                      webContentPublicHtmlContainers.add(container.getParent());
                    }
                  }
                }
              }
            }
          }
          ProgressMonitorUtil.worked(monitor, 1);
          
          // With no containers there is nothing to search, and control falls through to the empty
          // result.
          if(!webContentPublicHtmlContainers.isEmpty())
          {
            ProgressMonitorUtil.checkIfCanceled(monitor);
            // now that we have the project web content or public html file objects, lets find all page definitions under those 
            // web content or public html folders
            final Set<IPageDefinition> pageDefinitions = new LinkedHashSet<IPageDefinition>();
            final Map<IPageDefinitionChild, List<? extends IObjectProperty>> usageMap = new LinkedHashMap<IPageDefinitionChild, List<? extends IObjectProperty>>();
            for (IContainer webContentPublicHtml : webContentPublicHtmlContainers)
            {
              // for each page definition search all its page definition childrens trying to find any of those that are using obejcts of mobile device access
              for (IPageDefinition pageDefinition : objectLocator.getPageDefinitions(assemblyProject, webContentPublicHtml))
              {
                // The iterator walks the children of the page definition; each child is assumed to
                // be a page definition child, and the cast fails otherwise.
                for (final StructuredTypeChildIterator pageDefinitionChildIterator = new StructuredTypeChildIterator((IStructuredTypeObject)pageDefinition); ((Iterator<?>)pageDefinitionChildIterator).hasNext();) 
                {
                  final IPageDefinitionChild pageDefinitionChild = (IPageDefinitionChild)((Iterator<?>)pageDefinitionChildIterator).next();
                  // Because getDeviceAccessProperties returns an empty list for every data control
                  // object, no child is recorded here at present and the method returns an empty
                  // list.
                  final List<? extends IObjectProperty> deviceAccessProperties = getDeviceAccessProperties(pageDefinitionChild.getDataControlObject());
                  if(deviceAccessProperties.size() > 0)
                  {
                    usageMap.put(pageDefinitionChild, deviceAccessProperties);
                    // Only page definitions that have at least one device access child are passed
                    // to the usage manager, which keeps its scope small.
                    pageDefinitions.add(pageDefinition);
                  }
                }
                // Cancellation is checked once per page definition, so a cancel throws
                // InterruptedException and no partial list is returned.
                ProgressMonitorUtil.checkIfCanceled(monitor);
              }
            }
            ProgressMonitorUtil.worked(monitor, 2);
            
            if(!usageMap.isEmpty())
            {
              ProgressMonitorUtil.checkIfCanceled(monitor);
              // now for each pageDefChild, get any usage of that mobile device access usage, if any.
              final Collection<MobileObjectDeviceAccessUsage> deviceAccessUsages = new LinkedHashSet<MobileObjectDeviceAccessUsage>();
              // One usage manager is shared by every usage created below; disposing any one usage
              // disposes this shared helper through dispose().
              final DisableAccessHelper<PageDefinitionUsageManager> pageDefinitionUsageManagerHelper = new DisableAccessHelper<PageDefinitionUsageManager>(PageDefinitionUsageManager.create(pageDefinitions));
              for (final Map.Entry<IPageDefinitionChild, List<? extends IObjectProperty>> entry: usageMap.entrySet()) 
              {
                final List<? extends PageDefinitionUsageManager.Usage> usages = pageDefinitionUsageManagerHelper.getDisposable().getUsages(entry.getKey());
                // Children with no page definition usages get a null helper, so their
                // getPageDefinitionUsages returns an empty list without a manager lookup.
                final DisableAccessHelper<PageDefinitionUsageManager> pageDefinitionUsageManagerForUse = usages.isEmpty()? null: pageDefinitionUsageManagerHelper;
                for (final IObjectProperty deviceAccessProperty : entry.getValue())
                {
                  // One usage is made per pair of property and child; the linked set drops
                  // duplicates by equals and keeps insertion order.
                  final MobileObjectDeviceAccessUsage deviceAccessUsage = new MobileObjectDeviceAccessUsage(deviceAccessProperty, entry.getKey(), pageDefinitionUsageManagerForUse);
                  deviceAccessUsages.add(deviceAccessUsage);
                }
                ProgressMonitorUtil.checkIfCanceled(monitor);
              }
              ProgressMonitorUtil.worked(monitor, 2);
              
              if(!deviceAccessUsages.isEmpty())
              {
                // The monitor is completed on both the early return and the fall-through path
                // below.
                ProgressMonitorUtil.done(monitor);
                return DTRTUtil.toUnmodifiablePrunedList(deviceAccessUsages);
              }
            }
          }
        }
      }
      ProgressMonitorUtil.done(monitor);
    }
    return Collections.emptyList();
  }

  
  // =========================================== Instance Fields =====================================
  
  private IObjectProperty deviceAccessProperty;
  
  /**
   * Together with deviceAccessProperty, this field defines equality, hashing and ordering; both
   * are null after dispose.
   */
  private IPageDefinitionChild pageDefinitionChild;

  /**
   * This helper may be shared with other usages from the same computeUsages call, and it is null
   * when the child had no page definition usages.
   */
  private DisableAccessHelper<PageDefinitionUsageManager> accessHelper;


  // =========================================== Constructor =====================================
  
  private MobileObjectDeviceAccessUsage(IObjectProperty deviceAccessProperty, IPageDefinitionChild pageDefinitionChild, DisableAccessHelper<PageDefinitionUsageManager> accessHelper)
  {
    super();
    // Both values must be non-null; after dispose they become null, and the accessors then return
    // null.
    assert deviceAccessProperty != null;
    assert pageDefinitionChild != null;
    this.deviceAccessProperty = deviceAccessProperty;
    this.pageDefinitionChild = pageDefinitionChild;
    this.accessHelper = accessHelper;
  }

  
  // =========================================== Business Methods =====================================
  
  public void dispose()
  {
    this.deviceAccessProperty = null;
    this.pageDefinitionChild = null;
    if(this.accessHelper != null)
    {
      // Because the helper can be shared, disposing one usage disables page definition usage
      // lookups for its siblings as well.
      this.accessHelper.dispose();
      this.accessHelper = null;
    }
  }
    
  /**
   * Gets the data control/view object property whose usage requires access to a mobile device capability.
   * 
   * @return the data control/view object property of this usage.
   */
  public IObjectProperty getDeviceAccessProperty()
  {
    return this.deviceAccessProperty;
  }
  
  /**
   * Gets the page definition child that is the start of the respective data control object property usage that inside an applicable scope.
   * 
   * @return The page definition child.
   */
  public IPageDefinitionChild getPageDefinitionChild()
  {
    return this.pageDefinitionChild;
  }
  
  /**
   * The list of page definition usages for the page definition child.
   * 
   * @return the list of page definition usages for the page definition child.
   * The returned value is guaranteed to be a list that never is <code>null</code>.
   *  The possibly empty list of page definition usages.
   */
  public List<? extends PageDefinitionUsageManager.Usage> getPageDefinitionUsages()
  {
    // After this usage, or a sibling, disposes the shared helper, the result is an empty list
    // rather than an error.
    return DisableAccessHelper.isNotDisabled(this.accessHelper)? this.accessHelper.getDisposable().getUsages(getPageDefinitionChild()): Collections.<PageDefinitionUsageManager.Usage>emptyList();
  }
  
  
  // =========================================== Comparable Implementation =====================================
  
  public int compareTo(MobileObjectDeviceAccessUsage o)
  {
    if(o == null)
    {
      // A null argument sorts after this object. Ordering is by property first, then by page
      // definition child, which matches equals.
      return -1;
    }
    int ret = DTRTUtil.compare(getDeviceAccessProperty(), o.getDeviceAccessProperty());
    if(ret != 0) return ret;
    return DTRTUtil.compare(getPageDefinitionChild(), o.getPageDefinitionChild());
  }

  
  // =========================================== Object Methods =====================================

  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((this.deviceAccessProperty == null) ? 0 : this.deviceAccessProperty.hashCode());
    result = prime * result + ((this.pageDefinitionChild == null) ? 0 : this.pageDefinitionChild.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj) return true;
    // The exact class is compared, which is equivalent to instanceof here because the class is
    // final.
    if (obj == null || getClass() != obj.getClass()) return false;
    
    final MobileObjectDeviceAccessUsage other = (MobileObjectDeviceAccessUsage)obj;
    // The access helper is excluded from equality, so two usages with the same property and child
    // are equal even when their helpers differ.
    if(DTRTUtil.equals(this.deviceAccessProperty, other.deviceAccessProperty) && DTRTUtil.equals(this.pageDefinitionChild, other.pageDefinitionChild))
    {
      return true;
    }
    return false;
  }
  
  @Override
  public String toString()
  {
    final StringBuilder builder = new StringBuilder();
    builder.append("MobileDeviceAccessUsage [deviceAccessProperty="); builder.append(this.deviceAccessProperty);
    builder.append(", pageDefinitionChild="); builder.append(this.pageDefinitionChild);
    builder.append("]");
    return builder.toString();
  }
  
}
