/*
 * Declares a control binding that is both a base element object and a page definition child. It
 * exposes an instance name, control and binding class names, an iterator, an initial value and a
 * viewable expression.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * A representation of the model object '<em><b>IControlBinding</b></em>'.
 */
public interface IControlBinding extends IBaseElementObject, IPageDefinitionChild {

	String getInstanceName();

	void setInstanceName(String value);

	/**
	 * Only a getter is declared, so the data control object cannot be replaced through this
	 * interface.
	 */
	IDataControlObject getDataControlObject();

	String getControlClassName();

	void setControlClassName(String value);

	String getBindingClassName();

	void setBindingClassName(String value);

	String getActualBindingClassName();

	void setActualBindingClassName(String value);

	/**
	 * The iterator is declared both as a typed IteratorBinding here and as a name string below.
	 */
	IteratorBinding getIteratorBinding();

	void setIteratorBinding(IteratorBinding value);

	String getIterBindingName();

	void setIterBindingName(String value);

	/**
	 * The initial value is typed Object, so callers get no type checking on it.
	 */
	Object getInitialValue();

	void setInitialValue(Object value);

	String getViewableExpression();

	void setViewableExpression(String value);

	/**
	 * Read-only, like the data control object.
	 */
	IDataControl getDataControl();

} // IControlBinding
