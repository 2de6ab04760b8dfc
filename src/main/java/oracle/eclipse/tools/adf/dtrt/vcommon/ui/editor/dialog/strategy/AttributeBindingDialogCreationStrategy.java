package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

/**
 * A browse button next to an attribute field; pressing it runs {@link #doOpenDialog()}, where the
 * editor opens the selection dialog it built for the field.
 */
public abstract class AttributeBindingDialogCreationStrategy extends DialogCreationStrategy
{
  private final Image image;

  public AttributeBindingDialogCreationStrategy(Image image)
  {
    this.image = image;
  }

  @Override
  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
  {
    // The button is built from the image alone.
    return createToolItem(parent, image, null);
  }

  @Override
  public void openDialog(Control parent, IObservableValue modelObservable)
  {
    // The parent control and the model observable are not used; the dialog works on the model of
    // the field it was built for.
    doOpenDialog();
  }

  /**
   * Opens the dialog; the dialog itself changes the model.
   */
  protected abstract void doOpenDialog();
}
