package oracle.eclipse.tools.adf.dtrt.oepemetadata;

public class MobileAssemblyHelper
{
}
