package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

/**
 * Told when one of the action hyperlinks of a {@link DescribableViewer} is activated.
 */
public interface IDescribableViewerListener
{
  enum ActionType
  {
    BROWSE, CREATE, EDIT
  }

  /**
   * The describable is the viewer's input at activation time and may be null.
   */
  void handleEvent(IDescribable describable, ActionType type);
}
