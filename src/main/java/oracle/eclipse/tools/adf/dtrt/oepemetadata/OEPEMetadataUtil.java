package oracle.eclipse.tools.adf.dtrt.oepemetadata;

public final class OEPEMetadataUtil
{
}
