package oracle.eclipse.tools.adf.dtrt.maf;

public final class CordovaPluginMetadataProviderExtMgr
{
}
