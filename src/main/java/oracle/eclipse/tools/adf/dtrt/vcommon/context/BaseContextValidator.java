package oracle.eclipse.tools.adf.dtrt.vcommon.context;

public abstract class BaseContextValidator implements IContextValidator {
}
