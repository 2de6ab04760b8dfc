package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

public class BasicPropertyProvider implements IPropertyProvider {
}
