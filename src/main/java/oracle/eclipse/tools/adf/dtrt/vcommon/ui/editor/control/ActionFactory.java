/*
 * Collects the label, tooltip, image and SelectionOperationHandler through chained setters, then
 * build creates a push-button Action that is also its own ISelectionContributionItem. The caller
 * pushes the current structured selection into the built item with setSelection, and running the
 * item passes that selection to the handler's handle method.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Describes an action (text, image, tooltip and the handler it runs) and builds it.
 */
public class ActionFactory
{
  private String text;
  private String toolTip;
  private ImageDescriptor image;
  private SelectionOperationHandler handler;

  public ActionFactory text(String text)
  {
    this.text = text;
    return this;
  }

  public ActionFactory toolTip(String toolTip)
  {
    this.toolTip = toolTip;
    return this;
  }

  public ActionFactory image(ImageDescriptor image)
  {
    this.image = image;
    return this;
  }

  public ActionFactory handler(SelectionOperationHandler handler)
  {
    this.handler = handler;
    return this;
  }

  public SelectionOperationHandler getHandler()
  {
    return handler;
  }

  public String getText()
  {
    return text;
  }

  public ImageDescriptor getImage()
  {
    return image;
  }

  /**
   * Builds a new action; running it hands the item's selection to the handler.
   */
  public ISelectionContributionItem build()
  {
    // Each call returns a new item that copies the factory's settings at that moment; later setter
    // calls do not change items already built.
    return new SelectionContributionItem(this);
  }

  static class SelectionContributionItem extends Action implements ISelectionContributionItem
  {
    private final SelectionOperationHandler handler;
    /**
     * Starts as the empty selection and is never null, so run always hands the handler a
     * selection.
     */
    private IStructuredSelection selection = StructuredSelection.EMPTY;

    SelectionContributionItem(ActionFactory factory)
    {
      super(factory.text, IAction.AS_PUSH_BUTTON);
      this.handler = factory.handler;
      if (factory.image != null)
      {
        setImageDescriptor(factory.image);
      }
      // Falls back to the text when no tooltip was given.
      setToolTipText(factory.toolTip != null ? factory.toolTip : factory.text);
    }

    public void setSelection(IStructuredSelection selection)
    {
      this.selection = selection != null ? selection : StructuredSelection.EMPTY;
    }

    public IStructuredSelection getSelection()
    {
      return selection;
    }

    public IAction getAction()
    {
      // The item is itself the action, so it can be added to menus and tool bars directly.
      return this;
    }

    @Override
    public void run()
    {
      // With no handler, running the action does nothing.
      if (handler != null)
      {
        handler.handle(selection);
      }
    }
  }
}
