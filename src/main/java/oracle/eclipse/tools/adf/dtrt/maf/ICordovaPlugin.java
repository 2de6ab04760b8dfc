package oracle.eclipse.tools.adf.dtrt.maf;

public interface ICordovaPlugin
{
    enum Platform
    {
        ANDROID, IOS, WINDOWS, UNKNOWN
    }
}
