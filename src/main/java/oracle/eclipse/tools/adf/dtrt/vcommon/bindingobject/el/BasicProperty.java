package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

public abstract class BasicProperty extends AbstractProperty {
}
