/*
 * Holds the localized strings for the constraint wrappers. The static initializer fills each
 * public static String field from the resource bundle named after this class, matching bundle keys
 * to field names.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
	public static String constraintType;
	public static String constraintExpressionType;
	public static String property;
	public static String propertyLabel;
	public static String propertyOperator;
	public static String propertyOperatorLabel;
	public static String value;
	public static String valueLabel;
	public static String invalidPropertyOperator;	
	public static String mobileConstraintLabel;
	public static String constraintValueDescription;
	public static String constraintExpressionValueDescription;

	static {
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
}
