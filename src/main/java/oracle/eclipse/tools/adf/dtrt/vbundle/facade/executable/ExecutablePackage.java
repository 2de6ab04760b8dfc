/*
 * Fixes the numeric identity of the executable facade model: classifier IDs 0 to 49 for its
 * classes, enums and data types, feature IDs and counts per class, and a getter for each meta
 * object, whose results the nested Literals interface keeps as constants. A class's own feature
 * IDs start at the feature count of the class whose numbering it continues. For example,
 * ICtrlValue's own features run from 23, right after IControlBinding's count of 23, to 36, giving
 * a count of 37. The same number can name unrelated features in different classes, so a feature ID
 * means nothing without its class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ExecutablePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the executable (page definition) facade model: classifier IDs, feature IDs
 * (a feature ID is its index among all features of the class) and the meta objects.
 */
public interface ExecutablePackage extends EPackage {
	/**
	 * The short name of the package; together with the namespace URI and prefix below, it is how
	 * EMF names the package and its serialized elements.
	 */
	String eNAME = "executable"; //$NON-NLS-1$

	/**
	 * EMF identifies the package by this namespace URI, for example as the key in its package
	 * registry, so it must stay unique among the loaded packages.
	 */
	String eNS_URI = "http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore"; //$NON-NLS-1$

	String eNS_PREFIX = "adfdtrt"; //$NON-NLS-1$

	/**
	 * The package instance comes from ExecutablePackageImpl.init() when this interface is first
	 * initialized, and every Literals field is read from it.
	 */
	ExecutablePackage eINSTANCE = ExecutablePackageImpl.init();

	/**
	 * Classifier IDs begin at 0; a feature count of 0 means the class has no features at all.
	 */
	int IPAGE_DEFINITION = 0;
	int IPAGE_DEFINITION_FEATURE_COUNT = 0;

	int PAGE_DEFINITION = 1;
	/**
	 * PageDefinition's own features run from 13 to 18, after the 13 that
	 * IBASE_OBJECT_FEATURE_COUNT gives, so its count is 13 + 6 = 19.
	 */
	int PAGE_DEFINITION__BINDINGS = 13;
	int PAGE_DEFINITION__EXECUTABLES = 14;
	int PAGE_DEFINITION__CONTROL_DEFS = 15;
	int PAGE_DEFINITION__VARIABLES_ITERATOR = 16;
	int PAGE_DEFINITION__VARIABLES = 17;
	int PAGE_DEFINITION__RAW_VARIABLES = 18;
	int PAGE_DEFINITION_FEATURE_COUNT = 19;

	int ICTRL_VALUE = 2;
	/**
	 * ICtrlValue starts at 23, the value of ICONTROL_BINDING_FEATURE_COUNT, and adds 14 features,
	 * 23 to 36.
	 */
	int ICTRL_VALUE__NULL_VALUE_ID = 23;
	int ICTRL_VALUE__NULL_VALUE_STRING = 24;
	int ICTRL_VALUE__ATTR_NAMES = 25;
	int ICTRL_VALUE__ATTRIBUTE_DEFINITIONS = 26;
	int ICTRL_VALUE__FIRST_ATTRIBUTE = 27;
	int ICTRL_VALUE__FIRST_ATTRIBUTE_DEFINITION = 28;
	int ICTRL_VALUE__TARGET_BINDING = 29;
	int ICTRL_VALUE__ATTR_VIEWABLE_EXPRESSIONS = 30;
	int ICTRL_VALUE__INPUT_VALUE_HANDLER = 31;
	int ICTRL_VALUE__APPLY_VALIDATION = 32;
	int ICTRL_VALUE__USE_ROW_HINTS = 33;
	int ICTRL_VALUE__CHANGE_EVENT_POLICY = 34;
	int ICTRL_VALUE__NAME = 35;
	int ICTRL_VALUE__PAY_LOAD_TYPE = 36;
	/**
	 * ICtrlAttrs, ICtrlHier and ICtrlHierTypeBinding all start their own IDs at this count of 37.
	 */
	int ICTRL_VALUE_FEATURE_COUNT = 37;

	int ICTRL_ATTRS = 3;
	/**
	 * ICtrlAttrs adds one feature at 37, right after ICtrlValue's count of 37, for a count of 38.
	 */
	int ICTRL_ATTRS__CUSTOM_DIALOG_TOOL_TIP_TEXT = 37;
	int ICTRL_ATTRS_FEATURE_COUNT = 38;

	int ICTRL_HIER = 4;
	/**
	 * ICtrlHier's tool tip feature has the same ID, 37, as the one in ICtrlAttrs, yet they are
	 * different features of different classes.
	 */
	int ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT = 37;
	int ICTRL_HIER__TYPE_BINDINGS = 38;
	int ICTRL_HIER__NODE_DEFINITIONS = 39;
	int ICTRL_HIER_FEATURE_COUNT = 40;

	int ICTRL_HIER_TYPE_BINDING = 5;
	/**
	 * ICtrlHierTypeBinding also starts at 37 and adds four features, 37 to 40, for a count of 41.
	 */
	int ICTRL_HIER_TYPE_BINDING__TYPEBINDING_NAME = 37;
	int ICTRL_HIER_TYPE_BINDING__VIEW_DEF_NAME = 38;
	int ICTRL_HIER_TYPE_BINDING__ATTRIBUTES = 39;
	int ICTRL_HIER_TYPE_BINDING__ACCESSOR_NAMES_ARRAY = 40;
	int ICTRL_HIER_TYPE_BINDING_FEATURE_COUNT = 41;

	int ICTRL_HIER_TYPE_BINDING_ATTRIBUTES = 6;
	/**
	 * Items is 13, right after the 13 base features, so the count is 14.
	 */
	int ICTRL_HIER_TYPE_BINDING_ATTRIBUTES__ITEMS = 13;
	int ICTRL_HIER_TYPE_BINDING_ATTRIBUTES_FEATURE_COUNT = 14;

	int ICTRL_HIER_TYPE_ACCESSORS = 7;
	/**
	 * A count of 13 with no feature constants of its own means this class has only the 13 base
	 * features.
	 */
	int ICTRL_HIER_TYPE_ACCESSORS_FEATURE_COUNT = 13;

	int ICTRL_HIER_ATTRIBUTE_ITEM = 8;
	int ICTRL_HIER_ATTRIBUTE_ITEM__ATTR_NAME = 13;
	int ICTRL_HIER_ATTRIBUTE_ITEM__BINDS = 14;
	int ICTRL_HIER_ATTRIBUTE_ITEM_FEATURE_COUNT = 15;

	int ICTRL_HIER_TYPE_ACCESSOR = 9;
	int ICTRL_HIER_TYPE_ACCESSOR__ACC_NAME = 13;
	int ICTRL_HIER_TYPE_ACCESSOR__FOLDER_LABEL = 14;
	int ICTRL_HIER_TYPE_ACCESSOR_FEATURE_COUNT = 15;

	int ICTRL_LIST = 10;
	/**
	 * ICtrlList adds 20 features, 38 to 57, after the count of 38 that ICtrlAttrs also has, ending
	 * at a count of 58.
	 */
	int ICTRL_LIST__VALUE_LIST = 38;
	int ICTRL_LIST__LABEL_LIST = 39;
	int ICTRL_LIST__LIST_OPER_MODE = 40;
	int ICTRL_LIST__NULL_VALUE_FLAG = 41;
	int ICTRL_LIST__STATIC_LIST = 42;
	int ICTRL_LIST__MRU_COUNT = 43;
	int ICTRL_LIST__COMBO_DISPLAY_ATTRIBUTE_COUNT = 44;
	int ICTRL_LIST__DELIMITER = 45;
	int ICTRL_LIST__MRU_ID = 46;
	int ICTRL_LIST__MRU_VALUE_STRING = 47;
	int ICTRL_LIST__LIST_ITERATOR_BINDING_NAME = 48;
	int ICTRL_LIST__LIST_VO_NAME = 49;
	int ICTRL_LIST__LIST_ATTR_NAMES = 50;
	int ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES = 51;
	int ICTRL_LIST__SERVER_LIST_BINDING_NAME = 52;
	int ICTRL_LIST__LIST_ATTRIBUTES = 53;
	int ICTRL_LIST__LIST_DISPLAY_ATTRIBUTES = 54;
	int ICTRL_LIST__LIST_ITERATOR_BINDING = 55;
	int ICTRL_LIST__LIST_SOURCE_BINDING = 56;
	int ICTRL_LIST__LIST_DATA_CONTROL = 57;
	/**
	 * This 58 is also IStaticListCtrl's whole count and the ID of ICtrlBool's first feature.
	 */
	int ICTRL_LIST_FEATURE_COUNT = 58;

	int ISTATIC_LIST_CTRL = 11;
	/**
	 * IStaticListCtrl has the same count as ICtrlList, 58, and declares no feature constants, so
	 * it adds nothing to the numbering.
	 */
	int ISTATIC_LIST_CTRL_FEATURE_COUNT = 58;

	int ICTRL_BOOL = 12;
	/**
	 * ICtrlBool's one feature takes 58, the first free ID after 58 features, so its count is 59.
	 */
	int ICTRL_BOOL__BOOL_VALUE = 58;
	int ICTRL_BOOL_FEATURE_COUNT = 59;

	int ICTRL_ACTION = 13;
	/**
	 * ICtrlAction also starts at 23, so ICTRL_ACTION__ACTION_OPTIONS and
	 * ICTRL_VALUE__NULL_VALUE_ID share the number 23 while being unrelated features.
	 */
	int ICTRL_ACTION__ACTION_OPTIONS = 23;
	int ICTRL_ACTION__ACTION = 24;
	int ICTRL_ACTION__REQUIRES_UPDATE_MODEL = 25;
	int ICTRL_ACTION__TARGET_BINDING = 26;
	int ICTRL_ACTION__PARAMETERS = 27;
	int ICTRL_ACTION__METHOD_NAME = 28;
	int ICTRL_ACTION__ACTION_BINDING_INSTANCE_NAME = 29;
	int ICTRL_ACTION_FEATURE_COUNT = 30;

	int ICTRL_METHOD_ACTION = 14;
	/**
	 * ICtrlMethodAction adds one feature at 30, after ICtrlAction's count of 30.
	 */
	int ICTRL_METHOD_ACTION__CLASS_NAME = 30;
	int ICTRL_METHOD_ACTION_FEATURE_COUNT = 31;

	int IACCESSOR_ITERATOR = 15;
	/**
	 * IAccessorIterator's features run from 40 to 43, after ITERATOR_BINDING_FEATURE_COUNT of 40.
	 */
	int IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING = 40;
	int IACCESSOR_ITERATOR__MASTER_ITERATOR = 41;
	int IACCESSOR_ITERATOR__BEAN_CLASS = 42;
	int IACCESSOR_ITERATOR__CUSTOM_DIALOG_TOOL_TIP_TEXT = 43;
	int IACCESSOR_ITERATOR_FEATURE_COUNT = 44;

	int ICONTROL_BINDING = 16;
	/**
	 * IControlBinding adds ten features, 13 to 22, to the 13 base features, for a count of 23.
	 */
	int ICONTROL_BINDING__INSTANCE_NAME = 13;
	int ICONTROL_BINDING__DATA_CONTROL_OBJECT = 14;
	int ICONTROL_BINDING__CONTROL_CLASS_NAME = 15;
	int ICONTROL_BINDING__BINDING_CLASS_NAME = 16;
	int ICONTROL_BINDING__ACTUAL_BINDING_CLASS_NAME = 17;
	int ICONTROL_BINDING__ITERATOR_BINDING = 18;
	int ICONTROL_BINDING__ITER_BINDING_NAME = 19;
	int ICONTROL_BINDING__INITIAL_VALUE = 20;
	int ICONTROL_BINDING__VIEWABLE_EXPRESSION = 21;
	int ICONTROL_BINDING__DATA_CONTROL = 22;
	/**
	 * This 23 is the first own ID of ICtrlValue, ICtrlAction and Executable, and it is the whole
	 * count of the two unsupported control binding classes.
	 */
	int ICONTROL_BINDING_FEATURE_COUNT = 23;

	int ITERATOR_BINDING = 17;
	/**
	 * IteratorBinding's 13 features run from 27 to 39, after EXECUTABLE_FEATURE_COUNT of 27, for a
	 * count of 40.
	 */
	int ITERATOR_BINDING__DATA_CONTROL_NAME = 27;
	int ITERATOR_BINDING__VO_NAME = 28;
	int ITERATOR_BINDING__VIEW_DEF_NAME = 29;
	int ITERATOR_BINDING__RANGE_SIZE = 30;
	int ITERATOR_BINDING__ROW_COUNT_THRESHOLD = 31;
	int ITERATOR_BINDING__CHANGE_EVENT_RATE = 32;
	int ITERATOR_BINDING__SORTABLE = 33;
	int ITERATOR_BINDING__CACHE_RESULTS = 34;
	int ITERATOR_BINDING__OBJECT_TYPE = 35;
	int ITERATOR_BINDING__MODEL_PATH = 36;
	int ITERATOR_BINDING__RSI_NAME = 37;
	int ITERATOR_BINDING__CHANGE_EVENT_POLICY = 38;
	int ITERATOR_BINDING__NAMED_DEFINITION = 39;
	/**
	 * IAccessorIterator, IMethodIteratorBinding and IVariablesIterator all continue from this 40.
	 */
	int ITERATOR_BINDING_FEATURE_COUNT = 40;

	int IMETHOD_ITERATOR_BINDING = 18;
	/**
	 * IMethodIteratorBinding and IVariablesIterator both start at 40, like IAccessorIterator, so
	 * ID 40 names three different features.
	 */
	int IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME = 40;
	int IMETHOD_ITERATOR_BINDING__CUSTOM_DIALOG_TOOL_TIP_TEXT = 41;
	int IMETHOD_ITERATOR_BINDING__METHOD_ACTION = 42;
	int IMETHOD_ITERATOR_BINDING_FEATURE_COUNT = 43;

	int IVARIABLES_ITERATOR = 19;
	int IVARIABLES_ITERATOR__VARIABLE_NAMES = 40;
	int IVARIABLES_ITERATOR__STRUCTURED_TYPE_OBJECT = 41;
	int IVARIABLES_ITERATOR_FEATURE_COUNT = 42;

	int IVARIABLE = 20;
	int IVARIABLE_FEATURE_COUNT = 15;

	int GENERIC_ATTR = 21;
	/**
	 * NAME is 13 in GenericAttr and in NamedData but 35 in ICtrlValue, so a feature constant must
	 * always be used with its own class.
	 */
	int GENERIC_ATTR__NAME = 13;
	int GENERIC_ATTR__TYPE = 14;
	int GENERIC_ATTR_FEATURE_COUNT = 15;

	int IACTION_BINDING_REFERENCE = 22;
	/**
	 * IActionBindingReference's two features, 27 and 28, follow 27 features, the same count as
	 * Executable.
	 */
	int IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING = 27;
	int IACTION_BINDING_REFERENCE__BINDS_NAME = 28;
	int IACTION_BINDING_REFERENCE_FEATURE_COUNT = 29;

	int EXECUTABLE = 23;
	/**
	 * EXECUTABLE is a classifier ID and EXECUTABLE__REFRESH_AFTER a feature ID; both are 23 but
	 * belong to separate numberings, so they must never be mixed.
	 */
	int EXECUTABLE__REFRESH_AFTER = 23;
	/**
	 * PropertySetter handles features 23, 24 and 26 of Executable itself by writing the
	 * RefreshAfter and Refresh XML attributes, comparing the Literals objects rather than these
	 * numbers.
	 */
	int EXECUTABLE__IMPLICIT_REFRESH_FLAG = 24;
	int EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION = 25;
	/**
	 * The int flag at 24 and this enum flag at 26 both end up in the same Refresh attribute when
	 * written.
	 */
	int EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM = 26;
	/**
	 * This 27 is where IteratorBinding, IActionBindingReference and DTTaskFlowBinding start their
	 * own IDs, and it is UnsupportedExecutable's whole count.
	 */
	int EXECUTABLE_FEATURE_COUNT = 27;

	/**
	 * Classifiers 24 to 33 have a feature count of 0, except IBASE_ELEMENT_OBJECT and
	 * IBASE_OBJECT, which each have 13.
	 */
	int IVARIABLE_OBJECT = 24;
	int IVARIABLE_OBJECT_FEATURE_COUNT = 0;

	int ISTRUCTURED_TYPE_OBJECT = 25;
	int ISTRUCTURED_TYPE_OBJECT_FEATURE_COUNT = 0;

	int IOBJECT = 26;
	int IOBJECT_FEATURE_COUNT = 0;

	int IPAGE_DEFINITION_CHILD = 27;
	int IPAGE_DEFINITION_CHILD_FEATURE_COUNT = 0;

	int IBINDING = 28;
	int IBINDING_FEATURE_COUNT = 0;

	int IEXECUTABLE = 29;
	int IEXECUTABLE_FEATURE_COUNT = 0;

	int IITERATOR_BINDING = 30;
	int IITERATOR_BINDING_FEATURE_COUNT = 0;

	int IBASE_ELEMENT_OBJECT = 31;
	int IBASE_ELEMENT_OBJECT_FEATURE_COUNT = 13;

	int IBASE_OBJECT = 32;
	/**
	 * The base object features are numbered 1 to 12 while the count is 13; each class whose own
	 * IDs start at 13 follows this count.
	 */
	int IBASE_OBJECT__XML_ELEMENT_TAG = 1;
	int IBASE_OBJECT__ID = 2;
	int IBASE_OBJECT__DEF_XML_ELEMENT_TAG = 3;
	int IBASE_OBJECT__NEW_INSTANCE = 4;
	int IBASE_OBJECT__DEF_CLASS_NAME = 5;
	int IBASE_OBJECT__DEFAULT_DEF_CLASS_NAME = 6;
	int IBASE_OBJECT__HELP_TOPIC_ID = 7;
	int IBASE_OBJECT__NAME_SPACE_URL = 8;
	int IBASE_OBJECT__PARENT = 9;
	int IBASE_OBJECT__LABEL = 10;
	int IBASE_OBJECT__TYPE_DESCRIPTOR = 11;
	int IBASE_OBJECT__DESCRIPTOR = 12;
	int IBASE_OBJECT_FEATURE_COUNT = 13;

	int IDESCRIPTOR = 33;
	int IDESCRIPTOR_FEATURE_COUNT = 0;

	int NAMED_DATA = 34;
	/**
	 * NamedData adds four features, 13 to 16, so its count is 17.
	 */
	int NAMED_DATA__NAME = 13;
	int NAMED_DATA__TYPE = 14;
	int NAMED_DATA__VALUE = 15;
	int NAMED_DATA__TYPE_NAME = 16;
	int NAMED_DATA_FEATURE_COUNT = 17;

	int UNSUPPORTED_CONTROL_BINDING = 35;
	/**
	 * UnsupportedControlBinding and DVTGraphBinding both have IControlBinding's count of 23 and no
	 * features of their own.
	 */
	int UNSUPPORTED_CONTROL_BINDING_FEATURE_COUNT = 23;

	int DVT_GRAPH_BINDING = 36;
	int DVT_GRAPH_BINDING_FEATURE_COUNT = 23;

	int DT_TASK_FLOW_BINDING = 37;
	/**
	 * DTTaskFlowBinding continues from 27, Executable's count; the activation mode appears twice,
	 * as text at 28 and as an enum at 29.
	 */
	int DT_TASK_FLOW_BINDING__TASK_FLOW_ID = 27;
	int DT_TASK_FLOW_BINDING__ACTIVATION = 28;
	int DT_TASK_FLOW_BINDING__ACTIVATION_ENUM = 29;
	int DT_TASK_FLOW_BINDING__ACTIVE = 30;
	int DT_TASK_FLOW_BINDING_FEATURE_COUNT = 31;

	int UNSUPPORTED_EXECUTABLE = 38;
	/**
	 * UnsupportedExecutable has Executable's count of 27, so it adds no features.
	 */
	int UNSUPPORTED_EXECUTABLE_FEATURE_COUNT = 27;

	int COMPARABLE = 39;
	int COMPARABLE_FEATURE_COUNT = 0;

	/**
	 * Classifiers 40 to 49 are enums and data types, so they have no feature counts. As their
	 * getters declare, 40 to 42 are EEnums and the rest are EDataTypes.
	 */
	int REFRESH_OPTION = 40;
	int ACTION_OPTIONS = 41;
	int ACTIVATION_OPTIONS = 42;
	int IDATA_CONTROL = 43;
	int IDATA_CONTROL_CHILD = 44;
	int IDATA_CONTROL_OBJECT = 45;
	/**
	 * The factory pair for this data type takes a BaseElementObject, the same design-time type on
	 * which PropertySetter clears attributes for clearXmlAttributeOnEmpty features.
	 */
	int BASE_ELEMENT_BASE_OBJECT = 46;
	int ICON = 47;
	int LIST_OF_CTRL_HIER_TYPE_BINDING = 48;
	/**
	 * STRING_ARRAY, the last classifier, is 49, so the package has 50 classifier IDs, 0 to 49.
	 */
	int STRING_ARRAY = 49;

	/**
	 * Each getter returns the meta object of one classifier or feature; a feature getter's return
	 * type tells whether that feature is an EAttribute or an EReference.
	 */
	EClass getIAccessorIterator();

	EAttribute getIAccessorIterator_MasterIteratorBinding();

	/**
	 * MasterIterator is an EReference while MasterIteratorBinding is an EAttribute, so only the
	 * former holds another model object rather than a data value.
	 */
	EReference getIAccessorIterator_MasterIterator();

	EAttribute getIAccessorIterator_BeanClass();

	EAttribute getIAccessorIterator_CustomDialogToolTipText();

	/**
	 * Classes that declare no features of their own, such as IBaseElementObject, still have a
	 * getter for their EClass.
	 */
	EClass getIBaseElementObject();

	EClass getIBaseObject();

	EAttribute getIBaseObject_XMLElementTag();

	EAttribute getIBaseObject_Id();

	EAttribute getIBaseObject_DefXMLElementTag();

	EAttribute getIBaseObject_NewInstance();

	EAttribute getIBaseObject_DefClassName();

	EAttribute getIBaseObject_DefaultDefClassName();

	EAttribute getIBaseObject_HelpTopicId();

	EAttribute getIBaseObject_NameSpaceUrl();

	/**
	 * Parent is a reference of the model, while DtrtDelegatingEStore finds a container through
	 * IObject.getParent and the parent's containment references, not through this feature.
	 */
	EReference getIBaseObject_Parent();

	EAttribute getIBaseObject_Label();

	EReference getIBaseObject_TypeDescriptor();

	EReference getIBaseObject_Descriptor();

	EClass getIControlBinding();

	EAttribute getIControlBinding_InstanceName();

	EAttribute getIControlBinding_DataControlObject();

	EAttribute getIControlBinding_ControlClassName();

	EAttribute getIControlBinding_BindingClassName();

	EAttribute getIControlBinding_ActualBindingClassName();

	EReference getIControlBinding_IteratorBinding();

	/**
	 * DataControl is an attribute, so a data control is carried as a data value;
	 * DtrtDelegatingEStore.get may swap a DataControl it reads for the manager's one before
	 * wrapping it.
	 */
	EAttribute getIControlBinding_DataControl();

	EClass getUnsupportedControlBinding();

	EClass getDVTGraphBinding();

	/**
	 * The IControlBinding getters are not grouped: IterBindingName, InitialValue and
	 * ViewableExpression come after the unsupported and graph binding classes.
	 */
	EAttribute getIControlBinding_IterBindingName();

	EAttribute getIControlBinding_InitialValue();

	EAttribute getIControlBinding_ViewableExpression();

	EClass getICtrlAttrs();

	EAttribute getICtrlAttrs_CustomDialogToolTipText();

	EClass getICtrlHier();

	EAttribute getICtrlHier_CustomDialogToolTipText();

	EAttribute getICtrlHier_TypeBindings();

	EReference getICtrlHier_NodeDefinitions();

	EClass getICtrlHierTypeBinding();

	EAttribute getICtrlHierTypeBinding_TypebindingName();

	EAttribute getICtrlHierTypeBinding_ViewDefName();

	EReference getICtrlHierTypeBinding_Attributes();

	EAttribute getICtrlHierTypeBinding_AccessorNamesArray();

	EClass getICtrlHierTypeBindingAttributes();

	EReference getICtrlHierTypeBindingAttributes_Items();

	EClass getICtrlHierTypeAccessors();

	EClass getICtrlHierAttributeItem();

	EAttribute getICtrlHierAttributeItem_AttrName();

	EAttribute getICtrlHierAttributeItem_Binds();

	EClass getICtrlHierTypeAccessor();

	EAttribute getICtrlHierTypeAccessor_AccName();

	EAttribute getICtrlHierTypeAccessor_FolderLabel();

	EClass getICtrlList();

	EAttribute getICtrlList_ValueList();

	EAttribute getICtrlList_LabelList();

	EAttribute getICtrlList_ListOperMode();

	EAttribute getICtrlList_NullValueFlag();

	EAttribute getICtrlList_StaticList();

	EAttribute getICtrlList_MRUCount();

	EAttribute getICtrlList_ComboDisplayAttributeCount();

	EAttribute getICtrlList_Delimiter();

	EAttribute getICtrlList_MRUId();

	EAttribute getICtrlList_MRUValueString();

	EAttribute getICtrlList_ListIteratorBindingName();

	EAttribute getICtrlList_ListVOName();

	EAttribute getICtrlList_ListAttrNames();

	EAttribute getICtrlList_ListDisplayAttrNames();

	EAttribute getICtrlList_ServerListBindingName();

	/**
	 * ListAttributes, ListDisplayAttributes and ListIteratorBinding are references, while
	 * ListSourceBinding and ListDataControl just below are attributes.
	 */
	EReference getICtrlList_ListAttributes();

	EReference getICtrlList_ListDisplayAttributes();

	EReference getICtrlList_ListIteratorBinding();

	EAttribute getICtrlList_ListSourceBinding();

	EAttribute getICtrlList_ListDataControl();

	EClass getIStaticListCtrl();

	EClass getICtrlBool();

	EAttribute getICtrlBool_BoolValue();

	EClass getICtrlValue();

	EAttribute getICtrlValue_NullValueId();

	EAttribute getICtrlValue_NullValueString();

	EAttribute getICtrlValue_AttrNames();

	EAttribute getICtrlValue_FirstAttribute();

	EAttribute getICtrlValue_AttrViewableExpressions();

	EAttribute getICtrlValue_InputValueHandler();

	EAttribute getICtrlValue_ApplyValidation();

	EAttribute getICtrlValue_UseRowHints();

	EAttribute getICtrlValue_ChangeEventPolicy();

	EAttribute getICtrlValue_Name();

	EAttribute getICtrlValue_PayLoadType();

	EReference getICtrlValue_FirstAttributeDefinition();

	EReference getICtrlValue_TargetBinding();

	EReference getICtrlValue_AttributeDefinitions();

	EClass getExecutable();

	/**
	 * These are the meta objects of Executable's features; PropertySetter compares against the
	 * matching Literals fields.
	 */
	EAttribute getExecutable_RefreshAfter();

	EAttribute getExecutable_ImplicitRefreshFlag();

	EAttribute getExecutable_ImplicitRefreshExpression();

	EAttribute getExecutable_ImplicitRefreshFlagEnum();

	EClass getUnsupportedExecutable();

	EClass getDTTaskFlowBinding();

	EAttribute getDTTaskFlowBinding_TaskFlowId();

	/**
	 * Activation and ActivationEnum are distinct attributes of DTTaskFlowBinding: one holds the
	 * mode as text, the other as an ActivationOptions value, as the interface's accessors show.
	 */
	EAttribute getDTTaskFlowBinding_Activation();

	EAttribute getDTTaskFlowBinding_ActivationEnum();

	EAttribute getDTTaskFlowBinding_Active();

	EClass getIteratorBinding();

	EAttribute getIteratorBinding_DataControlName();

	EAttribute getIteratorBinding_VOName();

	EAttribute getIteratorBinding_ViewDefName();

	EAttribute getIteratorBinding_RangeSize();

	EAttribute getIteratorBinding_RowCountThreshold();

	EAttribute getIteratorBinding_ChangeEventRate();

	EAttribute getIteratorBinding_Sortable();

	EAttribute getIteratorBinding_CacheResults();

	EAttribute getIteratorBinding_ObjectType();

	EAttribute getIteratorBinding_ModelPath();

	EAttribute getIteratorBinding_RSIName();

	EAttribute getIteratorBinding_ChangeEventPolicy();

	EReference getIteratorBinding_NamedDefinition();

	EClass getIMethodIteratorBinding();

	EAttribute getIMethodIteratorBinding_BeanClassName();

	EAttribute getIMethodIteratorBinding_CustomDialogToolTipText();

	EReference getIMethodIteratorBinding_MethodAction();

	EClass getIActionBindingReference();

	EReference getIActionBindingReference_ReferenceActionBinding();

	EAttribute getIActionBindingReference_BindsName();

	EClass getIVariablesIterator();

	EAttribute getIVariablesIterator_VariableNames();

	EReference getIVariablesIterator_StructuredTypeObject();

	EClass getIVariable();

	EClass getGenericAttr();

	EAttribute getGenericAttr_Name();

	EAttribute getGenericAttr_Type();

	EClass getComparable();

	EClass getIObject();

	EClass getIPageDefinitionChild();

	EClass getIBinding();

	EClass getIExecutable();

	EClass getIIteratorBinding();

	EClass getIDescriptor();

	EClass getIPageDefinition();

	EClass getICtrlAction();

	EAttribute getICtrlAction_ActionOptions();

	EAttribute getICtrlAction_Action();

	EAttribute getICtrlAction_RequiresUpdateModel();

	EAttribute getICtrlAction_TargetBinding();

	EReference getICtrlAction_Parameters();

	EAttribute getICtrlAction_MethodName();

	EAttribute getICtrlAction_ActionBindingInstanceName();

	EClass getNamedData();

	EAttribute getNamedData_Name();

	EAttribute getNamedData_Type();

	EAttribute getNamedData_Value();

	EAttribute getNamedData_TypeName();

	EClass getICtrlMethodAction();

	EAttribute getICtrlMethodAction_ClassName();

	/**
	 * IDataControl is a data type, not a class, so its values are converted through the factory's
	 * createIDataControl and convertIDataControl.
	 */
	EDataType getIDataControl();

	EClass getPageDefinition();

	EReference getPageDefinition_Bindings();

	EReference getPageDefinition_Executables();

	EReference getPageDefinition_ControlDefs();

	EReference getPageDefinition_VariablesIterator();

	EReference getPageDefinition_Variables();

	EReference getPageDefinition_RawVariables();

	EDataType getIDataControlChild();

	EDataType getIDataControlObject();

	EClass getIVariableObject();

	EClass getIStructuredTypeObject();

	/**
	 * RefreshOption, ActionOptions and ActivationOptions are returned as EEnums;
	 * ImplicitTypeConverter turns an Integer into a value of such an enum by the literal's code.
	 */
	EEnum getRefreshOption();

	EEnum getActionOptions();

	EEnum getActivationOptions();

	EDataType getIcon();

	EDataType getListOfCtrlHierTypeBinding();

	/**
	 * StringArray and ListOfCtrlHierTypeBinding are data types whose values are a String[] and an
	 * ArrayList in the factory's conversions.
	 */
	EDataType getStringArray();

	EDataType getBaseElementBaseObject();

	/**
	 * Gives the factory that goes with this package.
	 */
	ExecutableFactory getExecutableFactory();

	/**
	 * The meta objects of the package. Reading any field initializes the package.
	 */
	interface Literals {
		/**
		 * Each field is computed once, by calling the matching eINSTANCE getter when Literals is
		 * first initialized, and is then reused.
		 */
		EClass IACCESSOR_ITERATOR = eINSTANCE.getIAccessorIterator();
		EAttribute IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING = eINSTANCE.getIAccessorIterator_MasterIteratorBinding();
		EReference IACCESSOR_ITERATOR__MASTER_ITERATOR = eINSTANCE.getIAccessorIterator_MasterIterator();
		EAttribute IACCESSOR_ITERATOR__BEAN_CLASS = eINSTANCE.getIAccessorIterator_BeanClass();
		EAttribute IACCESSOR_ITERATOR__CUSTOM_DIALOG_TOOL_TIP_TEXT = eINSTANCE.getIAccessorIterator_CustomDialogToolTipText();
		EClass IBASE_ELEMENT_OBJECT = eINSTANCE.getIBaseElementObject();
		EClass IBASE_OBJECT = eINSTANCE.getIBaseObject();
		EAttribute IBASE_OBJECT__XML_ELEMENT_TAG = eINSTANCE.getIBaseObject_XMLElementTag();
		EAttribute IBASE_OBJECT__ID = eINSTANCE.getIBaseObject_Id();
		EAttribute IBASE_OBJECT__DEF_XML_ELEMENT_TAG = eINSTANCE.getIBaseObject_DefXMLElementTag();
		EAttribute IBASE_OBJECT__NEW_INSTANCE = eINSTANCE.getIBaseObject_NewInstance();
		EAttribute IBASE_OBJECT__DEF_CLASS_NAME = eINSTANCE.getIBaseObject_DefClassName();
		EAttribute IBASE_OBJECT__DEFAULT_DEF_CLASS_NAME = eINSTANCE.getIBaseObject_DefaultDefClassName();
		EAttribute IBASE_OBJECT__HELP_TOPIC_ID = eINSTANCE.getIBaseObject_HelpTopicId();
		EAttribute IBASE_OBJECT__NAME_SPACE_URL = eINSTANCE.getIBaseObject_NameSpaceUrl();
		EReference IBASE_OBJECT__PARENT = eINSTANCE.getIBaseObject_Parent();
		EAttribute IBASE_OBJECT__LABEL = eINSTANCE.getIBaseObject_Label();
		EReference IBASE_OBJECT__TYPE_DESCRIPTOR = eINSTANCE.getIBaseObject_TypeDescriptor();
		EReference IBASE_OBJECT__DESCRIPTOR = eINSTANCE.getIBaseObject_Descriptor();
		EClass ICONTROL_BINDING = eINSTANCE.getIControlBinding();
		EAttribute ICONTROL_BINDING__INSTANCE_NAME = eINSTANCE.getIControlBinding_InstanceName();
		EAttribute ICONTROL_BINDING__DATA_CONTROL_OBJECT = eINSTANCE.getIControlBinding_DataControlObject();
		EAttribute ICONTROL_BINDING__CONTROL_CLASS_NAME = eINSTANCE.getIControlBinding_ControlClassName();
		EAttribute ICONTROL_BINDING__BINDING_CLASS_NAME = eINSTANCE.getIControlBinding_BindingClassName();
		EAttribute ICONTROL_BINDING__ACTUAL_BINDING_CLASS_NAME = eINSTANCE.getIControlBinding_ActualBindingClassName();
		EReference ICONTROL_BINDING__ITERATOR_BINDING = eINSTANCE.getIControlBinding_IteratorBinding();
		EAttribute ICONTROL_BINDING__DATA_CONTROL = eINSTANCE.getIControlBinding_DataControl();
		/**
		 * The fields are not in ID order; here the two unsupported binding classes sit among
		 * IControlBinding's features, which changes no value.
		 */
		EClass UNSUPPORTED_CONTROL_BINDING = eINSTANCE.getUnsupportedControlBinding();
		EClass DVT_GRAPH_BINDING = eINSTANCE.getDVTGraphBinding();
		EAttribute ICONTROL_BINDING__ITER_BINDING_NAME = eINSTANCE.getIControlBinding_IterBindingName();
		EAttribute ICONTROL_BINDING__INITIAL_VALUE = eINSTANCE.getIControlBinding_InitialValue();
		EAttribute ICONTROL_BINDING__VIEWABLE_EXPRESSION = eINSTANCE.getIControlBinding_ViewableExpression();
		EClass ICTRL_ATTRS = eINSTANCE.getICtrlAttrs();
		EAttribute ICTRL_ATTRS__CUSTOM_DIALOG_TOOL_TIP_TEXT = eINSTANCE.getICtrlAttrs_CustomDialogToolTipText();
		EClass ICTRL_HIER = eINSTANCE.getICtrlHier();
		EAttribute ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT = eINSTANCE.getICtrlHier_CustomDialogToolTipText();
		EAttribute ICTRL_HIER__TYPE_BINDINGS = eINSTANCE.getICtrlHier_TypeBindings();
		EReference ICTRL_HIER__NODE_DEFINITIONS = eINSTANCE.getICtrlHier_NodeDefinitions();
		EClass ICTRL_HIER_TYPE_BINDING = eINSTANCE.getICtrlHierTypeBinding();
		EAttribute ICTRL_HIER_TYPE_BINDING__TYPEBINDING_NAME = eINSTANCE.getICtrlHierTypeBinding_TypebindingName();
		EAttribute ICTRL_HIER_TYPE_BINDING__VIEW_DEF_NAME = eINSTANCE.getICtrlHierTypeBinding_ViewDefName();
		EReference ICTRL_HIER_TYPE_BINDING__ATTRIBUTES = eINSTANCE.getICtrlHierTypeBinding_Attributes();
		EAttribute ICTRL_HIER_TYPE_BINDING__ACCESSOR_NAMES_ARRAY = eINSTANCE.getICtrlHierTypeBinding_AccessorNamesArray();
		EClass ICTRL_HIER_TYPE_BINDING_ATTRIBUTES = eINSTANCE.getICtrlHierTypeBindingAttributes();
		EReference ICTRL_HIER_TYPE_BINDING_ATTRIBUTES__ITEMS = eINSTANCE.getICtrlHierTypeBindingAttributes_Items();
		EClass ICTRL_HIER_TYPE_ACCESSORS = eINSTANCE.getICtrlHierTypeAccessors();
		EClass ICTRL_HIER_ATTRIBUTE_ITEM = eINSTANCE.getICtrlHierAttributeItem();
		EAttribute ICTRL_HIER_ATTRIBUTE_ITEM__ATTR_NAME = eINSTANCE.getICtrlHierAttributeItem_AttrName();
		EAttribute ICTRL_HIER_ATTRIBUTE_ITEM__BINDS = eINSTANCE.getICtrlHierAttributeItem_Binds();
		EClass ICTRL_HIER_TYPE_ACCESSOR = eINSTANCE.getICtrlHierTypeAccessor();
		EAttribute ICTRL_HIER_TYPE_ACCESSOR__ACC_NAME = eINSTANCE.getICtrlHierTypeAccessor_AccName();
		EAttribute ICTRL_HIER_TYPE_ACCESSOR__FOLDER_LABEL = eINSTANCE.getICtrlHierTypeAccessor_FolderLabel();
		EClass ICTRL_LIST = eINSTANCE.getICtrlList();
		EAttribute ICTRL_LIST__VALUE_LIST = eINSTANCE.getICtrlList_ValueList();
		EAttribute ICTRL_LIST__LABEL_LIST = eINSTANCE.getICtrlList_LabelList();
		EAttribute ICTRL_LIST__LIST_OPER_MODE = eINSTANCE.getICtrlList_ListOperMode();
		EAttribute ICTRL_LIST__NULL_VALUE_FLAG = eINSTANCE.getICtrlList_NullValueFlag();
		EAttribute ICTRL_LIST__STATIC_LIST = eINSTANCE.getICtrlList_StaticList();
		EAttribute ICTRL_LIST__MRU_COUNT = eINSTANCE.getICtrlList_MRUCount();
		EAttribute ICTRL_LIST__COMBO_DISPLAY_ATTRIBUTE_COUNT = eINSTANCE.getICtrlList_ComboDisplayAttributeCount();
		EAttribute ICTRL_LIST__DELIMITER = eINSTANCE.getICtrlList_Delimiter();
		EAttribute ICTRL_LIST__MRU_ID = eINSTANCE.getICtrlList_MRUId();
		EAttribute ICTRL_LIST__MRU_VALUE_STRING = eINSTANCE.getICtrlList_MRUValueString();
		EAttribute ICTRL_LIST__LIST_ITERATOR_BINDING_NAME = eINSTANCE.getICtrlList_ListIteratorBindingName();
		EAttribute ICTRL_LIST__LIST_VO_NAME = eINSTANCE.getICtrlList_ListVOName();
		EAttribute ICTRL_LIST__LIST_ATTR_NAMES = eINSTANCE.getICtrlList_ListAttrNames();
		EAttribute ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES = eINSTANCE.getICtrlList_ListDisplayAttrNames();
		EAttribute ICTRL_LIST__SERVER_LIST_BINDING_NAME = eINSTANCE.getICtrlList_ServerListBindingName();
		EReference ICTRL_LIST__LIST_ATTRIBUTES = eINSTANCE.getICtrlList_ListAttributes();
		EReference ICTRL_LIST__LIST_DISPLAY_ATTRIBUTES = eINSTANCE.getICtrlList_ListDisplayAttributes();
		EReference ICTRL_LIST__LIST_ITERATOR_BINDING = eINSTANCE.getICtrlList_ListIteratorBinding();
		EAttribute ICTRL_LIST__LIST_SOURCE_BINDING = eINSTANCE.getICtrlList_ListSourceBinding();
		EAttribute ICTRL_LIST__LIST_DATA_CONTROL = eINSTANCE.getICtrlList_ListDataControl();
		/**
		 * IStaticListCtrl and ICtrlBool both have class constants, but only ICtrlBool has a
		 * feature constant, BoolValue.
		 */
		EClass ISTATIC_LIST_CTRL = eINSTANCE.getIStaticListCtrl();
		EClass ICTRL_BOOL = eINSTANCE.getICtrlBool();
		EAttribute ICTRL_BOOL__BOOL_VALUE = eINSTANCE.getICtrlBool_BoolValue();
		EClass ICTRL_VALUE = eINSTANCE.getICtrlValue();
		EAttribute ICTRL_VALUE__NULL_VALUE_ID = eINSTANCE.getICtrlValue_NullValueId();
		EAttribute ICTRL_VALUE__NULL_VALUE_STRING = eINSTANCE.getICtrlValue_NullValueString();
		EAttribute ICTRL_VALUE__ATTR_NAMES = eINSTANCE.getICtrlValue_AttrNames();
		EAttribute ICTRL_VALUE__FIRST_ATTRIBUTE = eINSTANCE.getICtrlValue_FirstAttribute();
		EAttribute ICTRL_VALUE__ATTR_VIEWABLE_EXPRESSIONS = eINSTANCE.getICtrlValue_AttrViewableExpressions();
		EAttribute ICTRL_VALUE__INPUT_VALUE_HANDLER = eINSTANCE.getICtrlValue_InputValueHandler();
		EAttribute ICTRL_VALUE__APPLY_VALIDATION = eINSTANCE.getICtrlValue_ApplyValidation();
		EAttribute ICTRL_VALUE__USE_ROW_HINTS = eINSTANCE.getICtrlValue_UseRowHints();
		EAttribute ICTRL_VALUE__CHANGE_EVENT_POLICY = eINSTANCE.getICtrlValue_ChangeEventPolicy();
		EAttribute ICTRL_VALUE__NAME = eINSTANCE.getICtrlValue_Name();
		EAttribute ICTRL_VALUE__PAY_LOAD_TYPE = eINSTANCE.getICtrlValue_PayLoadType();
		EReference ICTRL_VALUE__FIRST_ATTRIBUTE_DEFINITION = eINSTANCE.getICtrlValue_FirstAttributeDefinition();
		EReference ICTRL_VALUE__TARGET_BINDING = eINSTANCE.getICtrlValue_TargetBinding();
		EReference ICTRL_VALUE__ATTRIBUTE_DEFINITIONS = eINSTANCE.getICtrlValue_AttributeDefinitions();
		/**
		 * These are Executable's class and features; PropertySetter tests a feature against them
		 * with ==, so only the very objects held here take its special paths.
		 */
		EClass EXECUTABLE = eINSTANCE.getExecutable();
		EAttribute EXECUTABLE__REFRESH_AFTER = eINSTANCE.getExecutable_RefreshAfter();
		EAttribute EXECUTABLE__IMPLICIT_REFRESH_FLAG = eINSTANCE.getExecutable_ImplicitRefreshFlag();
		EAttribute EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION = eINSTANCE.getExecutable_ImplicitRefreshExpression();
		EAttribute EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM = eINSTANCE.getExecutable_ImplicitRefreshFlagEnum();
		EClass UNSUPPORTED_EXECUTABLE = eINSTANCE.getUnsupportedExecutable();
		EClass DT_TASK_FLOW_BINDING = eINSTANCE.getDTTaskFlowBinding();
		EAttribute DT_TASK_FLOW_BINDING__TASK_FLOW_ID = eINSTANCE.getDTTaskFlowBinding_TaskFlowId();
		/**
		 * The text form and the enum form of the activation mode are separate features with
		 * separate meta objects.
		 */
		EAttribute DT_TASK_FLOW_BINDING__ACTIVATION = eINSTANCE.getDTTaskFlowBinding_Activation();
		EAttribute DT_TASK_FLOW_BINDING__ACTIVATION_ENUM = eINSTANCE.getDTTaskFlowBinding_ActivationEnum();
		EAttribute DT_TASK_FLOW_BINDING__ACTIVE = eINSTANCE.getDTTaskFlowBinding_Active();
		EClass ITERATOR_BINDING = eINSTANCE.getIteratorBinding();
		EAttribute ITERATOR_BINDING__DATA_CONTROL_NAME = eINSTANCE.getIteratorBinding_DataControlName();
		EAttribute ITERATOR_BINDING__VO_NAME = eINSTANCE.getIteratorBinding_VOName();
		EAttribute ITERATOR_BINDING__VIEW_DEF_NAME = eINSTANCE.getIteratorBinding_ViewDefName();
		EAttribute ITERATOR_BINDING__RANGE_SIZE = eINSTANCE.getIteratorBinding_RangeSize();
		EAttribute ITERATOR_BINDING__ROW_COUNT_THRESHOLD = eINSTANCE.getIteratorBinding_RowCountThreshold();
		EAttribute ITERATOR_BINDING__CHANGE_EVENT_RATE = eINSTANCE.getIteratorBinding_ChangeEventRate();
		EAttribute ITERATOR_BINDING__SORTABLE = eINSTANCE.getIteratorBinding_Sortable();
		EAttribute ITERATOR_BINDING__CACHE_RESULTS = eINSTANCE.getIteratorBinding_CacheResults();
		EAttribute ITERATOR_BINDING__OBJECT_TYPE = eINSTANCE.getIteratorBinding_ObjectType();
		EAttribute ITERATOR_BINDING__MODEL_PATH = eINSTANCE.getIteratorBinding_ModelPath();
		EAttribute ITERATOR_BINDING__RSI_NAME = eINSTANCE.getIteratorBinding_RSIName();
		EAttribute ITERATOR_BINDING__CHANGE_EVENT_POLICY = eINSTANCE.getIteratorBinding_ChangeEventPolicy();
		EReference ITERATOR_BINDING__NAMED_DEFINITION = eINSTANCE.getIteratorBinding_NamedDefinition();
		/**
		 * IMethodIteratorBinding's MethodAction is a reference, while its other two features are
		 * attributes.
		 */
		EClass IMETHOD_ITERATOR_BINDING = eINSTANCE.getIMethodIteratorBinding();
		EAttribute IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME = eINSTANCE.getIMethodIteratorBinding_BeanClassName();
		EAttribute IMETHOD_ITERATOR_BINDING__CUSTOM_DIALOG_TOOL_TIP_TEXT = eINSTANCE.getIMethodIteratorBinding_CustomDialogToolTipText();
		EReference IMETHOD_ITERATOR_BINDING__METHOD_ACTION = eINSTANCE.getIMethodIteratorBinding_MethodAction();
		EClass IACTION_BINDING_REFERENCE = eINSTANCE.getIActionBindingReference();
		EReference IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING = eINSTANCE.getIActionBindingReference_ReferenceActionBinding();
		EAttribute IACTION_BINDING_REFERENCE__BINDS_NAME = eINSTANCE.getIActionBindingReference_BindsName();
		EClass IVARIABLES_ITERATOR = eINSTANCE.getIVariablesIterator();
		EAttribute IVARIABLES_ITERATOR__VARIABLE_NAMES = eINSTANCE.getIVariablesIterator_VariableNames();
		EReference IVARIABLES_ITERATOR__STRUCTURED_TYPE_OBJECT = eINSTANCE.getIVariablesIterator_StructuredTypeObject();
		EClass IVARIABLE = eINSTANCE.getIVariable();
		EClass GENERIC_ATTR = eINSTANCE.getGenericAttr();
		EAttribute GENERIC_ATTR__NAME = eINSTANCE.getGenericAttr_Name();
		EAttribute GENERIC_ATTR__TYPE = eINSTANCE.getGenericAttr_Type();
		EClass COMPARABLE = eINSTANCE.getComparable();
		EClass IOBJECT = eINSTANCE.getIObject();
		EClass IPAGE_DEFINITION_CHILD = eINSTANCE.getIPageDefinitionChild();
		EClass IBINDING = eINSTANCE.getIBinding();
		EClass IEXECUTABLE = eINSTANCE.getIExecutable();
		EClass IITERATOR_BINDING = eINSTANCE.getIIteratorBinding();
		EClass IDESCRIPTOR = eINSTANCE.getIDescriptor();
		EClass IPAGE_DEFINITION = eINSTANCE.getIPageDefinition();
		EClass ICTRL_ACTION = eINSTANCE.getICtrlAction();
		EAttribute ICTRL_ACTION__ACTION_OPTIONS = eINSTANCE.getICtrlAction_ActionOptions();
		EAttribute ICTRL_ACTION__ACTION = eINSTANCE.getICtrlAction_Action();
		EAttribute ICTRL_ACTION__REQUIRES_UPDATE_MODEL = eINSTANCE.getICtrlAction_RequiresUpdateModel();
		EAttribute ICTRL_ACTION__TARGET_BINDING = eINSTANCE.getICtrlAction_TargetBinding();
		EReference ICTRL_ACTION__PARAMETERS = eINSTANCE.getICtrlAction_Parameters();
		EAttribute ICTRL_ACTION__METHOD_NAME = eINSTANCE.getICtrlAction_MethodName();
		EAttribute ICTRL_ACTION__ACTION_BINDING_INSTANCE_NAME = eINSTANCE.getICtrlAction_ActionBindingInstanceName();
		/**
		 * NamedData's four feature constants match IDs 13 to 16 in the outer interface.
		 */
		EClass NAMED_DATA = eINSTANCE.getNamedData();
		EAttribute NAMED_DATA__NAME = eINSTANCE.getNamedData_Name();
		EAttribute NAMED_DATA__TYPE = eINSTANCE.getNamedData_Type();
		EAttribute NAMED_DATA__VALUE = eINSTANCE.getNamedData_Value();
		EAttribute NAMED_DATA__TYPE_NAME = eINSTANCE.getNamedData_TypeName();
		EClass ICTRL_METHOD_ACTION = eINSTANCE.getICtrlMethodAction();
		EAttribute ICTRL_METHOD_ACTION__CLASS_NAME = eINSTANCE.getICtrlMethodAction_ClassName();
		/**
		 * Data type constants sit among the class constants too; IDATA_CONTROL is an EDataType,
		 * not an EClass.
		 */
		EDataType IDATA_CONTROL = eINSTANCE.getIDataControl();
		EClass PAGE_DEFINITION = eINSTANCE.getPageDefinition();
		EReference PAGE_DEFINITION__BINDINGS = eINSTANCE.getPageDefinition_Bindings();
		EReference PAGE_DEFINITION__EXECUTABLES = eINSTANCE.getPageDefinition_Executables();
		EReference PAGE_DEFINITION__CONTROL_DEFS = eINSTANCE.getPageDefinition_ControlDefs();
		EReference PAGE_DEFINITION__VARIABLES_ITERATOR = eINSTANCE.getPageDefinition_VariablesIterator();
		EReference PAGE_DEFINITION__VARIABLES = eINSTANCE.getPageDefinition_Variables();
		EReference PAGE_DEFINITION__RAW_VARIABLES = eINSTANCE.getPageDefinition_RawVariables();
		EDataType IDATA_CONTROL_CHILD = eINSTANCE.getIDataControlChild();
		EDataType IDATA_CONTROL_OBJECT = eINSTANCE.getIDataControlObject();
		EClass IVARIABLE_OBJECT = eINSTANCE.getIVariableObject();
		EClass ISTRUCTURED_TYPE_OBJECT = eINSTANCE.getIStructuredTypeObject();
		/**
		 * These are the package's three enums; ImplicitTypeConverter looks up an Integer in such
		 * an EEnum with getEEnumLiteral and keeps the Integer when no literal has that code.
		 */
		EEnum REFRESH_OPTION = eINSTANCE.getRefreshOption();
		EEnum ACTION_OPTIONS = eINSTANCE.getActionOptions();
		EEnum ACTIVATION_OPTIONS = eINSTANCE.getActivationOptions();
		EDataType ICON = eINSTANCE.getIcon();
		EDataType LIST_OF_CTRL_HIER_TYPE_BINDING = eINSTANCE.getListOfCtrlHierTypeBinding();
		EDataType STRING_ARRAY = eINSTANCE.getStringArray();
		/**
		 * This is the last constant; reading it, like any other here, needs the package to be
		 * initialized first.
		 */
		EDataType BASE_ELEMENT_BASE_OBJECT = eINSTANCE.getBaseElementBaseObject();
	}
}
