/*
 * Concrete EMF model class that takes all its executable behaviour from ExecutableImpl, adds no
 * state, and differs only in the EClass it reports.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UnsupportedExecutable</b></em>'.
 */
public class UnsupportedExecutableImpl extends ExecutableImpl implements UnsupportedExecutable {

	protected UnsupportedExecutableImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		// With this EClass, ExecutableSwitch tries caseUnsupportedExecutable first, then falls
		// back to caseExecutable.
		return ExecutablePackage.Literals.UNSUPPORTED_EXECUTABLE;
	}

} // UnsupportedExecutableImpl
