package oracle.eclipse.tools.xml.edit.ui.propeditor;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * Dialog strategy binding a property to a value picked in a tree selection dialog. The tool item
 * takes its image and tooltip from the strategy; the strategy can refuse to open when it is not
 * valid in the current context.
 */
public abstract class AbstractBindDialogCreationStrategy extends DialogCreationStrategy
{
  /**
   * Gives the image and tooltip of the tool item of a strategy.
   */
  public interface IToolItemLabelProvider
  {
    Image getImage(AbstractBindDialogCreationStrategy strategy);

    String getToolTipText(AbstractBindDialogCreationStrategy strategy);
  }

  /**
   * Takes the image and tooltip from the strategy's getToolItemImage and doGetToolTipText.
   */
  protected static final IToolItemLabelProvider LABEL_PROVIDER = new IToolItemLabelProvider()
  {
    public Image getImage(AbstractBindDialogCreationStrategy strategy)
    {
      return strategy.getToolItemImage();
    }

    public String getToolTipText(AbstractBindDialogCreationStrategy strategy)
    {
      return strategy.doGetToolTipText();
    }
  };

  /**
   * @return the image of the tool item, or null for a text item
   */
  public abstract Image getToolItemImage();

  /**
   * @return the tooltip of the tool item
   */
  public abstract String doGetToolTipText();

  /**
   * @return true when the dialog can be opened in the current context
   */
  public abstract boolean isValid();

  /**
   * @return the message shown when the strategy is not valid, or null when it is
   */
  public String getValidationMessage()
  {
    return isValid() ? null : "A value cannot be bound in the current context."; //$NON-NLS-1$
  }

  /**
   * Creates the tool item with the image and tooltip the label provider gives for this strategy.
   */
  protected ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter, IToolItemLabelProvider labelProvider)
  {
    IToolItemLabelProvider provider = labelProvider != null ? labelProvider : LABEL_PROVIDER;
    return createToolItem(parent, provider.getImage(this), provider.getToolTipText(this));
  }

  /**
   * @return the dialog in which the value to bind is picked
   */
  protected abstract ElementTreeSelectionDialog getDialog(Control parent, IObservableValue modelObservable);
}
