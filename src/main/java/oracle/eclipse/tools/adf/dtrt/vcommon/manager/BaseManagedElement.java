package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

public abstract class BaseManagedElement {
}
