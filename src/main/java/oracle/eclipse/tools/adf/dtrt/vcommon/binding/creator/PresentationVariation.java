/*
 * Holds one presentation variation's texts, properties and child variations, all fixed at
 * construction; the children form a tree that callers walk through getChildren.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Immutable {@link IPresentationVariation}. Null properties or children read as empty.
 */
public class PresentationVariation implements IPresentationVariation {

    private final String name;
    private final String description;
    private final String helpText;
    private final String imagePath;
    private final Map<String, String> properties;
    private final List<IPresentationVariation> children;

    public PresentationVariation(String name, String description, String helpText, String imagePath,
                                 Map<String, String> properties, List<IPresentationVariation> children) {
        this.name = name;
        this.description = description;
        this.helpText = helpText;
        this.imagePath = imagePath;
        // A null map becomes the shared empty map, so getProperties never returns null; a map that
        // is given is kept as passed, not copied.
        this.properties = properties != null ? properties : Collections.<String, String>emptyMap();
        // A null list likewise reads as empty, which makes the variation a leaf with no children.
        this.children = children != null ? children : Collections.<IPresentationVariation>emptyList();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getHelpText() {
        return helpText;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public List<IPresentationVariation> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        // Returns the name alone, so a list of variations shows them by name; a null name gives
        // null.
        return name;
    }
}
