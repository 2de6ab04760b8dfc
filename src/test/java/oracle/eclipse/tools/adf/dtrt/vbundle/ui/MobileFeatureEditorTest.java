package oracle.eclipse.tools.adf.dtrt.vbundle.ui;

import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;
import oracle.eclipse.tools.adf.dtrt.vbundle.feature.MobileFeatureContextTest;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IMobileProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraint;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintManager;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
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
    IMobileFeatureContext context = DTRTUtil.createContext(view, IMobileFeatureContext.class).initialize(assembly, view, null, null);
    Display display = Display.getDefault();
    Shell shell = new Shell(display);
    FormToolkit toolkit = new FormToolkit(display);
    try
    {
      IObject feature = context.getMobileFeatures().get(0);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, feature);
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, toolkit, shell);
        Text name = text(control, MobileFeature.PROPERTY_NAME.getLabelforWidget());
        Text vendor = text(control, MobileFeature.PROPERTY_VENDOR.getLabelforWidget());
        assertEquals("Main", name.getText());
        vendor.setText("globex");
        name.setText("");
        assertEquals("the name is required", "Main", String.valueOf(MobileFeature.PROPERTY_NAME.getValue(context, feature)));
        name.setText("Orders");
        assertEquals("Orders", String.valueOf(MobileFeature.PROPERTY_NAME.getValue(context, feature)));
        assertEquals("the label follows the name", "Orders", feature.getDescriptor().getLabel());
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      toolkit.dispose();
      shell.dispose();
      context.dispose();
    }
    String xml = Workspace.read(features);
    assertTrue(xml, xml.contains("vendor=\"globex\""));
    assertTrue(xml, xml.contains("name=\"Orders\""));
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
    Shell shell = new Shell(display);
    FormToolkit toolkit = new FormToolkit(display);
    try
    {
      IObject constraint = MobileFeatureContextTest.folder(context.getMobileFeatures().get(0),
        MobileObjectFolder.FolderType.CONSTRAINTS).getChildren().get(0);
      IUIObjectEditor editor = context.createObjectEditor(IUIObjectEditor.class, constraint);
      IMobileProperty camera = null;
      for (IMobileProperty property : MobileConstraintManager.INSTANCE.getTypedMobileProperties())
        if (property.getFullName().equals("hardware.hasCamera"))
          camera = property;
      ISetCommand set = context.createCommand(ISetCommand.class).setObject(constraint)
        .setProperty(MobileConstraint.PROPERTY_MOBILE_PROPERTY).setValue(camera);
      Realm.runWithDefault(DisplayRealm.getRealm(display), () -> {
        Composite control = (Composite)editor.createControl(null, toolkit, shell);
        editor.refresh();
        CCombo value = (CCombo)((Composite)row(control, MobileConstraint.PROPERTY_VALUE.getLabelforWidget())).getChildren()[0];
        assertEquals("Android", value.getText());
        assertEquals(0, value.getItemCount());
        try
        {
          context.setExecuteCommand(set).execute(null);
        }
        catch (Exception e)
        {
          throw new AssertionError(e);
        }
        assertEquals(List.of("false", "true"), List.of(value.getItems()));
        value.select(1);
        value.notifyListeners(SWT.Selection, new Event());
        assertEquals("true", String.valueOf(MobileConstraint.PROPERTY_VALUE.getValue(context, constraint)));
      });
      context.save(null);
      editor.dispose();
    }
    finally
    {
      toolkit.dispose();
      shell.dispose();
      context.dispose();
    }
    String xml = Workspace.read(features);
    assertTrue(xml, xml.matches("(?s).*<(\\w+:)?constraint [^>]*property=\"hardware.hasCamera\"[^>]*value=\"true\".*"));
  }

  /**
   * The control of the row whose section label is given.
   */
  private static Control row(Composite composite, String label)
  {
    List<Control> children = new ArrayList<Control>(List.of(composite.getChildren()));
    for (int i = 0; i < children.size() - 1; i++)
      if (children.get(i) instanceof Label && label.equals(((Label)children.get(i)).getText()))
        return children.get(i + 1);
    throw new AssertionError(label);
  }

  /**
   * The text of the row whose section label is given.
   */
  private static Text text(Composite composite, String label)
  {
    List<Control> children = new ArrayList<Control>(List.of(composite.getChildren()));
    for (int i = 0; i < children.size() - 1; i++)
      if (children.get(i) instanceof Label && label.equals(((Label)children.get(i)).getText()))
        return (Text)children.get(i + 1);
    throw new AssertionError(label);
  }
}
