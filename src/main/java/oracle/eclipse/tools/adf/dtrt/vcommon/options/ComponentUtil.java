package oracle.eclipse.tools.adf.dtrt.vcommon.options;

public final class ComponentUtil {
}
