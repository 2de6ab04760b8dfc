package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

public class PropertiesElement extends BaseManagedElement implements IPropertiesElement {
}
