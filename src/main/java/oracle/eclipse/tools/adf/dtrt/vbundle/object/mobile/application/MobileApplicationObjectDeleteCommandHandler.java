/*
 * Decides whether a deletion targets a mobile application object and checks preconditions before
 * the delete runs. appliesTo combines the application-object test with the superclass's common
 * check. doAssertExecution requires a mobile application context as the command stack and an
 * object that exists and is neither deleted nor disposed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Handles deletion of mobile application objects
 */
public class MobileApplicationObjectDeleteCommandHandler extends MobileObjectDeleteCommandHandler {
	/**
	 * Checks if this command handler applies
	 * 
	 * @param object Object to assess
	 * @return Whether this command handler applies
	 */
	public static boolean appliesTo(IObject object) {
		if (DTRTObjectUtil.isMobileApplicationObject(object) && commonAppliesTo(object)) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean doAssertExecution(MultiStatus status, DeleteObjectCommandImpl command) throws Exception {
		// The command stack is treated as the context. The message embeds the stack so that the
		// offending context appears in the error.
		DTRTUtil.assertTrue(
				command.getCommandStack() instanceof IMobileApplicationContext,
				NLS.bind(
						MobileMessages.mustBeMobileApplicationContext,
						command.getCommandStack()));
		IObject object = command.getObject();
		// A null, deleted or disposed object all fail this one assertion and produce the same
		// message.
		DTRTUtil.assertTrue(object != null && !object.isDeleted() && !object.isDisposed(),
				MobileMessages.objectNotSetDeltedOrDisposed);
		return false;
	}

	@Override
	protected boolean delete(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
		
		return false;
	}

	@Override
	protected boolean add(DeleteObjectCommandImpl command, URI createdObjectURI, IProgressMonitor monitor) {
		
		
		return false;

	}

}
