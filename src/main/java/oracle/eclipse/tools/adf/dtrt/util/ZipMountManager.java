/*
 * Copies the entries of zip archives into per-archive sub-folders of a workspace folder and
 * records which archive and filter pair lives in which folder. A static map holds one manager per
 * mount folder, and each manager keeps its own map from MountSource to target folder, guarded by
 * the manager's monitor. Mount and unmount both go through run, which wraps the work in a
 * workspace runnable scheduled on the mount folder's project. Mounting copies through doMount and
 * then tells the participant; unmounting tells the participant first and then deletes the targets.
 * Exceptions raised inside the runnable are kept and rethrown once the workspace operation
 * returns.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

/**
 * Mounts archives (zip or jar files) into a workspace folder: the entries of an archive are copied
 * into a sub-folder of the mount folder, the mount target, so that the workspace tools can read
 * them. There is one manager per mount folder ({@link #getZipMountManager(IFolder, boolean)}).
 */
public final class ZipMountManager
{
    /**
     * Told about the mount targets after they were mounted and before they are unmounted.
     */
    public interface IMountParticipant
    {
        /**
         * In the shown code, mount is true after copying and false before deleting,
         * workspaceRunnableOperation is always true, and the monitor is a sub-monitor worth one
         * unit of the caller's task.
         */
        void run(Set<IFolder> mountTargets, boolean mount, boolean workspaceRunnableOperation, IProgressMonitor monitor)
            throws Exception;
    }

    /**
     * An archive to mount, with the filter of the entries to copy (null for all).
     */
    public static final class MountSource
    {
        private final URI archiveURI;
        /**
         * The filter takes part in equals and hashCode, so the same archive with two filters that
         * are not DTRTUtil-equal makes two distinct map keys.
         */
        private final IPredicate<ZipEntry> filter;

        public MountSource(URI archiveURI)
        {
            this(archiveURI, null);
        }

        public MountSource(URI archiveURI, IPredicate<ZipEntry> filter)
        {
            this.archiveURI = archiveURI;
            this.filter = filter;
        }

        public URI getArchiveURI()
        {
            return archiveURI;
        }

        public IPredicate<ZipEntry> getFilter()
        {
            return filter;
        }

        @Override
        public int hashCode()
        {
            // Combines the same two fields that equals compares, so equal sources hash alike as
            // LinkedHashMap keys.
            return 31 * DTRTUtil.hashCode(archiveURI) + DTRTUtil.hashCode(filter);
        }

        @Override
        public boolean equals(Object obj)
        {
            return obj instanceof MountSource && DTRTUtil.equals(archiveURI, ((MountSource)obj).archiveURI)
                && DTRTUtil.equals(filter, ((MountSource)obj).filter);
        }
    }

    /**
     * Guarded by its own monitor; the map is keyed by folder, so each folder has at most one
     * manager.
     */
    private static final Map<IFolder, ZipMountManager> MANAGERS = new HashMap<IFolder, ZipMountManager>();

    /**
     * @return the manager of the mount folder, created when asked to; null otherwise.
     */
    public static ZipMountManager getZipMountManager(IFolder mountFolder, boolean create)
    {
        synchronized (MANAGERS)
        {
            ZipMountManager manager = MANAGERS.get(mountFolder);
            // With create false, an unknown folder yields null rather than a new manager.
            if (manager == null && create)
            {
                manager = new ZipMountManager(mountFolder);
                MANAGERS.put(mountFolder, manager);
            }
            return manager;
        }
    }

    /**
     * @return the mount target holding the resource (the target itself included), or null when the
     *         resource is not part of a mounted archive.
     */
    static IFolder findMountTarget(IResource resource)
    {
        // A null resource returns null without taking any lock.
        if (resource != null)
        {
            synchronized (MANAGERS)
            {
                // Locks are taken as MANAGERS then each manager, through getMountTargets; code
                // holding a manager's lock must not wait for MANAGERS.
                for (ZipMountManager manager : MANAGERS.values())
                {
                    for (IFolder mountTarget : manager.getMountTargets())
                    {
                        // The first match in HashMap iteration order is returned.
                        if (mountTarget.equals(resource) || DTRTUtil.isAncestor(mountTarget, resource))
                        {
                            return mountTarget;
                        }
                    }
                }
            }
        }
        return null;
    }

    private final IFolder mountFolder;
    /**
     * Insertion order keeps targets in mount order; read and written only while holding this
     * manager's monitor.
     */
    private final Map<MountSource, IFolder> mounted = new LinkedHashMap<MountSource, IFolder>();

    private ZipMountManager(IFolder mountFolder)
    {
        this.mountFolder = mountFolder;
    }

    /**
     * @return the folder the archives are mounted under
     */
    public IFolder getRoot()
    {
        // Returns the same folder as getMountFolder.
        return getMountFolder();
    }

    public IFolder getMountFolder()
    {
        return mountFolder;
    }

    private synchronized Collection<IFolder> getMountTargets()
    {
        // A copy, so callers can iterate without holding the lock; the set also collapses sources
        // that share a target folder.
        return new LinkedHashSet<IFolder>(mounted.values());
    }

    /**
     * @return the folder the archive is mounted into, or null when it is not mounted.
     */
    public synchronized IFolder getMountTarget(URI archiveURI, IPredicate<ZipEntry> filter)
    {
        // Finds a match only when the filter is equal to the one used at mount time.
        return mounted.get(new MountSource(archiveURI, filter));
    }

    public void mount(URI archiveURI, IPredicate<ZipEntry> filter, IMountParticipant participant, IProgressMonitor monitor)
        throws Exception
    {
        mount(Collections.singleton(new MountSource(archiveURI, filter)), participant, monitor);
    }

    public void unmount(URI archiveURI, IPredicate<ZipEntry> filter, IMountParticipant participant, IProgressMonitor monitor)
        throws Exception
    {
        unmount(Collections.singleton(new MountSource(archiveURI, filter)), participant, monitor);
    }

    /**
     * Copies the archives that are not mounted yet into their mount targets, then runs the
     * participant with these targets.
     */
    public void mount(final Collection<MountSource> mountSources, final IMountParticipant participant, IProgressMonitor monitor)
        throws Exception
    {
        run(mountSources, true, participant, monitor);
    }

    /**
     * Runs the participant with the targets of the mounted archives among the sources, then deletes
     * these targets.
     */
    public void unmount(final Collection<MountSource> mountSources, final IMountParticipant participant, IProgressMonitor monitor)
        throws Exception
    {
        run(mountSources, false, participant, monitor);
    }

    private void run(final Collection<MountSource> mountSources, final boolean mount, final IMountParticipant participant,
        IProgressMonitor monitor) throws Exception
    {
        // IWorkspaceRunnable.run may only throw CoreException, so any exception is stored in this
        // one-slot array and rethrown after the workspace call.
        final Exception[] failure = new Exception[1];
        IWorkspaceRunnable runnable = new IWorkspaceRunnable()
        {
            public void run(IProgressMonitor pm) throws CoreException
            {
                try
                {
                    // One unit per source plus one for the participant; for example, three sources
                    // make four units.
                    ProgressMonitorUtil.beginTask(pm, mountSources.size() + 1);
                    Set<IFolder> targets = new LinkedHashSet<IFolder>();
                    if (mount)
                    {
                        for (MountSource mountSource : mountSources)
                        {
                            IFolder target = doMount(mountSource, ProgressMonitorUtil.submon(pm, 1));
                            // A null target means the source was already mounted, so it is not
                            // passed to the participant again.
                            if (target != null)
                            {
                                targets.add(target);
                            }
                        }
                        if (participant != null)
                        {
                            participant.run(targets, true, true, ProgressMonitorUtil.submon(pm, 1));
                        }
                    }
                    else
                    {
                        Map<MountSource, IFolder> toUnmount = new LinkedHashMap<MountSource, IFolder>();
                        // The targets are collected under the lock, so the participant and the
                        // deletions run without holding it.
                        synchronized (ZipMountManager.this)
                        {
                            for (MountSource mountSource : mountSources)
                            {
                                IFolder target = mounted.get(mountSource);
                                if (target != null)
                                {
                                    toUnmount.put(mountSource, target);
                                }
                            }
                        }
                        targets.addAll(toUnmount.values());
                        if (participant != null)
                        {
                            // Runs before any deletion, so the participant can still read the
                            // copied files.
                            participant.run(targets, false, true, ProgressMonitorUtil.submon(pm, 1));
                        }
                        for (Map.Entry<MountSource, IFolder> entry : toUnmount.entrySet())
                        {
                            synchronized (ZipMountManager.this)
                            {
                                // The entry is removed before the folder is deleted, so a failing
                                // delete still leaves the source unmounted in the map.
                                mounted.remove(entry.getKey());
                            }
                            if (entry.getValue().exists())
                            {
                                entry.getValue().delete(true, ProgressMonitorUtil.submon(pm, 1));
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // Stops at the first failure; sources after it are not processed.
                    failure[0] = e;
                }
                finally
                {
                    ProgressMonitorUtil.done(pm);
                }
            }
        };
        // The project is the scheduling rule, so other workspace operations on that project wait
        // until the copy or delete completes.
        ResourcesPlugin.getWorkspace().run(runnable, mountFolder.getProject(), 0, monitor);
        if (failure[0] != null)
        {
            throw failure[0];
        }
    }

    private IFolder doMount(MountSource mountSource, IProgressMonitor monitor) throws Exception
    {
        synchronized (this)
        {
            // An already mounted source is skipped and not copied again.
            if (mounted.containsKey(mountSource))
            {
                return null;
            }
        }
        URI archiveURI = mountSource.getArchiveURI();
        // The name is the archive's last path segment plus the hex hash of the whole URI, so
        // archives with the same file name in different places get different folders; a hash of -1
        // gives the suffix "_ffffffff".
        IFolder target = mountFolder.getFolder(computeTargetName(archiveURI));
        // A folder left over from an earlier copy is deleted, so entries missing from the archive
        // do not survive.
        if (target.exists())
        {
            target.delete(true, monitor);
        }
        ensureExists(target, monitor);
        InputStream in = openArchive(archiveURI);
        try
        {
            ZipInputStream zip = new ZipInputStream(in);
            // Each getNextEntry positions the stream at that entry's data, and reads return -1 at
            // the entry's end.
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
            {
                ProgressMonitorUtil.checkIfCanceled(monitor);
                if (mountSource.getFilter() != null && !mountSource.getFilter().evaluate(entry))
                {
                    continue;
                }
                // makeRelative drops a leading slash, so an entry named "/a/b.txt" lands at
                // target/a/b.txt.
                IPath path = new Path(entry.getName()).makeRelative();
                // An entry whose path begins with ".." is skipped, so it is not written above the
                // target.
                if (path.segmentCount() > 0 && "..".equals(path.segment(0)))
                {
                    continue;
                }
                if (entry.isDirectory())
                {
                    ensureExists(target.getFolder(path), monitor);
                }
                else
                {
                    IFile file = target.getFile(path);
                    // Parent folders are created first, because zip files need not list directory
                    // entries before the files in them.
                    ensureExists(file.getParent(), monitor);
                    // The entry's bytes are buffered, so the resource API reads its own stream and
                    // the zip stream is left for the next getNextEntry.
                    InputStream content = new ByteArrayInputStream(readFully(zip));
                    // When two entries share a name, the later one replaces the earlier content.
                    if (file.exists())
                    {
                        file.setContents(content, true, false, monitor);
                    }
                    else
                    {
                        file.create(content, true, monitor);
                    }
                }
            }
        }
        finally
        {
            // Closing the source stream ends the read even when copying fails partway.
            in.close();
        }
        synchronized (this)
        {
            // The source is recorded only after a full copy; after a failure it stays unrecorded,
            // and the next mount deletes and copies the folder again.
            mounted.put(mountSource, target);
        }
        return target;
    }

    private static String computeTargetName(URI archiveURI)
    {
        String name = DTRTUtil.getPathLastSegment(archiveURI, true);
        if (DTRTUtil.isEmpty(name))
        {
            // The fallback name is used when the URI yields no last segment.
            name = "archive";
        }
        return name + '_' + Integer.toHexString(archiveURI.toString().hashCode());
    }

    private static InputStream openArchive(URI archiveURI) throws IOException, CoreException
    {
        IResource resource = DTRTUtil.toResource(archiveURI);
        if (resource instanceof IFile)
        {
            // A URI that resolves to a workspace file is read through the resource API; any other
            // URI is opened as a URL.
            return ((IFile)resource).getContents(true);
        }
        if (!archiveURI.isAbsolute())
        {
            // URI.toURL rejects a URI that is not absolute, so that case is reported as a
            // CoreException instead.
            throw new CoreException(new Status(Status.ERROR, DTRTvBundle.PLUGIN_ID, "Cannot read archive " + archiveURI));
        }
        return archiveURI.toURL().openStream();
    }

    private static byte[] readFully(InputStream in) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies until read returns -1; for example, 20000 bytes arrive as 8192, 8192 and 3616.
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
        {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void ensureExists(IContainer container, IProgressMonitor monitor) throws CoreException
    {
        if (container instanceof IFolder && !container.exists())
        {
            // Creates missing ancestor folders first; the recursion stops at an existing folder or
            // at a container that is not a folder, such as the project.
            ensureExists(container.getParent(), monitor);
            ((IFolder)container).create(true, true, monitor);
        }
    }
}
