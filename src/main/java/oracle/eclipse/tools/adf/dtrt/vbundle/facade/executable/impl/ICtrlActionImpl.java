/*
 * Implements an action binding whose plain features go through the reflective eGet and eSet, while
 * its target binding is computed. getTargetBinding searches the action's data control object, and
 * the structures that object refers to, for the operation named by the action. The eGet override
 * routes every read of that feature, reflective ones included, to this computation.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.CtrlAction;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder.DataControlObjectTreeBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '<em><b>ICtrlAction</b></em>'.
 */
public class ICtrlActionImpl extends IControlBindingImpl implements ICtrlAction {

	protected ICtrlActionImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_ACTION;
	}

	@Override
	public ActionOptions getActionOptions() {

		return (ActionOptions) eGet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION_OPTIONS, true);
	}

	@Override
	public void setActionOptions(ActionOptions newActionOptions) {

		eSet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION_OPTIONS, newActionOptions);
	}

	/**
	 * The cast unboxes an Integer, so the feature needs a value; a null would throw
	 * NullPointerException.
	 */
	@Override
	public int getAction() {

		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION, true);
	}

	@Override
	public void setAction(int newAction) {

		eSet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION, newAction);
	}

	@Override
	public boolean isRequiresUpdateModel() {

		return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_ACTION__REQUIRES_UPDATE_MODEL, true);
	}

	@Override
	public void setRequiresUpdateModel(boolean newRequiresUpdateModel) {

		eSet(ExecutablePackage.Literals.ICTRL_ACTION__REQUIRES_UPDATE_MODEL, newRequiresUpdateModel);
	}

	/**
	 * The operation the action invokes: the child of the data control object of the action (its
	 * iterator's, else its data control) named by the method name, else by the action (ignoring
	 * case), or of the structures it refers to (a collection's built-in operations are in the
	 * structure of the collection); null when there is none.
	 */
	@Override
	public IDataControlObject getTargetBinding() {

		IDataControlObject dataControlObject = getDataControlObject();
		// The decorated object is cast to CtrlAction and its Action attribute read only when the
		// method name is null, so a decorated object of another type fails only on that path.
		String name = getMethodName() != null ? getMethodName() : ((CtrlAction) getDecoratedObject()).getAttribute("Action"); //$NON-NLS-1$
		// Without a data control object or a name there is nothing to search, so the result is
		// null.
		if (dataControlObject != null && name != null) {
			// Copies the children into a new list, so adding structure operations below does not
			// change the data control object's own list.
			List<IDataControlChild> children = new ArrayList<IDataControlChild>(dataControlObject.getChildren());
			// Only a structure object that is a structure child has referenced structures; the
			// tree builder makes children for each one, appended after the direct children.
			if (dataControlObject.getStructureObject() instanceof IStructureChild) {
				for (IStructure structure : ((IStructureChild) dataControlObject.getStructureObject()).getReferencedStructures()) {
					children.addAll(DataControlObjectTreeBuilder.build(dataControlObject, structure));
				}
			}
			// The first child whose id equals the name, ignoring case, wins, so a direct child
			// beats a structure operation of the same name; for example, an Action attribute of
			// Create matches a child with id create.
			for (IDataControlChild child : children) {
				if (name.equalsIgnoreCase(child.getId())) {
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * The target binding is recomputed on each read and never stored; all other features fall
	 * through to the superclass.
	 */
	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve, boolean coreType) {

		if (feature == ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING) {
			return getTargetBinding();
		}
		return super.eGet(feature, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EList<NamedData> getParameters() {

		return (EList<NamedData>) eGet(ExecutablePackage.Literals.ICTRL_ACTION__PARAMETERS, true);
	}

	@Override
	public String getMethodName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME, true);
	}

	@Override
	public void setMethodName(String newMethodName) {

		eSet(ExecutablePackage.Literals.ICTRL_ACTION__METHOD_NAME, newMethodName);
	}

	@Override
	public String getActionBindingInstanceName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION_BINDING_INSTANCE_NAME, true);
	}

	@Override
	public void setActionBindingInstanceName(String newActionBindingInstanceName) {

		eSet(ExecutablePackage.Literals.ICTRL_ACTION__ACTION_BINDING_INSTANCE_NAME, newActionBindingInstanceName);
	}

} // ICtrlActionImpl
