package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Base class for deleting an object in a mobile application or feature. It also deletes the mobile preferences.
 */
public abstract class MobileObjectDeleteCommandHandler extends BaseContextCommandHandler<DeleteObjectCommandImpl> {
  /**
   * Returns true if this is a mobile preference.
   * 
   * @return true if this is a mobile preference
   */
  protected static boolean commonAppliesTo(final IObject object) {
    // Only preference objects are deleted here; other objects go to the subclass through
    // doAssertExecution and delete.
    return object instanceof MobilePreferenceObject;
  }
  
  @Override
  public void dispose() {
    this.parentURI = null;
    
    super.dispose();
  }
  
  @Override
  public void assertExecution(final MultiStatus multiStatus, final DeleteObjectCommandImpl command) throws Exception {
    DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileObjectContext, MobileMessages.invalidContext);
    
    final IObject object = command.getObject();
    
    // This check runs before the null check on the next line, so isArchivedFeatureObject receives
    // whatever getObject returned, including null.
    DTRTUtil.assertTrue(!MobileFeature.isArchivedFeatureObject(object), MobileMessages.cannotModifyArchivedFeature);
    DTRTUtil.assertTrue((object != null) && !object.isDeleted() && !object.isDisposed(), MobileMessages.objectNotSetDeltedOrDisposed);
    
    if (object instanceof MobilePreferenceObject) {
      // Validates the mobile preference.
      assertChildDeletion(multiStatus, command ,(MobilePreferenceObject)object);
    } else {
      if (!doAssertExecution(multiStatus, command)) {
        DTRTUtil.fail(MobileMessages.unknownObjectTypeForDeletion);
      }
    }
  }
  
  /**
   * Does the assertion if the type is not a mobile preference type. Sub-class must implement this method for its own specific
   * types. If the type is not handled by the sub-class, this method must not add any error to the multi-status.
   * 
   * @param multiStatus the multi-status object to which the validation error is added
   * @param command the command object to delete
   * 
   * @return true if the type is handled by the sub-class, otherwise, false
   * @throws Exception 
   */
  protected abstract boolean doAssertExecution(MultiStatus multiStatus, DeleteObjectCommandImpl command) throws Exception;
  
  /**
   * Validates the parent and the mobile preference.
   * 
   * @param multiStatus to which the validation status is added
   * @param command the command object to delete
   * @param child the child mobile preference to delete
   */
  protected final void assertChildDeletion(
    final MultiStatus multiStatus,
    final DeleteObjectCommandImpl command,
    final IMobileChild child) {
    // Validates the parent.
    final IMobileObject parent = child.getParent();
    // This fail is expected to throw, since parent is dereferenced on the next line.
    if ((parent == null) || (parent.isDeleted() || parent.isDisposed())) {
      DTRTUtil.fail(MobileMessages.invalidParentObjectForDeletion);
    }
    // The child must still be in its parent's list, so that the index recorded in execute is valid
    // for undo.
    DTRTUtil.assertTrue(parent.getChildren().indexOf(child) >= 0, NLS.bind(MobileMessages.objectNotAvailableForDeletion, child));
  }
  
  @Override
  public final void execute(final DeleteObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    final IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    final IObject object = command.getObject();
    
    // The parent URI and index are captured only on the first execute. On redo they are kept so
    // that undo restores the object to its original position.
    if ((this.parentURI == null) && (object instanceof IMobileChild)) {
      final IMobileObject parent = ((IMobileChild)object).getParent();
      this.parentURI = parent.getURI();
      
      // For example, deleting the third child stores 2, and undo reinserts the object at index 2.
      this.deletedObjectIndex = parent.getChildren().indexOf(object);
      assert (this.deletedObjectIndex >= 0);
    }
    
    // Deletes the mobile object.
    if (object instanceof MobilePreferenceObject) {
      MobileUtil.deleteMobilePreferenceObject(context, object.getURI(), monitor);
    } else {
      if (!delete(command, monitor)) {
        DTRTUtil.fail(NLS.bind(MobileMessages.unableToDeleteObject, object));
      }
    }
  }
  
  /**
   * Lets a subclass record the position of objects that are not IMobileChild, since execute only
   * records it for children.
   */
  protected final void setDeletedObjectIndex(final int deletedObjectIndex) {
    this.deletedObjectIndex = deletedObjectIndex;
  }
  
  protected final int getDeletedObjectIndex() {
    return this.deletedObjectIndex;
  }
  
  protected abstract boolean delete(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception;
  
  @Override
  public void assertUndo(final MultiStatus multiStatus, final DeleteObjectCommandImpl command) throws Exception {
    final IObject object = command.getObject();
    
    // Checks the index of the deleted object.
    DTRTUtil.assertTrue(this.deletedObjectIndex >= 0, MobileMessages.invalidUndoDeletionLocation);
    
    if (object instanceof IMobileChild) {
      DTRTUtil.assertTrue(this.parentURI != null, MobileMessages.parentURICannotBeNull);
    }
  }
  
  @Override
  public final void undo(final DeleteObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    final IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    final IObject object = command.getObject();
    
    if (object instanceof MobilePreferenceObject) {
      // The same object instance is reinserted at its old index, so it must not have been disposed
      // by the delete.
      MobileUtil.addMobilePreferenceObject(context, this.parentURI, (MobilePreferenceObject)object, this.deletedObjectIndex, monitor);
    } else {
      if (!add(command, this.parentURI, monitor)) {
        DTRTUtil.fail(MobileMessages.unknownObjectType);
      }
    }
  }
  
  protected abstract boolean add(DeleteObjectCommandImpl command, URI parentURI, IProgressMonitor monitor);
  
  private int deletedObjectIndex = -1;
  private URI parentURI;
}
