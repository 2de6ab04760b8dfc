package oracle.eclipse.tools.adf.dtrt.maf;

public class ValidationMarker
{
}
