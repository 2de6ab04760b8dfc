package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.jdt.core.IType;

/**
 * Source information for a data control based on a Java type, optionally backed by a separate bean
 * class.
 */
final class BeanSourceInfo implements IDataControlSourceInfo {

  final private IType type;
  private IType beanClassType;
  
  public BeanSourceInfo(IType type, IType beanType) {
    this(type);
    assert (beanType != null);
    this.beanClassType = beanType;
  }
  
  BeanSourceInfo(IType type) {
    super();
    assert (type != null);
    this.type = type;
  }

  public IType getType() {
    return type;
  }

 
  /**
   * Falls back to the analyzed type when no separate bean class was given, so this never returns
   * null.
   */
  public IType getBeanClassType() {
    // if a bean class type hasn't been specified, we just assume that it is the same as the type
    return beanClassType != null ? beanClassType : type;
  }

  public String getBaseDataControlId() {
    // Only the simple name is used, so types with the same simple name in different packages give
    // the same base id.
    return DTRTvCommonUtil.getSimpleName(type.getFullyQualifiedName());
  }

  /**
   * A data control is first reduced to the type adapted from its structure object; any other
   * object is compared directly.
   */
  public boolean appliesTo(Object obj) {
    if (obj instanceof IDataControl) {
      IStructureObject structureObject = ((IDataControl)obj).getStructureObject();
      obj = DTRTUtil.getAdapter(structureObject, IType.class);
    }
    
    return JDTUtil.equals(type, obj);
  }

  /**
   * Infos of the same type and bean class are equal, so a creation info matches a command of the
   * same source.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof BeanSourceInfo && appliesTo(((BeanSourceInfo)obj).type)
      && JDTUtil.equals(getBeanClassType(), ((BeanSourceInfo)obj).getBeanClassType());
  }

  @Override
  public int hashCode() {
    return type.getFullyQualifiedName().hashCode();
  }

}
