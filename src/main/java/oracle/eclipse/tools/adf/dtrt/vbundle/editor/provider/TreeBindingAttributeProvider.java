/*
 * Turns a tree binding node, or a rule given directly, into table rows: one AttributeRowValue for
 * each attribute item of the rule, numbered in the order the rule lists them. Any other input
 * yields no rows.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider.AttributeRowValue;

import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Rows of the attribute table of a tree binding: the input is a node of the tree binding and each
 * row is one attribute the node's rule shows, in rule order.
 */
public class TreeBindingAttributeProvider extends ArrayContentProvider
{
  private final ICtrlHier ctrlHier;

  public TreeBindingAttributeProvider(ICtrlHier ctrlHier)
  {
    this.ctrlHier = ctrlHier;
  }

  public Object[] getElements(Object inputElement)
  {
    ICtrlHierTypeBinding rule = null;
    if (inputElement instanceof TreeBindingUtil.NodeInfo)
    {
      rule = ((TreeBindingUtil.NodeInfo)inputElement).getBinding();
    }
    else if (inputElement instanceof ICtrlHierTypeBinding)
    {
      rule = (ICtrlHierTypeBinding)inputElement;
    }
    // A missing rule or a rule without an attributes list falls back to an empty list, so the
    // table shows no rows instead of failing.
    List<ICtrlHierAttributeItem> items = rule != null && rule.getAttributes() != null ? rule.getAttributes().getItems()
                                                                                      : Collections.<ICtrlHierAttributeItem> emptyList();
    List<AttributeRowValue> rows = new ArrayList<AttributeRowValue>(items.size());
    int index = 0;
    for (ICtrlHierAttributeItem item : items)
    {
      // Each row holds a one-element list with the attribute name and a position counted up from
      // zero. For example, items A and B give rows ([A], 0) and ([B], 1).
      rows.add(new AttributeRowValue(Collections.singletonList(item.getAttrName()), index++));
    }
    return rows.toArray();
  }
}
