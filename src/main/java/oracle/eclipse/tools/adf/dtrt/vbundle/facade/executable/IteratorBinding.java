/*
 * Declares the accessors shared by iterator bindings, which are executables of a page definition:
 * the data control, view object and view definition names, range size, row count threshold, change
 * event rate and policy, sorting, caching, model path and RSI name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;

/**
 * A representation of the model object '<em><b>IteratorBinding</b></em>'.
 */
public interface IteratorBinding extends Executable, IIteratorBinding {

	String getDataControlName();

	void setDataControlName(String value);

	String getVOName();

	void setVOName(String value);

	String getViewDefName();

	void setViewDefName(String value);

	int getRangeSize();

	void setRangeSize(int value);

	/**
	 * Typed as long, unlike the int range size, so it can hold values beyond the int range.
	 */
	long getRowCountThreshold();

	void setRowCountThreshold(long value);

	int getChangeEventRate();

	void setChangeEventRate(int value);

	boolean isSortable();

	void setSortable(boolean value);

	boolean isCacheResults();

	void setCacheResults(boolean value);

	boolean isObjectType();

	void setObjectType(boolean value);

	String getModelPath();

	void setModelPath(String value);

	String getRSIName();

	void setRSIName(String value);

	String getChangeEventPolicy();

	void setChangeEventPolicy(String value);

	INamedDefinition getNamedDefinition();

} // IteratorBinding
