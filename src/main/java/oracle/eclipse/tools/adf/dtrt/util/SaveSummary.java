/*
 * Records the created, deleted and changed files of a save as three read-only lists fixed at
 * construction; EMPTY stands for a save that touched no file.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;

import org.eclipse.core.resources.IFile;

/**
 * The files a save created, changed and deleted.
 */
public class SaveSummary implements IOEPEExecutableContext.ISaveSummary
{
    /**
     * Built from three nulls, so each of its lists is empty.
     */
    public static final SaveSummary EMPTY = new SaveSummary(null, null, null);

    private final List<? extends IFile> createdFiles;
    private final List<? extends IFile> deletedFiles;
    private final List<? extends IFile> changedFiles;

    public SaveSummary(List<? extends IFile> createdFiles, List<? extends IFile> deletedFiles, List<? extends IFile> changedFiles)
    {
        this.createdFiles = toList(createdFiles);
        this.deletedFiles = toList(deletedFiles);
        this.changedFiles = toList(changedFiles);
    }

    private static List<? extends IFile> toList(List<? extends IFile> files)
    {
        // Null and empty input both give the shared empty list, so the getters never return null;
        // a list that is not empty is wrapped, not copied, so later changes to the caller's list
        // still show through.
        return files == null || files.isEmpty() ? Collections.<IFile>emptyList() : Collections.unmodifiableList(files);
    }

    public List<? extends IFile> getCreatedFiles()
    {
        return createdFiles;
    }

    public List<? extends IFile> getChangedFiles()
    {
        return changedFiles;
    }

    public List<? extends IFile> getDeletedFiles()
    {
        return deletedFiles;
    }
}
