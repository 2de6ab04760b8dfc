package oracle.eclipse.tools.adf.dtrt.jdt;

public class AnnotationMemberValue
{
    public enum ValueKind
    {
        SIMPLE_NAME, QUALIFIED_NAME
    }
}
