/*
 * Holds localized UI strings for the mobile preference editors. The strings cover preference type
 * names, property names and labels, tool tips, and validation messages. Each public static String
 * field is filled once, when the class loads.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
  static {
		// Eclipse NLS finds the bundle by this class's fully qualified name and fills each field
		// from the key with the same name, so renaming a field also requires renaming its key.
		NLS.initializeMessages(Messages.class.getName(), Messages.class);
	}
	
  public static String booleanType;
	public static String listType;
	public static String numberType;
	public static String textType;
	
	public static String groupType;
	public static String pageType;

  public static String preferenceType;
  public static String valueType;

  public static String id;
  public static String idLabel;
  
  public static String label;

  public static String labelLabel;

  public static String defaultName;
  public static String defaultLabel;
  public static String secret;
  public static String secretLabel;

  public static String name;
  public static String nameLabel;

  public static String value;
  public static String valueLabel;

  public static String defaultValue;
  public static String defaultValueLabel;
  public static String defaultValueDescription;
  
  public static String valueDefaultValueToolTipText;
  public static String valueOfDefaultListValueCannotBeEmpty;
  
  public static String repeatedValue;

}
