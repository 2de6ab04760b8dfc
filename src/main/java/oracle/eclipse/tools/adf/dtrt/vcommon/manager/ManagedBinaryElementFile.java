package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

public class ManagedBinaryElementFile {
}
