// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CreatorInfo
package oracle.adfdt.view.common.binding.creator;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

import org.w3c.dom.Node;

/**
 * A registered pattern ("creator"): the markup it creates (element namespace and local name),
 * its rank among the patterns offered for a drop, its declared properties and the create/bind
 * operations.
 */
public interface CreatorInfo {

    /** @return the pattern's unique name */
    String getName();

    /** @return the pattern's description, shown to the user */
    String getDescription();

    /** @return the namespace URI of the element the pattern creates */
    String getNamespace();

    /** @return the local name of the element the pattern creates */
    String getLocalName();

    /** @return the preference of the pattern, higher first */
    float getRank();

    /**
     * @param name a property declared by the pattern (creatorIcon, ...)
     * @return its value, null when not declared
     */
    String getPropertyValue(String name);

    /**
     * @param inclusionContext a context (palette, drop target kind...)
     * @return true if the pattern is offered in that context
     */
    boolean supportsInclusionContext(String inclusionContext);

    /**
     * @param parent the parent of the node to rebind
     * @param node existing markup
     * @return true if the pattern can bind the existing markup again
     */
    boolean supportsRebind(Node parent, Node node);

    @SuppressWarnings("rawtypes")
    CreatorResult create(CreatorParams params) throws CancelCreationException;

    @SuppressWarnings("rawtypes")
    BinderResult bind(BinderParams params);

    @SuppressWarnings("rawtypes")
    PatternOptions createOptions(CreatorParams params);

    @SuppressWarnings("rawtypes")
    PatternOptions generateBindOptions(BinderParams params);
}
