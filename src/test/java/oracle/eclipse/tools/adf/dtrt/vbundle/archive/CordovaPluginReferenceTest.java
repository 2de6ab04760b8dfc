/*
 * Tests the Cordova plug-in commands of a mobile application context: referencing and
 * unreferencing an external plug-in, creating, importing and deleting external plug-ins, loading
 * plug-in information from a folder, and referencing core plug-ins. Each JUnit method passes the
 * name of a public static method to Host.run, and that static method holds the checks. A check
 * usually follows the same steps: application() writes metadata declaring ext1, plugin(project,
 * ...) writes cordova/<name>/plugin.xml folders, and a context is opened. Commands are then set
 * with setExecuteCommand and executed, the context is saved and then disposed in a finally block.
 * Results are checked by reading the metadata file or by reopening a fresh context on the saved
 * project.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToMobilePluginCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.maf.CoreCordovaPluginRegistryExtMgr;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform;
import oracle.eclipse.tools.adf.dtrt.maf.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.maf.ICoreCordovaPluginRegistry;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.ExternalCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddPluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IRemovePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.LoadMobilePluginInfoCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.internal.registry.ExtensionRegistry;
import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * Cordova plug-in references of the application: an external plug-in declared in the application
 * metadata is referenced, and the reference removed, through the context commands.
 */
public class CordovaPluginReferenceTest
{
  /**
   * Project-relative path of the application metadata; application() writes it and read() returns
   * its saved content.
   */
  private static final String METADATA = "adf/META-INF/oepe-maf-application.xml";

  @Test
  public void externalPluginReferenceIsAddedAndRemoved() throws Throwable
  {
    // The string names the static method below that carries this test's checks.
    Host.run(CordovaPluginReferenceTest.class, "addAndRemove");
  }

  @Test
  public void referenceRulesAndRefusals() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "rules");
  }

  @Test
  public void externalPluginsAreCreatedWithUniqueIdsFoundAndUndone() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "createExternalPlugins");
  }

  /**
   * Builds an external Cordova plug-in creation with the given id and makes it the context's
   * execute command without running it. Callers either inspect canExecute() on the returned
   * command or run it through context.execute(null).
   */
  private static ICreateObjectCommand create(IMobileApplicationContext context, String id)
  {
    ICreateObjectCommand create = context.createCommand(ICreateObjectCommand.class);
    create.setType(MobilePluginType.EXTERNAL_CORDOVA_PLUGIN).setObjectId(id);
    context.setExecuteCommand(create);
    return create;
  }

  /**
   * ext1 already exists in the metadata from application(), so creating it again is refused, while
   * ext2 and ext3 are created. Undoing the most recent command drops ext3 only, and both the saved
   * file and a reopened context must show [ext1, ext2].
   */
  public static void createExternalPlugins() throws Exception
  {
    IProject project = application("extplugins");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      // canExecute() may return a nested status; getLeafStatus reaches the status whose message
      // carries the duplicate id.
      assertEquals(NLS.bind(MobileMessages.nonUniqueId, "ext1"), DTRTUtil.getLeafStatus(create(context, "ext1").canExecute()).getMessage());
      for (String id : List.of("ext2", "ext3"))
      {
        create(context, id);
        context.execute(null);
      }
      assertEquals("[ext1, ext2, ext3]", FeatureArchiveTest.ids(context.getMobileExternalPlugins()));
      IMobileExternalPlugin third = context.getMobileExternalPlugins().get(2);
      // Lookup by URI must return the very instance held in the plug-in list.
      assertSame(third, context.find(third.getURI()));

      // The most recent command is the creation of ext3, the last one executed in the loop.
      context.getMostRecentCommand().undo(null);
      assertEquals("[ext1, ext2]", FeatureArchiveTest.ids(context.getMobileExternalPlugins()));
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // Read after dispose, so this is what save wrote to disk, not in-memory state.
    String saved = read(project);
    assertTrue(saved, saved.contains("id=\"ext2\"") && !saved.contains("ext3"));
    context = FeatureArchiveTest.context(project);
    assertEquals("[ext1, ext2]", FeatureArchiveTest.ids(context.getMobileExternalPlugins()));
    context.dispose();
  }

  @Test
  public void externalPluginsAreCreatedAndImportedOnAnApplicationWithoutMetadata() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "newApplicationPlugins");
  }

  /**
   * The project gets no metadata file because application() is not called. Creating ext1 and ext2
   * and importing the camera folder must write a new metadata file. On reopening, the first two
   * ids are fixed and the imported third plug-in's id is left unchecked.
   */
  public static void newApplicationPlugins() throws Exception
  {
    IProject project = FeatureArchiveTest.assembly("newplugins");
    plugin(project, "camera", "<platform name=\"ios\"/>");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      for (String id : List.of("ext1", "ext2"))
      {
        create(context, id);
        context.execute(null);
      }
      // The import targets the mobile plug-ins list with the folder URI; the command is set and
      // executed in one chain.
      context.setExecuteCommand(context.createCommand(IURIToMobilePluginCommand.class).setTarget(IMobileApplicationContext.MOBILE_PLUGINS)
        .setURI(FeatureArchiveTest.uri(project.getFolder("cordova/camera")))).execute(null);
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // org.x.camera comes from the id that plugin() wrote into cordova/camera/plugin.xml, so its
    // presence shows the import read the folder.
    assertTrue(read(project), read(project).contains("pluginId=\"org.x.camera\""));
    context = FeatureArchiveTest.context(project);
    String ids = FeatureArchiveTest.ids(context.getMobileExternalPlugins());
    assertTrue(ids, ids.startsWith("[ext1, ext2, ") && context.getMobileExternalPlugins().size() == 3);
    context.dispose();
  }

  /**
   * Sets the plug-in's location to its folder under cordova/, as the user does in its editor.
   */
  private static URI locate(IMobileApplicationContext context, IProject project, IMobileExternalPlugin plugin) throws Exception
  {
    // The folder is cordova/<plug-in id>, so the id must match a folder written by plugin(). The
    // URI is converted to the property's value form before it is set.
    URI uri = FeatureArchiveTest.uri(project.getFolder("cordova/" + plugin.getId()));
    context.setExecuteCommand(context.createCommand(ISetCommand.class).setObject(plugin).setProperty(ExternalCordovaPlugin.PROPERTY_URI)
      .setValue(ObjectPropertyUtil.toValue(context, plugin, ExternalCordovaPlugin.PROPERTY_URI, uri))).execute(null);
    return uri;
  }

  @Test
  public void loadPluginInfoWarnsOfAGainedPlatformOnly() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "loadPluginInfo");
  }

  /**
   * In the metadata, ext1 supports Android and Windows; its folder says the same, and ext2's
   * folder says Android only. After loading and saving, validation finds no change ("0[]", OK
   * severity with no flagged children). The folders are then rewritten so that ext1 gains iOS and
   * ext2 gains Windows, and each must yield exactly one warning naming only the platform that was
   * gained.
   */
  public static void loadPluginInfo() throws Exception
  {
    IProject project = application("loadinfo");
    plugin(project, "ext1", "<platform name=\"android\"/><platform name=\"windows\"/>");
    plugin(project, "ext2", "<platform name=\"android\"/>");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      create(context, "ext2");
      context.execute(null);
      for (IMobileExternalPlugin plugin : context.getMobileExternalPlugins())
      {
        // the user sets the plug-in's location, and the editor's URI field loads its information
        URI uri = locate(context, project, plugin);
        // Loads the folder's information into the plug-in, using the URI just set by locate().
        context.setExecuteCommand(context.createCommand(LoadMobilePluginInfoCommand.class).setMobilePlugin((ExternalCordovaPlugin)plugin)
          .setMobilePluginURI(uri)).execute(null);
      }
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    assertEquals(List.of("0[]", "0[]"), validatePluginInfo(project));
    plugin(project, "ext1", "<platform name=\"android\"/><platform name=\"ios\"/><platform name=\"windows\"/>");
    plugin(project, "ext2", "<platform name=\"android\"/><platform name=\"windows\"/>");
    // Each string is built like validatePluginInfo's output: the severity number, then the
    // bracketed messages. The bound arguments are the old and the new support flags, false then
    // true.
    assertEquals(List.of(IStatus.WARNING + "[" + NLS.bind(MobileMessages.pluginValidationIOSSupportHasChanged, false, true) + "]",
      IStatus.WARNING + "[" + NLS.bind(MobileMessages.pluginValidationWindowsSupportHasChanged, false, true) + "]"), validatePluginInfo(project));
  }

  @Test
  public void eachLoadOfPluginInfoKeepsItsOwnValidation() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "loadPluginInfoTwice");
  }

  /**
   * ext1's folder adds iOS to what the metadata declares, so its load records an iOS validation
   * status. Disposing the second load (ext2's) must leave the first load's status intact.
   */
  public static void loadPluginInfoTwice() throws Exception
  {
    IProject project = application("loadtwice");
    plugin(project, "ext1", "<platform name=\"android\"/><platform name=\"ios\"/><platform name=\"windows\"/>");
    plugin(project, "ext2", "<platform name=\"android\"/>");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      create(context, "ext2");
      context.execute(null);
      List<LoadMobilePluginInfoCommand> loads = new ArrayList<LoadMobilePluginInfoCommand>();
      for (IMobileExternalPlugin each : context.getMobileExternalPlugins())
      {
        // the user sets each plug-in's location and clicks "Load Plugin Info": a check, then the load
        ExternalCordovaPlugin plugin = (ExternalCordovaPlugin)each;
        locate(context, project, plugin);
        // The returned status is dropped.
        LoadMobilePluginInfoCommand.validatePluginInfo(project, plugin.getPluginURI(), plugin.getCurrentPluginInformation());
        loads.add(context.createCommand(LoadMobilePluginInfoCommand.class).setMobilePlugin(plugin).setMobilePluginURI(plugin.getPluginURI()));
        // The last element is the load command just added for this plug-in.
        context.setExecuteCommand(loads.get(loads.size() - 1)).execute(null);
      }
      // Index 1 is ext2's load, because plug-ins are iterated in list order with ext1 first.
      loads.get(1).dispose();
      // the first load still tells that ext1 gained iOS
      assertEquals(NLS.bind(MobileMessages.pluginValidationIOSSupportHasChanged, false, true),
        loads.get(0).getValidationStatus().get(ExternalCordovaPlugin.PROPERTY_IOS_SUPPORTED).getMessage());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void loadedPluginInfoIsRedoneBesideAPluginWithoutLocation() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "redoLoadPluginInfo");
  }

  /**
   * Only ext2 has a folder. Its information is loaded, undone and redone next to ext1, which keeps
   * no location.
   */
  public static void redoLoadPluginInfo() throws Exception
  {
    IProject project = application("redoinfo");
    plugin(project, "ext2", "<platform name=\"ios\"/>");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      // ext1 has no location; ext2 gets one and its information is loaded, undone and redone
      create(context, "ext2");
      context.execute(null);
      // Index 1 is ext2, since ext1 from the metadata comes first.
      ExternalCordovaPlugin plugin = (ExternalCordovaPlugin)context.getMobileExternalPlugins().get(1);
      URI uri = locate(context, project, plugin);
      context.setExecuteCommand(context.createCommand(LoadMobilePluginInfoCommand.class).setMobilePlugin(plugin).setMobilePluginURI(uri)).execute(null);
      // The load is the most recent command because locate()'s property set ran before it.
      ICommand load = context.getMostRecentCommand();
      load.undo(null);
      load.redo(null);
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    // The closing quote keeps ext1's pluginId "org.x.ext" from matching. The folder's id can only
    // reach the file if the redone load applied it, since creation set only the type and id.
    assertTrue(read(project), read(project).contains("pluginId=\"org.x.ext2\""));
  }

  /** "Load Plugin Info" of each saved external plug-in: its severity and the messages of what changed. */
  private static List<String> validatePluginInfo(IProject project) throws Exception
  {
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      return context.getMobileExternalPlugins().stream().map(plugin -> (ExternalCordovaPlugin)plugin)
        .map(plugin -> LoadMobilePluginInfoCommand.validatePluginInfo(project, plugin.getPluginURI(), plugin.getCurrentPluginInformation()))
        .map(status -> status.getSeverity() + Stream.of(status.getChildren()).filter(child -> !child.isOK()).map(IStatus::getMessage).toList().toString())
        .toList();
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void externalPluginsAreDeletedWithTheirReferenceAndUndone() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "deletePlugins");
  }

  /**
   * ext1 is referenced by the application and ext2 is created unreferenced, then both are deleted
   * through the progress dialog while a queued runnable answers Yes to any question. Undoing the
   * deletions must restore both plug-ins and the single reference.
   */
  public static void deletePlugins() throws Exception
  {
    IProject project = application("deleteplugins");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    try
    {
      context.setExecuteCommand(context.createCommand(IAddPluginReferenceCommand.class)
        .setObject(MobilePluginUtil.getApplicationPluginReferences(context)).setPlugin(plugin(context))).execute(null);
      create(context, "ext2");
      context.execute(null);
      List<ICommand> deletes = new ArrayList<ICommand>();
      List<String> asked = new ArrayList<String>();
      // A copy is iterated because each deletion removes from the live list.
      for (IMobileExternalPlugin plugin : List.copyOf(context.getMobileExternalPlugins()))
      {
        // the user answers Yes when asked whether the application's reference goes too
        display.asyncExec(() -> Stream.of(display.getShells()).filter(open -> open.getData() instanceof MessageDialog)
          .forEach(open -> {
            asked.add(open.getText());
            yes(open);
          }));
        context.setExecuteCommand(context.createCommand(IDeleteObjectCommand.class).setObject(plugin));
        // The delete runs with a progress dialog on the test shell; true reports that it went
        // through.
        assertTrue(DTRTUIUtil.executeWithProgressMonitorDialog(shell, context));
        // Inserting at the front makes the later undo loop run newest first, in reverse of
        // execution.
        deletes.add(0, context.getMostRecentCommand());
      }
      // only the referenced plug-in asks
      assertEquals(List.of(MobileMessages.deleteAllPluginReferencesDialogTitle), asked);
      context.save(null);
      // "ext" covers both ids and the pluginId org.x.ext, so any leftover plug-in or reference
      // would fail.
      assertFalse(read(project), read(project).contains("ext"));
      // A second context reads the saved file while the first stays open for the undos.
      IMobileApplicationContext saved = FeatureArchiveTest.context(project);
      assertEquals("[]", FeatureArchiveTest.ids(saved.getMobileExternalPlugins()));
      saved.dispose();

      for (ICommand delete : deletes)
        delete.undo(null);
      context.save(null);
    }
    finally
    {
      shell.dispose();
      context.dispose();
    }
    context = FeatureArchiveTest.context(project);
    assertEquals("[ext1, ext2]", FeatureArchiveTest.ids(context.getMobileExternalPlugins()));
    assertEquals(1, MobilePluginUtil.getApplicationPluginReferences(context).getPluginReferenceValues().size());
    context.dispose();
  }

  @Test
  public void closingTheReferenceQuestionCancelsTheDeletion() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "deleteQuestionClosed");
  }

  /**
   * The reference question is closed rather than answered. The whole deletion must report false,
   * and after saving the plug-in and its reference both remain.
   */
  public static void deleteQuestionClosed() throws Exception
  {
    IProject project = application("deleteclosed");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    try
    {
      context.setExecuteCommand(context.createCommand(IAddPluginReferenceCommand.class)
        .setObject(MobilePluginUtil.getApplicationPluginReferences(context)).setPlugin(plugin(context))).execute(null);
      // the user closes the question whether the application's reference goes too, as Escape does
      display.asyncExec(() -> Stream.of(display.getShells()).filter(open -> open.getData() instanceof MessageDialog).forEach(Shell::close));
      // plugin(context) still finds exactly one plug-in, ext1, because nothing has been created
      // here.
      context.setExecuteCommand(context.createCommand(IDeleteObjectCommand.class).setObject(plugin(context)));
      assertFalse(DTRTUIUtil.executeWithProgressMonitorDialog(shell, context));
      context.save(null);
    }
    finally
    {
      shell.dispose();
      context.dispose();
    }
    context = FeatureArchiveTest.context(project);
    assertEquals("[ext1]", FeatureArchiveTest.ids(context.getMobileExternalPlugins()));
    assertEquals(1, MobilePluginUtil.getApplicationPluginReferences(context).getPluginReferenceValues().size());
    context.dispose();
  }

  @Test
  public void cordovaPluginFoldersAreImportedOnceWithTheirMetadata() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "importFolders");
  }

  /**
   * Imports two folders into an application that already has ext1, checking that each import can
   * execute first. After reopening, each plug-in's decorated metadata must hold the pluginId,
   * name, version and platform flags read from its plugin.xml.
   */
  public static void importFolders() throws Exception
  {
    IProject project = application("importplugins");
    plugin(project, "camera", "<platform name=\"android\"/><platform name=\"ios\"/>");
    plugin(project, "geo", "<platform name=\"windows\"/>");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      for (String folder : List.of("camera", "geo"))
      {
        IStatus status = context.setExecuteCommand(context.createCommand(IURIToMobilePluginCommand.class)
          .setTarget(IMobileApplicationContext.MOBILE_PLUGINS).setURI(FeatureArchiveTest.uri(project.getFolder("cordova/" + folder)))).canExecute();
        assertTrue(status.toString(), status.isOK());
        context.execute(null);
      }
      assertEquals(3, context.getMobileExternalPlugins().size());
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    context = FeatureArchiveTest.context(project);
    try
    {
      List<String> plugins = context.getMobileExternalPlugins().stream().map(plugin -> (ICordovaPlugin)((MobilePlugin<?>)plugin).getDecoratedObject())
        .map(plugin -> plugin.getPluginId() + " " + plugin.getName() + " " + plugin.getVersion() + " " + plugin.isSupportsAndroid() + plugin.isSupportsIOS() + plugin.isSupportsWindows())
        .toList();
      // Worked example: "camera" yields id org.x.camera, name "camera plug-in" and version
      // 2.camera.0 from plugin()'s template. Its platform elements give Android and iOS, but not
      // Windows.
      assertEquals(List.of("org.x.ext Ext 1.0 truefalsetrue", "org.x.camera camera plug-in 2.camera.0 truetruefalse", "org.x.geo geo plug-in 2.geo.0 falsefalsetrue"), plugins);
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void corePluginReferencesAreEnabledOnThePlatformsAskedFor() throws Throwable
  {
    Host.run(CordovaPluginReferenceTest.class, "corePluginReferences");
  }

  /** A core plug-in registry of a runtime version no other test uses, as a runtime bundle contributes it. */
  public static class CoreRegistry implements ICoreCordovaPluginRegistry
  {
    public List<? extends ICoreCordovaPlugin> getPlugins()
    {
      return Stream.of("Camera", "Contacts").map(name -> (ICoreCordovaPlugin)Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { ICoreCordovaPlugin.class }, (proxy, method, args) -> method.getName().equals("getEnabledByDefault") ? false
          : method.getName().equals("getName") ? name : "core." + name.toLowerCase())).toList();
    }

    public Map<String, Set<String>> getDeviceFeaturePluginIdMap()
    {
      return Map.of();
    }
  }

  /**
   * Contributes CoreRegistry to the registry extension point for runtime versions from 9.0.0
   * inclusive to 9.1.0 exclusive, using the registry's temporary user token. The .oepe file then
   * sets the project's runtime to 9.0.0, inside that range.
   */
  public static void corePluginReferences() throws Exception
  {
    IExtensionRegistry registry = RegistryFactory.getRegistry();
    registry.addContribution(new ByteArrayInputStream(("<plugin><extension point=\"" + CoreCordovaPluginRegistryExtMgr.EXTENSION_POINT_ID
      + "\"><registry class=\"" + CoreRegistry.class.getName() + "\" versions=\"[9.0.0,9.1.0)\"/></extension></plugin>").getBytes(StandardCharsets.UTF_8)),
      ContributorFactoryOSGi.createContributor(DTRTvBundle.getBundle()), false, null, null, ((ExtensionRegistry)registry).getTemporaryUserToken());
    IProject project = application("coreplugins");
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\" mobileRuntimeVersion=\"9.0.0\"/>");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      MobileObjectPluginReferences references = MobilePluginUtil.getApplicationPluginReferences(context);
      for (int i = 0; i < 2; i++)
      {
        IAddPluginReferenceCommand add = context.createCommand(IAddPluginReferenceCommand.class);
        // The first core plug-in asks for iOS and Android, and the second passes null. After
        // saving, null comes back as all three platforms.
        add.setObject(references).setPlugin(context.getMobileCorePlugins().get(i)).setEnabledPlatforms(i == 0 ? EnumSet.of(Platform.IOS, Platform.ANDROID) : null);
        context.setExecuteCommand(add).execute(null);
      }
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    context = FeatureArchiveTest.context(project);
    try
    {
      List<MobilePluginReferenceValue> values = MobilePluginUtil.getApplicationPluginReferences(context).getPluginReferenceValues();
      assertEquals(EnumSet.of(Platform.IOS, Platform.ANDROID), MobilePluginUtil.getEnabledPlatforms(values.get(0)));
      assertEquals(EnumSet.of(Platform.IOS, Platform.ANDROID, Platform.WINDOWS), MobilePluginUtil.getEnabledPlatforms(values.get(1)));
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * Referencing ext1 with no platforms asked copies its support flags into the saved reference:
   * Android and Windows on, iOS off. Removing that single reference must then leave no reference
   * element in the file.
   */
  public static void addAndRemove() throws Exception
  {
    IProject project = application("plugin");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      MobileObjectPluginReferences references = MobilePluginUtil.getApplicationPluginReferences(context);
      IAddPluginReferenceCommand add = context.createCommand(IAddPluginReferenceCommand.class);
      add.setObject(references).setPlugin(plugin(context));
      context.setExecuteCommand(add).execute(null);
      context.save(null);
      assertTrue(read(project), read(project).contains(
        "<omc:pluginReference enabledAndroid=\"true\" enabledIOS=\"false\" enabledWindows=\"true\" id=\"ext1\" pluginId=\"org.x.ext\" version=\"1.0\"/>"));
      assertEquals(1, references.getPluginReferenceValues().size());

      IRemovePluginReferenceCommand remove = context.createCommand(IRemovePluginReferenceCommand.class);
      remove.setObject(references).setPluginReference(references.getPluginReferenceValues().get(0));
      context.setExecuteCommand(remove).execute(null);
      context.save(null);
      // The trailing space matches only a reference element with attributes, not any other name
      // that starts with pluginReference.
      assertFalse(read(project), read(project).contains("pluginReference "));
      assertTrue(references.getPluginReferenceValues().isEmpty());
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * The enabled platforms are the ones asked for that the plug-in also supports. A second
   * reference to the same plug-in, a non-plug-in object, and a remove with no reference chosen
   * must all be refused. Undoing the first add directly must then empty the references again.
   */
  public static void rules() throws Exception
  {
    IProject project = application("pluginrules");
    IMobileApplicationContext context = FeatureArchiveTest.context(project);
    try
    {
      MobileObjectPluginReferences references = MobilePluginUtil.getApplicationPluginReferences(context);
      // a platform is enabled when the plug-in supports it and it is asked for
      IAddPluginReferenceCommand add = context.createCommand(IAddPluginReferenceCommand.class);
      add.setObject(references).setPlugin(plugin(context)).setEnabledPlatforms(EnumSet.of(Platform.IOS, Platform.WINDOWS));
      context.setExecuteCommand(add).execute(null);
      // iOS and Windows are asked for, but ext1 does not support iOS, so only Windows remains.
      assertEquals(EnumSet.of(Platform.WINDOWS), MobilePluginUtil.getEnabledPlatforms(references.getPluginReferenceValues().get(0)));

      IStatus twice = context.createCommand(IAddPluginReferenceCommand.class).setObject(references).setPlugin(plugin(context)).canExecute();
      assertEquals(NLS.bind(MobileMessages.pluginAlreadyReferenced, "Ext"), twice.getMessage());
      IStatus notAPlugin = context.createCommand(IAddPluginReferenceCommand.class).setObject(references)
        .setPlugin(context.getMobileApplication()).canExecute();
      assertEquals(NLS.bind(MobileMessages.invalidPluginReference, context.getMobileApplication()), notAPlugin.getMessage());
      IStatus nothingToRemove = context.createCommand(IRemovePluginReferenceCommand.class).setObject(references).canExecute();
      assertEquals(IStatus.ERROR, nothingToRemove.getSeverity());

      // undoing the addition takes the reference out of the metadata again
      add.undo(null);
      assertTrue(references.getPluginReferenceValues().isEmpty());
      context.save(null);
      assertFalse(read(project), read(project).contains("pluginReference "));
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * Walks the control tree depth-first and fires a Selection event on every button labelled Yes,
   * as a click would.
   */
  private static void yes(Composite composite)
  {
    for (Control child : composite.getChildren())
      if (child instanceof Button && IDialogConstants.YES_LABEL.equals(((Button)child).getText()))
        child.notifyListeners(SWT.Selection, null);
      else if (child instanceof Composite)
        yes((Composite)child);
  }

  /**
   * Fails unless exactly one external plug-in exists, so it can only be used before others are
   * created.
   */
  private static IMobileExternalPlugin plugin(IMobileApplicationContext context)
  {
    assertEquals(1, context.getMobileExternalPlugins().size());
    return context.getMobileExternalPlugins().get(0);
  }

  /**
   * Creates the assembly project and writes metadata with a single external plug-in, ext1
   * (pluginId org.x.ext), that supports Android and Windows but not iOS.
   */
  private static IProject application(String prefix) throws Exception
  {
    IProject project = FeatureArchiveTest.assembly(prefix);
    Workspace.write(project, METADATA, """
        <?xml version="1.0" encoding="UTF-8"?>
        <application xmlns="http://xmlns.oracle.com/oepe/maf/application">
          <plugins>
            <cordovaPlugins>
              <cordovaPlugin id="ext1" pluginId="org.x.ext" name="Ext" version="1.0"
                  supportsAndroid="true" supportsIOS="false" supportsWindows="true"/>
            </cordovaPlugins>
          </plugins>
        </application>
        """);
    return project;
  }

  /**
   * %1$s is the folder name, used in the id, the version and the display name; %2$s inserts the
   * raw platform elements. For example, "geo" gives id org.x.geo, version 2.geo.0 and name "geo
   * plug-in".
   */
  private static void plugin(IProject project, String name, String platforms) throws Exception
  {
    Workspace.write(project, "cordova/" + name + "/plugin.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <plugin xmlns="http://apache.org/cordova/ns/plugins/1.0" id="org.x.%1$s" version="2.%1$s.0">
          <name>%1$s plug-in</name>%2$s
        </plugin>
        """.formatted(name, platforms));
  }

  /**
   * Returns the metadata file's current content in the workspace, as last saved.
   */
  private static String read(IProject project) throws Exception
  {
    IFile file = project.getFile(METADATA);
    return Workspace.read(file);
  }
}
