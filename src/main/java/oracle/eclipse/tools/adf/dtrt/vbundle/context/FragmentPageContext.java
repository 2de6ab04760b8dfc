/*
 * Serves a fragment page file. `initialize` stores the file, derives the current project from it
 * and attaches the manager to the given project plus that current project. Binding queries on DOM
 * elements all answer negatively, object lookup finds nothing, and `IBindCommand` is the only
 * command created. Widgets for creation come either from an AMX fragment proxy or from a value
 * reference, whose factory-produced widgets are translated into internal widgets at the bind
 * position. Disposal clears the stored file, after which `getViewPageFile` returns null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IAMXFragmentProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IFragmentPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefNamedDefinitionUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidgetFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.AMXFragmentWidget;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;

public class FragmentPageContext extends OEPEExecutableContext implements IFragmentPageContext {

    /**
     * Set by `initialize` and cleared by `doDispose`; null before initialization and after
     * disposal.
     */
    private IFile _fragmentPageFile;

    @Override
    protected void doDispose() {
        // The file reference is dropped before the superclass disposes its own state.
        _fragmentPageFile = null;
        super.doDispose();
    }

    @Override
    public IFragmentPageContext initialize(IProject vbProjectPrm, IFile pageFilePrm,
                                           IProgressMonitor progressMonitorPrm) throws InterruptedException,
                                                                                CoreException {
        IFragmentPageContext contextLc = this;
        if (!super.isInitialized()) {
            ProgressMonitorUtil.beginTask(progressMonitorPrm, 1);
            try {
                //Initialization
                _fragmentPageFile = pageFilePrm;
                IProject projectLc = _fragmentPageFile.getProject();
                super.initializeManager(vbProjectPrm, projectLc);
                ProgressMonitorUtil.worked(progressMonitorPrm, 1);
                ProgressMonitorUtil.done(progressMonitorPrm);
                // The superclass result is cast back to the fragment page context type.
                contextLc = (IFragmentPageContext)super.initialize(this);
            } catch (Exception e) {
                super.throwNotInitializedException(e);
            }
        }
        return contextLc;

    }

    @Override
    public List<? extends IWidget> getCreateWidgets(IViewPageContext.IBindPosition bindPositionPrm,
                                                    IAMXFragmentProxy fragmentProxyPrm) {
        return AMXFragmentWidget.getWidgets(fragmentProxyPrm, bindPositionPrm);
    }

    @Override
    public final IProject getAssemblyProject() {
        IProject resultLc = null;
        IDTRTManager managerLc = getManager();
        if (managerLc != null) {
            resultLc = managerLc.getAssemblyProject();
        }
        return resultLc;
    }

    @Override
    public IFile getViewPageFile() {
        return _fragmentPageFile;
    }

    /**
     * This method and the three element-binding methods below answer false or null for every
     * input.
     */
    @Override
    public boolean canBindOnCreation(String tagNamespacePrm, String tagNamePrm) {
        return false;
    }


    @Override
    public boolean canEditBinding(Element boundNodePrm) {
        return false;
    }


    @Override
    public IWidget getBindWidget(Element boundNodePrm) {
        return null;
    }


    @Override
    public boolean canBeBound(Element nodePrm) {
        return false;
    }


    @Override
    protected <T extends ICommand> T doCreateCommand(Class<T> commandTypePrm) {
        // Only `IBindCommand` maps to a command; any other requested type yields null.
        ICommand snvlResultLc = null;
        if (commandTypePrm == IBindCommand.class) {
            snvlResultLc = new BindCommand(this);
            snvlResultLc = commandTypePrm.cast(snvlResultLc);
        }
        if (snvlResultLc != null) {
            return commandTypePrm.cast(snvlResultLc);
        }
        return null;
    }


    @Override
    protected IObject doFind(URI objectURIPrm) throws Exception {
        // No object is found for any URI.
        return null;
    }


    @Override
    protected void handleStructureLoading() {
    }

    @Override
    protected void handleStructureChange() {
    }


    @Override
    public List<? extends IWidget> getCreateWidgets(IViewPageContext.IBindPosition bindPositionPrm,
                                                    ValueReference valueReference) {
        // The creation filter is built from the bind position's parent node, so a null bind
        // position fails here.
        List<ValueRefWidget<?>> valueRefWidgetsLc =
            getWidgets(valueReference, new ValueRefWidgetImpl.CreationFilter(bindPositionPrm.getParentNode()));
        if (!valueRefWidgetsLc.isEmpty()) {
            List<IInternalWidget> resultLc = new ArrayList<IInternalWidget>(valueRefWidgetsLc.size());
            for (ValueRefWidget<?> valueRefWidgetLc : valueRefWidgetsLc) {
                // One value-reference widget may translate into several internal widgets, so the
                // results are flattened with `addAll`.
                resultLc.addAll(ObjectTranslator.INSTANCE.fromADFObject(valueRefWidgetLc,
                                                                        bindPositionPrm));
            }
            // A non-empty result is unmodifiable; the empty case returns the shared empty list.
            return Collections.unmodifiableList(resultLc);
        }
        return Collections.emptyList();
    }

    /**
     * Return all widgets that can be created from the valueReference. If widgetFilterPrm is not null, it is applied to the widget creation.
     *
     * @param valueReferencePrm
     * @param widgetFilterPrm
     * @return list  of {@link ValueRefWidget}
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private List<ValueRefWidget<?>> getWidgets(ValueReference valueReferencePrm,
                                               ValueRefWidgetImpl.CreationFilter widgetFilterPrm) {
        // A null value reference yields an empty list without consulting the factory.
        if (valueReferencePrm != null) {
            NamedDefinition dataSourceLc =
                ValueRefNamedDefinitionUtil.getNamedDefinition(valueReferencePrm);
            // The factory context combines the manager's ADF design-time context, the value
            // reference and the named definition resolved from it.
            ValueRefWidgetFactory.ValueRefWidgetFactoryContext creationInfosLc =
                ValueRefWidgetFactory.createContext(getManager().getADFDesignTimeContext(),
                                                                                valueReferencePrm,
                                                                                dataSourceLc);
            if (widgetFilterPrm != null) {
                creationInfosLc.withWidgetFilter(widgetFilterPrm);
            }

            // Raw cast of the factory map; only its values are kept, in the map's iteration order.
            Map<String, ValueRefWidget<?>> widgetsLc =
                (Map<String, ValueRefWidget<?>>)(Map)ValueRefWidgetFactory.getAvailableWidgets(creationInfosLc);
            if ((widgetsLc != null) && !widgetsLc.isEmpty()) {
                List<ValueRefWidget<?>> filterWidgetsLc = new ArrayList<ValueRefWidget<?>>(widgetsLc.values());
                return filterWidgetsLc;
            }
        }
        // A new mutable empty list is returned rather than a shared one.
        return new ArrayList<ValueRefWidget<?>>(0);
    }

}
