/*
 * Static helpers that classify and shorten type names given as strings. They decide whether a type
 * counts as complex or as a collection or array, strip package names (including those inside
 * generic arguments), and pull the argument list out of a generic type. Most of the work is plain
 * string scanning; only the collection check and the class lookup go to a Project.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

final class EngineUtils implements EngineConstants {
    public static boolean isComplex(String typeName) {
        if (typeName == null) {
            return false;
        }
        if (!DTRTUtil.isEmpty(typeName)) {
            if (Project.isPrimitive(typeName)) {
                return false;
            }

            // A type counts as complex only when it is not primitive and its package is outside
            // java.lang, java.math, java.sql and java.util. So "java.util.Date" is not complex,
            // but "p.Order" is.
            String pack = getPackage(typeName);
            // getPackage never returns null, so an unqualified name reaches this check as "" and
            // counts as not complex.
            if (pack == null || pack.isEmpty() ||
                "java.lang".equals(pack) ||
                "java.math".equals(pack) ||
                "java.sql".equals(pack) ||
                "java.util".equals(pack)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isCollection(JavaManager javaManager, String typeName) {
        Project project = (Project)javaManager;
        // Arrays are excluded first, so a collection answer comes only from the project's
        // collection check on a non-array type.
        if (!project.isArray(typeName)) {
            if (project.isCollection(typeName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isArray(String type) {
        // True when a '[' appears after the first character, as in "int[]".
        if (type.indexOf('[') > 0) {
            return true;
        }
        return false;
    }

    public static String getShortName(String qualifiedClassName) {
        if (qualifiedClassName == null) {
            return null;
        }
        String shortClassName;
        int index;
        // The generic part is shortened separately. For
        // "java.util.Map<java.lang.String,java.util.List<java.lang.Integer>>", the inner text is
        // "java.lang.String,java.util.List<java.lang.Integer>", which shortens to
        // "String,List<Integer>", giving "Map<String,List<Integer>>". The inner text is taken by
        // dropping the last character, which is expected to be the closing '>'.
        int genIndex = qualifiedClassName.indexOf('<');
        String genShortClassName = null;
        if (genIndex > 0) {
            String genClassName =
                qualifiedClassName.substring(genIndex + 1, qualifiedClassName.length() - 1);
            genShortClassName = getShortNames(genClassName);
            qualifiedClassName = qualifiedClassName.substring(0, genIndex);
        }
        shortClassName = qualifiedClassName;
        index = qualifiedClassName.lastIndexOf('.');
        if (index >= 0) {
            shortClassName = qualifiedClassName.substring(index + 1);
        }
        if (genIndex >= 0) {
            shortClassName = shortClassName + '<' + genShortClassName + '>';
        }
        return shortClassName;

    }

    public static String getGenericCollectionType(String type) {
        int genIndex = type.indexOf('<');
        // For "java.util.List<p.Item>" this returns "p.Item". A type with no '<' gives null, and
        // one with no '>' after the '<' is returned whole.
        if (genIndex > 0) {
            int endIndex = type.lastIndexOf('>');
            return endIndex > genIndex ?
                   type.substring(genIndex + 1, endIndex) : type;
        }
        return null;
    }

    public static Object getJavaNode(Project project, String className) {
        return project.getClass(className);
    }

    private EngineUtils() {
        super();
    }

    private static String getShortNames(String typeList) {
        StringBuilder result = new StringBuilder();
        int depth = 0;
        int start = 0;
        // Splits only at commas at nesting depth zero, so the comma inside "Map<A,B>,C" does not
        // split it, and each part is shortened through getShortName.
        for (int i = 0; i < typeList.length(); i++) {
            char c = typeList.charAt(i);
            if (c == '<') {
                depth++;
            } else if (c == '>') {
                depth--;
            } else if (c == ',' && depth == 0) {
                result.append(getShortName(typeList.substring(start, i))).append(',');
                start = i + 1;
            }
        }
        result.append(getShortName(typeList.substring(start)));
        return result.toString();
    }

    private static String getPackage(String qualifiedClassName) {
        String pckg;
        if (qualifiedClassName == null) {
            return "";
        }
        int index, genIndex;
        genIndex = qualifiedClassName.indexOf('<');
        // Generic arguments are cut off before the last dot is searched, so dots inside type
        // arguments never count toward the package.
        if (genIndex > 0) {
            qualifiedClassName =
                qualifiedClassName.substring(0, genIndex - 1);
        }
        index = qualifiedClassName.lastIndexOf('.');
        pckg = (index >= 0 ? qualifiedClassName.substring(0, index) : "");
        return pckg;
    }
}
