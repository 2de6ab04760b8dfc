package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

public class XLIFFElement extends BaseManagedElement implements IPropertiesElement {
}
