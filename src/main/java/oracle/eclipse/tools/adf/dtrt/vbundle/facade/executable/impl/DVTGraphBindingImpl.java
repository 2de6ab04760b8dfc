/*
 * Implements a graph binding with no features of its own: it inherits everything from the
 * unsupported control binding implementation and only reports its own EClass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DVTGraphBinding</b></em>'.
 */
public class DVTGraphBindingImpl extends UnsupportedControlBindingImpl implements DVTGraphBinding {

	protected DVTGraphBindingImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.DVT_GRAPH_BINDING;
	}

} // DVTGraphBindingImpl
