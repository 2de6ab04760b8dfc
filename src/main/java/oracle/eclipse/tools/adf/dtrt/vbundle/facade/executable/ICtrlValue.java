/*
 * Declares the accessors of a value binding, which is both a control binding and a page definition
 * binding: attribute names and their definitions, null-value settings, the target object,
 * validation and row-hint flags, change event policy, name and payload type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>ICtrlValue</b></em>'.
 */
public interface ICtrlValue extends IControlBinding, IBinding {

	String getNullValueId();

	void setNullValueId(String value);

	/**
	 * Typed as Object, not String, so callers must check the type before casting.
	 */
	Object getNullValueString();

	void setNullValueString(Object value);

	String[] getAttrNames();

	void setAttrNames(String[] value);

	EList<IDefinition> getAttributeDefinitions();

	String getFirstAttribute();

	void setFirstAttribute(String value);

	/**
	 * Has no setter, so like getAttributeDefinitions it is read-only through this interface.
	 */
	IDefinition getFirstAttributeDefinition();

	IStructuredTypeObject<?> getTargetBinding();

	void setTargetBinding(IStructuredTypeObject value);

	String[] getAttrViewableExpressions();

	void setAttrViewableExpressions(String[] value);

	String getInputValueHandler();

	void setInputValueHandler(String value);

	boolean isApplyValidation();

	void setApplyValidation(boolean value);

	boolean isUseRowHints();

	void setUseRowHints(boolean value);

	String getChangeEventPolicy();

	void setChangeEventPolicy(String value);

	String getName();

	void setName(String value);

	String getPayLoadType();

	void setPayLoadType(String value);

} // ICtrlValue
