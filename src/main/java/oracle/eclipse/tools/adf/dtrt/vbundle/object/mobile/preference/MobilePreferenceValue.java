/*
 * Wraps an EMF list-value element (MPreferenceValueType), one entry of a list preference, and
 * exposes its ID, value, name and a derived Boolean default flag. Each time PROPERTY_VALUE reads
 * from the model rather than its cache, it copies the value into the entry's preference label,
 * which doGetLabel displays and the duplicate-value check compares among siblings.
 * PROPERTY_DEFAULT_VALUE stores nothing on the entry: it compares the entry's value with the
 * parent MobilePreferenceList's default and, when set, writes that list property. A listener
 * registered in its initializer clears each child's cached flag whenever the list default changes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyAdapter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * Implementation of a list value preference.
 * 
 */
public final class MobilePreferenceValue extends MobilePreferenceObject<MPreferenceValueType> {
    
    /**
     * Preference ID object property.
     */
    public static final IObjectProperty PROPERTY_ID = new PreferenceIdProperty<MobilePreferenceValue>() {
        
        @Override
        public Class<MobilePreferenceValue> getObjectType() {
            return MobilePreferenceValue.class;
        }
        
        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.PREFERENCE_VALUE_TYPE__ID;
        }
        
    };
    
    /**
     * Preference value object property.
     */
    public static final IObjectProperty PROPERTY_VALUE = new EAttributeProperty<MobilePreferenceValue>(
        Messages.value) {
        
        @Override
        public Class<MobilePreferenceValue> getObjectType() {
            return MobilePreferenceValue.class;
        }
        
        @Override
        public String getLabelforWidget() {
            return Messages.valueLabel;
        }
        
        @Override
        public EAttribute getEAttribute() {
            return MADFmfPackage.Literals.PREFERENCE_VALUE_TYPE__VALUE;
        }
        
        @Override
        protected EObject toEObject(final MobilePreferenceValue object, final boolean isGetter) {
            // Both reads and writes go to the wrapped element itself, regardless of isGetter.
            return object.getDecoratedObject();
        }
        
        @Override
        public boolean isReadOnly(final IOEPEContext context, final IObject object) {
            // Read-only whenever the entry belongs to an archived feature, as decided by
            // MobileFeature.
            return MobileFeature.isArchivedFeatureObject(object);
        }
        
        @Override
        protected void validateValue(
            final MultiStatus globalStatus, final IOEPEContext context, 
            final IObject object, final Object value) throws Exception {
            // Base validation runs first; its findings and the duplicate warning below go into the
            // same MultiStatus.
            super.validateValue(globalStatus, context, object, value);
            // A null value skips the duplicate check, as does an object that is not a
            // MobilePreferenceValue.
            if (value != null && object instanceof MobilePreferenceValue) {
                // Validate repeated list values not allowed
                final IMobileObject parent = (IMobileObject) object.getParent();
                // Siblings are compared through getPreferenceLabel, which handleGet below fills
                // with each entry's value, so the check matches entries holding the same list
                // value. The cast assumes the parent is an IMobileObject.
                for (IMobileChild child : parent.getChildren()) {
                    // The object itself is excluded by identity so its own current label never
                    // counts as a repeat.
                    if (child != object && child instanceof MobilePreferenceValue && 
                        value.equals(((MobilePreferenceValue) child).getPreferenceLabel())) {
                        // A repeat is reported as a warning rather than an error; for example,
                        // with siblings holding 'a' and 'b', setting 'b' to 'a' adds one warning.
                        globalStatus.add(DTRTUtil.createStatus(IStatus.WARNING,
                            NLS.bind(Messages.repeatedValue, value)));
                        // One warning is added however many siblings share the value.
                        break;
                    }
                }
            }
        }
        
        @Override
        protected void handleGet(
            final IOEPEContext context, final MobilePreferenceValue object, 
            final Object value, final boolean fromCache) {
            // Only values read from the model refresh the label; cached reads leave it unchanged.
            if (!fromCache) {
                // This label is what doGetLabel shows and what the duplicate check compares, so
                // the entry's value, not its name attribute, drives both.
                object.setPreferenceLabel((String)value);    
            }
        }
        
        @Override
        protected void handleSet(
            final IContextCommand command, final MobilePreferenceValue object, 
            final Object oldValue, final Object newValue) {
            // Reading the value back after a set routes it through handleGet, which can refresh
            // the preference label to the new value.
            getValue(command.getCommandStack(), object);
        }

        
        
    };
    
    /**
     * Preference name object property for an Assembly editor.
     */
    public static final IObjectProperty PROPERTY_NAME_ASSEMBLY = new AssemblyPreferenceLabelProperty<MobilePreferenceValue>() {
        
        @Override
        public Class<MobilePreferenceValue> getObjectType() {
            return MobilePreferenceValue.class;
        }
        
        @Override
        public EAttribute getEAttribute() {
            // Bound to the name attribute; the empty handleGet below keeps this attribute out of
            // the preference label.
            return MADFmfPackage.Literals.PREFERENCE_VALUE_TYPE__NAME;
        }
        
        @Override
        protected void handleGet(
            final IOEPEContext context, final MobilePreferenceValue object, 
            final Object value, final boolean fromCache) {
            // Do not call the superclass' handleGet() because we don't want to set the value into the object,
            // because this is handled in the value object property on the top of this class  
        }
        
    };
    
    /**
     * Preference name object property for a View Controller tile.
     */
    public static final IObjectProperty PROPERTY_NAME_VIEW_CONTROLLER = new ViewControllerPreferenceLabelProperty<MobilePreferenceValue>() {
        
        @Override
        public Class<MobilePreferenceValue> getObjectType() {
            return MobilePreferenceValue.class;
        }
        
        @Override
        public EAttribute getEAttribute() {
            // Same name attribute as the assembly variant; only the base class differs.
            return MADFmfPackage.Literals.PREFERENCE_VALUE_TYPE__NAME;
        }
        
        @Override
        protected void handleGet(
            final IOEPEContext context, final MobilePreferenceValue object, 
            final Object value, final boolean fromCache) {
            // Do not call the superclass' handleGet() because we don't want to set the value into the object,
            // because this is handled in the value object property on the top of this class  
        }
        
    };
    
    /**
     * Default value object property.
     */
    public static final IObjectProperty PROPERTY_DEFAULT_VALUE = new BaseObjectProperty<MobilePreferenceValue>(
        Messages.defaultValue) {
        
        {
            // Drops the cached values of the list's children when the list default value changes
            final IObjectProperty.IObjectPropertyListener listDefaultValueListener = new ObjectPropertyAdapter() {

                // Called after MobilePreferenceList.PROPERTY_DEFAULT_VALUE is set. Each entry's
                // flag is derived from the list default, so every MobilePreferenceValue child
                // drops its cached flag and recomputes it on the next read.
                @Override
                public void handleSet(
                    final IOEPEExecutableContext context, final IObject object, 
                    final IObjectProperty property,
                    final Object oldValue, final Object newValue) {
                    // Objects other than lists are ignored.
                    if (object instanceof MobilePreferenceList) {
                        final MobilePreferenceList pref = (MobilePreferenceList)object;
                        for (IMobileChild child : pref.getChildren()) {
                            if (child instanceof MobilePreferenceValue) {
                                final MobilePreferenceValue value = (MobilePreferenceValue)child;
                                ((BaseObjectProperty<MobilePreferenceValue>)PROPERTY_DEFAULT_VALUE).
                                    unsetCachedValue(value);
                            }
                        }
                    }
                }

            };
            // Registering in the instance initializer of this singleton adds the listener once,
            // when the property is created.
            MobilePreferenceList.PROPERTY_DEFAULT_VALUE.addListener(listDefaultValueListener);
        }

        @Override
        public Class<MobilePreferenceValue> getObjectType() {
            return MobilePreferenceValue.class;
        }
        
        @Override
        public String getLabelforWidget() {
            return Messages.defaultValueLabel;
        }
        
        @Override
        protected String getToolTipText() {
            return Messages.valueDefaultValueToolTipText;
        }
        
        @Override
        public Class<?> getType() {
            // Exposed as a Boolean flag, although the list itself stores its default as a string
            // value.
            return Boolean.class;
        }
        
        @Override
        protected void validateValue(
            final MultiStatus globalStatus, final IOEPEContext context, 
            final IObject object, final Object value) throws Exception {
            super.validateValue(globalStatus, context, object, value);
            // The parent and emptiness checks run only when base validation found no problem and
            // an object is given.
            if (globalStatus.isOK() && object != null) {
                // Only a MobilePreferenceList parent holds the default this flag writes;
                // doSetValue casts the parent to that type.
                if (!(object.getParent() instanceof MobilePreferenceList)) {
                    globalStatus.add(DTRTUtil.createErrorStatus(
                        NLS.bind(MobileMessages.invalidParent, DTRTUtil.getLabel(object.getParent()))));    
                }
                // Marking an entry as default requires a non-empty value, because the list default
                // becomes that value; clearing the flag has no such requirement.
                if (Boolean.TRUE.equals(value)) {
                    final String valueString = (String)PROPERTY_VALUE.getValue(context, object);
                    if (DTRTUtil.isEmpty(valueString)) {
                        globalStatus.add(DTRTUtil.createErrorStatus(Messages.valueOfDefaultListValueCannotBeEmpty));        
                    }
                }                
            }
        }
        
        @Override
        protected Object doGetValue(final IOEPEContext context, final MobilePreferenceValue object) {
            // The flag is computed rather than stored: it comes from this entry's value and the
            // parent list's default.
            final String valueString = (String)PROPERTY_VALUE.getValue(context, object);
            // An entry whose value DTRTUtil.isEmpty reports as empty is not compared and falls
            // through to the property default.
            if (!DTRTUtil.isEmpty(valueString)) {
                final IObject parent = object.getParent();
                if (parent instanceof MobilePreferenceList) {
                    final Object defaultValue = // This is the default value of the preference list
                        MobilePreferenceList.PROPERTY_DEFAULT_VALUE.getValue(context, parent);
                    // Exact string equality: with a list default of 'b', an entry valued 'b' gives
                    // TRUE and one valued 'a' gives FALSE.
                    return Boolean.valueOf(valueString.equals(defaultValue));
                }
            }
            // Reached when the value is empty or the parent is not a list.
            return getDefaultValue(context, object);
        }
        
        @Override
        protected void doSetValue(
            final IContextCommand command, final MobilePreferenceValue object,
            final Object value) throws Exception {
            // Assumes a MobilePreferenceList parent, the same condition validateValue reports as
            // an error when not met.
            final MobilePreferenceList list = (MobilePreferenceList)object.getParent();
            String newDefaultValue = null;
            // TRUE makes this entry's value the list default; any other value, FALSE or null,
            // leaves newDefaultValue as null.
            if (Boolean.TRUE.equals(value)) {
                newDefaultValue = (String)PROPERTY_VALUE.getValue(command.getCommandStack(), object);
            }
            // The write goes to the list's own property rather than to this entry, which is the
            // set the listener above reacts to by clearing every sibling's cached flag.
            MobilePreferenceList.PROPERTY_DEFAULT_VALUE.setValue(command, list, newDefaultValue);
        }
        
    };
    
    /**
     * Supported object properties for assembly editors.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_ASSEMBLY =
        Collections.unmodifiableList(Arrays.<IObjectProperty> asList(
            PROPERTY_ID, 
            PROPERTY_VALUE,
            PROPERTY_NAME_ASSEMBLY,
            PROPERTY_DEFAULT_VALUE));
    
    /**
     * Supported object properties for view controller editors.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_VIEW_CONTROLLER =
        Collections.unmodifiableList(Arrays.<IObjectProperty> asList(
            PROPERTY_ID, 
            PROPERTY_VALUE,
            PROPERTY_NAME_VIEW_CONTROLLER,
            PROPERTY_DEFAULT_VALUE));

    /**
     * Sole constructor.
     */
    public MobilePreferenceValue(final IMobileObject parent, final MPreferenceValueType decoratedObject) {
        super(parent, decoratedObject);
    }
    
    @Override
    public List<? extends IObjectProperty> getObjectProperties() {
        // Same root test as for text preferences: an IMobileApplication root selects the assembly
        // list with PROPERTY_NAME_ASSEMBLY, and any other root the view controller list.
        return DTRTObjectUtil.getRootObject(this) instanceof IMobileApplication ? 
            OBJECT_PROPERTIES_ASSEMBLY : OBJECT_PROPERTIES_VIEW_CONTROLLER;
    }
    
    @Override
    public String getId() {
        // Read from the wrapped element on each call; doGetLabel falls back to this ID.
        return getDecoratedObject().getId();
    }
    
    @Override
    public PreferenceType getType() {
        return PreferenceType.VALUE;
    }

    @Override
    protected String doGetLabel() {
        // Shows the preference label, which PROPERTY_VALUE's handleGet fills with the entry's
        // value; when DTRTUtil.isEmpty reports it empty, the ID is used instead, e.g. an empty
        // label and id 'p1' yield 'p1'.
        return DTRTUtil.isEmpty(getPreferenceLabel()) ? getId() : getPreferenceLabel();
    }
    
}
