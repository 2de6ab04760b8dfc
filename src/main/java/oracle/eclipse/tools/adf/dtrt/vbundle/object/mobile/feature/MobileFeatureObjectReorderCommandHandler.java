/*
 * Reorders feature content and constraint objects inside their folders in a mobile feature.
 * doAssertExecution checks the parent chain: content must sit in a folder under a MobileFeature,
 * and constraints in a folder under a feature or a content object. getEObjectListAndObjectList
 * relies on that chain when it casts. It returns a pair whose first list comes from the decorated
 * model (content, or the constraints group) and whose second list is the folder's modifiable child
 * list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectReorderCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class MobileFeatureObjectReorderCommandHandler extends
		MobileObjectReorderCommandHandler {
	/**
	 * This matches the delete handler's test except that a bare MobileFeature type does not
	 * qualify by itself. Features only qualify through commonAppliesTo.
	 */
	public static boolean appliesTo(Object object) {
		if (DTRTObjectUtil.isMobileFeatureObject(object)) {
			if (commonAppliesTo(object)
					|| (object instanceof MobileFeatureContent)
					|| (object instanceof MobileConstraintObject)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Checks the stack type, then the parent chain for each kind of child. Elements that are
	 * neither content nor constraint return false, after the cast to IMobileChild has already been
	 * done.
	 */
	@Override
	protected boolean doAssertExecution(MultiStatus multiStatus,
			ReorderCommandImpl command) {
		DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileFeatureContext,
				NLS.bind(MobileMessages.mustBeMobileFeatureContext, command.getCommandStack()));

		IMobileChild mobileChild = (IMobileChild) command.getElement();
		IMobileObject parentMobileObject = mobileChild.getParent();

		if (mobileChild instanceof MobileFeatureContent) {
			DTRTUtil.assertTrue(
					parentMobileObject instanceof MobileObjectFolder,
					NLS.bind(MobileMessages.invalidParent, parentMobileObject));
			DTRTUtil.assertTrue(
					parentMobileObject.getParent() instanceof MobileFeature,
					NLS.bind(MobileMessages.invalidParent, parentMobileObject));
			return true;
		} else if (mobileChild instanceof MobileConstraintObject) {
			DTRTUtil.assertTrue(
					parentMobileObject instanceof MobileObjectFolder,
					NLS.bind(MobileMessages.invalidParent, parentMobileObject));
			DTRTUtil.assertTrue(
					((parentMobileObject.getParent() instanceof MobileFeature) || (parentMobileObject
							.getParent() instanceof MobileFeatureContent)),
					NLS.bind(MobileMessages.invalidParent, parentMobileObject));
			return true;
		}

		return false;
	}

	/**
	 * The casts assume the parent chain that doAssertExecution checked. For content, the model
	 * list is the feature's content. For a constraint, it is the constraints group of whichever
	 * object owns the folder. Any other child yields null.
	 */
	@Override
	protected Pair<List<Object>, List<Object>> getEObjectListAndObjectList(
			IMobileObject parentMobileObject,
			IMobileChild child) {
		if (child instanceof MobileFeatureContent) {
			List<Object> objectList = toListObject(((MobileObjectFolder) parentMobileObject)
					.getModifiableChildList());
			MobileFeature mobileFeature = (MobileFeature) parentMobileObject
					.getParent();
			List<Object> eObjectList = toListObject(mobileFeature
					.getDecoratedObject().getContent());
			return new Pair<List<Object>, List<Object>>(eObjectList, objectList);
		} else if (child instanceof MobileConstraintObject) {
			List<Object> objectList = toListObject(((MobileObjectFolder) parentMobileObject)
					.getModifiableChildList());
			IMobileObject parent = parentMobileObject.getParent();
			List<Object> eObjectList = (parent instanceof MobileFeature)? toListObject(((MobileFeature) parent)
							.getDecoratedObject().getConstraints().getGroup()) :
								toListObject(((MobileFeatureContent) parent)
													.getDecoratedObject().getConstraints().getGroup());

			return new Pair<List<Object>, List<Object>>(eObjectList, objectList);
		}

		return null;
	}
}
