package oracle.eclipse.tools.adf.dtrt.object.mobile;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;

/**
 * An object of a mobile application: a root object such as the application, a feature or an
 * archive, or one of their descendants.
 */
public interface IMobileObject extends IStructuredTypeObject<IMobileChild>
{
    /**
     * Narrowed so the parent is a mobile object, or null for a root object.
     */
    IMobileObject getParent();
}
