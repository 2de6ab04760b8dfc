/*
 * Describes the meta model as an EMF package: its name, namespace URI and prefix, a singleton
 * package object, integer IDs for every classifier and structural feature, and getters that return
 * the matching EClass, EAttribute, EReference and EDataType objects. Classifier IDs 0 to 13 belong
 * to classes and 14 and 15 to data types. Each class's feature IDs start with those of the class
 * it builds on, so a subtype reuses its supertype's indices, and each FEATURE_COUNT is one past
 * that class's highest ID. The nested Literals interface fills its fields from the singleton the
 * first time it is used.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl.MetaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MetaPackage extends EPackage {
	/**
	 * These three strings name the package, give its namespace URI and its prefix; they are
	 * compile-time constants, so reading them does not initialize this interface.
	 */
	String eNAME = "meta";
	String eNS_URI = "http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore";
	String eNS_PREFIX = "oracle.eclipse.donotship.emfmodelgen.binding.meta";
	/**
	 * Not a compile-time constant, so it is computed once, when the JVM initializes this
	 * interface, by calling MetaPackageImpl.init(); the first read of eINSTANCE or any Literals
	 * field runs that call, while reading the int and String constants here does not.
	 */
	MetaPackage eINSTANCE = MetaPackageImpl.init();
	/**
	 * Classifier 0 has one feature, DECORATED_OBJECT at index 0, so its count is 1; every
	 * definition class below also puts DECORATED_OBJECT at 0.
	 */
	int DECORATING_OBJECT = 0;
	int DECORATING_OBJECT__DECORATED_OBJECT = 0;
	int DECORATING_OBJECT_FEATURE_COUNT = 1;
	/**
	 * Classifier 13; its feature count is declared further down and is 0.
	 */
	int IADAPTABLE = 13;
	/**
	 * Classifier 5 holds DECORATED_OBJECT at 0 and adds DEFINITION_TYPE at 1, giving a count of 2.
	 */
	int IDEFINITION = 5;
	int IDEFINITION__DECORATED_OBJECT = 0;
	int IDEFINITION__DEFINITION_TYPE = 1;
	int IDEFINITION_FEATURE_COUNT = 2;
	/**
	 * Classifier 7 keeps the two indices of IDEFINITION and adds DEFINITION_PARENT, NAME,
	 * FULL_NAME, PROPERTIES and RESOLVED at 2 through 6, so the count is 7.
	 */
	int INAMED_DEFINITION = 7;
	int INAMED_DEFINITION__DECORATED_OBJECT = 0;
	int INAMED_DEFINITION__DEFINITION_TYPE = 1;
	int INAMED_DEFINITION__DEFINITION_PARENT = 2;
	int INAMED_DEFINITION__NAME = 3;
	int INAMED_DEFINITION__FULL_NAME = 4;
	int INAMED_DEFINITION__PROPERTIES = 5;
	int INAMED_DEFINITION__RESOLVED = 6;
	int INAMED_DEFINITION_FEATURE_COUNT = 7;
	/**
	 * Classifier 12 takes the seven named-definition indices 0 to 6 and adds JAVA_TYPE_STRING at 7
	 * and DATA_CONTROL_DEFINITION at 8, giving 9.
	 */
	int IVARIABLE_DEFINITION = 12;
	int IVARIABLE_DEFINITION__DECORATED_OBJECT = 0;
	int IVARIABLE_DEFINITION__DEFINITION_TYPE = 1;
	int IVARIABLE_DEFINITION__DEFINITION_PARENT = 2;
	int IVARIABLE_DEFINITION__NAME = 3;
	int IVARIABLE_DEFINITION__FULL_NAME = 4;
	int IVARIABLE_DEFINITION__PROPERTIES = 5;
	int IVARIABLE_DEFINITION__RESOLVED = 6;
	int IVARIABLE_DEFINITION__JAVA_TYPE_STRING = 7;
	int IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION = 8;
	int IVARIABLE_DEFINITION_FEATURE_COUNT = 9;
	/**
	 * Classifier 3 repeats the variable-definition indices 0 to 8 and adds READ_ONLY, KEY and
	 * SOURCE_TYPE_STRING at 9 to 11, giving 12.
	 */
	int IATTRIBUTE_DEFINITION = 3;
	int IATTRIBUTE_DEFINITION__DECORATED_OBJECT = 0;
	int IATTRIBUTE_DEFINITION__DEFINITION_TYPE = 1;
	int IATTRIBUTE_DEFINITION__DEFINITION_PARENT = 2;
	int IATTRIBUTE_DEFINITION__NAME = 3;
	int IATTRIBUTE_DEFINITION__FULL_NAME = 4;
	int IATTRIBUTE_DEFINITION__PROPERTIES = 5;
	int IATTRIBUTE_DEFINITION__RESOLVED = 6;
	int IATTRIBUTE_DEFINITION__JAVA_TYPE_STRING = 7;
	int IATTRIBUTE_DEFINITION__DATA_CONTROL_DEFINITION = 8;
	int IATTRIBUTE_DEFINITION__READ_ONLY = 9;
	int IATTRIBUTE_DEFINITION__KEY = 10;
	int IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING = 11;
	int IATTRIBUTE_DEFINITION_FEATURE_COUNT = 12;
	/**
	 * Classifier 1 keeps the attribute-definition indices 0 to 11 and adds five accessor features
	 * at 12 to 16, so 12 + 5 = 17.
	 */
	int IACCESSOR_DEFINITION = 1;
	int IACCESSOR_DEFINITION__DECORATED_OBJECT = 0;
	int IACCESSOR_DEFINITION__DEFINITION_TYPE = 1;
	int IACCESSOR_DEFINITION__DEFINITION_PARENT = 2;
	int IACCESSOR_DEFINITION__NAME = 3;
	int IACCESSOR_DEFINITION__FULL_NAME = 4;
	int IACCESSOR_DEFINITION__PROPERTIES = 5;
	int IACCESSOR_DEFINITION__RESOLVED = 6;
	int IACCESSOR_DEFINITION__JAVA_TYPE_STRING = 7;
	int IACCESSOR_DEFINITION__DATA_CONTROL_DEFINITION = 8;
	int IACCESSOR_DEFINITION__READ_ONLY = 9;
	int IACCESSOR_DEFINITION__KEY = 10;
	int IACCESSOR_DEFINITION__SOURCE_TYPE_STRING = 11;
	int IACCESSOR_DEFINITION__COLLECTION = 12;
	int IACCESSOR_DEFINITION__SCALAR_COLLECTION = 13;
	int IACCESSOR_DEFINITION__STRUCTURE = 14;
	int IACCESSOR_DEFINITION__COLLECTION_STRUCTURE = 15;
	int IACCESSOR_DEFINITION__PARENT_ACCESSOR = 16;
	int IACCESSOR_DEFINITION_FEATURE_COUNT = 17;
	/**
	 * Classifier 2 adds no features of its own: its 17 IDs match IACCESSOR_DEFINITION index for
	 * index.
	 */
	int IACCESSOR_PARAMETER_DEFINITION = 2;
	int IACCESSOR_PARAMETER_DEFINITION__DECORATED_OBJECT = 0;
	int IACCESSOR_PARAMETER_DEFINITION__DEFINITION_TYPE = 1;
	int IACCESSOR_PARAMETER_DEFINITION__DEFINITION_PARENT = 2;
	int IACCESSOR_PARAMETER_DEFINITION__NAME = 3;
	int IACCESSOR_PARAMETER_DEFINITION__FULL_NAME = 4;
	int IACCESSOR_PARAMETER_DEFINITION__PROPERTIES = 5;
	int IACCESSOR_PARAMETER_DEFINITION__RESOLVED = 6;
	int IACCESSOR_PARAMETER_DEFINITION__JAVA_TYPE_STRING = 7;
	int IACCESSOR_PARAMETER_DEFINITION__DATA_CONTROL_DEFINITION = 8;
	int IACCESSOR_PARAMETER_DEFINITION__READ_ONLY = 9;
	int IACCESSOR_PARAMETER_DEFINITION__KEY = 10;
	int IACCESSOR_PARAMETER_DEFINITION__SOURCE_TYPE_STRING = 11;
	int IACCESSOR_PARAMETER_DEFINITION__COLLECTION = 12;
	int IACCESSOR_PARAMETER_DEFINITION__SCALAR_COLLECTION = 13;
	int IACCESSOR_PARAMETER_DEFINITION__STRUCTURE = 14;
	int IACCESSOR_PARAMETER_DEFINITION__COLLECTION_STRUCTURE = 15;
	int IACCESSOR_PARAMETER_DEFINITION__PARENT_ACCESSOR = 16;
	int IACCESSOR_PARAMETER_DEFINITION_FEATURE_COUNT = 17;
	/**
	 * Classifier 4 puts STRUCTURE at 7, straight after the named-definition indices. Index 7
	 * therefore means STRUCTURE here but JAVA_TYPE_STRING in the variable-based classes, so a
	 * feature ID is only meaningful together with its classifier.
	 */
	int IDATA_CONTROL_DEFINITION = 4;
	int IDATA_CONTROL_DEFINITION__DECORATED_OBJECT = 0;
	int IDATA_CONTROL_DEFINITION__DEFINITION_TYPE = 1;
	int IDATA_CONTROL_DEFINITION__DEFINITION_PARENT = 2;
	int IDATA_CONTROL_DEFINITION__NAME = 3;
	int IDATA_CONTROL_DEFINITION__FULL_NAME = 4;
	int IDATA_CONTROL_DEFINITION__PROPERTIES = 5;
	int IDATA_CONTROL_DEFINITION__RESOLVED = 6;
	int IDATA_CONTROL_DEFINITION__STRUCTURE = 7;
	int IDATA_CONTROL_DEFINITION_FEATURE_COUNT = 8;
	/**
	 * The adaptable classifier declares no features.
	 */
	int IADAPTABLE_FEATURE_COUNT = 0;
	/**
	 * Classifier 6 does not follow the definition chain: its index 0 is EMPTY, not
	 * DECORATED_OBJECT, and it has a single feature.
	 */
	int IDEFINITION_CONTAINER = 6;
	int IDEFINITION_CONTAINER__EMPTY = 0;
	int IDEFINITION_CONTAINER_FEATURE_COUNT = 1;
	/**
	 * Classifier 8 adds seven features at 7 to 13 on top of the named-definition indices.
	 * DATA_CONTROL_DEFINITION sits at 10 here but at 8 in the variable-based classes.
	 */
	int IOPERATION_DEFINITION = 8;
	int IOPERATION_DEFINITION__DECORATED_OBJECT = 0;
	int IOPERATION_DEFINITION__DEFINITION_TYPE = 1;
	int IOPERATION_DEFINITION__DEFINITION_PARENT = 2;
	int IOPERATION_DEFINITION__NAME = 3;
	int IOPERATION_DEFINITION__FULL_NAME = 4;
	int IOPERATION_DEFINITION__PROPERTIES = 5;
	int IOPERATION_DEFINITION__RESOLVED = 6;
	int IOPERATION_DEFINITION__OPERATION_PARAMETERS = 7;
	int IOPERATION_DEFINITION__OPERATION_RETURN_TYPE = 8;
	int IOPERATION_DEFINITION__OPERATION_ID = 9;
	int IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION = 10;
	int IOPERATION_DEFINITION__STATIC = 11;
	int IOPERATION_DEFINITION__METHOD = 12;
	int IOPERATION_DEFINITION__CONSTRUCTOR = 13;
	int IOPERATION_DEFINITION_FEATURE_COUNT = 14;
	/**
	 * Classifier 10 extends the attribute-definition layout of 0 to 11 with ACCESSOR at 12, giving
	 * 13. Index 12 is ACCESSOR here but COLLECTION in the accessor classes.
	 */
	int IPARAMETER_DEFINITION = 10;
	int IPARAMETER_DEFINITION__DECORATED_OBJECT = 0;
	int IPARAMETER_DEFINITION__DEFINITION_TYPE = 1;
	int IPARAMETER_DEFINITION__DEFINITION_PARENT = 2;
	int IPARAMETER_DEFINITION__NAME = 3;
	int IPARAMETER_DEFINITION__FULL_NAME = 4;
	int IPARAMETER_DEFINITION__PROPERTIES = 5;
	int IPARAMETER_DEFINITION__RESOLVED = 6;
	int IPARAMETER_DEFINITION__JAVA_TYPE_STRING = 7;
	int IPARAMETER_DEFINITION__DATA_CONTROL_DEFINITION = 8;
	int IPARAMETER_DEFINITION__READ_ONLY = 9;
	int IPARAMETER_DEFINITION__KEY = 10;
	int IPARAMETER_DEFINITION__SOURCE_TYPE_STRING = 11;
	int IPARAMETER_DEFINITION__ACCESSOR = 12;
	int IPARAMETER_DEFINITION_FEATURE_COUNT = 13;
	/**
	 * Classifier 9 uses the same 13-entry layout as IPARAMETER_DEFINITION, ACCESSOR at 12
	 * included.
	 */
	int IOPERATION_RETURN_DEFINITION = 9;
	int IOPERATION_RETURN_DEFINITION__DECORATED_OBJECT = 0;
	int IOPERATION_RETURN_DEFINITION__DEFINITION_TYPE = 1;
	int IOPERATION_RETURN_DEFINITION__DEFINITION_PARENT = 2;
	int IOPERATION_RETURN_DEFINITION__NAME = 3;
	int IOPERATION_RETURN_DEFINITION__FULL_NAME = 4;
	int IOPERATION_RETURN_DEFINITION__PROPERTIES = 5;
	int IOPERATION_RETURN_DEFINITION__RESOLVED = 6;
	int IOPERATION_RETURN_DEFINITION__JAVA_TYPE_STRING = 7;
	int IOPERATION_RETURN_DEFINITION__DATA_CONTROL_DEFINITION = 8;
	int IOPERATION_RETURN_DEFINITION__READ_ONLY = 9;
	int IOPERATION_RETURN_DEFINITION__KEY = 10;
	int IOPERATION_RETURN_DEFINITION__SOURCE_TYPE_STRING = 11;
	int IOPERATION_RETURN_DEFINITION__ACCESSOR = 12;
	int IOPERATION_RETURN_DEFINITION_FEATURE_COUNT = 13;
	/**
	 * Classifier 11 adds six features at 7 to 12 after the named-definition indices, so its count
	 * is 13.
	 */
	int ISTRUCTURE_DEFINITION = 11;
	int ISTRUCTURE_DEFINITION__DECORATED_OBJECT = 0;
	int ISTRUCTURE_DEFINITION__DEFINITION_TYPE = 1;
	int ISTRUCTURE_DEFINITION__DEFINITION_PARENT = 2;
	int ISTRUCTURE_DEFINITION__NAME = 3;
	int ISTRUCTURE_DEFINITION__FULL_NAME = 4;
	int ISTRUCTURE_DEFINITION__PROPERTIES = 5;
	int ISTRUCTURE_DEFINITION__RESOLVED = 6;
	int ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS = 7;
	int ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS = 8;
	int ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS = 9;
	int ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS = 10;
	int ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS = 11;
	int ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION = 12;
	int ISTRUCTURE_DEFINITION_FEATURE_COUNT = 13;
	/**
	 * IDs 14 and 15 are data types; they have no features and so no feature counts.
	 */
	int ITERATOR = 14;
	int HASHTABLE = 15;

	/**
	 * Each getter returns the metaobject for one of the IDs above. The getX_Y form returns feature
	 * Y of class X, and getters exist only for the features a class introduces; inherited ones are
	 * reached through the supertype's getters.
	 */
	EClass getDecoratingObject();

	EAttribute getDecoratingObject_DecoratedObject();

	/**
	 * Only the five features at indices 12 to 16 have getters on this class; the rest come from
	 * IAttributeDefinition, IVariableDefinition, INamedDefinition, IDefinition and
	 * DecoratingObject.
	 */
	EClass getIAccessorDefinition();

	EAttribute getIAccessorDefinition_Collection();

	EAttribute getIAccessorDefinition_ScalarCollection();

	EReference getIAccessorDefinition_Structure();

	EReference getIAccessorDefinition_CollectionStructure();

	EReference getIAccessorDefinition_ParentAccessor();

	/**
	 * No feature getters follow, matching the lack of accessor-parameter-specific feature IDs.
	 */
	EClass getIAccessorParameterDefinition();

	EClass getIAttributeDefinition();

	EAttribute getIAttributeDefinition_ReadOnly();

	EAttribute getIAttributeDefinition_Key();

	EAttribute getIAttributeDefinition_SourceTypeString();

	/**
	 * getIDataControlDefinition_Structure below corresponds to index 7 of this class.
	 */
	EClass getIDataControlDefinition();

	EReference getIDataControlDefinition_Structure();

	/**
	 * DEFINITION_TYPE, index 1, is the one feature introduced here.
	 */
	EClass getIDefinition();

	EAttribute getIDefinition_DefinitionType();

	/**
	 * EMPTY, index 0, is its only feature.
	 */
	EClass getIDefinitionContainer();

	EAttribute getIDefinitionContainer_Empty();

	/**
	 * The five getters below cover indices 2 through 6, shared by every class that builds on
	 * INamedDefinition.
	 */
	EClass getINamedDefinition();

	EReference getINamedDefinition_DefinitionParent();

	EAttribute getINamedDefinition_Name();

	EAttribute getINamedDefinition_FullName();

	EAttribute getINamedDefinition_Properties();

	EAttribute getINamedDefinition_Resolved();

	/**
	 * The seven getters below cover indices 7 through 13 of IOPERATION_DEFINITION.
	 */
	EClass getIOperationDefinition();

	EReference getIOperationDefinition_OperationParameters();

	EReference getIOperationDefinition_OperationReturnType();

	EAttribute getIOperationDefinition_OperationId();

	EReference getIOperationDefinition_DataControlDefinition();

	EAttribute getIOperationDefinition_Static();

	EAttribute getIOperationDefinition_Method();

	EAttribute getIOperationDefinition_Constructor();

	/**
	 * No feature getters follow; the ACCESSOR feature at index 12 is reached through
	 * getIParameterDefinition_Accessor.
	 */
	EClass getIOperationReturnDefinition();

	EClass getIParameterDefinition();

	EAttribute getIParameterDefinition_Accessor();

	/**
	 * The six getters below cover indices 7 through 12 of ISTRUCTURE_DEFINITION.
	 */
	EClass getIStructureDefinition();

	EReference getIStructureDefinition_AttributeDefinitions();

	EReference getIStructureDefinition_AccessorDefinitions();

	EReference getIStructureDefinition_OperationDefinitions();

	EReference getIStructureDefinition_ConstructorOperationDefinitions();

	EReference getIStructureDefinition_CriteriaDefinitions();

	EReference getIStructureDefinition_DataControlDefinition();

	/**
	 * The two getters below cover indices 7 and 8, which the attribute, accessor, parameter and
	 * return classes inherit.
	 */
	EClass getIVariableDefinition();

	EAttribute getIVariableDefinition_JavaTypeString();

	EReference getIVariableDefinition_DataControlDefinition();

	EClass getIAdaptable();

	/**
	 * Classifiers 14 and 15 are returned as EDataType, not EClass, in line with their lack of
	 * feature IDs.
	 */
	EDataType getIterator();

	EDataType getHashtable();

	/**
	 * Returns the factory paired with this package as a MetaFactory.
	 */
	MetaFactory getMetaFactory();

	/**
	 * Fields of a nested interface are implicitly public static final. This one is initialized on
	 * first access, and each field calls the matching getter on eINSTANCE, so it holds whatever
	 * that getter returned at that moment; touching Literals also forces eINSTANCE to be created
	 * if it has not been already.
	 */
	public interface Literals {
		/**
		 * Each literal's name matches the int ID constant above for the same classifier or
		 * feature, so both the number and the object are available under one name.
		 */
		EClass DECORATING_OBJECT = eINSTANCE.getDecoratingObject();
		EAttribute DECORATING_OBJECT__DECORATED_OBJECT = eINSTANCE.getDecoratingObject_DecoratedObject();
		EClass IACCESSOR_DEFINITION = eINSTANCE.getIAccessorDefinition();
		EAttribute IACCESSOR_DEFINITION__COLLECTION = eINSTANCE.getIAccessorDefinition_Collection();
		EAttribute IACCESSOR_DEFINITION__SCALAR_COLLECTION = eINSTANCE.getIAccessorDefinition_ScalarCollection();
		EReference IACCESSOR_DEFINITION__STRUCTURE = eINSTANCE.getIAccessorDefinition_Structure();
		EReference IACCESSOR_DEFINITION__COLLECTION_STRUCTURE = eINSTANCE.getIAccessorDefinition_CollectionStructure();
		EReference IACCESSOR_DEFINITION__PARENT_ACCESSOR = eINSTANCE.getIAccessorDefinition_ParentAccessor();
		EClass IACCESSOR_PARAMETER_DEFINITION = eINSTANCE.getIAccessorParameterDefinition();
		EClass IATTRIBUTE_DEFINITION = eINSTANCE.getIAttributeDefinition();
		EAttribute IATTRIBUTE_DEFINITION__READ_ONLY = eINSTANCE.getIAttributeDefinition_ReadOnly();
		EAttribute IATTRIBUTE_DEFINITION__KEY = eINSTANCE.getIAttributeDefinition_Key();
		EAttribute IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING = eINSTANCE.getIAttributeDefinition_SourceTypeString();
		EClass IDATA_CONTROL_DEFINITION = eINSTANCE.getIDataControlDefinition();
		EReference IDATA_CONTROL_DEFINITION__STRUCTURE = eINSTANCE.getIDataControlDefinition_Structure();
		EClass IDEFINITION = eINSTANCE.getIDefinition();
		EAttribute IDEFINITION__DEFINITION_TYPE = eINSTANCE.getIDefinition_DefinitionType();
		EClass IDEFINITION_CONTAINER = eINSTANCE.getIDefinitionContainer();
		EAttribute IDEFINITION_CONTAINER__EMPTY = eINSTANCE.getIDefinitionContainer_Empty();
		EClass INAMED_DEFINITION = eINSTANCE.getINamedDefinition();
		EReference INAMED_DEFINITION__DEFINITION_PARENT = eINSTANCE.getINamedDefinition_DefinitionParent();
		EAttribute INAMED_DEFINITION__NAME = eINSTANCE.getINamedDefinition_Name();
		EAttribute INAMED_DEFINITION__FULL_NAME = eINSTANCE.getINamedDefinition_FullName();
		EAttribute INAMED_DEFINITION__PROPERTIES = eINSTANCE.getINamedDefinition_Properties();
		EAttribute INAMED_DEFINITION__RESOLVED = eINSTANCE.getINamedDefinition_Resolved();
		EClass IOPERATION_DEFINITION = eINSTANCE.getIOperationDefinition();
		EReference IOPERATION_DEFINITION__OPERATION_PARAMETERS = eINSTANCE.getIOperationDefinition_OperationParameters();
		EReference IOPERATION_DEFINITION__OPERATION_RETURN_TYPE = eINSTANCE.getIOperationDefinition_OperationReturnType();
		EAttribute IOPERATION_DEFINITION__OPERATION_ID = eINSTANCE.getIOperationDefinition_OperationId();
		EReference IOPERATION_DEFINITION__DATA_CONTROL_DEFINITION = eINSTANCE.getIOperationDefinition_DataControlDefinition();
		EAttribute IOPERATION_DEFINITION__STATIC = eINSTANCE.getIOperationDefinition_Static();
		EAttribute IOPERATION_DEFINITION__METHOD = eINSTANCE.getIOperationDefinition_Method();
		EAttribute IOPERATION_DEFINITION__CONSTRUCTOR = eINSTANCE.getIOperationDefinition_Constructor();
		EClass IOPERATION_RETURN_DEFINITION = eINSTANCE.getIOperationReturnDefinition();
		EClass IPARAMETER_DEFINITION = eINSTANCE.getIParameterDefinition();
		EAttribute IPARAMETER_DEFINITION__ACCESSOR = eINSTANCE.getIParameterDefinition_Accessor();
		EClass ISTRUCTURE_DEFINITION = eINSTANCE.getIStructureDefinition();
		EReference ISTRUCTURE_DEFINITION__ATTRIBUTE_DEFINITIONS = eINSTANCE.getIStructureDefinition_AttributeDefinitions();
		EReference ISTRUCTURE_DEFINITION__ACCESSOR_DEFINITIONS = eINSTANCE.getIStructureDefinition_AccessorDefinitions();
		EReference ISTRUCTURE_DEFINITION__OPERATION_DEFINITIONS = eINSTANCE.getIStructureDefinition_OperationDefinitions();
		EReference ISTRUCTURE_DEFINITION__CONSTRUCTOR_OPERATION_DEFINITIONS = eINSTANCE.getIStructureDefinition_ConstructorOperationDefinitions();
		EReference ISTRUCTURE_DEFINITION__CRITERIA_DEFINITIONS = eINSTANCE.getIStructureDefinition_CriteriaDefinitions();
		EReference ISTRUCTURE_DEFINITION__DATA_CONTROL_DEFINITION = eINSTANCE.getIStructureDefinition_DataControlDefinition();
		EClass IVARIABLE_DEFINITION = eINSTANCE.getIVariableDefinition();
		EAttribute IVARIABLE_DEFINITION__JAVA_TYPE_STRING = eINSTANCE.getIVariableDefinition_JavaTypeString();
		EReference IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION = eINSTANCE.getIVariableDefinition_DataControlDefinition();
		/**
		 * The last classifier literal (ID 13) is the only class listed without its features, since
		 * it has none.
		 */
		EClass IADAPTABLE = eINSTANCE.getIAdaptable();
		/**
		 * The two data-type literals close the list, mirroring IDs 14 and 15.
		 */
		EDataType ITERATOR = eINSTANCE.getIterator();
		EDataType HASHTABLE = eINSTANCE.getHashtable();
	}

}
