package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.*;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IVariableObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage
 * @generated
 */
public class ExecutableSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static ExecutablePackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public ExecutableSwitch() {
		if (modelPackage == null) {
			modelPackage = ExecutablePackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case ExecutablePackage.IPAGE_DEFINITION: {
				IPageDefinition iPageDefinition_ = (IPageDefinition)theEObject;
				T result = caseIPageDefinition(iPageDefinition_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.PAGE_DEFINITION: {
				PageDefinition pageDefinition_ = (PageDefinition)theEObject;
				T result = casePageDefinition(pageDefinition_);
				if (result == null) result = caseIBaseObject(pageDefinition_);
				if (result == null) result = caseIObject(pageDefinition_);
				if (result == null) result = caseIDescriptor(pageDefinition_);
				if (result == null) result = caseDecoratingObject(pageDefinition_);
				if (result == null) result = caseIPageDefinition(pageDefinition_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_VALUE: {
				ICtrlValue iCtrlValue_ = (ICtrlValue)theEObject;
				T result = caseICtrlValue(iCtrlValue_);
				if (result == null) result = caseIControlBinding(iCtrlValue_);
				if (result == null) result = caseIBaseElementObject(iCtrlValue_);
				if (result == null) result = caseIBaseObject(iCtrlValue_);
				if (result == null) result = caseIObject(iCtrlValue_);
				if (result == null) result = caseIDescriptor(iCtrlValue_);
				if (result == null) result = caseDecoratingObject(iCtrlValue_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlValue_);
				if (result == null) result = caseIBinding(iCtrlValue_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_ATTRS: {
				ICtrlAttrs iCtrlAttrs_ = (ICtrlAttrs)theEObject;
				T result = caseICtrlAttrs(iCtrlAttrs_);
				if (result == null) result = caseICtrlValue(iCtrlAttrs_);
				if (result == null) result = caseIControlBinding(iCtrlAttrs_);
				if (result == null) result = caseIBaseElementObject(iCtrlAttrs_);
				if (result == null) result = caseIBaseObject(iCtrlAttrs_);
				if (result == null) result = caseIObject(iCtrlAttrs_);
				if (result == null) result = caseIDescriptor(iCtrlAttrs_);
				if (result == null) result = caseDecoratingObject(iCtrlAttrs_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlAttrs_);
				if (result == null) result = caseIBinding(iCtrlAttrs_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_HIER: {
				ICtrlHier iCtrlHier_ = (ICtrlHier)theEObject;
				T result = caseICtrlHier(iCtrlHier_);
				if (result == null) result = caseICtrlValue(iCtrlHier_);
				if (result == null) result = caseIControlBinding(iCtrlHier_);
				if (result == null) result = caseIBaseElementObject(iCtrlHier_);
				if (result == null) result = caseIBaseObject(iCtrlHier_);
				if (result == null) result = caseIObject(iCtrlHier_);
				if (result == null) result = caseIDescriptor(iCtrlHier_);
				if (result == null) result = caseDecoratingObject(iCtrlHier_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlHier_);
				if (result == null) result = caseIBinding(iCtrlHier_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_HIER_TYPE_BINDING: {
				ICtrlHierTypeBinding iCtrlHierTypeBinding_ = (ICtrlHierTypeBinding)theEObject;
				T result = caseICtrlHierTypeBinding(iCtrlHierTypeBinding_);
				if (result == null) result = caseICtrlValue(iCtrlHierTypeBinding_);
				if (result == null) result = caseIControlBinding(iCtrlHierTypeBinding_);
				if (result == null) result = caseIBaseElementObject(iCtrlHierTypeBinding_);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeBinding_);
				if (result == null) result = caseIObject(iCtrlHierTypeBinding_);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeBinding_);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeBinding_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlHierTypeBinding_);
				if (result == null) result = caseIBinding(iCtrlHierTypeBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_HIER_TYPE_ACCESSORS: {
				ICtrlHierTypeAccessors iCtrlHierTypeAccessors_ = (ICtrlHierTypeAccessors)theEObject;
				T result = caseICtrlHierTypeAccessors(iCtrlHierTypeAccessors_);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeAccessors_);
				if (result == null) result = caseIObject(iCtrlHierTypeAccessors_);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeAccessors_);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeAccessors_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_HIER_ATTRIBUTE_ITEM: {
				ICtrlHierAttributeItem iCtrlHierAttributeItem_ = (ICtrlHierAttributeItem)theEObject;
				T result = caseICtrlHierAttributeItem(iCtrlHierAttributeItem_);
				if (result == null) result = caseIBaseElementObject(iCtrlHierAttributeItem_);
				if (result == null) result = caseIBaseObject(iCtrlHierAttributeItem_);
				if (result == null) result = caseIObject(iCtrlHierAttributeItem_);
				if (result == null) result = caseIDescriptor(iCtrlHierAttributeItem_);
				if (result == null) result = caseDecoratingObject(iCtrlHierAttributeItem_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_HIER_TYPE_ACCESSOR: {
				ICtrlHierTypeAccessor iCtrlHierTypeAccessor_ = (ICtrlHierTypeAccessor)theEObject;
				T result = caseICtrlHierTypeAccessor(iCtrlHierTypeAccessor_);
				if (result == null) result = caseIBaseElementObject(iCtrlHierTypeAccessor_);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeAccessor_);
				if (result == null) result = caseIObject(iCtrlHierTypeAccessor_);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeAccessor_);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeAccessor_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_LIST: {
				ICtrlList iCtrlList_ = (ICtrlList)theEObject;
				T result = caseICtrlList(iCtrlList_);
				if (result == null) result = caseICtrlAttrs(iCtrlList_);
				if (result == null) result = caseICtrlValue(iCtrlList_);
				if (result == null) result = caseIControlBinding(iCtrlList_);
				if (result == null) result = caseIBaseElementObject(iCtrlList_);
				if (result == null) result = caseIBaseObject(iCtrlList_);
				if (result == null) result = caseIObject(iCtrlList_);
				if (result == null) result = caseIDescriptor(iCtrlList_);
				if (result == null) result = caseDecoratingObject(iCtrlList_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlList_);
				if (result == null) result = caseIBinding(iCtrlList_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ISTATIC_LIST_CTRL: {
				IStaticListCtrl iStaticListCtrl_ = (IStaticListCtrl)theEObject;
				T result = caseIStaticListCtrl(iStaticListCtrl_);
				if (result == null) result = caseICtrlList(iStaticListCtrl_);
				if (result == null) result = caseICtrlAttrs(iStaticListCtrl_);
				if (result == null) result = caseICtrlValue(iStaticListCtrl_);
				if (result == null) result = caseIControlBinding(iStaticListCtrl_);
				if (result == null) result = caseIBaseElementObject(iStaticListCtrl_);
				if (result == null) result = caseIBaseObject(iStaticListCtrl_);
				if (result == null) result = caseIObject(iStaticListCtrl_);
				if (result == null) result = caseIDescriptor(iStaticListCtrl_);
				if (result == null) result = caseDecoratingObject(iStaticListCtrl_);
				if (result == null) result = caseIPageDefinitionChild(iStaticListCtrl_);
				if (result == null) result = caseIBinding(iStaticListCtrl_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_BOOL: {
				ICtrlBool iCtrlBool_ = (ICtrlBool)theEObject;
				T result = caseICtrlBool(iCtrlBool_);
				if (result == null) result = caseIStaticListCtrl(iCtrlBool_);
				if (result == null) result = caseICtrlList(iCtrlBool_);
				if (result == null) result = caseICtrlAttrs(iCtrlBool_);
				if (result == null) result = caseICtrlValue(iCtrlBool_);
				if (result == null) result = caseIControlBinding(iCtrlBool_);
				if (result == null) result = caseIBaseElementObject(iCtrlBool_);
				if (result == null) result = caseIBaseObject(iCtrlBool_);
				if (result == null) result = caseIObject(iCtrlBool_);
				if (result == null) result = caseIDescriptor(iCtrlBool_);
				if (result == null) result = caseDecoratingObject(iCtrlBool_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlBool_);
				if (result == null) result = caseIBinding(iCtrlBool_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_ACTION: {
				ICtrlAction iCtrlAction_ = (ICtrlAction)theEObject;
				T result = caseICtrlAction(iCtrlAction_);
				if (result == null) result = caseIControlBinding(iCtrlAction_);
				if (result == null) result = caseIBaseElementObject(iCtrlAction_);
				if (result == null) result = caseIBaseObject(iCtrlAction_);
				if (result == null) result = caseIObject(iCtrlAction_);
				if (result == null) result = caseIDescriptor(iCtrlAction_);
				if (result == null) result = caseDecoratingObject(iCtrlAction_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlAction_);
				if (result == null) result = caseIBinding(iCtrlAction_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_METHOD_ACTION: {
				ICtrlMethodAction iCtrlMethodAction_ = (ICtrlMethodAction)theEObject;
				T result = caseICtrlMethodAction(iCtrlMethodAction_);
				if (result == null) result = caseICtrlAction(iCtrlMethodAction_);
				if (result == null) result = caseIControlBinding(iCtrlMethodAction_);
				if (result == null) result = caseIBaseElementObject(iCtrlMethodAction_);
				if (result == null) result = caseIBaseObject(iCtrlMethodAction_);
				if (result == null) result = caseIObject(iCtrlMethodAction_);
				if (result == null) result = caseIDescriptor(iCtrlMethodAction_);
				if (result == null) result = caseDecoratingObject(iCtrlMethodAction_);
				if (result == null) result = caseIPageDefinitionChild(iCtrlMethodAction_);
				if (result == null) result = caseIBinding(iCtrlMethodAction_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IACCESSOR_ITERATOR: {
				IAccessorIterator iAccessorIterator_ = (IAccessorIterator)theEObject;
				T result = caseIAccessorIterator(iAccessorIterator_);
				if (result == null) result = caseIteratorBinding(iAccessorIterator_);
				if (result == null) result = caseExecutable(iAccessorIterator_);
				if (result == null) result = caseIControlBinding(iAccessorIterator_);
				if (result == null) result = caseIBaseElementObject(iAccessorIterator_);
				if (result == null) result = caseIBaseObject(iAccessorIterator_);
				if (result == null) result = caseIObject(iAccessorIterator_);
				if (result == null) result = caseIDescriptor(iAccessorIterator_);
				if (result == null) result = caseDecoratingObject(iAccessorIterator_);
				if (result == null) result = caseIPageDefinitionChild(iAccessorIterator_);
				if (result == null) result = caseIExecutable(iAccessorIterator_);
				if (result == null) result = caseIIteratorBinding(iAccessorIterator_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICONTROL_BINDING: {
				IControlBinding iControlBinding_ = (IControlBinding)theEObject;
				T result = caseIControlBinding(iControlBinding_);
				if (result == null) result = caseIBaseElementObject(iControlBinding_);
				if (result == null) result = caseIBaseObject(iControlBinding_);
				if (result == null) result = caseIObject(iControlBinding_);
				if (result == null) result = caseIDescriptor(iControlBinding_);
				if (result == null) result = caseDecoratingObject(iControlBinding_);
				if (result == null) result = caseIPageDefinitionChild(iControlBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ITERATOR_BINDING: {
				IteratorBinding iteratorBinding_ = (IteratorBinding)theEObject;
				T result = caseIteratorBinding(iteratorBinding_);
				if (result == null) result = caseExecutable(iteratorBinding_);
				if (result == null) result = caseIControlBinding(iteratorBinding_);
				if (result == null) result = caseIBaseElementObject(iteratorBinding_);
				if (result == null) result = caseIBaseObject(iteratorBinding_);
				if (result == null) result = caseIObject(iteratorBinding_);
				if (result == null) result = caseIDescriptor(iteratorBinding_);
				if (result == null) result = caseDecoratingObject(iteratorBinding_);
				if (result == null) result = caseIPageDefinitionChild(iteratorBinding_);
				if (result == null) result = caseIExecutable(iteratorBinding_);
				if (result == null) result = caseIIteratorBinding(iteratorBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IMETHOD_ITERATOR_BINDING: {
				IMethodIteratorBinding iMethodIteratorBinding_ = (IMethodIteratorBinding)theEObject;
				T result = caseIMethodIteratorBinding(iMethodIteratorBinding_);
				if (result == null) result = caseIteratorBinding(iMethodIteratorBinding_);
				if (result == null) result = caseExecutable(iMethodIteratorBinding_);
				if (result == null) result = caseIControlBinding(iMethodIteratorBinding_);
				if (result == null) result = caseIBaseElementObject(iMethodIteratorBinding_);
				if (result == null) result = caseIBaseObject(iMethodIteratorBinding_);
				if (result == null) result = caseIObject(iMethodIteratorBinding_);
				if (result == null) result = caseIDescriptor(iMethodIteratorBinding_);
				if (result == null) result = caseDecoratingObject(iMethodIteratorBinding_);
				if (result == null) result = caseIPageDefinitionChild(iMethodIteratorBinding_);
				if (result == null) result = caseIExecutable(iMethodIteratorBinding_);
				if (result == null) result = caseIIteratorBinding(iMethodIteratorBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IVARIABLES_ITERATOR: {
				IVariablesIterator iVariablesIterator_ = (IVariablesIterator)theEObject;
				T result = caseIVariablesIterator(iVariablesIterator_);
				if (result == null) result = caseIteratorBinding(iVariablesIterator_);
				if (result == null) result = caseExecutable(iVariablesIterator_);
				if (result == null) result = caseIControlBinding(iVariablesIterator_);
				if (result == null) result = caseIBaseElementObject(iVariablesIterator_);
				if (result == null) result = caseIBaseObject(iVariablesIterator_);
				if (result == null) result = caseIObject(iVariablesIterator_);
				if (result == null) result = caseIDescriptor(iVariablesIterator_);
				if (result == null) result = caseDecoratingObject(iVariablesIterator_);
				if (result == null) result = caseIPageDefinitionChild(iVariablesIterator_);
				if (result == null) result = caseIExecutable(iVariablesIterator_);
				if (result == null) result = caseIIteratorBinding(iVariablesIterator_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IVARIABLE: {
				IVariable iVariable_ = (IVariable)theEObject;
				T result = caseIVariable(iVariable_);
				if (result == null) result = caseGenericAttr(iVariable_);
				if (result == null) result = caseIBaseElementObject(iVariable_);
				if (result == null) result = caseIBaseObject(iVariable_);
				if (result == null) result = caseIObject(iVariable_);
				if (result == null) result = caseIDescriptor(iVariable_);
				if (result == null) result = caseDecoratingObject(iVariable_);
				if (result == null) result = caseIVariableObject(iVariable_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.GENERIC_ATTR: {
				GenericAttr genericAttr_ = (GenericAttr)theEObject;
				T result = caseGenericAttr(genericAttr_);
				if (result == null) result = caseIBaseElementObject(genericAttr_);
				if (result == null) result = caseIBaseObject(genericAttr_);
				if (result == null) result = caseIObject(genericAttr_);
				if (result == null) result = caseIDescriptor(genericAttr_);
				if (result == null) result = caseDecoratingObject(genericAttr_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IACTION_BINDING_REFERENCE: {
				IActionBindingReference iActionBindingReference_ = (IActionBindingReference)theEObject;
				T result = caseIActionBindingReference(iActionBindingReference_);
				if (result == null) result = caseExecutable(iActionBindingReference_);
				if (result == null) result = caseIControlBinding(iActionBindingReference_);
				if (result == null) result = caseIBaseElementObject(iActionBindingReference_);
				if (result == null) result = caseIBaseObject(iActionBindingReference_);
				if (result == null) result = caseIObject(iActionBindingReference_);
				if (result == null) result = caseIDescriptor(iActionBindingReference_);
				if (result == null) result = caseDecoratingObject(iActionBindingReference_);
				if (result == null) result = caseIPageDefinitionChild(iActionBindingReference_);
				if (result == null) result = caseIExecutable(iActionBindingReference_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.EXECUTABLE: {
				Executable executable_ = (Executable)theEObject;
				T result = caseExecutable(executable_);
				if (result == null) result = caseIControlBinding(executable_);
				if (result == null) result = caseIBaseElementObject(executable_);
				if (result == null) result = caseIBaseObject(executable_);
				if (result == null) result = caseIObject(executable_);
				if (result == null) result = caseIDescriptor(executable_);
				if (result == null) result = caseDecoratingObject(executable_);
				if (result == null) result = caseIPageDefinitionChild(executable_);
				if (result == null) result = caseIExecutable(executable_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IVARIABLE_OBJECT: {
				IVariableObject iVariableObject_ = (IVariableObject)theEObject;
				T result = caseIVariableObject(iVariableObject_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ISTRUCTURED_TYPE_OBJECT: {
				IStructuredTypeObject iStructuredTypeObject_ = (IStructuredTypeObject)theEObject;
				T result = caseIStructuredTypeObject(iStructuredTypeObject_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IOBJECT: {
				IObject iObject_ = (IObject)theEObject;
				T result = caseIObject(iObject_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IPAGE_DEFINITION_CHILD: {
				IPageDefinitionChild iPageDefinitionChild_ = (IPageDefinitionChild)theEObject;
				T result = caseIPageDefinitionChild(iPageDefinitionChild_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IBINDING: {
				IBinding iBinding_ = (IBinding)theEObject;
				T result = caseIBinding(iBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IEXECUTABLE: {
				IExecutable iExecutable_ = (IExecutable)theEObject;
				T result = caseIExecutable(iExecutable_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IITERATOR_BINDING: {
				IIteratorBinding iIteratorBinding_ = (IIteratorBinding)theEObject;
				T result = caseIIteratorBinding(iIteratorBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IBASE_ELEMENT_OBJECT: {
				IBaseElementObject iBaseElementObject_ = (IBaseElementObject)theEObject;
				T result = caseIBaseElementObject(iBaseElementObject_);
				if (result == null) result = caseIBaseObject(iBaseElementObject_);
				if (result == null) result = caseIObject(iBaseElementObject_);
				if (result == null) result = caseIDescriptor(iBaseElementObject_);
				if (result == null) result = caseDecoratingObject(iBaseElementObject_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IBASE_OBJECT: {
				IBaseObject iBaseObject_ = (IBaseObject)theEObject;
				T result = caseIBaseObject(iBaseObject_);
				if (result == null) result = caseIObject(iBaseObject_);
				if (result == null) result = caseIDescriptor(iBaseObject_);
				if (result == null) result = caseDecoratingObject(iBaseObject_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.IDESCRIPTOR: {
				IDescriptor iDescriptor_ = (IDescriptor)theEObject;
				T result = caseIDescriptor(iDescriptor_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.NAMED_DATA: {
				NamedData namedData_ = (NamedData)theEObject;
				T result = caseNamedData(namedData_);
				if (result == null) result = caseIBaseObject(namedData_);
				if (result == null) result = caseIObject(namedData_);
				if (result == null) result = caseIDescriptor(namedData_);
				if (result == null) result = caseDecoratingObject(namedData_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.UNSUPPORTED_CONTROL_BINDING: {
				UnsupportedControlBinding unsupportedControlBinding_ = (UnsupportedControlBinding)theEObject;
				T result = caseUnsupportedControlBinding(unsupportedControlBinding_);
				if (result == null) result = caseIControlBinding(unsupportedControlBinding_);
				if (result == null) result = caseIBaseElementObject(unsupportedControlBinding_);
				if (result == null) result = caseIBaseObject(unsupportedControlBinding_);
				if (result == null) result = caseIObject(unsupportedControlBinding_);
				if (result == null) result = caseIDescriptor(unsupportedControlBinding_);
				if (result == null) result = caseDecoratingObject(unsupportedControlBinding_);
				if (result == null) result = caseIPageDefinitionChild(unsupportedControlBinding_);
				if (result == null) result = caseIBinding(unsupportedControlBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.DVT_GRAPH_BINDING: {
				DVTGraphBinding dVTGraphBinding_ = (DVTGraphBinding)theEObject;
				T result = caseDVTGraphBinding(dVTGraphBinding_);
				if (result == null) result = caseUnsupportedControlBinding(dVTGraphBinding_);
				if (result == null) result = caseIControlBinding(dVTGraphBinding_);
				if (result == null) result = caseIBaseElementObject(dVTGraphBinding_);
				if (result == null) result = caseIBaseObject(dVTGraphBinding_);
				if (result == null) result = caseIObject(dVTGraphBinding_);
				if (result == null) result = caseIDescriptor(dVTGraphBinding_);
				if (result == null) result = caseDecoratingObject(dVTGraphBinding_);
				if (result == null) result = caseIPageDefinitionChild(dVTGraphBinding_);
				if (result == null) result = caseIBinding(dVTGraphBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.DT_TASK_FLOW_BINDING: {
				DTTaskFlowBinding dTTaskFlowBinding_ = (DTTaskFlowBinding)theEObject;
				T result = caseDTTaskFlowBinding(dTTaskFlowBinding_);
				if (result == null) result = caseExecutable(dTTaskFlowBinding_);
				if (result == null) result = caseIControlBinding(dTTaskFlowBinding_);
				if (result == null) result = caseIBaseElementObject(dTTaskFlowBinding_);
				if (result == null) result = caseIBaseObject(dTTaskFlowBinding_);
				if (result == null) result = caseIObject(dTTaskFlowBinding_);
				if (result == null) result = caseIDescriptor(dTTaskFlowBinding_);
				if (result == null) result = caseDecoratingObject(dTTaskFlowBinding_);
				if (result == null) result = caseIPageDefinitionChild(dTTaskFlowBinding_);
				if (result == null) result = caseIExecutable(dTTaskFlowBinding_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.UNSUPPORTED_EXECUTABLE: {
				UnsupportedExecutable unsupportedExecutable_ = (UnsupportedExecutable)theEObject;
				T result = caseUnsupportedExecutable(unsupportedExecutable_);
				if (result == null) result = caseExecutable(unsupportedExecutable_);
				if (result == null) result = caseIControlBinding(unsupportedExecutable_);
				if (result == null) result = caseIBaseElementObject(unsupportedExecutable_);
				if (result == null) result = caseIBaseObject(unsupportedExecutable_);
				if (result == null) result = caseIObject(unsupportedExecutable_);
				if (result == null) result = caseIDescriptor(unsupportedExecutable_);
				if (result == null) result = caseDecoratingObject(unsupportedExecutable_);
				if (result == null) result = caseIPageDefinitionChild(unsupportedExecutable_);
				if (result == null) result = caseIExecutable(unsupportedExecutable_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ExecutablePackage.ICTRL_HIER_TYPE_BINDING__ATTRIBUTES: {
				ICtrlHierTypeBindingAttributes iCtrlHierTypeBindingAttributes_ = (ICtrlHierTypeBindingAttributes)theEObject;
				T result = caseICtrlHierTypeBindingAttributes(iCtrlHierTypeBindingAttributes_);
				if (result == null) result = caseIBaseObject(iCtrlHierTypeBindingAttributes_);
				if (result == null) result = caseIObject(iCtrlHierTypeBindingAttributes_);
				if (result == null) result = caseIDescriptor(iCtrlHierTypeBindingAttributes_);
				if (result == null) result = caseDecoratingObject(iCtrlHierTypeBindingAttributes_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IPageDefinition</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IPageDefinition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIPageDefinition(IPageDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>PageDefinition</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>PageDefinition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T casePageDefinition(PageDefinition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlValue</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlValue</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlValue(ICtrlValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlAttrs</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlAttrs</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlAttrs(ICtrlAttrs object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlHier</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlHier</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlHier(ICtrlHier object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlHierTypeBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlHierTypeBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlHierTypeBinding(ICtrlHierTypeBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlHierTypeAccessors</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlHierTypeAccessors</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlHierTypeAccessors(ICtrlHierTypeAccessors object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlHierAttributeItem</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlHierAttributeItem</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlHierAttributeItem(ICtrlHierAttributeItem object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlHierTypeAccessor</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlHierTypeAccessor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlHierTypeAccessor(ICtrlHierTypeAccessor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlList</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlList</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlList(ICtrlList object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IStaticListCtrl</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IStaticListCtrl</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIStaticListCtrl(IStaticListCtrl object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlBool</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlBool</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlBool(ICtrlBool object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlAction</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlAction</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlAction(ICtrlAction object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlMethodAction</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlMethodAction</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlMethodAction(ICtrlMethodAction object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IAccessorIterator</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IAccessorIterator</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIAccessorIterator(IAccessorIterator object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IControlBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IControlBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIControlBinding(IControlBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IteratorBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IteratorBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIteratorBinding(IteratorBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IMethodIteratorBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IMethodIteratorBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIMethodIteratorBinding(IMethodIteratorBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVariablesIterator</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVariablesIterator</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIVariablesIterator(IVariablesIterator object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVariable</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVariable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIVariable(IVariable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GenericAttr</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>GenericAttr</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseGenericAttr(GenericAttr object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IActionBindingReference</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IActionBindingReference</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIActionBindingReference(IActionBindingReference object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Executable</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Executable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseExecutable(Executable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVariableObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVariableObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIVariableObject(IVariableObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IStructuredTypeObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IStructuredTypeObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIStructuredTypeObject(IStructuredTypeObject<?> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIObject(IObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IPageDefinitionChild</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IPageDefinitionChild</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIPageDefinitionChild(IPageDefinitionChild object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIBinding(IBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IExecutable</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IExecutable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIExecutable(IExecutable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IIteratorBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IIteratorBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIIteratorBinding(IIteratorBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IBaseElementObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IBaseElementObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIBaseElementObject(IBaseElementObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IBaseObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IBaseObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIBaseObject(IBaseObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDescriptor</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDescriptor</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseIDescriptor(IDescriptor object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>NamedData</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>NamedData</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseNamedData(NamedData object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>UnsupportedControlBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>UnsupportedControlBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseUnsupportedControlBinding(UnsupportedControlBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DVTGraphBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DVTGraphBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDVTGraphBinding(DVTGraphBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DTTaskFlowBinding</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DTTaskFlowBinding</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDTTaskFlowBinding(DTTaskFlowBinding object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>UnsupportedExecutable</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>UnsupportedExecutable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseUnsupportedExecutable(UnsupportedExecutable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ICtrlHierTypeBindingAttributes</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ICtrlHierTypeBindingAttributes</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseICtrlHierTypeBindingAttributes(ICtrlHierTypeBindingAttributes object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>DecoratingObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>DecoratingObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseDecoratingObject(DecoratingObject object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //ExecutableSwitch
