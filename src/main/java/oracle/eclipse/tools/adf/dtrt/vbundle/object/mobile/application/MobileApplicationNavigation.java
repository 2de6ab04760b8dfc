/*
 * Exposes the navigation settings of a mobile application as editable object properties: the
 * navigation bar and springboard flags, the springboard animation, width and referenced feature,
 * and the launch page URL. Each property reaches its EMF element by walking from the application
 * to its navigation element and then to the navigation bar or springboard, or to the configuration
 * and its launch screen for the launch page. Writers create missing intermediate elements on
 * demand. When a value returns to its default or is cleared, they prune elements that no longer
 * hold anything. The node hands out the shared OBJECT_PROPERTIES list and identifies itself
 * through ID and TYPE_DESCRIPTOR.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableString;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.AnimationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConfigurationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLaunchScreenType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNavigationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MSpringboardType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.AMXContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.LocalHTMLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.LenientEnumerationProperty;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * Represents configuration for navigation of a mobile application
 * 
 */
public final class MobileApplicationNavigation extends MobileApplicationNode {

    /**
     * The unique id of this node
     */
    public static final String ID = "MobileApplicationNavigation"; //$NON-NLS-1$
    
    /**
     * Shared by every instance; it supplies the type label and icon, and passes null as its second
     * argument.
     */
    private static final BaseDescriptor TYPE_DESCRIPTOR =
        new BasicDescriptor(MobileMessages.navigation, null, DTRTBundleIcon.NAVIGATION);
    
    /**
     * Stored as the enabled attribute of the navigation bar child of the navigation element;
     * NavigationProperty creates that child, and the navigation element, when a value is saved.
     */
    public static final IObjectProperty PROPERTY_NAVIGATION_BAR_ENABLE =
        new NavigationProperty(MobileMessages.enableNavigationBar) {
            @Override
            public String getLabelforWidget() {
                return MobileMessages.enableNavigationBarLabel;
            }
            @SuppressWarnings("synthetic-access")
            @Override
            protected EReference getEReference() {
                return MADFmfPackage.Literals.NAVIGATION_TYPE__NAVIGATION_BAR;
            }
            @SuppressWarnings("synthetic-access")
            @Override
            public EAttribute getEAttribute() {
                return MADFmfPackage.Literals.NAVIGATION_BAR_TYPE__ENABLED;
            }
        };
        
    /**
     * Uses the same property label as the springboard toggle property, so the two differ only in
     * the label returned for the widget.
     */
    public static final IObjectProperty PROPERTY_NAVIGATION_BAR_SHOW_TOGGLE_BUTTON =
        new NavigationProperty(MobileMessages.showToggleButton) {
            @Override
            public String getLabelforWidget() {
                return MobileMessages.showToggleButtonLabel;
            }
            @Override
            protected EReference getEReference() {
                return MADFmfPackage.Literals.NAVIGATION_TYPE__NAVIGATION_BAR;
            }
            @SuppressWarnings("synthetic-access")
            @Override
            public EAttribute getEAttribute() {
                return MADFmfPackage.Literals.NAVIGATION_BAR_TYPE__DISPLAY_HIDE_SHOW_NAVIGATION_BAR_CONTROL;
            }
        };
    
    /**
     * The springboard feature property checks this flag before validating: its checks run only
     * when this property reads Boolean.TRUE.
     */
    public static final IObjectProperty PROPERTY_SPRINGBOARD_ENABLE =
        new NavigationProperty(MobileMessages.enableSpringboard) {
            @Override
            public String getLabelforWidget() {
                return MobileMessages.enableSpringboardLabel;
            }
            @Override
            protected EReference getEReference() {
                return MADFmfPackage.Literals.NAVIGATION_TYPE__SPRINGBOARD;
            }
            @SuppressWarnings("synthetic-access")
            @Override
            public EAttribute getEAttribute() {
                return MADFmfPackage.Literals.SPRINGBOARD_TYPE__ENABLED;
            }
        };
    
    /**
     * Maps to the springboard attribute that controls whether the springboard is shown at
     * application startup.
     */
    public static final IObjectProperty PROPERTY_SPRINGBOARD_SHOW_ON_APPLICATION_LAUNCH =
        new NavigationProperty(MobileMessages.showAppLaunch) {
            @Override
            public String getLabelforWidget() {
                return MobileMessages.showAppLaunchLabel;
            }
            @Override
            protected EReference getEReference() {
                return MADFmfPackage.Literals.NAVIGATION_TYPE__SPRINGBOARD;
            }
            @SuppressWarnings("synthetic-access")
            @Override
            public EAttribute getEAttribute() {
                return MADFmfPackage.Literals.SPRINGBOARD_TYPE__SHOW_SPRINGBOARD_AT_STARTUP;
            }
        };
    
    /**
     * Shares the showToggleButton label with the navigation bar toggle and uses
     * showToggleButtonLabel2 to tell the two apart in the widget.
     */
    public static final IObjectProperty PROPERTY_SPRINGBOARD_SHOW_TOGGLE_BUTTON =
        new NavigationProperty(MobileMessages.showToggleButton) {
            @Override
            public String getLabelforWidget() {
                return MobileMessages.showToggleButtonLabel2;
            }
            @Override
            protected EReference getEReference() {
                return MADFmfPackage.Literals.NAVIGATION_TYPE__SPRINGBOARD;
            }
            @SuppressWarnings("synthetic-access")
            @Override
            public EAttribute getEAttribute() {
                return MADFmfPackage.Literals.SPRINGBOARD_TYPE__DISPLAY_GOTO_SPRINGBOARD_CONTROL;
            }
        };
    
    /**
     * Together with ANIMATION_SLIDE_RIGHT, this is one of the instances placed in
     * ANIMATION_VALUES, so lookups by position return these exact objects.
     */
    public static final IDescribable ANIMATION_NONE;
    
    public static final IDescribable ANIMATION_SLIDE_RIGHT;

    /**
     * Unmodifiable and index-aligned with AnimationType.VALUES. A literal without a case in the
     * switch below adds nothing, which leaves the two lists with different sizes, and the asserts
     * in the animation property check that.
     */
    public static final List<? extends IDescribable> ANIMATION_VALUES;
    
    /**
     * Assigned inside the static block after ANIMATION_VALUES, so the anonymous property class
     * never sees an unfilled list.
     */
    public static final IObjectProperty PROPERTY_SPRINGBOARD_ANIMATION;
    
    static {

        // Created before the loop so that the list, the default value and the label lookup all use
        // the same two instances.
        ANIMATION_NONE = new DescribableString(MobileMessages.none);
        ANIMATION_SLIDE_RIGHT = new DescribableString(MobileMessages.slideright);
        
        // built in the order of AnimationType.VALUES so that the indexes of both lists match
        List<IDescribable> list = new ArrayList<IDescribable>(AnimationType.VALUES.size());
        for( AnimationType animation : AnimationType.VALUES ) {
            switch( animation ) {
            case NONE:
                list.add(ANIMATION_NONE);
                break;
            case SLIDERIGHT:
                list.add(ANIMATION_SLIDE_RIGHT);
                break;
            }
        }
        
        // Wrapped so that callers of getPossibleValues cannot reorder or extend the list and break
        // the index mapping.
        ANIMATION_VALUES = Collections.unmodifiableList(list);
        
        // Keeps the animation as an EMF enumeration literal on the springboard element and
        // presents it as an IDescribable. The conversions between the two go through positions in
        // ANIMATION_VALUES and AnimationType.VALUES.
        PROPERTY_SPRINGBOARD_ANIMATION = new LenientEnumerationProperty<MobileApplicationNavigation, AnimationType, IDescribable>(MobileMessages.animation) {
            
            public Class<MobileApplicationNavigation> getObjectType() {
                return MobileApplicationNavigation.class;
            }
            
            @Override
            public String getLabelforWidget() {
                return MobileMessages.animationLabel;
            }
            
            @Override
            protected Object doGetDefaultValue(IOEPEContext context,
                                               MobileApplicationNavigation object) {
                // The value offered as the default is the slide-right describable. This does not
                // depend on which literal comes first in the EMF enumeration.
                return ANIMATION_SLIDE_RIGHT;
            }
            
            @Override
            public List<? extends IDescribable> getPossibleValues(IOEPEContext context,
                                                                  IObject object) {
                return ANIMATION_VALUES;
            }
            
            @Override
            protected Class<IDescribable> getDescribableType() {
                return IDescribable.class;
            }

            @Override
            protected EObject toEObject(MobileApplicationNavigation object,
                                        boolean saving) {
                
                // Returns the springboard, because the animation attribute lives there. When
                // saving, the navigation and springboard elements are created if absent. On a
                // plain read a missing element yields null, and the model is left unchanged.
                MApplicationType application = object.getApplication();

                MNavigationType navigation = application.getNavigation();
                if( navigation == null && saving ) {
                    navigation = MADFmfFactory.eINSTANCE.createNavigationType();
                    application.setNavigation(navigation);
                }
                
                // Even with a navigation element present, a read returns null when no springboard
                // exists yet.
                if( navigation != null ) {

                    MSpringboardType springboard = navigation.getSpringboard();
                    if( springboard == null && saving ) {
                        springboard = MADFmfFactory.eINSTANCE.createSpringboardType();
                        navigation.setSpringboard(springboard);
                    }
                    
                    return springboard;

                }
                
                return null;
            
            }
            
            @Override
            protected void handleSet(IContextCommand command,
                                     MobileApplicationNavigation object,
                                     Object oldValue,
                                     Object newValue) {
                // Runs after a set. When the new value equals the default, it tries to prune the
                // now-empty elements. This requires that both the navigation and springboard
                // elements exist, since neither is null-checked before use here.
                if( DTRTUtil.equals(newValue, getDefaultValue(command.getCommandStack(), object)) ) {
                    MApplicationType application = object.getApplication();
                    
                    MNavigationType navigation = application.getNavigation();
                    
                    MSpringboardType springboard = navigation.getSpringboard();
                    assert( springboard != null );
                    
                    // The navigation element is tried only when deleteIfDefault reports true for
                    // the springboard, since a springboard that remains still belongs to the
                    // navigation element.
                    if( DTRTUtil.deleteIfDefault(springboard) ) {
                        DTRTUtil.deleteIfDefault(navigation);
                    }
                }
            }
            
            @Override
            protected EStructuralFeature getStructuralFeature() {
                // The attribute that the lenient enumeration logic reads and writes on the EObject
                // returned by toEObject.
                return MADFmfPackage.Literals.SPRINGBOARD_TYPE__ANIMATION;
            }
            
            @Override
            protected IDescribable getDescribable(IOEPEContext context,
                                                  MobileApplicationNavigation object,
                                                  AnimationType value) {
                assert( ANIMATION_VALUES.size() == AnimationType.VALUES.size() )
                    : "the hard coded enumeration list is not in sync with the EMF enumeration";
                // Maps by position. If the literal sits at index 1 of AnimationType.VALUES, the
                // result is ANIMATION_VALUES.get(1). A value absent from VALUES gives indexOf -1,
                // and then get throws IndexOutOfBoundsException.
                return ANIMATION_VALUES.get(AnimationType.VALUES.indexOf(value));
            }
            
            @Override
            protected AnimationType getEnumerationValue(IDescribable describable) {
                assert( ANIMATION_VALUES.size() == AnimationType.VALUES.size() )
                    : "the hard coded enumeration list is not in sync with the EMF enumeration";
                // This is the reverse lookup. Here, a describable not found in ANIMATION_VALUES
                // gives -1, and the bounds check turns that into null instead of an exception.
                int index = ANIMATION_VALUES.indexOf(describable);
                return ( index >= 0 && index < AnimationType.VALUES.size() ) ? AnimationType.get(index) : null;
            }
            
            @Override
            protected IDescribable getDescribable(String string) {
                // Linear scan comparing labels with String.equals, so matching is exact and
                // case-sensitive. The first match wins. A null string matches nothing and yields
                // null.
                for( IDescribable describable : ANIMATION_VALUES ) {
                    if( DTRTUtil.getLabel(describable).equals(string) ) {
                        return describable;
                    }
                }

                return null;
            }
            
            @Override
            protected AnimationType getDefaultEnumerationValue(IOEPEContext context,
                                                           MobileApplicationNavigation object) {
                // Returns the first literal of the EMF enumeration, taken from
                // AnimationType.VALUES rather than from the describable default above.
                return AnimationType.VALUES.get(0);
            }
        };
        
    };
    
    public static final IObjectProperty PROPERTY_SPRINGBOARD_WIDTH =
        new NavigationProperty(MobileMessages.width) {
            @Override
            public String getLabelforWidget() {
                return MobileMessages.widthLabel;
            }
            @Override
            protected EReference getEReference() {
                return MADFmfPackage.Literals.NAVIGATION_TYPE__SPRINGBOARD;
            }
            @SuppressWarnings("synthetic-access")
            @Override
            public EAttribute getEAttribute() {
                return MADFmfPackage.Literals.SPRINGBOARD_TYPE__WIDTH;
            }
            @Override
            protected boolean validateEcore(Object value) {
                // Width values are checked for presence only. A string is rejected when
                // DTRTUtil.isEmpty deems it empty, any other type is rejected only when null, and
                // no numeric format is checked here.
                if( value instanceof String ) {
                    return ( ! DTRTUtil.isEmpty((String) value) );
                } else {
                    return ( value != null );
                }
            }
        };
    
    /**
     * Sentinel for choosing no springboard feature. adjustValue compares it by identity, so only
     * this exact instance means none, and a separate DescribableString with the same label does
     * not.
     */
    private static final IDescribable FEATURE_NONE = new DescribableString(MobileMessages.none);
    
    public static final IObjectProperty PROPERTY_SPRINGBOARD_FEATURE =
        new BaseObjectProperty<MobileApplicationNavigation>(MobileMessages.springboardFeature) {
            
            public Class<MobileApplicationNavigation> getObjectType() {
                return MobileApplicationNavigation.class;
            }
            
            @Override
            public Class<?> getType() {
                return IDescribable.class;
            }
            
            @Override
            public String getLabelforWidget() {
                return MobileMessages.featureLabel;
            }
            
            @Override
            protected String getToolTipText() {
                return MobileMessages.springboardFeatureToolTipText;
            }
            
            @Override
            protected boolean isCacheValues() {
                // some of the possible values depend on cross object values
                // so we cant cache
                return false;
            }
            
            @Override
            public List<? extends IDescribable> getPossibleValues(IOEPEContext context,
                                                                  IObject object) {
                // Rebuilt on every call because caching is off. FEATURE_NONE is always first,
                // followed by each registered feature that passes isValidRegisteredFeatureValue.
                // Any other context or object type gets only FEATURE_NONE.
                if( context instanceof IMobileApplicationContext && object instanceof MobileApplicationNavigation ) {
                    Collection<? extends RegisteredFeatureValue> featureValues =
                        MobileApplicationUtil.getRegisteredFeatureValues((IMobileApplicationContext) context);
                    List<IDescribable> list = new LinkedList<IDescribable>();
                    list.add(FEATURE_NONE);
                    for( RegisteredFeatureValue featureValue : featureValues ) {
                        if( isValidRegisteredFeatureValue(featureValue) ) {
                            list.add(featureValue);
                        }
                    }
                    return Collections.unmodifiableList(list);
                } else {
                    return Collections.singletonList(FEATURE_NONE);
                }
            }
            
            @Override
            protected void validateValue(MultiStatus multiStatus,
                                         IOEPEContext context,
                                         IObject object,
                                         Object value) throws Exception {
                // All checks are skipped unless the springboard enable property reads
                // Boolean.TRUE, so a null or false flag accepts any feature value.
                if( Boolean.TRUE.equals(MobileApplicationNavigation.PROPERTY_SPRINGBOARD_ENABLE.getValue(
                                                context, object)) ) {
                    super.validateValue(multiStatus, context, object, value);

                    // FEATURE_NONE becomes null here, so choosing none passes as long as the base
                    // validation did.
                    value = adjustValue(value);
                    if( multiStatus.isOK() && value != null ) {
                        if( ! ( context instanceof IMobileApplicationContext ) ) {
                            multiStatus.add(DTRTUtil.createErrorStatus(MobileMessages.invalidContext));
                        } else if( ! ( value instanceof RegisteredFeatureValue ) ) {
                            multiStatus.add(DTRTUtil.createErrorStatus(
                                NLS.bind(MobileMessages.springboardFeatureValueNotFeature, 
                                         DTRTUtil.getLabel((IDescribable) value))));
                        } else {
                            RegisteredFeatureValue featureValue = (RegisteredFeatureValue) value;
                            // Both the registered feature and its mobile feature must resolve
                            // before the detailed checks, because validateRegisteredFeatureValue
                            // dereferences them.
                            if( featureValue.getRegisteredFeature() == null
                                || featureValue.getMobileFeature() == null ) {
                                multiStatus.add(DTRTUtil.createErrorStatus(
                                    NLS.bind(MobileMessages.springboardFeatureValueNotRegisteredFeature, 
                                             DTRTUtil.getLabel(featureValue))));
                            } else {
                                // The detailed result goes through DTRTUtil.addNotOKStatus, so a
                                // WARNING from mixed content can reach the multi-status as well as
                                // errors.
                                DTRTUtil.addNotOKStatus(multiStatus, validateRegisteredFeatureValue(featureValue));
                            }
                        }
                    }
                }
            }
            
            /*
             * Checks to see if this feature value can be used in navigation
             */
            private boolean isValidRegisteredFeatureValue(RegisteredFeatureValue value) {
                IStatus status = validateRegisteredFeatureValue(value);
                // WARNING counts as usable, so a feature whose contents mix supported and other
                // types is still offered. An ERROR or CANCEL status removes the feature from the
                // possible values.
                if( status.isOK() || status.getSeverity() == IStatus.WARNING ) {
                    return true;
                } else {
                    return false;
                }
            }
            
            /*
             * Validates whether the feature value can be referenced as the springboard feature
             */
            private IStatus validateRegisteredFeatureValue(RegisteredFeatureValue value) {
                
                // CANCEL_STATUS has a severity other than OK or WARNING, so
                // isValidRegisteredFeatureValue filters out null values and values that fail their
                // own validation.
                if( value == null || ! value.validate().isOK() ) {
                    return Status.CANCEL_STATUS;
                }
                
                // can't already be a part of navigation
                if( value.getRegisteredFeature().isShowOnNavigationBar() || value.getRegisteredFeature().isShowOnSpringboard() ) {
                    // A feature already shown on the navigation bar or springboard is an error and
                    // so is never offered as a choice.
                    return DTRTUtil.createErrorStatus(
                        NLS.bind(MobileMessages.springboardFeatureValueRegisteredFeatureWithNavBarOrSpringboard, 
                                 DTRTUtil.getLabel(value)));
                }
                
                // need to have atleast one content of type AMX, local HTML or Task Flow
                IMobileChild contentFolder = MobileUtil.getChildFolder(value.getMobileFeature(), MobileObjectFolder.FolderType.CONTENTS);
                // A missing contents folder and an empty one report the same no-valid-content
                // error as contents of only other types.
                if( contentFolder == null || contentFolder.getChildren().isEmpty() ) {
                    return DTRTUtil.createErrorStatus(
                        NLS.bind(MobileMessages.springboardFeatureValueNoValidContent, 
                                 DTRTUtil.getLabel(value)));
                } else {
                    // hasValidContent turns true on the first AMX, local HTML or task flow child,
                    // and onlyHasValidContent turns false on the first child of any other type.
                    boolean hasValidContent = false;
                    boolean onlyHasValidContent = true;
                    for( IMobileChild content : contentFolder.getChildren() ) {
                        if( content instanceof AMXContent
                            || content instanceof LocalHTMLContent
                            || content instanceof TaskFlowContent) {
                            hasValidContent = true;
                        } else {
                            onlyHasValidContent = false;
                        }
                        // Once both flags are settled, the outcome is a warning whatever follows,
                        // so the scan stops early. For example, [AMX, other] gives a warning,
                        // [other] gives an error, and [AMX, task flow] passes as OK.
                        if( hasValidContent && ! onlyHasValidContent ) {
                            break;
                        }
                    }
                    if( ! hasValidContent ) {
                        return DTRTUtil.createErrorStatus(
                            NLS.bind(MobileMessages.springboardFeatureValueNoValidContent, 
                                     DTRTUtil.getLabel(value)));
                    } else if( ! onlyHasValidContent ) {
                        return DTRTUtil.createStatus(IStatus.WARNING,
                            NLS.bind(MobileMessages.springboardFeatureValueHasInvalidContent, 
                                     DTRTUtil.getLabel(value)));
                    }
                }
                
                // everything is fine
                return Status.OK_STATUS;

            }
            
            @Override
            protected Object doGetValue(IOEPEContext context,
                                        MobileApplicationNavigation object) {
                // Walks navigation, springboard and feature reference. Any missing link, an empty
                // refId, or a context that is not a mobile application context falls through to
                // getDefaultValue.
                if( context instanceof IMobileApplicationContext ) {
                    
                    MApplicationType application = object.getApplication();

                    MNavigationType navigation = application.getNavigation();
                    if( navigation != null ) {

                        MSpringboardType springboard = navigation.getSpringboard();
                        if( springboard != null ) {

                            MSpringboardFeatureReferenceType featureRef = springboard.getSpringboardFeatureReference();
                            if (featureRef != null && ! DTRTUtil.isEmpty( featureRef.getRefId() ) ) {

                                RegisteredFeatureValue featureValue =
                                    MobileApplicationUtil.getRegisteredFeature(
                                        (IMobileApplicationContext) context, featureRef.getRefId());
                                
                                // An id that no registered feature matches is returned as a
                                // DescribableString labelled with the id, so the stale reference
                                // stays visible. doSetValue writes that label back unchanged.
                                return ( featureValue != null ) ? featureValue : new DescribableString(featureRef.getRefId());

                            }

                        }

                    }
                    
                }
                
                return getDefaultValue(context, object);
            
            }
            
            private Object adjustValue(Object value) {
                // Identity check on purpose: only the FEATURE_NONE instance maps to null.
                return ( value == FEATURE_NONE ) ? null : value;
            }
            
            @Override
            protected void doSetValue(IContextCommand command,
                                      MobileApplicationNavigation object,
                                      Object value) throws Exception {
                
                // With a value, it creates the navigation element, springboard and feature
                // reference as needed and writes the refId. With none, it deletes the reference
                // and prunes emptied parents.
                MApplicationType application = object.getApplication();
                
                MNavigationType navigation = application.getNavigation();
                
                value = adjustValue(value);
                if( value != null ) {
                    
                    // prime navigation and springboard nodes
                    if( navigation == null ) {
                        navigation = MADFmfFactory.eINSTANCE.createNavigationType();
                        application.setNavigation(navigation);
                    }
                    
                    MSpringboardType springboard = navigation.getSpringboard();
                    if( springboard == null ) {
                        springboard = MADFmfFactory.eINSTANCE.createSpringboardType();
                        navigation.setSpringboard(springboard);
                    }
                    
                    MSpringboardFeatureReferenceType featureRef = springboard.getSpringboardFeatureReference();
                    if( featureRef == null ) {
                        featureRef = MADFmfFactory.eINSTANCE.createSpringboardFeatureReferenceType();
                        springboard.setSpringboardFeatureReference(featureRef);
                    }
                    
                    if( value instanceof RegisteredFeatureValue ) {
                        // Stores the registered feature's own refId, so getRegisteredFeature must
                        // not return null for the value being set.
                        featureRef.setRefId(((RegisteredFeatureValue) value).getRegisteredFeature().getRefId());
                    } else if( value instanceof DescribableString ) {
                        // Lets an unresolved id read by doGetValue be written back as the same
                        // refId.
                        featureRef.setRefId(((DescribableString) value).getDescriptor().getLabel());
                    }
                
                } else {
                    
                    // if there is nothing to unset, return
                    if( navigation == null ) {
                        // Each early return leaves the model untouched when the chain is already
                        // absent, so clearing an unset feature creates nothing.
                        return;
                    }
                    
                    MSpringboardType springboard = navigation.getSpringboard();
                    if( springboard == null ) {
                        return;
                    }
                    
                    MSpringboardFeatureReferenceType featureRef = springboard.getSpringboardFeatureReference();
                    if( featureRef == null ) {
                        return;
                    }

                    // clean up ecore
                    EcoreUtil.delete(featureRef);
                    
                    // The springboard is pruned once its reference is gone. The navigation element
                    // is tried only if the springboard was actually removed.
                    if( DTRTUtil.deleteIfDefault(springboard) ) {
                        DTRTUtil.deleteIfDefault(navigation);
                    }
                    
                }
                
            }

        };

    /**
     * Despite belonging to this node, the launch page is kept on the application's configuration
     * launch screen, not under the navigation element.
     */
    public static final IObjectProperty PROPERTY_LAUNCH_PAGE =
            new HTMLPageValueProperty<MobileApplicationNavigation>(MobileApplicationNavigation.class, MobileMessages.launchPage) {

                @Override
                public String getLabelforWidget() {
                    return MobileMessages.launchPageLabel;
                }
                @Override
                protected String getToolTipText() {
                    return MobileMessages.launchPageToolTip;
                }
                
                @Override
                protected FileValue getFileValue(IOEPEContext context,
                                                 MobileApplicationNavigation object) {
                    // Reads the application through two decorator layers. When there is no
                    // configuration it returns null. Otherwise it passes the launch screen, which
                    // may itself be null, to the overload.
                    MApplicationType application = object.getDecoratedObject().getDecoratedObject();
                    if( application.getConfiguration() != null ) {
                        MLaunchScreenType launchScreen = application.getConfiguration().getLaunchScreen();
                        return getFileValue(context, object, launchScreen);
                    }
                    return null;
                }
                
                @Override
                protected void setFileValue(IContextCommand command,
                                            MobileApplicationNavigation object,
                                            FileValue fileValue) {
                    
                    MApplicationType application = object.getDecoratedObject().getDecoratedObject();
                    
                    // A null fileValue and a resource without a web path both produce a null url,
                    // and both lead to clearing.
                    String url = ( fileValue != null ) ? DTRTUtil.getWebResourcePath(fileValue.getResource()) : null;
                    if( url != null ) {
                        
                        // Creates the configuration and launch screen only when a URL is actually
                        // being stored.
                        MConfigurationType configuration = application.getConfiguration();
                        if( configuration == null ) {
                            configuration = MADFmfFactory.eINSTANCE.createConfigurationType();
                            application.setConfiguration(configuration);
                        }

                        MLaunchScreenType launchScreen = configuration.getLaunchScreen();
                        if( launchScreen == null ) {
                            launchScreen = MADFmfFactory.eINSTANCE.createLaunchScreenType();
                            configuration.setLaunchScreen(launchScreen);
                        }

                        launchScreen.setUrl( url );
                        
                    } else {
                        
                        // Clearing does nothing without a launch screen; the configuration itself is
                        // removed once the launch screen was its only content.
                        if( application.getConfiguration() == null || application.getConfiguration().getLaunchScreen() == null ) {
                            return;
                        }
                        // EcoreUtil.remove only detaches the element from its container, unlike
                        // the EcoreUtil.delete used for the feature reference, which also clears
                        // references to it.
                        EcoreUtil.remove(application.getConfiguration().getLaunchScreen());
                        if( application.getConfiguration().eContents().isEmpty() ) {
                            EcoreUtil.remove( application.getConfiguration() );
                        }
                        
                    }
                    
                }
                
            };

    /**
     * The object properties for this object
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
        Collections.unmodifiableList(Arrays.asList( new IObjectProperty[] {
            PROPERTY_NAVIGATION_BAR_ENABLE,
            PROPERTY_NAVIGATION_BAR_SHOW_TOGGLE_BUTTON,
            PROPERTY_SPRINGBOARD_ENABLE, 
            PROPERTY_SPRINGBOARD_SHOW_ON_APPLICATION_LAUNCH,
            PROPERTY_SPRINGBOARD_SHOW_TOGGLE_BUTTON,
            PROPERTY_SPRINGBOARD_ANIMATION,
            PROPERTY_SPRINGBOARD_WIDTH,
            PROPERTY_SPRINGBOARD_FEATURE,
            PROPERTY_LAUNCH_PAGE
        } ));

    /**
     * Constructor
     * 
     * @param decoratedObject
     *            the decorated object
     */
    protected MobileApplicationNavigation(MobileApplication decoratedObject) {
        super(decoratedObject);
    }
    
    @Override
    public List<? extends IObjectProperty> getObjectProperties() {
        // Every instance shares the same unmodifiable static list, in display order.
        return OBJECT_PROPERTIES;
    }
    
    @Override
    public String getId() {
        return ID;
    }
    
    @Override
    public BaseDescriptor getTypeDescriptor() {
        return TYPE_DESCRIPTOR;
    }
    
    /**
     * Base for the attribute properties stored on a child of the navigation element. Each subclass
     * names the child reference through getEReference and the attribute through getEAttribute, so
     * one implementation serves both the navigation bar and the springboard.
     */
    private static abstract class NavigationProperty extends EAttributeProperty<MobileApplicationNavigation> {

        public NavigationProperty(String label) {
            super(label);
        }
        
        @Override
        public final Class<MobileApplicationNavigation> getObjectType() {
            return MobileApplicationNavigation.class;
        }
        
        @Override
        protected EObject toEObject(MobileApplicationNavigation object,
                                    boolean saving) {
            
            MApplicationType application = object.getApplication();

            MNavigationType navigation = application.getNavigation();
            if( navigation == null && saving ) {
                navigation = MADFmfFactory.eINSTANCE.createNavigationType();
                application.setNavigation(navigation);
            }
            
            if( navigation != null ) {
                // Reflective access lets the same code work for either child. EcoreUtil.create
                // instantiates the reference's target class, so NAVIGATION_TYPE__SPRINGBOARD
                // yields a new springboard element.
                EObject eObject = (EObject) navigation.eGet(getEReference());
                if( eObject == null && saving ) {
                    eObject = EcoreUtil.create(getEReference().getEReferenceType());
                    navigation.eSet(getEReference(), eObject);
                }
                return eObject;
            }
            
            return null;
            
        }
        
        @Override
        protected void handleSet(IContextCommand command,
                                 MobileApplicationNavigation object,
                                 Object oldValue,
                                 Object newValue) {
            // Same pruning rule as the animation property. On a return to the default, the child
            // is deleted if it holds only defaults, and then the navigation element is checked
            // too.
            if( DTRTUtil.equals(newValue, getDefaultValue(command.getCommandStack(), object)) ) {
                MApplicationType application = object.getApplication();
                
                MNavigationType navigation = application.getNavigation();
                
                EObject eObject = (EObject) navigation.eGet(getEReference());
                assert( eObject != null );
                
                if( DTRTUtil.deleteIfDefault(eObject) ) {
                    DTRTUtil.deleteIfDefault(navigation);
                }
            }
        }
        
        /**
         * The reference from the navigation element to the child element that holds this
         * property's attribute.
         */
        protected abstract EReference getEReference();

    }

}
