package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

/**
 * A representation of the model object '<em><b>IBaseObject</b></em>'.
 */
public interface IBaseObject extends IObject, IDescriptor, DecoratingObject {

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

	String getDefaultDefClassName();

	void setDefaultDefClassName(String value);

	String getHelpTopicId();

	void setHelpTopicId(String value);

	String getNameSpaceUrl();

	void setNameSpaceUrl(String value);

	IObject getParent();

	void setParent(IObject value);

	String getLabel();

	IDescriptor getTypeDescriptor();

	IDescriptor getDescriptor();

	boolean isSameDefinition(Object object);

	boolean hasCustomDialog();

} // IBaseObject
