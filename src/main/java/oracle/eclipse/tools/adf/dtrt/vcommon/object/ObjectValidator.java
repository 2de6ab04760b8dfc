package oracle.eclipse.tools.adf.dtrt.vcommon.object;

public abstract class ObjectValidator {
}
