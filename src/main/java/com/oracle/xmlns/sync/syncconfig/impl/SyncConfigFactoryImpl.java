/*
 * Creates the sync-configuration model objects and converts the model's four enum types to and
 * from text, through EMF's reflective factory calls. init first asks the global package registry
 * for a factory already registered for the model's namespace, and only builds a new one when none
 * is found or the lookup fails. create turns a requested class into a fresh implementation object
 * by switching on its classifier ID, and createFromString and convertToString route each enum data
 * type in the same way. Every enum type has a primitive form and an Object form, and the Object
 * form delegates to the primitive one. All three dispatchers throw IllegalArgumentException for an
 * ID they do not handle.
 */
package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.EVICTIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.EXPIRATIONPOLICY;
import com.oracle.xmlns.sync.syncconfig.FETCHPOLICY;
import com.oracle.xmlns.sync.syncconfig.MDefaultPolicyType;
import com.oracle.xmlns.sync.syncconfig.MDocumentRoot;
import com.oracle.xmlns.sync.syncconfig.MPoliciesType;
import com.oracle.xmlns.sync.syncconfig.MPolicyType;
import com.oracle.xmlns.sync.syncconfig.MServerGroupType;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigFactory;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;
import com.oracle.xmlns.sync.syncconfig.UPDATEPOLICY;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SyncConfigFactoryImpl extends EFactoryImpl implements MSyncConfigFactory {
  /**
   * Creates the default factory implementation.
   */
  public static MSyncConfigFactory init() {
    // Any failure of the lookup or of the cast to MSyncConfigFactory lands in the catch below, so
    // init still returns a usable factory.
    try
    {
      MSyncConfigFactory theSyncConfigFactory = (MSyncConfigFactory)EPackage.Registry.INSTANCE.getEFactory("http://xmlns.oracle.com/sync/config");
      // A null result means no factory is registered under this key yet, so control falls through
      // to the fallback.
      if (theSyncConfigFactory != null)
      {
        return theSyncConfigFactory;
      }
    }
    catch (Exception exception)
    {
      // The exception is only logged, not rethrown, and execution continues to the fallback.
      EcorePlugin.INSTANCE.log(exception);
    }
    // The new instance is not registered here, so each such call that reaches this line returns a
    // separate factory.
    return new SyncConfigFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   */
  public SyncConfigFactoryImpl() {
    super();
  }

  // Classifier IDs: 0-5 are the classes, 6-13 the enum data types and their object wrappers.
  @Override
  public EObject create(EClass eClass) {
    // Only the six class IDs are matched here; the data-type IDs, which share the same numbering,
    // reach the default branch.
    switch (eClass.getClassifierID()) {
      case MSyncConfigPackage.DEFAULT_POLICY_TYPE: return createDefaultPolicyType();
      case MSyncConfigPackage.DOCUMENT_ROOT: return createDocumentRoot();
      case MSyncConfigPackage.POLICIES_TYPE: return createPoliciesType();
      case MSyncConfigPackage.POLICY_TYPE: return createPolicyType();
      case MSyncConfigPackage.SERVER_GROUP_TYPE: return createServerGroupType();
      case MSyncConfigPackage.SETTINGS_TYPE: return createSettingsType();
      default:
        // For a class named Foo the message reads: The class 'Foo' is not a valid classifier.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public Object createFromString(EDataType eDataType, String initialValue) {
    // The _2 cases are the primitive enum data types and the _OBJECT cases are their wrapper
    // forms; the two forms parse to the same enumerator.
    switch (eDataType.getClassifierID()) {
      case MSyncConfigPackage.EVICTIONPOLICY_2:
        return createEVICTIONPOLICYFromString(eDataType, initialValue);
      case MSyncConfigPackage.EXPIRATIONPOLICY_2:
        return createEXPIRATIONPOLICYFromString(eDataType, initialValue);
      case MSyncConfigPackage.FETCHPOLICY_2:
        return createFETCHPOLICYFromString(eDataType, initialValue);
      case MSyncConfigPackage.UPDATEPOLICY_2:
        return createUPDATEPOLICYFromString(eDataType, initialValue);
      case MSyncConfigPackage.EVICTIONPOLICY_OBJECT:
        return createEVICTIONPOLICYObjectFromString(eDataType, initialValue);
      case MSyncConfigPackage.EXPIRATIONPOLICY_OBJECT:
        return createEXPIRATIONPOLICYObjectFromString(eDataType, initialValue);
      case MSyncConfigPackage.FETCHPOLICY_OBJECT:
        return createFETCHPOLICYObjectFromString(eDataType, initialValue);
      case MSyncConfigPackage.UPDATEPOLICY_OBJECT:
        return createUPDATEPOLICYObjectFromString(eDataType, initialValue);
      default:
        // A class ID or a foreign data type lands here, because only the eight enum data-type IDs
        // are handled.
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public String convertToString(EDataType eDataType, Object instanceValue) {
    // Mirrors createFromString case for case, so any data type that one accepts the other also
    // accepts.
    switch (eDataType.getClassifierID()) {
      case MSyncConfigPackage.EVICTIONPOLICY_2:
        return convertEVICTIONPOLICYToString(eDataType, instanceValue);
      case MSyncConfigPackage.EXPIRATIONPOLICY_2:
        return convertEXPIRATIONPOLICYToString(eDataType, instanceValue);
      case MSyncConfigPackage.FETCHPOLICY_2:
        return convertFETCHPOLICYToString(eDataType, instanceValue);
      case MSyncConfigPackage.UPDATEPOLICY_2:
        return convertUPDATEPOLICYToString(eDataType, instanceValue);
      case MSyncConfigPackage.EVICTIONPOLICY_OBJECT:
        return convertEVICTIONPOLICYObjectToString(eDataType, instanceValue);
      case MSyncConfigPackage.EXPIRATIONPOLICY_OBJECT:
        return convertEXPIRATIONPOLICYObjectToString(eDataType, instanceValue);
      case MSyncConfigPackage.FETCHPOLICY_OBJECT:
        return convertFETCHPOLICYObjectToString(eDataType, instanceValue);
      case MSyncConfigPackage.UPDATEPOLICY_OBJECT:
        return convertUPDATEPOLICYObjectToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public MDefaultPolicyType createDefaultPolicyType() {
    // Each call returns a new object with every feature at its default; nothing is shared or
    // cached between calls.
    DefaultPolicyTypeImpl defaultPolicyType = new DefaultPolicyTypeImpl();
    return defaultPolicyType;
  }

  @Override
  public MDocumentRoot createDocumentRoot() {
    DocumentRootImpl documentRoot = new DocumentRootImpl();
    return documentRoot;
  }

  @Override
  public MPoliciesType createPoliciesType() {
    PoliciesTypeImpl policiesType = new PoliciesTypeImpl();
    return policiesType;
  }

  @Override
  public MPolicyType createPolicyType() {
    PolicyTypeImpl policyType = new PolicyTypeImpl();
    return policyType;
  }

  @Override
  public MServerGroupType createServerGroupType() {
    ServerGroupTypeImpl serverGroupType = new ServerGroupTypeImpl();
    return serverGroupType;
  }

  @Override
  public MSettingsType createSettingsType() {
    // The new SettingsTypeImpl starts with every attribute null, enableEncryption false and marked
    // unset, and no policies child.
    SettingsTypeImpl settingsType = new SettingsTypeImpl();
    return settingsType;
  }

  public EVICTIONPOLICY createEVICTIONPOLICYFromString(EDataType eDataType, String initialValue) {
    // get returns null when the text matches no enumerator, and the next line turns that into an
    // exception instead of returning null.
    EVICTIONPOLICY result = EVICTIONPOLICY.get(initialValue);
    // For input X on a type named T the message reads: The value 'X' is not a valid enumerator of
    // 'T'.
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertEVICTIONPOLICYToString(EDataType eDataType, Object instanceValue) {
    // A null value gives null rather than the text "null"; otherwise the enumerator's own toString
    // is returned.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public EXPIRATIONPOLICY createEXPIRATIONPOLICYFromString(EDataType eDataType, String initialValue) {
    EXPIRATIONPOLICY result = EXPIRATIONPOLICY.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertEXPIRATIONPOLICYToString(EDataType eDataType, Object instanceValue) {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public FETCHPOLICY createFETCHPOLICYFromString(EDataType eDataType, String initialValue) {
    FETCHPOLICY result = FETCHPOLICY.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertFETCHPOLICYToString(EDataType eDataType, Object instanceValue) {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public UPDATEPOLICY createUPDATEPOLICYFromString(EDataType eDataType, String initialValue) {
    UPDATEPOLICY result = UPDATEPOLICY.get(initialValue);
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertUPDATEPOLICYToString(EDataType eDataType, Object instanceValue) {
    return instanceValue == null ? null : instanceValue.toString();
  }

  public EVICTIONPOLICY createEVICTIONPOLICYObjectFromString(EDataType eDataType, String initialValue) {
    // The passed eDataType is ignored and the primitive EVICTIONPOLICY type is passed instead, so
    // a parse error names the primitive type, not the Object one.
    return createEVICTIONPOLICYFromString(MSyncConfigPackage.Literals.EVICTIONPOLICY, initialValue);
  }

  public String convertEVICTIONPOLICYObjectToString(EDataType eDataType, Object instanceValue) {
    // Delegates with the primitive type, so both forms produce the same text for the same
    // enumerator.
    return convertEVICTIONPOLICYToString(MSyncConfigPackage.Literals.EVICTIONPOLICY, instanceValue);
  }

  public EXPIRATIONPOLICY createEXPIRATIONPOLICYObjectFromString(EDataType eDataType, String initialValue) {
    // The same delegation as the eviction case: the argument type is replaced by the primitive
    // EXPIRATIONPOLICY type.
    return createEXPIRATIONPOLICYFromString(MSyncConfigPackage.Literals.EXPIRATIONPOLICY, initialValue);
  }

  public String convertEXPIRATIONPOLICYObjectToString(EDataType eDataType, Object instanceValue) {
    return convertEXPIRATIONPOLICYToString(MSyncConfigPackage.Literals.EXPIRATIONPOLICY, instanceValue);
  }

  public FETCHPOLICY createFETCHPOLICYObjectFromString(EDataType eDataType, String initialValue) {
    // The same delegation for FETCHPOLICY; an unknown string still fails in the primitive parser.
    return createFETCHPOLICYFromString(MSyncConfigPackage.Literals.FETCHPOLICY, initialValue);
  }

  public String convertFETCHPOLICYObjectToString(EDataType eDataType, Object instanceValue) {
    return convertFETCHPOLICYToString(MSyncConfigPackage.Literals.FETCHPOLICY, instanceValue);
  }

  public UPDATEPOLICY createUPDATEPOLICYObjectFromString(EDataType eDataType, String initialValue) {
    // The same delegation for UPDATEPOLICY.
    return createUPDATEPOLICYFromString(MSyncConfigPackage.Literals.UPDATEPOLICY, initialValue);
  }

  public String convertUPDATEPOLICYObjectToString(EDataType eDataType, Object instanceValue) {
    return convertUPDATEPOLICYToString(MSyncConfigPackage.Literals.UPDATEPOLICY, instanceValue);
  }

  @Override
  public MSyncConfigPackage getSyncConfigPackage() {
    // The cast assumes the package this factory is attached to is the sync-config package; any
    // other package raises ClassCastException.
    return (MSyncConfigPackage)getEPackage();
  }

  @Deprecated
  public static MSyncConfigPackage getPackage() {
    // Reads the package singleton directly and does not depend on any factory instance or on init
    // having run.
    return MSyncConfigPackage.eINSTANCE;
  }

} //SyncConfigFactoryImpl
