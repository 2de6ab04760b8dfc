/*
 * Holds the localized labels and messages of the binding editors as public static String fields.
 * Eclipse NLS fills these from a properties bundle when the class loads. Each field name is the
 * key looked up in the bundle, so renaming a field without renaming its key leaves that field
 * without its text. Callers read the fields directly and fill in any placeholders themselves, for
 * example with NLS.bind.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor;

import org.eclipse.osgi.util.NLS;

public class EditorLabelMessages extends NLS
{
  /**
   * Base name of the properties bundle, resolved through the class loader; it names the
   * EditorLabelMessages properties file in this same package, so moving either the class or the
   * file means updating this constant.
   */
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages"; //$NON-NLS-1$

  /**
   * Field names must match the bundle's keys exactly: NLS gives a field with no key a placeholder
   * text naming the missing key, and reports a key with no field.
   */
  public static String ActionBindingEditor_Action;
  public static String ActionBindingEditor_RequiresUpdateModel;
  public static String MethodActionBindingEditor_MethodName;
  public static String MethodActionBindingEditor_ClassName;
  public static String BooleanCheckboxBindingEditor_Value;
  public static String AttributeValueBindingEditor_Attribute;
  public static String AssignableTypeValidator_NotAssignable;
  public static String SelectionDialog_Iterator;
  public static String ListTargetAttributeSelectionValueCreationAdvisor_PleaseSelectAnAttribute;
  public static String ListTargetAttributeSelectionValueCreationAdvisor_SelectionIsNotAnAttribute;
  public static String TreeTargetAttributeSelectionValueCreationAdvisor_ChangeTreeBinding;
  public static String TreeTargetAttributeSelectionValueCreationAdvisor_PleaseSelectACollection;
  public static String TreeTargetAttributeSelectionValueCreationAdvisor_SelectionIsNotACollection;
  public static String DataControlSelectionValueCreationAdvisor_Title;
  public static String DataControlSelectionValueCreationAdvisor_Message;
  public static String DataControlSelectionValueCreationAdvisor_NotADataControl;
  public static String AccessorIteratorSelectionValueCreationAdvisor_Title;
  public static String AccessorIteratorSelectionValueCreationAdvisor_Message;
  public static String AccessorIteratorSelectionValueCreationAdvisor_NotAnAccessor;
  public static String InvokeActionBindingSelectionDialogEditorCreationAdvisor_Title;
  public static String InvokeActionBindingSelectionDialogEditorCreationAdvisor_Message;
  public static String InvokeActionBindingSelectionDialogEditorCreationAdvisor_NotAnAction;
  public static String AbstractFeatureSelectionValueCreationAdvisor_CurrentValue;
  /**
   * Numbered names such as BaseBindingEditor_0 and BaseBindingEditor_1 are keys like any other;
   * the number carries no meaning in this class.
   */
  public static String BaseBindingEditor_0;
  public static String BaseBindingEditor_1;
  public static String BaseCtrlValueBindingEditor_Iterator;
  public static String BaseIteratorBindingEditor_BeanClass;
  public static String BaseIteratorBindingEditor_DataControl;
  public static String BaseIteratorBindingEditor_Id;
  public static String BaseIteratorBindingEditor_MasterBinding;
  public static String BaseIteratorBindingEditor_RangeSize;
  public static String EMFObjectManager_id_uniqueness;
  public static String Executable_RefreshAfter;
  public static String Executable_RefreshExpression;
  public static String IAccessorIteratorEditor_Binds;
  public static String ICtrlListBindingEditor_0;
  public static String ICtrlListBindingEditor_1;
  public static String ICtrlListBindingEditor_AddNewMapping;
  public static String ICtrlListBindingEditor_AttributeName;
  public static String ICtrlListBindingEditor_DisplayAttribute;
  public static String ICtrlListBindingEditor_FieldMappings;
  public static String ICtrlListBindingEditor_ListAttributeMapping;
  public static String ICtrlListBindingEditor_ListSourceAttribute;
  public static String ICtrlListBindingEditor_RemoveMapping;
  public static String ICtrlListBindingEditor_TargetAttribute;
  public static String InvokeActionEditor_Binds;
  public static String LOVBindingEditor_LOVLabel;
  public static String ListSourceAttributeSelectionValueCreationAdvisor_PleaseSelectANewListSourceToBind;
  public static String ListSourceAttributeSelectionValueCreationAdvisor_RebindListBindingSource;
  public static String ListSourceAttributeSelectionValueCreationAdvisor_SelectionIsNotADataCollection;
  public static String ListTargetAttributeSelectionValueCreationAdvisor_ChangeAttributeBinding;
  public static String PageDefinitionValidation;
  public static String TaskFlowBindingEditor_Activation;
  public static String TaskFlowBindingEditor_Active;
  public static String TaskFlowBindingEditor_RefreshCondition;
  public static String TaskFlowBinding_TaskFlowId;
  public static String TreeBindingEditor_AddAttribute;
  public static String TreeBindingEditor_AddNewRule;
  public static String TreeBindingEditor_AttributeName;
  public static String TreeBindingEditor_ChangeAttribute;
  public static String TreeBindingEditor_DeleteRule;
  public static String TreeBindingEditor_Hierarchy;
  public static String TreeBindingEditor_InvalidType;
  public static String TreeBindingEditor_RemoveAttribute;
  public static String TreeBindingEditor_UnknownAccessorName;
  public static String VariableWithIdExists;
  public static String VariablesIdReserved;
  public static String VariablesIteratorEditor_Name;
  public static String VariablesIteratorEditor_RefreshOption;
  public static String VariablesIteratorEditor_RemoveVariable;
  public static String VariablesIteratorEditor_Variables;
  public static String VariablesIteratorEditor_VariablesIteratorEditor_AddNewVariable;
  public static String VariablesIteratorEditor_VariablesIteratorEditor_Type;

  /**
   * Runs once when the class is first loaded, so every field is filled before any caller reads it.
   */
  static
  {
    // NLS assigns the bundle's values by reflection to the public static String fields of the
    // given class.
    NLS.initializeMessages(BUNDLE_NAME, EditorLabelMessages.class);
  }

  /**
   * Private so the class is never instantiated; it only carries static fields.
   */
  private EditorLabelMessages()
  {
  }
}
