package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.Collections;
import java.util.List;

/**
 * Method lookups on a {@link ClassEngine}.
 */
final class MethodEngine {

    private MethodEngine() {
    }

    /**
     * @param classEngine the class to search, with its inherited methods
     * @param name the method name
     * @param parameterTypes the type names of the parameters, in order (null for none)
     * @return the first method with that name and those parameter types, or null
     */
    @SuppressWarnings("rawtypes")
    static MethodInfo findMethod(ClassEngine classEngine, String name, List parameterTypes) {
        if (classEngine == null || name == null)
            return null;
        // A null parameter list counts as zero, so null and empty both match only methods with no
        // parameters.
        int count = parameterTypes != null ? parameterTypes.size() : 0;
        for (MethodInfo methodInfo : classEngine.getMethods(false, Collections.emptySet(), true)) {
            if (!name.equals(methodInfo.name))
                continue;
            int actualCount = methodInfo.parameters != null ? methodInfo.parameters.size() : 0;
            if (actualCount != count)
                continue;
            boolean matches = true;
            for (int i = 0; i < count && matches; i++) {
                // Each parameter entry is a list of type name and parameter name.
                String actualType = (String) ((List) methodInfo.parameters.get(i)).get(0);
                // Types are compared with isAssignableFrom, not equality, so a method taking a
                // supertype can match, and the first in getMethods order wins. The class engine's
                // Java manager must be a Project.
                matches = ((Project) classEngine.getJavaManager()).isAssignableFrom(actualType, (String) parameterTypes.get(i));
            }
            if (matches)
                return methodInfo;
        }
        return null;
    }
}
