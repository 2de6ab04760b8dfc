/*
 * Base for top-level mobile objects that decorate an EMF object. They have no parent and build
 * their children lazily. The subclass hook initializeChildren fills a LinkedList on first access,
 * and callers see it through a single cached unmodifiable view. resetChildren empties the list and
 * sets a flag, so the next getChildren refills the same list in place and the cached view stays
 * current.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

import org.eclipse.emf.ecore.EObject;

public abstract class MobileRootObject<T extends EObject> extends BaseObjectDecorator<T>
														implements IMobileObject, IManagerProvider {
	/**
	 * Index of this class's slot in the decorator's boolean array; the slot holds the flag meaning
	 * "children must be rebuilt".
	 */
	private static final int BOOLEAN_ARRAY_CHILDREN_RESET = assignBooleanArrayIndex();

	private List<IMobileChild> children;
	private List<IMobileChild> unmodifiableChildren;

	public MobileRootObject(T decoratedObject) {
		super(decoratedObject);
	}

	protected final void disposeChildren() {
		if (children != null) {
			DTRTUtil.dispose(children);
			children.clear();
			children = null;
		}
	}

	@Override
	public final IMobileObject getParent() {
		return null;
	}

	@Override
	public final boolean mayHaveRepeatedDescendants() {
		return false;
	}

	@Override
	public final List<? extends IMobileChild> getChildren() {
		// The flag is set only when the list already existed, so here the list is non-null and
		// empty. Refilling it in place keeps the cached view valid.
		if (isChildrenReset()) {
			assert children != null;
			assert children.isEmpty();
			initializeChildren(children);
			setBoolean(BOOLEAN_ARRAY_CHILDREN_RESET, false);
		}
		// The view is created once. getModifiableChildList builds and fills the list on its first
		// call.
		if (unmodifiableChildren == null)
			unmodifiableChildren = Collections.unmodifiableList(getModifiableChildList());
		return unmodifiableChildren;
	}

	private List<IMobileChild> getModifiableChildList() {
		if (children == null) {
			children = new LinkedList<>();
			initializeChildren(children);
			setBoolean(BOOLEAN_ARRAY_CHILDREN_RESET, false);
		}
		return children;
	}

	protected void initializeChildren(List<IMobileChild> children) {
	}

	protected final boolean isChildrenReset() {
		return getBoolean(BOOLEAN_ARRAY_CHILDREN_RESET);
	}

	/**
	 * If the children were never built, this does nothing, because lazy initialization will fill
	 * them on first access anyway.
	 */
	protected final void resetChildren() {
		if (children != null) {
			children.clear();
			setBoolean(BOOLEAN_ARRAY_CHILDREN_RESET, true);
		}
	}

	public Object getMetadata(boolean create) {
		// Only the read form is supported: create=true throws, and otherwise there is no metadata,
		// so the method returns null.
		if (create)
			throw new UnsupportedOperationException();
		return null;
	}
}
