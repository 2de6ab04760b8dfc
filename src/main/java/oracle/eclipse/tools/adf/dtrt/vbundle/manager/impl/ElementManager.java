/*
 * Keeps the elements loaded from workspace files in memory, looks them up by element type and URI,
 * and coordinates change recording, undo and redo, the deletion queue and the watching of
 * structure resources and other files. Elements come in through initializeElement followed by
 * manage, and leave through unmanage, delete, reset or dispose. beginRecording starts recording on
 * each managed file, and endRecording gathers the results into a ChangeSummary with a rising
 * index. apply replays a summary and returns its inverse, while applyIndex enforces strict
 * undo/redo order. Listener notifications pass through a per-kind counter array, so re-entrant or
 * repeated events of one kind are merged into a single re-run.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.transaction.SimpleTransactionManager;
import oracle.adfdt.transaction.TransactionManager;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelperClient;
import oracle.eclipse.tools.adf.dtrt.jdt.JDTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.TypedListenerList;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IChangeSummary;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IElementChange;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerListener;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * Used internally.
 * <p>
 */
abstract class ElementManager implements IDTRTManager, ITypeHelperClient {
    /*
     * Notification kinds.
     */
    private static final int NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE = 0;

    /**
     * Each notification kind is an index into notificationArray, which has five slots, so the
     * kinds must stay in the range 0 to 4.
     */
    private static final int NOTIFICATION_KIND_STRUCTURE_LOADING = 1;

    private static final int NOTIFICATION_KIND_STRUCTURE_CHANGE = 2;

    private static final int NOTIFICATION_KIND_SAVE = 3;

    private static final int NOTIFICATION_KIND_MONITORED_FILE_CHANGE = 4;

    /**
     * Visits the managed elements.
     * <p>
     *
     * @param <T>
     *            result
     */
    protected abstract class ElementManagerVisitor<T> {
        /**
         * Passing a null file collection turns off file filtering, so every managed element that
         * has a managed file is visited.
         */
        public Collection<T> run(IProgressMonitor monitor)
                        throws InterruptedException, CoreException {
            return run((Collection<? extends IFile>)null, monitor);
        }

        /**
         * The element list is a fresh unmodifiable copy from getAllElements, so a visitor may
         * unmanage elements without disturbing this iteration. An empty manager returns the empty
         * collection from createCollection and never touches the monitor.
         */
        public Collection<T> run(Collection<? extends IFile> files,
                IProgressMonitor monitor) throws InterruptedException,
                        CoreException {
            Collection<T> ret = createCollection();
            List<?> elements = elementMap.getAllElements();
            if (!elements.isEmpty()) {
                visit(files, ret, elements, monitor);
            }
            return ret;
        }

        /**
         * Each element gets one unit of the monitor's work. A non-null result is added first and
         * then passed to continueVisiting, and a false answer stops the loop at once without
         * calling done. Cancellation is checked after every element. run ignores the boolean
         * result.
         */
        private boolean visit(Collection<? extends IFile> files,
                Collection<T> results, Collection<?> elements,
                IProgressMonitor monitor) throws InterruptedException,
                        CoreException {
            ProgressMonitorUtil.beginTask(monitor, elements.size());
            for (Object element : elements) {
                T ret = visit(files, element,
                    ProgressMonitorUtil.submon(monitor, 1));
                if (ret != null) {
                    results.add(ret);
                    if (!continueVisiting(results)) {
                        return false;
                    }
                }
                ProgressMonitorUtil.checkIfCanceled(monitor);
            }
            ProgressMonitorUtil.done(monitor);
            return true;
        }

        /**
         * Returns null, and so contributes nothing, when the element has no ElementData or no
         * managed file. It also returns null when a file filter is given and the element's file is
         * not in it. Otherwise the work goes to the subclass visit.
         */
        private <E> T visit(final Collection<? extends IFile> files,
                E element, IProgressMonitor monitor) throws InterruptedException,
                        CoreException {
            assert element != null;
            assert ElementType.getContent(element) != null : element;
            ElementData elementData = ElementType.getElementData(element);
            @SuppressWarnings("unchecked")
            IManagedFile<E, ?> file = (elementData == null)
                    ? null : (IManagedFile<E, ?>)elementData.getManagedFile();
            if (file == null || (files != null && !files.contains(file.getFile()))) {
                return null;
            }
            return visit(element, file, monitor);
        }

        /**
         * Subclasses return null to add nothing for an element, and any other value to add it to
         * the results.
         */
        protected abstract <E> T visit(E element,
                IManagedFile<E, ?> managedFile, IProgressMonitor monitor)
                        throws InterruptedException, CoreException;

        /**
         * Called only after a non-null result has been added, with the collection gathered so far.
         * The default never stops early.
         */
        protected boolean continueVisiting(Collection<T> results) {
            return true;
        }

        /**
         * endRecording calls addAll on the returned collection, so overrides must return a mutable
         * collection.
         */
        protected Collection<T> createCollection() {
            return new LinkedList<T>();
        }
    }

    /**
     * Maps each ElementType, by identity, to an ordered list of (URI, element) pairs. Each list
     * keeps elements of the manager's project ahead of those from other projects. Every public
     * method synchronizes on the map itself.
     */
    private static final class ElementMap
            extends IdentityHashMap<ElementType<?>, List<Pair<URI, ?>>> {
        private static final long serialVersionUID = 1L;

        /**
         * Does a linear search that compares URIs with equals and acts only on the first match.
         * When unset is true, that pair is removed through the iterator. Returns null for a null
         * list, a null URI or no match.
         */
        private Object getElement(List<Pair<URI, ?>> list, URI uri,
                boolean unset) {
            if (list == null || uri == null) {
                return null;
            }
            for (Iterator<Pair<URI, ?>> i = list.iterator(); i.hasNext();) {
                Pair<URI, ?> entry = i.next();
                if (uri.equals(entry.getFirst())) {
                    if (unset) {
                        i.remove();
                    }
                    return entry.getSecond();
                }
            }
            return null;
        }

        /**
         * Empties each per-type list before the map is cleared, so lists still held elsewhere no
         * longer expose old pairs.
         */
        @Override
        public synchronized void clear() {
            if (isEmpty()) {
                return;
            }
            for (List<?> list : values()) {
                list.clear();
            }
            super.clear();
        }

        /**
         * Returns null instead of throwing when the map is empty, or the type or URI is null. The
         * cast to E is unchecked and relies on putElement's instance assertion.
         */
        public synchronized <E> E getElement(ElementType<E> elementType,
                URI URI) {
            if (isEmpty() || elementType == null || URI == null) {
                return null;
            }
            @SuppressWarnings("unchecked")
            E element = (E)getElement(get(elementType), URI, false);
            return element;
        }

        /**
         * Copies the elements into a new unmodifiable list, so later puts or unsets do not show up
         * in a list already returned.
         */
        public synchronized <E> List<E> getElements(ElementType<E> elementType) {
            if (isEmpty() || elementType == null) {
                return Collections.emptyList();
            }
            List<Pair<URI, ?>> list = get(elementType);
            if (list == null) {
                return Collections.emptyList();
            }
            @SuppressWarnings("unchecked")
            List<E> elements = new ArrayList<E>(list.size());
            for (Pair<URI, ?> entry : list) {
                elements.add((E)entry.getSecond());
            }
            return Collections.unmodifiableList(elements);
        }

        /**
         * Flattens all the per-type lists into one snapshot. The order of types follows
         * IdentityHashMap iteration and is unspecified, but within a type the in-project-first
         * order is kept.
         */
        public synchronized List<?> getAllElements() {
            if (isEmpty()) {
                return Collections.emptyList();
            }
            List<Object> elements = new LinkedList<Object>();
            for (List<Pair<URI, ?>> list : values()) {
                for (Pair<URI, ?> entry : list) {
                    elements.add(entry.getSecond());
                }
            }
            return Collections.unmodifiableList(elements);
        }

        /**
         * Looks up by the type and URI held in the ElementData, not by the element object.
         */
        protected synchronized Object getElement(ElementData elementData) {
            return isEmpty() || elementData == null
                    ? null : getElement(get(elementData.getType()),
                    elementData.getURI(), false);
        }

        /**
         * Removes only the first pair whose URI matches, and does nothing when there is none.
         */
        public synchronized void unset(ElementData elementData) {
            if (!isEmpty() && elementData != null) {
                getElement(get(elementData.getType()), elementData.getURI(),
                    true);
            }
        }

        /**
         * Ignores a null ElementData or element. The pair's position depends on projects: for
         * [A(in), B(out), C(out)], a new in-project D is inserted at index 1, giving [A, D, B, C],
         * and an outside-project E is appended. No existing pair with the same URI is searched
         * for, and manage asserts that the element is not already managed.
         */
        public synchronized void putElement(ElementData elementData,
                Object element, IProject managerProject) {
            assert managerProject != null;
            if (elementData == null || element == null) {
                return;
            }
            assert elementData.getType().getType().isInstance(element) :
                elementData + " - " + element;
            ElementType<?> elementType = elementData.getType();
            List<Pair<URI, ?>> list = get(elementType);
            if (list == null) {
                list = new LinkedList<Pair<URI, ?>>();
                put(elementData.getType(), list);
            }
            Pair<URI, ?> p = new Pair<URI, Object>(elementData.getURI(),
                element);
            /*
             * add the element before all the outside-project elements
             */
            boolean elementAdded = false;
            // Only elements whose file lies in the manager's project scan for an insertion point.
            // All others go straight to the end.
            if (elementData.getFile().getProject().equals(managerProject)) {
                if (!list.isEmpty()) {
                    for (int i = 0, n = list.size(); i < n; i++) {
                        Pair<URI, ?> entry = list.get(i);
                        // The project of an existing entry comes from its type and URI through
                        // computeElementFile, not from the stored element's own data.
                        IFile managedFile = ElementData.computeElementFile(
                            elementType, entry.getFirst());
                        assert managedFile != null;
                        if (!managedFile.getProject().equals(managerProject)) {
                            list.add(i, p);
                            elementAdded = true;
                            break;
                        }
                    }
                }
            }
            /*
             * no outside-project elements, so just add it at the end of the
             * list
             */
            if (!elementAdded) {
                list.add(p);
            }
        }

        /**
         * Returns true when any stored element's file equals the given file. addMonitoredFile uses
         * this to refuse to watch files that are already managed.
         */
        public synchronized boolean isElementFile(IFile file) {
            if (file == null || isEmpty()) {
                return false;
            }
            for (List<Pair<URI, ?>> elements : values()) {
                for (Pair<URI, ?> entry : elements) {
                    IFile managedFile = staticGetElementFile(entry.getSecond());
                    if (managedFile != null && file.equals(managedFile)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Monitored structures by type resource or just the resource.
     */
    /* package */ static class MonitoredStructure implements IDisposable {
        private IType type;

        private IResource resource;

        private long timestamp;

        /**
         * Records the resource's modification stamp at construction as the baseline for
         * isModified. The resource must not be null, because getModificationStamp is called on it
         * directly.
         */
        public MonitoredStructure(IResource resource) {
            this.resource = resource;
            timestamp = resource.getModificationStamp();
        }

        public MonitoredStructure(IResource resource, IType type) {
            this(resource);
            this.type = type;
        }

        /**
         * Nulling the resource changes hashCode, so resetStructures removes a structure from the
         * map before disposing it.
         */
        @Override
        public void dispose() {
            type = null;
            resource = null;
        }

        public IResource getResource() {
            return resource;
        }

        public IType getType() {
            return type;
        }

        /**
         * Reports each change once, because the new stamp replaces the stored one. With 5 stored
         * and 7 now, the first call returns true and stores 7, and the next call returns false
         * until the stamp moves again.
         */
        public boolean isModified() {
            long tmp = resource.getModificationStamp();
            if (tmp != timestamp) {
                timestamp = tmp;
                return true;
            }
            return false;
        }

        /**
         * Gives 31 + resource.hashCode(), or 31 for a null resource, which matches equals
         * comparing resources only.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                            + ((resource == null)
                                    ? 0
                                    : resource.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MonitoredStructure other = (MonitoredStructure)obj;
            return DTRTUtil.equals(resource, other.resource);
        }
    }

    /**
     * Returns null when the object carries no ElementData. It is static so that ElementMap, a
     * static nested class, can use it.
     */
    private static IFile staticGetElementFile(Object element) {
        ElementData elementData = ElementType.getElementData(element);
        return elementData != null
                ? elementData.getFile()
                : null;
    }

    /*
     * Notification support.
     */
    private int[] notificationArray = new int[5];

    /**
     * Object.toString (class name and identity hash) plus System.nanoTime. doCanApply compares it
     * with the summary's manager id to reject summaries from another manager.
     */
    private final String id;

    private ModelDesignTimeContextImpl modelDesignTimeContext;

    private ADFDesignTimeContextImpl adfDesignTimeContext;

    private TransactionManager transactionManager;

    /**
     * Holds the managed elements and is the only place isManagedElement and the lookup methods
     * consult.
     */
    private final ElementMap elementMap = new ElementMap();

    /**
     * Created lazily by getFilesToBeDeleted and set back to null by reset. Files in it count as
     * inaccessible in isAccessible.
     */
    private Collection<IFile> filesToBeDeleted;

    /**
     * Maps each watched structure to its set of scopes, with an empty scope stored as null. Every
     * access synchronizes on this map.
     */
    private final Map<MonitoredStructure, Set<String>> monitoredStructureMap = new HashMap<MonitoredStructure, Set<String>>();

    /**
     * Counts the recorded summaries that are currently applied. endRecording issues index
     * applyIndex+1, undo lowers it by one and redo raises it by one.
     */
    private int applyIndex;

    /**
     * True only between a successful beginRecording and the matching endRecording or
     * abortRecording.
     */
    private boolean recording;

    /**
     * Non-null exactly while recording, as the asserts in unmanage and endRecording check. It
     * collects changes for elements that were unmanaged during recording.
     */
    private Collection<ElementChange> changesWhileRecording;

    private ITypeHelper typeHelper;

    private StructureProvider structureProvider;

    /**
     * Two-level cache: the Java type, wrapped as a TypeKey, maps to arbitrary key/value pairs. It
     * is created on first cacheValue and emptied in reset and resetStructures.
     */
    private Map<JDTUtil.TypeKey, Map<Object, Object>> typeCache;

    /**
     * Set to null by dispose, after the listeners have been told of the disposal.
     */
    private TypedListenerList<IManagerListener> listeners;

    /**
     * Stamp of each watched file, taken when a scope is added for it. A file's stamp is dropped
     * once the file is in neither monitoredFileMap nor monitoredFileContentMap.
     */
    private final Map<IFile, Long> modificationStampMap = new HashMap<IFile, Long>();

    /**
     * File to element URI to scopes, for files watched without their content. It is guarded by
     * synchronizing on this map, which also guards monitoredFileContentMap.
     */
    private final Map<IFile, Map<URI, Set<Object>>> monitoredFileMap = new HashMap<IFile, Map<URI, Set<Object>>>();

    private final Map<IFile, Map<URI, Set<Object>>> monitoredFileContentMap = new HashMap<IFile, Map<URI, Set<Object>>>();

    /**
     * Files of elements that could not be reached. manage removes a file from here once an element
     * for it is managed.
     */
    private final Set<IFile> inaccessibleManagedFiles = new HashSet<IFile>();

    public ElementManager() {
        id = super.toString() + System.nanoTime();
        listeners = new TypedListenerList<IManagerListener>();
    }

    /**
     * Listeners are told before any state is torn down. An exception from one listener is
     * swallowed so that the others are still called.
     */
    @Override
    public final void dispose() {
        if (listeners != null) {
            for (IManagerListener listener : listeners) {
                try {
                    listener.handleDispose(this);
                }
                catch (Exception ex) {
                    // ignore
                }
            }
            listeners.clear();
            listeners = null;
        }
        doDispose();
    }

    /**
     * Unmanages each element, clears its data and disposes elements that are IDisposable, each
     * disposal guarded. reset then clears the remaining maps, and its own element loop is skipped
     * because elementMap is already empty.
     */
    protected void doDispose() {
        if (structureProvider != null) {
            structureProvider.dispose();
            structureProvider = null;
        }
        if (typeHelper != null) {
            // if it could not be disposed, reset it
            if (!JDTUtil.dispose(typeHelper)) {
                typeHelper.reset();
            }
            typeHelper = null;
        }
        if (typeCache != null) {
            typeCache.clear();
            typeCache = null;
        }
        if (modelDesignTimeContext != null) {
            modelDesignTimeContext.dispose();
            modelDesignTimeContext = null;
        }
        if (adfDesignTimeContext != null) {
            adfDesignTimeContext.dispose();
            adfDesignTimeContext = null;
        }
        transactionManager = null;
        for (Object element : elementMap.getAllElements()) {
            basicUnmanage(element, ElementType.getElementData(element));
            ElementType.clearElementData(element);
            if (element instanceof IDisposable) {
                try {
                    ((IDisposable)element).dispose();
                }
                catch (Exception e) {
                    // ignore
                }
            }
        }
        elementMap.clear();
        reset();
    }

    /**
     * Drops caches, managed elements, monitoring and recording state, but keeps the listeners and
     * the lazily created structure provider, type helper and design-time contexts for reuse.
     * Elements are only unmanaged here, not disposed.
     */
    @Override
    public final void reset() {
        if (structureProvider != null) {
            structureProvider.reset();
        }
        if (typeHelper != null) {
            typeHelper.reset();
        }
        if (typeCache != null) {
            typeCache.clear();
        }
        if (!elementMap.isEmpty()) {
            for (Object element : elementMap.getAllElements()) {
                basicUnmanage(element, ElementType.getElementData(element));
            }
            elementMap.clear();
        }
        if (filesToBeDeleted != null) {
            filesToBeDeleted.clear();
            filesToBeDeleted = null;
        }
        if (changesWhileRecording != null) {
            changesWhileRecording.clear();
            changesWhileRecording = null;
        }
        // The keys are disposed first and then cleared. HashMap.clear does not rehash, so the hash
        // codes changed by dispose do no harm.
        if (monitoredStructureMap != null) {
            DTRTUtil.dispose(monitoredStructureMap.keySet());
            monitoredStructureMap.clear();
        }
        modificationStampMap.clear();
        monitoredFileMap.clear();
        monitoredFileContentMap.clear();
        inaccessibleManagedFiles.clear();
        // Restarts summary numbering and ends any recording without going through abortRecording.
        applyIndex = 0;
        recording = false;
    }

    /**
     * Returns null after dispose.
     */
    protected final TypedListenerList<IManagerListener> getListeners() {
        return listeners;
    }

    @Override
    public void addListener(IManagerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(IManagerListener listener) {
        listeners.remove(listener);
    }

    /*
     * Notification support.
     */
    @Override
    public final void handleStructureLoading() {
        // While a reversible external change or a structure change is being dispatched, the
        // loading notice is only counted. Once that dispatch ends, the handler of that change sees
        // the count, resets it and sends a single loading notice, so several requests become one.
        if (isNotifying(NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE)) {
            queueNotificationRequest(NOTIFICATION_KIND_STRUCTURE_LOADING);
        }
        else if (isNotifying(NOTIFICATION_KIND_STRUCTURE_CHANGE)) {
            queueNotificationRequest(NOTIFICATION_KIND_STRUCTURE_LOADING);
        }
        else {
            notify(NOTIFICATION_KIND_STRUCTURE_LOADING, null);
        }
    }

    protected final void handleMonitoredFileChange(IFile file,
            int resourceDeltaKind) {
        // While a reversible external change or a structure change is being dispatched, only the
        // count for this kind is raised and no listener is called now. Otherwise the file and
        // delta kind go to notify as a Pair.
        if (isNotifying(NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE)) {
            queueNotificationRequest(NOTIFICATION_KIND_MONITORED_FILE_CHANGE);
        }
        else if (isNotifying(NOTIFICATION_KIND_STRUCTURE_CHANGE)) {
            queueNotificationRequest(NOTIFICATION_KIND_MONITORED_FILE_CHANGE);
        }
        else {
            notify(NOTIFICATION_KIND_MONITORED_FILE_CHANGE, new Pair<IFile, Integer>(
                file, resourceDeltaKind));
        }
    }

    /**
     * Any structure-loading requests made by listeners during this dispatch are merged into one
     * loading notice, sent after the change notice.
     */
    protected final void handleReversibleExternalChange() {
        notify(NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE, null);
        if (isNotifying(NOTIFICATION_KIND_STRUCTURE_LOADING)) {
            notificationArray[NOTIFICATION_KIND_STRUCTURE_LOADING] = 0;
            notify(NOTIFICATION_KIND_STRUCTURE_LOADING, null);
        }
    }

    /**
     * Follows the same pattern as handleReversibleExternalChange: a loading request left over from
     * the structure-change dispatch becomes one loading notice.
     */
    protected final void handleMonitoredStructureChange() {
        notify(NOTIFICATION_KIND_STRUCTURE_CHANGE, null);
        if (isNotifying(NOTIFICATION_KIND_STRUCTURE_LOADING)) {
            notificationArray[NOTIFICATION_KIND_STRUCTURE_LOADING] = 0;
            notify(NOTIFICATION_KIND_STRUCTURE_LOADING, null);
        }
    }

    /**
     * Save notices are never deferred by other kinds. Only a save already being dispatched merges
     * them.
     */
    protected final void handleSave(IOEPEExecutableContext.ISaveSummary s) {
        notify(NOTIFICATION_KIND_SAVE, s);
    }

    /**
     * A slot is 0 when idle, 1 while its kind is being dispatched, and greater than 1 when more
     * requests of that kind came in during the dispatch.
     */
    private boolean isNotifying(int kind) {
        if (notificationArray[kind] > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the count went above 1, meaning at least one request was queued
     * during dispatch. With consume the slot is reset to 0 whatever the result, so a count of 3
     * gives true and leaves 0.
     */
    private boolean hasNotificationRequest(int kind, boolean consume) {
        int v = notificationArray[kind];
        if (consume) {
            notificationArray[kind] = 0;
        }
        if (v > 1) {
            return true;
        }
        return false;
    }

    private void queueNotificationRequest(int kind) {
        notificationArray[kind]++;
    }

    /**
     * Re-entrancy guard: a call for a kind already being dispatched only raises the count and
     * returns. Otherwise the count goes to 1, each listener is called, and any requests raised in
     * the meantime are merged into one recursive re-run that reuses this call's data. For example,
     * two nested calls raise the count to 3, and after the loop it is reset to 0 and dispatch runs
     * once more.
     */
    private void notify(int kind, Object data) {
        if (isNotifying(kind)) {
            queueNotificationRequest(kind);
            return;
        }
        queueNotificationRequest(kind);
        Set<URI> monitoredURIs = null;
        for (IManagerListener listener : getListeners()) {
            try {
                switch (kind) {
                case NOTIFICATION_KIND_REVERSIBLE_EXTERNAL_CHANGE:
                    listener.handleReversibleExternalChange(this);
                    break;
                case NOTIFICATION_KIND_STRUCTURE_LOADING:
                    listener.handleStructureLoading(this);
                    break;
                case NOTIFICATION_KIND_STRUCTURE_CHANGE:
                    listener.handleStructureChange(this);
                    break;
                case NOTIFICATION_KIND_SAVE:
                    listener.handleSave(this, (IOEPEExecutableContext.ISaveSummary)data);
                    break;
                case NOTIFICATION_KIND_MONITORED_FILE_CHANGE:
                    @SuppressWarnings("unchecked")
                    Pair<IFile, Integer> p = (Pair<IFile, Integer>)data;
                    IFile file = p.getFirst();
                    int fileKind = p.getSecond();
                    // The watched URIs for the file are gathered once per dispatch, from both the
                    // plain and the content maps under the shared lock, and the same set goes to
                    // every listener.
                    if (monitoredURIs == null) {
                        monitoredURIs = new HashSet<URI>();
                        synchronized (monitoredFileMap) {
                            Map<URI, ?> objectMap = monitoredFileMap.get(file);
                            if (objectMap != null) {
                                monitoredURIs.addAll(objectMap.keySet());
                            }
                            objectMap = monitoredFileContentMap.get(file);
                            if (objectMap != null) {
                                monitoredURIs.addAll(objectMap.keySet());
                            }
                        }
                    }
                    // Listeners receive an unmodifiable view, or the shared empty set when no URI
                    // watches the file.
                    listener.handleMonitoredFileChange(this, file, fileKind,
                        monitoredURIs.isEmpty()
                                ? Collections.<URI>emptySet()
                                : Collections.unmodifiableSet(monitoredURIs));
                    break;
                }
            }
            catch (Exception ex) {
                DTRTvBundle.log(ex);
                // Every failure is logged. With assertions enabled, the AssertionError thrown here
                // leaves the loop and the remaining listeners are skipped. With assertions off,
                // dispatch goes on to the next listener.
                assert false : ex;
            }
        }
        if (hasNotificationRequest(kind, true)) {
            notify(kind, data);
        }
    }

    /**
     * Distinct objects still count as equal when both are non-null and their ElementData instances
     * are equal by DTRTUtil.equals. A null paired with a non-null object that DTRTUtil.equals
     * rejects is never equal.
     */
    @Override
    public boolean areEqualElements(Object e1, Object e2) {
        if (!DTRTUtil.equals(e1, e2)) {
            if (e1 == null || e2 == null) {
                return false;
            }
            if (!DTRTUtil.equals(ElementType.getElementData(e1),
                ElementType.getElementData(e2))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stored as the manager id in every summary this manager creates, and checked again in
     * doCanApply.
     */
    public final String getId() {
        return id;
    }

    @Override
    public final URI getElementURI(Object element) {
        ElementData elementData = ElementType.getElementData(element);
        return (elementData != null)
                ? elementData.getURI()
                : null;
    }

    @Override
    public final IFile getElementFile(Object element) {
        return staticGetElementFile(element);
    }

    /**
     * Only ElementChange instances can be resolved, and anything else gives null. The lookup goes
     * through the change's type and URI, so it finds whatever element is currently managed there.
     */
    @Override
    public Object getElement(IElementChange details) {
        return (details instanceof ElementChange)
                ? getElement(((ElementChange)details).getElementData())
                : null;
    }

    public final Object getElement(ElementData elementData) {
        return (elementData != null)
                ? getElement(elementData.getType(), elementData.getURI())
                : null;
    }

    protected final <T> T getElement(ElementType<T> elementType, URI uri) {
        return elementMap.getElement(elementType, uri);
    }

    /**
     * Serializes the element through its managed file's write into memory and returns a stream
     * over the whole byte array. Returns null when the element has no data or no managed file.
     * Failures from write propagate to the caller.
     */
    @Override
    public final InputStream createElementInputStream(Object element, IProgressMonitor monitor)
                    throws InterruptedException, Exception {
        ElementData elementData = ElementType.getElementData(element);
        if (elementData == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        IManagedFile<Object, ?> managedFile = (IManagedFile<Object, ?>)elementData.getManagedFile();
        if (managedFile == null) {
            return null;
        }
        try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
            managedFile.write(element, os, monitor);
            return new ByteArrayInputStream(os.toByteArray());
        }
    }

    /**
     * A set of files that are queued for deletion.
     * 
     * @return files to be deleted
     */
    protected final Collection<IFile> getFilesToBeDeleted() {
        // Creates the set on first use, so callers can always add to or test the result without a
        // null check.
        return (filesToBeDeleted != null)
                ? filesToBeDeleted
                : (filesToBeDeleted = new HashSet<IFile>());
    }

    /**
     * Manage the given element.
     * 
     * @param element
     */
    protected final void manage(Object element) {
        // The element must carry ElementData and must not be managed yet. A null element or one
        // without data throws IllegalArgumentException. After the put, the file is dropped from
        // the inaccessible set and from both watched-file maps, which keeps managed files and
        // watched files apart, as addMonitoredFile requires.
        if (element != null) {
            assert !DTRTUtil.isEmpty(ElementType.getFullName(element));
            assert !isManagedElement(element) : element;
            ElementData elementData = ElementType.getElementData(element);
            if (elementData != null) {
                elementMap.putElement(elementData, element, getProject());
                IFile management = getElementFile(element);
                inaccessibleManagedFiles.remove(management);
                removeMonitoredFile(management);
                return;
            }
        }
        throw new IllegalArgumentException("Unknown element: " + element);
    }

    /**
     * Returns the ElementType ordinal for the data class, or -1 when the class has no element
     * type.
     */
    @Override
    public final int getElementTypeId(Class<?> elementDataType) {
        ElementType<?> elementType = ElementType.getElementType(
            elementDataType);
        return (elementType != null)
                ? elementType.ordinal()
                : -1;
    }

    @Override
    public Class<?> getElementType(int typeID) {
        ElementType<?> elementType = ElementType.getElementType(typeID);
        return elementType != null
                ? elementType.getType()
                : null;
    }

    /**
     * True only when the element has a managed file and the map holds this very object, or the
     * object from ElementType.toElement, under its type and URI. Another instance with the same
     * URI is not managed.
     */
    @Override
    public final boolean isManagedElement(Object element) {
        if (element == null) {
            return false;
        }
        ElementData elementData = ElementType.getElementData(element);
        if (elementData == null || elementData.getManagedFile() == null) {
            return false;
        }
        Object e = elementMap.getElement(elementData);
        return (element == e || (e != null && ElementType.toElement(element) == e))
                ? true
                : false;
    }

    /**
     * The managed file is disposed and the element data cleared only when a managed file exists.
     * The map entry is unset and the content cleared in every case. elementData was captured
     * before clearing, so unset still finds the right entry.
     */
    private <T> void basicUnmanage(T element, ElementData elementData) {
        if (elementData != null) {
            IManagedFile<?, ?> managedFile = elementData.getManagedFile();
            if (managedFile != null) {
                managedFile.dispose();
                ElementType.clearElementData(element);
            }
            elementMap.unset(elementData);
        }
        ElementType.clearContent(element);
    }

    @Override
    public final void unmanage(Object element) {
        unmanage(element, false);
    }

    /**
     * Returns quietly for a null element, or one with no data or content, such as an element that
     * is not initialized or already unmanaged. While recording, the element's pending changes are
     * captured before it leaves the map, so that apply can bring it back.
     */
    private <T> void unmanage(T element, boolean delete) {
        if (element == null) {
            return;
        }
        ElementData elementData = ElementType.getElementData(element);
        if (elementData == null || ElementType.getContent(element) == null) {
            return;
        }
        if (recording) {
            assert changesWhileRecording != null;
            @SuppressWarnings("unchecked")
            IManagedFile<T, ?> managedFile = (IManagedFile<T, ?>)elementData.getManagedFile();
            assert managedFile != null;
            assert managedFile.isRecording();
            Object details = managedFile.endRecording(element);
            // When the file recorded nothing, a snapshot stands in as the details, so an undo can
            // still rebuild the element's full content.
            if (details == null) {
                /*
                 * create snapshot
                 */
                details = managedFile.takeSnapshot(element);
            }
            // Read before basicUnmanage, which clears the element's content and data, so the
            // change can later restore the element under the same name.
            String originalFullName = ElementType.getFullName(element);
            basicUnmanage(element, elementData);
            changesWhileRecording.add(new ElementChange(elementData, details,
                element, originalFullName, delete));
        }
        else {
            assert changesWhileRecording == null;
            basicUnmanage(element, elementData);
        }
    }

    /**
     * Returns a snapshot of all elements of the type, in the stored in-project-first order.
     */
    protected final <T> List<T> getManagedElements(ElementType<T> type) {
        return elementMap.getElements(type);
    }

    /**
     * Compares ElementType.getFullName with equals. The result goes through
     * DTRTUtil.toUnmodifiablePrunedList, and a null type or name, or an empty manager, gives an
     * empty list.
     */
    protected final <T> Collection<T> getManagedElements(ElementType<T> type,
            String fullName) {
        if (type == null || fullName == null || elementMap.isEmpty()) {
            return Collections.emptyList();
        }
        List<T> ret = new LinkedList<T>();
        for (T element : elementMap.getElements(type)) {
            if (fullName.equals(ElementType.getFullName(element))) {
                ret.add(element);
            }
        }
        return DTRTUtil.toUnmodifiablePrunedList(ret);
    }

    /**
     * Initialize an element.
     * 
     * @param elementType
     * @param file
     * @param ensureObjectExist
     * @return the new element
     */
    protected final <E, C> E initializeElement(ElementType<E> elementType, IFile file, boolean ensureObjectExist) {
        // Creates a new managed file for the file and a template element for the type, then loads
        // or creates the content through the private overload. The result is not managed until the
        // caller passes it to manage.
        assert file != null;
        @SuppressWarnings("unchecked")
        IManagedFile<E, C> managedFile = (IManagedFile<E, C>)elementType.createManagedFile(file);
        return initializeElement(managedFile,
            elementType.createElement(this, file), ensureObjectExist);
    }

    /**
     * The template must not have content or a managed file yet, or IllegalArgumentException is
     * thrown. Content is loaded only when isAccessible says so, so files queued for deletion are
     * not read. Without loaded content, new content is created only when ensureObjectExist is set,
     * and otherwise null is returned.
     */
    private <E, C> E initializeElement(IManagedFile<E, C> managedFile,
            E template, boolean ensureObjectExist) {
        ElementData elementData = ElementType.getElementData(template);
        if (ElementType.getContent(template) != null ||
                (elementData != null && elementData.getManagedFile() != null)) {
            throw new IllegalArgumentException(
             "Element is already initialized: " + template);
        }
        IFile file = managedFile.getFile();
        E element = null;
        C content = null;
        if (isAccessible(file)) {
            content = managedFile.loadContent();
        }
        if (content != null) {
            ElementType.checkLoadedContent(file, template, content);
            element = ElementType.initializeElement(this, managedFile, template,
                content);
            // The content just loaded is stored as the persisted baseline. The recording flag
            // tells the managed file whether a recording is in progress.
            managedFile.storePersistedContent(element, isRecording());
        }
        else if (ensureObjectExist) {
            content = managedFile.createContent();
            if (isRecording()) {
                // While recording, new content starts recording before it is adjusted, so the
                // creation shows up in the element's recorded changes.
                managedFile.beginRecordingByContent(content);
            }
            ElementType.adjustCreatedContent(template, content);
            element = ElementType.initializeElement(this, managedFile, template,
                content);
        }
        return element;
    }

    @Override
    public final void beginRecording() throws IllegalStateException {
        // The change list is created before the visitor runs, so unmanage calls made during
        // start-up have somewhere to record.
        if (recording) {
            throw new IllegalStateException("Already recording changes");
        }
        assert changesWhileRecording == null;
        changesWhileRecording = new ArrayList<ElementChange>();
        ElementManagerVisitor<?> operation = new ElementManagerVisitor<Object>() {
            @Override
            protected <E> Object visit(E element, IManagedFile<E, ?> managedFile, IProgressMonitor monitor)
                            throws InterruptedException, CoreException {
                managedFile.beginRecording(element);
                return null;
            }
        };
        // recording is set only after every element has started recording. If any element fails,
        // the error is logged, the elements that started stop recording, changesWhileRecording is
        // released and an IllegalStateException is thrown.
        try {
            // A null monitor is passed, and ProgressMonitorUtil is relied on to accept it.
            operation.run(null);
            recording = true;
        }
        catch (Exception ex) {
            DTRTvBundle.log(ex);
            try {
                new ElementManagerVisitor<Object>() {
                    @Override
                    protected <E> Object visit(E element, IManagedFile<E, ?> managedFile, IProgressMonitor monitor)
                                    throws InterruptedException, CoreException {
                        if (managedFile.isRecording()) {
                            managedFile.abortRecording(element);
                        }
                        return null;
                    }
                }.run(null);
            }
            catch (Exception e) {
                // ignore
            }
            changesWhileRecording.clear();
            changesWhileRecording = null;
            throw new IllegalStateException("Cannot begin recording changes", ex);
        }
    }

    @Override
    public final boolean isRecording() {
        return recording;
    }

    @Override
    public void abortRecording() {
        // Every file's recording is aborted, and failures are ignored. The changes collected for
        // elements unmanaged while recording are dropped, so those elements stay unmanaged.
        if (recording) {
            assert changesWhileRecording != null;
            ElementManagerVisitor<?> operation = new ElementManagerVisitor<Object>() {
                @Override
                protected <E> Object visit(E element, IManagedFile<E, ?> managedFile, IProgressMonitor monitor)
                                throws InterruptedException, CoreException {
                    managedFile.abortRecording(element);
                    return Boolean.TRUE;
                }
            };
            try {
                operation.run(null);
            } catch (Exception e) {
                // ignore
            }
            changesWhileRecording.clear();
            changesWhileRecording = null;
            recording = false;
        }
    }

    @Override
    public final ChangeSummary endRecording(IProgressMonitor monitor)
            throws InterruptedException, CoreException {
        // Each managed file ends its recording. Files that report details become non-deletion
        // ElementChanges, and the changes of elements unmanaged while recording are added to them.
        // With no changes the result is null and applyIndex stays the same. Otherwise applyIndex
        // 2, for example, yields a summary indexed 3 and applyIndex becomes 3.
        if (recording) {
            assert changesWhileRecording != null;
            ElementManagerVisitor<ElementChange> operation = new ElementManagerVisitor<ElementChange>() {
                @Override
                protected <E> ElementChange visit(E element, IManagedFile<E, ?> managedFile, IProgressMonitor monitor)
                                throws InterruptedException, CoreException {
                    Object details = managedFile.endRecording(element);
                    return (details == null) ? null
                            : new ElementChange(ElementType.getElementData(element), details, false);
                }
            };
            Collection<ElementChange> changes = operation.run(monitor);
            changes.addAll(changesWhileRecording);
            changesWhileRecording.clear();
            changesWhileRecording = null;
            recording = false;
            return (!changes.isEmpty())
                    ? new ChangeSummary(getId(), ++applyIndex, changes)
                    : null;
        }
        return null;
    }

    /**
     * Runs the same checks as apply and turns any exception into false, so the answer matches
     * whether apply would pass validation.
     */
    @Override
    public final boolean canApply(IChangeSummary details) {
        if (details instanceof ChangeSummary) {
            try {
                doCanApply((ChangeSummary)details);
                return true;
            }
            catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * A positive index is an undo and must equal applyIndex. A negative index is a redo and must
     * equal -(applyIndex+1). For example, after two recordings applyIndex is 2, so summary 2 is
     * accepted and summary 1 is not. Applying 2 leaves applyIndex at 1 and returns -2, which then
     * passes because -2 = -(1+1). Index 0 is always refused.
     */
    private void doCanApply(ChangeSummary changeSummary)
            throws IllegalArgumentException, IllegalStateException {
        if (recording) {
            throw new IllegalStateException(
                "Cannot apply while recording changes");
        }
        if (!getId().equals(changeSummary.getManagerId())) {
            throw new IllegalArgumentException(
                "Cannot apply the changes from a different manager");
        }
        if (changeSummary.getIndex() == 0) {
            throw new IllegalArgumentException(
                "The specified change summary is not meant to be applied");
        }
        if (changeSummary.getIndex() > 0) {
            if (changeSummary.getIndex() != applyIndex) {
                throw new IllegalArgumentException(
                    "Can only apply the last change summary");
            }
        }
        else if (changeSummary.getIndex() != -1 * (applyIndex + 1)) {
            throw new IllegalArgumentException(
                "Can only reapply the last applied change summary");
        }
        // Each change must fit the current state. A change without an unmanaged element needs its
        // data to still have a managed file, and a change that carries one needs its data to have
        // none.
        for (ElementChange change : changeSummary.getChanges()) {
            if (change.getUnmanagedElement() == null) {
                if (change.getElementData().getManagedFile() == null) {
                    throw new IllegalStateException(
                        "The change is meant for a managed element: " + change);
                }
            }
            else if (change.getElementData().getManagedFile() != null) {
                throw new IllegalStateException(
                    "The change is meant for an unmanaged element: " + change);
            }
        }
    }

    @Override
    public final ChangeSummary apply(IChangeSummary details)
            throws IllegalArgumentException, IllegalStateException {
        return doApply(details);
    }

    /**
     * Anything other than a ChangeSummary gives null. applyIndex is moved before the changes are
     * replayed, and the returned summary carries the negated index with the inverse of every
     * change, so applying it reverses this call.
     */
    private <E, C> ChangeSummary doApply(IChangeSummary details)
            throws IllegalArgumentException, IllegalStateException {
        if (details instanceof ChangeSummary) {
            ChangeSummary changeSummary = (ChangeSummary)details;
            doCanApply(changeSummary);
            if (changeSummary.getIndex() > 0) {
                applyIndex--;
            }
            else {
                applyIndex++;
            }
            /*
             * this is also validated in doCanApply()
             */
            assert applyIndex >= 0;
            Collection<ElementChange> undoChanges = new ArrayList<ElementChange>(
                changeSummary.getChanges().size());
            for (ElementChange change : changeSummary.getChanges()) {
                ElementData elementData = change.getElementData();
                assert elementData != null;
                @SuppressWarnings("unchecked")
                E element;
                @SuppressWarnings("unchecked")
                IManagedFile<E, C> managedFile;
                C content;
                // An element that is still managed is found again through the map, and its current
                // content is replayed in place.
                if (change.getUnmanagedElement() == null) {
                    /*
                     * This is a managed element.
                     */
                    assert elementData.getManagedFile() != null;
                    element = (E)getElement(elementData);
                    managedFile = elementData.getManagedFile();
                    content = (C)ElementType.getContent(element);
                }
                else {
                    /*
                     * This is an unmanaged element, which will be managed after
                     * the apply.
                     */
                    element = (E)change.getUnmanagedElement();
                    // A removed element gets a new managed file and empty content, and applying
                    // the recorded details fills the content back in.
                    managedFile = (IManagedFile<E, C>)elementData.getType().createManagedFile(
                        elementData.getFile());
                    content = managedFile.createContent();
                }
                assert managedFile != null;
                assert element != null;
                assert content != null;
                /*
                 * preserve data-control names
                 */
                Collection<String> dataControlNames = null;
                // Records the Application's data-control names before the change. Afterwards,
                // names that were present before but are missing from the updated application are
                // passed to removeDataControls.
                if (element instanceof Application) {
                    Application a = (Application)element;
                    if (a.getElement() != null) {
                        List<String> names = a.getDataControlNames();
                        if (!names.isEmpty()) {
                            dataControlNames = names;
                        }
                    }
                }
                // applyByContent changes the content in place and returns the details that would
                // reverse the change, which feed the undo ElementChange.
                Object undoChangeDetails = managedFile.applyByContent(content,
                    change.getDetails());
                ElementChange undoChange;
                // Empty content after the apply means the element is gone. The file is queued for
                // deletion when it is still accessible and either the change was marked for
                // deletion or fileWasLoaded returned false. The managed file is cleared, so the
                // undo change counts as one for an unmanaged element, as doCanApply requires.
                if (ElementType.isEmptyContent(content)) {
                    /*
                     * deleted or the change was to remove it
                     */
                    boolean transientElement = managedFile.fileWasLoaded();
                    IFile file = managedFile.getFile();
                    String originalFullName = ElementType.getFullName(element);
                    basicUnmanage(element, elementData);
                    boolean elementDeleted = (change.isMarkedForDeletion()
                            || !transientElement)
                                    && file.isAccessible();
                    if (elementDeleted) {
                        getFilesToBeDeleted().add(file);
                    }
                    elementData.setManagedFile(null);
                    undoChange = new ElementChange(elementData,
                        undoChangeDetails, element, originalFullName,
                        elementDeleted);
                }
                else {
                    // Taking the file out of the deletion queue first lets isAccessible in
                    // initializeElement treat it as present again. The element is then
                    // initialized, named and managed before its content is replaced.
                    if (change.getUnmanagedElement() != null) {
                        getFilesToBeDeleted().remove(elementData.getFile());
                        /*
                         * Initialize and manage the unmanaged element.
                         */
                        initializeElement(managedFile, element, true);
                        ElementType.initializeCreatedElement(element,
                            change.getFullName());
                        manage(element);
                    }
                    element = ElementType.initializeElement(this, managedFile,
                        element, content);
                    elementData.setManagedFile(managedFile);
                    if (dataControlNames != null) {
                        Application a = (Application)element;
                        List<String> names = a.getDataControlNames();
                        Collection<String> removernames = new HashSet<String>(
                                dataControlNames.size());
                        for (String name : dataControlNames) {
                            if (!names.contains(name)) {
                                removernames.add(name);
                            }
                        }
                        if (!removernames.isEmpty()) {
                            a.removeDataControls(removernames);
                        }
                    }
                    undoChange = new ElementChange(elementData,
                        undoChangeDetails, change.isMarkedForDeletion());
                }
                // For BeanStructure elements, the structure provider's entry for this URI is reset
                // after the change.
                if (element instanceof BeanStructure) {
                    if (structureProvider != null) {
                        structureProvider.reset(elementData.getURI());
                    }
                }
                undoChanges.add(undoChange);
            }
            return new ChangeSummary(getId(), -1 * changeSummary.getIndex(),
                undoChanges);
        }
        return null;
    }

    @Override
    public final boolean delete(Object element) throws Exception {
        // Only managed elements with a managed file are deleted, and false is returned otherwise.
        // The subclass hook runs first, so an exception from it stops the deletion before any
        // state changes. Unmanaging with delete set marks the recorded change for deletion.
        if (isManagedElement(element)) {
            IManagedFile<?, ?> managedFile = ElementType.getElementData(element).getManagedFile();
            if (managedFile != null) {
                IFile file = managedFile.getFile();
                handleAboutToBeDeleted(element, file);
                if (file.isAccessible()) {
                    getFilesToBeDeleted().add(file);
                }
                unmanage(element, true);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isAccessible(IFile file) {
        // A file queued for deletion counts as inaccessible even while it still exists in the
        // workspace. A null file is never accessible.
        if (file != null) {
            if (!getFilesToBeDeleted().contains(file)) {
                return file.isAccessible();
            }
        }
        return false;
    }

    /**
     * Called by delete while the element is still managed and before its file is queued or the
     * element unmanaged. Any exception aborts the deletion.
     */
    protected abstract void handleAboutToBeDeleted(Object element, IFile file)
                    throws Exception;

    public final ModelDesignTimeContext getModelDesignTimeContext() {
        // Created on first use and cached. Once isDisposed reports true, no new context is created
        // and the field's current value, possibly null, is returned. The cast requires this
        // manager to be a DTRTManagerImpl.
        if (modelDesignTimeContext == null && !isDisposed()) {
            modelDesignTimeContext = new ModelDesignTimeContextImpl(
                (DTRTManagerImpl)this);
        }
        return modelDesignTimeContext;
    }

    @Override
    public final ADFDesignTimeContext getADFDesignTimeContext() {
        if (adfDesignTimeContext == null && !isDisposed()) {
            adfDesignTimeContext = new ADFDesignTimeContextImpl((DTRTManagerImpl)this);
        }
        return adfDesignTimeContext;
    }

    final TransactionManager getTransactionManager() {
        // Follows the same lazy, dispose-aware creation as the design-time contexts, with a
        // SimpleTransactionManager.
        if (transactionManager == null && !isDisposed()) {
            transactionManager = new SimpleTransactionManager();
        }
        return transactionManager;
    }

    /**
     * Returns whether this element is stale in relation to its persistence. The
     * answer is based on whether the persistence file has been modified outside
     * of this current manager for any reason.
     * 
     * @param element
     * @return stale
     */
    @Override
    public boolean isStale(Object element) {
        // Elements without content, data or a managed file are never reported as stale. Otherwise
        // the managed file's hasChangedExternally gives the answer.
        if (element != null && ElementType.getContent(element) != null) {
            ElementData elementData = ElementType.getElementData(element);
            if (elementData != null) {
                IManagedFile<?, ?> managedFile = elementData.getManagedFile();
                if (managedFile != null) {
                    return managedFile.hasChangedExternally();
                }
            }
        }
        return false;
    }

    @Override
    public final StructureProvider getStructureProvider() {
        // Created on first use with this manager as its source. apply and resetStructures reset it
        // only when it already exists.
        if (structureProvider == null && !isDisposed()) {
            structureProvider = new StructureProvider(this);
        }
        return structureProvider;
    }

    @Override
    public final ITypeHelper getTypeHelper() {
        // Created on first use with this manager as the client, which is the path by which
        // handleCachedJavaElement is called.
        return (typeHelper == null)
                ? typeHelper = JDTUtil.createTypeHelper(this)
                : typeHelper;
    }

    @Override
    public final <T> T cacheValue(IType type, Object key, T value) {
        // A null type or key stores nothing and returns null. A null value is stored, so
        // getCachedValue cannot tell it apart from a missing entry.
        if (type != null && key != null) {
            if (typeCache == null) {
                typeCache = new HashMap<JDTUtil.TypeKey, Map<Object, Object>>();
            }
            JDTUtil.TypeKey entry = new JDTUtil.TypeKey(type);
            Map<Object, Object> m = typeCache.get(entry);
            if (m == null) {
                m = new HashMap<Object, Object>();
                typeCache.put(entry, m);
            }
            m.put(key, value);
            return value;
        }
        return null;
    }

    @Override
    public final Object getCachedValue(IType type, Object key) {
        // Gives null when the cache has never been created, or when either argument is null or
        // absent.
        if (typeCache != null && type != null && key != null) {
            Map<?, ?> m = typeCache.get(new JDTUtil.TypeKey(type));
            if (m != null) {
                return m.get(key);
            }
        }
        return null;
    }

    /**
     * Drops the whole per-type map and returns true only when it held at least one entry.
     */
    private boolean uncacheValues(IType type) {
        if (typeCache != null && type != null) {
            Map<?, ?> m = typeCache.remove(new JDTUtil.TypeKey(type));
            if (m != null && !m.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the type helper when a Java element for a type has been
     * cached.
     * <p>
     * Unless already done, caches the resource of the type and monitors it as a
     * structure.
     * 
     * @param typeHelper
     *            the type helper that cached
     * @param type
     *            non-null
     * @param javaElement
     *            the cached Java element
     */
    public final void handleCachedJavaElement(ITypeHelper typeHelper,
            IType type, IJavaElement javaElement) {
        // The type's resource is cached under the key ElementManager.class, so the structure is
        // registered only once per type until resetStructures calls uncacheValues. After that, the
        // next cached Java element registers it again. Types whose getResource returns null are
        // not watched.
        assert typeHelper == this.typeHelper;
        Object resource = getCachedValue(type, ElementManager.class);
        if (resource == null) {
            resource = type.getResource();
            if (resource != null) {
                cacheValue(type, ElementManager.class, resource);
                addMonitoredStructure(ElementManager.class.getName(),
                    new MonitoredStructure((IResource)resource, type));
            }
        }
    }

    @Override
    public final boolean addMonitoredStructureFile(String scope,
            IFile structureFile) {
        // Returns false only for a null file. Otherwise the file is watched under the scope, and
        // repeated adds are harmless.
        if (structureFile == null
                || !addMonitoredStructure(scope,
                    new MonitoredStructure(structureFile))) {
            return false;
        }
        return true;
    }

    /**
     * An empty scope is stored as null. HashMap.put keeps the old key when an equal key exists, so
     * a structure that carries a type is removed and put again. The new key then holds that type
     * and a fresh baseline stamp, while the existing scopes are kept.
     */
    private final boolean addMonitoredStructure(String scope,
            MonitoredStructure monitoredStructure) {
        if (monitoredStructure == null) {
            return false;
        }
        synchronized (monitoredStructureMap) {
            scope = DTRTUtil.isEmpty(scope)
                    ? null
                    : scope;
            Set<String> scopes = monitoredStructureMap.get(monitoredStructure);
            if (scopes == null) {
                scopes = new HashSet<String>();
                monitoredStructureMap.put(monitoredStructure, scopes);
            }
            else if (monitoredStructure.getType() != null) {
                /*
                 * The equals only deals with the resource, but we potentially
                 * had a new type that we want.
                 */
                monitoredStructureMap.remove(monitoredStructure);
                monitoredStructureMap.put(monitoredStructure, scopes);
            }
            scopes.add(scope);
        }
        return true;
    }

    @Override
    public final boolean removeMonitoredStructureFile(String scope,
            IFile structureFile) {
        if (structureFile == null
                || !removeMonitoredStructure(scope,
                    new MonitoredStructure(structureFile))) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the last scope is removed and the entry dropped. For scopes {a, b},
     * removing a returns false and keeps the entry, and removing b returns true. An unknown
     * structure or scope also gives false.
     */
    private final boolean removeMonitoredStructure(String scope,
            MonitoredStructure monitoredStructure) {
        if (monitoredStructure == null) {
            return false;
        }
        synchronized (monitoredStructureMap) {
            scope = DTRTUtil.isEmpty(scope)
                    ? null
                    : scope;
            Set<String> scopes = monitoredStructureMap.get(monitoredStructure);
            if (scopes == null) {
                return false;
            }
            if (!scopes.remove(scope)) {
                return false;
            }
            if (scopes.isEmpty()) {
                monitoredStructureMap.remove(monitoredStructure);
                return true;
            }
            return false;
        }
    }

    /**
     * Returns a copy made under the lock, so callers can iterate while structures are added or
     * removed.
     */
    protected final Collection<? extends MonitoredStructure> getMonitoredStructures() {
        synchronized (monitoredStructureMap) {
            return Collections.unmodifiableCollection(
                new LinkedList<MonitoredStructure>(monitoredStructureMap.keySet()));
        }
    }

    /**
     * Typed structures reset the type helper and drop the type's cached values, and the
     * non-short-circuit | makes sure both run. The provider is reset for the type when either had
     * state. Untyped structures reset the provider only when isModified sees a new stamp, and
     * isModified also moves the baseline.
     */
    @Override
    public final void resetStructures() {
        synchronized (monitoredStructureMap) {
            for (Iterator<Map.Entry<MonitoredStructure, Set<String>>> iterator = monitoredStructureMap.entrySet().iterator(); iterator.hasNext();) {
                Map.Entry<MonitoredStructure, Set<String>> entry = iterator.next();
                MonitoredStructure monitoredStructure = entry.getKey();
                IType type = monitoredStructure.getType();
                if (type != null) {
                    if (typeHelper.reset(type)
                            | uncacheValues(type)) {
                        if (structureProvider != null) {
                            structureProvider.reset(type);
                        }
                    }
                }
                else if (monitoredStructure.isModified()) {
                    if (structureProvider != null) {
                        structureProvider.reset(monitoredStructure.getResource());
                    }
                }
                /*
                 * Drop structures that have no scopes left or whose resource is
                 * no longer accessible.
                 */
                if (entry.getValue().isEmpty()
                        || !monitoredStructure.getResource().isAccessible()) {
                    iterator.remove();
                    monitoredStructure.dispose();
                }
            }
        }
    }

    /**
     * Returns a copy made under the shared lock, or an empty list when no file is watched without
     * content.
     */
    protected final Collection<? extends IFile> getMonitoredFiles() {
        synchronized (monitoredFileMap) {
            return !monitoredFileMap.isEmpty()
                    ? Collections.unmodifiableCollection(
                        new LinkedList<IFile>(monitoredFileMap.keySet()))
                    : Collections.<IFile>emptyList();
        }
    }

    /**
     * Locks monitoredFileMap because that one monitor guards both watched-file maps.
     */
    protected final Collection<? extends IFile> getMonitoredFileContents() {
        synchronized (monitoredFileMap) {
            return !monitoredFileContentMap.isEmpty()
                    ? Collections.unmodifiableCollection(
                        new LinkedList<IFile>(monitoredFileContentMap.keySet()))
                    : Collections.<IFile>emptyList();
        }
    }

    @Override
    public final boolean addMonitoredFile(URI elementURI, Object scope, IFile file, boolean monitorContent) {
        // Returns false for a null URI or file, and for files that already belong to a managed
        // element. Otherwise the file goes into the content map or the plain map depending on
        // monitorContent, and true is returned.
        if (elementURI == null || file == null || elementMap.isElementFile(file)) {
            return false;
        }
        synchronized (monitoredFileMap) {
            if (monitorContent) {
                addMonitoredFile(monitoredFileContentMap, elementURI, scope, file);
            } else {
                addMonitoredFile(monitoredFileMap, elementURI, scope, file);
            }
        }
        return true;
    }

    /**
     * The stamp is refreshed on every add, even for a scope already present, so
     * getMonitoredFileModificationStamp reflects the most recent registration. A null scope is
     * allowed as a set member.
     */
    private void addMonitoredFile(Map<IFile, Map<URI, Set<Object>>> fileMap, URI elementURI, Object scope, IFile file) {
        Map<URI, Set<Object>> objectMap = fileMap.get(file);
        if (objectMap == null) {
            objectMap = new HashMap<URI, Set<Object>>();
            fileMap.put(file, objectMap);
        }
        Set<Object> scopes = objectMap.get(elementURI);
        if (scopes == null) {
            scopes = new HashSet<Object>();
            objectMap.put(elementURI, scopes);
        }
        modificationStampMap.put(file, file.getModificationStamp());
        scopes.add(scope);
    }

    /**
     * Runs on both maps with the non-short-circuit |, so a scope registered in each is removed
     * from both. Returns true if either map removed it.
     */
    @Override
    public final boolean removeMonitoredFile(URI elementURI, Object scope, IFile file) {
        if (elementURI == null || file == null) {
            return false;
        }
        synchronized (monitoredFileMap) {
            return removeMonitoredFile(monitoredFileMap, elementURI, scope, file)
                    | removeMonitoredFile(monitoredFileContentMap, elementURI, scope, file);
        }
    }

    /**
     * Removal cascades upward. For a file whose URI u has scopes {s}, removing s drops u, then the
     * file entry, and then the stamp only when the other map has no entry for that file either.
     */
    private boolean removeMonitoredFile(Map<IFile, Map<URI, Set<Object>>> fileMap, URI elementURI, Object scope, IFile file) {
        Map<URI, Set<Object>> objectMap = fileMap.get(file);
        if (objectMap == null) {
            return false;
        }
        Set<Object> scopes = objectMap.get(elementURI);
        // The stamp is dropped only when neither the file map nor the content map still has
        // entries for the file.
        if (scopes != null && scopes.remove(scope)) {
            if (scopes.isEmpty()) {
                objectMap.remove(elementURI);
                if (objectMap.isEmpty()) {
                    fileMap.remove(file);
                    if (!monitoredFileMap.containsKey(file)
                            && !monitoredFileContentMap.containsKey(file)) {
                        modificationStampMap.remove(file);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Removes every scope the URI has on every watched file in both maps. Returns true when any
     * was found.
     */
    @Override
    public boolean removeAllMonitoredFiles(URI elementURI) {
        if (elementURI == null) {
            return false;
        }
        synchronized (monitoredFileMap) {
            return removeAllMonitoredFiles(monitoredFileMap, elementURI)
                    | removeAllMonitoredFiles(monitoredFileContentMap, elementURI);
        }
    }

    /**
     * Works through the entry-set iterator so that files with no URIs left can be removed while
     * iterating. A file still in the other map keeps its stamp until that map's pass removes it
     * too.
     */
    private boolean removeAllMonitoredFiles(Map<IFile, Map<URI, Set<Object>>> fileMap, URI elementURI) {
        boolean removed = false;
        for (Iterator<Map.Entry<IFile, Map<URI, Set<Object>>>> iterator = fileMap.entrySet().iterator();
                        iterator.hasNext();) {
            Map.Entry<IFile, Map<URI, Set<Object>>> entry = iterator.next();
            Set<Object> objects = entry.getValue().remove(elementURI);
            if (objects != null) {
                removed = true;
                objects.clear();
                if (entry.getValue().isEmpty()) {
                    iterator.remove();
                    if (!monitoredFileMap.containsKey(entry.getKey())
                            && !monitoredFileContentMap.containsKey(entry.getKey())) {
                        modificationStampMap.remove(entry.getKey());
                    }
                }
            }
        }
        return removed;
    }

    /**
     * A file is recorded only when isAccessible is false, which also covers files queued for
     * deletion.
     */
    protected final void addInaccessibleManagedFile(IFile file) {
        if (file != null && !isAccessible(file)) {
            inaccessibleManagedFiles.add(file);
        }
    }

    /**
     * Returns an unmodifiable copy, so later manage calls do not change a collection already
     * handed out.
     */
    public Collection<? extends IFile> getInaccessibleManagedFiles() {
        return Collections.unmodifiableCollection(
                new ArrayList<IFile>(inaccessibleManagedFiles));
    }

    /**
     * Drops the file from both maps whatever URI or scope registered it, along with its stamp.
     * manage uses this once the file has become a managed file.
     */
    private boolean removeMonitoredFile(IFile file) {
        if (file == null) {
            return false;
        }
        synchronized (monitoredFileMap) {
            modificationStampMap.remove(file);
            return (monitoredFileMap.remove(file) != null
                        | monitoredFileContentMap.remove(file) != null);
        }
    }

    /**
     * Returns -1 for a null file, a file that is not watched, or a negative stored stamp. Eclipse
     * reports IResource.NULL_STAMP (-1) for resources that do not exist, so a file registered
     * while missing also gives -1.
     */
    protected final long getMonitoredFileModificationStamp(IFile file) {
        if (file != null) {
            Long obj = modificationStampMap.get(file);
            if (obj != null) {
                long v = obj;
                if (v >= 0) {
                    return v;
                }
            }
        }
        return -1;
    }

    /**
     * Get the managed, deleted, monitored and to-be-managed files; only
     * non-empty sets are included.
     * <p>
     * The managed files include: managed elements across all projects. </br>The
     * deleted files are deleted elements. </br>The monitored files are monitored
     * structure files and files.
     * 
     * @return map or an empty map.
     */
    @Override
    public final Map<FileType, Set<IFile>> getFiles() {
        // Each category is a fresh copy and is added only when non-empty. Watched structures count
        // only when their resource is an IFile, so folders and projects are left out. With no
        // categories at all, the shared empty map is returned.
        Map<FileType, Set<IFile>> ret = new EnumMap<FileType, Set<IFile>>(FileType.class);
        /*
         * Managed files across all projects.
         */
        Set<IFile> managedFiles = new HashSet<IFile>();
        for (Object element : elementMap.getAllElements()) {
            IFile file = getElementFile(element);
            if (file != null) {
                managedFiles.add(file);
            }
        }
        if (!managedFiles.isEmpty()) {
            ret.put(FileType.MANAGED, Collections.unmodifiableSet(managedFiles));
        }
        /*
         * Files queued for deletion.
         */
        Set<IFile> deleted = new HashSet<IFile>();
        deleted.addAll(getFilesToBeDeleted());
        if (!deleted.isEmpty()) {
            ret.put(FileType.DELETED, Collections.unmodifiableSet(deleted));
        }
        /*
         * All the monitored structure and other monitored files.
         */
        Set<IFile> monitored = new HashSet<IFile>();
        synchronized (monitoredFileMap) {
            monitored.addAll(monitoredFileMap.keySet());
            monitored.addAll(monitoredFileContentMap.keySet());
        }
        synchronized (monitoredStructureMap) {
            for (MonitoredStructure structure : monitoredStructureMap.keySet()) {
                IResource resource = structure.getResource();
                if (resource instanceof IFile) {
                    monitored.add((IFile)resource);
                }
            }
        }
        if (!monitored.isEmpty()) {
            ret.put(FileType.MONITORED, Collections.unmodifiableSet(monitored));
        }
        /*
         * Managed files that are currently inaccessible.
         */
        Set<IFile> tobemanaged = new HashSet<IFile>();
        tobemanaged.addAll(inaccessibleManagedFiles);
        if (!tobemanaged.isEmpty()) {
            ret.put(FileType.TO_BE_MANAGED, Collections.unmodifiableSet(tobemanaged));
        }
        return (ret.isEmpty())
                ? Collections.<FileType, Set<IFile>>emptyMap()
                : Collections.unmodifiableMap(ret);
    }

    /**
     * Get the managed file for an element (can be null).
     * <p>
     *
     * @param element
     * @return managed file or null.
     */
    protected final IManagedFile<?, ?> getManagedFile(Object element) {
        // Returns null when the object carries no ElementData or its data has no managed file, for
        // example after unmanage or a removing apply.
        ElementData elementData = ElementType.getElementData(element);
        return elementData != null
                ? elementData.getManagedFile()
                : null;
    }
}
