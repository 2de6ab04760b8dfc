// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// a property holding a list of elements.
package org.eclipse.sapphire;

public class ListProperty extends PropertyDef {
    public ListProperty(ElementType type, String name) {
        super(type, name);
    }
}
