package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Executable context that provides the data controls of the applications of its manager. The data
 * control objects are created on first request and kept until the context is reset.
 */
abstract class DataControlProviderExecutableContext extends OEPEExecutableContext implements IDataControlProvider
{
    /**
     * Keeps the data control objects of a context in step with the data controls of its manager.
     */
    static final class DataControlProviderHelper
    {
        /**
         * null means not loaded yet. Once loaded, the list is only changed by addDataControl and
         * removeDataControls.
         */
        private List<IDataControl> dataControls;

        /**
         * @return the data control objects of the data controls of the manager
         */
        List<? extends IDataControl> getDataControls(final IDTRTManager manager, final IObjectTranslator translator,
                                                     final IProgressMonitor monitor) throws InterruptedException
        {
            if (dataControls == null)
            {
                final List<IDataControl> list = new ArrayList<IDataControl>();
                if (manager != null && translator != null)
                {
                    for (final DataControl dataControl : manager.getDataControls())
                    {
                        // Cancelling throws before the field is set, so the partial list is
                        // dropped and the next request starts over.
                        if (monitor != null && monitor.isCanceled())
                        {
                            throw new InterruptedException();
                        }
                        final IDataControl object = translator.fromADFObject(dataControl, IDataControl.class);
                        // Untranslatable data controls are skipped, and objects equal to one
                        // already listed are kept once.
                        if (object != null && !list.contains(object))
                        {
                            list.add(object);
                        }
                    }
                }
                dataControls = list;
            }
            // The returned list is a read-only view of the live list. Later adds and removes show
            // through it until dispose replaces the field.
            return Collections.unmodifiableList(dataControls);
        }

        /**
         * Adds a data control object created by a command.
         */
        void addDataControl(final IDTRTManager manager, final IObjectTranslator translator,
                            final IDataControl dataControl, final IProgressMonitor monitor)
        {
            if (dataControls == null)
            {
                try
                {
                    // The list is loaded first, so the new object joins the full list instead of
                    // becoming its only entry.
                    getDataControls(manager, translator, monitor);
                }
                catch (InterruptedException e)
                {
                    // the list is loaded on the next request; the new data control is kept then
                    return;
                }
            }
            // After the load above, the list is never null here.
            if (dataControl != null && !dataControls.contains(dataControl))
            {
                dataControls.add(dataControl);
            }
        }

        /**
         * Removes the data control objects whose data control is no longer in the manager.
         */
        void removeDataControls(final IDTRTManager manager, final IObjectTranslator translator,
                                final IProgressMonitor monitor)
        {
            if (dataControls != null)
            {
                // With no manager, no data control is treated as existing, so every object is
                // removed.
                final List<? extends DataControl> existing =
                    manager != null ? manager.getDataControls() : Collections.<DataControl>emptyList();
                for (final Iterator<IDataControl> it = dataControls.iterator(); it.hasNext();)
                {
                    final IDataControl dataControl = it.next();
                    final Object adfObject = translator != null ? translator.toADFObject(dataControl) : null;
                    // An object is removed when it has no ADF object, including whenever there is
                    // no translator, or when its ADF object is no longer among the manager's data
                    // controls.
                    if (adfObject == null || !existing.contains(adfObject))
                    {
                        it.remove();
                    }
                }
            }
        }

        /**
         * Drops the data control objects; a list handed out before stays as it was.
         */
        void dispose()
        {
            dataControls = null;
        }
    }

    private DataControlProviderHelper dataControlProviderHelper;

    /**
     * @return {@code true} if the data control objects were requested since the last reset
     */
    protected final boolean isDataControlProviderInstantiated()
    {
        return dataControlProviderHelper != null;
    }

    /**
     * The helper is created lazily, and again after a reset, dispose or structure load drops it.
     */
    protected final DataControlProviderHelper getDataControlProviderHelper()
    {
        if (dataControlProviderHelper == null)
        {
            dataControlProviderHelper = new DataControlProviderHelper();
        }
        return dataControlProviderHelper;
    }

    @Override
    public List<? extends IDataControl> getDataControls(final IProgressMonitor monitor) throws InterruptedException
    {
        checkInitialized();
        return getDataControlProviderHelper().getDataControls(getManager(), getTranslator(), monitor);
    }

    /**
     * @return the first accessible declaration of the object, or {@code null}
     */
    @Override
    public IFileMarker getAccessibleDeclaration(final IDataControlObject object)
    {
        final List<? extends IFileMarker> declarations = getAccessibleDeclarations(object);
        // Takes the first declaration; with no declarations the result is null.
        return declarations.isEmpty() ? null : declarations.get(0);
    }

    /**
     * @param object a data control object, possibly of another context
     * @return the data control object of this context with the same URI, or given object if this
     *         context has none
     */
    protected IDataControlObject getLocalDataControlObject(final IDataControlObject object)
    {
        // The given object is returned unchanged when it is null, when the context is not
        // initialized, or when it has no URI.
        if (object == null || !isInitialized())
        {
            return object;
        }
        final URI uri = object.getURI();
        if (uri == null)
        {
            return object;
        }
        final IObject local = DTRTObjectUtil.find(DTRTObjectUtil.getDataControls(this), uri);
        // A match that is not a data control object is not used, and the given object is returned
        // instead.
        return local instanceof IDataControlObject ? (IDataControlObject)local : object;
    }

    /**
     * The structures are being loaded: the data control objects built so far are dropped.
     */
    @Override
    protected void handleStructureLoading()
    {
        if (dataControlProviderHelper != null)
        {
            // Dropping the helper makes the next request build a new list from the manager.
            dataControlProviderHelper.dispose();
            dataControlProviderHelper = null;
        }
    }

    /**
     * The structures changed: the context is reset, which rebuilds its objects.
     */
    @Override
    protected void handleStructureChange()
    {
        // The objects are dropped first, so the reset that follows rebuilds them from the changed
        // structures.
        handleStructureLoading();
        handleExternalChange(null);
    }

    @Override
    protected boolean doReset(final IProgressMonitor monitor) throws InterruptedException, CoreException
    {
        // The helper is dropped before the superclass reset runs, so data controls asked for
        // during or after the reset are rebuilt.
        if (dataControlProviderHelper != null)
        {
            dataControlProviderHelper.dispose();
            dataControlProviderHelper = null;
        }
        return super.doReset(monitor);
    }

    @Override
    protected void doDispose()
    {
        // The helper is released before the superclass disposes.
        if (dataControlProviderHelper != null)
        {
            dataControlProviderHelper.dispose();
            dataControlProviderHelper = null;
        }
        super.doDispose();
    }
}
