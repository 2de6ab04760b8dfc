package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

public final class MobilePropertyUtil {
}
