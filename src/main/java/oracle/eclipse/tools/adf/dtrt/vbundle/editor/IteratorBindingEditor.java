/*
 * Edits a plain iterator binding with the base iterator form, supplying only the row that shows
 * the bound element. That row is read-only text and uses the same label as the method iterator
 * editor's row.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.viewer.PropertyEditorViewer;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * Editor of an iterator binding: the rows of the base iterator editor, with the collection the
 * iterator binds shown as read-only text.
 */
public class IteratorBindingEditor extends BaseIteratorBindingEditor<IteratorBinding, TextPropertyEditor>
{
  public IteratorBindingEditor(IteratorBinding object, IPageDefinitionContext context)
  {
    super(object, context);
  }

  @Override
  protected PropertyEditorViewer<TextPropertyEditor> createBoundElement(Composite editorComposite)
  {
    // Read-only, so the bound element is shown but not edited in this form.
    return new PropertyEditorViewer<TextPropertyEditor>(createLabeledReadonlyTextEditorFactory(toolkit, editorComposite,
                                                                                               EditorLabelMessages.IAccessorIteratorEditor_Binds));
  }
}
