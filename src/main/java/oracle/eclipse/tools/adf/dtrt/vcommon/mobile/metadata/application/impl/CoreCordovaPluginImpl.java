/*
 * Stores a core Cordova plugin's values in the dynamic EMF object: only the seven string
 * attributes inherited from Plugin, with no platform flags and no local source. Each accessor
 * reads or writes through eGet or eSet with a PLUGIN__ constant, which applies because
 * CoreCordovaPlugin has Plugin as its supertype in the package model.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.impl;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * Implementation of {@link ICoreCordovaPlugin}: the feature values are kept by the dynamic EMF object.
 */
public class CoreCordovaPluginImpl extends DynamicEObjectImpl implements ICoreCordovaPlugin {

    /**
     * Used by the factory's createCoreCordovaPlugin; the constant makes the package build itself
     * first if needed.
     */
    protected CoreCordovaPluginImpl() {
        super(IOEPEMafApplicationPackage.Literals.CORE_CORDOVA_PLUGIN);
    }

    /**
     * Used by the factory's create(EClass) with the class it was asked to instantiate.
     */
    protected CoreCordovaPluginImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * Each getter returns null while its attribute holds no value, since the default of a string
     * attribute is null and the cast lets null pass through.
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
}
