/*
 * Wraps an EMF text-preference element (MPreferenceTextType) as a mobile preference object and
 * publishes its editable properties: ID, label, default value and secret flag. Each property is a
 * static singleton bound to one EAttribute of the wrapped element. The default and secret
 * properties read and write that element directly and become read-only when MobileFeature reports
 * the object as part of an archived feature. getObjectProperties chooses between two fixed
 * four-entry lists by the root of the object tree, and the lists differ only in which label
 * property they carry.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceTextType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Implementation of a text preference.
 * 
 */
public final class MobilePreferenceText extends MobilePreferenceObject<MPreferenceTextType> {
    
    /**
     * Preference ID object property.
     */
    public static final IObjectProperty PROPERTY_ID = new PreferenceIdProperty<MobilePreferenceText>() {
        
        @Override
        public Class<MobilePreferenceText> getObjectType() {
            return MobilePreferenceText.class;
        }
        
        @Override
        public EAttribute getEAttribute() {
            // Bound to the id attribute of the text element, which getId also reads, so the
            // property and getId report the same value.
            return MADFmfPackage.Literals.PREFERENCE_TEXT_TYPE__ID;
        }
        
    };

    /**
     * Preference label object property for an Assembly Editor.
     */
    public static final IObjectProperty PROPERTY_LABEL_ASSEMBLY = new AssemblyPreferenceLabelProperty<MobilePreferenceText>() {
        
        @Override
        public Class<MobilePreferenceText> getObjectType() {
            return MobilePreferenceText.class;
        }
        
        @Override
        public EAttribute getEAttribute() {
            // The assembly and view controller label properties both target the same label
            // attribute; they differ only in the base class they extend.
            return MADFmfPackage.Literals.PREFERENCE_TEXT_TYPE__LABEL;
        }
        
    };
    
    /**
     * Preference label object property for a View Controller tile.
     */
    public static final IObjectProperty PROPERTY_LABEL_VIEW_CONTROLLER = new ViewControllerPreferenceLabelProperty<MobilePreferenceText>() {
        
        @Override
        public Class<MobilePreferenceText> getObjectType() {
            return MobilePreferenceText.class;
        }
        
        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.PREFERENCE_TEXT_TYPE__LABEL;
        }
        
    };
    
    /**
     * Preference default value object property.
     */
    public static final IObjectProperty PROPERTY_DEFAULT = new EAttributeProperty<MobilePreferenceText>(
        Messages.defaultName) {
        
        @Override
        public Class<MobilePreferenceText> getObjectType() {
            return MobilePreferenceText.class;
        }
        
        @Override
        public String getLabelforWidget() {
            return Messages.defaultLabel;
        }
        
        @Override
        protected String getToolTipText() {
            return Messages.defaultValueDescription;
        }
        
        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.PREFERENCE_TEXT_TYPE__DEFAULT;
        }
        
        @Override
        protected EObject toEObject(final MobilePreferenceText object, final boolean isGetter) {
            // Both reads and writes go to the wrapped element itself, so isGetter does not change
            // the target.
            return object.getDecoratedObject();
        }
        
        @Override
        public boolean isReadOnly(final IOEPEContext context, final IObject object) {
            // Editing is blocked whenever the object belongs to an archived feature, as decided by
            // MobileFeature; the secret property applies the same rule.
            return MobileFeature.isArchivedFeatureObject(object);
        }
        
    };
    
    /**
     * Preference secret object property.
     */
    public static final IObjectProperty PROPERTY_SECRET = new EAttributeProperty<MobilePreferenceText>(
        Messages.secret) {
        
        @Override
        public Class<MobilePreferenceText> getObjectType() {
            return MobilePreferenceText.class;
        }
        
        @Override
        public String getLabelforWidget() {
            return Messages.secretLabel;
        }
        
        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.PREFERENCE_TEXT_TYPE__SECRET;
        }
        
        @Override
        protected EObject toEObject(final MobilePreferenceText object, final boolean isGetter) {
            // As with the default property, the secret flag lives directly on the wrapped element
            // for both get and set.
            return object.getDecoratedObject();
        }
        
        @Override
        public boolean isReadOnly(final IOEPEContext context, final IObject object) {
            return MobileFeature.isArchivedFeatureObject(object);
        }
        
    };

    /**
     * Supported object properties for assembly editors.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_ASSEMBLY =
        Collections.unmodifiableList(Arrays.<IObjectProperty> asList(
            PROPERTY_ID, 
            PROPERTY_LABEL_ASSEMBLY,
            PROPERTY_DEFAULT,
            PROPERTY_SECRET));
    
    /**
     * Supported object properties for View Controller tiles.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_VIEW_CONTROLLER =
        Collections.unmodifiableList(Arrays.<IObjectProperty> asList(
            PROPERTY_ID, 
            PROPERTY_LABEL_VIEW_CONTROLLER,
            PROPERTY_DEFAULT,
            PROPERTY_SECRET));

    /**
     * Sole constructor.
     */
    public MobilePreferenceText(final IMobileObject parent, final MPreferenceTextType decoratedObject) {
        super(parent, decoratedObject);
    }
    
    @Override
    public List<? extends IObjectProperty> getObjectProperties() {
        // An IMobileApplication at the root selects the assembly list; any other root selects the
        // view controller list. Both lists hold ID, label, default and secret in that order, so
        // only the label property changes.
        return DTRTObjectUtil.getRootObject(this) instanceof IMobileApplication ? 
            OBJECT_PROPERTIES_ASSEMBLY : OBJECT_PROPERTIES_VIEW_CONTROLLER;
    }
    
    @Override
    public String getId() {
        // Read from the wrapped element on each call rather than cached, so it always reflects the
        // element's current id attribute.
        return getDecoratedObject().getId();
    }
    
    @Override
    public PreferenceType getType() {
        // Fixed type tag; PreferenceType is also what a parent's createChild takes to decide which
        // kind of child to build.
        return PreferenceType.TEXT;
    }

}
