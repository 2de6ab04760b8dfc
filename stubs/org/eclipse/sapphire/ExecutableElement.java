// Stand-in for Eclipse Sapphire (org.eclipse.sapphire; no registry serves it):
// the root element of a model that is run as one operation.
package org.eclipse.sapphire;

public interface ExecutableElement extends Element {
}
