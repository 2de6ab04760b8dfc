/*
 * Declares an iterator binding that also refers to a master iterator, held both by name and as an
 * IteratorBinding, and adds a bean class name and custom dialog tooltip text.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;


/**
 * A representation of the model object '<em><b>IAccessorIterator</b></em>'.
 */
public interface IAccessorIterator extends IteratorBinding {

	String getMasterIteratorBinding();

	void setMasterIteratorBinding(String value);

	/**
	 * The typed master iterator, declared apart from the name string above.
	 */
	IteratorBinding getMasterIterator();

	void setMasterIterator(IteratorBinding value);

	String getBeanClass();

	void setBeanClass(String value);

	String getCustomDialogToolTipText();

	void setCustomDialogToolTipText(String value);

} // IAccessorIterator
