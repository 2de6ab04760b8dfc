package oracle.eclipse.tools.adf.dtrt.maf;

public interface ICoreCordovaPlugin
{
}
