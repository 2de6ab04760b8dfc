package oracle.eclipse.tools.adf.dtrt.vcommon.object.ui;

public final class ObjectPropertyUIUtil {
}
