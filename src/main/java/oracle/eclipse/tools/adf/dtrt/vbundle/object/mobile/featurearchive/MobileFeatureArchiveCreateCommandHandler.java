/*
 * Handles create commands for mobile feature archive objects. appliesTo selects this handler only
 * for a mobile object context with a FeatureArchiveType, and doAssertExecution checks the
 * command's preconditions. create and delete hand the actual work to MobileFeatureArchiveUtil. Any
 * other type makes the three command methods return false or null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Represents a mobile feature archive create command handler
 */
public final class MobileFeatureArchiveCreateCommandHandler 
extends MobileObjectCreateCommandHandler
{

  public static boolean appliesTo(IOEPEContext context, IDescribable type)
  {
    if (context instanceof IMobileObjectContext &&
        type instanceof MobileFeatureArchive.FeatureArchiveType)
    {
      return true;
    }
    
    return false;
  }
  
  
  /**
   * The command stack is asserted to be a mobile object context before the cast below, and it must
   * yield a manager; only then is the type examined. For FeatureArchiveType the command must have
   * no parent, any given id must be unique, and the manager must have an assembly element carrying
   * a mobile assembly.
   */
  @Override
  protected boolean doAssertExecution(
    MultiStatus statusCollector,
    CreateObjectCommandImpl command) throws Exception
  {
    // check precondition on context
    DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileObjectContext,
      MobileMessages.invalidContext);
    IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    
    // also check precondition on manager
    IDTRTManager manager = DTRTvContextUtil.getManager(context);
    DTRTUtil.assertTrue(manager != null, MobileMessages.invalidContext);

    // also check preconditions on object type
    IDescribable type = command.getType();
    
    if (type instanceof MobileFeatureArchive.FeatureArchiveType)
    {
      // check precondition for mobile applications
      // feature archive is not owned by another object
      DTRTUtil.assertTrue(command.getParent() == null,
        NLS.bind(MobileMessages.invalidParentObject, DTRTUtil.getLabel(command.getParent())));
     
      // check id if set
      String objectId = command.getObjectId();
      
      // An empty or missing id skips the uniqueness check; otherwise the resulting status is
      // passed to assertOKStatus together with the collector.
      if (!DTRTUtil.isEmpty(objectId))
      {
        IStatus status = MobileUtil.validateIdUniqueness(context, objectId, null);
      
        DTRTUtil.assertOKStatus(statusCollector, status);
      }
      
      // also require that mobile application has an assembly element with
      // a mobile assembly
      MobileAssemblyElement assemblyElement = manager.getMobileAssemblyElement();
      // The element is asserted non-null before its mobile assembly is read. Both checks report
      // the same invalidMobileApplication message bound to the application's label.
      DTRTUtil.assertTrue(
        assemblyElement != null, 
        NLS.bind(MobileMessages.invalidMobileApplication, DTRTUtil.getLabel(context.getMobileApplication())));
      DTRTUtil.assertTrue(
        assemblyElement.getMobileAssembly() != null, 
        NLS.bind(MobileMessages.invalidMobileApplication, DTRTUtil.getLabel(context.getMobileApplication())));
      
      return true;
    }
    
    return false;
  }

  
  
  /**
   * The archive is built from the command's type and object id, with progress reported to the
   * monitor; parentURI is not passed on for this type.
   */
  @Override
  protected IMobileObject create(
    CreateObjectCommandImpl command,
    URI parentURI,
    IProgressMonitor progressMonitor) throws Exception
  {
    IDescribable type = command.getType();
    
    if (type instanceof MobileFeatureArchive.FeatureArchiveType)
    {
      // mobile applications feature archive
      return MobileFeatureArchiveUtil.createMobileFeatureArchive(
        command, 
        (MobileFeatureArchive.FeatureArchiveType)type, 
        command.getObjectId(), 
        progressMonitor);
    }
    
    return null;
  }

  
  /**
   * Undoes a creation by deleting the archive at createdObjectURI. The command stack is cast
   * without a check here, relying on the context check that doAssertExecution makes.
   */
  @Override
  protected IMobileObject delete(
    CreateObjectCommandImpl command,
    URI createdObjectURI,
    IProgressMonitor progressMonitor) throws Exception
  {
    IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    IDescribable type = command.getType();
    
    if (type instanceof MobileFeatureArchive.FeatureArchiveType)
    {
      return MobileFeatureArchiveUtil.deleteMobileFeatureArchive(context, createdObjectURI, progressMonitor);      
    }

    return null;
  }
}
