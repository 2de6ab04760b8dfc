package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import oracle.adfdt.model.objects.BaseElementObject;

/**
 * The base of the elements held by a view object: attributes, list bindings, view accessors and
 * their parts. The parent is the view object or the child holding this one.
 */
public abstract class BaseViewObjectChild extends BaseElementObject implements IPDefViewObjectChild {

	/**
	 * Fixed at construction. getViewObject walks up through this field.
	 */
	private final BaseElementObject parentObject;

	protected BaseViewObjectChild(BaseElementObject parent) {
		this.parentObject = parent;
	}

	@Override
	public BaseElementObject getParent() {
		return parentObject;
	}

	/**
	 * Returns null when the chain of parents ends at an object that is neither a child nor a view
	 * object.
	 */
	@Override
	public PDefViewObject getViewObject() {
		// Walks up the children until the view object is reached.
		BaseElementObject parent = parentObject;
		// The view object test stops the walk at a view object even if it also implements the
		// child interface. Any other child in the chain must be a BaseViewObjectChild, or the cast
		// below throws.
		while (parent instanceof IPDefViewObjectChild && !(parent instanceof PDefViewObject)) {
			parent = ((BaseViewObjectChild) parent).getParent();
		}
		return (parent instanceof PDefViewObject) ? (PDefViewObject) parent : null;
	}

	@Override
	public String getNameSpaceUrl() {
		// All children share one namespace, and the element lookups and element creation in this
		// package rely on it.
		return ViewObjectUtil.NAMESPACE_URI;
	}

	public String getName() {
		return ViewObjectUtil.XMLAttribute.NAME.getValue(this);
	}
}
