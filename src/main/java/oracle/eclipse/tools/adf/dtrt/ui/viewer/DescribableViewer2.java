/*
 * Renders the input of a DTRTViewer as an image label plus a hyperlink, with the viewer actions as
 * hyperlinks to its right, and marks a non-OK status with a decoration on the hyperlink. Input
 * changes, refreshes and the status and tool tip setters all go through update. update rebuilds
 * the text, href, enablement, tool tip, image and decoration from the current state. createControl
 * must run before addHyperlinkListener has any effect; values stored with setData are kept apart
 * from the widgets.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Shows one value (its image and label) as a hyperlink followed by the viewer actions. The
 * hyperlink's href is the input, so hyperlink listeners get the shown value; a status other than OK
 * decorates the hyperlink.
 */
public class DescribableViewer2 extends DTRTViewer
{
  /**
   * The map holds only non-null values: setData with null removes the key, so getData returns null
   * both for keys never set and for cleared ones.
   */
  private final Map<String, Object> data = new HashMap<String, Object>();
  private Composite composite;
  private Label imageLabel;
  private Hyperlink hyperlink;
  private ControlDecoration decoration;
  private IStatus status;
  private boolean useDescribableToolTipText = true;
  private String hyperlinkToolTipText;

  /**
   * Creates the controls; null actions means no action.
   */
  public Control createControl(FormToolkit toolkit, Composite parent, IViewerAction[] actions)
  {
    setActions(actions);
    composite = toolkit.createComposite(parent);
    // The columns are the image, the hyperlink and one per action, so two actions give 4. The
    // fixed 8 pixel left margin makes room for the decoration, which always exists in this viewer.
    GridLayoutFactory.fillDefaults().numColumns(2 + getActions().length).extendedMargins(8, 0, 0, 0).applyTo(composite);
    imageLabel = toolkit.createLabel(composite, null);
    hyperlink = toolkit.createHyperlink(composite, "", SWT.NONE); //$NON-NLS-1$
    GridDataFactory.fillDefaults().grab(true, false).align(SWT.FILL, SWT.CENTER).applyTo(hyperlink);
    decoration = new ControlDecoration(hyperlink, SWT.LEFT | SWT.TOP);
    // The decoration stays hidden until update finds a status that is set and not OK.
    decoration.hide();
    // The action hyperlinks are created after the main hyperlink so they fill the columns to its
    // right.
    createActionHyperlinks(toolkit, composite, getActions());
    update();
    updateActionEnablementState();
    return composite;
  }

  @Override
  public Control getControl()
  {
    return composite;
  }

  /**
   * The label of the input, or null without input.
   */
  public String getText()
  {
    return getInput() != null ? DTRTUtil.getLabel(getInput()) : null;
  }

  public void setStatus(IStatus status)
  {
    this.status = status;
    update();
  }

  public IStatus getStatus()
  {
    return status;
  }

  public void setData(String key, Object value)
  {
    if (value == null)
    {
      data.remove(key);
    }
    else
    {
      data.put(key, value);
    }
  }

  public Object getData(String key)
  {
    return data.get(key);
  }

  /**
   * Whether the hyperlink shows the tool tip of the input; when false the hyperlink tool tip text
   * is shown.
   */
  public void setUseDescribableToolTipText(boolean useDescribableToolTipText)
  {
    this.useDescribableToolTipText = useDescribableToolTipText;
    update();
  }

  public void setHyperlinkToolTipText(String hyperlinkToolTipText)
  {
    this.hyperlinkToolTipText = hyperlinkToolTipText;
    update();
  }

  public void addHyperlinkListener(IHyperlinkListener listener)
  {
    // A listener given before createControl or after dispose is silently dropped, since the
    // hyperlink field is null then.
    if (hyperlink != null) hyperlink.addHyperlinkListener(listener);
  }

  public void removeHyperlinkListener(IHyperlinkListener listener)
  {
    if (hyperlink != null) hyperlink.removeHyperlinkListener(listener);
  }

  @Override
  protected void inputChanged(Object oldInput, Object newInput)
  {
    update();
  }

  @Override
  protected void doRefresh()
  {
    update();
  }

  private void update()
  {
    if (!DTRTUIUtil.isNotDisposed(hyperlink))
    {
      return;
    }
    Object input = getInput();
    String text = getText();
    hyperlink.setText(text != null ? text : ""); //$NON-NLS-1$
    hyperlink.setHref(input);
    // Without input the hyperlink is disabled, so it cannot be activated with a null href.
    hyperlink.setEnabled(input != null);
    // With useDescribableToolTipText false, the hyperlink tool tip text is shown even when there
    // is input; with it true and no input, there is no tool tip.
    hyperlink.setToolTipText(useDescribableToolTipText ? (input != null ? DTRTUtil.getToolTipText(input) : null) : hyperlinkToolTipText);
    ImageManager.IImageData imageData = input != null ? DTRTUtil.getImageData(input) : null;
    imageLabel.setImage(imageData != null ? DTRTUIUtil.getImage(imageData) : null);
    if (status != null && !status.isOK())
    {
      decoration.setImage(FieldDecorationRegistry.getDefault().getFieldDecoration(
        status.getSeverity() == IStatus.ERROR ? FieldDecorationRegistry.DEC_ERROR : FieldDecorationRegistry.DEC_WARNING).getImage());
      decoration.setDescriptionText(status.getMessage());
      decoration.show();
    }
    else
    {
      decoration.hide();
    }
    composite.layout(true);
  }

  @Override
  public void dispose()
  {
    if (decoration != null)
    {
      decoration.dispose();
      decoration = null;
    }
    data.clear();
    // The widgets belong to the composite's parent and are not disposed here. Only the decoration
    // and the data map are released before the superclass cleanup.
    composite = null;
    hyperlink = null;
    imageLabel = null;
    super.dispose();
  }
}
