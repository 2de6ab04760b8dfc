package oracle.eclipse.tools.adf.dtrt.util;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IPreferencesService;

/**
 * Reads the validation preferences of the plug-in: whether the design time objects are validated
 * at all. The preference is read on each request, so a change applies to the next validation.
 */
public class ValidationPreferencesHelper
{
    /** The qualifier of the preferences of the plug-in. */
    public static final String PREFERENCE_QUALIFIER = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

    /** The preference that turns the validation of the design time objects off. */
    public static final String VALIDATION_DISABLED = "validation.disabled"; //$NON-NLS-1$

    /**
     * @return a helper reading the preferences of the running platform
     */
    public static ValidationPreferencesHelper createValidationPreferencesHelper()
    {
        return new ValidationPreferencesHelper();
    }

    /**
     * Protected: instances come from the factory method or a subclass.
     */
    protected ValidationPreferencesHelper()
    {
    }

    /**
     * @return true if the user turned validation off; false when no preference service is running
     */
    public boolean isValidationDisabled()
    {
        // Checking isRunning first lets this work outside a running platform, where the answer is
        // false.
        IPreferencesService service = Platform.isRunning() ? Platform.getPreferencesService() : null;
        // The preference defaults to false when it is unset. null contexts mean the service's
        // default scope lookup order.
        return service != null && service.getBoolean(PREFERENCE_QUALIFIER, VALIDATION_DISABLED, false, null);
    }
}
