package oracle.eclipse.tools.adf.dtrt.jdt;

public interface IMemberFilter
{
}
