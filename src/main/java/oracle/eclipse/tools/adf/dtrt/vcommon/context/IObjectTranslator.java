package oracle.eclipse.tools.adf.dtrt.vcommon.context;

public interface IObjectTranslator {
}
