package oracle.eclipse.tools.adf.dtrt.usage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;

import org.eclipse.core.resources.IFile;

/**
 * Finds where the children of a set of page definitions are used: the places in the files bound
 * to a page definition (pages, fragments) whose EL expressions reach a child through
 * "bindings.&lt;id&gt;". File contents are read once and kept until the manager is disposed.
 */
public class PageDefinitionUsageManager implements IDisposable
{
    /**
     * One use of a page definition child in a bound file.
     */
    public static class Usage
    {
        private final IPageDefinitionChild pageDefinitionChild;
        private final IFile file;
        private final int offset;
        private final int length;
        private final int line;

        Usage(IPageDefinitionChild pageDefinitionChild, IFile file, int offset, int length, int line)
        {
            this.pageDefinitionChild = pageDefinitionChild;
            this.file = file;
            this.offset = offset;
            this.length = length;
            this.line = line;
        }

        public IPageDefinitionChild getPageDefinitionChild()
        {
            return pageDefinitionChild;
        }

        public IFile getFile()
        {
            return file;
        }

        /**
         * @return the offset of the reference in the file's text
         */
        public int getOffset()
        {
            return offset;
        }

        public int getLength()
        {
            return length;
        }

        @Override
        public String toString()
        {
            return file.getFullPath() + ":" + line; //$NON-NLS-1$
        }
    }

    private Set<IPageDefinition> pageDefinitions;
    /**
     * File text per file. A null value records a file that could not be read, so it is not read
     * again until the manager is disposed.
     */
    private Map<IFile, String> contents = new HashMap<IFile, String>();

    private PageDefinitionUsageManager(Set<? extends IPageDefinition> pageDefinitions)
    {
        // Copied, so later changes to the caller's set do not change what is searched; the
        // caller's iteration order is kept.
        this.pageDefinitions = new LinkedHashSet<IPageDefinition>(pageDefinitions);
    }

    /**
     * @param pageDefinitions the page definitions whose children are looked for
     * @return a manager for them
     */
    public static PageDefinitionUsageManager create(Set<? extends IPageDefinition> pageDefinitions)
    {
        return new PageDefinitionUsageManager(pageDefinitions != null ? pageDefinitions
            : Collections.<IPageDefinition> emptySet());
    }

    /**
     * @param child a child of one of the manager's page definitions
     * @return its uses in the files bound to its page definition, in file then text order; empty
     *         for a child of another page definition or once disposed
     */
    public synchronized List<? extends Usage> getUsages(IPageDefinitionChild child)
    {
        // pageDefinitions is null once disposed, which makes every lookup empty.
        if (child == null || pageDefinitions == null || child.getId() == null)
            return Collections.emptyList();
        IPageDefinition pageDefinition = DTRTObjectUtil.getPageDefinition(child);
        if (pageDefinition == null || !pageDefinitions.contains(pageDefinition))
            return Collections.emptyList();
        List<Usage> usages = new ArrayList<Usage>();
        for (IPageDefinition.IBoundSource source : pageDefinition.getBoundSources())
        {
            IFile file = source.getFile();
            String text = file != null ? getContents(file) : null;
            if (text != null)
                collectUsages(usages, child, file, text);
        }
        return Collections.unmodifiableList(usages);
    }

    private static void collectUsages(List<Usage> usages, IPageDefinitionChild child, IFile file, String text)
    {
        String reference = "bindings." + child.getId(); //$NON-NLS-1$
        // For the id name, "#{bindings.name.inputValue}" matches, while "#{bindings.name2}" and
        // "mybindings.name" do not, because an identifier character touches the match.
        int index = text.indexOf(reference);
        while (index >= 0)
        {
            int end = index + reference.length();
            // the id must end there (bindings.name must not match bindings.name2)
            boolean wholeId = end >= text.length() || !Character.isJavaIdentifierPart(text.charAt(end));
            boolean wholeStart = index == 0 || !Character.isJavaIdentifierPart(text.charAt(index - 1));
            if (wholeId && wholeStart)
                usages.add(new Usage(child, file, index, reference.length(), lineOf(text, index)));
            // Searching resumes after the whole reference, so matches never overlap.
            index = text.indexOf(reference, end);
        }
    }

    private static int lineOf(String text, int offset)
    {
        int line = 1;
        for (int i = 0; i < offset; i++)
        {
            if (text.charAt(i) == '\n')
                line++;
        }
        return line;
    }

    private String getContents(IFile file)
    {
        // containsKey is used rather than a null check, so failed reads stay cached.
        if (contents.containsKey(file))
            return contents.get(file);
        String text = null;
        if (file.isAccessible())
        {
            try
            {
                // true forces the read even when the workspace is out of sync with the file
                // system.
                InputStream in = file.getContents(true);
                try
                {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n >= 0; n = in.read(buffer))
                        out.write(buffer, 0, n);
                    // Decoded with the charset the workspace gives the file.
                    text = out.toString(file.getCharset());
                }
                finally
                {
                    in.close();
                }
            }
            catch (Exception e)
            {
                // Any failure, including reading or decoding, is cached as unreadable.
                text = null;
            }
        }
        contents.put(file, text);
        return text;
    }

    /**
     * Synchronized with getUsages, so a running search never sees a half-cleared cache.
     */
    public synchronized void dispose()
    {
        pageDefinitions = null;
        contents.clear();
    }
}
