/*
 * Presents a mobile application or feature as a fixed device access node beneath it, by decorating
 * that root object. The node is a leaf with no properties, and its parent is always the decorated
 * root.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

/**
 * Implements the device access object.
 */
public final class MobileObjectDeviceAccess extends BaseObjectDecorator<MobileRootObject<?>> implements IMobileChild {
  /**
   * Returned by getId for every instance, so the id is the same whichever application or feature
   * is decorated.
   */
  public static final String ID = "MobileObjectDeviceAccess";
  
  private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(MobileMessages.deviceAccess, null, DTRTBundleIcon.DEVICE_ACCESS);
  
  /**
   * Collections.emptyList is immutable, so callers cannot add properties through this shared list.
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = java.util.Collections.emptyList();

  public static final List<? extends IObjectProperty> DEVICE_CAPABILITY_PROPERTIES = java.util.Collections.emptyList();

  public MobileObjectDeviceAccess(final MobileApplication parent) {
    super(parent);
  }
  
  public MobileObjectDeviceAccess(final MobileFeature parent) {
    super(parent);
  }
  
  @Override
  public List<? extends IObjectProperty> getObjectProperties() {
    return OBJECT_PROPERTIES;
  }
  
  /**
   * The decorated object doubles as the parent, which links this node back to the application or
   * feature passed to the constructor.
   */
  @Override
  public MobileRootObject<?> getParent() {
    return getDecoratedObject();
  }

  @Override
  public BaseDescriptor getTypeDescriptor() {
    return TYPE_DESCRIPTOR;
  }
  
  public boolean mayHaveRepeatedDescendants() {
    return false;
  }

  public IStructuredTypeChild.StructuredTypeChildKind getKind() {
    return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
  }
  
  @Override
  public String getId() {
    return ID;
  }

  protected String doGetLabel() {
    return MobileMessages.deviceAccess;
  }
  
  protected boolean keepOrderInSiblings() {
    return true;
  }
  
  /**
   * Always empty, so the node never has descendants, which matches mayHaveRepeatedDescendants
   * returning false.
   */
  @Override
  public List<? extends IMobileChild> getChildren() {
    return Collections.emptyList();
  }
}
