package oracle.eclipse.tools.adf.dtrt.jdt;

public class TypeInfo
{
}
