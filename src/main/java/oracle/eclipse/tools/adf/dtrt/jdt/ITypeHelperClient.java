package oracle.eclipse.tools.adf.dtrt.jdt;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * Told by its type helper about the Java elements it caches, so it can watch their resources.
 */
public interface ITypeHelperClient
{
    /**
     * @param typeHelper the type helper that cached the element
     * @param type the type the element belongs to, non-null
     * @param javaElement the cached element
     */
    void handleCachedJavaElement(ITypeHelper typeHelper, IType type, IJavaElement javaElement);
}
