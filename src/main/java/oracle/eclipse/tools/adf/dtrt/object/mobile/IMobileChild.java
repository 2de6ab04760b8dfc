package oracle.eclipse.tools.adf.dtrt.object.mobile;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;

/**
 * A descendant of a mobile root object.
 */
public interface IMobileChild extends IMobileObject, IStructuredTypeChild<IMobileObject>
{
    /**
     * Narrowed so the parent stays a mobile object.
     */
    IMobileObject getParent();
}
