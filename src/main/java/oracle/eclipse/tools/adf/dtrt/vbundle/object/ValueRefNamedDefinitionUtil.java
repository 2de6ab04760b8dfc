/*
 * Turns the fields of a value reference's data type into managed bean named definitions, so a
 * value reference can be browsed as attributes and accessors. Each field becomes an attribute
 * definition or an accessor definition depending on its type name. An accessor can then be
 * expanded into its own attribute children, so the tree is walked one level per call. The methods
 * share no state, and each call builds new definition objects.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.IValueReferenceModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure.ManagedBeanAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure.ManagedBeanAttributeDefinition;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.eclipse.jst.jsf.context.IModelContext;

public class ValueRefNamedDefinitionUtil {

    /**
     * Wraps the value reference's field, read with a null model context, as a root definition with
     * no parent. The field's type name decides attribute or accessor, as in createNamedDefinition.
     */
    public static NamedDefinition getNamedDefinition( ValueReference valueReference ){
        DataType.Field field = valueReference.getField( null );
        return createNamedDefinition( field, null );
    }
    
    /**
     * Only accessor definitions have children; anything else gives an empty immutable list.
     * Children are filtered to attribute definitions and get this accessor as parent.
     */
    public static List<? extends NamedDefinition> getAttributeDefinition( NamedDefinition accessorDef ){
        if( accessorDef instanceof ManagedBeanAccessorDefinition ){
            ManagedBeanAccessorDefinition managedBeanAccessorDef = ( ManagedBeanAccessorDefinition )accessorDef;
            DataType.Field accessorField = managedBeanAccessorDef.getField();
            // The accessor's own field type supplies the child fields. The lookup uses a null
            // model context.
            return getContainedNamedDefinition( accessorField.getType(), null, Definition.TYPE_ATTRIBUTE, accessorDef );
        } else {
            return Collections.emptyList();
        }
    }
    
    /**
     * Shortcut for callers that need no parent: the children are created without one.
     */
    public static List<? extends NamedDefinition> getContainedNamedDefinition( DataType dataType, IModelContext context, int type ){
        return getContainedNamedDefinition( dataType, context, type, null );
    }
    
    public static List<? extends NamedDefinition> getContainedNamedDefinition( DataType dataType, IModelContext context, int type, 
            NamedDefinition parent ){
        List<DataType.Field> fields = dataType.getFields( context );
        // A null field list is treated as no children and gives an immutable empty list. A
        // non-null list gives a new mutable list, even when nothing matched.
        if( fields != null ){
            List<NamedDefinition> toReturn = new ArrayList<NamedDefinition>();
            // keep only the children whose definition type matches the requested one
            for( DataType.Field childField : fields ){
                // Every field is wrapped before filtering, so a definition object is built even
                // for fields that are dropped.
                NamedDefinition childNamedDef = createNamedDefinition( childField, context, parent  );
                // Only attribute and accessor types are matched; a requested type other than these always
                // yields an empty list.
                if( childNamedDef.getDefinitionType() == Definition.TYPE_ATTRIBUTE  &&
                        type == Definition.TYPE_ATTRIBUTE ){
                    toReturn.add( childNamedDef );
                } else if( childNamedDef.getDefinitionType() == Definition.TYPE_ACCESSOR &&
                        type == Definition.TYPE_ACCESSOR  ){
                    toReturn.add( childNamedDef );
                }
            }
            return toReturn;
        } else {
            return Collections.emptyList();
        }
    }
    
    /**
     * Parentless shortcut, used for the root definition of a value reference.
     */
    private static NamedDefinition createNamedDefinition( DataType.Field field, IModelContext context  ) {
        return createNamedDefinition( field, context, null );
    }

    private static NamedDefinition createNamedDefinition( DataType.Field field, IModelContext context, NamedDefinition parent  ) {
        // Classification rests only on the type name. Names accepted by JDTDataType.isPrimitive,
        // and exactly java.lang.String, become attribute (leaf) definitions. Every other type
        // becomes an accessor whose fields can be expanded later.
        String type = field.getType().getName();
        if( JDTDataType.isPrimitive( type) || "java.lang.String".equals( type) ){
            return new ManagedBeanAttributeDefinition( field, parent );
        } else {
            return new ManagedBeanAccessorDefinition( field, parent );
        } 
    }
    
    /**
     * Only model providers backed by a value reference have contained attributes, which are taken
     * from the reference's type read with a null context. Any other provider gives an immutable
     * empty list.
     */
    public static List<AttributeDefinition> getContainedAttributeDefinitions( ModelProvider modelProvider ){
        if( modelProvider instanceof IValueReferenceModelProvider ){
            IValueReferenceModelProvider valueReferenceModelProvider = ( (IValueReferenceModelProvider)modelProvider );
            ValueReference valueRef = valueReferenceModelProvider.getValueReference();
            // Unchecked cast: only children of the attribute definition type are kept before the cast.
            return (List<AttributeDefinition>)getContainedNamedDefinition( valueRef.getType( null ), null, Definition.TYPE_ATTRIBUTE );
        } else {
            return Collections.emptyList();
        }
    }
}
