package oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.DataType;

/**
 * An attribute definition whose definition type is accessor instead of attribute. The table
 * provider uses this type to tell accessors from attributes.
 */
public class ManagedBeanAccessorDefinition extends ManagedBeanAttributeDefinition {

	public ManagedBeanAccessorDefinition(DataType.Field field) {
		this(field, null);
	}

	public ManagedBeanAccessorDefinition(DataType.Field field, NamedDefinition parent) {
		super(field, parent);
	}

	@Override
	public int getDefinitionType() {
		return Definition.TYPE_ACCESSOR;
	}
}
