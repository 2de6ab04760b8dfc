// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFmUtilsCore
package oracle.adfdtinternal.model.dvt;

import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;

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

    /**
     * The first segment of a dotted attribute path ("Dept.Name" gives "Dept"), i.e. the attribute
     * of the master structure; the value itself when it has no dot.
     */
    public static String getAttribute(String path) {
        if (path == null) {
            return null;
        }
        String p = path.trim();
        if (isELExpression(p)) {
            p = p.substring(2, p.length() - 1).trim();
        }
        int dot = p.indexOf('.');
        return dot >= 0 ? p.substring(0, dot) : p;
    }

    /** The structure the binding's own iterator iterates over, or null. */
    public static StructureDefinition getStructureDefinition(ControlBinding binding) {
        IteratorBinding iterator = binding != null ? binding.getIteratorBinding() : null;
        return iterator != null ? iterator.getDefinition() : null;
    }

    /**
     * The binding's iterator or, when that is an accessor iterator, the top-most master iterator it
     * depends on; null without iterator.
     */
    public static IteratorBinding getMasterIteratorBinding(ControlBinding binding) {
        IteratorBinding iterator = binding != null ? binding.getIteratorBinding() : null;
        java.util.Set<String> seen = new java.util.HashSet<String>();
        while (iterator instanceof AccessorIterator && seen.add(String.valueOf(iterator.getId()))) {
            IteratorBinding master = ((AccessorIterator)iterator).getMasterIterator();
            if (master == null) {
                break;
            }
            iterator = master;
        }
        return iterator;
    }

    /** The structure of the binding's master iterator, or null. */
    public static StructureDefinition getMasterStructureDefinition(ControlBinding binding) {
        IteratorBinding master = getMasterIteratorBinding(binding);
        return master != null ? master.getDefinition() : null;
    }

    /** True when the first segment of the path names an accessor of the structure. */
    public static boolean requiresAccessor(StructureDefinition structure, String path) {
        return isComplexAttribute(structure, getAttribute(path));
    }

    /** True when the name is an attribute of the structure that leads to a nested structure. */
    public static boolean isComplexAttribute(StructureDefinition structure, String name) {
        return findAttributeByName(structure, AttributeDefinitionTypes.COMPLEX_ATTRIBUTES, name) != null;
    }

    /**
     * The accessor iterator of the binding's page definition that iterates the accessor named by
     * the path's first segment under the master iterator of the binding; null when there is none.
     */
    public static IteratorBinding findIteratorBinding(ControlBinding binding, StructureDefinition masterStructure, String path) {
        String accessor = getAttribute(path);
        PageDefinition container = binding != null ? binding.getBindingContainer() : null;
        if (container == null || accessor == null || !isComplexAttribute(masterStructure, accessor)) {
            return null;
        }
        IteratorBinding master = getMasterIteratorBinding(binding);
        String masterId = master != null ? master.getId() : null;
        for (IteratorBinding iterator : container.getIterators()) {
            if (iterator instanceof AccessorIterator && accessor.equals(iterator.getAttribute("Binds"))
                && (masterId == null || masterId.equals(((AccessorIterator)iterator).getMasterIteratorBinding()))) {
                return iterator;
            }
        }
        return null;
    }

    /** The attribute of the structure named by the expression (see getAttributeName), or null. */
    public static AttributeDefinition getAttributeDefinition(StructureDefinition structure, String expression,
                                                             AttributeDefinitionTypes types) {
        return findAttributeByName(structure, types, getAttributeName(expression));
    }

    /** "#{var.attribute}" for the attribute read from the row variable; null for a null attribute. */
    public static String makeELExpression(AttributeDefinition attribute, String var) {
        return attribute != null ? getELfromAttribute(attribute.getName(), var, null) : null;
    }

    /**
     * Adds the names of the complex attributes (accessors) to the rule's accessor names, keeping
     * those it already has.
     */
    public static void updateComplexAttributes(CtrlHier binding, java.util.ArrayList<AttributeDefinition> complexAttributes,
                                               CtrlHierTypeBinding rule) {
        if (rule == null || complexAttributes == null || complexAttributes.isEmpty()) {
            return;
        }
        java.util.ArrayList<String> names = rule.getAccessorNames();
        for (AttributeDefinition attribute : complexAttributes) {
            if (attribute != null && attribute.getName() != null && !names.contains(attribute.getName())) {
                names.add(attribute.getName());
            }
        }
        rule.setAccessorNames(names);
    }

    /**
     * Removes from the binding's page definition the accessor iterators no control binding uses and
     * no other iterator depends on, repeating until none is left.
     */
    public static void removeAllUnusedAccessorIterators(CtrlValue binding) {
        PageDefinition container = binding != null ? binding.getBindingContainer() : null;
        if (container == null) {
            return;
        }
        boolean removed = true;
        while (removed) {
            removed = false;
            java.util.Set<String> used = new java.util.HashSet<String>();
            for (ControlBinding control : container.getControlDefs()) {
                if (control.getIterBindingName() != null) {
                    used.add(control.getIterBindingName());
                }
            }
            java.util.List<IteratorBinding> iterators = container.getIterators();
            for (IteratorBinding iterator : iterators) {
                if (iterator instanceof AccessorIterator && ((AccessorIterator)iterator).getMasterIteratorBinding() != null) {
                    used.add(((AccessorIterator)iterator).getMasterIteratorBinding());
                }
            }
            for (IteratorBinding iterator : iterators) {
                if (iterator instanceof AccessorIterator && !used.contains(iterator.getId())) {
                    container.removeExecutable(iterator);
                    removed = true;
                }
            }
        }
    }
}
