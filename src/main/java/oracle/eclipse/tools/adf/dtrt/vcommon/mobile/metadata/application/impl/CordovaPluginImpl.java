/*
 * Stores a Cordova plugin's values in the dynamic EMF object: the seven inherited string
 * attributes, three boolean platform flags and a local source child. Every accessor goes through
 * eGet, eSet, eUnset or eIsSet with a package constant. The inherited attributes use the PLUGIN__
 * constants, which apply because CordovaPlugin has Plugin as its supertype in the package model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICordovaPlugin}: the feature values are kept by the dynamic EMF object.
 */
public class CordovaPluginImpl extends DynamicEObjectImpl implements ICordovaPlugin {

    protected CordovaPluginImpl() {
        super(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN);
    }

    protected CordovaPluginImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * These plugin accessors repeat the code in CoreCordovaPluginImpl, since the two classes share
     * no implementation superclass, so a change to one set belongs in both.
     */
    public String getId() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.PLUGIN__ID);
    }

    public void setId(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGIN__ID, value);
    }

    public String getPluginId() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.PLUGIN__PLUGIN_ID);
    }

    public void setPluginId(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGIN__PLUGIN_ID, value);
    }

    public String getName() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.PLUGIN__NAME);
    }

    public void setName(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGIN__NAME, value);
    }

    public String getLabel() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.PLUGIN__LABEL);
    }

    public void setLabel(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGIN__LABEL, value);
    }

    public String getVersion() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.PLUGIN__VERSION);
    }

    public void setVersion(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGIN__VERSION, value);
    }

    public String getDescription() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.PLUGIN__DESCRIPTION);
    }

    public void setDescription(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGIN__DESCRIPTION, value);
    }

    public String getNotes() {
        return (String)eGet(IOEPEMafApplicationPackage.Literals.PLUGIN__NOTES);
    }

    public void setNotes(String value) {
        eSet(IOEPEMafApplicationPackage.Literals.PLUGIN__NOTES, value);
    }

    /**
     * Boolean.TRUE.equals turns a null or non-Boolean feature value into false instead of failing
     * on unboxing, so an attribute with no value reads as false.
     */
    public boolean isSupportsAndroid() {
        return Boolean.TRUE.equals(eGet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_ANDROID));
    }

    /**
     * Boxes the flag for eSet. The getter alone cannot tell a stored false from an absent value;
     * isSetSupportsAndroid is there to do that.
     */
    public void setSupportsAndroid(boolean value) {
        eSet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_ANDROID, Boolean.valueOf(value));
    }

    /**
     * Clears the stored flag, after which isSupportsAndroid reads false.
     */
    public void unsetSupportsAndroid() {
        eUnset(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_ANDROID);
    }

    /**
     * Answered by EMF's eIsSet for the attribute, which createContents declares with true as the
     * last argument, as it does for the other two platform flags.
     */
    public boolean isSetSupportsAndroid() {
        return eIsSet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_ANDROID);
    }

    /**
     * The iOS and Windows accessors below follow the same rules as the Android ones.
     */
    public boolean isSupportsIOS() {
        return Boolean.TRUE.equals(eGet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_IOS));
    }

    public void setSupportsIOS(boolean value) {
        eSet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_IOS, Boolean.valueOf(value));
    }

    public void unsetSupportsIOS() {
        eUnset(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_IOS);
    }

    public boolean isSetSupportsIOS() {
        return eIsSet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_IOS);
    }

    public boolean isSupportsWindows() {
        return Boolean.TRUE.equals(eGet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_WINDOWS));
    }

    public void setSupportsWindows(boolean value) {
        eSet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_WINDOWS, Boolean.valueOf(value));
    }

    public void unsetSupportsWindows() {
        eUnset(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_WINDOWS);
    }

    public boolean isSetSupportsWindows() {
        return eIsSet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_WINDOWS);
    }

    /**
     * Cast of the single-valued localSource feature; the result is null while no local source
     * child has been set.
     */
    public ILocalSource getLocalSource() {
        return (ILocalSource)eGet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__LOCAL_SOURCE);
    }

    public void setLocalSource(ILocalSource value) {
        eSet(IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__LOCAL_SOURCE, value);
    }
}
