/*
 * Decorates a preference page element, whose only children are preference groups. The static
 * properties bind the id and label EAttributes, and the label property used depends on whether the
 * root object is a mobile application (an Assembly project) or not (a View Controller project).
 * createChild, addChild and moveChild each change the EMF group list and the decorated child list
 * in step, so that the same index refers to matching entries in both. The first two call
 * getChildren before changing anything, so the cached child list is built before it is modified.
 */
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
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MPreferencePageType;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.ecore.EAttribute;

public final class MobilePreferencePage
  extends MobilePreferenceParentObject<MPreferencePageType> {

  /**
   * The same id property appears in both property lists; only the label property differs.
   */
  public static final IObjectProperty PROPERTY_ID = new PreferenceIdProperty<MobilePreferencePage>() {

    public final Class<MobilePreferencePage> getObjectType() {
      return MobilePreferencePage.class;
    }

    public final EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_PAGE_TYPE__ID;
    }
  };

  public static final IObjectProperty PROPERTY_LABEL_ASSEMBLY = new AssemblyPreferenceLabelProperty<MobilePreferencePage>() {

    public final Class<MobilePreferencePage> getObjectType() {
      return MobilePreferencePage.class;
    }

    public final EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_PAGE_TYPE__LABEL;
    }
  };
    
  public static final IObjectProperty PROPERTY_LABEL_VIEW_CONTROLLER = new ViewControllerPreferenceLabelProperty<MobilePreferencePage>() {

    public final Class<MobilePreferencePage> getObjectType() {
      return MobilePreferencePage.class;
    }

    public final EAttribute getEAttribute() {
      return MADFmfPackage.Literals.PREFERENCE_PAGE_TYPE__LABEL;
    }
  };
    
  /**
   * These static lists are what MobilePreferenceObject.isObjectProperty checks, alongside the
   * lists of the other preference kinds.
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_ASSEMBLY =
    Collections.unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_LABEL_ASSEMBLY));

  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES_VIEW_CONTROLLER =
    Collections.unmodifiableList(Arrays.asList(PROPERTY_ID, PROPERTY_LABEL_VIEW_CONTROLLER));

  // CLASS IMPL:

  public MobilePreferencePage(IMobileObject parent, MPreferencePageType decoratedObject) {

    super(parent, decoratedObject);
    return;
  }

  public List<? extends IObjectProperty> getObjectProperties() {

    // A mobile application root means an Assembly project; otherwise a View Controller project.

    return DTRTObjectUtil.getRootObject(this) instanceof IMobileApplication
      ? OBJECT_PROPERTIES_ASSEMBLY
      : OBJECT_PROPERTIES_VIEW_CONTROLLER;
  }
    
  public String getId() {
    return getDecoratedObject().getId();
  }

  public final PreferenceType getType() {
    return PreferenceType.PAGE;
  }

  /**
   * Wraps each EMF group in model order and skips any element that toMobilePreferenceObject cannot
   * map, so the child list follows the model's group order.
   */
  protected void initializeChildren(List<MobilePreferenceObject<?>> childList) {
      
    for (MPreferenceGroupType child : getDecoratedObject().getPreferenceGroup()) {

      MobilePreferenceObject<?> mobilePreferenceObject = toMobilePreferenceObject(this, child);

      if (mobilePreferenceObject != null) {
        childList.add(mobilePreferenceObject);
      }
    }
    return;
  }


  /**
   * Only a GROUP with a non-empty id is created; any other request returns null and changes
   * nothing.
   */
  public MobilePreferenceObject<?> createChild(PreferenceType type, String id)
    throws Exception {
      
    MobilePreferenceObject<?> mobilePreferenceObject = null;
        
    if (type == PreferenceType.GROUP && !DTRTUtil.isEmpty(id)) {
            
      // Make sure the child list is initialized:
      getChildren();
            
      MPreferenceGroupType preferenceObject = MADFmfFactory.eINSTANCE.createPreferenceGroupType();      
          
      // The new group gets its id here, but it is added to the model and to the child list only if
      // wrapping succeeded.
      mobilePreferenceObject = MobilePreferenceObject.createMobilePreferenceObject(this, preferenceObject, id);
         
      if (mobilePreferenceObject != null) {
                
        // Create a new entry in the "children" model object...
        getDecoratedObject().getPreferenceGroup().add(preferenceObject);
        // ... and reflect that change in the View Model for this object:
        getModifiableChildList().add(mobilePreferenceObject);
      } 
    }
    return mobilePreferenceObject;
  }

  /**
   * Accepts only a non-null GROUP child whose decorated object is an MPreferenceGroupType and
   * returns false for anything else. A non-negative index inserts at that position in both lists,
   * and a negative index appends to both.
   */
  public boolean addChild(int index, MobilePreferenceObject<?> child) {

    if (child != null
      && child.getType() == PreferenceType.GROUP  
      && child.getDecoratedObject() instanceof MPreferenceGroupType) {
        
      // Make sure the child list is initialized:
      getChildren();
        
      if (index >= 0) {
            
        // Place the new child at the specified index:
        getDecoratedObject().getPreferenceGroup().add(index, (MPreferenceGroupType)child.getDecoratedObject());
        getModifiableChildList().add(index, child);
      } 
      else {

        // The caller wants the new child to be placed at the end:
        getDecoratedObject().getPreferenceGroup().add((MPreferenceGroupType)child.getDecoratedObject());
        getModifiableChildList().add(child);
      }
      return true;
    } 
    return false;
  }

  public boolean moveChild(int oldIndex, int newIndex) {

    // ECollections.move takes the target index before the source index and returns the moved
    // element, so moveChild(0, 2) moves the first group to the third position in both lists.
    Object movedModelObject = ECollections.<MPreferenceGroupType>move(getDecoratedObject().getPreferenceGroup(), newIndex, oldIndex);

    MobilePreferenceObject<?> movedChild = ECollections.move(getModifiableChildList(), newIndex, oldIndex);

    // Returns true only when the moved decorator wraps the moved EMF element, which holds while
    // the two lists are aligned.
    return (movedChild != null && movedChild.getDecoratedObject() == movedModelObject)
      ? true
      : false;
  }
}
