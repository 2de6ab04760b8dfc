/*
 * Converts between raw WSDL locations, manager structure-file URIs tagged with the "WSDL:" scope,
 * and Eclipse path values. toWSDLURIString resolves a location against the project and, when it
 * names a workspace file, swaps in a manager URI. toWSDLFile decodes such a URI back to its file.
 * toDataControlWSDLPathValue uses toWSDLFile so that the stored value is the file's Eclipse path
 * and not the manager URI.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.wsdefinition;

import java.net.URI;
import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public final class WSDLLocationUtil {

	private WSDLLocationUtil() {
		super();
	}

	public static String toDataControlWSDLPathValue(IProject project, URL url) {
		if ((project == null) || (url == null)) {
			return null;
		}
		String path;
		try {
			path = toDataControlWSDLPathValue(project, url.toURI());
		} catch (Exception e) {
			// If the URL can't be converted to a URI, its own text is used as the path value.
			path = url.toString();
		}
		// Only checked when assertions are enabled; it requires that no manager URI text leaks
		// into the stored value.
		assert !path.contains("dtrtmanager:") : path; //$NON-NLS-1$
		return path;
	}

	private static String toDataControlWSDLPathValue(IProject project, URI uri) {
		if ((project == null) || (uri == null)) {
			return null;
		}
		// The manager URI of an edited data control's WSDL stands for its file.
		IFile file = toWSDLFile(uri);
		// For a manager URI, the path comes from the file's location; any other URI is converted
		// directly.
		String wsdlPath = DTRTUtil.toEclipsePath(project, (file != null)? file.getLocationURI() : uri);
		if (wsdlPath == null) {
			// When no Eclipse path can be made, the URI text is kept as it is.
			wsdlPath = uri.toString();
		}
		return wsdlPath;
	}

	public static IFile toWSDLFile(URL url) {
		if (url != null) {
			try {
				return toWSDLFile(url.toURI());
			} catch (Exception e) {
				// not convertible to a URI
			}
		}
		return null;
	}

	public static IFile toWSDLFile(URI uri) {
		Pair<String, IFile> info = ManagerURIHandler.decodeStructureFileInfo(uri);
		// A structure-file URI whose scope is not "WSDL:" gives null, just as a URI that can't be
		// decoded does.
		return ((info != null) && STRUCTURE_FILE_SCOPE.equals(info.getFirst()))? info.getSecond() : null;
	}

	public static String toWSDLURIString(IDTRTManager manager, IProject project, String rawLocation) {
		URI uri = toWSDLURI(manager, project, rawLocation);
		// When no URI can be built, a non-empty raw location is returned unchanged; a null or
		// empty one gives null.
		return (uri != null)? uri.toString() : (!DTRTUtil.isEmpty(rawLocation))? rawLocation : null;
	}

	private static URI toWSDLURI(IDTRTManager manager, IProject project, String rawLocation) {
		// A disposed manager cannot create structure-file URIs, so it is treated like a missing
		// one.
		if ((manager == null) || manager.isDisposed()
				|| (project == null) || DTRTUtil.isEmpty(rawLocation)) {
			return null;
		}
		URI uri = DTRTUtil.resolveToPlatformResourceURI(project, rawLocation);
		if (uri != null) {
			IResource resource = DTRTUtil.toResource(uri);
			if (resource instanceof IFile) {
				URI managerURI = ManagerURIHandler.INSTANCE.createStructureFileURI(manager,
						STRUCTURE_FILE_SCOPE,
						(IFile) resource);
				// If the manager URI can't be created, the resolved platform URI is returned
				// instead.
				if (managerURI != null) {
					uri = managerURI;
				}
			}
		}
		return uri;
	}

	private static final String STRUCTURE_FILE_SCOPE = "WSDL:"; //$NON-NLS-1$

}
