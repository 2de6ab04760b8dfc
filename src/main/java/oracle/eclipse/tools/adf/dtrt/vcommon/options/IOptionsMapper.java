package oracle.eclipse.tools.adf.dtrt.vcommon.options;

public interface IOptionsMapper {
}
