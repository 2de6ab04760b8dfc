/*
 * An application's reference to a feature by refId, with unsettable flags for native access, login
 * connection, navigation bar and springboard. For example, after setShowOnSpringboard(false),
 * isSetShowOnSpringboard is true. After unsetShowOnSpringboard it is false, and
 * isShowOnSpringboard returns the attribute's default.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MFeatureReferenceType extends EObject {
    boolean isAllowNativeAccess();

    void setAllowNativeAccess(boolean value);

    void unsetAllowNativeAccess();

    boolean isSetAllowNativeAccess();

    String getId();

    void setId(String value);

    String getLoginConnRefId();

    void setLoginConnRefId(String value);

    void unsetLoginConnRefId();

    boolean isSetLoginConnRefId();

    String getRefId();

    void setRefId(String value);

    boolean isShowOnNavigationBar();

    void setShowOnNavigationBar(boolean value);

    void unsetShowOnNavigationBar();

    boolean isSetShowOnNavigationBar();

    boolean isShowOnSpringboard();

    void setShowOnSpringboard(boolean value);

    void unsetShowOnSpringboard();

    boolean isSetShowOnSpringboard();

}
