package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

public class SingletonPropertyProvider implements IPropertyProvider {
}
