/*
 * Builds and registers the EMF metamodel for a family of definition types: thirteen model classes,
 * one class standing for the Eclipse IAdaptable interface, and two data types wrapping Java's
 * Iterator and Hashtable. init() is the entry point. It reuses or creates the single package
 * instance and pulls in the executable package this one depends on. It then runs both packages
 * through two phases, creating contents and then initializing them, freezes this package and
 * stores it in the global EPackage registry. The feature getters find each attribute or reference
 * by its position in its class's feature list. That position is fixed only by the order of the
 * create calls in createPackageContents.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;
import java.util.Iterator;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ExecutablePackageImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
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

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds the classifier objects for the metamodel in instance fields. Once init() has run, they are
 * read through the MetaPackage getters. Each EClass field stays null until createPackageContents
 * runs, so calling a getter before that returns null or throws a NullPointerException.
 */
public class MetaPackageImpl extends EPackageImpl implements MetaPackage {
  private EClass decoratingObjectEClass = null;
  private EClass iAccessorDefinitionEClass = null;
  private EClass iAccessorParameterDefinitionEClass = null;
  private EClass iAttributeDefinitionEClass = null;
  private EClass iDataControlDefinitionEClass = null;
  private EClass iDefinitionEClass = null;
  private EClass iDefinitionContainerEClass = null;
  private EClass iNamedDefinitionEClass = null;
  private EClass iOperationDefinitionEClass = null;
  private EClass iOperationReturnDefinitionEClass = null;
  private EClass iParameterDefinitionEClass = null;
  private EClass iStructureDefinitionEClass = null;
  private EClass iVariableDefinitionEClass = null;
  /**
   * Classifier standing for the Eclipse IAdaptable interface. IDefinition and IDefinitionContainer
   * use it as a supertype.
   */
  private EClass iAdaptableEClass = null;
  /**
   * The two data types let model features and operations be typed as a plain Iterator or Hashtable
   * value instead of a modelled class.
   */
  private EDataType iteratorEDataType = null;
  private EDataType hashtableEDataType = null;

  /**
   * Private, so instances come only from init(). The namespace URI and MetaFactory.eINSTANCE go to
   * EPackageImpl, which getMetaFactory later reads back as the factory instance.
   */
  private MetaPackageImpl() {
    super("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore", MetaFactory.eINSTANCE);
  }

  /**
   * Class-wide flag shared by all calls to init(). It is set before the executable package is
   * fetched. A nested init() call made while that package loads therefore returns at the first
   * line and does not build a second instance.
   */
  private static boolean isInited = false;

  public static MetaPackage init() {
    // After the first run, callers get whatever the registry resolves for this namespace URI,
    // normally the instance stored at the end of the first run.
    if (isInited) return (MetaPackage)EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore");

    // Registry.get is a plain map lookup that may return a descriptor rather than a package. The
    // instanceof test reuses only a real MetaPackageImpl already registered under the URI, and
    // otherwise constructs a fresh one.
    MetaPackageImpl theMetaPackage =
      (MetaPackageImpl)(EPackage.Registry.INSTANCE.get("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore") instanceof MetaPackageImpl ? 
        EPackage.Registry.INSTANCE.get("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore") : new MetaPackageImpl());

    isInited = true;
    
    // Prefers an ExecutablePackageImpl already in the registry and otherwise falls back to
    // ExecutablePackage.eINSTANCE. The cast to the implementation class is what allows its
    // createPackageContents and initializePackageContents to be called here.
    ExecutablePackageImpl theExecutablePackage = (ExecutablePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore") instanceof ExecutablePackageImpl ? 
                                               EPackage.Registry.INSTANCE.getEPackage("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore") :
                                               ExecutablePackage.eINSTANCE);

    // Both packages create all their classifiers before either one initializes. Initialization
    // sets supertypes and feature types, and any cross-package reference made then must find the
    // other package's classifiers already built. Each of these calls returns at once if it has run
    // before, because of its own flag.
    theMetaPackage.createPackageContents();
    theExecutablePackage.createPackageContents();
    theMetaPackage.initializePackageContents();
    theExecutablePackage.initializePackageContents();
    // Marks this package's metadata as complete. Nothing should alter its classes or features
    // after this point.
    theMetaPackage.freeze();

    // Registration comes last, so a lookup by URI finds only a fully built and frozen package.
    EPackage.Registry.INSTANCE.put("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore", theMetaPackage);
    return theMetaPackage;
  }


  @Override
  public EClass getDecoratingObject() {
    return decoratingObjectEClass;
  }

  @Override
  public EAttribute getDecoratingObject_DecoratedObject() {
    // Index 0 matches the single createEAttribute call for DecoratingObject in
    // createPackageContents.
    return (EAttribute)decoratingObjectEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getIAccessorDefinition() {
    return iAccessorDefinitionEClass;
  }

  @Override
  public EAttribute getIAccessorDefinition_Collection() {
    // getEStructuralFeatures holds only the features declared on this class, not those inherited
    // through IAttributeDefinition, so numbering starts at 0. Collection is index 0 and
    // ScalarCollection index 1, following the creation order.
    return (EAttribute)iAccessorDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getIAccessorDefinition_ScalarCollection() {
    return (EAttribute)iAccessorDefinitionEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Indexes 2 to 4 are the three createEReference calls that come after the two attributes. For
   * example, parentAccessor is created fifth and so sits at index 4. Swapping an attribute and a
   * reference in creation would make these casts fail with ClassCastException.
   */
  @Override
  public EReference getIAccessorDefinition_Structure() {
    return (EReference)iAccessorDefinitionEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getIAccessorDefinition_CollectionStructure() {
    return (EReference)iAccessorDefinitionEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EReference getIAccessorDefinition_ParentAccessor() {
    return (EReference)iAccessorDefinitionEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EClass getIAccessorParameterDefinition() {
    // Declares no features of its own, so it has no indexed feature getters. Everything comes from
    // its IAccessorDefinition supertype.
    return iAccessorParameterDefinitionEClass;
  }

  @Override
  public EClass getIAttributeDefinition() {
    return iAttributeDefinitionEClass;
  }

  @Override
  public EAttribute getIAttributeDefinition_ReadOnly() {
    // readOnly, key and sourceTypeString are created in that order, giving indexes 0, 1 and 2.
    return (EAttribute)iAttributeDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getIAttributeDefinition_Key() {
    return (EAttribute)iAttributeDefinitionEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getIAttributeDefinition_SourceTypeString() {
    return (EAttribute)iAttributeDefinitionEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getIDataControlDefinition() {
    return iDataControlDefinitionEClass;
  }

  @Override
  public EReference getIDataControlDefinition_Structure() {
    // The only declared feature of IDataControlDefinition, so it is index 0.
    return (EReference)iDataControlDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getIDefinition() {
    return iDefinitionEClass;
  }

  @Override
  public EAttribute getIDefinition_DefinitionType() {
    // definitionType is IDefinition's only declared feature. Its name attribute belongs to
    // INamedDefinition, a subtype.
    return (EAttribute)iDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getIDefinitionContainer() {
    return iDefinitionContainerEClass;
  }

  @Override
  public EAttribute getIDefinitionContainer_Empty() {
    // Index 0 is the boolean empty flag. The container's find and iterator operations are
    // operations, not structural features, so they do not take positions in this list.
    return (EAttribute)iDefinitionContainerEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getINamedDefinition() {
    return iNamedDefinitionEClass;
  }

  @Override
  public EReference getINamedDefinition_DefinitionParent() {
    // Position 0 is a reference, and positions 1 to 4 are attributes. The casts here rely on that
    // mixed order exactly as it is created.
    return (EReference)iNamedDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getINamedDefinition_Name() {
    return (EAttribute)iNamedDefinitionEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getINamedDefinition_FullName() {
    return (EAttribute)iNamedDefinitionEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getINamedDefinition_Properties() {
    return (EAttribute)iNamedDefinitionEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getINamedDefinition_Resolved() {
    // resolved is created last in this class, so it is index 4. It is the feature that
    // createOEPEAnnotations annotates.
    return (EAttribute)iNamedDefinitionEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EClass getIOperationDefinition() {
    return iOperationDefinitionEClass;
  }

  @Override
  public EReference getIOperationDefinition_OperationParameters() {
    // Reference, reference, attribute, reference, then three boolean attributes make up indexes 0
    // to 6. The getter casts mirror that interleaving.
    return (EReference)iOperationDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getIOperationDefinition_OperationReturnType() {
    return (EReference)iOperationDefinitionEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getIOperationDefinition_OperationId() {
    // operationId sits at index 2, between the return-type reference and the data control
    // reference.
    return (EAttribute)iOperationDefinitionEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getIOperationDefinition_DataControlDefinition() {
    return (EReference)iOperationDefinitionEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getIOperationDefinition_Static() {
    return (EAttribute)iOperationDefinitionEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getIOperationDefinition_Method() {
    return (EAttribute)iOperationDefinitionEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getIOperationDefinition_Constructor() {
    return (EAttribute)iOperationDefinitionEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EClass getIOperationReturnDefinition() {
    // Adds no features of its own, so it inherits all of them through IParameterDefinition.
    return iOperationReturnDefinitionEClass;
  }

  @Override
  public EClass getIParameterDefinition() {
    return iParameterDefinitionEClass;
  }

  @Override
  public EAttribute getIParameterDefinition_Accessor() {
    // accessor is IParameterDefinition's only declared feature, so it is index 0.
    return (EAttribute)iParameterDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getIStructureDefinition() {
    return iStructureDefinitionEClass;
  }

  @Override
  public EReference getIStructureDefinition_AttributeDefinitions() {
    // All six IStructureDefinition features are references: five to IDefinitionContainer at
    // indexes 0 to 4, then dataControlDefinition at index 5.
    return (EReference)iStructureDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getIStructureDefinition_AccessorDefinitions() {
    return (EReference)iStructureDefinitionEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getIStructureDefinition_OperationDefinitions() {
    return (EReference)iStructureDefinitionEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getIStructureDefinition_ConstructorOperationDefinitions() {
    return (EReference)iStructureDefinitionEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EReference getIStructureDefinition_CriteriaDefinitions() {
    return (EReference)iStructureDefinitionEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EReference getIStructureDefinition_DataControlDefinition() {
    return (EReference)iStructureDefinitionEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EClass getIVariableDefinition() {
    return iVariableDefinitionEClass;
  }

  @Override
  public EAttribute getIVariableDefinition_JavaTypeString() {
    // The javaTypeString attribute comes before the dataControlDefinition reference, giving
    // indexes 0 and 1.
    return (EAttribute)iVariableDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getIVariableDefinition_DataControlDefinition() {
    return (EReference)iVariableDefinitionEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getIAdaptable() {
    return iAdaptableEClass;
  }

  @Override
  public EDataType getIterator() {
    // Classifier that the iterator operation on IDefinitionContainer uses as its return type.
    return iteratorEDataType;
  }

  @Override
  public EDataType getHashtable() {
    // Classifier that types INamedDefinition's properties attribute as a single Hashtable value.
    return hashtableEDataType;
  }

  @Override
  public MetaFactory getMetaFactory() {
    // Returns the factory passed to the superclass in the constructor, cast back to MetaFactory.
    return (MetaFactory)getEFactoryInstance();
  }

  /**
   * Per-instance guard making createPackageContents idempotent.
   */
  private boolean isCreated = false;

  /**
   * First phase. It creates each classifier and feature with only its numeric ID from MetaPackage.
   * Names, types, multiplicities and supertypes are filled in later by initializePackageContents.
   * The order of the create calls within each class fixes the list positions that the getters
   * read.
   */
  public void createPackageContents() {
    if (isCreated) return;
    // The flag is set before any work, so a second call returns without adding duplicate classes
    // or features.
    isCreated = true;

    decoratingObjectEClass = createEClass(DECORATING_OBJECT);
    createEAttribute(decoratingObjectEClass, DECORATING_OBJECT__DECORATED_OBJECT);

    // These five create calls define indexes 0 to 4 of this class's feature list. Inserting or
    // reordering a line here means the matching getter indexes must change too.
    iAccessorDefinitionEClass = createEClass(IACCESSOR_DEFINITION);
    createEAttribute(iAccessorDefinitionEClass, IACCESSOR_DEFINITION__COLLECTION);
    createEAttribute(iAccessorDefinitionEClass, IACCESSOR_DEFINITION__SCALAR_COLLECTION);
    createEReference(iAccessorDefinitionEClass, IACCESSOR_DEFINITION__STRUCTURE);
    createEReference(iAccessorDefinitionEClass, IACCESSOR_DEFINITION__COLLECTION_STRUCTURE);
    createEReference(iAccessorDefinitionEClass, IACCESSOR_DEFINITION__PARENT_ACCESSOR);

    // A class with no declared features still gets its own EClass so it can be initialized and
    // used as a type.
    iAccessorParameterDefinitionEClass = createEClass(IACCESSOR_PARAMETER_DEFINITION);

    iAttributeDefinitionEClass = createEClass(IATTRIBUTE_DEFINITION);
    createEAttribute(iAttributeDefinitionEClass, IATTRIBUTE_DEFINITION__READ_ONLY);
    createEAttribute(iAttributeDefinitionEClass, IATTRIBUTE_DEFINITION__KEY);
    createEAttribute(iAttributeDefinitionEClass, IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING);

    iDataControlDefinitionEClass = createEClass(IDATA_CONTROL_DEFINITION);
    createEReference(iDataControlDefinitionEClass, IDATA_CONTROL_DEFINITION__STRUCTURE);

    iDefinitionEClass = createEClass(IDEFINITION);
    createEAttribute(iDefinitionEClass, IDEFINITION__DEFINITION_TYPE);

    iDefinitionContainerEClass = createEClass(IDEFINITION_CONTAINER);
    createEAttribute(iDefinitionContainerEClass, IDEFINITION_CONTAINER__EMPTY);

    // The reference is created before the four attributes, which puts it at position 0 in
    // getINamedDefinition_DefinitionParent.
    iNamedDefinitionEClass = createEClass(INAMED_DEFINITION);
    createEReference(iNamedDefinitionEClass, INAMED_DEFINITION__DEFINITION_PARENT);
    createEAttribute(iNamedDefinitionEClass, INAMED_DEFINITION__NAME);
    createEAttribute(iNamedDefinitionEClass, INAMED_DEFINITION__FULL_NAME);
    createEAttribute(iNamedDefinitionEClass, INAMED_DEFINITION__PROPERTIES);
    createEAttribute(iNamedDefinitionEClass, INAMED_DEFINITION__RESOLVED);

    iOperationDefinitionEClass = createEClass(IOPERATION_DEFINITION);
    createEReference(iOperationDefinitionEClass, IOPERATION_DEFINITION__OPERATION_PARAMETERS);
    createEReference(iOperationDefinitionEClass, IOPERATION_DEFINITION__OPERATION_RETURN_TYPE);
    createEAttribute(iOperationDefinitionEClass, IOPERATION_DEFINITION__OPERATION_ID);
    createEReference(iOperationDefinitionEClass, IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION);
    createEAttribute(iOperationDefinitionEClass, IOPERATION_DEFINITION__STATIC);
    createEAttribute(iOperationDefinitionEClass, IOPERATION_DEFINITION__METHOD);
    createEAttribute(iOperationDefinitionEClass, IOPERATION_DEFINITION__CONSTRUCTOR);

    iOperationReturnDefinitionEClass = createEClass(IOPERATION_RETURN_DEFINITION);

    iParameterDefinitionEClass = createEClass(IPARAMETER_DEFINITION);
    createEAttribute(iParameterDefinitionEClass, IPARAMETER_DEFINITION__ACCESSOR);

    // Six references, read by the getters at indexes 0 to 5.
    iStructureDefinitionEClass = createEClass(ISTRUCTURE_DEFINITION);
    createEReference(iStructureDefinitionEClass, ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS);
    createEReference(iStructureDefinitionEClass, ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS);
    createEReference(iStructureDefinitionEClass, ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS);
    createEReference(iStructureDefinitionEClass, ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS);
    createEReference(iStructureDefinitionEClass, ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS);
    createEReference(iStructureDefinitionEClass, ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION);

    iVariableDefinitionEClass = createEClass(IVARIABLE_DEFINITION);
    createEAttribute(iVariableDefinitionEClass, IVARIABLE_DEFINITION__JAVA_TYPE_STRING);
    createEReference(iVariableDefinitionEClass, IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION);

    // Gets an EClass but no features. In initializePackageContents it is marked abstract, an
    // interface, and backed by an existing Java type.
    iAdaptableEClass = createEClass(IADAPTABLE);

    // Data types are created after all classes, but they need no features, only an ID.
    iteratorEDataType = createEDataType(ITERATOR);
    hashtableEDataType = createEDataType(HASHTABLE);
  }

  /**
   * Per-instance guard making initializePackageContents idempotent.
   */
  private boolean isInitialized = false;

  /**
   * Second phase. It needs createPackageContents to have run first; otherwise the EClass fields
   * are null and the first supertype line throws. It names the package, links supertypes, fills in
   * each class and feature, adds operations and data types, attaches a resource and finally adds
   * annotations.
   */
  public void initializePackageContents() {
    if (isInitialized) return;
    isInitialized = true;

    setName("meta");
    setNsPrefix("oracle.eclipse.donotship.emfmodelgen.binding.meta");
    setNsURI("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore");

    // These lines build the inheritance chain. For example, IAccessorParameterDefinition extends
    // IAccessorDefinition, which extends IAttributeDefinition, then IVariableDefinition, then
    // INamedDefinition, then IDefinition. IDefinition in turn has both DecoratingObject and
    // IAdaptable as supertypes.
    iAccessorDefinitionEClass.getESuperTypes().add(this.getIAttributeDefinition());
    iAccessorParameterDefinitionEClass.getESuperTypes().add(this.getIAccessorDefinition());
    iAttributeDefinitionEClass.getESuperTypes().add(this.getIVariableDefinition());
    iDataControlDefinitionEClass.getESuperTypes().add(this.getINamedDefinition());
    // IDefinition is the only class here with two supertypes. Both are added to the same supertype
    // list, in this order.
    iDefinitionEClass.getESuperTypes().add(this.getDecoratingObject());
    iDefinitionEClass.getESuperTypes().add(this.getIAdaptable());
    iDefinitionContainerEClass.getESuperTypes().add(this.getIAdaptable());
    iNamedDefinitionEClass.getESuperTypes().add(this.getIDefinition());
    iOperationDefinitionEClass.getESuperTypes().add(this.getINamedDefinition());
    iOperationReturnDefinitionEClass.getESuperTypes().add(this.getIParameterDefinition());
    iParameterDefinitionEClass.getESuperTypes().add(this.getIAttributeDefinition());
    iStructureDefinitionEClass.getESuperTypes().add(this.getINamedDefinition());
    iVariableDefinitionEClass.getESuperTypes().add(this.getINamedDefinition());

    // DecoratingObject is the one class besides IAdaptable marked abstract and an interface. Its
    // decoratedObject attribute, typed as any Java object, is flagged volatile and derived, unlike
    // the plain stored attributes in the other classes.
    initEClass(decoratingObjectEClass, DecoratingObject.class, "DecoratingObject", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDecoratingObject_DecoratedObject(), ecorePackage.getEJavaObject(), "decoratedObject", null, 0, 1, DecoratingObject.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

    // The calls below all use lower bound 0 and upper bound 1. That makes every attribute and
    // reference single-valued and optional.
    initEClass(iAccessorDefinitionEClass, IAccessorDefinition.class, "IAccessorDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIAccessorDefinition_Collection(), ecorePackage.getEBoolean(), "collection", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIAccessorDefinition_ScalarCollection(), ecorePackage.getEBoolean(), "scalarCollection", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Every reference in this file has no opposite, is not a containment, and resolves proxies.
    // Referenced definitions are shared links, not owned children.
    initEReference(getIAccessorDefinition_Structure(), this.getIStructureDefinition(), null, "structure", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIAccessorDefinition_CollectionStructure(), this.getIStructureDefinition(), null, "collectionStructure", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIAccessorDefinition_ParentAccessor(), this.getIAccessorDefinition(), null, "parentAccessor", null, 0, 1, IAccessorDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iAccessorParameterDefinitionEClass, IAccessorParameterDefinition.class, "IAccessorParameterDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(iAttributeDefinitionEClass, IAttributeDefinition.class, "IAttributeDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIAttributeDefinition_ReadOnly(), ecorePackage.getEBoolean(), "readOnly", null, 0, 1, IAttributeDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIAttributeDefinition_Key(), ecorePackage.getEBoolean(), "key", null, 0, 1, IAttributeDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIAttributeDefinition_SourceTypeString(), ecorePackage.getEString(), "sourceTypeString", null, 0, 1, IAttributeDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iDataControlDefinitionEClass, IDataControlDefinition.class, "IDataControlDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getIDataControlDefinition_Structure(), this.getIStructureDefinition(), null, "structure", null, 0, 1, IDataControlDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iDefinitionEClass, IDefinition.class, "IDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // definitionType is typed as a primitive EInt, with no default literal given.
    initEAttribute(getIDefinition_DefinitionType(), ecorePackage.getEInt(), "definitionType", null, 0, 1, IDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iDefinitionContainerEClass, IDefinitionContainer.class, "IDefinitionContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIDefinitionContainer_Empty(), ecorePackage.getEBoolean(), "empty", null, 0, 1, IDefinitionContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Adds find, which takes a string definitionId and returns an IDefinition. The local op holds
    // the new operation so that its parameter can be attached. The same variable is reused later
    // for getProperty.
    EOperation op = addEOperation(iDefinitionContainerEClass, this.getIDefinition(), "find", 0, 1, IS_UNIQUE, IS_ORDERED);
    addEParameter(op, ecorePackage.getEString(), "definitionId", 0, 1, IS_UNIQUE, IS_ORDERED);

    // iterator returns the Iterator data type created in createPackageContents. That data type
    // must exist before this line runs.
    addEOperation(iDefinitionContainerEClass, this.getIterator(), "iterator", 0, 1, IS_UNIQUE, IS_ORDERED);

    initEClass(iNamedDefinitionEClass, INamedDefinition.class, "INamedDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getINamedDefinition_DefinitionParent(), this.getIDefinition(), null, "definitionParent", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getINamedDefinition_Name(), ecorePackage.getEString(), "name", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getINamedDefinition_FullName(), ecorePackage.getEString(), "fullName", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // properties uses the Hashtable data type, so the whole table is one attribute value rather
    // than a multi-valued list.
    initEAttribute(getINamedDefinition_Properties(), this.getHashtable(), "properties", null, 0, 1, INamedDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // resolved has the default literal true and is not changeable. It is also volatile and
    // derived, so its value is computed rather than set through the model.
    initEAttribute(getINamedDefinition_Resolved(), ecorePackage.getEBoolean(), "resolved", "true", 0, 1, INamedDefinition.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

    // getProperty takes a propertyName string and returns a plain Java object.
    op = addEOperation(iNamedDefinitionEClass, ecorePackage.getEJavaObject(), "getProperty", 0, 1, IS_UNIQUE, IS_ORDERED);
    addEParameter(op, ecorePackage.getEString(), "propertyName", 0, 1, IS_UNIQUE, IS_ORDERED);

    initEClass(iOperationDefinitionEClass, IOperationDefinition.class, "IOperationDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // operationParameters points to one IDefinitionContainer rather than holding a list.
    // Parameters are reached through that container's find and iterator operations.
    initEReference(getIOperationDefinition_OperationParameters(), this.getIDefinitionContainer(), null, "operationParameters", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The return type reference is typed as IOperationReturnDefinition, which inherits through
    // IParameterDefinition and IAttributeDefinition.
    initEReference(getIOperationDefinition_OperationReturnType(), this.getIOperationReturnDefinition(), null, "operationReturnType", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIOperationDefinition_OperationId(), ecorePackage.getEInt(), "operationId", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIOperationDefinition_DataControlDefinition(), this.getIDataControlDefinition(), null, "dataControlDefinition", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIOperationDefinition_Static(), ecorePackage.getEBoolean(), "static", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIOperationDefinition_Method(), ecorePackage.getEBoolean(), "method", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getIOperationDefinition_Constructor(), ecorePackage.getEBoolean(), "constructor", null, 0, 1, IOperationDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iOperationReturnDefinitionEClass, IOperationReturnDefinition.class, "IOperationReturnDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(iParameterDefinitionEClass, IParameterDefinition.class, "IParameterDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIParameterDefinition_Accessor(), ecorePackage.getEBoolean(), "accessor", null, 0, 1, IParameterDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iStructureDefinitionEClass, IStructureDefinition.class, "IStructureDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Each of the five kinds of member definition is kept in its own IDefinitionContainer
    // reference.
    initEReference(getIStructureDefinition_AttributeDefinitions(), this.getIDefinitionContainer(), null, "attributeDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIStructureDefinition_AccessorDefinitions(), this.getIDefinitionContainer(), null, "accessorDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIStructureDefinition_OperationDefinitions(), this.getIDefinitionContainer(), null, "operationDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIStructureDefinition_ConstructorOperationDefinitions(), this.getIDefinitionContainer(), null, "constructorOperationDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIStructureDefinition_CriteriaDefinitions(), this.getIDefinitionContainer(), null, "criteriaDefinitions", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIStructureDefinition_DataControlDefinition(), this.getIDataControlDefinition(), null, "dataControlDefinition", null, 0, 1, IStructureDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(iVariableDefinitionEClass, IVariableDefinition.class, "IVariableDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getIVariableDefinition_JavaTypeString(), ecorePackage.getEString(), "javaTypeString", null, 0, 1, IVariableDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getIVariableDefinition_DataControlDefinition(), this.getIDataControlDefinition(), null, "dataControlDefinition", null, 0, 1, IVariableDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Unlike the other classes, IAdaptable is flagged as not a generated instance class, because
    // IAdaptable.class is the existing Eclipse runtime interface.
    initEClass(iAdaptableEClass, IAdaptable.class, "IAdaptable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

    // Both data types are marked serializable and map directly onto the Java Iterator and
    // Hashtable classes.
    initEDataType(iteratorEDataType, Iterator.class, "Iterator", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
    initEDataType(hashtableEDataType, Hashtable.class, "Hashtable", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

    // Attaches the package to a resource under its namespace URI, so references to these
    // classifiers can be addressed by that URI.
    createResource("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore");

    // Annotations come last, after the feature they target has been fully initialized.
    createOEPEAnnotations();
  }

  /**
   * Adds a single annotation under a fixed source string to INamedDefinition's resolved attribute.
   * The detail array alternates keys and values, so here it sets syntheticFeature to true.
   */
  protected void createOEPEAnnotations() {
    String source = "http://oracle.com/eclipse/tools/OEPE";            
    addAnnotation
      (getINamedDefinition_Resolved(), 
       source, 
       new String[] {
       "syntheticFeature", "true"
       });
  }

} //MetaPackageImpl
