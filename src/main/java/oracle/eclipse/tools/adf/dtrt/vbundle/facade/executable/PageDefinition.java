package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>PageDefinition</b></em>'.
 */
public interface PageDefinition extends IBaseObject, IPageDefinition {

	/**
	 * Bindings, executables and variables are cached; clearDataControlCache drops them so they are
	 * read again.
	 */
	EList<IBinding> getBindings();

	EList<IExecutable> getExecutables();

	/**
	 * Same IBinding element type as getBindings.
	 */
	EList<IBinding> getControlDefs();

	IVariablesIterator getVariablesIterator();

	EList<IVariable> getVariables();

	EList<IVariable> getRawVariables();

	IVariable findVariable(String name);

	void addVariable(IVariable variable);

	IVariablesIterator getOrCreateVariablesIterator();

	void reorderExecutable(int oldPosition, int newPosition);

	/**
	 * Drops the cached data control objects, bindings, variables and executables, so they are read
	 * again from the page definition.
	 */
	void clearDataControlCache();

} // PageDefinition
