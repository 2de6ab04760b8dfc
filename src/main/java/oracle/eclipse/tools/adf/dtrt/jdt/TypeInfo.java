package oracle.eclipse.tools.adf.dtrt.jdt;

/**
 * A type as written in Java source, with qualified names, such as
 * <code>java.util.List&lt;com.acme.Item&gt;[]</code>.
 */
public class TypeInfo
{
    private final String sourceName;

    public TypeInfo(String sourceName)
    {
        if (sourceName == null)
            throw new IllegalArgumentException("sourceName cannot be null"); //$NON-NLS-1$
        this.sourceName = sourceName;
    }

    /**
     * @return the source name, with type arguments and array dimensions
     */
    public String getSourceName()
    {
        return sourceName;
    }

    /**
     * @return the class name: the source name without type arguments nor array dimensions
     */
    public String getClassName()
    {
        return toClassName(sourceName);
    }

    /**
     * Removes the type arguments and the array dimensions of a source name, so
     * "java.util.List&lt;a.B&gt;[]" gives "java.util.List". Null gives null.
     */
    public static String toClassName(String sourceName)
    {
        // Characters inside angle brackets are skipped, and at top level brackets and whitespace
        // are dropped. "java.util.Map<K, V> []" gives "java.util.Map", and "String..." gives
        // "String".
        if (sourceName == null)
            return null;
        StringBuilder sb = new StringBuilder(sourceName.length());
        int depth = 0;
        for (int i = 0; i < sourceName.length(); i++)
        {
            char c = sourceName.charAt(i);
            if (c == '<')
                depth++;
            else if (c == '>')
                depth--;
            else if (depth == 0 && c != '[' && c != ']' && !Character.isWhitespace(c))
                sb.append(c);
        }
        String name = sb.toString();
        // A varargs parameter is written with "...", which stands for one array dimension.
        return name.endsWith("...") ? name.substring(0, name.length() - 3) : name; //$NON-NLS-1$
    }

    /**
     * Counts the array dimensions of a source name ("[]" pairs and a varargs "..." outside type
     * arguments). Null gives 0.
     */
    public static int sourceNameNumberOfArrayDimensions(String sourceName)
    {
        if (sourceName == null)
            return 0;
        int depth = 0;
        int dimensions = 0;
        // Only '[' is counted, so "int[][]" gives 2 and "String[]..." gives 2.
        for (int i = 0; i < sourceName.length(); i++)
        {
            char c = sourceName.charAt(i);
            if (c == '<')
                depth++;
            else if (c == '>')
                depth--;
            else if (c == '[' && depth == 0)
                dimensions++;
        }
        if (sourceName.endsWith("...")) //$NON-NLS-1$
            dimensions++;
        return dimensions;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Compares the exact source name, so "List<a.B>" and "List<a.B >" are not equal.
        return obj instanceof TypeInfo && ((TypeInfo) obj).sourceName.equals(sourceName);
    }

    @Override
    public int hashCode()
    {
        return sourceName.hashCode();
    }

    @Override
    public String toString()
    {
        return sourceName;
    }
}
