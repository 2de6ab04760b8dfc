package oracle.eclipse.tools.common.util.jdt;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;

/**
 * Java language helpers.
 */
public final class JavaUtil
{
    private JavaUtil()
    {
    }

    /**
     * @return true when the name is a valid Java identifier (not a keyword).
     */
    public static boolean isIdentifier(String name)
    {
        return name != null && JavaConventions.validateIdentifier(name, JavaCore.VERSION_1_8, JavaCore.VERSION_1_8).getSeverity() != IStatus.ERROR;
    }
}
