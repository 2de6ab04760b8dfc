/*
 * Holds the localized list view editor texts: when the class loads, the static block has NLS fill
 * each public static String field from the key of the same name in this package's messages bundle.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the component options pages, read from the "messages" bundle of this package.
 */
public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.messages"; //$NON-NLS-1$

  public static String LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_ALL;
  public static String LISTVIEW_EDITOR_DIVIDER_MODE_FIRST_LETTER;
  public static String LISTVIEW_EDITOR_END_TEXT;
  public static String LISTVIEW_EDITOR_HALIGN_CENTER;
  public static String LISTVIEW_EDITOR_HALIGN_END;
  public static String LISTVIEW_EDITOR_HALIGN_START;
  public static String LISTVIEW_EDITOR_IMAGE;
  public static String LISTVIEW_EDITOR_LAYOUT_CARDS;
  public static String LISTVIEW_EDITOR_LAYOUT_ROWS;
  public static String LISTVIEW_EDITOR_LIST_ITEM_CONTENT;
  public static String LISTVIEW_EDITOR_LOWER_END_TEXT;
  public static String LISTVIEW_EDITOR_LOWER_START_TEXT;
  public static String LISTVIEW_EDITOR_MAIN_TEXT;
  public static String LISTVIEW_EDITOR_NO_DIVIDER_VALUE;
  public static String LISTVIEW_EDITOR_START_TEXT;
  public static String LISTVIEW_EDITOR_SUBORDINATE_TEXT;
  public static String LISTVIEW_EDITOR_TEXT;
  public static String LISTVIEW_EDITOR_UPPER_END_TEXT;
  public static String LISTVIEW_EDITOR_UPPER_START_TEXT;

  static
  {
    // Runs once, on the class's first use, so readers such as the list view page provider see the
    // filled texts.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Private because the class only carries static fields and is never instantiated.
   */
  private Messages()
  {
  }
}
