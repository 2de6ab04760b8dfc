package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;
import java.util.Iterator;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IOperationReturnDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IStructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IVariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated NOT
 */
public class MetaFactoryImpl extends EFactoryImpl implements MetaFactory {
  /**
   * Creates the default factory implementation.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated NOT
   */
  public static MetaFactory init() {
    try
    {
      MetaFactory theMetaFactory = (MetaFactory)EPackage.Registry.INSTANCE.getEFactory("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore"); 
      if (theMetaFactory != null)
      {
        return theMetaFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new MetaFactoryImpl();
  }

  /** 
   * Creates an instance of the factory.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public MetaFactoryImpl() {
    super();
  }

  public EObject create(EClass eClass) {
    switch (eClass.getClassifierID()) {
      case MetaPackage.IACCESSOR_DEFINITION: return createIAccessorDefinition();
      case MetaPackage.IACCESSOR_PARAMETER_DEFINITION: return createIAccessorParameterDefinition();
      case MetaPackage.IATTRIBUTE_DEFINITION: return createIAttributeDefinition();
      case MetaPackage.IDATA_CONTROL_DEFINITION: return createIDataControlDefinition();
      case MetaPackage.IDEFINITION: return createIDefinition();
      case MetaPackage.IDEFINITION_CONTAINER: return createIDefinitionContainer();
      case MetaPackage.INAMED_DEFINITION: return createINamedDefinition();
      case MetaPackage.IOPERATION_DEFINITION: return createIOperationDefinition();
      case MetaPackage.IOPERATION_RETURN_DEFINITION: return createIOperationReturnDefinition();
      case MetaPackage.IPARAMETER_DEFINITION: return createIParameterDefinition();
      case MetaPackage.ISTRUCTURE_DEFINITION: return createIStructureDefinition();
      case MetaPackage.IVARIABLE_DEFINITION: return createIVariableDefinition();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public Object createFromString(EDataType eDataType, String initialValue) {
    switch (eDataType.getClassifierID()) {
      case MetaPackage.ITERATOR:
        return createIteratorFromString(eDataType, initialValue);
      case MetaPackage.HASHTABLE:
        return createHashtableFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public String convertToString(EDataType eDataType, Object instanceValue) {
    switch (eDataType.getClassifierID()) {
      case MetaPackage.ITERATOR:
        return convertIteratorToString(eDataType, instanceValue);
      case MetaPackage.HASHTABLE:
        return convertHashtableToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public IAccessorDefinition createIAccessorDefinition() {
    IAccessorDefinitionImpl iAccessorDefinition = new IAccessorDefinitionImpl();
    return iAccessorDefinition;
  }

  public IAccessorParameterDefinition createIAccessorParameterDefinition() {
    IAccessorParameterDefinitionImpl iAccessorParameterDefinition = new IAccessorParameterDefinitionImpl();
    return iAccessorParameterDefinition;
  }

  public IAttributeDefinition createIAttributeDefinition() {
    IAttributeDefinitionImpl iAttributeDefinition = new IAttributeDefinitionImpl();
    return iAttributeDefinition;
  }

  public IDataControlDefinition createIDataControlDefinition() {
    IDataControlDefinitionImpl iDataControlDefinition = new IDataControlDefinitionImpl();
    return iDataControlDefinition;
  }

  public IDefinition createIDefinition() {
    IDefinitionImpl iDefinition = new IDefinitionImpl();
    return iDefinition;
  }

  public IDefinitionContainer createIDefinitionContainer() {
    IDefinitionContainerImpl iDefinitionContainer = new IDefinitionContainerImpl();
    return iDefinitionContainer;
  }

  public INamedDefinition createINamedDefinition() {
    INamedDefinitionImpl iNamedDefinition = new INamedDefinitionImpl();
    return iNamedDefinition;
  }

  public IOperationDefinition createIOperationDefinition() {
    IOperationDefinitionImpl iOperationDefinition = new IOperationDefinitionImpl();
    return iOperationDefinition;
  }

  public IOperationReturnDefinition createIOperationReturnDefinition() {
    IOperationReturnDefinitionImpl iOperationReturnDefinition = new IOperationReturnDefinitionImpl();
    return iOperationReturnDefinition;
  }

  public IParameterDefinition createIParameterDefinition() {
    IParameterDefinitionImpl iParameterDefinition = new IParameterDefinitionImpl();
    return iParameterDefinition;
  }

  public IStructureDefinition createIStructureDefinition() {
    IStructureDefinitionImpl iStructureDefinition = new IStructureDefinitionImpl();
    return iStructureDefinition;
  }

  public IVariableDefinition createIVariableDefinition() {
    IVariableDefinitionImpl iVariableDefinition = new IVariableDefinitionImpl();
    return iVariableDefinition;
  }

  public Iterator createIteratorFromString(EDataType eDataType, String initialValue) {
    return (Iterator)super.createFromString(eDataType, initialValue);
  }

  public String convertIteratorToString(EDataType eDataType, Object instanceValue) {
    return super.convertToString(eDataType, instanceValue);
  }

  public Hashtable createHashtableFromString(EDataType eDataType, String initialValue) {
    return (Hashtable)super.createFromString(eDataType, initialValue);
  }

  public String convertHashtableToString(EDataType eDataType, Object instanceValue) {
    return super.convertToString(eDataType, instanceValue);
  }

  public MetaPackage getMetaPackage() {
    return (MetaPackage)getEPackage();
  }

  @Deprecated
  public static MetaPackage getPackage() {
    return MetaPackage.eINSTANCE;
  }

} // MetaFactoryImpl
