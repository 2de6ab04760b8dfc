/*
 * Checks that the feature archive editor replaces the archive's URI with the file entered in its
 * location dialog. The test writes a mobile application with two archives, registers one of them
 * through a command, and opens its editor inside a data binding realm. It then answers the
 * location dialog with the other archive, saves, and checks the .oepe metadata. A new context then
 * reads back the archive URI and the feature id packed inside the archive.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.activate;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.answer;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.find;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.link;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.ok;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import oracle.eclipse.tools.adf.dtrt.context.command.IURIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.util.LocationSelectionDialog;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.FormShell;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The editor of a feature archive registered in a mobile application: its URI browsed to another
 * archive of the project in the location dialog, saved and read back.
 */
public class FeatureArchiveEditorTest
{
  @Test
  public void archiveEditorTakesTheArchiveChosenInTheLocationDialog() throws Throwable
  {
    // The test itself runs in the browse method, which Host.run is given by name.
    Host.run(FeatureArchiveEditorTest.class, "browse");
  }

  public static void browse() throws Throwable
  {
    IProject project = Workspace.createProject("far");
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\"/>");
    Workspace.write(project, "adf/META-INF/maf-application.xml",
      "<adfmf:application xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\" id=\"app\" name=\"App\"/>");
    // The two archives carry different feature ids, so the feature read back shows which archive
    // is registered.
    IFile one = archive(project, "lib/One.jar", "far.one");
    IFile two = archive(project, "lib/Two.jar", "far.two");
    IMobileApplicationContext context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      // Only One.jar is registered at first, through a command with its platform resource URI, so
      // the mobile application has one archive.
      context.setExecuteCommand(context.createCommand(IURIToFeatureArchiveCommand.class)
        .setTarget(IMobileApplicationContext.MOBILE_FEATURE_ARCHIVES).setURI(uri(one))).execute(null);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, context.getMobileFeatureArchives().get(0));
      // The editor's controls are built and used with the display's realm as the default realm of
      // the data binding.
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        // The answer is set up before the Browse link is activated, so it is ready when the dialog
        // opens.
        answer(LocationSelectionDialog.class, dialog -> {
          // the project file kind is the first, and selected
          find(dialog.getShell(), Text.class).stream().filter(Text::isEnabled).findFirst().get()
            .setText(two.getFullPath().toString());
          ok(dialog);
        });
        activate(link(control, "Browse..."));
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    String oepe = Workspace.read(project.getFile(".oepe"));
    // The saved metadata must name the new archive and no longer the old one.
    assertTrue(oepe, oepe.contains("Two.jar") && !oepe.contains("One.jar"));
    context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    try
    {
      MobileFeatureArchive archive = (MobileFeatureArchive)context.getMobileFeatureArchives().get(0);
      // After a reload, the archive's URI is the file location of Two.jar, and the first mobile
      // feature is the one inside that archive.
      assertEquals(two.getLocationURI(), archive.getArchiveURI());
      assertEquals("far.two", context.getMobileFeatures().get(0).getId());
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * Builds a zip in memory whose only entry, META-INF/maf-features.xml, declares one feature with
   * the given id.
   */
  private static IFile archive(IProject project, String path, String featureId) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes))
    {
      zip.putNextEntry(new ZipEntry("META-INF/maf-features.xml"));
      zip.write(("<adfmf:features xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\"><adfmf:feature id=\"" + featureId
        + "\" name=\"Archived\"/></adfmf:features>").getBytes(StandardCharsets.UTF_8));
    }
    // The file is first written as empty text and then given the zip bytes as its contents.
    IFile file = Workspace.write(project, path, "");
    file.setContents(new ByteArrayInputStream(bytes.toByteArray()), true, false, null);
    return file;
  }

  private static URI uri(IFile file)
  {
    // Joins the platform resource scheme with the workspace path, for example /far/lib/One.jar
    // gives platform:/resource/far/lib/One.jar.
    return URI.create("platform:/resource" + file.getFullPath());
  }
}
