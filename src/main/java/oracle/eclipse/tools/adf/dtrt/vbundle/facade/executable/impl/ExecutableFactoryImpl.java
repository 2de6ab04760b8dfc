/*
 * Builds the model objects and data type values of the executable package for EMF. The create
 * method reads an EClass's classifier ID and hands off to one create method per type, and each of
 * those returns a new implementation instance. createFromString and convertToString also switch on
 * the classifier ID. Enum types are looked up by literal and rejected when unknown, and every
 * other data type goes through conversion inherited from EFactoryImpl. The static init method
 * reuses the factory registered in EMF's global package registry and falls back to a new instance
 * when none can be found.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ExecutableFactoryImpl extends EFactoryImpl implements ExecutableFactory
{
  /**
   * Creates the default factory implementation.
   */
	public static ExecutableFactory init()
	{
		// Any exception from the registry lookup or from the cast is logged here rather than
		// thrown, so init always returns some factory.
		try
		{
		  // The global EMF registry maps a namespace URI to its package, and getEFactory returns
		  // the factory registered for it, so all callers share one instance when it exists. If a
		  // factory of another type is registered, the cast throws ClassCastException, which the
		  // catch below handles.
		  ExecutableFactory theExecutableFactory = (ExecutableFactory)EPackage.Registry.INSTANCE.getEFactory("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore"); 
		  // A null result means nothing is registered under this URI, so control falls through to
		  // the fallback.
		  if (theExecutableFactory != null)
      {
        return theExecutableFactory;
      }
	  }
	  catch (Exception exception)
	  {
	    // Reports the failure through Ecore's plugin log and continues to the fallback, so a
	    // broken registry entry never reaches the caller.
	    EcorePlugin.INSTANCE.log(exception);
	  }
		// Fallback path: each call that gets here builds a separate instance, so two such calls do
		// not return the same object.
		return new ExecutableFactoryImpl();
	}
	
	/**
   * Creates an instance of the factory.
   */
	public ExecutableFactoryImpl()
	{
		// No state of its own, so all setup comes from EFactoryImpl.
		super();
	}
	
	/**
	 * Only the classifier ID is compared, not the package that owns the EClass, so the EClass
	 * passed in must come from ExecutablePackage. Example: an EClass whose ID equals
	 * ExecutablePackage.ICTRL_BOOL reaches createICtrlBool and comes back as a new ICtrlBoolImpl.
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case ExecutablePackage.PAGE_DEFINITION: return createPageDefinition();
			case ExecutablePackage.ICTRL_VALUE: return createICtrlValue();
			case ExecutablePackage.ICTRL_ATTRS: return createICtrlAttrs();
			case ExecutablePackage.ICTRL_HIER: return createICtrlHier();
			case ExecutablePackage.ICTRL_HIER_TYPE_BINDING: return createICtrlHierTypeBinding();
			case ExecutablePackage.ICTRL_HIER_TYPE_BINDING_ATTRIBUTES: return createICtrlHierTypeBindingAttributes();
			case ExecutablePackage.ICTRL_HIER_TYPE_ACCESSORS: return createICtrlHierTypeAccessors();
			case ExecutablePackage.ICTRL_HIER_ATTRIBUTE_ITEM: return createICtrlHierAttributeItem();
			case ExecutablePackage.ICTRL_HIER_TYPE_ACCESSOR: return createICtrlHierTypeAccessor();
			case ExecutablePackage.ICTRL_LIST: return createICtrlList();
			case ExecutablePackage.ISTATIC_LIST_CTRL: return createIStaticListCtrl();
			case ExecutablePackage.ICTRL_BOOL: return createICtrlBool();
			case ExecutablePackage.ICTRL_ACTION: return createICtrlAction();
			case ExecutablePackage.ICTRL_METHOD_ACTION: return createICtrlMethodAction();
			case ExecutablePackage.IACCESSOR_ITERATOR: return createIAccessorIterator();
			case ExecutablePackage.ITERATOR_BINDING: return createIteratorBinding();
			case ExecutablePackage.IMETHOD_ITERATOR_BINDING: return createIMethodIteratorBinding();
			case ExecutablePackage.IVARIABLES_ITERATOR: return createIVariablesIterator();
			case ExecutablePackage.IVARIABLE: return createIVariable();
			case ExecutablePackage.GENERIC_ATTR: return createGenericAttr();
			case ExecutablePackage.IACTION_BINDING_REFERENCE: return createIActionBindingReference();
			case ExecutablePackage.EXECUTABLE: return createExecutable();
			case ExecutablePackage.NAMED_DATA: return createNamedData();
			case ExecutablePackage.UNSUPPORTED_CONTROL_BINDING: return createUnsupportedControlBinding();
			case ExecutablePackage.DVT_GRAPH_BINDING: return createDVTGraphBinding();
			case ExecutablePackage.DT_TASK_FLOW_BINDING: return createDTTaskFlowBinding();
			case ExecutablePackage.UNSUPPORTED_EXECUTABLE: return createUnsupportedExecutable();
			default:
				// Any ID not listed here ends up in this branch, including IDs that belong to data
				// types and not classes. The message names the EClass that was rejected.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}
	
	/**
	 * The reverse of convertToString: given a data type from this package and its text form, this
	 * picks the typed create helper. The helper's result is returned as a plain Object.
	 */
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		switch (eDataType.getClassifierID())
		{
			// The three option types are enums, so their text is checked against known literals
			// and not parsed.
			case ExecutablePackage.REFRESH_OPTION:
				return createRefreshOptionFromString(eDataType, initialValue);
			case ExecutablePackage.ACTION_OPTIONS:
				return createActionOptionsFromString(eDataType, initialValue);
			case ExecutablePackage.ACTIVATION_OPTIONS:
				return createActivationOptionsFromString(eDataType, initialValue);
			// From here on, the data control, base element, icon and list types all use the
			// inherited generic conversion, keyed by their own data type literal.
			case ExecutablePackage.IDATA_CONTROL:
				return createIDataControlFromString(eDataType, initialValue);
			case ExecutablePackage.IDATA_CONTROL_CHILD:
				return createIDataControlChildFromString(eDataType, initialValue);
			case ExecutablePackage.IDATA_CONTROL_OBJECT:
				return createIDataControlObjectFromString(eDataType, initialValue);
			case ExecutablePackage.BASE_ELEMENT_BASE_OBJECT:
				return createBaseElementBaseObjectFromString(eDataType, initialValue);
			case ExecutablePackage.ICON:
				return createIconFromString(eDataType, initialValue);
			case ExecutablePackage.LIST_OF_CTRL_HIER_TYPE_BINDING:
				return createListOfCtrlHierTypeBindingFromString(eDataType, initialValue);
			// String arrays are the one case that calls an inherited overload with no data type
			// argument.
			case ExecutablePackage.STRING_ARRAY:
				return createStringArrayFromString(eDataType, initialValue);
			default:
				// Unknown data type IDs fail fast, with the data type named in the message.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	/**
	 * Must stay in step with createFromString case by case, so that a value written out by this
	 * method can be read back by the matching create helper.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
			// For enum types, a null value becomes null, and any other value becomes its enum
			// string form.
			case ExecutablePackage.REFRESH_OPTION:
				return convertRefreshOptionToString(eDataType, instanceValue);
			case ExecutablePackage.ACTION_OPTIONS:
				return convertActionOptionsToString(eDataType, instanceValue);
			case ExecutablePackage.ACTIVATION_OPTIONS:
				return convertActivationOptionsToString(eDataType, instanceValue);
			case ExecutablePackage.IDATA_CONTROL:
				return convertIDataControlToString(eDataType, instanceValue);
			case ExecutablePackage.IDATA_CONTROL_CHILD:
				return convertIDataControlChildToString(eDataType, instanceValue);
			case ExecutablePackage.IDATA_CONTROL_OBJECT:
				return convertIDataControlObjectToString(eDataType, instanceValue);
			case ExecutablePackage.BASE_ELEMENT_BASE_OBJECT:
				return convertBaseElementBaseObjectToString(eDataType, instanceValue);
			case ExecutablePackage.ICON:
				return convertIconToString(eDataType, instanceValue);
			case ExecutablePackage.LIST_OF_CTRL_HIER_TYPE_BINDING:
				return convertListOfCtrlHierTypeBindingToString(eDataType, instanceValue);
			case ExecutablePackage.STRING_ARRAY:
				return convertStringArrayToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}
	
	/**
	 * Each no-argument create method returns a fresh instance with default feature values and no
	 * container. The caller must attach it to a resource or parent object.
	 */
	public IAccessorIterator createIAccessorIterator()
	{
		IAccessorIteratorImpl iAccessorIterator = new IAccessorIteratorImpl();
		return iAccessorIterator;
	}
	
	public UnsupportedControlBinding createUnsupportedControlBinding()
	{
		UnsupportedControlBindingImpl unsupportedControlBinding = new UnsupportedControlBindingImpl();
		return unsupportedControlBinding;
	}
	
	public DVTGraphBinding createDVTGraphBinding()
	{
		DVTGraphBindingImpl dvtGraphBinding = new DVTGraphBindingImpl();
		return dvtGraphBinding;
	}
	
	public ICtrlAttrs createICtrlAttrs()
	{
		ICtrlAttrsImpl iCtrlAttrs = new ICtrlAttrsImpl();
		return iCtrlAttrs;
	}
	
	public ICtrlHier createICtrlHier()
	{
		ICtrlHierImpl iCtrlHier = new ICtrlHierImpl();
		return iCtrlHier;
	}
	
	public ICtrlHierTypeBinding createICtrlHierTypeBinding()
	{
		ICtrlHierTypeBindingImpl iCtrlHierTypeBinding = new ICtrlHierTypeBindingImpl();
		return iCtrlHierTypeBinding;
	}
	
	public ICtrlHierTypeBindingAttributes createICtrlHierTypeBindingAttributes()
	{
		ICtrlHierTypeBindingAttributesImpl iCtrlHierTypeBindingAttributes = new ICtrlHierTypeBindingAttributesImpl();
		return iCtrlHierTypeBindingAttributes;
	}
	
	public ICtrlHierTypeAccessors createICtrlHierTypeAccessors()
	{
		ICtrlHierTypeAccessorsImpl iCtrlHierTypeAccessors = new ICtrlHierTypeAccessorsImpl();
		return iCtrlHierTypeAccessors;
	}
	
	public ICtrlHierAttributeItem createICtrlHierAttributeItem()
	{
		ICtrlHierAttributeItemImpl iCtrlHierAttributeItem = new ICtrlHierAttributeItemImpl();
		return iCtrlHierAttributeItem;
	}
	
	/**
	 * The only create method in this factory that sets a feature before returning. Passing "name"
	 * gives an item whose attrName is already "name", so callers can skip the separate setAttrName
	 * call.
	 */
	public ICtrlHierAttributeItem createICtrlHierAttributeItem(String attrName)
  {
    ICtrlHierAttributeItemImpl iCtrlHierAttributeItem = new ICtrlHierAttributeItemImpl();
    iCtrlHierAttributeItem.setAttrName(attrName);
    return iCtrlHierAttributeItem;
  }
	
	public ICtrlHierTypeAccessor createICtrlHierTypeAccessor()
	{
		ICtrlHierTypeAccessorImpl iCtrlHierTypeAccessor = new ICtrlHierTypeAccessorImpl();
		return iCtrlHierTypeAccessor;
	}
	
	public ICtrlList createICtrlList()
	{
		ICtrlListImpl iCtrlList = new ICtrlListImpl();
		return iCtrlList;
	}
	
	public IStaticListCtrl createIStaticListCtrl()
	{
		IStaticListCtrlImpl iStaticListCtrl = new IStaticListCtrlImpl();
		return iStaticListCtrl;
	}
	
	public ICtrlBool createICtrlBool()
	{
		ICtrlBoolImpl iCtrlBool = new ICtrlBoolImpl();
		return iCtrlBool;
	}
	
	public ICtrlValue createICtrlValue()
	{
		ICtrlValueImpl iCtrlValue = new ICtrlValueImpl();
		return iCtrlValue;
	}
	
	public Executable createExecutable()
	{
		ExecutableImpl executable = new ExecutableImpl();
		return executable;
	}
	
	public UnsupportedExecutable createUnsupportedExecutable()
	{
		UnsupportedExecutableImpl unsupportedExecutable = new UnsupportedExecutableImpl();
		return unsupportedExecutable;
	}
	
	public DTTaskFlowBinding createDTTaskFlowBinding()
	{
		DTTaskFlowBindingImpl dtTaskFlowBinding = new DTTaskFlowBindingImpl();
		return dtTaskFlowBinding;
	}
	
	public IteratorBinding createIteratorBinding()
	{
		IteratorBindingImpl iteratorBinding = new IteratorBindingImpl();
		return iteratorBinding;
	}
	
	public IMethodIteratorBinding createIMethodIteratorBinding()
	{
		IMethodIteratorBindingImpl iMethodIteratorBinding = new IMethodIteratorBindingImpl();
		return iMethodIteratorBinding;
	}
	
	public IActionBindingReference createIActionBindingReference()
	{
		IActionBindingReferenceImpl iActionBindingReference = new IActionBindingReferenceImpl();
		return iActionBindingReference;
	}
	
	public IVariablesIterator createIVariablesIterator()
	{
		IVariablesIteratorImpl iVariablesIterator = new IVariablesIteratorImpl();
		return iVariablesIterator;
	}
	
	public IVariable createIVariable()
	{
		IVariableImpl iVariable = new IVariableImpl();
		return iVariable;
	}
	
	public GenericAttr createGenericAttr()
	{
		GenericAttrImpl genericAttr = new GenericAttrImpl();
		return genericAttr;
	}
	
	public ICtrlAction createICtrlAction()
	{
		ICtrlActionImpl iCtrlAction = new ICtrlActionImpl();
		return iCtrlAction;
	}
	
	public NamedData createNamedData()
	{
		NamedDataImpl namedData = new NamedDataImpl();
		return namedData;
	}
	
	public ICtrlMethodAction createICtrlMethodAction()
	{
		ICtrlMethodActionImpl iCtrlMethodAction = new ICtrlMethodActionImpl();
		return iCtrlMethodAction;
	}
	
	public PageDefinition createPageDefinition()
	{
		PageDefinitionImpl pageDefinition = new PageDefinitionImpl();
		return pageDefinition;
	}
	
	/**
	 * RefreshOption.get returns null for text that matches no enumerator. That null becomes an
	 * IllegalArgumentException naming both the rejected text and the enum type, so an unknown
	 * value never reaches the model.
	 */
	public RefreshOption createRefreshOption(String literal)
	{
		RefreshOption result = RefreshOption.get(literal);
		if (result == null)
    {
      throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + ExecutablePackage.Literals.REFRESH_OPTION.getName() + "'");
    }
		return result;
	}
	
	/**
	 * The eDataType argument is ignored, because the dispatch in createFromString only sends
	 * REFRESH_OPTION here.
	 */
	public RefreshOption createRefreshOptionFromString(EDataType eDataType, String initialValue)
	{
		return createRefreshOption(initialValue);
	}
	
	/**
	 * Null maps to null, so an unset attribute converts without error. Any other value becomes its
	 * toString result.
	 */
	public String convertRefreshOption(RefreshOption instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}
	
	/**
	 * The cast throws ClassCastException if a value of another type is passed in with this data
	 * type.
	 */
	public String convertRefreshOptionToString(EDataType eDataType, Object instanceValue)
	{
		return convertRefreshOption((RefreshOption)instanceValue);
	}
	
	/**
	 * Same pattern as createRefreshOption: the ActionOptions literal is looked up, and unknown
	 * text throws IllegalArgumentException with the enum type's name.
	 */
	public ActionOptions createActionOptions(String literal)
	{
		ActionOptions result = ActionOptions.get(literal);
		if (result == null)
    {
      throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + ExecutablePackage.Literals.ACTION_OPTIONS.getName() + "'");
    }
		return result;
	}
	
	/**
	 * The eDataType argument is unused, because the dispatch has already fixed the type to
	 * ACTION_OPTIONS.
	 */
	public ActionOptions createActionOptionsFromString(EDataType eDataType, String initialValue)
	{
		return createActionOptions(initialValue);
	}
	
	public String convertActionOptions(ActionOptions instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}
	
	public String convertActionOptionsToString(EDataType eDataType, Object instanceValue)
	{
		return convertActionOptions((ActionOptions)instanceValue);
	}
	
	/**
	 * Same lookup-or-throw rule, applied to ActivationOptions literals.
	 */
	public ActivationOptions createActivationOptions(String literal)
	{
		ActivationOptions result = ActivationOptions.get(literal);
		if (result == null)
    {
      throw new IllegalArgumentException("The value '" + literal + "' is not a valid enumerator of '" + ExecutablePackage.Literals.ACTIVATION_OPTIONS.getName() + "'");
    }
		return result;
	}
	
	public ActivationOptions createActivationOptionsFromString(EDataType eDataType, String initialValue)
	{
		return createActivationOptions(initialValue);
	}
	
	/**
	 * Null passes through, and any other enumerator is written with toString, in line with the
	 * other two option types.
	 */
	public String convertActivationOptions(ActivationOptions instanceValue)
	{
		return instanceValue == null ? null : instanceValue.toString();
	}
	
	public String convertActivationOptionsToString(EDataType eDataType, Object instanceValue)
	{
		return convertActivationOptions((ActivationOptions)instanceValue);
	}
	
	/**
	 * No parsing specific to IDataControl happens here. The inherited EFactoryImpl conversion does
	 * the work, and the cast narrows its Object result to the interface.
	 */
	public IDataControl createIDataControl(String literal)
	{
		return (IDataControl)super.createFromString(ExecutablePackage.Literals.IDATA_CONTROL, literal);
	}
	
	public IDataControl createIDataControlFromString(EDataType eDataType, String initialValue)
	{
		return createIDataControl(initialValue);
	}
	
	/**
	 * The write side of createIDataControl, using the same inherited conversion and the same data
	 * type literal so the two stay paired.
	 */
	public String convertIDataControl(IDataControl instanceValue)
	{
		return super.convertToString(ExecutablePackage.Literals.IDATA_CONTROL, instanceValue);
	}
	
	public String convertIDataControlToString(EDataType eDataType, Object instanceValue)
	{
		return convertIDataControl((IDataControl)instanceValue);
	}
	
	/**
	 * Delegates to the inherited conversion with the IDATA_CONTROL_CHILD literal, then casts the
	 * result to IDataControlChild.
	 */
	public IDataControlChild createIDataControlChild(String literal)
	{
		return (IDataControlChild)super.createFromString(ExecutablePackage.Literals.IDATA_CONTROL_CHILD, literal);
	}
	
	public IDataControlChild createIDataControlChildFromString(EDataType eDataType, String initialValue)
	{
		return createIDataControlChild(initialValue);
	}
	
	/**
	 * Writes an IDataControlChild with the inherited conversion, keyed by the same literal that
	 * createIDataControlChild uses.
	 */
	public String convertIDataControlChild(IDataControlChild instanceValue)
	{
		return super.convertToString(ExecutablePackage.Literals.IDATA_CONTROL_CHILD, instanceValue);
	}
	
	public String convertIDataControlChildToString(EDataType eDataType, Object instanceValue)
	{
		return convertIDataControlChild((IDataControlChild)instanceValue);
	}
	
	/**
	 * Same delegation, applied to IDataControlObject through its own data type literal.
	 */
	public IDataControlObject createIDataControlObject(String literal)
	{
		return (IDataControlObject)super.createFromString(ExecutablePackage.Literals.IDATA_CONTROL_OBJECT, literal);
	}
	
	public IDataControlObject createIDataControlObjectFromString(EDataType eDataType, String initialValue)
	{
		return createIDataControlObject(initialValue);
	}
	
	/**
	 * Mirrors createIDataControlObject. Changing one literal without the other would make values
	 * fail to read back.
	 */
	public String convertIDataControlObject(IDataControlObject instanceValue)
	{
		return super.convertToString(ExecutablePackage.Literals.IDATA_CONTROL_OBJECT, instanceValue);
	}
	
	public String convertIDataControlObjectToString(EDataType eDataType, Object instanceValue)
	{
		return convertIDataControlObject((IDataControlObject)instanceValue);
	}
	
	/**
	 * Icon values are built from text by the inherited conversion for the ICON data type. The cast
	 * checks that the result is a javax.swing.Icon.
	 */
	public Icon createIcon(String literal)
	{
		return (Icon)super.createFromString(ExecutablePackage.Literals.ICON, literal);
	}
	
	public Icon createIconFromString(EDataType eDataType, String initialValue)
	{
		return createIcon(initialValue);
	}
	
	/**
	 * Writes an Icon to text with the inherited conversion, keyed by the ICON literal.
	 */
	public String convertIcon(Icon instanceValue)
	{
		return super.convertToString(ExecutablePackage.Literals.ICON, instanceValue);
	}
	
	public String convertIconToString(EDataType eDataType, Object instanceValue)
	{
		return convertIcon((Icon)instanceValue);
	}
	
	/**
	 * Uses a raw ArrayList, so the type of the elements is not checked at this point. Anything the
	 * inherited conversion yields is accepted as long as it is an ArrayList.
	 */
	public ArrayList createListOfCtrlHierTypeBinding(String literal)
	{
		return (ArrayList)super.createFromString(ExecutablePackage.Literals.LIST_OF_CTRL_HIER_TYPE_BINDING, literal);
	}
	
	public ArrayList createListOfCtrlHierTypeBindingFromString(EDataType eDataType, String initialValue)
	{
		return createListOfCtrlHierTypeBinding(initialValue);
	}
	
	/**
	 * The ArrayList is handed as-is to the inherited conversion, and its elements are not
	 * inspected here.
	 */
	public String convertListOfCtrlHierTypeBinding(ArrayList instanceValue)
	{
		return super.convertToString(ExecutablePackage.Literals.LIST_OF_CTRL_HIER_TYPE_BINDING, instanceValue);
	}
	
	public String convertListOfCtrlHierTypeBindingToString(EDataType eDataType, Object instanceValue)
	{
		return convertListOfCtrlHierTypeBinding((ArrayList)instanceValue);
	}
	
	/**
	 * Unlike every other non-enum conversion in this factory, this uses the inherited
	 * single-argument createFromString, which takes no data type. The cast then requires the
	 * result to be a String[].
	 */
	public String[] createStringArray(String literal)
	{
		return (String[])super.createFromString(literal);
	}
	
	public String[] createStringArrayFromString(EDataType eDataType, String initialValue)
	{
		return createStringArray(initialValue);
	}
	
	/**
	 * Pairs with createStringArray through the single-argument convertToString. A value
	 * round-trips only while both sides use these matching overloads.
	 */
	public String convertStringArray(String[] instanceValue)
	{
		return super.convertToString(instanceValue);
	}
	
	public String convertStringArrayToString(EDataType eDataType, Object instanceValue)
	{
		return convertStringArray((String[])instanceValue);
	}
	
	/**
	 * BaseElementObject values take the same inherited path, keyed by BASE_ELEMENT_BASE_OBJECT,
	 * with a cast to the concrete type.
	 */
	public BaseElementObject createBaseElementBaseObject(String literal)
	{
		return (BaseElementObject)super.createFromString(ExecutablePackage.Literals.BASE_ELEMENT_BASE_OBJECT, literal);
	}
	
	public BaseElementObject createBaseElementBaseObjectFromString(EDataType eDataType, String initialValue)
	{
		return createBaseElementBaseObject(initialValue);
	}
	
	/**
	 * Writes a BaseElementObject with the inherited conversion. It must use the same literal as
	 * createBaseElementBaseObject.
	 */
	public String convertBaseElementBaseObject(BaseElementObject instanceValue)
	{
		return super.convertToString(ExecutablePackage.Literals.BASE_ELEMENT_BASE_OBJECT, instanceValue);
	}
	
	public String convertBaseElementBaseObjectToString(EDataType eDataType, Object instanceValue)
	{
		return convertBaseElementBaseObject((BaseElementObject)instanceValue);
	}
	
	/**
	 * Returns the package this factory is attached to, cast to ExecutablePackage. The cast fails
	 * if the factory is bound to some other package.
	 */
	public ExecutablePackage getExecutablePackage()
	{
		return (ExecutablePackage)getEPackage();
	}
	
	/**
	 * A static accessor that returns the package singleton without needing a factory instance,
	 * unlike getExecutablePackage, which reads this factory's own package.
	 */
	@Deprecated
  public static ExecutablePackage getPackage()
	{
		return ExecutablePackage.eINSTANCE;
	}

} //ExecutableFactoryImpl
