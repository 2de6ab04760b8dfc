package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;

/**
 * Answers questions about the ADF kind of a data control object or binding definition: whether it
 * is a simple attribute and whether it stands for a collection.
 */
public final class ADFTypeResolver {

    /**
     * Stateless singleton. The constructor is private, so this is the only instance.
     */
    public static final ADFTypeResolver INSTANCE = new ADFTypeResolver();

    private ADFTypeResolver() {
        super();
    }

    /**
     * @param object a data control object
     * @return true if the object wraps an attribute definition that is neither an accessor nor a
     *         structure, that is an attribute with a simple (scalar) Java type
     */
    public boolean isSimpleTypeAttribute(final IDataControlObject object) {
        if (object == null) {
            return false;
        }
        // The wrapper is first translated to the ADF definition it stands for, and the type test
        // runs on that.
        final Object definition = toADFObject(object);
        return isSimpleTypeAttribute(definition);
    }

    /**
     * @param definition an ADF metadata definition
     * @return true for an attribute definition that is not an accessor
     */
    public boolean isSimpleTypeAttribute(final Object definition) {
        // Accessor and structure definitions are rejected even when they are also attribute
        // definitions.
        return (definition instanceof AttributeDefinition) && !(definition instanceof AccessorDefinition)
                && !(definition instanceof StructureDefinition);
    }

    /**
     * @param object an ADF definition, an ADF iterator binding or a wrapper of one of those
     * @return true if the object stands for a collection: a collection (or scalar collection)
     *         accessor, or an iterator binding, which always iterates over rows
     */
    public boolean isCollection(final Object object) {
        Object adfObject = object;
        // Wrappers are translated first. Any other object, including null, that is none of the
        // tested types yields false.
        if (adfObject instanceof IObject) {
            adfObject = toADFObject((IObject) adfObject);
        }
        if (adfObject instanceof AccessorDefinition) {
            final AccessorDefinition accessor = (AccessorDefinition) adfObject;
            // A collection of plain values counts as well as a collection of rows.
            return accessor.isCollection() || accessor.isScalarCollection();
        }
        if (adfObject instanceof IteratorBinding) {
            return true;
        }
        if (adfObject instanceof Definition) {
            // attributes, structures, operations, parameters and data controls are single values
            return false;
        }
        return false;
    }

    private static Object toADFObject(final IObject object) {
        return EMFObjectTranslator.INSTANCE.getADFObject(object);
    }
}
