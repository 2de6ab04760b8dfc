package oracle.eclipse.tools.application.common.services.documentservices;

public class AdfDeferredElScriptHandler
{
}
