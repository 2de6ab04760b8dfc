package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlHierTypeAccessor</b></em>'.
 */
public class ICtrlHierTypeAccessorImpl extends IBaseElementObjectImpl implements ICtrlHierTypeAccessor {

	protected ICtrlHierTypeAccessorImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR;
	}

	@Override
	public String getAccName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__ACC_NAME, true);
	}

	@Override
	public void setAccName(String newAccName) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__ACC_NAME, newAccName);
	}

	@Override
	public String getFolderLabel() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__FOLDER_LABEL, true);
	}

	@Override
	public void setFolderLabel(String newFolderLabel) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__FOLDER_LABEL, newFolderLabel);
	}

	/**
	 * @return the icon of an accessor of a tree binding rule
	 * @generated NOT
	 */
	@Override
	protected ImageManager.IImageData getImageData() {

		return DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE;
	}
}
