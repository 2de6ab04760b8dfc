/*
 * Displays one IDescribable in a row of widgets and turns clicks on its optional browse and create
 * hyperlinks into calls to the registered IDescribableViewerListener objects, passing the current
 * input and the action type. The input, null string and status can be set before or after
 * createControl. Every setter stores the value and calls update, which redraws the labels and the
 * status decoration only while the text label is not disposed. createControl ends with its own
 * update, so values set earlier appear once the widgets exist.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.IDescribableViewerListener.ActionType;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * Shows one describable (its image and label, or the null string when there is none) with browse
 * and create hyperlinks; activating them is reported to the listeners.
 */
public class DescribableViewer
{
  /**
   * Listeners are iterated over a snapshot, so a listener may add or remove listeners while being
   * notified; addIfAbsent keeps a listener from being registered, and called, twice per event.
   */
  private final CopyOnWriteArrayList<IDescribableViewerListener> listeners = new CopyOnWriteArrayList<IDescribableViewerListener>();
  private IDescribable input;
  private String nullString;
  private IStatus status;
  private Label imageLabel;
  private Label textLabel;
  private ControlDecoration decoration;

  public void addListener(IDescribableViewerListener listener)
  {
    listeners.addIfAbsent(listener);
  }

  public void removeListener(IDescribableViewerListener listener)
  {
    listeners.remove(listener);
  }

  protected void notifyListeners(ActionType type)
  {
    for (IDescribableViewerListener listener : listeners)
    {
      // The input passed on may be null when the viewer is showing its null string.
      listener.handleEvent(input, type);
    }
  }

  public String getNullString()
  {
    return nullString;
  }

  /**
   * The text shown when there is no input.
   */
  public void setNullString(String nullString)
  {
    this.nullString = nullString;
    update();
  }

  public IStatus getStatus()
  {
    return status;
  }

  public void setStatus(IStatus status)
  {
    this.status = status;
    update();
  }

  public IDescribable getInput()
  {
    return input;
  }

  public void setInput(IDescribable input)
  {
    this.input = input;
    update();
  }

  public Composite createControl(FormToolkit toolkit, Composite parent, boolean browse, boolean create)
  {
    // The status decoration is shown only if the status at creation time is set and not OK. The
    // decoration is made only here, so a status that turns bad later stays undecorated when it was
    // OK or null at creation.
    return createControl(toolkit, parent, browse, create, status != null && !status.isOK());
  }

  /**
   * Creates the label and the requested hyperlinks; with showStatus the label is decorated with the
   * severity of the status.
   */
  public Composite createControl(FormToolkit toolkit, Composite parent, boolean browse, boolean create, boolean showStatus)
  {
    Composite composite = toolkit.createComposite(parent);
    // There is one column each for the image and the text, plus one per hyperlink, so browse and
    // create together give 4. The 8 pixel left margin leaves room for the decoration drawn at the
    // image label's top left.
    GridLayoutFactory.fillDefaults().numColumns(2 + (browse ? 1 : 0) + (create ? 1 : 0)).extendedMargins(showStatus ? 8 : 0, 0, 0, 0).applyTo(composite);
    imageLabel = toolkit.createLabel(composite, null);
    textLabel = toolkit.createLabel(composite, null);
    // The text label takes the spare width, which pushes the hyperlinks to the right edge.
    GridDataFactory.fillDefaults().grab(true, false).align(SWT.FILL, SWT.CENTER).applyTo(textLabel);
    if (browse)
    {
      createBrowseHyperlink(toolkit, composite);
    }
    if (create)
    {
      createCreationHyperlink(toolkit, composite);
    }
    if (showStatus)
    {
      decoration = new ControlDecoration(imageLabel, SWT.LEFT | SWT.TOP);
    }
    update();
    return composite;
  }

  protected ImageHyperlink createBrowseHyperlink(FormToolkit toolkit, Composite parent)
  {
    ImageHyperlink hyperlink = toolkit.createImageHyperlink(parent, SWT.CENTER);
    hyperlink.setToolTipText(Messages.browse);
    hyperlink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_BROWSE));
    hyperlink.addHyperlinkListener(new HyperlinkAdapter()
    {
      @Override
      public void linkActivated(HyperlinkEvent event)
      {
        notifyListeners(ActionType.BROWSE);
      }
    });
    return hyperlink;
  }

  protected ImageHyperlink createCreationHyperlink(FormToolkit toolkit, Composite parent)
  {
    ImageHyperlink hyperlink = toolkit.createImageHyperlink(parent, SWT.CENTER);
    hyperlink.setToolTipText(Messages.create);
    hyperlink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_ADD));
    hyperlink.addHyperlinkListener(new HyperlinkAdapter()
    {
      @Override
      public void linkActivated(HyperlinkEvent event)
      {
        notifyListeners(ActionType.CREATE);
      }
    });
    return hyperlink;
  }

  private void update()
  {
    if (!DTRTUIUtil.isNotDisposed(textLabel))
    {
      return;
    }
    String text = input != null ? DTRTUtil.getLabel(input) : nullString;
    // The text falls back twice: with no input the null string is used, and a null label or null
    // string becomes Messages.none.
    textLabel.setText(text != null ? text : Messages.none);
    textLabel.setToolTipText(input != null ? DTRTUtil.getToolTipText(input) : null);
    imageLabel.setImage(input != null && DTRTUtil.getImageData(input) != null ? DTRTUIUtil.getImage(DTRTUtil.getImageData(input)) : null);
    if (decoration != null)
    {
      if (status != null && !status.isOK())
      {
        // Only ERROR severity gets the error icon; any other non-OK severity, such as INFO or
        // WARNING, gets the warning icon.
        decoration.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(
          status.getSeverity() == IStatus.ERROR ? FieldDecorationRegistry.DEC_ERROR : FieldDecorationRegistry.DEC_WARNING).getImage());
        decoration.setDescriptionText(status.getMessage());
        decoration.show();
      }
      else
      {
        decoration.hide();
      }
    }
    // The parent is laid out again because the text and image sizes may have changed.
    textLabel.getParent().layout(true);
  }

  public void dispose()
  {
    // The widgets stay owned by their parent composite; only the decoration is disposed here, and
    // the listeners are dropped so no further events reach them.
    listeners.clear();
    if (decoration != null)
    {
      decoration.dispose();
      decoration = null;
    }
    input = null;
    imageLabel = null;
    textLabel = null;
  }
}
