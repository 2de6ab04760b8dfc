/*
 * Adapts a DataType.Field to AttributeDefinition: the name, full name, Java type string and source
 * type string all come from the wrapped field. The parent definition is optional and is null with
 * the one-argument constructor. Properties return null, both read-only and key are false, and
 * asking for a data control definition throws UnsupportedOperationException.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure;

import java.util.Hashtable;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.DataType;

public class ManagedBeanAttributeDefinition implements AttributeDefinition {

	private final DataType.Field _field;
	private final NamedDefinition _parent;

	public ManagedBeanAttributeDefinition(DataType.Field field) {
		this(field, null);
	}

	public ManagedBeanAttributeDefinition(DataType.Field field, NamedDefinition parent) {
		super();
		_field = field;
		_parent = parent;
	}

	/**
	 * The attribute type marks attribute definitions. ManagedBeanTableModelProvider filters on it, so
	 * changing it affects which columns appear.
	 */
	public int getDefinitionType() {
		return Definition.TYPE_ATTRIBUTE;
	}

	public Definition getDefinitionParent() {
		return _parent;
	}

	public String getName() {
		return _field.getName();
	}

	public String getFullName() {
		// The full name is the bare field name, with no prefix taken from the parent.
		return _field.getName();
	}

	public Object getProperty(String propertyName) {
		return null;
	}

	public Hashtable getProperties() {
		return null;
	}

	public String getJavaTypeString() {
		// This returns the same field type name as getSourceTypeString.
		return _field.getType().getName();
	}

	public DataControlDefinition getDataControlDefinition() {
		throw new UnsupportedOperationException();
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isKey() {
		return false;
	}

	public String getSourceTypeString() {
		return _field.getType().getName();
	}

	public DataType.Field getField() {
		return _field;
	}

}
