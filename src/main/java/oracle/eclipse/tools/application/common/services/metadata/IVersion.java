package oracle.eclipse.tools.application.common.services.metadata;

public interface IVersion
{
}
