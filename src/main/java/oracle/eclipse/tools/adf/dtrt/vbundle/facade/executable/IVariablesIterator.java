package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>IVariablesIterator</b></em>'.
 */
public interface IVariablesIterator extends IteratorBinding {

	/**
	 * Names only; PageDefinition.getVariables gives the IVariable objects.
	 */
	EList<String> getVariableNames();

	IStructuredTypeObject<?> getStructuredTypeObject();

} // IVariablesIterator
