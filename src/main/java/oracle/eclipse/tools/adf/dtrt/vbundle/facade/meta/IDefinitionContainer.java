/*
 * Holds definitions that are found by id through find or walked with an untyped iterator;
 * emptiness is exposed as a settable attribute.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import java.util.Iterator;
import org.eclipse.core.runtime.IAdaptable;

/**
 * A representation of the model object '<em><b>IDefinitionContainer</b></em>'.
 */
public interface IDefinitionContainer extends IAdaptable, org.eclipse.emf.ecore.EObject {

	boolean isEmpty();

	void setEmpty(boolean value);

	IDefinition find(String definitionId);

	Iterator<?> iterator();

} // IDefinitionContainer
