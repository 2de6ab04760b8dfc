package oracle.eclipse.tools.adf.dtrt.vcommon.command;

public interface IOptionsMapperProvider {
}
