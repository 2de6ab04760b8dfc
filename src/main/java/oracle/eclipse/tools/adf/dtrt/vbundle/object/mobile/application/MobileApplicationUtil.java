/*
 * Static helpers for a mobile application context. They generate a child id that does not clash
 * with the application's existing children, and read the registered feature values held by the
 * application's registered-features child. They also find one of those values by id and check a
 * login server connection name against the connections element. getRegisteredFeature builds on
 * getRegisteredFeatureValues, which returns an empty list instead of null whenever the context,
 * the application or the registered-features child is missing. Connection problems are reported by
 * adding statuses to the caller's MultiStatus; nothing is returned.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class MobileApplicationUtil {

    /**
     * Not instantiable; every member is static.
     */
    private MobileApplicationUtil() {
    }

    @SuppressWarnings("unchecked")
    public static String computeUniqueId(IMobileApplicationContext context, String value) {
        // The application's current children are the set of ids already taken. Unlike
        // getRegisteredFeatureValues, this code does not guard against a null context or
        // application.
        DTRTvContextUtil.UniqueIdChecker checker =
            new DTRTvContextUtil.StructuredTypeObjectUniqueIdChecker(context.getMobileApplication().getChildren());
        // Delegates to the shared id generator with this checker, so the result differs from every
        // id among the application's children.
        String uniqueId = DTRTvContextUtil.computeUniqueId(value, false, true, "id", checker);
        return uniqueId;
    }

    public static Collection<? extends RegisteredFeatureValue> getRegisteredFeatureValues(IMobileApplicationContext context) {
        if (context != null) {
            IMobileApplication mobileApplication = context.getMobileApplication();
            if (mobileApplication != null) {
                // The registered-features child is found among the application's children by the
                // literal id, not by type.
                IMobileChild registeredFeaturesElement =
                    (IMobileChild) DTRTObjectUtil.find(mobileApplication.getChildren(), "MobileApplicationRegisteredFeatures");
                if (registeredFeaturesElement != null) {
                    // The property value is read as a raw collection, because the property may
                    // hold elements of other types.
                    Collection<?> registeredFeatures =
                        (Collection<?>) MobileApplicationRegisteredFeatures.PROPERTY_REGISTERED_FEATURES.getValue(context,
                                                                                                                  registeredFeaturesElement);
                    // Only RegisteredFeatureValue elements are kept from the property value.
                    return DTRTUtil.filter(RegisteredFeatureValue.class, registeredFeatures);
                }
            }
        }
        // Reached when the context, the application or the registered-features child is null.
        return Collections.emptyList();
    }

    public static RegisteredFeatureValue getRegisteredFeature(IMobileApplicationContext context, String id) {
        // A null or empty id returns null without scanning.
        if (!DTRTUtil.isEmpty(id)) {
            for (RegisteredFeatureValue registeredFeature : MobileApplicationUtil.getRegisteredFeatureValues(context)) {
                // The id comes from the resolved mobile feature when one is present, otherwise
                // from the feature reference's refId, so an unresolved reference can still be
                // matched. An entry with neither yields null and never matches, because
                // id.equals(null) is false.
                String currentId =
                    registeredFeature.getMobileFeature() != null ? registeredFeature.getMobileFeature().getId() :
                    registeredFeature.getRegisteredFeature() != null ? registeredFeature.getRegisteredFeature().getRefId() : null;
                if (id.equals(currentId)) {
                    return registeredFeature;
                }
            }
        }
        // No entry carried the requested id.
        return null;
    }

    public static void validateLoginServerConnection(IMobileApplicationContext context,
                                                     MultiStatus status,
                                                     String loginServerConnection) {
        // An empty name means no login server connection is set, so nothing is checked and the
        // status is left untouched.
        if (!DTRTUtil.isEmpty(loginServerConnection)) {
            IDTRTManager manager = DTRTvContextUtil.getManager(context);
            // Passing false means a missing connections file is reported below instead of being
            // created.
            ConnectionsElement connectionsElement = manager.getConnectionsElement(false);
            if (connectionsElement != null) {
                Connection connection = ConnectionsUtil.getMobileLoginConnection(context, loginServerConnection);
                if (connection != null) {
                    IStatus connectionStatus = connection.validate();
                    // Only a non-OK result of the connection's own validation is merged into the
                    // caller's status.
                    if (!connectionStatus.isOK()) {
                        status.add(connectionStatus);
                    }
                } else {
                    // The connections element exists but holds no mobile login connection with
                    // this name.
                    status.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.connectionDoesNotExist,
                                                                   loginServerConnection)));
                }
            } else {
                status.add(DTRTUtil.createErrorStatus(MobileMessages.connectionsFileDoesNotExist));
            }
        }
    }

}
