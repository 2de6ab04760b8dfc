/*
 * Gives the ADF design-time adapter a context tied to one manager and one project, and uses it to
 * resolve WSDL locations and open them as streams. The manager is kept only as a URI and is looked
 * up again on each file or stream request. Each location first goes through
 * WSDLLocationUtil.toWSDLURIString and only then becomes a URL or a stream.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.wsdefinition;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import javax.naming.Context;

import oracle.adf.model.adapter.DTContext;
import oracle.adf.model.connection.url.AuthenticationScheme;
import oracle.adfinternal.model.adapter.url.SmartURL;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.CredentialsUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.ManagerURIHandler;
import oracle.ide.net.URLFactory;

import org.eclipse.core.resources.IProject;

final class AdapterDTContext extends DTContext {

	/**
	 * Both arguments must be non-null, but the asserts check this only when assertions are
	 * enabled.
	 */
	public AdapterDTContext(IDTRTManager manager, IProject project) {
		this.managerURI = ManagerURIHandler.INSTANCE.createURI(manager);
		assert (this.managerURI != null);
		this.project = project;
		assert (this.project != null);
	}

	@Override
	public Context getConnectionContext() throws Exception {
		return CredentialsUtil.createConnectionContext(this.managerURI);
	}

	public URL getFileURL(String location) {
		// If the URI no longer leads to a manager, the method returns null and never builds a URL.
		IDTRTManager manager = ManagerURIHandler.INSTANCE.getManager(this.managerURI);
		if (manager != null) {
			location = WSDLLocationUtil.toWSDLURIString(manager, this.project, location);
			if (location != null) {
				return URLFactory.newURL(location);
			}
		}
		return null;
	}

	public InputStream getResourceStream(String location) {
		// Passing a null scheme sets no authentication on the opened URL.
		return this.getResourceStream(location, null);
	}

	/**
	 * Any exception from opening the stream is logged, and null is returned, so callers must
	 * handle null as well as a stream.
	 */
	public InputStream getResourceStream(String location, AuthenticationScheme authenticationScheme) {
		IDTRTManager manager = ManagerURIHandler.INSTANCE.getManager(this.managerURI);
		if (manager != null) {
			location = WSDLLocationUtil.toWSDLURIString(manager, this.project, location);
			if (location != null) {
				try {
					SmartURL smartURL = new SmartURL(location);
					smartURL.setAuthenticationScheme(authenticationScheme);
					return smartURL.openStream();
				} catch (Exception e) {
					DTRTvBundle.log(e);
				}
			}
		}
		return null;
	}

	/**
	 * Stores the manager as a URI so it can be turned back into the manager through
	 * ManagerURIHandler each time it is needed.
	 */
	private URI managerURI;
	private IProject project;

	private static final long serialVersionUID = 1L;

}
