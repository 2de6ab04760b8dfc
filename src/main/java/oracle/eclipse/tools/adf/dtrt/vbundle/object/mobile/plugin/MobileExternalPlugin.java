/*
 * Builds the external Cordova plug-in decorators for a mobile object context. getPlugins wraps
 * each external plug-in model of the context's MobileApplication in a new ExternalCordovaPlugin,
 * lets CordovaPluginUtil adjust their plug-in references with the context's manager, and returns
 * them as an unmodifiable list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;

/**
 * An <em>MobileExternalPlugin</em> is a decorator of a Cordova external plug-in.
 *
 * @param <T> The &quot;decorated&quot; plug-in implementation.
 */
public abstract class MobileExternalPlugin<T extends IPlugin> extends MobilePlugin<T> implements IMobileExternalPlugin {

    /**
     * Each call creates new ExternalCordovaPlugin wrappers; nothing is cached here.
     */
    public static List<? extends MobileExternalPlugin<?>> getPlugins(final IMobileObjectContext context) {
        if (DTRTUtil.isNotDisposed(context)) {
            final IMobileApplication mobileApplication = context.getMobileApplication();

            // A disposed context, an application that is not a MobileApplication, or one with no
            // external plug-ins all give the shared empty list.
            if (mobileApplication instanceof MobileApplication) {
                Collection<? extends ICordovaPlugin> externalCordovaPlugins =
                    ((MobileApplication)mobileApplication).getExternalCordovaPlugins();
                final List<ExternalCordovaPlugin> list = new ArrayList<ExternalCordovaPlugin>();

                if (!externalCordovaPlugins.isEmpty()) {
                    for (ICordovaPlugin icordovaPlugin : externalCordovaPlugins) {
                        final ExternalCordovaPlugin externalCordovaPlugin =
                            new ExternalCordovaPlugin(context, icordovaPlugin);

                        list.add(externalCordovaPlugin);
                    }

                    // The adjustment receives the list while it is still the modifiable ArrayList,
                    // before it is wrapped for callers.
                    CordovaPluginUtil.adjustCordovaPluginReferences(DTRTvContextUtil.getManager(context), list);

                    return Collections.unmodifiableList(list);
                }
            }
        }

        return Collections.emptyList();
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    MobileExternalPlugin(final IMobileObjectContext context, final T decoratedObject) {
        super(context, decoratedObject);
    }
}
