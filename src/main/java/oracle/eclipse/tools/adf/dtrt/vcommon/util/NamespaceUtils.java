package oracle.eclipse.tools.adf.dtrt.vcommon.util;

public final class NamespaceUtils {
}
