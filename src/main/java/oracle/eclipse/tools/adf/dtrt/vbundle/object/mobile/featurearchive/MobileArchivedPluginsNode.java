/*
 * Presents a feature archive's plugin descriptions as one read-only, multi-valued object property
 * and sorts them into categories. The categories are plugins marked ignored, plugins whose id
 * matches a plugin already defined in the application (equivalent), and the rest (to import).
 * getPluginMap builds the sorted map lazily from the parent archive's plugins and caches it. A
 * listener on the parent's context drops that cache on every command operation or reset, so the
 * next call rebuilds it. createPluginCommands reads the map to build the import, ignore and
 * un-ignore commands for a selection of plugins, packed into a PluginCommandGroup that the caller
 * disposes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.ui.PlatformUI;

public class MobileArchivedPluginsNode extends BaseObject implements IMobileChild
{
  public static final String ID = "MobileArchivedPluginsNode";
  
  /**
   * These are the categories that getPluginsMap assigns. Each carries a folder-image descriptor
   * built from its label and tool tip, and as enum keys they give the EnumMap its fixed iteration
   * order TO_IMPORT, EQUIVALENT, IGNORED.
   */
  public static enum PluginCategory implements IDescribable
  {
    TO_IMPORT(MobileMessages.categoryTO_IMPORTLabel, MobileMessages.pluginCategoryTO_IMPORTToolTipText),
    EQUIVALENT(MobileMessages.categoryEQUIVALENTLabel, MobileMessages.pluginCategoryEQUIVALENTToolTipText),
    IGNORED(MobileMessages.categoryIGNOREDLabel, MobileMessages.pluginCategoryIGNOREDToolTipText);
    
    
    private final BasicDescriptor descriptor;
    
    private PluginCategory(String label, String toolTip)
    {
      descriptor = new BasicDescriptor(label, toolTip, ImageManager.FOLDER_IMAGE_DATA);
    }
    
    public BasicDescriptor getDescriptor()
    {
      return descriptor;
    }
    
    
    /**
     * Checks if a plugin description is contained in specific plugins
     * category in the given plugins map
     * 
     * @param pluginsMap map from plugins categories to correspondent plugins
     * @param plugin the plugin to check
     * @return
     * true if the given plugin description is contained in 'this' category within the given plugins map;
     * false otherwise
     */
    public boolean appliesTo(
      Map<? extends PluginCategory, ? extends Collection<? extends IMobileArchivedPluginDescription>> pluginsMap,
      IMobileArchivedPluginDescription plugin)
    {
      // A null map or plugin yields false. A category absent from the map, meaning no plugin fell
      // into it, also yields false. Membership is decided by the category collection's contains.
      if (pluginsMap != null && plugin != null)
      {
        Collection<?> currentPlugins = pluginsMap.get(this);
        return currentPlugins != null && currentPlugins.contains(plugin);
      }
     
      return false;
    }
  }
  
  
  /**
   * Type descriptor for all instances 
   */
  private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(
    MobileMessages.farPlugins,
    MobileMessages.farPluginsTooltip,
    DTRTBundleIcon.MOBILE_PLUGIN);
  
  
  /**
   * Archived plugins object property
   */
  public static final IObjectProperty PROPERTY_PLUGINS = new BaseObjectProperty<MobileArchivedPluginsNode>(
    MobileMessages.farPlugins)
  {    
    @Override
    public Class<?> getType()
    {
      return IMobileArchivedPluginDescription.class;
    }

    
    @Override
    public Class<MobileArchivedPluginsNode> getObjectType()
    {
      return MobileArchivedPluginsNode.class;
    }

    
    @Override
    public String getLabelforWidget()
    {
      return MobileMessages.farPlugins;
    }

    
    @Override
    protected String getToolTipText()
    {
      return MobileMessages.farPluginsTooltip;
    }

    
    // The property caches no values, so each read goes through doGetValue to the parent archive's
    // current plugin list.
    @Override
    protected boolean isCacheValues()
    {
      return false;
    }

    
    @Override
    public boolean isMultiValued()
    {
      return true;
    }

    
    @Override
    public boolean isReadOnly(IOEPEContext context, IObject object)
    {
      return true; // read only
    }

    
    // Extra checks run only if the base validation passed and the value, context and object have
    // the expected types. The archive must belong to this very context. When the application uses
    // the archive feature, each MobileArchivedPluginDescription in the value is validated.
    @Override
    protected void validateValue(
      MultiStatus statusCollector,
      IOEPEContext context,
      IObject object,
      Object value) throws Exception
    {
      super.validateValue(statusCollector, context, object, value);
      
      if (statusCollector.isOK() && 
          value instanceof Collection<?> &&
          context instanceof IMobileObjectContext && 
          object instanceof MobileArchivedPluginsNode)
      {
        // do not allow to change plugins to an application other than
        // the one being currently validated
        MobileArchivedPluginsNode pluginsNode = (MobileArchivedPluginsNode)object;
        MobileFeatureArchive featureArchive = pluginsNode.getParent();
        
        // This is an identity comparison, so any other context instance is rejected with
        // invalidContext.
        if (featureArchive.getContext() != context)
        {
          statusCollector.add(DTRTUtil.createErrorStatus(MobileMessages.invalidContext));
        }
        else if (MobileFeatureArchiveUtil.isApplicationUsingArchiveFeature(featureArchive))
        {
          ((MobileArchivedPluginsNode)object).getPluginMap();
          
          List<MobileArchivedPluginDescription> pluginDescriptions = 
            DTRTUtil.filter(MobileArchivedPluginDescription.class, (Collection<?>)value); 
          
          for (MobileArchivedPluginDescription plugin: pluginDescriptions)
          {
            IStatus pluginStatus = plugin.validate();
            
            // report the error once, as soon as one plugin fails validation
            if (!pluginStatus.isOK() && 
                pluginStatus.getSeverity() == IStatus.ERROR)
            {
              // The loop returns at the first plugin whose status has ERROR severity, so at most
              // one error is added however many plugins fail. Warning and info results do not stop
              // the loop.
              statusCollector.add(DTRTUtil.createErrorStatus(MobileMessages.allPluginsIgnoredOrEquivalent));
              return;
            }
          }
        }
      }
    }

    
    @Override
    protected Object doGetValue(IOEPEContext context, MobileArchivedPluginsNode object)
    {
      // This reads straight through to the parent archive, so the value is the archive's list at
      // call time.
      return object.getPlugins();
    }


    // The property is read-only, so setting is refused outright; a plugin's ignore state is
    // changed through the commands that createPluginCommands builds.
    @Override
    protected void doSetValue(
      IContextCommand command,
      MobileArchivedPluginsNode object,
      Object value) throws Exception
    {
      throw new UnsupportedOperationException();
    }     
  };

  /**
   * List of object properties
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = 
    Collections.unmodifiableList(Arrays.asList(
      new IObjectProperty[]{PROPERTY_PLUGINS}));
  
  
  
  
  /**
   * Holds up to three commands built by createPluginCommands, and any of them may be null. The
   * group owns them: dispose disposes each non-null command and clears its field, so a second
   * dispose does nothing and the getters then return null.
   */
  public static class PluginCommandGroup implements IDisposable
  {
    private ImportExternalPluginCommand importPluginCommand;
    private ICommand ignorePluginsCommand;
    private ICommand dontIgnorePluginsCommand;
    
    
    PluginCommandGroup(
      ImportExternalPluginCommand importPluginCommand,
      ICommand ignorePluginCommand,
      ICommand dontIgnorePluginCommand)
    {
      this.importPluginCommand = importPluginCommand;
      this.ignorePluginsCommand = ignorePluginCommand;
      this.dontIgnorePluginsCommand = dontIgnorePluginCommand;
    }

    
    public void dispose()
    {
      if (importPluginCommand != null)
      {
        importPluginCommand.dispose();
        importPluginCommand = null;
      }
      
      if (ignorePluginsCommand != null)
      {
        ignorePluginsCommand.dispose();
        ignorePluginsCommand = null;
      }

      if (dontIgnorePluginsCommand != null)
      {
        dontIgnorePluginsCommand.dispose();
        dontIgnorePluginsCommand = null;
      }
    }
    
    
    public ImportExternalPluginCommand getImportPluginCommand()
    {
      return importPluginCommand;
    }
    
    
    public ICommand getIgnorePluginsCommand()
    {
      return ignorePluginsCommand;
    }
    
    
    public ICommand getDontIgnorePluginsCommand()
    {
      return dontIgnorePluginsCommand;
    }
  }
  
  
  /**
   * Returns null when the node is disposed, the selection is null or empty, the parent context is
   * null, the category map is empty, or no command turned out executable. Ignored plugins in the
   * selection feed the un-ignore command; the others feed the import and ignore commands.
   */
  public final static PluginCommandGroup createPluginCommands(
    MobileArchivedPluginsNode pluginsNode,
    Collection<? extends IMobileArchivedPluginDescription> plugins)
  {
    if (DTRTObjectUtil.isNotDisposed(pluginsNode) &&
        plugins != null && !plugins.isEmpty())
    {
      IMobileObjectContext context = pluginsNode.getParent().getContext();
      
      if (context != null)
      {
        Map<? extends PluginCategory, ? extends Collection<? extends IMobileArchivedPluginDescription>> pluginsMap = 
          pluginsNode.getPluginMap();
        
        if (!pluginsMap.isEmpty())
        {
          // Each candidate is tested by installing it as the context's execute command and asking
          // canExecute. So the command in place before the loop is saved here and put back after
          // the loop, before any result is returned.
          ICommand prevCommand = context.getExecuteCommand();
          ImportExternalPluginCommand importPluginCommand = null;
          ICommand ignorePluginCommand = null;
          ICommand dontIgnorePluginCommand = null;
          
          // Once canImport turns false it stays false for the rest of the loop and clears
          // importPluginCommand. An import command therefore survives only if every non-ignored
          // plugin is in TO_IMPORT and its created command can execute, and only the first
          // plugin's command is kept. Example: A and B both in TO_IMPORT gives A's command; A in
          // TO_IMPORT with B in EQUIVALENT gives none.
          boolean canImport = true;
          
          for (IMobileArchivedPluginDescription plugin: plugins)
          {
            if (!plugin.isIgnored())
            {
              boolean customArchive = false;
              if (canImport)
              {
                canImport = PluginCategory.TO_IMPORT.appliesTo(pluginsMap, plugin);
                
                if (canImport)
                {
                  // compute command to import plugin
                  ImportExternalPluginCommand importPlugin = 
                    context.createCommand(ImportExternalPluginCommand.class);
                  
                  if (importPlugin != null)
                  {
                    importPlugin.setPlugin(plugin);
                    // The shell comes from the active workbench window, which the workbench
                    // reports only on the UI thread, so this path expects to run there.
                    importPlugin.setShell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
  
                    canImport = 
                      DTRTUtil.canPerformOperation(context.setExecuteCommand(importPlugin).canExecute() );
                    
                    if (canImport)
                    {
                      if (importPluginCommand == null)
                      {
                        importPluginCommand = importPlugin;
                      }
                    }
                  }
                }
                
                if (!canImport)
                {
                  importPluginCommand = null;
                }
              }
  
              // Plugins in EQUIVALENT get no ignore command; every other non-ignored plugin,
              // TO_IMPORT ones included, can get one.
              if (!customArchive &&
                  !PluginCategory.EQUIVALENT.appliesTo(pluginsMap, plugin)) // associated plugins do not have 'mark as ignore'
              {
                // compute command to ignore plugin
                IgnorePluginCommand ignorePlugin =
                  context.createCommand(IgnorePluginCommand.class);
                
                if (ignorePlugin != null)
                {
                  ignorePlugin.setPlugin(plugin);
                  ignorePlugin.setPluginsNode(pluginsNode);
                  
                  boolean canIgnore = DTRTUtil.canPerformOperation(context.setExecuteCommand(ignorePlugin).canExecute()); 
                    
                  if (canIgnore)
                  {
                    // The first executable ignore command is kept alone. The second wraps both in
                    // a CompoundCommand labelled markPluginsAsIgnoredCommand, and later ones are
                    // appended. Example: A, B and C give A, then [A, B], then [A, B, C].
                    if (ignorePluginCommand == null)
                    {
                      ignorePluginCommand = ignorePlugin;
                    }
                    else
                    {
                      CompoundCommand compoundIgnore;
                      
                      if (ignorePluginCommand instanceof CompoundCommand)
                      {
                        compoundIgnore = (CompoundCommand)ignorePluginCommand;
                      }
                      else
                      {
                        compoundIgnore = new CompoundCommand(MobileMessages.markPluginsAsIgnoredCommand);
                        compoundIgnore.addCommand(ignorePluginCommand);
                        ignorePluginCommand = compoundIgnore;
                      }
                      
                      compoundIgnore.addCommand(ignorePlugin);
                    }
                  }
                }
              }
            }
            else // plugin must not be ignored anymore
            {
              // compute command to remove ignore status of plugin
              DontIgnorePluginCommand dontIgnore = 
                  context.createCommand(DontIgnorePluginCommand.class);

              if (dontIgnore != null)
              {
                dontIgnore.setPlugin(plugin);
                dontIgnore.setPluginsNode(pluginsNode);
                
                boolean canDontIgnore = DTRTUtil.canPerformOperation(context.setExecuteCommand(dontIgnore).canExecute());

                if (canDontIgnore)
                {
                  // Un-ignore commands are merged the same way, under the
                  // markPluginsAsNotIgnoredCommand label.
                  if (dontIgnorePluginCommand == null)
                  {
                    dontIgnorePluginCommand = dontIgnore;
                  }
                  else
                  {
                    CompoundCommand compoundDontIgnore;

                    if (dontIgnorePluginCommand instanceof CompoundCommand)
                    {
                      compoundDontIgnore = (CompoundCommand)dontIgnorePluginCommand;
                    }
                    else
                    {
                      compoundDontIgnore = new CompoundCommand(MobileMessages.markPluginsAsNotIgnoredCommand);
                      compoundDontIgnore.addCommand(dontIgnorePluginCommand);
                      dontIgnorePluginCommand = compoundDontIgnore;
                    }

                    compoundDontIgnore.addCommand(dontIgnore);
                  }
                }
              }
            }
          }
          
          // restore original execute command
          context.setExecuteCommand(prevCommand);
          
          // A group is created only when at least one of the three commands was built.
          if (importPluginCommand != null ||
              ignorePluginCommand != null ||
              dontIgnorePluginCommand != null)
          {
            return new PluginCommandGroup(importPluginCommand, ignorePluginCommand, dontIgnorePluginCommand);
          }
        }
      }
    }
    
    return null;
  }
  
  
  
  /**
   * Plugins parent feature archive object
   */
  private MobileFeatureArchive parent;
  
  /**
   * Map from plugin category to list of plugins contained in that category
   */
  private Map<PluginCategory, List<IMobileArchivedPluginDescription>> pluginsMap;
  
  /**
   * Context listener used to clear cached values upon any change 
   */
  private ExecutableContextAdapter contextListener;
  
  
  /**
   * Constructs a new plugins object
   * 
   * @param parent the parent of the new plugins object
   */
  MobileArchivedPluginsNode(MobileFeatureArchive parent)
  {
    // The node is package-private and gets its owning archive here, which supplies its plugins,
    // context and manager.
    this.parent = parent;
  }
  
  
  /**
   * The listener is only dropped from this field and is not removed from the context. It removes
   * itself at the next command or reset event, once it sees the node disposed. Clearing the cache
   * also makes getPluginMap return null from then on, because a disposed node is not rebuilt.
   */
  protected void doDispose()
  {
    parent = null;
    contextListener = null;
    
    clearCache();
    
    super.doDispose();
  }
  
  
  /**
   * Clears cached values so that they are re-evaluated
   */
  private void clearCache()
  {
    pluginsMap = null;
  }

  
  public List<? extends IObjectProperty> getObjectProperties()
  {
    return OBJECT_PROPERTIES;
  }

  
  public MobileFeatureArchive getParent()
  {
    return parent;
  }

  
  public BaseDescriptor getTypeDescriptor()
  {
    return TYPE_DESCRIPTOR;
  }

  
  public List<? extends IMobileChild> getChildren()
  {
    return Collections.emptyList();
  }

  
  public boolean mayHaveRepeatedDescendants()
  {
    return false;
  }

  
  public String getId()
  {
    return ID;
  }

  
  protected String doGetLabel()
  {
    return getTypeDescriptor().getLabel();
  }

  
  public IStructuredTypeChild.StructuredTypeChildKind getKind()
  {
    return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
  }

  
  protected boolean keepOrderInSiblings()
  {
    return true;
  }

  
  
  public List<? extends IMobileArchivedPluginDescription> getPlugins()
  {
    // This delegates to the parent, which is null after dispose, so it needs a live node.
    return parent.getPlugins();
  }
  
  
  /**
   * Computes the map from plugin category to corresponding plugins (if any)
   * 
   * @return map from plugin category to plugins in that category
   */
  public Map<PluginCategory, List<IMobileArchivedPluginDescription>> getPluginMap()
  {
    // The map is rebuilt only when the cache is empty and the node is live. The listener is
    // created and registered on the first build only, and each later command operation or reset
    // clears pluginsMap so the following call recomputes it.
    if (pluginsMap == null && !isDisposed())
    {
      pluginsMap = getPluginsMap(getPlugins());
      
      if (contextListener == null)
      {
        // The listener is prepended through a cast to OEPEContextImpl, so the parent's context
        // must be that implementation.
        contextListener = new ExecutableContextAdapter()
        {
          @Override
          public void handleCommandOperation(IOEPEExecutableContext context, ICommand command)
          {
            // Command operations are handled exactly as resets: both just invalidate the cache.
            handleReset(context);
          }
  
          @Override
          public void handleReset(IOEPEContext context)
          {
            MobileArchivedPluginsNode.this.clearCache();
            
            if (MobileArchivedPluginsNode.this.isDisposed())
            {
              context.removeListener(this);
            }
          }      
        };
        
        ((OEPEContextImpl)getParent().getContext()).prependContextListener(contextListener);
      }
    }
    
    return pluginsMap;
  }
  
  
  /**
   * Computes and returns the map from plugin categories to plugins in that category
   * 
   * @param plugins the source list of plugins from which the map is built
   * @return map from plugin categories to plugins in that category
   */
  private Map<PluginCategory, List<IMobileArchivedPluginDescription>> getPluginsMap(
    Collection<? extends IMobileArchivedPluginDescription> plugins)
  {
    // Returns an empty immutable map when there are no plugins or the archive has no manager.
    // Otherwise each plugin lands in exactly one category, and categories that receive none are
    // absent from the map.
    if (plugins != null && !plugins.isEmpty())
    {
      MobileFeatureArchive featureArchive = getParent();
      
      IDTRTManager manager = featureArchive.getManager();
      
      if (manager != null)
      {
        Map<PluginCategory, List<IMobileArchivedPluginDescription>> map = 
          new EnumMap<PluginCategory, List<IMobileArchivedPluginDescription>>(PluginCategory.class);
       
        Collection<? extends MobilePlugin<? extends IPlugin>> allPlugins = 
          MobilePluginUtil.getAllPlugins(featureArchive.getContext());
        
        for (IMobileArchivedPluginDescription iPlugin: plugins)
        {
          // Each description is cast to MobileArchivedPluginDescription, so the archive's list
          // must hold only that class. Its equivalent plugin is reset first, so a match from an
          // earlier build does not linger once the plugin is ignored or unmatched.
          MobileArchivedPluginDescription plugin = (MobileArchivedPluginDescription)iPlugin;
          plugin.setEquivalentPlugin(null);
          
          // Ignored status takes precedence: an ignored plugin goes to IGNORED even if the
          // application defines a plugin with the same id.
          if (plugin.isIgnored())
          {
            putPlugin(map, PluginCategory.IGNORED, plugin);
          }
          else 
          {
            MobilePlugin<? extends IPlugin> equivalentPlugin = getEquivalentPlugin(allPlugins, iPlugin);
            
            if (equivalentPlugin != null)
            {
              plugin.setEquivalentPlugin(equivalentPlugin);
              putPlugin(map, PluginCategory.EQUIVALENT, plugin);
            }
            else
            {
              putPlugin(map, PluginCategory.TO_IMPORT, plugin);
            }
          }
        }
        
        // Each category list and the map itself are wrapped unmodifiable, so callers such as
        // createPluginCommands cannot alter the cached categories.
        if (!map.isEmpty())
        {
          // first make all values inside the map unmodifiable
          for (Map.Entry<PluginCategory, List<IMobileArchivedPluginDescription>> entry: map.entrySet())
          {
            entry.setValue(Collections.unmodifiableList(entry.getValue()));
          }
          
          // then return the unmodifiable map
          return Collections.unmodifiableMap(map);
        }
      }
    }
    
    return Collections.emptyMap();
  }
  
  
  /**
   * Gets the plugin in the collection of all defined mobile plugins
   * for an application that is equivalent to the given plugin
   * description element
   * 
   * @param allPlugins collections of all defined mobile plugins in an application
   * @param pluginDescription plugin description element to be filtered
   * @return
   * a mobile plugin from the collection of plugins that is equivalent to the
   * given plugin description element, if any is found; null otherwise
   */
  private MobilePlugin<? extends IPlugin> getEquivalentPlugin(
    Collection<? extends MobilePlugin<? extends IPlugin>> allPlugins,
    IMobileArchivedPluginDescription pluginDescription)
  {
    // A linear scan returns the first application plugin whose decorated object's id equals the
    // description's id. A description with a null id never matches, and a plugin without a
    // decorated object is skipped.
    for (MobilePlugin<? extends IPlugin> plugin: allPlugins)
    {
      IPlugin iPlugin = plugin.getDecoratedObject();
      
      if (iPlugin != null && 
          pluginDescription != null && 
          pluginDescription.getPluginId() != null && 
          pluginDescription.getPluginId().equals(iPlugin.getPluginId()))
      {
        return plugin;
      }
    }
    
    // plugin not found
    return null;
  }
  
  
  /**
   * Adds plugin to its corresponding category
   * 
   * @param map map from plugin categories to plugins in that category
   * @param pluginCategory current plugin category
   * @param plugin plugin description that belongs to the given category
   */
  private void putPlugin(
    Map<PluginCategory, List<IMobileArchivedPluginDescription>> map,
    PluginCategory pluginCategory,
    IMobileArchivedPluginDescription plugin)
  {
    // Category lists are created on first use, so a category appears in the map only once it holds
    // a plugin. The LinkedList keeps plugins in the order they came from the archive.
    List<IMobileArchivedPluginDescription> plugins = map.get(pluginCategory);
    
    if (plugins == null)
    {
      plugins = new LinkedList<IMobileArchivedPluginDescription>();
      
      map.put(pluginCategory, plugins);
    }
    
    plugins.add(plugin);
  }
}
