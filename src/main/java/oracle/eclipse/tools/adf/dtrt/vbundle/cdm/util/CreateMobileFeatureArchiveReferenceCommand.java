package oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.ApplicationElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Command that adds one feature-reference to the mobile application model and removes that same
 * object on undo.
 */
final class CreateMobileFeatureArchiveReferenceCommand extends
  AbstractMobileFeatureConfigurationCommand {

    @Override
    public void doDispose() {
        featureReference = null;
    }

    public CreateMobileFeatureArchiveReferenceCommand(
    IMobileApplicationContext context) {
    super(context);
  }

  public String getLabel() {

    return MobileMessages.farFeatureRefIdNotSetcreateFARFeatureRef;
  }

  private String farFeatureReferenceId;

  /**
   * Set the id of the FAR <code>feature-reference</code> id that should
   * be added.
   * 
   * @param farFeatureReferenceId
   * @return the command
   */
  public CreateMobileFeatureArchiveReferenceCommand setFARFeatureReferenceId(String farFeatureReferenceId) {
    checkExecuted();
    this.farFeatureReferenceId = farFeatureReferenceId;
    return this;
  }

  /**
   * Get the  <code>feature-reference</code> id that
   * should be added.
   * 
   * @return  <code>feature-reference</code> id
   */
  public String getFARFeatureReferenceId() {
    return farFeatureReferenceId;
  }

  private Boolean showOnNavigationBar;

  /**
   * Set if the FAR feature should be shown on navigation bar <code>feature-reference</code>
   * 
   * @param showOnNavigationBar
   * @return the command
   */
  public CreateMobileFeatureArchiveReferenceCommand setShowOnNavigationBar(Boolean showOnNavigationBar) {
    checkExecuted();
    this.showOnNavigationBar = showOnNavigationBar;
    return this;
  }

  /**
   * Get if the FAR feature is shown on navigation bar <code>feature-reference</code>
   * 
   * @return whether it is shown on the navigation bar, or null if not set
   */
  public Boolean getShowOnNavigationBar() {
    return showOnNavigationBar;
  }

  private Boolean showOnSpringboard;

  /**
   * Set if the FAR feature should be shown on springboard <code>feature-reference</code>
   * 
   * @param showOnSpringboard
   * @return the command
   */
  public CreateMobileFeatureArchiveReferenceCommand setShowOnSpringBoard(Boolean showOnSpringboard) {
    checkExecuted();
    this.showOnSpringboard = showOnSpringboard;
    return this;
  }

  /**
   * Get if the FAR feature is shown the springboard <code>feature-reference</code>
   * 
   * @return whether it is shown on the springboard, or null if not set
   */
  public Boolean getShowOnSpringboard() {
    return showOnSpringboard;
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception {
    super.assertExecution(multiStatus);
    
    // Only the id is required; both display flags may stay null.
    DTRTUtil.assertTrue(farFeatureReferenceId != null, MobileMessages.farFeatureRefIdNotSet1);
  }

  private MFeatureReferenceType featureReference;

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception {
      featureReference = MADFmfFactory.eINSTANCE.createFeatureReferenceType();
      featureReference.setRefId(getFARFeatureReferenceId());
      // A null flag means unset, so the attribute is left at the model default instead of being
      // written as false.
      if (getShowOnNavigationBar() != null) {
          featureReference.setShowOnNavigationBar(getShowOnNavigationBar());
      }
      if (getShowOnSpringboard() != null) {
          featureReference.setShowOnSpringboard(getShowOnSpringboard());
      }
      // The application element is requested as writable because the feature-reference list is
      // changed here.
      getApplicationElement().getApplication().getFeatureReference().add(featureReference);

  }

  @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception {
    DTRTUtil.assertTrue(featureReference != null, "Cannot undo ");
    super.assertUndo(multiStatus);  
}

  protected void doUndo(IProgressMonitor monitor) throws Exception {
      getApplicationElement().getApplication().getFeatureReference().remove(featureReference);
      // Clearing the reference after removal is what lets assertRedo pass, and a second undo is
      // refused.
      featureReference = null;
  }

    /**
     * Looked up fresh on every call instead of being cached, so execute and undo each get the
     * manager's current element.
     */
    private ApplicationElement getApplicationElement() {
        final IDTRTManager manager = DTRTvContextUtil.getManager(getCommandStack());
        return manager.getApplicationElement(false /* readOnly */);
    }

  @Override
  protected void assertRedo(MultiStatus multiStatus) throws Exception {
      // Redo is allowed only after undo has cleared the reference.
      DTRTUtil.assertTrue(featureReference == null, "Cannot redo");
    super.assertRedo(multiStatus);
    
  }

}
