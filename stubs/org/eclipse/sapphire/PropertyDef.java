// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// the definition of a property of an element type.
package org.eclipse.sapphire;

/** A named property of an element type. */
public abstract class PropertyDef {
    private final ElementType _type;
    private final String _name;

    protected PropertyDef(ElementType type, String name) {
        _type = type;
        _name = name;
    }

    public String name() {
        return _name;
    }
}
