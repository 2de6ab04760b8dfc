package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

import java.util.List;
import java.util.Map;

/**
 * One variation of a creator presentation, possibly with child variations.
 */
public interface IPresentationVariation {

    String getName();

    String getDescription();

    String getHelpText();

    String getImagePath();

    Map<String, String> getProperties();

    /**
     * The child variations; PresentationVariation returns an empty list, never null.
     */
    List<IPresentationVariation> getChildren();
}
