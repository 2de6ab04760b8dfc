package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>DecoratingObject</b></em>'.
 */
public interface DecoratingObject extends EObject {

	/**
	 * The wrapped design-time object. The implementations keep it in a plain field, and it may be
	 * null.
	 */
	Object getDecoratedObject();

	void setDecoratedObject(Object value);

} // DecoratingObject
