// Stand-in for the outside ADF design-time view-binding library (no registry serves it): DeclarativeCreatorInfoConfigurationFactory
package oracle.adfdt.view.common.binding.creator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads creator configurations from a declarative XML resource found on the class path: a root
 * element holding one <code>creator</code> element per pattern, whose attributes are
 * <code>name</code> (unique id), <code>class</code> (a pattern or binder class),
 * <code>namespace</code> and <code>localName</code> (the element created), <code>description</code>,
 * <code>rank</code>, and further properties such as <code>bindingsType</code>,
 * <code>inclusionContexts</code> or <code>creatorIcon</code>.
 */
public class DeclarativeCreatorInfoConfigurationFactory implements CreatorInfoConfigurationFactory {
    private final String _resourcePath;
    private final RegistrationConfiguration _configuration;

    public DeclarativeCreatorInfoConfigurationFactory(String resourcePath, RegistrationConfiguration configuration) {
        _resourcePath = resourcePath;
        _configuration = configuration;
    }

    public String getResourcePath() {
        return _resourcePath;
    }

    public RegistrationConfiguration getConfiguration() {
        return _configuration;
    }

    /**
     * @return one creator per <code>creator</code> element of the resource, in document order
     * @throws IllegalStateException when the resource is missing or cannot be read
     */
    public Collection<CreatorInfo> createCreatorInfos(ClassLoader loader) {
        List<CreatorInfo> creators = new ArrayList<CreatorInfo>();
        try (InputStream in = loader.getResourceAsStream(_resourcePath)) {
            if (in == null) {
                throw new IllegalStateException("Creator configuration not found: " + _resourcePath);
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element && "creator".equals(n.getLocalName())) {
                    creators.add(new DeclarativeCreatorInfo((Element)n, loader));
                }
            }
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read creator configuration " + _resourcePath, e);
        }
        return creators;
    }
}
