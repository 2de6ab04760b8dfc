/*
 * Implements a tree binding on top of the value binding implementation. Its tooltip and type
 * binding features go through the reflective eGet and eSet. Node definitions are built from the
 * rules of the decorated CtrlHier on each call, and the primary rule comes from the closure that
 * TreeBindingUtil computes. Reflective writes to the inherited target binding feature are dropped.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/**
 * An implementation of the model object '<em><b>ICtrlHier</b></em>'.
 */
public class ICtrlHierImpl extends ICtrlValueImpl implements ICtrlHier {

	protected ICtrlHierImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_HIER;
	}

	@Override
	public String getCustomDialogToolTipText() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT, true);
	}

	@Override
	public void setCustomDialogToolTipText(String newCustomDialogToolTipText) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT, newCustomDialogToolTipText);
	}

	/**
	 * Returns a raw ArrayList from its feature, separate from getNodeDefinitions, which reads the
	 * rules from the decorated object instead.
	 */
	@Override
	public ArrayList getTypeBindings() {

		return (ArrayList) eGet(ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS, true);
	}

	@Override
	public void setTypeBindings(ArrayList newTypeBindings) {

		eSet(ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS, newTypeBindings);
	}

	/**
	 * The node definitions are computed here (the feature is synthetic): the rules of the tree
	 * binding, each wrapped and bound to this object's store.
	 */
	@Override
	public EList<ICtrlHierTypeBinding> getNodeDefinitions() {

		// A new list is built on each call, so adding to or removing from it does not change the
		// tree binding's rules.
		EList<ICtrlHierTypeBinding> nodeDefinitions = new BasicEList<ICtrlHierTypeBinding>();
		for (CtrlHierTypeBinding rule : ((CtrlHier) getDecoratedObject()).getTypeBindings()) {
			// Each rule is wrapped by the translator with this object passed along, and the
			// wrapper is then given this object's store so that its reflective reads and writes go
			// to the same store.
			ICtrlHierTypeBinding nodeDefinition = EMFObjectTranslator.INSTANCE.createCtrlHierTypeBinding(this, rule);
			((EStoreEObjectImpl) nodeDefinition).eSetStore(eStore());
			nodeDefinitions.add(nodeDefinition);
		}
		return nodeDefinitions;
	}

	@Override
	public ICtrlHierTypeBinding getPrimary() {

		// The closure may have no primary node, in which case null is returned instead of a
		// binding.
		TreeBindingUtil.NodeInfo primary = TreeBindingUtil.INSTANCE.getClosure(this).getPrimary();
		return primary != null ? primary.getBinding() : null;
	}

	/**
	 * The collection of a tree binding is the one of its iterator, which is set with it.
	 */
	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {

		// Only the target binding feature is skipped, silently and without an exception; every
		// other feature passes to the superclass unchanged.
		if (feature != ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING) {
			super.eSet(feature, newValue);
		}
	}

} // ICtrlHierImpl
