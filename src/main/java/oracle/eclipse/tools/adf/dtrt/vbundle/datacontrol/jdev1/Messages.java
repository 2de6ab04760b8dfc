/*
 * Fills beanCriteriaName from the resource bundle named after this class when the class
 * initializes.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
	public static String beanCriteriaName;

	static {
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
}
