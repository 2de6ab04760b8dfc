package oracle.eclipse.tools.adf.dtrt.vcommon.object;

public class ResourceCreator {
}
