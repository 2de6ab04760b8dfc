package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * A view accessor of a view object: the named access to the view instance listing LOV values.
 */
public class ViewAccessor extends BaseViewObjectChild {

	public ViewAccessor(PDefViewObject parent) {
		super(parent);
	}

	@Override
	public String getXMLElementTag() {
		return "ViewAccessor"; //$NON-NLS-1$
	}

	public String getViewInstanceName() {
		return ViewObjectUtil.XMLAttribute.VIEW_INSTANCE_NAME.getValue(this);
	}

	public void setViewInstanceName(String viewInstanceName) {
		ViewObjectUtil.XMLAttribute.VIEW_INSTANCE_NAME.setValue(this, viewInstanceName);
	}

	/**
	 * Anything other than "true" reads as false, including a missing attribute; the case of "true"
	 * is ignored.
	 */
	public boolean isRowLevelBinds() {
		return Boolean.parseBoolean(ViewObjectUtil.XMLAttribute.ROW_LEVEL_BINDS.getValue(this));
	}

	/**
	 * Always written as "true" or "false".
	 */
	public void setRowLevelBinds(boolean rowLevelBinds) {
		ViewObjectUtil.XMLAttribute.ROW_LEVEL_BINDS.setValue(this, Boolean.toString(rowLevelBinds));
	}
}
