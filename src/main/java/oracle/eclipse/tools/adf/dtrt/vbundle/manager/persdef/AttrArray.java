/*
 * Reads and appends the Item children of an AttrArray element, reading through a read-locked fetch
 * and writing inside a named transaction of the element's transaction manager.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;

import org.w3c.dom.Element;

/**
 * A named array of items held by a list binding, each item carrying its value in the Value
 * attribute, e.g. {@code <AttrArray Name="AttrNames"><Item Value="deptId"/></AttrArray>}.
 */
public class AttrArray extends BaseViewObjectChild {

	static final String ELEMENT_TAG = "AttrArray"; //$NON-NLS-1$

	private static final String ITEM_TAG = "Item"; //$NON-NLS-1$

	public AttrArray(ListBinding parent) {
		super(parent);
	}

	@Override
	public String getXMLElementTag() {
		return ELEMENT_TAG;
	}

	@SuppressWarnings("unchecked")
	public List<? extends String> getItemValues() {
		// Builds a new list on each call, in the document order of the Item elements; an array
		// with no Item children gives an empty list.
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				List<String> ret = new ArrayList<String>();
				for (Element item : ViewObjectUtil.basicGetElements(getElement(), getNameSpaceUrl(), ITEM_TAG)) {
					ret.add(item.getAttribute(ViewObjectUtil.XMLAttribute.VALUE.getName()));
				}
				return ret;
			}
		};
		return (List<? extends String>) getTransactionManager().fetchUnderReadLock(task);
	}

	public void addItemValue(final String value) {
		Task task = new Task() {
			@Override
			public void run() {
				// The new Item takes the view object namespace, so the namespace-aware lookup in
				// getItemValues finds it again; appendChild puts it last, and nothing stops a
				// value that is already present.
				Element item = getDocument().createElementNS(getNameSpaceUrl(), ITEM_TAG);
				item.setAttribute(ViewObjectUtil.XMLAttribute.VALUE.getName(), value);
				getElement().appendChild(item);
			}
		};
		getTransactionManager().runTaskUnderTransaction("addItemValue", task); //$NON-NLS-1$
	}
}
