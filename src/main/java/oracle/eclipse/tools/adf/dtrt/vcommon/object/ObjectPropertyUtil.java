package oracle.eclipse.tools.adf.dtrt.vcommon.object;

public final class ObjectPropertyUtil {
}
