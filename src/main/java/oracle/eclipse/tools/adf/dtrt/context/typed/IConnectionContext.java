package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

public interface IConnectionContext extends IOEPEExecutableContext
{
    interface IConnectionWizard
    {
    }

    interface IHTTPBasicConnection
    {
    }

    interface IOAuth2Connection
    {
    }

    interface ICustomHeaderConnection
    {
    }

    interface IConnectionCreatorResult
    {
    }
}
