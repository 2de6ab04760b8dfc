/*
 * Opens editors of a mobile application, each as the application context creates it for one
 * object, and works their widgets as a user would. Each test writes the descriptors into a new
 * project and builds the editor's control inside a data binding realm on the display. It clicks,
 * types or uses the editor's links, saves the context, and checks the written XML, in some tests
 * also through a new context. The helpers at the end find widgets by label text or tree text and
 * fire the events a click sends. One helper reads the platform decorations through reflection.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.activate;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.find;
import static oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.link;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Stream;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Widgets.FormShell;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationNavigation;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginReferenceValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePluginUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceNumber;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject.PreferenceType;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.Test;

/**
 * The navigation editor of a mobile application, as the application context makes it for the
 * navigation node: its section check boxes clicked, the controls they govern, and the saved
 * application descriptor.
 */
public class MobileApplicationEditorTest
{
  @Test
  public void navigationEditorWritesTheSectionSwitchesAndFollowsThemInItsControls() throws Throwable
  {
    // The test itself runs in the navigation method, which Host.run is given by name.
    Host.run(MobileApplicationEditorTest.class, "navigation");
  }

  /**
   * The descriptor starts with the navigation bar on and the springboard off. The test swaps both,
   * checks the controls that depend on them, and checks the two enabled attributes written.
   */
  public static void navigation() throws Throwable
  {
    IProject project = Workspace.createProject("app");
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\"/>");
    IFile descriptor = Workspace.write(project, "adf/META-INF/maf-application.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="app" name="App">
          <adfmf:navigation>
            <adfmf:navigationBar enabled="true"/>
            <adfmf:springboard enabled="false"/>
          </adfmf:navigation>
        </adfmf:application>
        """);
    IMobileApplicationContext context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      IObject navigation = null;
      // The navigation object is the child of the application that is a
      // MobileApplicationNavigation; if several match, the last is used.
      for (Object child : ((IStructuredTypeObject<?>)context.getMobileApplication()).getChildren())
        if (child instanceof MobileApplicationNavigation)
          navigation = (IObject)child;
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, navigation);
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        // The dependent check boxes are found by the labels of their properties; button fails
        // unless exactly one button has that text.
        Button launch = button(control, MobileApplicationNavigation.PROPERTY_SPRINGBOARD_SHOW_ON_APPLICATION_LAUNCH.getLabelforWidget());
        Button barToggle = button(control, MobileApplicationNavigation.PROPERTY_NAVIGATION_BAR_SHOW_TOGGLE_BUTTON.getLabelforWidget());
        // With springboard enabled="false", its launch option is disabled; with navigationBar
        // enabled="true", the bar's toggle option is enabled.
        assertFalse("the springboard is off", launch.isEnabled());
        assertTrue(barToggle.isEnabled());

        // Each click flips a section check box and notifies its listeners, which swaps which
        // dependent option is enabled.
        click(button(control, "Show springboard"));
        click(button(control, "Show navigation bar"));
        assertTrue(launch.isEnabled());
        assertFalse(barToggle.isEnabled());
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(descriptor);
    // (?s) lets .* span lines, so each element's enabled attribute is matched anywhere in the
    // file.
    assertTrue(xml, xml.matches("(?s).*<adfmf:springboard [^>]*enabled=\"true\".*"));
    assertTrue(xml, xml.matches("(?s).*<adfmf:navigationBar [^>]*enabled=\"false\".*"));
  }

  @Test
  public void preferenceEditorOpensOnANewPreferenceAndSetsItsLabelAndNumberDefault() throws Throwable
  {
    // The test itself runs in the preference method, which Host.run is given by name.
    Host.run(MobileApplicationEditorTest.class, "preference");
  }

  /**
   * Creates two number preferences in the preference group, one at a time, then sets a label and a
   * default through a new editor for each. The saved XML and a reloaded context must hold both
   * values.
   */
  public static void preference() throws Throwable
  {
    IProject project = Workspace.createProject("prefs");
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\"/>");
    IFile descriptor = Workspace.write(project, "adf/META-INF/maf-application.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="app" name="App">
          <adfmf:preferences><adfmf:preferenceGroup id="general" label="General"/></adfmf:preferences>
        </adfmf:application>
        """);
    IMobileApplicationContext context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      // The fifth child of the application and that child's first child are taken as the
      // preference group written in the descriptor; the reload below walks the same path.
      IMobileObject group = context.getMobileApplication().getChildren().get(4).getChildren().get(0);
      // The second default has a leading space: " 3" is saved as default="3" and read back as
      // BigDecimal 3.
      for (String[] preference : new String[][] { { "timeout", "7" }, { "retries", " 3" } })
      {
        String id = preference[0];
        ICreateObjectCommand create = context.createCommand(ICreateObjectCommand.class);
        create.setParent(group).setType(PreferenceType.NUMBER).setObjectId(id);
        context.setExecuteCommand(create).execute(null);
        // The editor is opened on the preference just created, found by its id among the group's
        // children.
        IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, DTRTObjectUtil.find(group.getChildren(), id));
        Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
          Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
          next(control, MobilePreferenceNumber.PROPERTY_LABEL_ASSEMBLY.getLabelforWidget(), Text.class).setText(id + " label");
          Text number = next(control, MobilePreferenceNumber.PROPERTY_DEFAULT.getLabelforWidget(), Text.class);
          number.setText(preference[1]);
          // a default that is no number is refused
          number.setText("three");
        });
        // Each preference gets its own editor, disposed before the next one is created.
        editor.dispose();
      }
      context.save(null);
    }
    finally
    {
      context.dispose();
    }
    String xml = Workspace.read(descriptor);
    // The written elements must have their attributes in the order default, id, label.
    assertTrue(xml, xml.contains("<adfmf:preferenceNumber default=\"7\" id=\"timeout\" label=\"timeout label\"/>")
      && xml.contains("<adfmf:preferenceNumber default=\"3\" id=\"retries\" label=\"retries label\"/>"));
    context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    IObject retries = DTRTObjectUtil.find(context.getMobileApplication().getChildren().get(4).getChildren().get(0).getChildren(), "retries");
    // The reloaded label and number come from a new context, so they reflect what was saved.
    assertEquals("retries label", DTRTUtil.getLabel(MobilePreferenceNumber.PROPERTY_LABEL_ASSEMBLY.getValue(context, retries)));
    assertEquals(new BigDecimal(3), MobilePreferenceNumber.PROPERTY_DEFAULT.getValue(context, retries));
    context.dispose();
  }

  /**
   * The control of the type that follows the label given.
   */
  private static <T extends Control> T next(Composite composite, String label, Class<T> type)
  {
    // The search is depth first. A Label with the text must be followed directly by a sibling of
    // the wanted type. A nested composite without a match ends in an AssertionError, which is
    // caught so the search goes on with the next sibling.
    Control[] children = composite.getChildren();
    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof Label && label.equals(((Label)children[i]).getText()) && type.isInstance(children[i + 1]))
        return type.cast(children[i + 1]);
      if (children[i] instanceof Composite)
      {
        try
        {
          return next((Composite)children[i], label, type);
        }
        catch (AssertionError e)
        {
          // not in this composite
        }
      }
    }
    throw new AssertionError(label);
  }

  @Test
  public void registeredFeaturesEditorMovesAFeatureUpAndDown() throws Throwable
  {
    // The test itself runs in the registeredFeatures method, which Host.run is given by name.
    Host.run(MobileApplicationEditorTest.class, "registeredFeatures");
  }

  /**
   * A view project declares three features, and the application project refers to it and registers
   * them as products, orders, customers. Two moves in the editor's table must save them as
   * customers, products, orders.
   */
  public static void registeredFeatures() throws Throwable
  {
    IProject view = Workspace.createProject("orderview");
    Workspace.write(view, "src/META-INF/maf-features.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <adfmf:features xmlns:adfmf="http://xmlns.oracle.com/adf/mf">
          <adfmf:feature id="products" name="Products"/><adfmf:feature id="orders" name="Orders"/><adfmf:feature id="customers" name="Customers"/>
        </adfmf:features>
        """);
    IProject project = Workspace.createProject("orderapp");
    IProjectDescription description = project.getDescription();
    // The application project refers to the view project, where the three features it registers
    // are declared.
    description.setReferencedProjects(new IProject[] { view });
    project.setDescription(description, null);
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\"/>");
    IFile descriptor = Workspace.write(project, "adf/META-INF/maf-application.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <adfmf:application xmlns:adfmf="http://xmlns.oracle.com/adf/mf" id="app" name="App">
          <adfmf:featureReference refId="products"/><adfmf:featureReference refId="orders"/><adfmf:featureReference refId="customers"/>
        </adfmf:application>
        """);
    IMobileApplicationContext context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    FormToolkit toolkit = new FormToolkit(display);
    // Closes every shell but the editor's own, that is any dialog opened by a refused move.
    Runnable closeDialogs = () -> Stream.of(display.getShells()).filter(other -> other != shell).forEach(Shell::close);
    try
    {
      // The application's first child is the node whose editor lists the registered features.
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, context.getMobileApplication().getChildren().get(0));
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, toolkit, shell);
        // the form page refreshes an editor it shows
        editor.refresh();
        Table table = find(control, Table.class).get(0);
        // Row 2 moved up gives products, customers, orders; row 0 moved down then gives customers,
        // products, orders, as the final check expects.
        for (Object[] move : new Object[][] { { 2, "Move Up" }, { 0, "Move Down" } })
        {
          // the dialog of a refused move is closed, so that the test fails instead of waiting
          display.timerExec(5000, closeDialogs);
          table.setSelection((Integer)move[0]);
          table.notifyListeners(SWT.Selection, new Event());
          activate(link(control, (String)move[1]));
        }
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      // A negative delay cancels the pending timer, so it cannot close anything after the test.
      display.timerExec(-1, closeDialogs);
      toolkit.dispose();
      shell.dispose();
      context.dispose();
    }
    String xml = Workspace.read(descriptor);
    assertTrue(xml, xml.matches("(?s).*\"customers\"/>\\s*<adfmf:featureReference refId=\"products\"/>\\s*<adfmf:featureReference refId=\"orders\".*"));
  }

  /**
   * The test itself runs in the pluginReferences method, which Host.run is given by name.
   */
  @Test
  public void pluginReferencesEditorDecoratesAnUnsupportedPlatformAndAddsAndRemovesReferences() throws Throwable
  {
    Host.run(MobileApplicationEditorTest.class, "pluginReferences");
  }

  /**
   * Three Cordova plug-ins are declared and two are referenced, and plug-in One lacks iOS support.
   * The test checks the decoration for that platform and clears it, removes reference Two, and
   * adds Three through the Browse dialog. It then checks the saved references and their platforms
   * in a new context.
   */
  public static void pluginReferences() throws Throwable
  {
    IProject project = Workspace.createProject("pluginapp");
    Workspace.write(project, ".oepe", "<metadata xmlns=\"http://xmlns.oracle.com/oepe/metadata/1.0\"/>");
    Workspace.write(project, "adf/META-INF/maf-application.xml", "<adfmf:application xmlns:adfmf=\"http://xmlns.oracle.com/adf/mf\" id=\"app\" name=\"App\"/>");
    Workspace.write(project, "adf/META-INF/oepe-maf-application.xml", """
        <?xml version="1.0" encoding="UTF-8"?>
        <application xmlns="http://xmlns.oracle.com/oepe/maf/application" xmlns:omc="http://xmlns.oracle.com/oepe/maf/common">
          <plugins><cordovaPlugins>
            <cordovaPlugin id="ext1" pluginId="org.x.one" name="One" version="1.0" supportsAndroid="true" supportsIOS="false" supportsWindows="true"/>
            <cordovaPlugin id="ext2" pluginId="org.x.two" name="Two" version="1.0" supportsAndroid="true" supportsIOS="true" supportsWindows="true"/>
            <cordovaPlugin id="ext3" pluginId="org.x.three" name="Three" version="1.0" supportsAndroid="true" supportsIOS="true" supportsWindows="true"/>
          </cordovaPlugins></plugins>
          <pluginReferences><omc:cordovaPluginReferences>
            <omc:pluginReference id="ext1" pluginId="org.x.one" version="1.0"/>
            <omc:pluginReference id="ext2" pluginId="org.x.two" version="1.0"/>
          </omc:cordovaPluginReferences></pluginReferences>
        </application>
        """);
    IMobileApplicationContext context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    Display display = Display.getDefault();
    try (FormShell form = new FormShell())
    {
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, MobilePluginUtil.getApplicationPluginReferences(context));
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, form.toolkit, form.shell);
        Tree tree = find(control, Tree.class).get(0);
        select(tree, "One");
        // The second of the three decorations carries the message that One does not support iOS;
        // the others are empty.
        assertEquals("[null, " + NLS.bind(MobileMessages.platformNotSupported, Platform.IOS, "One") + ", null]", decorations(editor));
        // the user clears the unsupported platform
        click(next(control, MobileMessages.iOSLabel, Button.class));
        assertEquals("[null, null, null]", decorations(editor));

        select(tree, "Two");
        // Reference Two is selected and removed, so only ext1 and, after Browse, ext3 remain.
        activate(link(control, DTRTViewer.ACTION_REMOVE.getLabel()));
        // the user picks a plug-in in the dialog of the Browse link (closed whatever happens)
        display.asyncExec(() -> {
          Shell dialog = Stream.of(display.getShells()).filter(open -> open.getData() instanceof Dialog).findFirst().get();
          try
          {
            select(find(dialog, Tree.class).get(0), "Three");
            click(button(dialog, IDialogConstants.OK_LABEL));
          }
          finally
          {
            if (!dialog.isDisposed())
              dialog.close();
          }
        });
        activate(link(control, DTRTViewer.ACTION_BROWSE.getLabel()));
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      context.dispose();
    }
    context = DTRTUtil.createContext(project, IMobileApplicationContext.class);
    context.initialize(project, null);
    try
    {
      List<MobilePluginReferenceValue> references = MobilePluginUtil.getApplicationPluginReferences(context).getPluginReferenceValues();
      // The ids are sorted before they are compared, so the order in which the references are
      // saved does not matter.
      assertEquals("[ext1, ext3]", references.stream().map(reference -> reference.getPluginReference().getId()).sorted().toList().toString());
      for (MobilePluginReferenceValue reference : references)
        assertEquals(reference.getPluginReference().getId().equals("ext1") ? EnumSet.of(Platform.ANDROID, Platform.WINDOWS) : EnumSet.of(Platform.ANDROID, Platform.IOS, Platform.WINDOWS),
          MobilePluginUtil.getEnabledPlatforms(reference));
    }
    finally
    {
      context.dispose();
    }
  }

  /** Selects the tree item of the text as the user clicks it. */
  private static void select(Tree tree, String text)
  {
    // Only second-level items are searched. Each top item first gets an Expand event so that its
    // children are created, and an AssertionError reports a text not found.
    for (TreeItem item : tree.getItems())
    {
      Event expand = new Event();
      expand.item = item;
      tree.notifyListeners(SWT.Expand, expand);
      for (TreeItem child : item.getItems())
        if (text.equals(child.getText()))
        {
          tree.setSelection(child);
          // The event carries no item, so listeners have to read the tree's own selection.
          tree.notifyListeners(SWT.Selection, new Event());
          return;
        }
    }
    throw new AssertionError(text);
  }

  /** The description texts of the editor's platform decorations (the editor keeps them to itself). */
  private static String decorations(IUIObjectEditor editor)
  {
    try
    {
      // The decorations are kept in a private field of the editor's superclass, so they are read
      // through reflection.
      Field field = editor.getClass().getSuperclass().getDeclaredField("_platformButtonDecoration");
      field.setAccessible(true);
      // The texts are listed in array order, with null for a decoration that has no description.
      return Stream.of((ControlDecoration[])field.get(editor)).map(ControlDecoration::getDescriptionText).toList().toString();
    }
    catch (ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
  }

  private static void click(Button check)
  {
    // Flips the selection and notifies the listeners; SWT creates the event itself when null is
    // passed.
    check.setSelection(!check.getSelection());
    check.notifyListeners(SWT.Selection, null);
  }

  private static Button button(Composite composite, String text)
  {
    // Fails with the text as its message unless exactly one button in the composite has that text.
    List<Button> found = find(composite, Button.class).stream().filter(b -> text.equals(b.getText())).toList();
    assertTrue(text, found.size() == 1);
    return found.get(0);
  }
}
