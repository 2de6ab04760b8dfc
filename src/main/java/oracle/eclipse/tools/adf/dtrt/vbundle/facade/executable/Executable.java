/*
 * Adds the refresh settings of an executable to a control binding: RefreshAfter text, an implicit
 * refresh flag as an int and as a RefreshOption, and a refresh expression.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;

/**
 * A representation of the model object '<em><b>Executable</b></em>'.
 */
public interface Executable extends IControlBinding, IExecutable {

	String getRefreshAfter();

	void setRefreshAfter(String value);

	int getImplicitRefreshFlag();

	void setImplicitRefreshFlag(int value);

	String getImplicitRefreshExpression();

	void setImplicitRefreshExpression(String value);

	RefreshOption getImplicitRefreshFlagEnum();

	void setImplicitRefreshFlagEnum(RefreshOption value);

} // Executable
