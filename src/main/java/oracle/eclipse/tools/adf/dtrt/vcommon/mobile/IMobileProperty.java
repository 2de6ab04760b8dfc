package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

public interface IMobileProperty {
}
