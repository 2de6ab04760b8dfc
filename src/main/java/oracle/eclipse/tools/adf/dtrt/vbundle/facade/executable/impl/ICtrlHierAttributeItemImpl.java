package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlHierAttributeItem</b></em>'.
 */
public class ICtrlHierAttributeItemImpl extends IBaseElementObjectImpl implements ICtrlHierAttributeItem {

	/**
	 * The attribute name; an item is one name of its rule's AttrNames and is kept by the item itself.
	 * @generated NOT
	 */
	protected String attrName;

	protected ICtrlHierAttributeItemImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_HIER_ATTRIBUTE_ITEM;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String getAttrName() {

		return attrName;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void setAttrName(String newAttrName) {

		attrName = newAttrName;
	}

	@Override
	public String getBinds() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_HIER_ATTRIBUTE_ITEM__BINDS, true);
	}

	@Override
	public void setBinds(String newBinds) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER_ATTRIBUTE_ITEM__BINDS, newBinds);
	}

	/**
	 * @return the icon of an attribute shown by a tree binding rule
	 * @generated NOT
	 */
	@Override
	protected ImageManager.IImageData getImageData() {

		return DTRTvCommonBundleIcon.ATTRIBUTE_SM;
	}
}
