package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferenceGroupType;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * A group keeps two lists in step, the feature map of the decorated object and the internal child
 * list, so every change must touch both at the same index.
 */
public final class MobilePreferenceGroup extends MobilePreferenceParentObject<MPreferenceGroupType> {
  /**
   * Constructor
   * 
   * @param parent the parent of the object
   * @param decoratedObject the decorated object
   */
  public MobilePreferenceGroup(IMobileObject parent, MPreferenceGroupType decoratedObject) {
    super(parent, decoratedObject);
  }

  @Override
  public List<? extends IObjectProperty> getObjectProperties() {
    // Determine whether we are under an application object, and if so determine the properties for
    // the assembly preference, otherwise determine the properties for a view controller preference
    return DTRTObjectUtil.getRootObject(this) instanceof IMobileApplication ? OBJECT_PROPERTIES_ASSEMBLY
        : OBJECT_PROPERTIES_VIEW_CONTROLLER;
  }

  @Override
  public String getId() {
    return getDecoratedObject().getId();
  }

  @Override
  public PreferenceType getType() {
    return PreferenceType.GROUP;
  }

  /**
   * Entries whose value is not an EObject, or that map to no known preference kind, are skipped,
   * so the child list can be shorter than the feature map.
   */
  @Override
  protected void initializeChildren(List<MobilePreferenceObject<?>> children) {
    for (FeatureMap.Entry entry : getDecoratedObject().getPreferenceTypeGroup()) {
      Object value = entry.getValue();
      if (value instanceof EObject) {
        MobilePreferenceObject<?> mobilePreference = MobilePreferenceObject.toMobilePreferenceObject(this,
            (EObject)value);
        if (mobilePreference != null) {
          children.add(mobilePreference);
        }
      }
    }
  }

  /**
   * Returns null on a null type, an empty id, or a type with no case below, and then neither list
   * is changed.
   */
  @Override
  public MobilePreferenceObject<?> createChild(PreferenceType type, String id) throws Exception {
    if (null == type || DTRTUtil.isEmpty(id)) {
      return null;
    }

    // Create EObject and get EStructuralFeature
    EObject eObject = null;
    EStructuralFeature structuralFeature = null;
    // GROUP has no case, so a group cannot be created directly inside another group.
    switch (type) {
    case BOOLEAN:
      eObject = MADFmfFactory.eINSTANCE.createPreferenceBooleanType();
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN;
      break;

    case LIST:
      eObject = MADFmfFactory.eINSTANCE.createPreferenceListType();
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST;
      break;

    case NUMBER:
      eObject = MADFmfFactory.eINSTANCE.createPreferenceNumberType();
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER;
      break;

    case TEXT:
      eObject = MADFmfFactory.eINSTANCE.createPreferenceTextType();
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT;
      break;

    case PAGE:
      eObject = MADFmfFactory.eINSTANCE.createPreferencePageType();
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE;
      break;
    }

    if (null != eObject) {
      assert (null != structuralFeature);
      // Ensure that the children are initialized
      getChildren();

      // create mobile object
      MobilePreferenceObject<?> child = MobilePreferenceObject.createMobilePreferenceObject(this,
          eObject, id);
      if (null != child) {
        // Add the child to the decorated object
        getDecoratedObject().getPreferenceTypeGroup().add(structuralFeature, eObject);

        // Add the child to our internal list
        getModifiableChildList().add(child);
        return child;
      }
    }
    return null;
  }

  @Override
  public boolean addChild(int index, MobilePreferenceObject<?> child) {
    // Returns false without change for a null child, a child with no type, or one with no
    // decorated object.
    if (null == child || null == child.getType() || null == child.getDecoratedObject()) {
      return false;
    }


    // Get EStructuralFeature
    EStructuralFeature structuralFeature = null;
    switch (child.getType()) {
    case BOOLEAN:
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_BOOLEAN;
      break;

    case LIST:
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_LIST;
      break;

    case NUMBER:
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_NUMBER;
      break;

    case TEXT:
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_TEXT;
      break;

    case PAGE:
      structuralFeature = MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__PREFERENCE_PAGE;
      break;
    }

    if (null != structuralFeature) {
      // Ensure that the children are initialized
      getChildren();

      // A negative index appends, while a non-negative index inserts at that place in both lists;
      // an index past the end is not checked here.
      if (index >= 0) {
        // Add the child to the decorated object
        getDecoratedObject().getPreferenceTypeGroup().add(index, structuralFeature,
            child.getDecoratedObject());

        // Add the child to our internal list in the specified location
        getModifiableChildList().add(index, child);
      } else {
        // Add the child to the decorated object
        getDecoratedObject().getPreferenceTypeGroup()
            .add(structuralFeature, child.getDecoratedObject());

        // Add the child to our internal list
        getModifiableChildList().add(child);
      }            
      return true;
    }
    return false;
  }
  
  /**
   * Moves the entry at oldIndex to newIndex in both lists. It succeeds only when the same object
   * lands at the same place in each, for example moving 2 to 0 must bring the same preference to
   * the front of both.
   */
  @Override
  public boolean moveChild(int oldIndex, int newIndex) {
    // Move the child in the decorated object 
    FeatureMap.Entry entry = ECollections.move(getDecoratedObject().getPreferenceTypeGroup(), newIndex, oldIndex);

    // Move the child in the object wrapper
    MobilePreferenceObject<?> child = ECollections.move(getModifiableChildList(), newIndex, oldIndex);
    
    // If move succeeds return true
    if (child != null && child.getDecoratedObject() == entry.getValue()) {
      return true;
    }
    
    return false;
  }

  /**
   * The Id property
   */
  public static final IObjectProperty PROPERTY_ID = new PreferenceIdProperty<MobilePreferenceGroup>() {

    public Class<MobilePreferenceGroup> getObjectType() {
      return MobilePreferenceGroup.class;
    }

    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__ID;
    }
  };

  /**
   * The label property
   */
  public static final IObjectProperty PROPERTY_LABEL_ASSEMBLY = new AssemblyPreferenceLabelProperty<MobilePreferenceGroup>() {

    public Class<MobilePreferenceGroup> getObjectType() {
      return MobilePreferenceGroup.class;
    }

    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__LABEL;
    }
  };

  /**
   * The label property
   */
  public static final IObjectProperty PROPERTY_LABEL_VIEW_CONTROLLER = new ViewControllerPreferenceLabelProperty<MobilePreferenceGroup>() {

    public Class<MobilePreferenceGroup> getObjectType() {
      return MobilePreferenceGroup.class;
    }

    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_GROUP_TYPE__LABEL;
    }
  };

  /**
   * The object properties for the assembly group preference
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_ASSEMBLY = Collections
      .unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_LABEL_ASSEMBLY));

  /**
   * The object properties for the view controller group preference
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_VIEW_CONTROLLER = Collections
      .unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_LABEL_VIEW_CONTROLLER));
}
