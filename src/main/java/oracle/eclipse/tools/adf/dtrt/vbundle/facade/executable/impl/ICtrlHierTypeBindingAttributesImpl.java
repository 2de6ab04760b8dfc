package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ICtrlHierTypeBindingAttributes</b></em>'.
 */
public class ICtrlHierTypeBindingAttributesImpl extends IBaseObjectImpl implements ICtrlHierTypeBindingAttributes {

	/**
	 * The items, one for each attribute name of the rule this object decorates.
	 * @generated NOT
	 */
	protected EList<ICtrlHierAttributeItem> items;

	protected ICtrlHierTypeBindingAttributesImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING_ATTRIBUTES;
	}

	/**
	 * The items are built on first read from the AttrNames of the decorated rule, in their order;
	 * changes to them are written back by {@link #applyChangesToDtrt()}.
	 * @generated NOT
	 */
	@Override
	public EList<ICtrlHierAttributeItem> getItems() {

		if (items == null) {
			items = new BasicEList<ICtrlHierAttributeItem>();
			Object decorated = getDecoratedObject();
			String[] names = decorated instanceof CtrlHierTypeBinding ? ((CtrlHierTypeBinding) decorated).getAttrNames() : null;
			if (names != null) {
				for (String name : names) {
					items.add(ExecutableFactory.eINSTANCE.createICtrlHierAttributeItem(name));
				}
			}
		}
		return items;
	}

	/**
	 * @return the icon of the attributes of a tree binding rule
	 * @generated NOT
	 */
	@Override
	protected ImageManager.IImageData getImageData() {

		return DTRTvCommonBundleIcon.ATTRIBUTE_SM;
	}

	/**
	 * Writes the attribute names of the items into the tree binding rule this object decorates, in
	 * the order of the items; items without a name are left out.
	 * @generated NOT
	 */
	@Override
	public void applyChangesToDtrt() {

		Object decorated = getDecoratedObject();
		if (decorated instanceof CtrlHierTypeBinding) {
			java.util.List<String> names = new java.util.ArrayList<String>();
			for (ICtrlHierAttributeItem item : getItems()) {
				if (item.getAttrName() != null && item.getAttrName().length() > 0) {
					names.add(item.getAttrName());
				}
			}
			((CtrlHierTypeBinding) decorated).setAttrNames(names.toArray(new String[names.size()]));
		}
	}
}
