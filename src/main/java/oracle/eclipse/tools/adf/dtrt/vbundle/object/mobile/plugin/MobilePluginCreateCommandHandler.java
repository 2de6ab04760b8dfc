/*
 * Handles creating external Cordova plugins in a mobile object context. appliesTo picks this
 * handler only for an IMobileObjectContext and the EXTERNAL_CORDOVA_PLUGIN type. doAssertExecution
 * checks the preconditions before anything changes. create builds the plugin through
 * MobilePluginUtil from the command's object id. delete removes the plugin at the created object's
 * URI through the same utility class.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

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
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class MobilePluginCreateCommandHandler extends MobileObjectCreateCommandHandler
{
  /**
   * Each nested test must pass to get true: the context must be an IMobileObjectContext, the type
   * a MobilePluginType, and that type exactly EXTERNAL_CORDOVA_PLUGIN. Any other plugin type, a
   * non-plugin type or a null type gives false.
   */
  public static boolean appliesTo(
    final IOEPEContext context,
    final IDescribable type)
  {
    if (context instanceof IMobileObjectContext)
    {
      if (type instanceof MobilePluginType)
      {
        if (((MobilePluginType)type) == MobilePluginType.EXTERNAL_CORDOVA_PLUGIN)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }
  
  /**
   * The checks run in order: context type, manager, then, for external Cordova plugins only, no
   * parent, a unique id when one is given, and an assembly element that holds an assembly. Any
   * other type returns false.
   */
  protected boolean doAssertExecution(
    MultiStatus multiStatus,
    CreateObjectCommandImpl command) throws Exception
  {
    // This instanceof check comes before the cast on the next line, so the cast cannot fail here.
    DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileObjectContext, MobileMessages.invalidContext);
    final IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    final IDTRTManager manager = DTRTvContextUtil.getManager(context);
    DTRTUtil.assertTrue(manager != null, MobileMessages.invalidContext);
    final IDescribable type = command.getType();
    if (type instanceof MobilePluginType)
    {
      if (((MobilePluginType)type) == MobilePluginType.EXTERNAL_CORDOVA_PLUGIN)
      {
        // External Cordova plugins are created without a parent object, so any parent set on the
        // command fails this check, and its label goes into the message.
        DTRTUtil.assertTrue(command.getParent() == null, NLS.bind(MobileMessages.invalidParentObject, DTRTUtil.getLabel(command.getParent())));
        String pluginId = command.getObjectId();
        // An empty or missing id skips the uniqueness check, so only a given id must be unique in
        // the context.
        if (!DTRTUtil.isEmpty(pluginId))
        {
          DTRTUtil.assertOKStatus(multiStatus, MobileUtil.validateIdUniqueness(context, pluginId, null));
        }
        final MobileAssemblyElement mobileAssemblyElement = manager.getMobileAssemblyElement();
        // The element is checked for null before its getMobileAssembly is called on the next line.
        DTRTUtil.assertTrue(mobileAssemblyElement != null, NLS.bind(MobileMessages.invalidMobileApplication, DTRTUtil.getLabel(context.getMobileApplication())));
        DTRTUtil.assertTrue(mobileAssemblyElement.getMobileAssembly() != null, NLS.bind(MobileMessages.invalidMobileApplication, DTRTUtil.getLabel(context.getMobileApplication())));

        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }
 
  /**
   * parentURI is not used. Only the command's type and object id decide what is built, and a
   * non-plugin type gives null.
   */
  protected IMobileObject create(CreateObjectCommandImpl command, final URI parentURI, final IProgressMonitor monitor) throws Exception
  {
    IDescribable type = command.getType();
    if (type instanceof MobilePluginType)
    {
      return MobilePluginUtil.createMobilePlugin(command, (MobilePluginType)type, command.getObjectId(), monitor);
    }
    else
    {
      return null;
    }
  }
  
  protected IMobileObject delete(CreateObjectCommandImpl command, final URI createdObjectURI, final IProgressMonitor monitor) throws Exception
  {
    // This cast is unchecked here; only doAssertExecution tests the command stack's type.
    final IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    IDescribable type = command.getType();
    if (type instanceof MobilePluginType)
    {
      return MobilePluginUtil.deleteMobilePlugin(context, createdObjectURI, monitor);
    }
    else
    {
      return null;
    }
  }
}
