package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

/**
 * A child of a view object definition, mapped by the manager to its owning view object.
 */
public interface IPDefViewObjectChild {

	/**
	 * The owning view object, or null when the parent chain does not reach one.
	 */
	PDefViewObject getViewObject();

	/**
	 * @return the element object the child belongs to
	 */
	oracle.adfdt.model.objects.BaseElementObject getParent();
}
