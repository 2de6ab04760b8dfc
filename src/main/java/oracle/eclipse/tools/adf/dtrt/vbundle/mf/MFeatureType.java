/*
 * Defines one feature: optional constraints, properties and preferences, a repeated list of
 * content entries, and descriptive strings such as id, name, vendor, version, icon and image. Only
 * securityEnabled is unsettable.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MFeatureType extends EObject {
    MConstraintsType getConstraints();

    void setConstraints(MConstraintsType value);

    String getDescription();

    void setDescription(String value);

    /**
     * Ordered content entries; each can carry its own constraints besides the feature-level ones.
     */
    EList<MContentType> getContent();

    MPropertiesType getProperties();

    void setProperties(MPropertiesType value);

    MPreferencesType getPreferences();

    void setPreferences(MPreferencesType value);

    String getIcon();

    void setIcon(String value);

    String getId();

    void setId(String value);

    String getImage();

    void setImage(String value);

    String getListenerClass();

    void setListenerClass(String value);

    String getName();

    void setName(String value);

    boolean isSecurityEnabled();

    void setSecurityEnabled(boolean value);

    /**
     * Afterwards isSetSecurityEnabled returns false, which separates an absent attribute from an
     * explicit false.
     */
    void unsetSecurityEnabled();

    boolean isSetSecurityEnabled();

    String getVendor();

    void setVendor(String value);

    String getVersion();

    void setVersion(String value);

}
