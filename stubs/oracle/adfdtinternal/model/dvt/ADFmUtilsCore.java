// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFmUtilsCore
package oracle.adfdtinternal.model.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

public final class ADFmUtilsCore {

    private ADFmUtilsCore() {
    }

    /** Which attributes of a structure a lookup considers. */
    public enum AttributeDefinitionTypes {
        /** Every attribute, accessors included. */
        ALL,
        /** Plain attributes only. */
        SIMPLE_ATTRIBUTES,
        /** Attributes that lead to nested structures (accessors) only. */
        COMPLEX_ATTRIBUTES
    }

    private static final String[] NUMERIC_TYPES = { "int", "long", "short", "byte", "float", "double",
        "java.lang.Integer", "java.lang.Long", "java.lang.Short", "java.lang.Byte", "java.lang.Float",
        "java.lang.Double", "java.lang.Number", "java.math.BigDecimal", "java.math.BigInteger",
        "oracle.jbo.domain.Number" };

    private static final String[] DATE_TYPES = { "java.util.Date", "java.sql.Date", "java.sql.Timestamp",
        "java.sql.Time", "java.util.Calendar", "oracle.jbo.domain.Date", "oracle.jbo.domain.Timestamp" };

    private static boolean typeIn(AttributeDefinition attribute, String[] types) {
        String type = attribute != null ? attribute.getJavaTypeString() : null;
        if (type == null) {
            return false;
        }
        for (String t : types) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNumericAttribute(AttributeDefinition attribute) {
        return typeIn(attribute, NUMERIC_TYPES);
    }

    public static boolean isDateAttribute(AttributeDefinition attribute) {
        return typeIn(attribute, DATE_TYPES);
    }

    private static boolean accepts(AttributeDefinitionTypes types, AttributeDefinition attribute) {
        boolean complex = attribute instanceof AccessorDefinition;
        switch (types) {
        case SIMPLE_ATTRIBUTES:
            return !complex;
        case COMPLEX_ATTRIBUTES:
            return complex;
        default:
            return true;
        }
    }

    private static List<AttributeDefinition> attributes(StructureDefinition structure, AttributeDefinitionTypes types) {
        List<AttributeDefinition> result = new ArrayList<AttributeDefinition>();
        DefinitionContainer container = structure != null ? structure.getAttributeDefinitions() : null;
        if (container != null) {
            for (Iterator<?> it = container.iterator(); it.hasNext();) {
                Object o = it.next();
                if (o instanceof AttributeDefinition && accepts(types, (AttributeDefinition)o)) {
                    result.add((AttributeDefinition)o);
                }
            }
        }
        return result;
    }

    /** The plain attributes of the structure, sorted by name when asked, else in declaration order. */
    public static List<AttributeDefinition> getAttributeDefinitions(StructureDefinition structure, boolean sort) {
        List<AttributeDefinition> result = attributes(structure, AttributeDefinitionTypes.SIMPLE_ATTRIBUTES);
        if (sort) {
            Collections.sort(result, new Comparator<AttributeDefinition>() {
                public int compare(AttributeDefinition a, AttributeDefinition b) {
                    return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
                }
            });
        }
        return result;
    }

    /** The attribute of the given kind and name, or null. */
    public static AttributeDefinition findAttributeByName(StructureDefinition structure, AttributeDefinitionTypes types,
                                                          String name) {
        if (name == null) {
            return null;
        }
        for (AttributeDefinition attribute : attributes(structure, types)) {
            if (name.equals(attribute.getName())) {
                return attribute;
            }
        }
        return null;
    }

    /** True for text of the form "#{...}" or "${...}". */
    public static boolean isELExpression(String text) {
        if (text == null) {
            return false;
        }
        String t = text.trim();
        return (t.startsWith("#{") || t.startsWith("${")) && t.endsWith("}");
    }

    /**
     * The attribute named by an expression token such as "#{row.Name}" or "row.Name": the last
     * dotted segment, without EL delimiters; a token without a dot is returned as is.
     */
    public static String getAttributeName(String token) {
        if (token == null) {
            return null;
        }
        String t = token.trim();
        if (isELExpression(t)) {
            t = t.substring(2, t.length() - 1).trim();
        }
        int dot = t.lastIndexOf('.');
        return dot >= 0 ? t.substring(dot + 1) : t;
    }

    /**
     * "#{var.attribute}" for an attribute of the row variable; the attribute is taken as is when it
     * already is an expression, and null is returned for a null attribute.
     */
    public static String getELfromAttribute(String attribute, String var, StructureDefinition structure) {
        if (attribute == null) {
            return null;
        }
        if (isELExpression(attribute)) {
            return attribute;
        }
        return var == null || var.length() == 0 ? "#{" + attribute + "}" : "#{" + var + "." + attribute + "}";
    }

    /**
     * The attribute of the structure named by the value, which is an expression such as
     * "#{row.Name}" or a plain name; null when the structure has no such attribute of the kind.
     */
    public static String getAttributeName(StructureDefinition structure, String value, AttributeDefinitionTypes types) {
        String name = getAttributeName(value);
        if (name == null) {
            return null;
        }
        if (structure == null) {
            return name;
        }
        AttributeDefinition attribute = findAttributeByName(structure, types, name);
        return attribute != null ? attribute.getName() : null;
    }
}
