/*
 * Public factory that builds the package-private AdapterDTContext for a given manager and project.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.wsdefinition;

import oracle.adf.model.adapter.DTContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;

public final class WSDefinitionUtil {

	private WSDefinitionUtil() {
		super();
	}

	public static DTContext createDTContext(IDTRTManager manager, IProject project) {
		return new AdapterDTContext(manager, project);
	}

}
