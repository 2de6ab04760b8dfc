// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.ContextFactory
package oracle.security.jps;

import java.io.File;
import java.net.URI;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.security.jps.internal.api.provisioning.ProvisioningUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates the JPS context described by a JPS configuration file.
 */
public final class ContextFactory
{
    private final URI jpsConfig;
    private final CallbackHandler handler;

    public ContextFactory(URI jpsConfig, CallbackHandler handler)
    {
        this.jpsConfig = jpsConfig;
        this.handler = handler;
    }

    /**
     * Reads the configuration: the credential store is the location property of the first service
     * instance that has one.
     *
     * @return the context, or null if the configuration names no credential store location
     */
    public JpsContext getContext() throws JpsException
    {
        try
        {
            if (handler != null)
            {
                handler.handle(new Callback[] { new ProvisioningUtil.HandbackTokenCallback() });
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new File(jpsConfig));
            NodeList instances = document.getElementsByTagNameNS("*", "serviceInstance");
            for (int i = 0; i < instances.getLength(); i++)
            {
                Element instance = (Element)instances.item(i);
                String location = instance.getAttribute("location");
                NodeList properties = instance.getElementsByTagNameNS("*", "property");
                for (int j = 0; location.length() == 0 && j < properties.getLength(); j++)
                {
                    Element property = (Element)properties.item(j);
                    if ("location".equals(property.getAttribute("name")))
                    {
                        location = property.getAttribute("value");
                    }
                }
                if (location.length() > 0)
                {
                    return new JpsContext(new File(location));
                }
            }
            return null;
        }
        catch (Exception e)
        {
            throw new JpsException("Unable to read the JPS configuration " + jpsConfig, e);
        }
    }
}
