/*
 * Wraps an EMF boolean preference model object and exposes three editable properties: id, label
 * and default value. Which property set applies depends on where the object sits: under an
 * application root it gets the assembly list, otherwise the view-controller list. Each property is
 * a static anonymous subclass that binds this class to one attribute of the boolean preference
 * type. The two lists are declared after those properties on purpose, because Java initializes
 * static fields in source order and an earlier list would capture nulls.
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
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceBooleanType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.LenientBooleanProperty;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public final class MobilePreferenceBoolean extends MobilePreferenceObject<MPreferenceBooleanType> {
  /**
   * Constructor
   * 
   * @param parent the parent of the object
   * @param decoratedObject the decorated object
   */
  public MobilePreferenceBoolean(IMobileObject parent, MPreferenceBooleanType decoratedObject) {
    super(parent, decoratedObject);
  }

  /**
   * The root is looked up on every call, so the result follows the object's current place in the
   * tree. The two lists share the id and default properties and differ only in which label
   * property they hold.
   */
  @Override
  public List<? extends IObjectProperty> getObjectProperties() {
    // Determine whether we are under an application object, and if so determine the properties for
    // the assembly preference, otherwise determine the properties for a view controller preference
    return DTRTObjectUtil.getRootObject(this) instanceof IMobileApplication ? OBJECT_PROPERTIES_ASSEMBLY
        : OBJECT_PROPERTIES_VIEW_CONTROLLER;
  }

  @Override
  public String getId() {
    // Read straight from the model each time rather than cached, so edits to the EMF object show
    // up at once.
    return getDecoratedObject().getId();
  }

  @Override
  public PreferenceType getType() {
    // MobilePreferenceGroup.addChild switches on this value to pick the PREFERENCE_BOOLEAN feature
    // when inserting this object into a group.
    return PreferenceType.BOOLEAN;
  }

  /**
   * The Id property
   */
  public static final IObjectProperty PROPERTY_ID = new PreferenceIdProperty<MobilePreferenceBoolean>() {

    public Class<MobilePreferenceBoolean> getObjectType() {
      return MobilePreferenceBoolean.class;
    }

    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_BOOLEAN_TYPE__ID;
    }
  };

  /**
   * The label property
   */
  public static final IObjectProperty PROPERTY_LABEL_ASSEMBLY = new AssemblyPreferenceLabelProperty<MobilePreferenceBoolean>() {

    public Class<MobilePreferenceBoolean> getObjectType() {
      return MobilePreferenceBoolean.class;
    }

    // This assembly variant and the view-controller variant below edit the same LABEL attribute;
    // only the behavior inherited from their base classes differs.
    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_BOOLEAN_TYPE__LABEL;
    }
  };

  /**
   * The label property
   */
  public static final IObjectProperty PROPERTY_LABEL_VIEW_CONTROLLER = new ViewControllerPreferenceLabelProperty<MobilePreferenceBoolean>() {

    public Class<MobilePreferenceBoolean> getObjectType() {
      return MobilePreferenceBoolean.class;
    }

    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_BOOLEAN_TYPE__LABEL;
    }
  };

  /**
   * The default value property
   */
  public static final IObjectProperty PROPERTY_DEFAULT = new LenientBooleanProperty<MobilePreferenceBoolean>(
      Messages.defaultName) {

    // The property is registered under the defaultName message, while widgets show defaultLabel
    // and the tool tip shows defaultValueDescription.
    public Class<MobilePreferenceBoolean> getObjectType() {
      return MobilePreferenceBoolean.class;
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
    protected EStructuralFeature getStructuralFeature() {
      // The value is read from and written to this attribute on the EObject that toEObject
      // returns.
      return MADFmfPackage.Literals.PREFERENCE_BOOLEAN_TYPE__DEFAULT;
    }

    @Override
    protected EObject toEObject(MobilePreferenceBoolean object, boolean saving) {
      // The saving flag is ignored, so reads and saves both act on the same decorated model
      // object.
      return object.getDecoratedObject();
    }

    // Only the archived-feature check decides the result; the context argument is not used.
    @Override
    public boolean isReadOnly(IOEPEContext context, IObject object) {
      // The default property is read-only when the object is archived
      return MobileFeature.isArchivedFeatureObject(object);
    }
  };

  /**
   * The object properties for the assembly boolean preference
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_ASSEMBLY = Collections
      .unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_LABEL_ASSEMBLY, PROPERTY_DEFAULT));

  /**
   * The object properties for the view controller boolean preference
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_VIEW_CONTROLLER = Collections
      .unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_LABEL_VIEW_CONTROLLER, PROPERTY_DEFAULT));
}
