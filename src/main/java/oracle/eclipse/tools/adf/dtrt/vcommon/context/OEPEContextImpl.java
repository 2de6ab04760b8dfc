package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.IValidatable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base of the contexts. A context is initialized once by its typed {@code initialize} method
 * (which ends with {@link #initialize(IOEPEContext)}), can be reset, and is disposed by its creator.
 * Listeners are told when the context was reset.
 */
public abstract class OEPEContextImpl implements IOEPEContext {

    private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

    /**
     * Copy-on-write, so a listener may add or remove listeners while being told; the loop keeps
     * running over the list as it was when it started.
     */
    private final List<IContextListener> listeners = new CopyOnWriteArrayList<IContextListener>();
    private boolean initialized;
    private boolean disposed;
    private boolean disposing;
    private boolean reseting;
    /**
     * A counter rather than a flag, so nested operations are tracked. For example, a command
     * executed inside another goes 1, 2, 1, 0, and the outer one still counts as running.
     */
    private int performingOperation;

    /**
     * @param context a context
     * @return the translator of given context, or null if it is not one of these contexts
     */
    public static IObjectTranslator getTranslator(IOEPEContext context) {
        return context instanceof OEPEContextImpl ? ((OEPEContextImpl)context).getTranslator() : null;
    }

    /**
     * @param context a context
     * @return true while given context executes, undoes or redoes a command, or resets
     */
    public static boolean isPerformingOperation(IOEPEContext context) {
        // A reset counts as an operation too.
        return context instanceof OEPEContextImpl &&
               (((OEPEContextImpl)context).performingOperation > 0 || ((OEPEContextImpl)context).reseting);
    }

    /**
     * @return the translator between the objects of this context and the ADF objects
     */
    public abstract IObjectTranslator getTranslator();

    /**
     * @return the validator of the objects of this context
     */
    public abstract IContextValidator getValidator();

    /**
     * Marks the start or the end of an operation (command execution, undo or redo).
     */
    protected final void setPerformingOperation(boolean performing) {
        performingOperation += performing ? 1 : -1;
        // An end without a matching start is clamped to zero. Otherwise the count would be -1, and
        // the next start would bring it back to 0 instead of 1.
        if (performingOperation < 0) {
            performingOperation = 0;
        }
    }

    /**
     * Completes the initialization of a context.
     *
     * @param context the typed context being initialized, this context
     * @return given context
     */
    protected <T extends IOEPEContext> T initialize(T context) {
        // A disposed context can never become initialized again.
        if (disposed) {
            throw new IllegalStateException("The context is disposed"); //$NON-NLS-1$
        }
        initialized = true;
        return context;
    }

    /**
     * Reports a failed initialization: the context stays not initialized and the cause is thrown
     * as an {@link InterruptedException} or a {@link CoreException}.
     */
    protected void throwNotInitializedException(Exception exception) throws InterruptedException, CoreException {
        // Cleared first, so the context reports not initialized whatever is thrown.
        initialized = false;
        if (exception instanceof InterruptedException) {
            throw (InterruptedException)exception;
        }
        if (exception instanceof CoreException) {
            throw (CoreException)exception;
        }
        // Any other exception is wrapped. With a null exception, the message ends in "null".
        throw new CoreException(new Status(IStatus.ERROR, PLUGIN_ID, 0,
                                           "The context could not be initialized: " + //$NON-NLS-1$
                                           (exception != null ? exception.getMessage() : null), exception));
    }

    @Override
    public boolean isInitialized() {
        // A disposed context never reports initialized, even if the flag was not cleared.
        return initialized && !disposed;
    }

    /**
     * @throws IllegalStateException if the context is not initialized or is disposed
     */
    protected final void checkInitialized() throws IllegalStateException {
        // Disposal is checked first, so a disposed context gets the disposed message rather than
        // the not-initialized one.
        if (disposed) {
            throw new IllegalStateException("The context is disposed"); //$NON-NLS-1$
        }
        if (!isInitialized()) {
            throw new IllegalStateException("The context is not initialized"); //$NON-NLS-1$
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    /**
     * @return true while {@link #dispose()} runs
     */
    public final boolean isDisposing() {
        return disposing;
    }

    /**
     * @return true while {@link #reset(IProgressMonitor)} runs
     */
    public final boolean isReseting() {
        return reseting;
    }

    @Override
    public final void dispose() {
        // A second call, or a call made from inside doDispose, does nothing.
        if (!disposed && !disposing) {
            disposing = true;
            try {
                doDispose();
            }
            finally {
                // Runs even if doDispose throws, so the context always ends up disposed and
                // without listeners.
                disposing = false;
                disposed = true;
                initialized = false;
                listeners.clear();
            }
        }
    }

    /**
     * Releases what the context holds; subclasses call the super implementation last.
     */
    protected void doDispose() {
        initialized = false;
    }

    @Override
    public void addListener(IContextListener listener) {
        // Null and an already added listener are ignored, so a listener is never told twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Adds a listener that is told before the listeners already added.
     */
    public void prependContextListener(IContextListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            // Same rules as addListener, but the listener goes first.
            listeners.add(0, listener);
        }
    }

    @Override
    public void removeListener(IContextListener listener) {
        listeners.remove(listener);
    }

    /**
     * @return the listeners, in the order they were added
     */
    protected final List<IContextListener> getListeners() {
        return Collections.unmodifiableList(listeners);
    }

    @Override
    public final void reset(IProgressMonitor monitor) throws InterruptedException, CoreException {
        // Only an initialized context that is not disposed can be reset.
        checkInitialized();
        reseting = true;
        boolean reset = false;
        try {
            reset = doReset(monitor);
            if (reset) {
                handleReset(monitor);
            }
        }
        finally {
            // Cleared before the listeners are told, so they see a context that is no longer
            // resetting. It is cleared even when doReset or handleReset throws.
            reseting = false;
        }
        // The listeners are told only when every step succeeded and doReset returned true.
        if (reset) {
            for (IContextListener listener : listeners) {
                listener.handleReset(this);
            }
        }
    }

    /**
     * Drops what the context computed from its model.
     *
     * @return true if the context was reset, so the listeners must be told
     */
    protected boolean doReset(IProgressMonitor monitor) throws InterruptedException, CoreException {
        // By default a context resets exactly when it is initialized.
        return isInitialized();
    }

    /**
     * Called after {@link #doReset(IProgressMonitor)} reset the context, before the listeners are
     * told; subclasses reload what they need. Checks that the context is still usable.
     */
    protected void handleReset(IProgressMonitor monitor) throws CoreException {
        checkInitialized();
    }

    /**
     * Resets the context after its model was changed from outside.
     *
     * @param source what changed, may be null
     */
    protected void handleExternalChange(Object source) {
        // Ignored while disposing or resetting, so an external change never starts a reset inside
        // another reset or during disposal.
        if (isInitialized() && !disposing && !reseting) {
            try {
                reset(null);
            }
            catch (InterruptedException e) {
                // This method cannot throw, so the interrupt is kept on the thread instead.
                Thread.currentThread().interrupt();
            }
            catch (CoreException e) {
                // The failure is logged rather than thrown, so the caller reporting the change is
                // not disrupted.
                org.eclipse.core.runtime.Platform.getLog(OEPEContextImpl.class).log(e.getStatus());
            }
        }
    }

    /**
     * Called after an external change that an undo can revert; resets the context.
     */
    protected void handleReversibleExternalChange() {
        handleExternalChange(null);
    }

    /**
     * Tells the listeners that objects of this context changed without a command (for example a
     * file created for an object): executable context listeners are told of an operation with no
     * command, so that they refresh what they show.
     */
    public void notifyInternalChange() {
        // Only executable contexts tell listeners, with a null command standing for an operation
        // made without a command.
        if (!isInitialized() || disposing || reseting || !(this instanceof IOEPEExecutableContext)) {
            return;
        }
        for (IContextListener listener : listeners) {
            if (listener instanceof IOEPEExecutableContext.IExecutableContextListener) {
                ((IOEPEExecutableContext.IExecutableContextListener)listener)
                    .handleCommandOperation((IOEPEExecutableContext)this, null);
            }
        }
    }

    @Override
    public final IObject find(URI objectURI) {
        checkInitialized();
        if (objectURI == null) {
            // A null URI gives null, but only after the initialization check.
            return null;
        }
        try {
            return doFind(objectURI);
        }
        catch (Exception e) {
            // Checked failures of doFind reach the caller as an IllegalStateException that keeps
            // the cause.
            throw new IllegalStateException("Unable to find " + objectURI, e); //$NON-NLS-1$
        }
    }

    /**
     * @return the object of this context identified by given URI, or null
     */
    protected abstract IObject doFind(URI objectURI) throws Exception;

    /**
     * @return the message reporting that given object does not belong to this context
     */
    public String getNotInContextObjectMessage(IObject object) {
        return "The object does not belong to the context: " + DTRTUtil.getLabel(object); //$NON-NLS-1$
    }

    /**
     * @return true if given object is found by its URI in this context
     */
    @Override
    public boolean isKnown(IObject object) throws IllegalStateException {
        // Compares by identity, so another instance with the same URI is not known.
        return object != null && object.getURI() != null && find(object.getURI()) == object;
    }

    /**
     * @return null: the objects of this context are not kept in files of their own
     */
    @Override
    public IFile getAccessibleFile(IObject object) throws IllegalArgumentException, IllegalStateException {
        // A null object is accepted and gives null; only an unknown one is refused.
        if (object != null && !isKnown(object)) {
            throw new IllegalArgumentException("Unknown object: " + object); //$NON-NLS-1$
        }
        return null;
    }

    /**
     * @return no declaration unless a subclass knows where the object is declared
     */
    @Override
    public List<? extends IFileMarker> getAccessibleDeclarations(IObject object)
        throws IllegalArgumentException, IllegalStateException {
        if (object != null && !isKnown(object)) {
            throw new IllegalArgumentException("Unknown object: " + object); //$NON-NLS-1$
        }
        return Collections.emptyList();
    }

    @Override
    public IStatus validate(IObject object, IProgressMonitor monitor) {
        checkInitialized();
        IContextValidator validator = getValidator();
        // The validator, when there is one, decides alone; the object's own validate is used only
        // without a validator.
        if (validator != null) {
            return validator.validate(object, monitor);
        }
        if (object instanceof IValidatable) {
            return ((IValidatable)object).validate();
        }
        return object != null ? Status.OK_STATUS : DTRTUtil.createErrorStatus("No object to validate"); //$NON-NLS-1$
    }
}
