package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

import org.eclipse.emf.ecore.EObject;

/**
 * A property whose value is an attribute of an EMF object that decorates the object with extra
 * metadata (kept apart from the object's own model).
 */
public abstract class EAttributeDecoratingProperty<O extends IObject, D extends EObject> extends EAttributeProperty<O> {

    protected EAttributeDecoratingProperty(String label) {
        super(label);
    }

    /**
     * Narrows the return type so subclasses must hand back the decorating object of type D, not
     * just any EObject.
     */
    @Override
    protected abstract D toEObject(O object, boolean forSaving);
}
