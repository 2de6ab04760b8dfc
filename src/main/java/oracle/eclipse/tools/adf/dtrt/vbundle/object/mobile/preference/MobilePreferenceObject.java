/*
 * Wraps the EMF preference elements of a mobile application (boolean, list, number, text, group,
 * page and value) in decorator objects that hold a parent link and a cached label. The static
 * factories dispatch on the concrete EMF type. createMobilePreferenceObject stamps an id on the
 * element and then delegates to toMobilePreferenceObject, which picks the matching subclass, and
 * getMobilePreferences applies that mapping to a whole collection. PreferenceType records which
 * kinds may be created under, or nested in, which parent. The nested id and label property classes
 * are specialised per EAttribute by each subclass, and a label read stores the label text that
 * getToolTipText later shows.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IMAFRuntimeSupport;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceNumberType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceTextType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceValueType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectTranslatableProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.TranslatableValue;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Version;

/**
 * Base class for Mobile Preference Objects (for Assembly and View Controller projects).
 */
public abstract class MobilePreferenceObject<T extends EObject>
  extends BaseObjectDecorator<T>

  implements IMobileChild {

  /**
   * The ID property of a preference element.
   * <p>
   *   Internal use only.
   */
  protected static abstract class PreferenceIdProperty<O extends MobilePreferenceObject<?>>
    extends EAttributeProperty<O> {

    /**
     * Constructor.
     * <p>
     *   Creates JavaBean property corresponding to the 'id' EAttribute of the preference element supported by the
     *   subtype O.
     */
    public PreferenceIdProperty() {
      super(Messages.id);
    }

    public final String getLabelforWidget() {
      return Messages.idLabel;
    }

    public final boolean isReadOnly(IOEPEContext context, IObject object) {
      // The id becomes read-only when the object belongs to an archived feature, as decided by
      // MobileFeature.isArchivedFeatureObject.
      return MobileFeature.isArchivedFeatureObject(object);
    }

    protected final EObject toEObject(O object, boolean saving) {
      // Reads and writes of the id go straight to the decorated EMF element, whatever the saving
      // flag says.
      return object.getDecoratedObject();
    }

    protected final void validateValue(
      MultiStatus multiStatus, IOEPEContext context, IObject object, Object value)
      throws Exception {
        
      // Base validation runs first, and the checks below run only if it left multiStatus OK, so a
      // basic failure is not followed by uniqueness or EL errors.
      super.validateValue(multiStatus, context, object, value);

      // The extra checks need both a String value and a mobile context; in any other case only the
      // base validation applies.
      if (multiStatus.isOK() && value instanceof String && context instanceof IMobileObjectContext) {

        // Check that the id is unique:

        if (null != object) {
          // Uniqueness is checked only when an object is given, and only a non-OK result is added
          // to multiStatus.
          DTRTUtil.addNotOKStatus(
            multiStatus, MobileUtil.validateIdUniqueness((IMobileObjectContext)context, (String)value, object));
        }

        // Check EL usage in the id:

        // Assume version 2.1.1 if the assembly project has no MAF runtime support:
        IMAFRuntimeSupport mafRuntimeSupport =
          DTRTUtil.getMAFRuntimeSupport(((IMobileObjectContext)context).getAssemblyProject());

        final Version runtimeSupportVersion = (mafRuntimeSupport != null)
          ? mafRuntimeSupport.getVersion()
          : new Version(2, 1, 1);

        // The EL check runs even when the uniqueness check failed, so both problems can be
        // reported together.
        DTRTUtil.addNotOKStatus(
          multiStatus, MobileUtil.validatePreferenceIdForEL(runtimeSupportVersion, (String)value));
      }
      return;
    }

    public boolean isRequired(IOEPEContext context, IObject object) {
      // Every preference id is mandatory, for all seven preference types.
      return true;
    }
  }

  /**
   * The translatable Label property of a preference element.
   * <p>
   *   Internal use only.
   */
  private static abstract class PreferenceLabelProperty<O extends MobilePreferenceObject<?>>
    extends MobileObjectTranslatableProperty<O> {
            
    public PreferenceLabelProperty() {
      super(Messages.label);
    }

    public final String getLabelforWidget() {
      return Messages.labelLabel;
    }

    protected final EObject toEObject(O object, boolean saving) {
      return object.getDecoratedObject();
    }
        
    protected void handleGet(IOEPEContext context, O object, Object value, boolean fromCache) {
      // Caches the translatable value's property string as the object's label, so the cast assumes
      // the read value is a TranslatableValue; getToolTipText shows this cached label.
      object.setPreferenceLabel(((TranslatableValue) value).getProperty());
    }

    public final boolean isRequired(IOEPEContext context, IObject object) {
      return true;
    }
  }
    
  /**
   * Each constant builds its own descriptor with a label, no tooltip and an icon; GROUP and PAGE
   * have their own icons, and the other five share PREFERENCE.
   */
  public static enum PreferenceType implements ITypedDescribable {

    BOOLEAN(Messages.booleanType, null, DTRTBundleIcon.PREFERENCE),
    LIST(Messages.listType, null, DTRTBundleIcon.PREFERENCE),
    NUMBER(Messages.numberType, null, DTRTBundleIcon.PREFERENCE),
    TEXT(Messages.textType, null, DTRTBundleIcon.PREFERENCE),
    GROUP(Messages.groupType, null, DTRTBundleIcon.PREFERENCE_GROUP),
    PAGE(Messages.pageType, null, DTRTBundleIcon.PREFERENCE_PAGE),
    VALUE(Messages.valueType, null, DTRTBundleIcon.PREFERENCE);

    /**
     * Gives the kinds that may be created under a parent: LIST yields VALUE, PAGE yields GROUP,
     * and GROUP yields the four leaf kinds plus PAGE; any other parent, including null, yields an
     * empty list.
     */
    public static List<? extends PreferenceType> getCreatableTypes(PreferenceType parent) {

      if (parent != null) {

        switch (parent) {

          case LIST:
            return Collections.singletonList(VALUE);

          case PAGE:
            return Collections.singletonList(GROUP);

          case GROUP:
            return Collections.unmodifiableList(Arrays.asList(BOOLEAN, LIST, NUMBER, TEXT, PAGE));
        }
      }
      return Collections.emptyList();
    }

    private PreferenceType(String label, String toolTipText, ImageManager.IImageData imageData) {
      descriptor = new BasicDescriptor(label, toolTipText, imageData);
      return;
    }

    /** Label to be used for presenting this kind of preference-related object to the user: */
    public BaseDescriptor getDescriptor() {
      return descriptor;
    }

    public IDescriptor getTypeDescriptor() {
      return TYPE_DESCRIPTOR;
    }

    public boolean isDotAllowedOnId() {

      // No preference type allows a dot in its id.
      return false;
    }

    /**
     * Gives the parent kinds a type may sit under: a group may be top level (null) or inside a
     * page, a page only inside a group, a value only inside a list, and boolean, list, number and
     * text only inside a group; unlike getCreatableTypes(null), a null parent is accepted here for
     * GROUP.
     */
    public boolean isValidParentType(PreferenceType type) {

      switch(this) {
      case GROUP:
        return (type == null || type == PAGE);
      case PAGE:
        return (type == GROUP);
      case VALUE:
        return (type == LIST);
      default:
        return (type == GROUP);
      }
    }

    /**
     * Returns a short code for each constant; the exception after the switch is reached only for a
     * constant that has no case.
     */
    public String getAbbreviation() {

      // Internal use only.

      switch (this) {

        case BOOLEAN:
          return "Bool";

        case LIST:
          return "Lst";

        case NUMBER:
          return "Num";

        case TEXT:
          return "Txt";

        case GROUP:
          return "Grp";

        case PAGE:
          return "Page";

        case VALUE:
          return "Val";
      }
      throw new IllegalStateException("Unknown type: " + this);
    }

    /**
     * All constants share this single descriptor for the notion of a preference type.
     */
    static final BaseDescriptor TYPE_DESCRIPTOR = new StringDescriptor(Messages.preferenceType);

    private BaseDescriptor descriptor;
  }

  /**
   * Returns null unless the parent is not disposed, the element is non-null and the id is
   * non-empty, and it also returns null for an unrecognised element type. The id is set on the EMF
   * element before it is wrapped, but the element is not added to any container here;
   * MobilePreferencePage.createChild does that itself afterwards.
   */
  public static MobilePreferenceObject<?> createMobilePreferenceObject(
    IMobileObject parent, EObject preferenceObject, String id)
    throws Exception {
      
    if (DTRTObjectUtil.isNotDisposed(parent) && preferenceObject != null && !DTRTUtil.isEmpty(id)) {

      if (preferenceObject instanceof MPreferenceBooleanType) {

        ((MPreferenceBooleanType)preferenceObject).setId(id);
        return toMobilePreferenceObject(parent, preferenceObject);
      }
      if (preferenceObject instanceof MPreferenceGroupType) {

        ((MPreferenceGroupType)preferenceObject).setId(id);
        return toMobilePreferenceObject(parent, preferenceObject);
      }
      if (preferenceObject instanceof MPreferenceListType) {

        ((MPreferenceListType)preferenceObject).setId(id);
        return toMobilePreferenceObject(parent, preferenceObject);
      }
      if (preferenceObject instanceof MPreferenceNumberType) {

        ((MPreferenceNumberType)preferenceObject).setId(id);
        return toMobilePreferenceObject(parent, preferenceObject);
      }
      if (preferenceObject instanceof MPreferencePageType) {

        ((MPreferencePageType)preferenceObject).setId(id);
        return toMobilePreferenceObject(parent, preferenceObject);
      }
      if (preferenceObject instanceof MPreferenceTextType) {

        ((MPreferenceTextType)preferenceObject).setId(id);
        return toMobilePreferenceObject(parent, preferenceObject);
      }
      if (preferenceObject instanceof MPreferenceValueType) {

        ((MPreferenceValueType)preferenceObject).setId(id);
        return toMobilePreferenceObject(parent, preferenceObject);
      }
    } 
    return null;
  }

  public static List<? extends MobilePreferenceObject<?>> getMobilePreferences(
    IMobileObject parent, Collection<? extends EObject> preferenceObjects) {
      
    // A disposed parent, or a null or empty collection, gives an empty list.
    if (DTRTObjectUtil.isNotDisposed(parent) && preferenceObjects != null && !preferenceObjects.isEmpty()) {

      List<MobilePreferenceObject<?>> list = new ArrayList<MobilePreferenceObject<?>>(preferenceObjects.size());

      for (EObject preferenceObject : preferenceObjects) {

        // Elements that toMobilePreferenceObject does not recognise yield null and are left out of
        // the list.
        MobilePreferenceObject<?> mobilePreferenceObject = toMobilePreferenceObject(parent, preferenceObject);

        if (mobilePreferenceObject != null) {
                    
          list.add(mobilePreferenceObject);
        }
      }
      return DTRTUtil.toUnmodifiablePrunedList(list);
    } 
    return Collections.emptyList();
  }

  /**
   * Maps each EMF preference type to its decorator, trying the types in the order of the chain; a
   * null or unrecognised element gives null.
   */
  static MobilePreferenceObject<?> toMobilePreferenceObject(IMobileObject parent, EObject preferenceObject) {
      
    if (preferenceObject != null) {

      return (preferenceObject instanceof MPreferenceGroupType)
        ? new MobilePreferenceGroup(parent, (MPreferenceGroupType)preferenceObject)

        : (preferenceObject instanceof MPreferenceTextType)
          ? new MobilePreferenceText(parent, (MPreferenceTextType)preferenceObject)

          : (preferenceObject instanceof MPreferenceNumberType)
            ? new MobilePreferenceNumber(parent, (MPreferenceNumberType)preferenceObject)

            : (preferenceObject instanceof MPreferenceBooleanType)
              ? new MobilePreferenceBoolean(parent, (MPreferenceBooleanType)preferenceObject)

              : (preferenceObject instanceof MPreferencePageType)
                ? new MobilePreferencePage(parent, (MPreferencePageType)preferenceObject)

                : (preferenceObject instanceof MPreferenceListType)
                  ? new MobilePreferenceList(parent, (MPreferenceListType)preferenceObject)
                  : (preferenceObject instanceof MPreferenceValueType)
                    ? new MobilePreferenceValue(parent, (MPreferenceValueType)preferenceObject)

                    : null;
    }
    return null;
  }

  /**
   * Returns a flag indicating whether or not a given Java Bean property is available from a
   * MobilePreferenceObject-derived object
   * <p>
   *   Use to exclude those properties that apply to other Mobile elements
   */
  public static boolean isObjectProperty(IDescribable property) {
      
    // Checks the assembly property lists of all seven kinds first, then the view-controller lists,
    // and returns true on the first hit. For example,
    // MobilePreferencePage.PROPERTY_LABEL_VIEW_CONTROLLER is not in the page's assembly list, so
    // it is found in the second pass.
    boolean match = false;

    // look thru Assembly Project properties:
    match =
      (MobilePreferenceBoolean.OBJECT_PROPERTIES_ASSEMBLY.contains(property)
      || MobilePreferenceGroup.OBJECT_PROPERTIES_ASSEMBLY.contains(property)
      || MobilePreferenceList.OBJECT_PROPERTIES_ASSEMBLY.contains(property)
      || MobilePreferenceNumber.OBJECT_PROPERTIES_ASSEMBLY.contains(property)
      || MobilePreferencePage.OBJECT_PROPERTIES_ASSEMBLY.contains(property)      
      || MobilePreferenceText.OBJECT_PROPERTIES_ASSEMBLY.contains(property)
      || MobilePreferenceValue.OBJECT_PROPERTIES_ASSEMBLY.contains(property)
      );

    if (match) {
      return true;
    }

    // look thru View Controller properties:
    match =
      (MobilePreferenceBoolean.OBJECT_PROPERTIES_VIEW_CONTROLLER.contains(property)
      || MobilePreferenceGroup.OBJECT_PROPERTIES_VIEW_CONTROLLER.contains(property)
      || MobilePreferenceList.OBJECT_PROPERTIES_VIEW_CONTROLLER.contains(property)
      || MobilePreferenceNumber.OBJECT_PROPERTIES_VIEW_CONTROLLER.contains(property)
      || MobilePreferencePage.OBJECT_PROPERTIES_VIEW_CONTROLLER.contains(property)      
      || MobilePreferenceText.OBJECT_PROPERTIES_VIEW_CONTROLLER.contains(property)
      || MobilePreferenceValue.OBJECT_PROPERTIES_VIEW_CONTROLLER.contains(property)
      );
        
    return match;
  }


  /**
   * Use to get the Label for a preference element contained in an ADF MAF Assembly Project
   * <p>
   *   Internal use only.
   */
  protected static abstract class AssemblyPreferenceLabelProperty<O extends MobilePreferenceObject<?>>
    extends PreferenceLabelProperty<O> {
    
    @Override
    protected final ProjectType getProjectType() {
      // This subclass and the view-controller one differ only in the project type they report;
      // each preference subclass uses one of them per project kind.
      return ProjectType.ASSEMBLY;
    }                
  }
    
  /**
   * Use to get the Label for a preference element contained in an ADF MAF View Controller Project
   * <p>
   *   Internal use only.
   */
  protected static abstract class ViewControllerPreferenceLabelProperty<O extends MobilePreferenceObject<?>>
    extends PreferenceLabelProperty<O> {
    
    @Override
    protected final ProjectType getProjectType() {
      return ProjectType.VIEW_CONTROLLER;
    }                
  }

    
  // CLASS IMPL:
    
  /**
   * Constructor.
   *
   * @param parent Non-null parent of this object.
   */
  protected MobilePreferenceObject(IMobileObject parent, T decoratedObject) {

    super(decoratedObject);
    // The assert only fires when assertions are enabled; otherwise a null parent is stored as is.
    assert parent != null;      
    this.parent = parent;
  }

  public final IMobileObject getParent() {
    return parent;
  }

  public final boolean mayHaveRepeatedDescendants() {
    // Preference objects never report repeated descendants.
    return false;
  }

  protected final boolean keepOrderInSiblings() {
    return true;
  }

  public final IStructuredTypeChild.StructuredTypeChildKind getKind() {
    return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
  }

  /**
   * Returns the preference type of this object.
   *
   * @return Non-null preference type.
   */
  public abstract PreferenceType getType();

  /**
   * Returns the same "type" identify as {@code getType().getDescriptor()}.
   */
  public final BaseDescriptor getTypeDescriptor() {
    // Relies on getType returning non-null, as its contract states.
    return getType().getDescriptor();
  }

  public List<? extends IMobileChild> getChildren() {

    // Preference objects have no children by default; subclasses that hold children override this.
    return Collections.emptyList();
  }

  protected final void setPreferenceLabel(String preferenceLabel) {
    this.preferenceLabel = preferenceLabel;
    return;
  }

  protected final String getPreferenceLabel() {
    return preferenceLabel;
  }

  /**
   * Builds the tooltip from the label and the type label joined by a newline. For example, a page
   * labelled "Sync" gives "Sync", a newline, then the page type label. An unset or empty label,
   * such as before any label read has gone through handleGet, gives only the type label.
   */
  protected String getToolTipText() {

    String label = getPreferenceLabel();
    String typeStr = DTRTUtil.getLabel(getType());

    return DTRTUtil.isEmpty(label)
      ? typeStr
      : label + '\n' + typeStr;
  }

  protected void doDispose() {
    // The parent link is dropped before the base class disposes, so getParent returns null after
    // disposal.
    parent = null;
    super.doDispose();
    return;
  }

  private IMobileObject parent;
  /**
   * Filled only by the label property's handleGet, and null until then.
   */
  private String preferenceLabel;
}
