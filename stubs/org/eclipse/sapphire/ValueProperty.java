// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// a property holding one value.
package org.eclipse.sapphire;

public class ValueProperty extends PropertyDef {
    public ValueProperty(ElementType type, String name) {
        super(type, name);
    }
}
