// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CreatorInfoConfigurationFactory
package oracle.adfdt.view.common.binding.creator;

import java.util.Collection;

/**
 * Builds the creators (patterns) of one configuration.
 */
public interface CreatorInfoConfigurationFactory {

    /**
     * @param loader the class loader of the registering source: it finds the configuration and
     *        the classes it names
     * @return the creators of the configuration
     */
    Collection<CreatorInfo> createCreatorInfos(ClassLoader loader);
}
