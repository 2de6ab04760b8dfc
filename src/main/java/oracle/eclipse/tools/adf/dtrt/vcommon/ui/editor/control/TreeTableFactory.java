/*
 * Holds a mutable description of an SWT tree with columns and builds it; every setter returns the
 * same factory. Column factories keep text, width, style and resizability, and build applies them
 * in addColumn order after creating the tree. The header and line flags have no setters here, so
 * only defaults can turn the header on; without it, both flags stay false.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Describes a tree with columns (style, header, lines and columns) and builds it.
 */
public class TreeTableFactory
{
  /**
   * Describes one column of the tree.
   */
  public static class TreeTableColumnFactory
  {
    private String text = ""; //$NON-NLS-1$
    private int width = 100;
    /**
     * No setter changes the column style, so every tree column is left aligned.
     */
    private int style = SWT.LEFT;
    private boolean resizable = true;

    public static TreeTableColumnFactory create()
    {
      return new TreeTableColumnFactory();
    }

    public TreeTableColumnFactory defaults()
    {
      // The default width is 200, twice the field's 100.
      width = 200;
      style = SWT.LEFT;
      resizable = true;
      return this;
    }

    public TreeTableColumnFactory text(String text)
    {
      this.text = text != null ? text : ""; //$NON-NLS-1$
      return this;
    }

    public TreeTableColumnFactory width(int width)
    {
      this.width = width;
      return this;
    }

    public TreeTableColumnFactory resizable(boolean resizable)
    {
      this.resizable = resizable;
      return this;
    }

    public TreeColumn build(Tree tree)
    {
      TreeColumn column = new TreeColumn(tree, style);
      column.setText(text);
      column.setWidth(width);
      column.setResizable(resizable);
      return column;
    }
  }

  private int style = SWT.BORDER;
  private boolean headerVisible;
  private boolean linesVisible;
  private final List<TreeTableColumnFactory> columns = new ArrayList<TreeTableColumnFactory>();

  public static TreeTableFactory create()
  {
    return new TreeTableFactory();
  }

  public TreeTableFactory defaults()
  {
    style = SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;
    headerVisible = true;
    // Lines are off by default for the tree, unlike the table factory's defaults.
    linesVisible = false;
    return this;
  }

  public TreeTableFactory style(int style)
  {
    this.style = style;
    return this;
  }

  public TreeTableFactory addColumn(TreeTableColumnFactory column)
  {
    columns.add(column);
    return this;
  }

  public Tree build(FormToolkit toolkit, Composite parent)
  {
    // Without a toolkit a plain Tree is created, without the form look.
    Tree tree = toolkit != null ? toolkit.createTree(parent, style) : new Tree(parent, style);
    tree.setHeaderVisible(headerVisible);
    tree.setLinesVisible(linesVisible);
    for (TreeTableColumnFactory column : columns)
    {
      column.build(tree);
    }
    return tree;
  }
}
