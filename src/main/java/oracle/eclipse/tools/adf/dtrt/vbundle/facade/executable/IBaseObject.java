package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

/**
 * A representation of the model object '<em><b>IBaseObject</b></em>'.
 */
public interface IBaseObject extends IObject, IDescriptor, DecoratingObject {

	/**
	 * The cached values of an object that must be recomputed when the underlying model changes.
	 * Passed to {@link #handlePropertyChange(Object...)}.
	 */
	enum CachedProperty {
		/** The parent object. */
		PARENT,
		/** The bindings of a page definition. */
		BINDINGS,
		/** The executables of a page definition. */
		EXECUTABLES,
		/** The variables of a page definition. */
		VARIABLES,
		/** The data control objects a page definition refers to. */
		DATA_CONTROL_OBJECTS,
		/** The type bindings of a tree binding. */
		TYPE_BINDINGS
	}

	/**
	 * Drops the cached values named by the given properties so they are recomputed on next access.
	 *
	 * @param properties the changed properties, usually {@link CachedProperty} values
	 */
	void handlePropertyChange(Object... properties);

	String getXMLElementTag();

	void setXMLElementTag(String value);

	String getId();

	void setId(String value);

	String getDefXMLElementTag();

	void setDefXMLElementTag(String value);

	boolean isNewInstance();

	void setNewInstance(boolean value);

	String getDefClassName();

	void setDefClassName(String value);

	/**
	 * Kept apart from getDefClassName, each with its own setter.
	 */
	String getDefaultDefClassName();

	void setDefaultDefClassName(String value);

	String getHelpTopicId();

	void setHelpTopicId(String value);

	String getNameSpaceUrl();

	void setNameSpaceUrl(String value);

	/**
	 * The parent is one of the cached values; handlePropertyChange with CachedProperty.PARENT
	 * drops it so it is recomputed.
	 */
	IObject getParent();

	void setParent(IObject value);

	/**
	 * Read-only here; there is no setLabel.
	 */
	String getLabel();

	/**
	 * Two descriptors, one for the type and one for this object, although the interface itself
	 * also extends IDescriptor.
	 */
	IDescriptor getTypeDescriptor();

	IDescriptor getDescriptor();

	boolean isSameDefinition(Object object);

	boolean hasCustomDialog();

} // IBaseObject
