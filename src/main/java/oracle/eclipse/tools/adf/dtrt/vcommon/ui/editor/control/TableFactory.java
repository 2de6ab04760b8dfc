/*
 * Holds a mutable description of an SWT table and its columns, and turns it into widgets in build.
 * Every setter returns the same factory, so calls can be chained. The nested column factory keeps
 * the text, width, alignment style and resizability of one column; the outer factory keeps the
 * table style, the header and line flags, and an ordered list of column factories. build creates
 * the table, applies the flags, then has each column factory add its column in addColumn order, so
 * the columns appear left to right in that order. Each build call creates new widgets from the
 * current settings.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Describes a table (style, header, lines and columns) and builds it.
 */
public class TableFactory
{
  /**
   * Describes one column of the table.
   */
  public static class TableColumnFactory
  {
    private String text = ""; //$NON-NLS-1$
    private int width = 100;
    private int style = SWT.LEFT;
    private boolean resizable = true;

    public static TableColumnFactory create()
    {
      return new TableColumnFactory();
    }

    /**
     * Sets the width to 150 instead of the field's 100. The text is left untouched, so calling
     * this after text keeps the label.
     */
    public TableColumnFactory defaults()
    {
      width = 150;
      style = SWT.LEFT;
      resizable = true;
      return this;
    }

    public TableColumnFactory text(String text)
    {
      this.text = text != null ? text : ""; //$NON-NLS-1$
      return this;
    }

    public TableColumnFactory width(int width)
    {
      this.width = width;
      return this;
    }

    public TableColumnFactory style(int style)
    {
      this.style = style;
      return this;
    }

    public TableColumnFactory resizable(boolean resizable)
    {
      this.resizable = resizable;
      return this;
    }

    public TableColumn build(Table table)
    {
      TableColumn column = new TableColumn(table, style);
      column.setText(text);
      column.setWidth(width);
      column.setResizable(resizable);
      return column;
    }
  }

  /**
   * Until defaults or style is called, the table gets only a border, and its header and lines stay
   * hidden.
   */
  private int style = SWT.BORDER;
  private boolean headerVisible;
  private boolean linesVisible;
  private final List<TableColumnFactory> columns = new ArrayList<TableColumnFactory>();

  public static TableFactory create()
  {
    return new TableFactory();
  }

  public TableFactory defaults()
  {
    style = SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL;
    headerVisible = true;
    linesVisible = true;
    return this;
  }

  public TableFactory style(int style)
  {
    this.style = style;
    return this;
  }

  public TableFactory headerVisible(boolean headerVisible)
  {
    this.headerVisible = headerVisible;
    return this;
  }

  public TableFactory linesVisible(boolean linesVisible)
  {
    this.linesVisible = linesVisible;
    return this;
  }

  /**
   * The list keeps the reference, so later changes to the column factory show in tables built
   * afterwards.
   */
  public TableFactory addColumn(TableColumnFactory column)
  {
    columns.add(column);
    return this;
  }

  /**
   * Builds the table with its columns in the parent; the toolkit, when given, gives it the form
   * look.
   */
  public Table build(FormToolkit toolkit, Composite parent)
  {
    Table table = toolkit != null ? toolkit.createTable(parent, style) : new Table(parent, style);
    table.setHeaderVisible(headerVisible);
    table.setLinesVisible(linesVisible);
    for (TableColumnFactory column : columns)
    {
      column.build(table);
    }
    return table;
  }
}
