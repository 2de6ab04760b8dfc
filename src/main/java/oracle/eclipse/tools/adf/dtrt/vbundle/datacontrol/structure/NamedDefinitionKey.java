package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Iterator;

import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;

/**
 * A value key for a {@link NamedDefinition}: two definitions of the same kind, with the same full
 * name (and, for operations, the same parameter types) give equal keys even when they are
 * different instances, for example after a structure definition was loaded again.
 */
public final class NamedDefinitionKey
{
    /**
     * All three fields are final, so the hash code of a key never changes while it sits in a map.
     */
    private final int definitionType;
    private final String fullName;
    /**
     * Null for every definition that is not an operation.
     */
    private final String signature;

    /**
     * Creates a key for the given definition.
     * @param namedDefinition the definition, cannot be null
     */
    public NamedDefinitionKey
        (NamedDefinition namedDefinition)
    {
        if (namedDefinition == null)
            throw new IllegalArgumentException("namedDefinition cannot be null"); //$NON-NLS-1$

        this.definitionType = namedDefinition.getDefinitionType();
        // Falls back to the short name when the definition has no full name.
        this.fullName = computeFullName(namedDefinition);
        this.signature = computeSignature(namedDefinition);
    }

    /**
     * Computes the URI segment (not encoded) that identifies the definition among its siblings:
     * the definition kind, the name and, for operations, the parameter types.
     * @param namedDefinition the definition, can be null
     * @return the segment or null if the definition is null
     */
    public static String computeNotEncodedURISegment
        (NamedDefinition namedDefinition)
    {
        if (namedDefinition == null) {
            return null;
        }

        // The segment uses the short name, not the full one. For example, operation "save" with
        // one java.lang.String parameter gives "Operation-save(java.lang.String)".
        StringBuilder sb = new StringBuilder(getKindName(namedDefinition.getDefinitionType()));
        sb.append('-');
        String name = namedDefinition.getName();
        // A missing name gives just the kind and the dash, e.g. "Attribute-".
        sb.append(name != null ? name : ""); //$NON-NLS-1$
        String signature = computeSignature(namedDefinition);
        if (signature != null) {
            sb.append(signature);
        }
        return sb.toString();
    }

    /**
     * Compares two definitions by kind, full name and operation signature, without looking at
     * their children.
     * @param namedDefinition1 the first definition, can be null
     * @param namedDefinition2 the second definition, can be null
     * @return true if both are null, the same instance, or describe the same definition
     */
    public static boolean shallowEquals
        (NamedDefinition namedDefinition1, NamedDefinition namedDefinition2)
    {
        // Two nulls count as equal.
        if (namedDefinition1 == namedDefinition2) {
            return true;
        }
        if (namedDefinition1 == null || namedDefinition2 == null) {
            return false;
        }
        // Keys are built only to compare kind, full name and signature, the same fields equals
        // uses.
        return new NamedDefinitionKey(namedDefinition1).equals(new NamedDefinitionKey(namedDefinition2));
    }

    private static String computeFullName
        (NamedDefinition namedDefinition)
    {
        String name = namedDefinition.getFullName();
        if (name == null) {
            name = namedDefinition.getName();
        }
        return name;
    }

    private static String computeSignature
        (NamedDefinition namedDefinition)
    {
        if (namedDefinition instanceof OperationDefinition) {
            // Parameter types are joined by commas without spaces, e.g. "(int,java.lang.String)".
            // An operation without parameters gives "()", not null.
            StringBuilder sb = new StringBuilder("("); //$NON-NLS-1$
            DefinitionContainer parameters = ((OperationDefinition) namedDefinition).getOperationParameters();
            if (parameters != null) {
                boolean first = true;
                for (Iterator<?> iterator = parameters.iterator(); iterator.hasNext();) {
                    Object parameter = iterator.next();
                    if (!first) {
                        // The comma comes before each entry, including entries that are not
                        // parameter definitions, so positions stay aligned.
                        sb.append(',');
                    }
                    first = false;
                    if (parameter instanceof ParameterDefinition) {
                        String type = ((ParameterDefinition) parameter).getJavaTypeString();
                        // Uses the parameter's name when its Java type is missing.
                        sb.append(type != null ? type : ((ParameterDefinition) parameter).getName());
                    }
                }
            }
            return sb.append(')').toString();
        }
        return null;
    }

    private static String getKindName
        (int definitionType)
    {
        switch (definitionType) {
            case Definition.TYPE_DATACONTROL:
                return "DataControl"; //$NON-NLS-1$
            case Definition.TYPE_VARIABLE:
                return "Variable"; //$NON-NLS-1$
            case Definition.TYPE_ATTRIBUTE:
                return "Attribute"; //$NON-NLS-1$
            case Definition.TYPE_ACCESSOR:
                return "Accessor"; //$NON-NLS-1$
            case Definition.TYPE_STRUCTURE:
                return "Structure"; //$NON-NLS-1$
            case Definition.TYPE_OPERATION:
                return "Operation"; //$NON-NLS-1$
            case Definition.TYPE_PARAMETER:
                return "Parameter"; //$NON-NLS-1$
            case Definition.TYPE_OPERATION_RETURN:
                return "Return"; //$NON-NLS-1$
            default:
                // Unknown kinds keep their number, e.g. type 42 gives "Definition42", so their
                // segments stay distinct.
                return "Definition" + definitionType; //$NON-NLS-1$
        }
    }

    @Override
    public boolean equals
        (Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedDefinitionKey)) {
            return false;
        }
        NamedDefinitionKey other = (NamedDefinitionKey) obj;
        return this.definitionType == other.definitionType && equal(this.fullName, other.fullName) &&
               equal(this.signature, other.signature);
    }

    private static boolean equal
        (Object o1, Object o2)
    {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    @Override
    public int hashCode
        ()
    {
        // Combines the same three fields as equals, so equal keys hash alike.
        int hash = 31 * this.definitionType + (this.fullName != null ? this.fullName.hashCode() : 0);
        return 31 * hash + (this.signature != null ? this.signature.hashCode() : 0);
    }

    @Override
    public String toString
        ()
    {
        // Unlike the URI segment, this uses the full name.
        return getKindName(this.definitionType) + '-' + this.fullName + (this.signature != null ? this.signature : ""); //$NON-NLS-1$
    }
}
