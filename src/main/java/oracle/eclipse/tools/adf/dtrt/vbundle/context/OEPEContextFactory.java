/*
 * Builds context objects on request through a single shared factory, which maps a requested
 * context interface to a new implementation instance on each call. Creating that shared instance
 * happens when the class is first initialized, and it also turns on the java.beans design-time
 * flag.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.beans.Beans;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContextFactory;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IFragmentPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;

public final class OEPEContextFactory implements IOEPEContextFactory
{
    /**
     * The constructor is private and is called only by the INSTANCE initializer, so the
     * design-time flag is turned on once, when this class is initialized.
     */
    private OEPEContextFactory()
    {
        super();
        Beans.setDesignTime(true);
    }

    /**
     * Matching uses exact class identity, not assignability, so a subinterface or implementation
     * class of a listed interface falls through to null. Both IBindableViewPageContext and
     * IMobilePageContext yield a MobilePageContext. For example,
     * createContext(ITaskFlowContext.class) builds a new TaskFlowContext and returns it typed as
     * ITaskFlowContext, and a second call returns a different object.
     */
    public <T extends IOEPEContext> T createContext(final Class<T> contextType)
    {
        final IOEPEContext context =
            contextType == IPageDefinitionContext.class ? new PageDefinitionContext() : contextType ==
                IFragmentPageContext.class ? new FragmentPageContext() : contextType == IBindableViewPageContext.class ?
                                                                         new MobilePageContext() :
                                                                         contextType == IMobilePageContext.class ?
                                                                         new MobilePageContext() :
                                                                         contextType == IMobileFeatureContext.class ?
                                                                         new MobileFeatureContext() :
                                                                         contextType ==
                                                                         IMobileApplicationContext.class ?
                                                                         new MobileApplicationContext() :
                                                                         contextType ==
                                                                         ITaskFlowContext.class ?
                                                                         new TaskFlowContext() :
                                                                         contextType ==
                                                                         IObjectLocatorContext.class ?
                                                                         new ObjectLocatorContext() :
                                                                         contextType ==
                                                                         IDataControlContext.class ?
                                                                         new DataControlContext() :
                                                                         contextType ==
                                                                         IQuickPageLayoutContext.class ?
                                                                         new QuickPageLayoutContext() :
                                                                         contextType ==
                                                                         IConnectionContext.class ?
                                                                         new ConnectionContext() : null;
        // A null contextType matches no branch, so context is already null, and this check returns
        // null without calling cast on a null Class.
        return contextType != null ? contextType.cast(context) : null;
    }

    /**
     * The shared factory instance; building it runs the constructor that sets the design-time
     * flag.
     */
    public static final OEPEContextFactory INSTANCE = new OEPEContextFactory();
}
