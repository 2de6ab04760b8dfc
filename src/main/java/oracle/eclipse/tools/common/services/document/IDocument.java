package oracle.eclipse.tools.common.services.document;

public interface IDocument
{
}
