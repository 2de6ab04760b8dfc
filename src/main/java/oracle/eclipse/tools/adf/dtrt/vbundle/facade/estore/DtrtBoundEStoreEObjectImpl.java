package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/**
 * Base of the facade objects: an EMF object with no storage of its own whose feature values are
 * read from and written to the design-time object it is bound to, through its store.
 */
public abstract class DtrtBoundEStoreEObjectImpl extends EStoreEObjectImpl {

	/**
	 * Protected, so only subclasses create these objects.
	 */
	protected DtrtBoundEStoreEObjectImpl() {

		super();
	}

	/**
	 * Debugging aid: prints the adapters listening to this object.
	 */
	public void dumpListeners() {

		// Prints to standard output the adapters present at the moment of the call.
		System.out.println("Listeners of " + this + ": " + eAdapters().size()); //$NON-NLS-1$ //$NON-NLS-2$
		for (Adapter adapter : eAdapters()) {
			System.out.println("  " + adapter); //$NON-NLS-1$
		}
	}
}
