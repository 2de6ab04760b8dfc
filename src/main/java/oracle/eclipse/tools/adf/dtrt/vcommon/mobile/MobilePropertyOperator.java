package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

public class MobilePropertyOperator {
}
