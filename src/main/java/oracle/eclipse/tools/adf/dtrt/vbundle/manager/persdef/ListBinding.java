/*
 * Wraps a ListBinding element: the attribute naming its list view object, and lookup or creation
 * of its named AttrArray children.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import oracle.adfdt.transaction.FetchingTask;

import org.w3c.dom.Element;

/**
 * A list binding of a view object: the LOV definition with its attribute name arrays.
 */
public class ListBinding extends BaseViewObjectChild {

	public ListBinding(PDefViewObject parent) {
		super(parent);
	}

	@Override
	public String getXMLElementTag() {
		return "ListBinding"; //$NON-NLS-1$
	}

	public String getListVOName() {
		return ViewObjectUtil.XMLAttribute.LIST_VO_NAME.getValue(this);
	}

	public void setListVOName(String listVOName) {
		ViewObjectUtil.XMLAttribute.LIST_VO_NAME.setValue(this, listVOName);
	}

	public AttrArray getAttrArray(final String name) {
		// Under the read lock, finds the AttrArray child with the given name and wraps it in a new
		// AttrArray on each call, so two calls give distinct objects over one element; the result
		// is null when no such child exists.
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				Element elem = ViewObjectUtil.basicGetElement(getElement(), getNameSpaceUrl(), AttrArray.ELEMENT_TAG, name);
				if (elem != null) {
					AttrArray ret = new AttrArray(ListBinding.this);
					ret.initializeFromElement(getTransactionManager(), elem);
					return ret;
				}
				return null;
			}
		};
		return (AttrArray) getTransactionManager().fetchUnderReadLock(task);
	}

	public AttrArray createAttrArray(String name) {
		return ViewObjectUtil.createViewObjectChild(new AttrArray(this), name);
	}
}
