/*
 * Holds the localized message strings used by this package's commands, loaded through Eclipse NLS.
 * Each public static String field is filled from the entry with the same key in the bundle.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
	/**
	 * The bundle's base name is the class's fully qualified name, so the properties file must sit
	 * in this package and be named Messages.
	 */
	private static final String bundleName = Messages.class.getName();
	
	public static String activityAttrCannotBeNull;
	public static String createPageDefinition;
	public static String invalidCommandActivity;
	public static String invalidContext;
	public static String invalidId;
	public static String invalidObject;
	public static String invalidCreatableType;
	public static String invalidCreateCommand;
	public static String invalidParentForBindingObject;
	public static String invalidProperty;
	public static String missingPageDef;
	public static String mustBeControlBinding;
	public static String mustBeViewPageContext;
	public static String mustNotBeNullOrDisposed;
	public static String objectCannotBeDeleted;
	public static String pageDefDoesNotExist;
	public static String pageDefExists;
	public static String pageDefHasParent;
	public static String pageDefinitionCannotBeRecreated;
	public static String pageDefinitionExists;
	public static String unknownType;
	public static String invalidVariablesId;
	

	static {
		// This runs when the class loads, so every field is set before any message is read.
		Messages.initializeMessages(bundleName, Messages.class);
	}
}
