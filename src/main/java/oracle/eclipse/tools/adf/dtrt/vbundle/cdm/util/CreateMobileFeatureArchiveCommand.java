/*
 * Registers a feature archive with the mobile assembly found through the command stack's manager,
 * as an undoable command. Callers set the archive URI and a base label before execution.
 * assertExecution resolves and caches the assembly element, and doExecute then reads that field
 * directly, so execution depends on the check having run first. doExecute appends a reference with
 * a unique label to the assembly's archive references and keeps it for doUndo to remove. The undo
 * and redo checks test whether that kept reference is set or null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataFactory;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Command to register an ADF Mobile Feature Archive (FAR) with the mobile
 * assembly referenced by a command stack.
 * 
 */
final class CreateMobileFeatureArchiveCommand extends AbstractMobileFeatureConfigurationCommand {

  public CreateMobileFeatureArchiveCommand(
    IMobileApplicationContext context) {
    super(context);
  }

    @Override
    public void doDispose() {
        // With the cached element cleared, a later lookup goes back to the manager.
        mobileAssemblyElement = null;
        assemblyReference = null;
    }


  public String getLabel() {
    
    return MobileMessages.uknownMobileAssemblycreateFARArchiveRef;
  }

  private String farURI;

  /**
   * Set the URI for the FAR to add. The URI should point to existing FAR
   * archive.
   * 
   * @param farURI
   * @return the command
   */
  public AbstractMobileFeatureConfigurationCommand setFarURI(String farURI) {
    checkExecuted();
    this.farURI = farURI;
    return this;
  }

  /**
   * The URI the FAR archive will have after executing this command.
   * 
   * @return
   */
  public String getFarURI() {
    return farURI;
  }

  // Base label used to compute the unique FAR label.
  private String baseLabel;

  // Setter method.
  public void setBaseLabel(String baseLabel) {
    this.baseLabel = baseLabel;
  }

  // Getter method.
  public String getBaseLabel() {
    return baseLabel;
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception {
    super.assertExecution(multiStatus);
    
    // Besides checking, this call fills the mobileAssemblyElement cache that doExecute reads
    // without a null check.
    DTRTUtil.assertTrue(farURI != null, MobileMessages.uknownMobileAssembly1);
    DTRTUtil.assertTrue(getMobileAssemblyElement() != null, MobileMessages.uknownMobileAssembly2);    
  }

  private MobileAssemblyElement mobileAssemblyElement;

  private MobileAssemblyElement getMobileAssemblyElement() {
    // The manager is fetched only while nothing is cached, and its result is kept for later calls,
    // including undo. A null result is not cached, so each call repeats the lookup.
    if (mobileAssemblyElement == null) {
      final IDTRTManager manager =
        DTRTvContextUtil.getManager(getCommandStack());
      mobileAssemblyElement = manager.getMobileAssemblyElement();
    }

    return mobileAssemblyElement;

  }

  private IMobileFeatureArchiveReference assemblyReference;

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception {
    final IMobileAssembly mobileAssembly =
      mobileAssemblyElement.getMobileAssembly();
    // With no assembly, nothing is added and assemblyReference stays null, so assertUndo will then
    // refuse to undo.
    if (mobileAssembly != null) {
      assemblyReference =
        IOEPEMetadataFactory.eINSTANCE.createMobileFeatureArchiveReference();

      assemblyReference.setLabel(getFARLabel());
      assemblyReference.setURI(getFarURI());
      getMobileAssemblyElement().getMobileAssembly().getFeatureArchiveReferences().add(assemblyReference);
    }
  }

    public String getFARLabel() {
        // The label comes from baseLabel and is made unique against the archives the context
        // already knows, with "archive" as the generic name. This needs the command stack to be an
        // IMobileApplicationContext, because of the cast.
        return DTRTvContextUtil.computeUniqueId(baseLabel, false /* startWithUpper */, false /* multiFiles */, "archive" /* dtrtGenericName */,
                                                new DTRTvContextUtil.UniqueIdChecker(((IMobileApplicationContext)getCommandStack())
                                                  .getMobileFeatureArchives()));
    }

    @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception {
    // A set reference means execute added something that undo can remove.
    DTRTUtil.assertTrue(assemblyReference != null, "Cannot undo "); //$NON-NLS-1$
    super.assertUndo(multiStatus);
    
  }

  protected void doUndo(IProgressMonitor monitor) throws Exception {
      getMobileAssemblyElement().getMobileAssembly().getFeatureArchiveReferences().remove(assemblyReference);
      // Clearing the reference lets assertRedo pass, because redo requires it to be null.
      assemblyReference = null;

  }

  @Override
  protected void assertRedo(MultiStatus multiStatus) throws Exception {
    DTRTUtil.assertTrue(assemblyReference == null, "Cannot redo");
    super.assertRedo(multiStatus);
    
  }

}
