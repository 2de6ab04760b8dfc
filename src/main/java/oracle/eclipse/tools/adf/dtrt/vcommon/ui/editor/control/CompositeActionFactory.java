/*
 * Collects a label, image and SelectionBasedActionFactory through chained setters, then build
 * returns a drop-down Action. Its IMenuCreator asks the factory for items against the provider's
 * selection at the moment each menu is created. Each item's action is wrapped in an
 * ActionContributionItem and appended to a fresh menu. The previous menu is disposed first, so one
 * creator keeps at most one menu alive.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * Builds a drop down action whose menu items are computed from the current selection each time the
 * menu opens.
 */
public class CompositeActionFactory
{
  /**
   * Computes the menu items for a selection.
   */
  public interface SelectionBasedActionFactory
  {
    List<ISelectionContributionItem> createItems(ISelection forSelection);
  }

  private String text;
  private ImageDescriptor image;
  private SelectionBasedActionFactory factory;

  public CompositeActionFactory text(String text)
  {
    this.text = text;
    return this;
  }

  public CompositeActionFactory image(ImageDescriptor image)
  {
    this.image = image;
    return this;
  }

  public CompositeActionFactory factory(SelectionBasedActionFactory factory)
  {
    this.factory = factory;
    return this;
  }

  /**
   * Builds the drop down action over the selection of the provider. Pressing the button itself
   * opens the same menu.
   */
  public IAction build(final ISelectionProvider selectionProvider)
  {
    final Action action = new Action(text, IAction.AS_DROP_DOWN_MENU)
    {
      @Override
      public void runWithEvent(org.eclipse.swt.widgets.Event event)
      {
        // Only a tool bar button shows the menu on a plain press; from any other widget, running
        // the action does nothing.
        if (event.widget instanceof org.eclipse.swt.widgets.ToolItem)
        {
          org.eclipse.swt.widgets.ToolItem item = (org.eclipse.swt.widgets.ToolItem)event.widget;
          Menu menu = getMenuCreator().getMenu(item.getParent());
          org.eclipse.swt.graphics.Rectangle bounds = item.getBounds();
          // Places the menu just below the button by converting the button's bottom-left corner
          // from tool bar to display coordinates.
          menu.setLocation(item.getParent().toDisplay(bounds.x, bounds.y + bounds.height));
          menu.setVisible(true);
        }
      }
    };
    if (image != null)
    {
      action.setImageDescriptor(image);
    }
    // The tooltip always equals the text; there is no separate tooltip setter.
    action.setToolTipText(text);
    action.setMenuCreator(new IMenuCreator()
    {
      private Menu menu;

      public Menu getMenu(Control parent)
      {
        // Disposes the menu built last time before making a new one, so repeated opening does not
        // pile up menus.
        dispose();
        menu = new Menu(parent);
        fill(menu);
        return menu;
      }

      public Menu getMenu(Menu parent)
      {
        dispose();
        menu = new Menu(parent);
        fill(menu);
        return menu;
      }

      private void fill(Menu target)
      {
        // Without a factory the menu stays empty.
        if (factory == null)
        {
          return;
        }
        for (ISelectionContributionItem item : factory.createItems(selectionProvider.getSelection()))
        {
          // Index -1 appends each item at the end of the menu.
          new ActionContributionItem(item.getAction()).fill(target, -1);
        }
      }

      public void dispose()
      {
        if (menu != null && !menu.isDisposed())
        {
          menu.dispose();
        }
        // Cleared so that a later dispose does nothing.
        menu = null;
      }
    });
    return action;
  }

  /**
   * @return true if the selection offers at least one item
   */
  public boolean hasItems(ISelection selection)
  {
    // Calls the factory to build the full item list just to test it, so any work the factory does
    // runs here as well.
    return factory != null && !factory.createItems(selection).isEmpty();
  }
}
