package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IVariablesIterator</b></em>'.
 */
public class IVariablesIteratorImpl extends IteratorBindingImpl implements IVariablesIterator {

	protected IVariablesIteratorImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.IVARIABLES_ITERATOR;
	}

	/**
	 * Unchecked cast; it holds only while the variable names feature stays a many-valued String
	 * attribute.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public EList<String> getVariableNames() {

		return (EList<String>) eGet(ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES, true);
	}

	/**
	 * Every call builds a new wrapper, so two calls never return the same instance.
	 */
	@Override
	public IStructuredTypeObject<?> getStructuredTypeObject() {

		// the variables are children of the page definition's variables iterator element, which
		// the facade object, not the model object, presents as a structured object
		return new VariableIteratorStructuredTypeObject(this);
	}

} // IVariablesIteratorImpl
