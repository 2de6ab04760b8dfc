package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

public interface IPropertyProvider {
}
