package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>NamedData</b></em>'.
 */
public interface NamedData extends IBaseObject {

	String getName();

	void setName(String value);

	/**
	 * Class object here; getTypeName is a separate string with its own setter.
	 */
	Class<?> getType();

	void setType(Class<?> value);

	Object getValue();

	void setValue(Object value);

	String getTypeName();

	void setTypeName(String value);

	/**
	 * @return the action the named data is a parameter of, or null
	 */
	ICtrlAction getOwner();

	void setOwner(ICtrlAction owner);

	/**
	 * @return the position of the parameter among those of its owner action, -1 if unknown
	 */
	int getIndexInOwner();

	/**
	 * Pass -1 to mark the position unknown, matching getIndexInOwner.
	 */
	void setIndexInOwner(int index);

} // NamedData
