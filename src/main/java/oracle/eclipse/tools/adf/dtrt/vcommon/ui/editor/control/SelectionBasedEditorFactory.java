/*
 * Builds add and remove actions for a structured viewer and keeps their enablement in step with
 * its selection. createActions picks at most one add source and an optional remove item, then puts
 * them on a flat tool bar. One updater runs at once, on each selection change and on
 * Actions.setEnabled. It passes the current selection to the selection items and enables remove
 * only for a non-empty selection.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Describes the add and remove actions of a table or tree editor and builds them in a tool bar
 * that follows the selection of the viewer: remove is enabled only with a selection.
 */
public class SelectionBasedEditorFactory
{
  private ActionFactory addFactory;
  private CompositeActionFactory compositeAddFactory;
  private ActionFactory removeFactory;

  /**
   * The two add setters exclude each other: whichever is called last is used and the other is
   * cleared.
   */
  public SelectionBasedEditorFactory actionAdd(ActionFactory factory)
  {
    this.addFactory = factory;
    this.compositeAddFactory = null;
    return this;
  }

  public SelectionBasedEditorFactory actionAdd(CompositeActionFactory factory)
  {
    this.compositeAddFactory = factory;
    this.addFactory = null;
    return this;
  }

  public SelectionBasedEditorFactory actionRemove(ActionFactory factory)
  {
    this.removeFactory = factory;
    return this;
  }

  /**
   * The actions built for one viewer.
   */
  public static final class Actions
  {
    private final ToolBarManager manager;
    private final List<IAction> actions = new ArrayList<IAction>();
    private boolean enabled = true;
    /**
     * The same runnable the viewer's selection listener calls, so both paths compute enablement
     * the same way.
     */
    private final Runnable updater;

    private Actions(ToolBarManager manager, Runnable updater)
    {
      this.manager = manager;
      this.updater = updater;
    }

    public ToolBar getToolBar()
    {
      return manager.getControl();
    }

    public List<IAction> getActions()
    {
      return actions;
    }

    /**
     * Enables or disables every action; enabled actions still follow the selection.
     */
    public void setEnabled(boolean enabled)
    {
      // Example: setEnabled(false) disables add and remove at once; setEnabled(true) enables
      // remove again only if the viewer still has a selection.
      this.enabled = enabled;
      updater.run();
    }

    public boolean isEnabled()
    {
      return enabled;
    }

    public void dispose()
    {
      manager.dispose();
    }
  }

  /**
   * Creates the tool bar with the actions for the viewer in the parent.
   */
  public Actions createActions(Composite parent, final StructuredViewer viewer)
  {
    ToolBarManager manager = new ToolBarManager(SWT.FLAT | SWT.HORIZONTAL);
    final IAction addAction;
    final ISelectionContributionItem addItem;
    if (compositeAddFactory != null)
    {
      addAction = compositeAddFactory.build(viewer);
      addItem = null;
    }
    else if (addFactory != null)
    {
      addItem = addFactory.build();
      addAction = addItem.getAction();
    }
    else
    {
      addItem = null;
      addAction = null;
    }
    final ISelectionContributionItem removeItem = removeFactory != null ? removeFactory.build() : null;

    // The updater reads the Actions object, which itself needs the updater, so a one-element array
    // breaks the cycle; while the slot is empty the actions count as enabled.
    final Actions[] result = new Actions[1];
    Runnable updater = new Runnable()
    {
      public void run()
      {
        // A selection that is not structured is treated as empty, which disables remove.
        IStructuredSelection selection = viewer.getSelection() instanceof IStructuredSelection ?
          (IStructuredSelection)viewer.getSelection() : StructuredSelection.EMPTY;
        boolean enabled = result[0] == null || result[0].enabled;
        if (addItem != null)
        {
          addItem.setSelection(selection);
        }
        if (addAction != null)
        {
          // A plain add item is enabled whenever the actions are; a composite add is enabled only
          // when its factory reports items for the selection.
          addAction.setEnabled(enabled && (addItem != null || compositeAddFactory.hasItems(selection)));
        }
        if (removeItem != null)
        {
          removeItem.setSelection(selection);
          removeItem.getAction().setEnabled(enabled && !selection.isEmpty());
        }
      }
    };
    result[0] = new Actions(manager, updater);
    if (addAction != null)
    {
      manager.add(addAction);
      result[0].actions.add(addAction);
    }
    if (removeItem != null)
    {
      manager.add(removeItem.getAction());
      result[0].actions.add(removeItem.getAction());
    }
    // Created after all actions are added so the tool bar shows them.
    manager.createControl(parent);
    viewer.addSelectionChangedListener(new ISelectionChangedListener()
    {
      public void selectionChanged(SelectionChangedEvent event)
      {
        result[0].updater.run();
      }
    });
    // Sets the initial state, since no selection event has fired yet.
    updater.run();
    return result[0];
  }
}
