/*
 * Stores one Cordova plug-in reference in a dynamic EMF object. It inherits id and notes from
 * PluginReference and adds three platform flags, a plug-in id and a version. Every accessor passes
 * a feature constant of IOEPEMafCommonPackage to eGet, eSet, eUnset or eIsSet. The flags are
 * unsettable attributes with default "true", which gives each flag three states: unset, set to
 * true and set to false.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.IOEPEMafCommonPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICordovaPluginReference}: the feature values are kept by the dynamic EMF object.
 */
public class CordovaPluginReferenceImpl extends DynamicEObjectImpl implements ICordovaPluginReference {

    /**
     * Used by createCordovaPluginReference; the class comes from the package literals.
     */
    protected CordovaPluginReferenceImpl() {
        super(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE);
    }

    /**
     * Used by OEPEMafCommonFactoryImpl.create, which passes the class it was asked for.
     */
    protected CordovaPluginReferenceImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * id and notes are keyed by the PluginReference features, which this class inherits as a
     * subtype.
     */
    public String getId() {
        return (String)eGet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCE__ID);
    }

    public void setId(String value) {
        eSet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCE__ID, value);
    }

    public String getNotes() {
        return (String)eGet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCE__NOTES);
    }

    public void setNotes(String value) {
        eSet(IOEPEMafCommonPackage.Literals.PLUGIN_REFERENCE__NOTES, value);
    }

    /**
     * An unset flag returns the attribute's default, built as "true", so the result is true.
     * Boolean.TRUE.equals turns any null into false instead of failing on unboxing. For example, a
     * new object reads true, and after setEnabledAndroid(false) it reads false.
     */
    public boolean isEnabledAndroid() {
        return Boolean.TRUE.equals(eGet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID));
    }

    /**
     * Because the attribute is unsettable, setting it marks it as set even when the value equals
     * the default: after setEnabledAndroid(true), isSetEnabledAndroid returns true.
     */
    public void setEnabledAndroid(boolean value) {
        eSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID, Boolean.valueOf(value));
    }

    /**
     * Returns the flag to the unset state: isSetEnabledAndroid becomes false and isEnabledAndroid
     * reads the default true again.
     */
    public void unsetEnabledAndroid() {
        eUnset(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID);
    }

    /**
     * Tells an explicit value apart from the default: a new object gives false here while
     * isEnabledAndroid gives true.
     */
    public boolean isSetEnabledAndroid() {
        return eIsSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_ANDROID);
    }

    /**
     * Same three-state scheme as the Android flag: unset reads true.
     */
    public boolean isEnabledIOS() {
        return Boolean.TRUE.equals(eGet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS));
    }

    public void setEnabledIOS(boolean value) {
        eSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS, Boolean.valueOf(value));
    }

    public void unsetEnabledIOS() {
        eUnset(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS);
    }

    public boolean isSetEnabledIOS() {
        return eIsSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_IOS);
    }

    /**
     * Same three-state scheme as the Android flag: unset reads true.
     */
    public boolean isEnabledWindows() {
        return Boolean.TRUE.equals(eGet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS));
    }

    public void setEnabledWindows(boolean value) {
        eSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS, Boolean.valueOf(value));
    }

    public void unsetEnabledWindows() {
        eUnset(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS);
    }

    public boolean isSetEnabledWindows() {
        return eIsSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__ENABLED_WINDOWS);
    }

    /**
     * Not unsettable, so it reads null until a value is set.
     */
    public String getPluginId() {
        return (String)eGet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__PLUGIN_ID);
    }

    public void setPluginId(String value) {
        eSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__PLUGIN_ID, value);
    }

    public String getVersion() {
        return (String)eGet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__VERSION);
    }

    public void setVersion(String value) {
        eSet(IOEPEMafCommonPackage.Literals.CORDOVA_PLUGIN_REFERENCE__VERSION, value);
    }
}
