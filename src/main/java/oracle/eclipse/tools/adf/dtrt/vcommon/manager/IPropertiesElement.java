package oracle.eclipse.tools.adf.dtrt.vcommon.manager;

public interface IPropertiesElement {
}
