package oracle.eclipse.tools.adf.dtrt.vcommon.object;

public class FileValue extends ResourceValue {
}
