package oracle.eclipse.tools.adf.controller.model;

public interface IManagedBean
{
}
