package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IUpdateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 *   Objects of this type collate options for data control creation. A DataControlSourceInfo object
 *   provides the contextual information of what the data control should be based on, while
 *   a specialized CreationInfo carries other data control creation parameters.
 * 
 */
public abstract class CreationInfo implements IValidatable {

  private boolean transactionalDCSupported;
  /**
   * The three protected "can set" flags start false here; unless a subclass sets them, the
   * matching setters do nothing.
   */
  protected boolean canSetTransactionalDCSupported;
  
  private boolean updateableDCSupported;
  protected boolean canSetUpdateableDCSupported;
  
  private boolean managedDCSupported;
  protected boolean canSetManagedDCSupported;
  
  private boolean queryMethodSupported;
  /**
   * Settable only when query methods were supported at construction, so the flag can be turned off
   * and back on but never turned on from an initial false.
   */
  private boolean canSetQueryMethodSupported = false;
  
  private boolean generateMetadata;
  /**
   * Defaults to 1, which makes pagination supported until the access mode is set to zero or below.
   */
  private short accessMode = 1;
  
  private IDataControlSourceInfo sourceInfo;
  
  public CreationInfo(IDataControlSourceInfo sourceInfo, boolean queryMethodSupported,
                      boolean managedDCSupported, boolean transactionalDCSuported,
                      boolean updateableDCSupported) {
    
    this.sourceInfo = sourceInfo;
    this.managedDCSupported = managedDCSupported;
    this.transactionalDCSupported = transactionalDCSuported;
    this.updateableDCSupported = updateableDCSupported;
    this.queryMethodSupported = queryMethodSupported;
    // Enables later changes only when the initial value is true.
    if (this.queryMethodSupported == true) {
      this.canSetQueryMethodSupported = true;
    }
  }

  /**
   * Returns the underlying data control source.
   *
   * @see IDataControlSourceInfo
   * @return the data control source metadata.
   */
  public IDataControlSourceInfo getSourceInfo() {
    return sourceInfo;
  } 
  

  /**
   * Indicates whether the created datacontrol supports named criteria.
   * @return <code>true</code> or <code>false</code>
   * @see #isNamedCritriaSettable()
   */
  public boolean isQueryMethodSupported() {
    return queryMethodSupported;
  }

  /**
   * Indicates whether named criteria property on the created datacontrol can be set.
   * @return <code>true</code> or <code>false</code>
   * @see #setQueryMethodSupported(boolean)
   */
  public boolean isNamedCritriaSettable() {
    return canSetQueryMethodSupported;
  }

  /**
   * Specifies whether you want this datacontrol to support named critria.
   * If this value is set to <code>false</code> then no named criteria will be
   * generated for this datacontrol
   * @param queryMethodSupported
   *        - the value must be either <code>true</code> or <code>false</code>.
   */
  public void setQueryMethodSupported(boolean queryMethodSupported) {
    // Silently ignored when the property is not settable.
    if (canSetQueryMethodSupported)
      this.queryMethodSupported = queryMethodSupported;
  }

  /**
    * Indicates whether the created datacontrol is transactional.
    */
  public boolean isTransactionalDCSupported () {
    return transactionalDCSupported;
  }
  
  /**
   * Indicates whether the created datacontrol transactional DC property can be set.
   */
  public boolean canSetTransactionalDCSupported () {
    return canSetTransactionalDCSupported;
  }
  
  /**
   * Specifies whether you want this datacontrol to support transactions. 
   * If this value is set to <code>false</code> then this DC will not be transactional. 
   * @param transactionalDCSupported
   *        - the value must be either <code>true</code> or <code>false</code>.
   */
  public void setTransactionalDCSupported (boolean transactionalDCSupported) {
    // Silently ignored unless a subclass has enabled it.
    if (canSetTransactionalDCSupported)
      this.transactionalDCSupported = transactionalDCSupported;
  }

    /**
     * Indicates whether the created datacontrol is updateable.
     */
    public boolean isUpdateableDCSupported () {
        return updateableDCSupported;
    }

    /**
     * Indicates whether the created datacontrol updateable DC property can be set.
     */
    public boolean canSetUpdateableDCSupported () {
        return canSetUpdateableDCSupported;
    }

    /**
     * Specifies whether you want this datacontrol to be updateable.
     * If this value is set to <code>false</code> then this DC will not be updateable.
     * @param updateableDCSupported
     *        - the value must be either <code>true</code> or <code>false</code>.
     */
    public void setUpdateableDCSupported (boolean updateableDCSupported) {
        // Silently ignored unless a subclass has enabled it.
        if (canSetUpdateableDCSupported)
            this.updateableDCSupported = updateableDCSupported;
    }
  
  /**
   * Indicates whether the created datacontrol is managed.
   */
  public boolean isManagedDCSupported () {
    return managedDCSupported;
  }
  
  /** 
   * Indicates whether the created datacontrol managed DC property can be set.
   */
  public boolean canSetManagedDCSupported () {
    return canSetManagedDCSupported;
  }
    
  /** 
   * Specifies whether you want this datacontrol to be managed. 
   * If this value is set to <code>false</code> then this DC will not be managed. 
   * @param managedDCSupported
   *        - the value must be either <code>true</code> or <code>false</code>.
   */
  public void setManagedDCSupported (boolean managedDCSupported) {
    // Silently ignored unless a subclass has enabled it.
    if (canSetManagedDCSupported)
      this.managedDCSupported = managedDCSupported;
  } 
  
  /**
   * Indicates whether the created datacontrol supports pagination.
   * @return <code>true</code> or <code>false</code>
   */
  public boolean isPaginationSupported()
  {
    // Any positive access mode means pagination; zero or negative means none.
    if (this.accessMode > 0)
    {
      return true;
    }
    return false;
  }
  
  /**
   * Indicates whether the wizard is requested to generate 
   * the metadata file as well.
   * 
   * @return <code>true</code> or <code>false</code>
   */
  public boolean isGenerateMetadata()
  {
    return this.generateMetadata;
  }
  
  /**
   * Register the choice the user makes on generating the meta data file or not.
   * 
   * @param generate
   *          specifies a choice on generating the meta data file
   */
  public void setGenerateMetadata(boolean generate)
  {
    this.generateMetadata = generate;
  }
  
  /**
   * Returns the access mode selected for the data control.
   * @return short representing the access mode.
   */
  public short getAccessMode () {
    return this.accessMode;
  }
  
  /**
   * Allows to set the access mode for the data control.
   */
  public void setAccessMode(short accessMode) {
    this.accessMode = accessMode;
  }
  
  /**
   *   Returns true if the command object matches this CreationInfo. The
   *   matching is computed based on the IStructureObject
   * 
   *   @param command
   *   @return true if the command object matches this CreationInfo, false otherwise
   */
  public boolean matches(ICreateDataControlCommand command) {
    boolean matches = false;
    try {
      IProject project = DataControlUtil.getProject(command);
      IDataControlSourceInfo info = DataControlUtil.computeInfo(command.getStructureSource(), project);
      // Matching relies on the source info's equals; any exception while resolving the project or
      // source info, including a null result, counts as no match.
      matches = info.equals(getSourceInfo()); 
    } catch (Exception ex) {
      // assume non-matching if we can't get/compute the IStructureObject from the command
    }
    return matches;
  }
  
  /**
   * Returns true if the command object matches this CreationInfo. The
   * matching is computed based on the IStructureObject
   *
   * @param command
   * @return true if the command object matches this CreationInfo, false otherwise
   */
  public boolean matches(IUpdateDataControlCommand command) {
    boolean matches = false;
    try {
      IDTRTManager manager = DTRTvContextUtil.getManager(command.getCommandStack());
      IDataControlSourceInfo info = DataControlUtil.computeEditInfo(manager, command.getDataControl());
      // Same rule as for creation, but the info is computed from the existing data control through
      // the manager of the command's stack.
      matches = info.equals(getSourceInfo());
    } catch (Exception ex) {
      // assume non-matching if we can't get/compute the IStructureObject from the command
    }
    return matches;
  }

  @Override
  public IStatus validate() {
    // Always valid at this level.
    return Status.OK_STATUS;
  }

}
