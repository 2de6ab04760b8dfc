/*
 * Provides a listener base whose empty callback lets subclasses react to property changes.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * An {@link IObjectProperty.IObjectPropertyListener} that ignores every change.
 */
public class ObjectPropertyAdapter implements IObjectProperty.IObjectPropertyListener {

    /**
     * Does nothing, so subclasses override only what they need.
     */
    public void handleSet(IOEPEExecutableContext context, IObject object, IObjectProperty property, Object oldValue,
                          Object newValue) {
    }
}
