package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the binding of the facade objects to the model objects.
 */
class Messages extends NLS {
	/**
	 * Each field name must match a key in the bundle named after this class. NLS fills the fields
	 * in the static block.
	 */
	public static String ExceptionHandler_ANumericValueWasExpected;
	public static String ExceptionHandler_UnknownError;

	static {
		// initialize resource bundle
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
}
