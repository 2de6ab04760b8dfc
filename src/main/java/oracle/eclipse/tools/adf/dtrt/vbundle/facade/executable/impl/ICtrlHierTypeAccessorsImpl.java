package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlHierTypeAccessors</b></em>'.
 */
public class ICtrlHierTypeAccessorsImpl extends IBaseObjectImpl implements ICtrlHierTypeAccessors {

	protected ICtrlHierTypeAccessorsImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSORS;
	}

	/**
	 * @return the icon of the accessors of a tree binding rule
	 * @generated NOT
	 */
	@Override
	protected ImageManager.IImageData getImageData() {

		return DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE;
	}
}
