// Stand-in for the outside ADF design-time DVT binding library (no registry serves it):
// extended properties read from and written to a DVT tag.
package oracle.adfdt.view.dvt.binding.pattern.options;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedProperties;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Extended properties of one DVT tag: its attributes by name, plus the option objects of child tags
 * whose classes are found in the given option packages.
 */
public class ComplexExtendedProperties extends ExtendedProperties {
    private final List<ComplexExtendedProperties> _childTags = new ArrayList<ComplexExtendedProperties>();

    /** Local name of the tag: by default the class name with a lower case first letter. */
    public String getTagName() {
        String name = getClass().getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    public String getId() {
        return getAttribute("id");
    }

    public void setId(String id) {
        setAttribute("id", id);
    }

    public String getValue() {
        return getAttribute("value");
    }

    public void setValue(String value) {
        setAttribute("value", value);
    }

    public String getVar() {
        return getAttribute("var");
    }

    public void setVar(String var) {
        setAttribute("var", var);
    }

    public String getShortDesc() {
        return getAttribute("shortDesc");
    }

    public void setShortDesc(String shortDesc) {
        setAttribute("shortDesc", shortDesc);
    }

    public List<ComplexExtendedProperties> getChildTags() {
        return _childTags;
    }

    /**
     * Reads every attribute of the element, then every child element whose tag names a class
     * (capitalised) in one of the packages.
     */
    public void populateAttributesAndChildTags(Element element, List<String> packages) {
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node attr = attributes.item(i);
            String name = attr.getLocalName() != null ? attr.getLocalName() : attr.getNodeName();
            if (!name.startsWith("xmlns") && attr.getPrefix() == null) {
                setAttribute(name, attr.getNodeValue());
            }
        }
        _childTags.clear();
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            ComplexExtendedProperties tag = _createChildTag((Element)child, packages);
            if (tag != null) {
                tag.populateAttributesAndChildTags((Element)child, packages);
                _childTags.add(tag);
            }
        }
    }

    /**
     * Writes the attributes onto the element: set values are written, values set to null are
     * removed.
     */
    @SuppressWarnings("rawtypes")
    public void applyChanges(BinderParams params, Element element) {
        for (Map.Entry<String, String> entry : getAttributes().entrySet()) {
            if (entry.getValue() == null) {
                element.removeAttributeNS(null, entry.getKey());
            } else {
                element.setAttributeNS(null, entry.getKey(), entry.getValue());
            }
        }
    }

    private static ComplexExtendedProperties _createChildTag(Element child, List<String> packages) {
        String name = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
        String className = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        if (packages != null) {
            for (String pkg : packages) {
                try {
                    Class<?> c = Class.forName(pkg + "." + className);
                    if (ComplexExtendedProperties.class.isAssignableFrom(c)) {
                        return (ComplexExtendedProperties)c.getDeclaredConstructor().newInstance();
                    }
                } catch (ReflectiveOperationException | LinkageError e) {
                    // not an option class of this package
                }
            }
        }
        return null;
    }
}
