/*
 * Checks that a quick page layout context for a fresh project supports Facelets and offers three
 * layout providers, each with one layouts document with a single layout element. Both the provider
 * list and each provider's document are cached between calls until dispose. After dispose the old
 * provider returns null, and the next request builds a new list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext.ILayoutProvider;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Host;
import oracle.eclipse.tools.adf.dtrt.vbundle.host.Workspace;

import org.eclipse.core.resources.IProject;
import org.junit.Test;
import org.w3c.dom.Element;

public class QuickPageLayoutContextTest
{
  @Test
  public void layoutsContextReadsTheOneTwoAndThreeColumnLayoutsOfTheBundle() throws Throwable
  {
    Host.run(QuickPageLayoutContextTest.class, "layouts");
  }

  /**
   * Reached through the string "layouts" passed to Host.run above, so the method name and that
   * string are kept equal.
   */
  public static void layouts() throws Exception
  {
    IProject project = Workspace.createProject("layouts");
    IQuickPageLayoutContext context = DTRTUtil.createContext(project, IQuickPageLayoutContext.class);
    assertNotNull(context);
    assertTrue(context.supportFacelets());

    List<ILayoutProvider> providers = context.getLayoutProviders();
    assertEquals(3, providers.size());
    for (int i = 0; i < 3; i++)
    {
      Element root = providers.get(i).getLayouts().getDocumentElement();
      assertEquals("layouts", root.getLocalName());
      // Provider i reads the i+1 column layouts: index 0 gives "1" and index 2 gives "3", so the
      // order of the list is checked as well as its content.
      assertEquals(String.valueOf(i + 1), root.getAttribute("columns"));
      assertEquals(1, root.getElementsByTagName("layout").getLength());
      // the document is read once and handed out again
      assertSame(providers.get(i).getLayouts(), providers.get(i).getLayouts());
    }
    // Before dispose, a second getLayoutProviders call returns the same provider objects rather
    // than new ones.
    assertSame(providers.get(0), context.getLayoutProviders().get(0));

    // dispose releases the providers; asking again builds fresh ones that still read the resources
    ILayoutProvider first = providers.get(0);
    context.dispose();
    assertNull(first.getLayouts());
    List<ILayoutProvider> again = context.getLayoutProviders();
    assertEquals(3, again.size());
    // The provider from the list built after dispose is a new object, yet it still parses the one
    // column resource.
    assertNotSame(first, again.get(0));
    assertEquals("1", again.get(0).getLayouts().getDocumentElement().getAttribute("columns"));
  }
}
