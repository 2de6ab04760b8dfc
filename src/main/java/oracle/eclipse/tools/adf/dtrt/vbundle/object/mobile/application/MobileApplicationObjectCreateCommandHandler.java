package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectCreateCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Placeholder create command handler for mobile application objects; it creates nothing.
 */
public final class MobileApplicationObjectCreateCommandHandler extends MobileObjectCreateCommandHandler {

	/**
	 * Checks if this command handler applies
	 * 
	 * @param context Context to include
	 * @param type Type descriptor describing the object to include
	 * @return Whether this command handler applies
	 */
	public static boolean appliesTo(IOEPEContext context, IDescribable type) {
		if (context instanceof IMobileApplicationContext && commonAppliesTo(type)) {
			return true;
		}
		return false;
	}

	/**
	 * Only checks that the command runs on a mobile application command stack; returning false
	 * leaves further assertions to the caller.
	 */
	@Override
	protected boolean doAssertExecution(MultiStatus status, CreateObjectCommandImpl command)
			throws Exception {
		DTRTUtil.assertTrue(
				command.getCommandStack() instanceof IMobileApplicationContext,
				NLS.bind(
						MobileMessages.mustBeMobileApplicationContext,
						command.getCommandStack()));

		return false;
	}

	/**
	 * Creation is not supported for these objects: null means nothing was created.
	 */
	@Override
	protected IMobileObject create(CreateObjectCommandImpl command, URI parentURI, IProgressMonitor monitor)
			throws Exception {
		return null;
	}

	/**
	 * Nothing is ever created, so there is nothing to undo.
	 */
	@Override
	protected IMobileObject delete(CreateObjectCommandImpl command, URI createdObjectURI, IProgressMonitor monitor)
			throws Exception {
		return null;
	}
}
