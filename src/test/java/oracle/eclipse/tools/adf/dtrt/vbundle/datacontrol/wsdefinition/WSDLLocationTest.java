/*
 * Checks the URLs that the adapter design-time context, created from the manager of a project's
 * data control context, gives workspace WSDL paths. Each must use the "dtrtmanager" protocol, map
 * back to the same IFile through WSDLLocationUtil, and stream that file's content when opened. The
 * context is disposed in finally.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.wsdefinition;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * The adapters read the WSDL of a workspace file through the manager's structure file URL, which
 * maps back to the file.
 */
public class WSDLLocationTest
{
  @Test
  public void adapterContextReadsWorkspaceWsdlFilesThroughTheManagerURL() throws Throwable
  {
    Host.run(WSDLLocationTest.class, "reads");
  }

  public static void reads() throws Exception
  {
    IProject project = Workspace.createProject("ws");
    IDataControlContext context = DTRTUtil.createContext(project, IDataControlContext.class).initialize(project, project, null);
    try
    {
      AdapterDTContext adapterContext = (AdapterDTContext)WSDefinitionUtil.createDTContext(DTRTvContextUtil.getManager(context), project);
      // The second path has a space in its file name, so the round trip from path to URL and back
      // is also checked with a space.
      for (String path : new String[] { "wsdl/Orders.wsdl", "wsdl/Old Orders.wsdl" })
      {
        IFile file = Workspace.write(project, path, "<definitions name=\"" + path + "\"/>");
        URL url = adapterContext.getFileURL(path);
        assertEquals(url.toString(), "dtrtmanager", url.getProtocol());
        assertEquals(file, WSDLLocationUtil.toWSDLFile(url));
        try (InputStream in = url.openStream())
        {
          // The stream's bytes are decoded as UTF-8 and must equal the file's text exactly.
          assertEquals(Workspace.read(file), new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
      }
    }
    finally
    {
      context.dispose();
    }
  }
}
