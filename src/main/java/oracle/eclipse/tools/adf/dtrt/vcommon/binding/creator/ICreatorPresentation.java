package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

import java.util.List;

/**
 * A creator presentation: the tree of presentation variations a component creator offers.
 */
public interface ICreatorPresentation {

    /**
     * Top-level variations; each may have child variations of its own.
     */
    List<IPresentationVariation> getPresentationVariations();
}
