/*
 * Declares how the executable facade model is instantiated: a no-argument create method for each
 * concrete class, and a create and convert pair for each enum and data type that turns a literal
 * into a value and back. The ten pairs match the ten non-class classifiers, IDs 40 to 49 in
 * ExecutablePackage.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.ArrayList;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.ExecutableFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the executable model: one create method per concrete class, and string
 * conversion for its enums and data types.
 */
public interface ExecutableFactory extends EFactory {
	/**
	 * The singleton comes from ExecutableFactoryImpl.init(), which runs when this interface is
	 * first initialized.
	 */
	ExecutableFactory eINSTANCE = ExecutableFactoryImpl.init();

	PageDefinition createPageDefinition();

	ICtrlValue createICtrlValue();

	ICtrlAttrs createICtrlAttrs();

	ICtrlHier createICtrlHier();

	ICtrlHierTypeBinding createICtrlHierTypeBinding();

	ICtrlHierTypeBindingAttributes createICtrlHierTypeBindingAttributes();

	ICtrlHierTypeAccessors createICtrlHierTypeAccessors();

	ICtrlHierAttributeItem createICtrlHierAttributeItem();

	ICtrlHierTypeAccessor createICtrlHierTypeAccessor();

	ICtrlList createICtrlList();

	IStaticListCtrl createIStaticListCtrl();

	ICtrlBool createICtrlBool();

	ICtrlAction createICtrlAction();

	ICtrlMethodAction createICtrlMethodAction();

	IAccessorIterator createIAccessorIterator();

	IteratorBinding createIteratorBinding();

	IMethodIteratorBinding createIMethodIteratorBinding();

	IVariablesIterator createIVariablesIterator();

	IVariable createIVariable();

	GenericAttr createGenericAttr();

	IActionBindingReference createIActionBindingReference();

	Executable createExecutable();

	NamedData createNamedData();

	UnsupportedControlBinding createUnsupportedControlBinding();

	DVTGraphBinding createDVTGraphBinding();

	DTTaskFlowBinding createDTTaskFlowBinding();

	UnsupportedExecutable createUnsupportedExecutable();

	/**
	 * Besides the plain create method, an attribute item can also be created with an attribute
	 * name argument.
	 */
	ICtrlHierAttributeItem createICtrlHierAttributeItem(String attrName);

	/**
	 * Each createX(String) reads a literal into a value of that type, and the matching convertX
	 * writes such a value back as text.
	 */
	RefreshOption createRefreshOption(String literal);

	String convertRefreshOption(RefreshOption instanceValue);

	ActionOptions createActionOptions(String literal);

	String convertActionOptions(ActionOptions instanceValue);

	ActivationOptions createActivationOptions(String literal);

	String convertActivationOptions(ActivationOptions instanceValue);

	IDataControl createIDataControl(String literal);

	String convertIDataControl(IDataControl instanceValue);

	IDataControlChild createIDataControlChild(String literal);

	String convertIDataControlChild(IDataControlChild instanceValue);

	IDataControlObject createIDataControlObject(String literal);

	String convertIDataControlObject(IDataControlObject instanceValue);

	BaseElementObject createBaseElementBaseObject(String literal);

	String convertBaseElementBaseObject(BaseElementObject instanceValue);

	Icon createIcon(String literal);

	String convertIcon(Icon instanceValue);

	/**
	 * The list-of-type-bindings conversions take and return a raw ArrayList, so element types are
	 * not checked at compile time.
	 */
	ArrayList createListOfCtrlHierTypeBinding(String literal);

	String convertListOfCtrlHierTypeBinding(ArrayList instanceValue);

	String[] createStringArray(String literal);

	String convertStringArray(String[] instanceValue);

	/**
	 * Gives the package this factory belongs to.
	 */
	ExecutablePackage getExecutablePackage();

}
