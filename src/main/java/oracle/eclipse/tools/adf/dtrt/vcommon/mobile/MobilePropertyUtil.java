package oracle.eclipse.tools.adf.dtrt.vcommon.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Look-ups in the mobile properties and their operators.
 */
public final class MobilePropertyUtil {

    private MobilePropertyUtil() {
    }

    /**
     * @return the property with the full name among the given ones and their descendants, or null
     */
    public static IMobileProperty findMobileProperty(List<? extends IMobileProperty> mobileProperties, String fullName) {
        // A null list or name gives null.
        if (fullName != null && mobileProperties != null) {
            for (IMobileProperty mobileProperty : mobileProperties) {
                if (fullName.equals(mobileProperty.getFullName())) {
                    return mobileProperty;
                }
                // The dot keeps "hardware.screen" from being searched for "hardware.screenshot".
                // Only prefixes of the name are descended into.
                if (fullName.startsWith(mobileProperty.getFullName() + '.')) {
                    IMobileProperty child = findMobileProperty(mobileProperty.getChildren(), fullName);
                    if (child != null) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return the operator with the id, or null
     */
    public static MobilePropertyOperator findMobilePropertyOperator(List<? extends MobilePropertyOperator> operators,
                                                                    String id) {
        if (id != null && operators != null) {
            for (MobilePropertyOperator operator : operators) {
                if (id.equals(operator.getId())) {
                    return operator;
                }
            }
        }
        return null;
    }

    /**
     * @return the operators that can compare values of the property
     */
    public static List<? extends MobilePropertyOperator> getCompatibleOperators(
        List<? extends MobilePropertyOperator> operators, IMobileProperty mobileProperty) {
        // Neither argument may be null, since both are used without checks. An inner node gets an
        // empty list. The input order is kept.
        List<MobilePropertyOperator> compatibleOperators = new ArrayList<MobilePropertyOperator>(operators.size());
        for (MobilePropertyOperator operator : operators) {
            if (operator.isSupportedType(mobileProperty.getType())) {
                compatibleOperators.add(operator);
            }
        }
        return Collections.unmodifiableList(compatibleOperators);
    }
}
