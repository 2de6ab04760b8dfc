/*
 * Shows a dialog with one row per offered location type: a radio button, a text and a browse
 * button. Typing, browsing and switching radios all call validate. It asks the optional validator
 * for a status and shows its message in the title area. It enables OK only when toLocationURI
 * finds an existing location and the status is no error. On OK the trimmed texts are copied into a
 * map, so getLocation and toLocationURI still answer after the widgets are disposed.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.net.URI;
import java.util.EnumMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;

/**
 * Asks for a location among several kinds (a workspace folder or file, a file of the application
 * project, an external folder or file): one radio button per kind with a text and a browse button.
 * The validator checks the location each time it changes; OK needs a location the validator does
 * not reject with an error.
 */
public class LocationSelectionDialog extends TitleAreaDialog
{
  /**
   * Kinds of location the dialog can offer; Options picks which ones and in what order.
   */
  public enum LocationType
  {
    WORKSPACE_CONTAINER, WORKSPACE_FILE, APPLICATION_PROJECT_FILE, EXTERNAL_FOLDER, EXTERNAL_FILE;

    /**
     * True for the three kinds whose text holds a workspace path, resolved by toLocationURI
     * through the workspace root; the two external kinds hold file system paths.
     */
    public boolean isWorkspace()
    {
      return this == WORKSPACE_CONTAINER || this == WORKSPACE_FILE || this == APPLICATION_PROJECT_FILE;
    }
  }

  /**
   * Checks the location of the given type, read through dialog.getLocation; a null status counts
   * as no problem, an error status disables OK and a warning is only shown.
   */
  public interface ILocationSelectionDialogValidator
  {
    IStatus validate(LocationSelectionDialog dialog, LocationType locationType);
  }

  /**
   * The kinds of locations offered, the texts of the dialog, the application project, the file
   * extensions accepted and the initial location.
   */
  public static class Options
  {
    /**
     * Every kind is offered by default; the array order is the row order, and its first entry is
     * the type selected when the dialog opens.
     */
    private LocationType[] locationTypes = LocationType.values();
    private String title;
    private String message;
    private IProject project;
    /**
     * Extensions without the dot, e.g. xml; null means any file.
     */
    private String[] fileExtensions;
    /**
     * Only a URI with the file scheme is used, shown as an absolute path in the row of the
     * initially selected type.
     */
    private URI initialURI;

    public LocationType[] getLocationTypes()
    {
      return locationTypes;
    }

    public void setLocationTypes(LocationType[] locationTypes)
    {
      this.locationTypes = locationTypes;
    }

    public String getTitle()
    {
      return title;
    }

    public void setTitle(String title)
    {
      this.title = title;
    }

    public String getMessage()
    {
      return message;
    }

    public void setMessage(String message)
    {
      this.message = message;
    }

    public IProject getProject()
    {
      return project;
    }

    public void setProject(IProject project)
    {
      this.project = project;
    }

    public String[] getFileExtensions()
    {
      return fileExtensions;
    }

    public void setFileExtensions(String[] fileExtensions)
    {
      this.fileExtensions = fileExtensions;
    }

    public URI getInitialURI()
    {
      return initialURI;
    }

    public void setInitialURI(URI initialURI)
    {
      this.initialURI = initialURI;
    }
  }

  private final Options options;
  /**
   * The text of each type shown, filled in createDialogArea; only the types offered have an entry.
   */
  private final Map<LocationType, Text> texts = new EnumMap<LocationType, Text>(LocationType.class);
  /** The locations entered, kept when OK closes the dialog. */
  private final Map<LocationType, String> locations = new EnumMap<LocationType, String>(LocationType.class);
  /**
   * Optional; without one, only an existing location is needed for OK.
   */
  private ILocationSelectionDialogValidator validator;
  /**
   * Changed when a radio button becomes selected; validate and the OK button check this type only.
   */
  private LocationType selectedLocationType;

  public LocationSelectionDialog(Shell parentShell, Options options)
  {
    super(parentShell);
    this.options = options;
    // The options must offer at least one type; the first starts selected.
    this.selectedLocationType = options.getLocationTypes()[0];
    setShellStyle(getShellStyle() | SWT.RESIZE);
  }

  public void setValidator(ILocationSelectionDialogValidator validator)
  {
    this.validator = validator;
  }

  public Options getOptions()
  {
    return options;
  }

  public LocationType getSelectedLocationType()
  {
    return selectedLocationType;
  }

  /**
   * The text entered for the kind of location: a workspace path or a file system path.
   */
  public String getLocation(LocationType locationType)
  {
    Text text = texts.get(locationType);
    // While the dialog is open the text is read and trimmed; once it is disposed the value saved
    // by okPressed is given, which stays null for a type never shown or a dialog closed without
    // OK.
    return DTRTUIUtil.isNotDisposed(text) ? text.getText().trim() : locations.get(locationType);
  }

  @Override
  protected void okPressed()
  {
    // Copies every shown text before super.okPressed closes the dialog and disposes the texts.
    for (LocationType locationType : texts.keySet())
    {
      locations.put(locationType, getLocation(locationType));
    }
    super.okPressed();
  }

  /**
   * The URI of the location entered for the kind, or null when there is none or it does not exist.
   */
  public static URI toLocationURI(LocationSelectionDialog dialog, LocationType locationType)
  {
    String location = dialog.getLocation(locationType);
    // Both null and a blank text mean no location.
    if (location == null || location.isEmpty())
    {
      return null;
    }
    if (locationType.isWorkspace())
    {
      // E.g. "/proj/web" is looked up from the workspace root; a path naming no existing member
      // gives null.
      IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(location));
      return resource != null ? resource.getLocationURI() : null;
    }
    File file = new File(location);
    // A file system path counts only if it exists, so OK stays disabled for a path still being
    // typed.
    return file.exists() ? file.toURI() : null;
  }

  @Override
  public void create()
  {
    super.create();
    setTitle(options.getTitle());
    setMessage(options.getMessage());
    // Must run here: while createDialogArea fills the initial text, the OK button does not exist
    // yet and validate returns early, so the first real check happens once create has made the
    // buttons.
    validate();
  }

  @Override
  protected void configureShell(Shell shell)
  {
    super.configureShell(shell);
    shell.setText(options.getTitle());
  }

  @Override
  protected Control createDialogArea(Composite parent)
  {
    Composite area = (Composite)super.createDialogArea(parent);
    Composite composite = new Composite(area, SWT.NONE);
    GridDataFactory.fillDefaults().grab(true, true).applyTo(composite);
    // Three columns, so each location type takes one row: radio button, text, browse button.
    GridLayoutFactory.swtDefaults().numColumns(3).applyTo(composite);
    URI initialURI = options.getInitialURI();
    for (final LocationType locationType : options.getLocationTypes())
    {
      final Button radio = new Button(composite, SWT.RADIO);
      radio.setText(getLabel(locationType));
      // Radio buttons sharing this composite are exclusive in SWT, so only the initially selected
      // type starts with its text and browse button enabled.
      radio.setSelection(locationType == selectedLocationType);
      final Text text = new Text(composite, SWT.BORDER);
      GridDataFactory.fillDefaults().grab(true, false).hint(300, SWT.DEFAULT).applyTo(text);
      text.setEnabled(radio.getSelection());
      Button browse = new Button(composite, SWT.PUSH);
      browse.setText(Messages.browse);
      browse.setEnabled(radio.getSelection());
      // SWT fires this on the radio losing its selection as well as on the one gaining it, so both
      // update their enablement but only the newly selected type is recorded and validated.
      radio.addListener(SWT.Selection, e -> {
        text.setEnabled(radio.getSelection());
        browse.setEnabled(radio.getSelection());
        if (radio.getSelection())
        {
          selectedLocationType = locationType;
          validate();
        }
      });
      text.addListener(SWT.Modify, e -> validate());
      browse.addListener(SWT.Selection, e -> browse(locationType, text));
      // A URI of another scheme is ignored, leaving the text empty.
      if (initialURI != null && locationType == selectedLocationType && "file".equals(initialURI.getScheme())) //$NON-NLS-1$
      {
        text.setText(new File(initialURI).getAbsolutePath());
      }
      texts.put(locationType, text);
    }
    return area;
  }

  private static String getLabel(LocationType locationType)
  {
    switch (locationType)
    {
    case WORKSPACE_CONTAINER:
      return Messages.workspaceFolder;
    case WORKSPACE_FILE:
      return Messages.workspaceFile;
    case APPLICATION_PROJECT_FILE:
      return Messages.projectFile;
    case EXTERNAL_FOLDER:
      return Messages.externalFolder;
    default:
      return Messages.externalFile;
    }
  }

  private String[] getFilterExtensions()
  {
    String[] extensions = options.getFileExtensions();
    if (extensions == null)
    {
      // With no extensions every file is listed; otherwise e.g. {"xml", "jspx"} becomes {"*.xml",
      // "*.jspx"}.
      return new String[] { "*.*" }; //$NON-NLS-1$
    }
    String[] filters = new String[extensions.length];
    for (int i = 0; i < extensions.length; i++)
    {
      filters[i] = "*." + extensions[i]; //$NON-NLS-1$
    }
    return filters;
  }

  private void browse(LocationType locationType, Text text)
  {
    String result = null;
    switch (locationType)
    {
    case WORKSPACE_CONTAINER:
      // The result elements are workspace paths, so the text gets e.g. "/proj/folder".
      ContainerSelectionDialog containerDialog = new ContainerSelectionDialog(getShell(), null, false, options.getMessage());
      if (containerDialog.open() == Window.OK && containerDialog.getResult().length > 0)
      {
        result = containerDialog.getResult()[0].toString();
      }
      break;
    case WORKSPACE_FILE:
    case APPLICATION_PROJECT_FILE:
      // The application project kind searches only that project when one is set, otherwise the
      // whole workspace like a workspace file.
      IContainer root = locationType == LocationType.APPLICATION_PROJECT_FILE && options.getProject() != null ?
        options.getProject() : ResourcesPlugin.getWorkspace().getRoot();
      FilteredResourcesSelectionDialog fileDialog = new FilteredResourcesSelectionDialog(getShell(), false, root, IResource.FILE);
      if (options.getFileExtensions() != null && options.getFileExtensions().length > 0)
      {
        // Only the first extension seeds the search pattern.
        fileDialog.setInitialPattern("*." + options.getFileExtensions()[0]); //$NON-NLS-1$
      }
      if (fileDialog.open() == Window.OK && fileDialog.getResult().length > 0)
      {
        // The full workspace path, e.g. "/proj/pages/a.jspx", is the form toLocationURI resolves
        // for workspace kinds.
        result = ((IResource)fileDialog.getResult()[0]).getFullPath().toString();
      }
      break;
    case EXTERNAL_FOLDER:
      result = new DirectoryDialog(getShell()).open();
      break;
    default:
      FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
      dialog.setFilterExtensions(getFilterExtensions());
      result = dialog.open();
    }
    // A cancelled dialog gives null and leaves the text alone; setting the text fires Modify,
    // which revalidates.
    if (result != null)
    {
      text.setText(result);
    }
  }

  private void validate()
  {
    Button ok = getButton(IDialogConstants.OK_ID);
    // Null while the dialog area is still being built, before the button bar exists.
    if (ok == null)
    {
      return;
    }
    IStatus status = validator != null ? validator.validate(this, selectedLocationType) : null;
    boolean hasLocation = toLocationURI(this, selectedLocationType) != null;
    if (status != null && status.getSeverity() == IStatus.ERROR)
    {
      // An error with a blank message shows the options message in error style instead.
      setMessage(status.getMessage().trim().isEmpty() ? options.getMessage() : status.getMessage(), IMessageProvider.ERROR);
    }
    else if (status != null && status.getSeverity() == IStatus.WARNING)
    {
      setMessage(status.getMessage(), IMessageProvider.WARNING);
    }
    else
    {
      setMessage(options.getMessage());
    }
    // E.g. an existing file with a warning status shows the warning and enables OK; a missing file
    // disables OK whatever the status.
    ok.setEnabled(hasLocation && (status == null || status.getSeverity() != IStatus.ERROR));
  }
}
