package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>GenericAttr</b></em>'.
 */
public class GenericAttrImpl extends IBaseElementObjectImpl implements GenericAttr {

	protected GenericAttrImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.GENERIC_ATTR;
	}

	@Override
	public String getName() {

		return (String) eGet(ExecutablePackage.Literals.GENERIC_ATTR__NAME, true);
	}

	@Override
	public void setName(String newName) {

		eSet(ExecutablePackage.Literals.GENERIC_ATTR__NAME, newName);
	}

	@Override
	public String getType() {

		return (String) eGet(ExecutablePackage.Literals.GENERIC_ATTR__TYPE, true);
	}

	@Override
	public void setType(String newType) {

		eSet(ExecutablePackage.Literals.GENERIC_ATTR__TYPE, newType);
	}

	/**
	 * @return the icon of an attribute
	 * @generated NOT
	 */
	@Override
	protected ImageManager.IImageData getImageData() {

		return DTRTvCommonBundleIcon.ATTRIBUTE_SM;
	}
}
