package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * An attribute added by the view object (extrinsic), not defined by the bean.
 */
public class ViewAttribute extends BaseAttribute {

	public ViewAttribute(PDefViewObject parent) {
		super(parent);
	}

	@Override
	public String getXMLElementTag() {
		return "ViewAttribute"; //$NON-NLS-1$
	}

	/**
	 * The type text as stored in the XML; it is not parsed or checked here.
	 */
	public String getType() {
		return ViewObjectUtil.XMLAttribute.TYPE.getValue(this);
	}

	public void setType(String type) {
		ViewObjectUtil.XMLAttribute.TYPE.setValue(this, type);
	}
}
