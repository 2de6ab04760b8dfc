package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IVariable</b></em>'.
 */
public class IVariableImpl extends GenericAttrImpl implements IVariable {

	protected IVariableImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.IVARIABLE;
	}

	/**
	 * @return the variables iterator (or the page definition) the variable belongs to
	 * @generated NOT
	 */
	@Override
	public IPageDefinitionObject getParent() {

		IObject parent = super.getParent();
		return parent instanceof IPageDefinitionObject ? (IPageDefinitionObject) parent : null;
	}

	/**
	 * @return the category of the variables iterator holding the variable
	 * @generated NOT
	 */
	@Override
	public IPageDefinitionChild.BindingObjectType getBindingObjectType() {

		return IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING;
	}

	/**
	 * @return the variables iterator holding the variable
	 * @generated NOT
	 */
	@Override
	public IPageDefinitionChild getIteratorBinding() {

		IPageDefinitionObject parent = getParent();
		return parent instanceof IVariablesIterator ? (IPageDefinitionChild) parent : null;
	}

	/**
	 * @return <code>null</code>: a variable holds its own value and is bound to no data control
	 * @generated NOT
	 */
	@Override
	public IDataControlObject getDataControlObject() {

		return null;
	}

	/**
	 * @return the children of the page definition that use the variables iterator of the variable
	 * @generated NOT
	 */
	@Override
	public List<? extends IPageDefinitionChild> collectUsage() {

		IPageDefinitionChild iterator = getIteratorBinding();
		return iterator != null ? iterator.collectUsage() : Collections.<IPageDefinitionChild> emptyList();
	}

	/**
	 * @return the metadata of the expressions of the variables iterator: a variable is reached
	 *         through it
	 * @generated NOT
	 */
	@Override
	public IELMetadata getELMetadata() {

		IPageDefinitionChild iterator = getIteratorBinding();
		return iterator != null ? iterator.getELMetadata() : null;
	}

	/**
	 * @return a variable is declared by its iterator
	 * @generated NOT
	 */
	@Override
	public StructuredTypeChildKind getKind() {

		return StructuredTypeChildKind.INTRINSIC;
	}

	/**
	 * @return none: a variable has no children
	 * @generated NOT
	 */
	@Override
	public List<? extends IPageDefinitionChild> getChildren() {

		return Collections.emptyList();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean mayHaveRepeatedDescendants() {

		return false;
	}

} // IVariableImpl
