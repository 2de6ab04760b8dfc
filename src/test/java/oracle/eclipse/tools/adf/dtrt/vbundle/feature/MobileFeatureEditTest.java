/*
 * Checks edits whose effects go beyond one element of the features file. A deletion reaches the
 * assembly's application descriptor and the view's features metadata, and a reorder changes
 * element order in the saved file. The descriptors and helpers come from MobileFeatureContextTest
 * through static imports. Each test writes files, opens a context, runs a command, saves, reads
 * the files back, undoes the command, then saves and reads again before disposing the context in
 * finally.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.feature;

import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.APPLICATION;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.FEATURES;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.contents;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.open;
import static oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.eclipse.tools.adf.dtrt.context.command.IAddFeaturePluginUsageCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IDeleteObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IReorderCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IRemoveFeatureContentIncludeCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEExecutableContextImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.junit.Test;

/**
 * Deleting a feature also unregisters it from the application and drops its metadata, moving a
 * content moves its element; undo puts them back.
 */
public class MobileFeatureEditTest
{
  @Test
  public void deletesAFeatureWithItsRegistrationAndMetadataAndUndoesIt() throws Throwable
  {
    Host.run(MobileFeatureEditTest.class, "deletes");
  }

  /**
   * Registers view_main in the application and records a plug-in usage so the metadata file
   * exists. It then deletes the feature, checks all three files, and undoes the delete.
   */
  public static void deletes() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    // Adds a reference with refId view_main before the closing tag, so the feature starts out
    // registered.
    IFile application = Workspace.write(assembly, "adf/META-INF/maf-application.xml",
      APPLICATION.replace("</adfmf:application>", "  <adfmf:featureReference id=\"r1\" refId=\"view_main\"/>\n</adfmf:application>"));
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    // The test does not write this file; it exists once the plug-in usage below is saved.
    IFile metadata = view.getFile("src/META-INF/oepe-maf-features.xml");
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      // The usage gives the metadata file content tied to view_main, so its removal and return can
      // both be checked.
      run(context, context.createCommand(IAddFeaturePluginUsageCommand.class).setFeatureId("view_main").setPluginId("Camera"));
      context.save(null);
      assertTrue(context.isRegistered(context.getMobileFeatures().get(0)));

      IDeleteObjectCommand delete = run(context,
        context.createCommand(IDeleteObjectCommand.class).setObject(context.getMobileFeatures().get(0)));
      // One of the two features from FEATURES is left.
      assertEquals(1, context.getMobileFeatures().size());
      context.save(null);
      assertFalse(Workspace.read(features).contains("view_main"));
      assertFalse(Workspace.read(application).contains("view_main"));
      // Passes whether the metadata file is deleted or only loses the feature's entry.
      assertFalse(metadata.exists() && Workspace.read(metadata).contains("view_main"));

      ((OEPEExecutableContextImpl)context).undo(delete, null);
      // Undo puts the feature back at index 0, its original position.
      assertEquals("view_main", context.getMobileFeatures().get(0).getId());
      assertTrue(context.isRegistered(context.getMobileFeatures().get(0)));
      context.save(null);
      assertTrue(Workspace.read(features).contains("id=\"view_main\""));
      assertTrue(Workspace.read(application).contains("refId=\"view_main\""));
      // The plug-in usage comes back with the feature.
      assertTrue(Workspace.read(metadata).contains("Camera"));

      // a style sheet that is not an include of the content is not removed
      IFile css = Workspace.write(view, "public_html/css/theme.css", "body {}");
      // Only canExecute is asked, so the command never runs. The CSS file exists in the web
      // content folder but is not among the content's includes.
      IStatus status = context.createCommand(IRemoveFeatureContentIncludeCommand.class).setFile(css)
        .setObject(contents(context.getMobileFeatures().get(0)).get(0).getChildren().get(0)).canExecute();
      // The message carries the project name followed by the file's path within the project.
      assertEquals(NLS.bind(MobileMessages.notAnIncludeFile, view.getName() + "/public_html/css/theme.css"), DTRTUtil.getLeafStatus(status).getMessage());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void movesAContentDownAndBackInTheModelAndTheFile() throws Throwable
  {
    Host.run(MobileFeatureEditTest.class, "reorders");
  }

  /**
   * Moves view_web.1 to position 1, after view_web.2, then undoes the move.
   */
  public static void reorders() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      IMobileFeature web = context.getMobileFeatures().get(1);
      MobileFeatureContent html = contents(web).get(0);
      // The children list that is reordered belongs to the content's parent object.
      IReorderCommand down = run(context, context.createCommand(IReorderCommand.class)
        .setProperty(DTRTObjectUtil.PROPERTY_STRUCTURED_TYPE_OBJECT_CHILDREN).setObject(html.getParent()).setElement(html)
        .setNewPosition(1));
      assertEquals(html, contents(web).get(1));
      context.save(null);
      String xml = Workspace.read(features);
      // Element order in the saved file follows the model, so view_web.2 now comes first.
      assertTrue(xml, xml.indexOf("view_web.2") < xml.indexOf("view_web.1"));
      ((OEPEExecutableContextImpl)context).undo(down, null);
      assertEquals(html, contents(web).get(0));
      context.save(null);
      xml = Workspace.read(features);
      assertTrue(xml, xml.indexOf("view_web.1") < xml.indexOf("view_web.2"));
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void undoingTheDeleteOfTheFirstRegisteredFeaturePutsItsReferenceBackFirst() throws Throwable
  {
    Host.run(MobileFeatureEditTest.class, "restoresReferenceOrder");
  }

  /**
   * References r1 for view_main and r2 for view_web exist. After deleting view_main and undoing,
   * its reference must come back ahead of the view_web one, not be appended after it.
   */
  public static void restoresReferenceOrder() throws Exception
  {
    IProject assembly = Workspace.createProject("assembly");
    IFile application = Workspace.write(assembly, "adf/META-INF/maf-application.xml", APPLICATION.replace("</adfmf:application>",
      "  <adfmf:featureReference id=\"r1\" refId=\"view_main\"/>\n  <adfmf:featureReference id=\"r2\" refId=\"view_web\"/>\n</adfmf:application>"));
    IProject view = Workspace.createProject("view");
    Workspace.write(view, "src/META-INF/maf-features.xml", FEATURES);
    IMobileFeatureContext context = open(assembly, view);
    try
    {
      IDeleteObjectCommand delete = run(context,
        context.createCommand(IDeleteObjectCommand.class).setObject(context.getMobileFeatures().get(0)));
      ((OEPEExecutableContextImpl)context).undo(delete, null);
      context.save(null);
      String xml = Workspace.read(application);
      // Only whitespace may lie between the restored reference and the view_web reference.
      assertTrue(xml, xml.matches("(?s).*refId=\"view_main\"/>\\s*<adfmf:featureReference [^>]*refId=\"view_web\"/>.*"));
    }
    finally
    {
      context.dispose();
    }
  }
}
