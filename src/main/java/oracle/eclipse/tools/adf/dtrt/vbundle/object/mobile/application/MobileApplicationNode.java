/*
 * Shared base for the nodes that sit directly under a MobileApplication. The decorated object is
 * the application wrapper itself, which also serves as the node's parent. The final overrides fix
 * the tree shape: no children, no repeated descendants, intrinsic kind and order kept among
 * siblings. The label always comes from the subclass's type descriptor.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

/**
 * Base class for all first level descendants of {@link MobileApplication}.
 */
public abstract class MobileApplicationNode extends BaseObjectDecorator<MobileApplication> implements IMobileChild {
	/**
	 * Constructor
	 * 
	 * @param decoratedObject decorated model object
	 */
	protected MobileApplicationNode(MobileApplication decoratedObject) {
		super(decoratedObject);
	}

	@Override
	public final MobileApplication getParent() {
		return getDecoratedObject();
	}

	@Override
	public final List<? extends IMobileChild> getChildren() {
		return Collections.emptyList();
	}

	public final boolean mayHaveRepeatedDescendants() {
		return false;
	}

	public final IStructuredTypeChild.StructuredTypeChildKind getKind() {
		return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
	}

	protected final String doGetLabel() {
		return getTypeDescriptor().getLabel();
	}

	protected final boolean keepOrderInSiblings() {
		return true;
	}

	/**
	 * Gets the decorated application
	 * @return the decorated application
	 */
	protected final MApplicationType getApplication() {
		// Unwraps twice: first the node's decorated MobileApplication, then that wrapper's own
		// decorated MApplicationType model.
		return getDecoratedObject().getDecoratedObject();
	}
	
}
