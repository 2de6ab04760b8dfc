package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * The customization of an attribute defined by the bean the view object describes.
 */
public class PDefAttribute extends BaseAttribute {

	/**
	 * Only a view object can be the parent of this attribute.
	 */
	public PDefAttribute(PDefViewObject parent) {
		super(parent);
	}

	@Override
	public String getXMLElementTag() {
		return "PDefAttribute"; //$NON-NLS-1$
	}
}
