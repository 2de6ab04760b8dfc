/*
 * Checks, performs and reverses the deletion of a mobile feature archive for a delete command
 * whose command stack is a mobile object context. Each step returns false for objects that are not
 * feature archives, leaving them to other handling, and returns true once it has handled one.
 * delete records the archive's position in the context's archive list before removing it, and add
 * uses that recorded position to put the archive back where it was.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class MobileFeatureArchiveDeleteCommandHandler extends
    MobileObjectDeleteCommandHandler {
  public static boolean appliesTo(final IObject object) {
    return (object instanceof MobileFeatureArchive);
  }

  /**
   * Fails unless the command stack is a mobile context and the object is set, not deleted and not
   * disposed. An archive must also still be in the context's archive list, so one already removed
   * cannot be deleted twice.
   */
  protected boolean doAssertExecution(final MultiStatus status, DeleteObjectCommandImpl command) throws Exception{
    DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileObjectContext,
        MobileMessages.invalidContext);
    final IMobileObjectContext context =
      (IMobileObjectContext)command.getCommandStack();

    final IObject object = command.getObject();
    DTRTUtil.assertTrue(object != null && !object.isDeleted() && !object.isDisposed(),
        MobileMessages.objectNotSetDeltedOrDisposed);

    if ((object instanceof MobileFeatureArchive)) {
      DTRTUtil.assertTrue(context.getMobileFeatureArchives().indexOf(object) >= 0,
                      NLS.bind(MobileMessages.objectNotAvailableForDeletion,
                               object));
      return true;
    }

    return false;
  }
  
  protected boolean delete(DeleteObjectCommandImpl command, final IProgressMonitor monitor) throws Exception{
    final IMobileObjectContext context =
      (IMobileObjectContext)command.getCommandStack();

    final IObject object = command.getObject();
    if ((object instanceof MobileFeatureArchive)) {
      // The index has to be taken before the removal below, because afterwards indexOf no longer
      // finds the archive; add reinserts the archive at this index.
      setDeletedObjectIndex(context.getMobileFeatureArchives().indexOf(object));
      assert(getDeletedObjectIndex() >= 0);
      MobileFeatureArchiveUtil.deleteMobileFeatureArchive(context, ((MobileFeatureArchive)object).getURI(),
                                                          monitor);
      return true;
    }

    return false;
  }
  
  protected boolean add(final DeleteObjectCommandImpl command, final URI parentURI,
      final IProgressMonitor monitor) {
    final IMobileObjectContext context =
      (IMobileObjectContext)command.getCommandStack();

    final IObject object = command.getObject();
    if ((object instanceof MobileFeatureArchive)) {
      // A negative stored index makes the utility append the archive instead of inserting it.
      MobileFeatureArchiveUtil.addMobileFeatureArchive(context,
                                                (MobileFeatureArchive)object,
                                                getDeletedObjectIndex(),
                                                monitor);
      return true;
    }

    return false;
  }

}
