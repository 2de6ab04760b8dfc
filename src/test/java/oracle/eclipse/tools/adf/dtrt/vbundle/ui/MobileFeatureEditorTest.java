/*
 * Tests the editors that a mobile feature context creates for a feature, a constraint, a content's
 * includes, a task flow content and a local HTML content. Each public static scenario follows the
 * same steps: it creates an "assembly" and a "view" project and writes the view's features
 * descriptor. It initializes a context and builds the editor control in a FormShell, then drives
 * the widgets while the display realm is the default. Last, it saves, disposes the editor and the
 * context, and checks the written XML or a freshly initialized context. The private helpers find
 * widgets next to their labels, simulate drops, pick dialog elements and reach the includes
 * object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.activate;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.answer;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.find;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.link;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.ok;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.FormShell;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.IncludeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IncludeValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.LocalHTMLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContentIncludes;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IMobileProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraint;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintManager;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.part.ResourceTransfer;
import org.junit.Test;

/**
 * The editor of a mobile feature as the feature context makes it: its texts typed into (the name,
 * which is required, refused while empty) and the saved features descriptor.
 */
public class MobileFeatureEditorTest
{
  @Test
  public void featureEditorWritesTypedValuesAndKeepsTheRequiredName() throws Throwable
  {
    Host.run(MobileFeatureEditorTest.class, "feature");
  }

  /**
   * The descriptor here holds a single feature with id view_main, name "Main" and vendor "acme",
   * so the name and vendor rows start from known values.
   */
  public static void feature() throws Throwable
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", """
      <?xml version="1.0" encoding="UTF-8" ?>
      <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
        <adfmf:feature id="view_main" name="Main" vendor="acme"/>
      </adfmf:features>
      """);
    // No task flow provider is passed here; only the taskFlow scenario supplies one.
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    Display display = Display.getDefault();
    // The form is closed when this block ends, before the finally block disposes the context, so
    // the context outlives every widget bound to it.
    try (FormShell form = new FormShell())
    {
      // The only feature in the descriptor written above.
      IObject feature = context.getMobileFeatures().get(0);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, feature);
      // Realm.runWithDefault makes the display realm the default while the runnable runs, so data
      // bindings made by createControl, and the events sent by setText, find a realm.
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        // The text helper returns the control that directly follows the Label carrying the
        // property's widget label.
        Text name = text(control, MobileFeature.PROPERTY_NAME.getLabelforWidget());
        Text vendor = text(control, MobileFeature.PROPERTY_VENDOR.getLabelforWidget());
        assertEquals("Main", name.getText());
        vendor.setText("globex");
        // Clearing the name must not reach the model: the assertion below still reads "Main",
        // while the vendor change just made is kept.
        name.setText("");
        assertEquals("the name is required", "Main", String.valueOf(MobileFeature.PROPERTY_NAME.getValue(context, feature)));
        name.setText("Orders");
        assertEquals("Orders", String.valueOf(MobileFeature.PROPERTY_NAME.getValue(context, feature)));
        // Setting a non-empty name also updates the descriptor label of the feature object.
        assertEquals("the label follows the name", "Orders", feature.getDescriptor().getLabel());
      });
      // Saving happens after the runnable, so every edit made through the widgets is in the model
      // by then; vendor "globex" and name "Orders" are then read back from the file.
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    // The file is read only after the context is disposed, so the assertions see what the save
    // wrote to the workspace.
    String xml = Workspace.read(features);
    assertTrue(xml, xml.contains("vendor=\"globex\""));
    assertTrue(xml, xml.contains("name=\"Orders\""));
  }

  @Test
  public void featureEditorShowsTheRowsOfItsImagesSection() throws Throwable
  {
    Host.run(MobileFeatureEditorTest.class, "images");
  }

  public static void images() throws Throwable
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    Workspace.write(view, "src/META-INF/maf-features.xml", MobileFeatureContextTest.FEATURES);
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, context.getMobileFeatures().get(0));
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        // FillLayout lets the editor control take the whole shell, so the sizes set below reach
        // the sections.
        form.shell.setLayout(new FillLayout());
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        // A tall shell (800 by 1600) gives the sections room to lay out at their preferred
        // heights.
        form.shell.setSize(800, 1600);
        // Laying out with changed=true and all=true recomputes every descendant, so the bounds
        // checked below are current.
        form.shell.layout(true, true);
        // Picks the expandable section titled "Images"; get() fails the test if no section has
        // that title.
        ExpandableComposite images = find(control, ExpandableComposite.class).stream()
          .filter(section -> "Images".equals(section.getText())).findFirst().get();
        Control rows = images.getClient();
        assertTrue(images.isExpanded());
        // The rows are at least as tall as their preferred height and end within the section, so
        // no row is clipped; the failure message carries both sizes.
        assertTrue(images.getSize() + " " + rows.getBounds(), rows.getSize().y >= rows.computeSize(SWT.DEFAULT, SWT.DEFAULT).y
          && rows.getBounds().y + rows.getSize().y <= images.getSize().y);
      });
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void constraintEditorOffersTheValuesOfThePropertySetByACommand() throws Throwable
  {
    Host.run(MobileFeatureEditorTest.class, "constraint");
  }

  public static void constraint() throws Throwable
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", MobileFeatureContextTest.FEATURES);
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      // The first child of the constraints folder of the first feature in the shared FEATURES
      // fixture.
      IObject constraint = MobileFeatureContextTest.folder(context.getMobileFeatures().get(0),
        MobileObjectFolder.FolderType.CONSTRAINTS).getChildren().get(0);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, constraint);
      IMobileProperty camera = null;
      // Scans the typed mobile properties for "hardware.hasCamera"; camera stays null if none
      // matches, and the last match wins if several do.
      for (IMobileProperty property : MobileConstraintManager.INSTANCE.getTypedMobileProperties())
        if (property.getFullName().equals("hardware.hasCamera"))
          camera = property;
      // The command is only built here; it runs inside the realm below, after the editor shows the
      // state from before the change.
      ISetCommand set = context.createCommand(ISetCommand.class).setObject(constraint)
        .setProperty(MobileConstraint.PROPERTY_MOBILE_PROPERTY).setValue(camera);
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        editor.refresh();
        // The row helper returns the control after the value label, a composite whose first child
        // is the combo.
        CCombo value = (CCombo)((Composite)row(control, MobileConstraint.PROPERTY_VALUE.getLabelforWidget())).getChildren()[0];
        // Before the command runs, the combo shows "Android" and offers no items.
        assertEquals("Android", value.getText());
        assertEquals(0, value.getItemCount());
        try
        {
          // The runnable cannot throw checked exceptions, so a failing execute is turned into an
          // AssertionError.
          context.setExecuteCommand(set).execute(null);
        }
        catch (Exception e)
        {
          throw new AssertionError(e);
        }
        // Once the property is hasCamera, the combo offers the two boolean values, in this order.
        assertEquals(List.of("false", "true"), List.of(value.getItems()));
        // CCombo.select does not send a Selection event, so the event is sent by hand, as a user's
        // choice would send it; index 1 is "true".
        value.select(1);
        value.notifyListeners(SWT.Selection, new Event());
        assertEquals("true", String.valueOf(MobileConstraint.PROPERTY_VALUE.getValue(context, constraint)));
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(features);
    // (?s) lets .* span lines; the constraint element may carry any namespace prefix, and its
    // property attribute must come before its value attribute.
    assertTrue(xml, xml.matches("(?s).*<(\\w+:)?constraint [^>]*property=\"hardware.hasCamera\"[^>]*value=\"true\".*"));
  }

  @Test
  public void includesEditorAddsTheFilesPickedInItsDialogAndRemovesOne() throws Throwable
  {
    Host.run(MobileFeatureEditorTest.class, "includes");
  }

  public static void includes() throws Throwable
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", MobileFeatureContextTest.FEATURES);
    // Both files lie under public_html, so their include paths are written relative to that
    // folder, for example "js/app.js".
    IFile css = Workspace.write(view, "public_html/css/app.css", "body {}");
    IFile js = Workspace.write(view, "public_html/js/app.js", "var a;");
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      IObject includes = includes(context);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, includes);
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        // For each file, the dialog answer is registered before the link that opens the dialog is
        // activated, so the css file is added first and then the js file.
        for (IFile file : new IFile[] { css, js })
        {
          answer(ElementTreeSelectionDialog.class, dialog -> pick(dialog, file));
          activate(link(control, "Browse for a style sheet or JavaScript file to include"));
        }
        // as the feature editor refreshes its page after a command
        editor.refresh();
        // Includes appear two levels deep: each root item holds the include items, whose data are
        // IncludeValue objects.
        Tree tree = find(control, Tree.class).get(0);
        for (TreeItem root : tree.getItems())
          for (TreeItem item : root.getItems())
            if (item.getData() instanceof IncludeValue value && css.equals(value.getFile()))
              tree.setSelection(item);
        // Tree.setSelection sends no event, so a Selection event is sent to let the editor enable
        // its remove link for the chosen item.
        tree.notifyListeners(SWT.Selection, new Event());
        ImageHyperlink remove = link(control, "Remove the selected includes");
        // The remove link is enabled only if an item was selected, which happens only when the css
        // include is in the tree.
        assertTrue("the style sheet was added", remove.isEnabled());
        activate(remove);
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(features);
    // The js include is kept and no reference to the css file is left.
    assertTrue(xml, xml.matches("(?s).*<(\\w+:)?include [^>]*file=\"js/app.js\".*") && !xml.contains("css/app.css"));
    // A new context reads the saved descriptor, so the checks below see what was persisted and not
    // the in-memory model.
    context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    try
    {
      assertEquals(List.of(js), List.of(IncludeValue.getFiles(includes(context).getIncludeValues())));
      // The remaining include is typed as JavaScript.
      assertEquals(IncludeType.JAVA_SCRIPT, includes(context).getIncludeValues().get(0).getActualIncludeType());
    }
    finally
    {
      context.dispose();
    }
  }

  @Test
  public void includesEditorAddsTheDroppedFilesInAndOutOfTheWebContentFolder() throws Throwable
  {
    Host.run(MobileFeatureEditorTest.class, "includesDrop");
  }

  public static void includesDrop() throws Throwable
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    Workspace.write(view, "src/META-INF/maf-features.xml", MobileFeatureContextTest.FEATURES);
    // Four sources: a workspace file inside public_html, a workspace file outside it, a workspace
    // css file inside public_html dropped by its file-system path, and a temporary file outside
    // the workspace.
    IFile inside = Workspace.write(view, "public_html/js/in.js", "var a;");
    IFile outside = Workspace.write(view, "scripts/out.js", "var b;");
    IFile insideOnDisk = Workspace.write(view, "public_html/css/in.css", "body {}");
    // The temporary directory is outside both projects, so out.css can only be reached as a plain
    // file-system path.
    Path outsideOnDisk = Files.createTempDirectory("drop").resolve("out.css");
    Files.writeString(outsideOnDisk, "p {}");
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, includes(context));
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        Tree tree = find(control, Tree.class).get(0);
        // files of the workspace, then files of the file system, each one in the folder and one out of it
        drop(tree, ResourceTransfer.getInstance(), new IResource[] { inside, outside });
        // getLocation gives the absolute file-system path of the workspace file, the form a
        // FileTransfer drop carries.
        drop(tree, FileTransfer.getInstance(), new String[] { insideOnDisk.getLocation().toOSString(), outsideOnDisk.toString() });
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    try
    {
      List<IFile> files = List.of(IncludeValue.getFiles(includes(context).getIncludeValues()));
      // The dropped outside file is expected as out.css at the top of public_html; containsAll
      // checks only these three entries.
      assertTrue(files.toString(), files.containsAll(List.of(inside, insideOnDisk, view.getFile("public_html/out.css"))));
    }
    finally
    {
      context.dispose();
    }
  }

  /**
   * Drops the data of the transfer on the control as the user lets it go there.
   */
  private static void drop(Control control, Transfer transfer, Object data)
  {
    try
    {
      // DNDEvent is not public in SWT, so it is loaded through DND's class loader and its
      // constructor is made accessible.
      Constructor<?> constructor = Class.forName("org.eclipse.swt.dnd.DNDEvent", true, DND.class.getClassLoader()).getDeclaredConstructor();
      constructor.setAccessible(true);
      Event event = (Event)constructor.newInstance();
      // The first type the transfer supports becomes both the event's data type and its only
      // offered type.
      TransferData type = transfer.getSupportedTypes()[0];
      // dataType, dataTypes and operations are fields of DNDEvent that cannot be reached from
      // here, so each one is set by reflection from these name and value pairs.
      for (Object[] field : new Object[][] { { "dataType", type }, { "dataTypes", new TransferData[] { type } }, { "operations", DND.DROP_COPY } })
      {
        Field declared = event.getClass().getDeclaredField((String)field[0]);
        declared.setAccessible(true);
        declared.set(event, field[1]);
      }
      event.data = data;
      // data and detail are public on Event; the event then goes to the DropTarget stored on the
      // control under DND.DROP_TARGET_KEY, which fails if the control has no drop target.
      event.detail = DND.DROP_COPY;
      ((DropTarget)control.getData(DND.DROP_TARGET_KEY)).notifyListeners(DND.Drop, event);
    }
    catch (ReflectiveOperationException e)
    {
      // Any reflective failure fails the test, with the cause attached.
      throw new AssertionError(e);
    }
  }

  /**
   * The control of the row whose section label is given.
   */
  private static Control row(Composite composite, String label)
  {
    List<Control> children = new ArrayList<Control>(List.of(composite.getChildren()));
    // The loop stops one short of the end so that i + 1 is always a valid index; the first
    // matching Label wins.
    for (int i = 0; i < children.size() - 1; i++)
      if (children.get(i) instanceof Label && label.equals(((Label)children.get(i)).getText()))
        return children.get(i + 1);
    // No label matched, so the test fails and names the missing label.
    throw new AssertionError(label);
  }

  /**
   * The text of the row whose section label is given.
   */
  private static Text text(Composite composite, String label)
  {
    List<Control> children = new ArrayList<Control>(List.of(composite.getChildren()));
    // Same search as in row; the control after the label is cast to Text and throws
    // ClassCastException if it is of another type.
    for (int i = 0; i < children.size() - 1; i++)
      if (children.get(i) instanceof Label && label.equals(((Label)children.get(i)).getText()))
        return (Text)children.get(i + 1);
    throw new AssertionError(label);
  }

  @Test
  public void taskFlowContentTakesAFlowPickedInTheResourceDialogAndOneCreatedInTheSaveAsDialog() throws Throwable
  {
    Host.run(MobileFeatureEditorTest.class, "taskFlow");
  }

  public static void taskFlow() throws Throwable
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", MobileFeatureContextTest.FEATURES);
    // The flow file lies under public_html/flows, so it is later written as
    // "flows/orders-flow.xml".
    IFile orders = Workspace.write(view, "public_html/flows/orders-flow.xml", "<adfc-mobile-config/>");
    // the host's task flow provider: each file defines the flow named after it
    ClassLoader loader = MobileFeatureEditorTest.class.getClassLoader();
    // getMobileUnboundedTaskFlowManagedBeans returns null. Every other call treats its first
    // argument as an IFile and builds a flow proxy for it, which getMobileTaskFlows returns
    // wrapped in a one-element list and other methods return directly.
    IMobileFeatureContext.ITaskFlowProvider provider = (IMobileFeatureContext.ITaskFlowProvider)Proxy.newProxyInstance(loader,
      new Class<?>[] { IMobileFeatureContext.ITaskFlowProvider.class }, (proxy, method, args) -> {
        if (method.getName().equals("getMobileUnboundedTaskFlowManagedBeans"))
          return null;
        IFile file = (IFile)args[0];
        // The flow proxy returns the file for getTaskFlowFile and the file name without its
        // extension as the id, so orders-flow.xml gives "orders-flow"; all other methods return
        // null.
        Object flow = Proxy.newProxyInstance(loader, new Class<?>[] { IMobileFeatureContext.ITaskFlowProxy.class },
          (p, m, a) -> m.getName().equals("getTaskFlowFile") ? file
            : m.getName().equals("getTaskFlowId") ? file.getFullPath().removeFileExtension().lastSegment() : null);
        return method.getName().equals("getMobileTaskFlows") ? List.of(flow) : flow;
      });
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, provider, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      // The second content of the first feature in the fixture, the task flow content checked at
      // the end.
      IObject content = MobileFeatureUtil.getMobileFeatureContents((MobileFeature)context.getMobileFeatures().get(0)).get(1);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, content);
      Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
      ImageHyperlink create = link(control, "Create...");
      // The browse link is the sibling of the create link whose tooltip is "Browse...".
      ImageHyperlink browse = find(create.getParent(), ImageHyperlink.class).stream()
        .filter(link -> "Browse...".equals(link.getToolTipText())).findFirst().get();
      answer(ElementTreeSelectionDialog.class, dialog -> pick(dialog, orders));
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> activate(browse));
      context.save(null);
      String xml = Workspace.read(features);
      // The file attribute joins the path relative to public_html, "#" and the flow id:
      // "flows/orders-flow.xml#orders-flow".
      assertTrue(xml, xml.contains("file=\"flows/orders-flow.xml#orders-flow\""));
      // In the SaveAsDialog, the first text takes the container path, here
      // /view/public_html/flows, and the second takes the new file name.
      answer(SaveAsDialog.class, dialog -> {
        List<Text> texts = find(dialog.getShell(), Text.class);
        texts.get(0).setText(orders.getParent().getFullPath().toString());
        texts.get(1).setText("new-flow.xml");
        ok(dialog);
      });
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> activate(create));
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    // The provider is passed again, so the reopened context resolves the saved reference through
    // the same proxies.
    IMobileFeatureContext read = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, provider, null);
    try
    {
      TaskFlowContent content = (TaskFlowContent)MobileFeatureUtil.getMobileFeatureContents((MobileFeature)read.getMobileFeatures().get(0)).get(1);
      IFile created = view.getFile("public_html/flows/new-flow.xml");
      assertTrue(created.exists());
      // The stored task flow value now resolves to the file created through the save-as dialog.
      assertEquals(created, ((TaskFlowContent.LenientTaskFlowProxy)TaskFlowContent.PROPERTY_TASK_FLOW.getValue(read, content))
        .getFileValue(read).getResource());
    }
    finally
    {
      read.dispose();
    }
  }

  @Test
  public void localHTMLContentTakesTheFilePickedInTheResourceDialog() throws Throwable
  {
    Host.run(MobileFeatureEditorTest.class, "localHTML");
  }

  public static void localHTML() throws Throwable
  {
    IProject assembly = Workspace.createProject("assembly");
    IProject view = Workspace.createProject("view");
    IFile features = Workspace.write(view, "src/META-INF/maf-features.xml", MobileFeatureContextTest.FEATURES);
    IFile start = Workspace.write(view, "public_html/html/start.html", "<html/>");
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      // The first content of the second feature in the fixture.
      IObject content = MobileFeatureUtil.getMobileFeatureContents((MobileFeature)context.getMobileFeatures().get(1)).get(0);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, content);
      Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
      answer(ElementTreeSelectionDialog.class, dialog -> pick(dialog, start));
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> activate(link(control, "Browse...")));
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(features);
    // The url attribute is the picked file's path relative to public_html.
    assertTrue(xml, xml.contains("url=\"html/start.html\""));
    IMobileFeatureContext read = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    try
    {
      IObject content = MobileFeatureUtil.getMobileFeatureContents((MobileFeature)read.getMobileFeatures().get(1)).get(0);
      // The reopened context resolves the stored url back to the same workspace file.
      assertEquals(start, ((FileValue)LocalHTMLContent.PROPERTY_FILE.getValue(read, content)).getResource());
    }
    finally
    {
      read.dispose();
    }
  }

  /**
   * Selects the element in the tree of the selection dialog and presses OK.
   */
  private static void pick(ElementTreeSelectionDialog dialog, Object element)
  {
    try
    {
      // getTreeViewer is not public on ElementTreeSelectionDialog, so it is called by reflection;
      // the selection is set with reveal=true.
      Method viewer = ElementTreeSelectionDialog.class.getDeclaredMethod("getTreeViewer");
      viewer.setAccessible(true);
      ((TreeViewer)viewer.invoke(dialog)).setSelection(new StructuredSelection(element), true);
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
    // OK is pressed after the selection is set, so the dialog returns the selected element.
    ok(dialog);
  }

  /**
   * The includes object is the first child of the first content of the first feature; each call
   * reads it from the given context again, so the scenarios get the current object after
   * reopening.
   */
  private static MobileFeatureContentIncludes includes(IMobileFeatureContext context)
  {
    return (MobileFeatureContentIncludes)MobileFeatureUtil.getMobileFeatureContents(
      (MobileFeature)context.getMobileFeatures().get(0)).get(0).getChildren().get(0);
  }
}
