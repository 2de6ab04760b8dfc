package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * A schema based property of an attribute (label, tool tip, control type), held under the
 * attribute's Properties/SchemaBasedProperties element.
 */
public class SchemaBasedProperty extends BaseViewObjectChild {

	/**
	 * The supported properties, each with the tag of its element.
	 */
	public enum SchemaBasedPropertyType {
		/**
		 * These are the element tags, and the constant names differ from them. For example,
		 * TOOL_TIP_TEXT is stored as TOOLTIP.
		 */
		LABEL("LABEL"), //$NON-NLS-1$
		TOOL_TIP_TEXT("TOOLTIP"), //$NON-NLS-1$
		CONTROL_TYPE("CONTROLTYPE"); //$NON-NLS-1$

		private final String elementTag;

		private SchemaBasedPropertyType(String elementTag) {
			this.elementTag = elementTag;
		}

		public String getElementTag() {
			return elementTag;
		}
	}

	public SchemaBasedProperty(BaseAttribute parent) {
		super(parent);
	}

	/**
	 * The tag is not fixed. It is the local name of the wrapped element, one of the property type
	 * tags, and null before an element is attached.
	 */
	@Override
	public String getXMLElementTag() {
		return getElement() != null ? getElement().getLocalName() : null;
	}

	public String getValue() {
		return ViewObjectUtil.XMLAttribute.VALUE.getValue(this);
	}

	public void setValue(String value) {
		ViewObjectUtil.XMLAttribute.VALUE.setValue(this, value);
	}

	/**
	 * The RES_ID attribute, kept apart from the literal value.
	 */
	public String getResId() {
		return ViewObjectUtil.XMLAttribute.RES_ID.getValue(this);
	}

	public void setResId(String resId) {
		ViewObjectUtil.XMLAttribute.RES_ID.setValue(this, resId);
	}
}
