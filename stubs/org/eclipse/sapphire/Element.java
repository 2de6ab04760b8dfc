// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// a model element.
package org.eclipse.sapphire;

/** A model element: typed properties, disposed once its owner is done with it. */
public interface Element {
    ElementType type();

    void dispose();

    boolean disposed();
}
