/*
 * Declares the accessors of a list binding on top of the attribute binding it extends: static
 * value and label arrays, integer modes and counts, most-recently-used settings, and the names of
 * the list's iterator, view object, attributes and server binding. Most properties come as a
 * getter and setter pair. The attribute definition lists and the list iterator binding have only
 * getters, so callers cannot set them through this interface.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>ICtrlList</b></em>'.
 */
public interface ICtrlList extends ICtrlAttrs {

	String[] getValueList();

	void setValueList(String[] value);

	String[] getLabelList();

	void setLabelList(String[] value);

	int getListOperMode();

	void setListOperMode(int value);

	int getNullValueFlag();

	void setNullValueFlag(int value);

	boolean isStaticList();

	void setStaticList(boolean value);

	int getMRUCount();

	void setMRUCount(int value);

	int getComboDisplayAttributeCount();

	void setComboDisplayAttributeCount(int value);

	String getDelimiter();

	void setDelimiter(String value);

	String getMRUId();

	void setMRUId(String value);

	String getMRUValueString();

	void setMRUValueString(String value);

	String getListIteratorBindingName();

	void setListIteratorBindingName(String value);

	String getListVOName();

	void setListVOName(String value);

	String[] getListAttrNames();

	void setListAttrNames(String[] value);

	String[] getListDisplayAttrNames();

	void setListDisplayAttrNames(String[] value);

	String getServerListBindingName();

	void setServerListBindingName(String value);

	/**
	 * Returned as an EList of definitions, unlike the String[] of getListAttrNames, and no setter
	 * is declared for it.
	 */
	EList<INamedDefinition> getListAttributes();

	EList<INamedDefinition> getListDisplayAttributes();

	IteratorBinding getListIteratorBinding();

	IDataControlObject getListSourceBinding();

	void setListSourceBinding(IDataControlObject value);

	IDataControl getListDataControl();

	void setListDataControl(IDataControl value);

} // ICtrlList
