package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import oracle.binding.meta.AttributeDefinition;

/**
 * The definition of an attribute added to a structure by a view object's {@link ViewAttribute}.
 */
public interface ViewAttributeDefinition extends AttributeDefinition {

	/**
	 * The view attribute this definition was made from.
	 */
	ViewAttribute getViewAttribute();
}
