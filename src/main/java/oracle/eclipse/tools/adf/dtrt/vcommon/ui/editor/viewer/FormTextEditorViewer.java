package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.IControlDecorationUpdateFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.FormTextPropertyEditor;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PopupControlDecorationUpdater;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control.PropertyEditorFactory.FormTextPropertyEditorFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.converter.IObjectToLabelConverter;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Shows a model value as read-only form text. With links on, the value is a hyperlink: objects are
 * linked only when the context knows them, other values (names) are linked as they are. The href a
 * listener receives is the linked value itself.
 */
public class FormTextEditorViewer extends PropertyEditorViewer<FormTextPropertyEditor>
{
  private final IOEPEContext context;
  private final boolean showLinks;

  public FormTextEditorViewer(FormTextPropertyEditorFactory factory, IOEPEContext context, boolean showLinks)
  {
    super(factory);
    this.context = context;
    this.showLinks = showLinks;
  }

  public IOEPEContext getContext()
  {
    return context;
  }

  /**
   * Creates the form text; objects are labelled by the label of their descriptor.
   */
  @Override
  public Control createControl(FormToolkit toolkit, Composite parent, boolean grabHorizontal, boolean grabVertical)
  {
    Control control = super.createControl(toolkit, parent, grabHorizontal, grabVertical);
    FormTextPropertyEditor editor = getPropertyEditor();
    // Only the initial link setting; the label provider below resets it for each value.
    editor.setShowLinks(showLinks);
    editor.setLabelProvider(new LabelProvider()
    {
      @Override
      public String getText(Object element)
      {
        // The link flag is set on every label request, so it follows the value being labelled. An
        // object the context does not know turns links off. Any other value restores the
        // constructor setting. With no context, or a disposed one, objects are linked as
        // configured.
        if (element instanceof IObject && context != null && !context.isDisposed() && !context.isKnown((IObject)element))
        {
          // Shown, but not offered as a link: the context cannot navigate to it.
          getPropertyEditor().setShowLinks(false);
        }
        else
        {
          getPropertyEditor().setShowLinks(showLinks);
        }
        return IObjectToLabelConverter.toLabel(element);
      }
    });
    return control;
  }

  /**
   * Shows the model value; the text never changes the model.
   */
  public Binding bind(DataBindingContext bindingContext, IObservableValue model, FormToolkit toolkit)
  {
    // Target to model never updates, so the text cannot change the model. Model to target uses the
    // default policy and shows each change at once.
    return bindingContext.bindValue(getPropertyEditor().getObservableValue(SWT.None), model,
                                    new UpdateValueStrategy(UpdateValueStrategy.POLICY_NEVER), new UpdateValueStrategy());
  }

  /**
   * Adds a listener to the links of the text; the event's href is the linked value.
   */
  public void addHyperlinkListener(final IHyperlinkListener listener)
  {
    // Call only after createControl(), since the form text comes from the editor it builds.
    FormText formText = getPropertyEditor().getFormText();
    formText.addHyperlinkListener(new IHyperlinkListener()
    {
      public void linkEntered(HyperlinkEvent e)
      {
        listener.linkEntered(resolve(e));
      }

      public void linkExited(HyperlinkEvent e)
      {
        listener.linkExited(resolve(e));
      }

      public void linkActivated(HyperlinkEvent e)
      {
        listener.linkActivated(resolve(e));
      }
    });
  }

  /**
   * Copies the event with its href replaced by the editor's link target; widget, label and state
   * mask are kept.
   */
  private HyperlinkEvent resolve(HyperlinkEvent e)
  {
    return new HyperlinkEvent(e.widget, getPropertyEditor().getLinkTarget(e.getHref()), e.getLabel(), e.getStateMask());
  }

  /**
   * A decoration for the form text: the message pops up, since the text has no tooltip of its own.
   */
  public IControlDecorationUpdateFactory createFormTextControlValidationDecorator(final DataBindingContext bindingContext,
                                                                                 final FormToolkit toolkit,
                                                                                 final FormTextPropertyEditor editor)
  {
    // Each call to create() builds a new updater for the given status provider.
    return new IControlDecorationUpdateFactory()
    {
      public ControlDecorationUpdater create(ValidationStatusProvider validationStatus)
      {
        // The popup is anchored to the editor's binding control and shows the provider's
        // validation status.
        return new PopupControlDecorationUpdater(bindingContext, toolkit, editor.getBindingControl(), validationStatus.getValidationStatus());
      }
    };
  }
}
