package oracle.eclipse.tools.adf.dtrt.vcommon.boundsource;

public final class BoundSourceUtil {
}
