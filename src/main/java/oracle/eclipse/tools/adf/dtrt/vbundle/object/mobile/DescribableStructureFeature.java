/*
 * Wraps an EMF structural feature with a display label; equality and hashing come from the base
 * decorator's helper methods rather than from object identity.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;

import org.eclipse.emf.ecore.EStructuralFeature;

class DescribableStructureFeature extends BaseDescribableDecorator<EStructuralFeature> {

    public DescribableStructureFeature(final EStructuralFeature decoratedObject,
            final String label) {
        super(decoratedObject, label);
    }

    @Override
    public int hashCode() {
        return baseDecoratorHashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        return baseDecoratorEquals(obj);
    }

}
