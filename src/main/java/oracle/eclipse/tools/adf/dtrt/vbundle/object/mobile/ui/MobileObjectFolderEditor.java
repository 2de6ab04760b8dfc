/*
 * Folder editor for mobile child folders that offers the move up and down actions only when the
 * folder is not part of an archived feature.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.StructuredTypeChildFolderEditor;

class MobileObjectFolderEditor extends StructuredTypeChildFolderEditor {
	public MobileObjectFolderEditor(IOEPEExecutableContext context, MobileObjectFolder mobileChildFolder) {
		super(context, mobileChildFolder);
		setShowUpAndDownActions(!MobileFeature.isArchivedFeatureObject(mobileChildFolder));
	}
}
