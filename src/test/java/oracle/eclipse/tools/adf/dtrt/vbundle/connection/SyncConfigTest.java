/*
 * Each test runs its static method through Host.run: it builds a workspace project holding an
 * application descriptor and sync configuration files, opens a mobile application context on that
 * project, and drives ImportExternalServerGroupCommand through the context. A second sync
 * configuration in another folder is loaded through the manager only as a source of server groups,
 * and one of its groups is handed to the command. After execute, context.save writes the local
 * file, which is read back as text and checked by substring. The in-memory settings are checked
 * directly, and every context is disposed in a finally block.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oracle.xmlns.sync.syncconfig.FETCHPOLICY;
import com.oracle.xmlns.sync.syncconfig.MServerGroupType;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.syncconfig.ImportExternalServerGroupCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The sync configuration of an application: its policies are read from sync-config.xml, and the
 * application context imports the server groups of another sync configuration into it.
 */
public class SyncConfigTest
{
  /**
   * Application descriptor with only a root element; each test writes it before the context is
   * created.
   */
  static final String APPLICATION = """
      <?xml version="1.0" encoding="UTF-8"?>
      <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="com.example.shop" name="Shop" version="1.0"/>
      """;

  /**
   * Puts the given ServerGroup fragments after a default fetch-from-cache policy inside Policies;
   * an empty string would give a file with no server groups.
   */
  static String syncConfig(String groups)
  {
    return """
        <?xml version="1.0" encoding="UTF-8" ?>
        <Settings xmlns="http://xmlns.oracle.com/sync/config">
          <BaseUri>http://example.com/rest</BaseUri>
          <AppId>shop</AppId>
          <Policies>
            <DefaultPolicy>
              <FetchPolicy>FETCH_FROM_CACHE</FetchPolicy>
            </DefaultPolicy>
        """ + groups + """
          </Policies>
        </Settings>
        """;
  }

  /**
   * Server group with one policy that fetches from the service; the tests make variants of it by
   * replacing its path or its quoted id.
   */
  static final String ORDERS = """
      <ServerGroup id="orders" baseUri="http://example.com/orders">
        <Policy id="p1"><Path>/items</Path><FetchPolicy>FETCH_FROM_SERVICE</FetchPolicy></Policy>
      </ServerGroup>
      """;

  /**
   * Differs from ORDERS in id, path and fetch policy, so its text can be told apart in the saved
   * file.
   */
  static final String CATALOG = """
      <ServerGroup id="catalog" baseUri="http://example.com/catalog">
        <Policy id="p1"><Path>/products</Path><FetchPolicy>FETCH_WITH_REFRESH</FetchPolicy></Policy>
      </ServerGroup>
      """;

  @Test
  public void readsThePoliciesAndImportsAServerGroupThatIsSaved() throws Throwable
  {
    // The string matches the name of the static method below; only this text links the two.
    Host.run(SyncConfigTest.class, "readAndImport");
  }

  public static void readAndImport() throws Exception
  {
    IProject assembly = Workspace.createProject("sync");
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    IFile file = Workspace.write(assembly, "adf/META-INF/sync-config.xml", syncConfig(ORDERS));
    // The external file lists catalog first, then an orders copy whose path is /other, so
    // groups.get(0) below is catalog.
    IFile external = Workspace.write(assembly, "far/META-INF/sync-config.xml", syncConfig(CATALOG + ORDERS.replace("/items", "/other")));
    IMobileApplicationContext context = DTRTUtil.createContext(assembly, IMobileApplicationContext.class);
    // The context must be initialized before its manager or any command is used.
    context.initialize(assembly, null);
    try
    {
      IDTRTManager manager = DTRTvContextUtil.getManager(context);
      // With false, the call returns the parsed local file here but returns null in
      // refuseAndCreate while the file is absent, so it does not create one.
      MSettingsType settings = manager.getSyncConfigElement(false).getSettings();
      assertEquals("shop", settings.getAppId());
      assertEquals(FETCHPOLICY.FETCHFROMCACHE, settings.getPolicies().getDefaultPolicy().getFetchPolicy());
      MServerGroupType orders = settings.getPolicies().getServerGroup().get(0);
      assertEquals("http://example.com/orders", orders.getBaseUri());
      assertEquals("/items", orders.getPolicy().get(0).getPath());
      assertEquals(FETCHPOLICY.FETCHFROMSERVICE, orders.getPolicy().get(0).getFetchPolicy());

      // The external file is parsed on its own and serves only as a source of groups.
      List<MServerGroupType> groups = manager.loadSyncConfigElement(external).getSettings().getPolicies().getServerGroup();
      ImportExternalServerGroupCommand command = context.createCommand(ImportExternalServerGroupCommand.class);
      // execute changes the model in memory, and the file on disk changes only at the save that
      // follows.
      context.setExecuteCommand(command.setServerGroup(groups.get(0))).execute(null);
      context.save(null);
      String text = Workspace.read(file);
      // The saved text must hold the imported catalog group and its policy as well as the existing
      // orders path and default policy, so the import adds a group and keeps the rest.
      assertTrue(text, text.contains("id=\"catalog\"") && text.contains("Path>/products<")
          && text.contains("FETCH_WITH_REFRESH") && text.contains("Path>/items<") && text.contains("FETCH_FROM_CACHE"));
      // These settings were fetched before the import and now see two groups, so the import
      // changed the same model instance that the manager returned.
      assertEquals(2, settings.getPolicies().getServerGroup().size());
    }
    finally
    {
      // Runs even when an assertion fails, so the context is released in every case.
      context.dispose();
    }
  }

  @Test
  public void refusesAnExistingServerGroupAndCreatesTheFileWithTheDefaultPolicy() throws Throwable
  {
    Host.run(SyncConfigTest.class, "refuseAndCreate");
  }

  public static void refuseAndCreate() throws Exception
  {
    IProject assembly = Workspace.createProject("sync");
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    IFile external = Workspace.write(assembly, "far/META-INF/sync-config.xml",
        syncConfig(ORDERS + ORDERS.replace("\"orders\"", "\"orders2\"")));
    // Only a handle: the local sync-config.xml does not exist yet and is created by the import.
    IFile file = assembly.getFile("adf/META-INF/sync-config.xml");
    IMobileApplicationContext context = DTRTUtil.createContext(assembly, IMobileApplicationContext.class);
    context.initialize(assembly, null);
    try
    {
      IDTRTManager manager = DTRTvContextUtil.getManager(context);
      List<MServerGroupType> groups = manager.loadSyncConfigElement(external).getSettings().getPolicies().getServerGroup();
      assertNull(manager.getSyncConfigElement(false));
      ImportExternalServerGroupCommand command = context.createCommand(ImportExternalServerGroupCommand.class);
      context.setExecuteCommand(command.setServerGroup(groups.get(0))).execute(null);
      context.save(null);
      String text = Workspace.read(file);
      // Importing into a missing file creates it with update, expiration and eviction defaults
      // next to the imported group.
      assertTrue(text, text.contains("UpdatePolicy>UPDATE_IF_ONLINE<") && text.contains("ExpirationPolicy>NEVER_EXPIRE<")
          && text.contains("EvictionPolicy>MANUAL_EVICTION<") && text.contains("id=\"orders\""));
      // The created file's default fetch policy is fetch-from-service, unlike the fetch-from-cache
      // default that syncConfig writes.
      assertEquals(FETCHPOLICY.FETCHFROMSERVICE, manager.getSyncConfigElement(false).getSettings().getPolicies().getDefaultPolicy().getFetchPolicy());

      // the same group again, and a group of the same id with other policies, are refused
      ImportExternalServerGroupCommand again = context.createCommand(ImportExternalServerGroupCommand.class);
      // canExecute only checks the command, so a refused command leaves the model unchanged.
      assertFalse(context.setExecuteCommand(again.setServerGroup(groups.get(0))).canExecute().isOK());
      // Gives the second group the id already imported, so its refusal rests on the id alone.
      groups.get(1).setId("orders");
      ImportExternalServerGroupCommand conflicting = context.createCommand(ImportExternalServerGroupCommand.class);
      assertFalse(context.setExecuteCommand(conflicting.setServerGroup(groups.get(1))).canExecute().isOK());

      // undoing the import that created the file deletes it
      ((oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl)context).undo(command, null);
      context.save(null);
      assertFalse(file.exists());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void undoingARedoneImportKeepsTheFileThatAnotherImportCreated() throws Throwable
  {
    Host.run(SyncConfigTest.class, "redoAndUndo");
  }

  public static void redoAndUndo() throws Exception
  {
    IProject assembly = Workspace.createProject("sync");
    Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION);
    // groups.get(0) is orders and groups.get(1) is catalog.
    IFile external = Workspace.write(assembly, "far/META-INF/sync-config.xml", syncConfig(ORDERS + CATALOG));
    IFile file = assembly.getFile("adf/META-INF/sync-config.xml");
    IMobileApplicationContext context = DTRTUtil.createContext(assembly, IMobileApplicationContext.class);
    context.initialize(assembly, null);
    try
    {
      IDTRTManager manager = DTRTvContextUtil.getManager(context);
      List<MServerGroupType> groups = manager.loadSyncConfigElement(external).getSettings().getPolicies().getServerGroup();
      // Cast once so that undo and redo can be called on the context below.
      OEPEExecutableContextImpl stack = (OEPEExecutableContextImpl)context;
      // the import of orders creates the file, and is undone
      ImportExternalServerGroupCommand orders = context.createCommand(ImportExternalServerGroupCommand.class);
      context.setExecuteCommand(orders.setServerGroup(groups.get(0))).execute(null);
      stack.undo(orders, null);
      // the import of catalog creates it again; orders is redone into it, and undone again
      ImportExternalServerGroupCommand catalog = context.createCommand(ImportExternalServerGroupCommand.class);
      context.setExecuteCommand(catalog.setServerGroup(groups.get(1))).execute(null);
      // The redo runs after catalog has created the file again, so the file that orders first
      // created already exists.
      stack.redo(orders, null);
      // This undo has to remove only the orders group, because the file now belongs to the catalog
      // import.
      stack.undo(orders, null);
      context.save(null);
      String text = Workspace.read(file);
      assertTrue(text, text.contains("id=\"catalog\"") && !text.contains("id=\"orders\""));
      // The model and the saved text agree: exactly one group, catalog.
      assertEquals(1, manager.getSyncConfigElement(false).getSettings().getPolicies().getServerGroup().size());
    }
    finally
    {
      context.dispose();
    }
  }
}
