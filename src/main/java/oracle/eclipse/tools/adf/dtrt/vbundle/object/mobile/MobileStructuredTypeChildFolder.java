package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.StructuredTypeChildFolder;

public abstract class MobileStructuredTypeChildFolder extends StructuredTypeChildFolder<IMobileObject, IMobileChild>
														implements IMobileChild {
	public MobileStructuredTypeChildFolder(MobileRootObject<?> parent, String label, boolean ordered) {
		super((IStructuredTypeObject<?>) parent, label, ordered);
	}

	public MobileStructuredTypeChildFolder(MobileFeatureContent parent, String label, boolean ordered) {
		super(parent, label, ordered);
	}

	@Override
	protected boolean keepOrderInSiblings() {
		return true;
	}

	@Override
	protected String getToolTipText() {
		final String tooltipText = super.getToolTipText();

		// The strings are compared by reference. If the tooltip is the label instance itself, the
		// user has not set one, so the folder description is used when it is non-null.
		return tooltipText != getLabel() ? tooltipText :
			getFolderToolTipText() != null ? getFolderToolTipText() : tooltipText;
	}

	/**
	 * Returns a description for this folder to be used as tooltip. It is only used when the user hasn't overwritten the
	 * folder tooltip.
	 * @return The description
	 */
	protected abstract  String getFolderToolTipText();
}
