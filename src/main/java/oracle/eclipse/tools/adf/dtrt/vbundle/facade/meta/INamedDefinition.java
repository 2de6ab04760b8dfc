/*
 * Adds a name, full name, parent definition and property table to a definition; getProperty reads
 * one entry by name, and isResolved has no setter here.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import java.util.Hashtable;

/**
 * A representation of the model object '<em><b>INamedDefinition</b></em>'.
 */
public interface INamedDefinition extends IDefinition {

	IDefinition getDefinitionParent();

	void setDefinitionParent(IDefinition value);

	String getName();

	void setName(String value);

	String getFullName();

	void setFullName(String value);

	Hashtable<?, ?> getProperties();

	void setProperties(Hashtable<?, ?> value);

	boolean isResolved();

	Object getProperty(String propertyName);

} // INamedDefinition
