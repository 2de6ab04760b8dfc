/*
 * Abstract base for properties that back login server editors; it fixes the value type to
 * BaseDescribable and leaves the rest to subclasses.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;

/**
 * Abstract property to represent Mobile Login Server editors.
 */
public abstract class MobileLoginServerProperty<O extends IObject> extends BaseObjectProperty<O> {

    public MobileLoginServerProperty(String name) {
        super(name);
    }

    /**
     * final so that no subclass can change the value type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Class<?> getType() {
        return BaseDescribable.class;
    }

}
