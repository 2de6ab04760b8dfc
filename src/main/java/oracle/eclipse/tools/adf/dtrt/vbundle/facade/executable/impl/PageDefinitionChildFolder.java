package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.StructuredTypeChildFolder;

/**
 * Virtual folder that groups either the bindings or the executables of a page definition. It is
 * created and filled by its {@link PageDefinitionImpl}.
 */
public final class PageDefinitionChildFolder extends StructuredTypeChildFolder<IPageDefinitionObject, IPageDefinitionChild>
    implements IPageDefinitionChild {

    /**
     * The kinds of page definition folders.
     */
    public enum FolderType {
        /** The folder of the control bindings. */
        BINDINGS(IPageDefinitionChild.BindingObjectType.BINDING),

        /** The folder of the executables, whose order is the execution order. */
        EXECUTABLES(IPageDefinitionChild.BindingObjectType.EXECUTABLE);

        /**
         * Fixed per constant; the folder's label and tool tip both come from this type's
         * descriptor.
         */
        private final IPageDefinitionChild.BindingObjectType bindingObjectType;

        private FolderType(IPageDefinitionChild.BindingObjectType bindingObjectType) {
            this.bindingObjectType = bindingObjectType;
        }

        /**
         * @param object a potential folder
         * @return the folder type of given object, or <code>null</code> if it is not a
         *         {@link PageDefinitionChildFolder}
         */
        public static FolderType getFolderType(Object object) {
            // A null or non-folder argument gives null rather than an exception.
            return object instanceof PageDefinitionChildFolder ? ((PageDefinitionChildFolder)object).getFolderType()
                : null;
        }

        /**
         * @return the category of the children of the folder
         */
        public IPageDefinitionChild.BindingObjectType getBindingObjectType() {
            return bindingObjectType;
        }

        /**
         * @return the label of the folder
         */
        public String getLabel() {
            return bindingObjectType.getDescriptor().getLabel();
        }

        /**
         * @return true if the order of the children matters
         */
        public boolean isOrdered() {
            // Only the executables are ordered, since their order is the execution order.
            return this == EXECUTABLES;
        }
    }

    private final FolderType folderType;

    /**
     * @param parent the page definition
     * @param folderType the kind of children grouped
     */
    PageDefinitionChildFolder(PageDefinitionImpl parent, FolderType folderType) {
        // Passes whether the children keep their page definition order.
        super(parent, folderType.getLabel(), folderType.isOrdered());
        this.folderType = folderType;
    }

    /**
     * @return the kind of children grouped by this folder
     */
    public FolderType getFolderType() {
        return folderType;
    }

    @Override
    public String getToolTipText() {
        return folderType.getBindingObjectType().getDescriptor().getToolTipText();
    }

    @Override
    public IPageDefinitionChild.BindingObjectType getBindingObjectType() {
        return folderType.getBindingObjectType();
    }

    /**
     * @return <code>null</code>: a folder uses no iterator
     */
    @Override
    public IPageDefinitionChild getIteratorBinding() {
        return null;
    }

    /**
     * @return <code>null</code>: a folder is bound to no data control object
     */
    @Override
    public IDataControlObject getDataControlObject() {
        return null;
    }

    /**
     * @return no child refers to a folder
     */
    @Override
    public List<? extends IPageDefinitionChild> collectUsage() {
        return Collections.emptyList();
    }

    /**
     * @return <code>null</code>: no expression refers to a folder
     */
    @Override
    public IELMetadata getELMetadata() {
        return null;
    }

    /**
     * The executables keep the order of the page definition; the bindings folder comes first.
     */
    @Override
    protected int getCompareCategory() {
        // Depends on declaration order: BINDINGS (0) sorts before EXECUTABLES (1). Reordering the
        // constants swaps the folders.
        return folderType.ordinal();
    }

    @Override
    protected boolean keepOrderInSiblings() {
        return true;
    }
}
