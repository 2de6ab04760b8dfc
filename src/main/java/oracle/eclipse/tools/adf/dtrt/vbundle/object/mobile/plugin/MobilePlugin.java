/*
 * Base decorator for an IPlugin model, whose concrete subclasses supply the plug-in type. The type
 * descriptor always comes from that type, and the identifier prefers the model's own id.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileApplicationRootObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;

/**
 * An <em>MobilePlugin</em> is a decorator of an <code>IPlugin</code> implementation.
 *
 * @param <T> The &quot;decorated&quot; plug-in implementation.
 */
public abstract class MobilePlugin<T extends IPlugin> extends MobileApplicationRootObject<T> {
    MobilePlugin(final IMobileObjectContext context, final T decoratedObject) {
        super(context, decoratedObject);
    }

    /**
     * Subclasses choose the type; getTypeDescriptor is final so the descriptor is always taken
     * from it.
     */
    public abstract MobilePluginType getPluginType();

    @Override
    public final BaseDescriptor getTypeDescriptor() {
        return getPluginType().getDescriptor();
    }

    @Override
    public String getId() {
        // A null model, or a model whose id is empty, falls back to super.getId(); a model with id
        // "x" answers "x".
        return (getDecoratedObject() != null) &&
               !DTRTUtil.isEmpty(getDecoratedObject().getId()) ? getDecoratedObject().getId() :
               super.getId();
    }
}
