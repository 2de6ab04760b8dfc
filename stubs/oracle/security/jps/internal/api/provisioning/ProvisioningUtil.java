// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.internal.api.provisioning.ProvisioningUtil
package oracle.security.jps.internal.api.provisioning;

import java.net.URI;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;

import oracle.security.jps.ContextFactory;

public final class ProvisioningUtil
{
    /**
     * Receives the handback token when the provisioning starts.
     */
    public interface ProvisioningBootstrap
    {
        void initialize(Object handbackToken, CallbackHandler handler);
    }

    /**
     * Asks the caller for the handback token given to its bootstrap.
     */
    public static class HandbackTokenCallback implements Callback
    {
        private Object handbackToken;

        public void setHandbackToken(Object handbackToken)
        {
            this.handbackToken = handbackToken;
        }
    }

    private ProvisioningUtil()
    {
    }

    /**
     * @param jpsConfig the location of a JPS configuration file
     * @param handler answers the {@link HandbackTokenCallback}
     * @return the factory of the contexts configured by the file
     */
    public static ContextFactory getContextFactory(URI jpsConfig, CallbackHandler handler)
    {
        if (jpsConfig == null)
        {
            throw new IllegalArgumentException("No JPS configuration");
        }
        return new ContextFactory(jpsConfig, handler);
    }
}
