/*
 * An undoable command adds a reference from a mobile object to a core or external Cordova plugin.
 * Callers set the plugin, and optionally the enabled platforms, before execution. assertExecution
 * checks that the plugin is a MobilePlugin of one of the two Cordova types and is not already
 * referenced; doExecute then dispatches on that type. Both paths build an EMF reference element,
 * attach it under the object's plugin references, and record a MobilePluginReferenceValue that
 * getAffectedPluginReference exposes. An external plugin held in a project may also add a mobile
 * assembly unit, and undo removes the value, the element and any such unit.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssemblyUnit;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IPluginReferences;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

public final class AddPluginReferenceCommand extends
    PluginReferenceCommand<IAddPluginReferenceCommand> implements
    IAddPluginReferenceCommand
{

    /**
     * Target plugin; execution casts it to MobilePlugin, so assertExecution must accept it first.
     */
    private IMobileObject                  plugin;
    /**
     * Stays null until execution creates it and is reset to null by undo, which is why assertUndo
     * treats null as "nothing to undo".
     */
    private MobilePluginReferenceValue     createdPluginReferenceValue;
    /**
     * Null means no restriction: an external reference enables every platform the plugin supports,
     * and a core reference keeps the factory's default flags.
     */
    private Set<ICordovaPlugin.Platform>   platforms;
    /**
     * Set only when an external plugin's container project was not yet listed by any assembly
     * unit; undo deletes it again.
     */
    private IMobileAssemblyUnit            addedAssemblyUnit;

    public AddPluginReferenceCommand(IOEPEExecutableContext context)
    {
        super(context);
    }

    @Override
    public void dispose()
    {
        // Fields are cleared before the superclass disposes, dropping the command's hold on model
        // objects.
        this.plugin = null;
        this.createdPluginReferenceValue = null;
        this.platforms = null;
        this.addedAssemblyUnit = null;
        super.dispose();
    }

    public String getLabel()
    {
        return MobileMessages.addPluginReference;
    }

    @Override
    public AddPluginReferenceCommand setPlugin(IMobileObject plugin)
    {
        checkExecuted();
        this.plugin = plugin;
        return this;
    }

    @Override
    public IMobileObject getPlugin()
    {
        return this.plugin;
    }

    @Override
    public AddPluginReferenceCommand setEnabledPlatforms(
        Set<Platform> platforms)
    {
        // The set is stored as given, so later changes the caller makes to it are seen when the
        // command executes.
        this.platforms = platforms;
        return this;
    }

    @Override
    public MobilePluginReferenceValue getAffectedPluginReference()
    {
        return this.createdPluginReferenceValue;
    }

    @Override
    public Set<Platform> getEnabledPlatforms()
    {
        return this.platforms;
    }

    @Override
    public AddPluginReferenceCommand clone()
    {
        // The copy carries the object, plugin and platforms but not the created value or added
        // unit, so it starts as a fresh, unexecuted command.
        return (AddPluginReferenceCommand) new AddPluginReferenceCommand(
            getCommandStack()).setObject(getObject()).setPlugin(getPlugin())
            .setEnabledPlatforms(getEnabledPlatforms());
    }

    @Override
    protected void assertExecution(MultiStatus multiStatus) throws Exception
    {
        super.assertExecution(multiStatus);

        // The casts on the following lines assume this check passed.
        DTRTUtil.assertTrue(getPlugin() instanceof MobilePlugin,
            NLS.bind(MobileMessages.invalidPluginReference, getPlugin()));
        MobilePluginType type = ((MobilePlugin<?>) getPlugin()).getPluginType();
        MobilePlugin<?> mobilePlugin = (MobilePlugin<?>) getPlugin();
        // Only these two types are accepted, matching the only two branches doExecute handles.
        DTRTUtil.assertTrue(
            type == MobilePluginType.CORE_CORDOVA_PLUGIN || type == MobilePluginType.EXTERNAL_CORDOVA_PLUGIN,
            NLS.bind(MobileMessages.invalidPluginReferenceType,
                type.getTypeDescriptor().getLabel()));

        MobileObjectPluginReferences mobileObjectPluginReferences = getMobileObjectPluginReferences();
        for (MobilePluginReferenceValue pluginReferenceValue : mobileObjectPluginReferences.getModifiablePluginReferenceValues())
        {
            // A duplicate is found by comparing the plugin's decorated object with each existing
            // value's plugin; values without a plugin are skipped, and a match fails with that
            // existing reference's label.
            if (pluginReferenceValue.getPlugin() != null && mobilePlugin.getDecoratedObject().equals(
                pluginReferenceValue.getPlugin()))
            {
                DTRTUtil.fail(NLS.bind(MobileMessages.pluginAlreadyReferenced,
                    pluginReferenceValue.getDescriptor().getLabel()));
            }
        }
    }

    /**
     * Builds an external Cordova reference and copies its identity and version fields from the
     * decorated plugin.
     */
    void addExternalPluginReference(MobilePlugin<?> mobilePlugin,
        Set<Platform> platforms, IProgressMonitor monitor)
    {
        ICordovaPluginReference pluginReference = IOEPEMafCommonFactory.eINSTANCE.createCordovaPluginReference();

        pluginReference.setId(((IPlugin) mobilePlugin.getDecoratedObject()).getId());
        // Each platform flag is true only if the plugin supports it and the platform set is null
        // or contains it. Example: a plugin supporting Android and iOS with platforms {IOS,
        // WINDOWS} gives Android false, iOS true and Windows false.
        pluginReference.setEnabledAndroid(((oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) mobilePlugin.getDecoratedObject()).isSupportsAndroid() && (platforms == null || platforms.contains(Platform.ANDROID)));
        pluginReference.setEnabledIOS(((oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) mobilePlugin.getDecoratedObject()).isSupportsIOS() && (platforms == null || platforms.contains(Platform.IOS)));
        pluginReference.setEnabledWindows(((oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin) mobilePlugin.getDecoratedObject()).isSupportsWindows() && (platforms == null || platforms.contains(Platform.WINDOWS)));
        pluginReference.setPluginId(((IPlugin) mobilePlugin.getDecoratedObject()).getPluginId());
        pluginReference.setVersion(((IPlugin) mobilePlugin.getDecoratedObject()).getVersion());

        MobileObjectPluginReferences mobileObjectPluginReferences = getMobileObjectPluginReferences();
        IPluginReferences pluginReferences = mobileObjectPluginReferences.getPluginReferences(true);
        ICordovaPluginReferences cordovaPluginReferences = pluginReferences.getCordovaPluginReferences();

        // The external reference list is created on first use and attached to the container before
        // the new element is added to it.
        if (cordovaPluginReferences == null)
        {
            cordovaPluginReferences = IOEPEMafCommonFactory.eINSTANCE.createCordovaPluginReferences();
            pluginReferences.setCordovaPluginReferences(cordovaPluginReferences);
        }
        cordovaPluginReferences.getPluginReference().add(pluginReference);

        // The wrapper value is registered only after the element is in the model, so undo can
        // delete the element through it.
        createPluginReferenceValue(mobileObjectPluginReferences,
            pluginReference, mobilePlugin);

        // Need to check if the mobile plugin is shared, in which case we will need
        // to add it as a shared project to the mobile assembly unit.
        IProject container = CordovaPluginUtil.getMobilePluginContainer(mobilePlugin);
        
        // A null container means the plugin has no project to share, so no assembly change is
        // made.
        if (container != null)
        {
            IDTRTManager manager = mobilePlugin.getManager();
            IMobileAssembly assembly = CordovaPluginUtil.getMobileAssembly(manager);
    
            if (assembly != null)
            {
                boolean newCordovareference = true;
                // Any unit already listing the container's project name suppresses the new unit,
                // so adding several plugins from one project yields only one unit.
                for (IMobileAssemblyUnit assemblyUnit : assembly.getAssemblyUnits())
                {
                    if (assemblyUnit.getProjects().contains(container.getName()))
                    {
                        newCordovareference = false;
                        break;
                    }
                }

                if (newCordovareference)
                {
                    addedAssemblyUnit = OEPEMetadataUtil.addAssemblyUnitForSharedProject(assembly, container);
                }
    
                return;
            }
        }
    }

    /**
     * Core references copy only the id, and their platform flags are only ever switched off, never
     * on.
     */
    void addCorePluginReference(MobilePlugin<?> mobilePlugin,
        Set<Platform> platforms, IProgressMonitor monitor)
    {
        ICoreCordovaPluginReference pluginReference = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReference();

        pluginReference.setId(((IPlugin) mobilePlugin.getDecoratedObject()).getId());

        MobileObjectPluginReferences mobileObjectPluginReferences = getMobileObjectPluginReferences();
        IPluginReferences pluginReferences = mobileObjectPluginReferences.getPluginReferences(true);
        ICoreCordovaPluginReferences cordovaPluginReferences = pluginReferences.getCoreCordovaPluginReferences();

        if (cordovaPluginReferences == null)
        {
            cordovaPluginReferences = IOEPEMafCommonFactory.eINSTANCE.createCoreCordovaPluginReferences();
            pluginReferences.setCoreCordovaPluginReferences(cordovaPluginReferences);
        }

        // With a null set the flags keep their defaults. Otherwise each platform missing from the
        // set is disabled: {ANDROID} sets iOS and Windows to false and leaves Android untouched.
        // Unlike the external path, the plugin's own support flags are not consulted.
        if (platforms != null)
        {
            if (!platforms.contains(Platform.ANDROID))
            {
                pluginReference.setEnabledAndroid(false);
            }
            if (!platforms.contains(Platform.IOS))
            {
                pluginReference.setEnabledIOS(false);
            }
            if (!platforms.contains(Platform.WINDOWS))
            {
                pluginReference.setEnabledWindows(false);
            }
        }
        cordovaPluginReferences.getPluginReference().add(pluginReference);

        createPluginReferenceValue(mobileObjectPluginReferences,
            pluginReference, mobilePlugin);
    }

    /**
     * Appends to the same modifiable list that assertExecution scans, so executing another add for
     * this plugin against this object then fails as a duplicate.
     */
    private void createPluginReferenceValue(
        MobileObjectPluginReferences mobileObjectPluginReferences,
        IPluginReference pluginReference, MobilePlugin<?> mobilePlugin)
    {

        this.createdPluginReferenceValue = new MobilePluginReferenceValue(
            mobileObjectPluginReferences, pluginReference, MobilePluginValue
                .getMobilePluginValue(mobilePlugin));
        this.getMobileObjectPluginReferences().getModifiablePluginReferenceValues().add(
            this.createdPluginReferenceValue);
    }

    @Override
    protected void doExecute(IProgressMonitor monitor) throws Exception
    {

        // Relies on assertExecution having accepted the plugin as a MobilePlugin.
        MobilePlugin<?> mobilePlugin = (MobilePlugin<?>) this.plugin;
        MobilePluginType type = mobilePlugin.getPluginType();

        // Any other type falls through both branches and adds nothing.
        if (type == MobilePluginType.CORE_CORDOVA_PLUGIN)
        {
            addCorePluginReference(mobilePlugin, this.platforms, monitor);
        }
        else if (type == MobilePluginType.EXTERNAL_CORDOVA_PLUGIN)
        {
            addExternalPluginReference(mobilePlugin, this.platforms, monitor);
        }
    }

    @Override
    protected void assertUndo(MultiStatus multiStatus) throws Exception
    {
        // Undo needs a value recorded by a prior execution and the references holder it was added
        // to.
        DTRTUtil.assertTrue(this.createdPluginReferenceValue != null,
            MobileMessages.cannotUndo);
        DTRTUtil.assertTrue(this.getMobileObjectPluginReferences() != null,
            MobileMessages.cannotUndo);
    }

    protected void doUndo(IProgressMonitor monitor) throws Exception
    {
        // The value is removed from the list first, then EcoreUtil.delete detaches the reference
        // element from the model; a reference list created during execution is left in place.
        this.getMobileObjectPluginReferences().getModifiablePluginReferenceValues().remove(
            this.createdPluginReferenceValue);
        EcoreUtil.delete(this.createdPluginReferenceValue.getPluginReference());
        // Clearing the value makes a second undo fail assertUndo rather than delete again.
        this.createdPluginReferenceValue = null;
        if (addedAssemblyUnit != null)
        {
            // Only the unit this command added is deleted, so units that already existed survive
            // undo.
            EcoreUtil.delete(addedAssemblyUnit);
            addedAssemblyUnit = null;
        }
    }
}
