/*
 * Builders for the form property editors. Each static create method returns a new builder, each
 * setter stores one setting and returns the builder for chaining, and create turns the current
 * settings into a new editor. A builder can be reused, each create call giving a separate editor.
 * The adapter or toolkit given to the static method is kept in the builder and passed, with the
 * style and the other settings, to the editor constructor.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;
import oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextDialogPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.TextPropertyEditor;
import oracle.eclipse.tools.xml.edit.ui.propeditor.WidgetAdapter;

import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Entry point for the property editor factories. A factory collects the settings of one editor
 * (style, items, actions...) and creates the editor, whose control is created later by its viewer.
 */
public final class PropertyEditorFactory
{
  /**
   * Only the static methods and nested builders are used; no instance is made.
   */
  private PropertyEditorFactory()
  {
  }

  /**
   * Common part of the factories.
   */
  public abstract static class AbstractPropertyEditorFactory<T extends PropertyEditor>
  {
    /**
     * Starts at SWT.NONE; each defaults() overwrites it with the style its editor kind expects.
     */
    protected int style = SWT.NONE;

    /**
     * @return a new editor with the settings of this factory
     */
    public abstract T create();
  }

  public static class TextPropertyEditorFactory extends AbstractPropertyEditorFactory<TextPropertyEditor>
  {
    private final WidgetAdapter widgetAdapter;

    /**
     * Package-private, like the other builder constructors, so builders come only from the static
     * create methods.
     */
    TextPropertyEditorFactory(WidgetAdapter widgetAdapter)
    {
      this.widgetAdapter = widgetAdapter;
    }

    /**
     * Assigns rather than adds, so call it before style(): style(SWT.BORDER) then defaults()
     * leaves only SWT.SINGLE.
     */
    public TextPropertyEditorFactory defaults()
    {
      style = SWT.SINGLE;
      return this;
    }

    /**
     * Adds style bits to the text.
     */
    public TextPropertyEditorFactory style(int style)
    {
      // ORs the bits into the current style: defaults() then style(SWT.BORDER) gives SWT.SINGLE |
      // SWT.BORDER.
      this.style |= style;
      return this;
    }

    @Override
    public TextPropertyEditor create()
    {
      return new TextPropertyEditor(widgetAdapter, style);
    }
  }

  public static class FormTextPropertyEditorFactory extends AbstractPropertyEditorFactory<FormTextPropertyEditor>
  {
    private final FormToolkit toolkit;
    /**
     * Strategies stay in this list; the form text editor copies them when created, so strategies
     * added after create do not reach that editor.
     */
    private final List<DialogCreationStrategy> strategies = new ArrayList<DialogCreationStrategy>();

    FormTextPropertyEditorFactory(FormToolkit toolkit)
    {
      this.toolkit = toolkit;
    }

    public FormTextPropertyEditorFactory defaults()
    {
      style = SWT.NONE;
      return this;
    }

    /**
     * The order of adding is the order of the tool items on the form text's tool bar.
     */
    public FormTextPropertyEditorFactory addDialogCreationStrategy(DialogCreationStrategy strategy)
    {
      strategies.add(strategy);
      return this;
    }

    @Override
    public FormTextPropertyEditor create()
    {
      return new FormTextPropertyEditor(toolkit, style, strategies);
    }
  }

  public static class CheckPropertyEditorFactory extends AbstractPropertyEditorFactory<CheckPropertyEditor>
  {
    private final WidgetAdapter widgetAdapter;

    CheckPropertyEditorFactory(WidgetAdapter widgetAdapter)
    {
      this.widgetAdapter = widgetAdapter;
    }

    public CheckPropertyEditorFactory defaults()
    {
      style = SWT.NONE;
      return this;
    }

    @Override
    public CheckPropertyEditor create()
    {
      return new CheckPropertyEditor(widgetAdapter, style);
    }
  }

  public static class ComboPropertyEditorFactory extends AbstractPropertyEditorFactory<ListBoundComboPropertyEditor>
  {
    private final WidgetAdapter widgetAdapter;
    private IObservableList items;
    private ILabelProvider labelProvider;
    private boolean dynamic;

    ComboPropertyEditorFactory(WidgetAdapter widgetAdapter)
    {
      this.widgetAdapter = widgetAdapter;
    }

    /**
     * Gives the same style as skipping defaults(), since the combo editor turns SWT.NONE into a
     * read-only drop down.
     */
    public ComboPropertyEditorFactory defaults()
    {
      style = SWT.READ_ONLY | SWT.DROP_DOWN;
      return this;
    }

    /**
     * Null items or label provider are allowed; the combo editor then uses an empty list or a
     * plain label provider.
     */
    public ComboPropertyEditorFactory items(IObservableList items)
    {
      this.items = items;
      return this;
    }

    public ComboPropertyEditorFactory labelProvider(ILabelProvider labelProvider)
    {
      this.labelProvider = labelProvider;
      return this;
    }

    /**
     * A dynamic combo lets its entries be bound as a list target.
     */
    public ComboPropertyEditorFactory dynamic(boolean dynamic)
    {
      this.dynamic = dynamic;
      return this;
    }

    @Override
    public ListBoundComboPropertyEditor create()
    {
      // The dynamic editor only adds access to its items as a list binding target; both get the
      // same constructor arguments, so every setting applies the same way.
      return dynamic ? new DynamicListBoundComboPropertyEditor(widgetAdapter, style, items, labelProvider)
                     : new ListBoundComboPropertyEditor(widgetAdapter, style, items, labelProvider);
    }
  }

  public static class TablePropertyEditorFactory extends AbstractPropertyEditorFactory<TablePropertyEditor>
  {
    /**
     * Either factory may stay null; create passes both to the table editor as they are.
     */
    private SelectionBasedEditorFactory editorFactory;
    private TableFactory tableFactory;

    private final FormToolkit toolkit;

    TablePropertyEditorFactory(FormToolkit toolkit)
    {
      this.toolkit = toolkit;
    }

    /**
     * @return the toolkit of the form the editor is created for
     */
    public FormToolkit getToolkit()
    {
      return toolkit;
    }

    public TablePropertyEditorFactory defaults()
    {
      style = SWT.NONE;
      return this;
    }

    public TablePropertyEditorFactory editor(SelectionBasedEditorFactory editorFactory)
    {
      this.editorFactory = editorFactory;
      return this;
    }

    public TablePropertyEditorFactory table(TableFactory tableFactory)
    {
      this.tableFactory = tableFactory;
      return this;
    }

    @Override
    public TablePropertyEditor create()
    {
      // The toolkit is not passed to the editor; it is only exposed through getToolkit.
      return new TablePropertyEditor(style, editorFactory, tableFactory);
    }
  }

  public static class TreeDrivenTablePropertyEditorFactory extends AbstractPropertyEditorFactory<TreeDrivenTablePropertyEditor>
  {
    /**
     * Separate action factories for the tree side and the table side; each may stay null.
     */
    private SelectionBasedEditorFactory treeEditorFactory;
    private SelectionBasedEditorFactory tableEditorFactory;
    private TableFactory tableFactory;
    private TreeTableFactory treeTableFactory;

    private final FormToolkit toolkit;

    TreeDrivenTablePropertyEditorFactory(FormToolkit toolkit)
    {
      this.toolkit = toolkit;
    }

    /**
     * @return the toolkit of the form the editor is created for
     */
    public FormToolkit getToolkit()
    {
      return toolkit;
    }

    public TreeDrivenTablePropertyEditorFactory defaults()
    {
      style = SWT.NONE;
      return this;
    }

    public TreeDrivenTablePropertyEditorFactory tableEditor(SelectionBasedEditorFactory factory)
    {
      this.tableEditorFactory = factory;
      return this;
    }

    public TreeDrivenTablePropertyEditorFactory treeEditor(SelectionBasedEditorFactory factory)
    {
      this.treeEditorFactory = factory;
      return this;
    }

    public TreeDrivenTablePropertyEditorFactory table(TableFactory tableFactory)
    {
      this.tableFactory = tableFactory;
      return this;
    }

    public TreeDrivenTablePropertyEditorFactory tree(TreeTableFactory treeTableFactory)
    {
      this.treeTableFactory = treeTableFactory;
      return this;
    }

    @Override
    public TreeDrivenTablePropertyEditor create()
    {
      // As with the table builder, the toolkit stays in this builder and is not handed on.
      return new TreeDrivenTablePropertyEditor(style, treeEditorFactory, tableEditorFactory, tableFactory, treeTableFactory);
    }
  }

  public static class TextDialogPropertyEditorFactory extends AbstractPropertyEditorFactory<TextDialogPropertyEditor>
  {
    private final WidgetAdapter widgetAdapter;
    private final List<DialogCreationStrategy> strategies = new ArrayList<DialogCreationStrategy>();
    /**
     * Passed to the editor unchanged; false unless set.
     */
    private boolean mustEditWithDialog;

    TextDialogPropertyEditorFactory(WidgetAdapter widgetAdapter)
    {
      this.widgetAdapter = widgetAdapter;
    }

    public TextDialogPropertyEditorFactory defaults()
    {
      style = SWT.SINGLE;
      return this;
    }

    public TextDialogPropertyEditorFactory mustEditWithDialog(boolean mustEditWithDialog)
    {
      this.mustEditWithDialog = mustEditWithDialog;
      return this;
    }

    public TextDialogPropertyEditorFactory addCreationStrategy(DialogCreationStrategy strategy)
    {
      strategies.add(strategy);
      return this;
    }

    @Override
    public TextDialogPropertyEditor create()
    {
      return new TextDialogPropertyEditor(widgetAdapter, style, mustEditWithDialog, strategies);
    }
  }

  /**
   * Each call gives a fresh builder whose style is SWT.NONE until defaults() or style() changes
   * it.
   */
  public static TextPropertyEditorFactory createText(WidgetAdapter widgetAdapter)
  {
    return new TextPropertyEditorFactory(widgetAdapter);
  }

  public static FormTextPropertyEditorFactory createFormText(FormToolkit toolkit)
  {
    return new FormTextPropertyEditorFactory(toolkit);
  }

  public static CheckPropertyEditorFactory createCheck(WidgetAdapter widgetAdapter)
  {
    return new CheckPropertyEditorFactory(widgetAdapter);
  }

  public static ComboPropertyEditorFactory createCombo(WidgetAdapter widgetAdapter)
  {
    return new ComboPropertyEditorFactory(widgetAdapter);
  }

  public static TablePropertyEditorFactory createTable(FormToolkit toolkit)
  {
    return new TablePropertyEditorFactory(toolkit);
  }

  public static TreeDrivenTablePropertyEditorFactory createTreeDrivenTablePropertyEditorFactory(FormToolkit toolkit)
  {
    return new TreeDrivenTablePropertyEditorFactory(toolkit);
  }

  public static TextDialogPropertyEditorFactory createTextDialog(WidgetAdapter widgetAdapter)
  {
    return new TextDialogPropertyEditorFactory(widgetAdapter);
  }
}
