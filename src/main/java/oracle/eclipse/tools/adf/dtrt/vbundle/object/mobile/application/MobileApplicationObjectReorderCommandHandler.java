/*
 * Routes reorder requests for mobile application objects. appliesTo accepts an element that is a
 * mobile application object and also passes the superclass's common check. doAssertExecution
 * requires the command's stack to be a mobile application context before a reorder runs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectReorderCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class MobileApplicationObjectReorderCommandHandler extends MobileObjectReorderCommandHandler {


	/**
	 * Checks if this command handler applies
	 * 
	 * @param element Element to reorder
	 * @return Whether this command handler applies
	 */
	public static boolean appliesTo(Object element) {
		// The element arrives as a plain Object, so the utility call is what confirms its type
		// before the common check runs.
		if (DTRTObjectUtil.isMobileApplicationObject(element) && commonAppliesTo(element)) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean doAssertExecution(MultiStatus status, ReorderCommandImpl command)  {
		// The stack must itself be the mobile application context, and the message names the stack
		// that failed.
		DTRTUtil.assertTrue(
				command.getCommandStack() instanceof IMobileApplicationContext,
				NLS.bind(
						MobileMessages.mustBeMobileApplicationContext,
						command.getCommandStack()));
		return false;
	}

	@Override
	protected Pair<List<Object>, List<Object>> getEObjectListAndObjectList(IMobileObject parent,
			IMobileChild objectToMove) {
		return null;
	}

}
