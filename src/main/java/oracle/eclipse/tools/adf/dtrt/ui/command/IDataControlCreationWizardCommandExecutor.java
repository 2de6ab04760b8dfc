package oracle.eclipse.tools.adf.dtrt.ui.command;

import java.net.URI;
import java.net.URISyntaxException;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

/**
 * Wizard command executor of the create data control command; it also offers the viewer used to
 * choose the structure source of the new data control.
 */
public interface IDataControlCreationWizardCommandExecutor extends IWizardCommandExecutor<ICreateDataControlCommand>
{
  /**
   * Shows, for a data control type, the controls that pick its structure source.
   */
  interface IStructureSourceViewer
  {
    /**
     * The structure source chosen in a viewer, with the id proposed for the data control.
     */
    interface IStructureSourceSelection
    {
      /**
       * The chosen source, taken from the viewer's controls.
       */
      IStructureSource getStructureSource();

      /**
       * The id proposed for the new data control.
       */
      String getDataControlId();
    }

    interface IStructureSourceSelectionListener
    {
      /**
       * Called with the viewer's current structure source choice.
       */
      void handleStructuredSourceSelection(IStructureSourceSelection selection);
    }

    /**
     * Returns the composite for the selected data control type, created under the parent.
     */
    Composite getViewerComposite(IDataControlContext context, IDescribable selection, Composite parent);

    void addListener(IStructureSourceSelectionListener listener);

    IStructureSourceSelectionListener removeListener(IStructureSourceSelectionListener listener);

    void dispose();

    /**
     * Accepts a WSDL location typed by the user when it is an absolute http, https or file URL.
     */
    class WsdlModelValidator implements IInputValidator
    {
      @Override
      public String isValid(String newText)
      {
        try
        {
          // The text is trimmed before parsing, so surrounding spaces are accepted, but the error
          // message quotes the text as typed.
          URI uri = new URI(newText.trim());
          String scheme = uri.getScheme();
          if (uri.isAbsolute() && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "file".equalsIgnoreCase(scheme))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          {
            // For a JFace input validator, null means valid and any string is the error message to
            // show.
            return null;
          }
        }
        catch (URISyntaxException e)
        {
          // Reported below.
        }
        // In the NLS pattern, two single quotes produce one quote, so "abc" gives: 'abc' is not a
        // valid WSDL URL.
        return NLS.bind("''{0}'' is not a valid WSDL URL.", newText); //$NON-NLS-1$
      }
    }
  }

  IStructureSourceViewer createStructureSourceViewer();
}
