package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;

/**
 * [@Mobile] Class that represents a folder object for the top level mobile feature objects: contents, securty constraints and preferences. 
 * <p>
 * Instances of this object represent a grouping under application, feature or feature content.
 */
public final class MobileObjectFolder extends MobileStructuredTypeChildFolder
{

  /**
   * Mobile object folder type enumeration.
   */
  public enum FolderType
  {
    /** Folder type representing the <code>contents</code> folder. */
    CONTENTS(MobileMessages.contents, MobileMessages.contentsTooltipText, true),

    /** Folder type representing the <code>constraints</code> folder. */
    CONSTRAINTS(MobileMessages.constraints, null, true),

    /** Folder type representing the <code>preferences</code> folder. */
    PREFERENCES(MobileMessages.preferences, null, true);

    /** Label for this folder type. */
    private String label;

    /** Tooltip text for this folder type. */
    private String tooltipText;

    /** Folder type ordered info. */
    private boolean ordered;

    /** Creates a folder type with its label, tooltip text and ordered info. */
    private FolderType(String label, String tooltipText, boolean ordered)
    {
      this.label = label;
      this.tooltipText = tooltipText;
      this.ordered = ordered;
    }

    /**
     * Get folder type from the specified object.
     * 
     * @param object Potential folder object.
     * @return The specified object folder type. If the specified object is not a folder type, then this function returns <code>null</code>.
     */
    public static FolderType getFolderType(Object object)
    {
      // Only MobileObjectFolder instances have a folder type; any other object, including null,
      // yields null.
      return object instanceof MobileObjectFolder ? ((MobileObjectFolder)object).getFolderType() : null;
    }

    /**
     * @return the folder label.
     */
    public String getLabel()
    {
      return this.label;
    }

    /**
     * @return the folder tooltip text.
     */
    public String getTooltipText()
    {
      return this.tooltipText;
    }

    /**
     * @return <code>true</code> if this folder has an order that could be assigned to any of its children.
     */
    public boolean isOrdered()
    {
      return this.ordered;
    }

    /**
     * Test if the specified mobile object is valid parent for folder.
     * 
     * @param parent The parent object to validate.
     * @return <code>true</code> if the specified mobile object is valid parent for this folder.
     */
    private boolean isValidParent(IMobileObject parent)
    {
      // PREFERENCES accepts features and applications, while CONTENTS and CONSTRAINTS accept only
      // mobile feature objects.
      switch (this)
      {
        case PREFERENCES:
          if (parent instanceof IMobileFeature || parent instanceof IMobileApplication)
          {
            return true;
          }
          return false;

        case CONTENTS:
        case CONSTRAINTS:
          return DTRTObjectUtil.isMobileFeatureObject(parent);

        default:
          return false;
      }
    }
  }

  // ====================================== Instance Fields ======================================

  /** The mobile folder type. */
  private FolderType folderType;

  // ====================================== Constructor ======================================

  /**
   * Instantiates a new mobile folder object for application.
   * 
   * @param parent The parent application.
   * @param folderType The folder type to be instantiated.
   */
  public MobileObjectFolder(MobileApplication parent, FolderType folderType)
  {
    // Parent validity is asserted only in this constructor; the feature and feature content
    // constructors skip the check.
    super(parent, folderType.getLabel(), folderType.isOrdered());
    // Under this rule only PREFERENCES is a valid folder type for an application parent, because
    // the application check for the other types depends on isMobileFeatureObject.
    assert folderType.isValidParent(parent) : folderType + " - " + parent;
    this.folderType = folderType;
  }

  /**
   * Instantiates a new mobile folder object for feature.
   * 
   * @param parent The parent feature.
   * @param folderType The folder type to be instantiated.
   */
  public MobileObjectFolder(MobileFeature parent, FolderType folderType)
  {
    super(parent, folderType.getLabel(), folderType.isOrdered());
    this.folderType = folderType;
  }

  /**
   * Instantiates a new mobile folder object for feature content.
   * 
   * @param parent The parent feature content.
   * @param folderType The folder type to be instantiated.
   */
  public MobileObjectFolder(MobileFeatureContent parent, FolderType folderType)
  {
    super(parent, folderType.getLabel(), folderType.isOrdered());
    this.folderType = folderType;
  }

  // ====================================== Business Methods ======================================

  /**
   * @return The mobile object folder type.
   */
  public FolderType getFolderType()
  {
    return this.folderType;
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileStructuredTypeChildFolder#keepOrderInSiblings()
   */
  @Override
  protected boolean keepOrderInSiblings()
  {
    // Siblings keep their order regardless of the folder type's ordered flag.
    return true;
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileStructuredTypeChildFolder#getFolderToolTipText()
   */
  @Override
  protected String getFolderToolTipText()
  {
    return this.folderType.getTooltipText();
  }

}
