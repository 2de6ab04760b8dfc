package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;

/**
 * Java lookups shared by the structure children that map to members of the structure's type.
 */
final class StructureChildUtil
{
    /**
     * Holds static helpers only and is never instantiated.
     */
    private StructureChildUtil()
    {
    }

    /**
     * @param type the type, can be null
     * @return the type followed by its super classes and interfaces, nearest first (empty if the
     *         type is null or does not exist)
     */
    static List<IType> getTypeAndSuperTypes
        (IType type)
    {
        List<IType> types = new ArrayList<IType>();
        if (type != null && type.exists()) {
            types.add(type);
            try {
                // A null monitor means no progress is reported and the computation cannot be
                // cancelled.
                ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
                for (IType superType : hierarchy.getAllSupertypes(type)) {
                    // Each type is kept once, so the type itself and any supertype listed again
                    // are searched a single time.
                    if (!types.contains(superType)) {
                        types.add(superType);
                    }
                }
            } catch (CoreException e) {
                // Without a hierarchy only the type itself is searched.
                DTRTvBundle.log(e);
            }
        }
        return types;
    }
}
