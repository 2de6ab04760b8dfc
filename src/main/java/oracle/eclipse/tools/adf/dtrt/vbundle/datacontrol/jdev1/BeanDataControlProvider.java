package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.jdt.core.IType;

/**
 * Builds the structure definitions of bean data controls from Java types, through the Java model
 * of the type's project.
 */
public final class BeanDataControlProvider extends AbstractBeanDataControlProvider {

    /**
     * The settings of a build, given by the handler of the data control.
     */
    public interface IProviderInfo {
        /**
         * @return true to add the collection operations to the collection accessors
         */
        boolean isGenerateCollectionOperations();

        /**
         * @return true to build the structures of the complex members too
         */
        boolean isRecursiveBeanBuild();

        /**
         * @return the classes whose members are left out
         */
        Collection<String> getIgnoredClassNames();

        /**
         * @return true to leave the method out of the structure
         */
        boolean ignoreMethod(String name, String returnType);
    }

    /** The settings used when a structure is loaded with no handler. */
    private static final IProviderInfo DEFAULT_PROVIDER_INFO = new IProviderInfo() {
        public boolean isGenerateCollectionOperations() {
            return true;
        }

        public boolean isRecursiveBeanBuild() {
            return false;
        }

        public Collection<String> getIgnoredClassNames() {
            // A new list is returned on each call, so changes a caller makes never reach the
            // defaults.
            return new ArrayList<String>(0);
        }

        public boolean ignoreMethod(String name, String returnType) {
            return false;
        }
    };

    private final IProviderInfo providerInfo;

    private BeanDataControlProvider(IProviderInfo providerInfo) {
        // A null handler means the defaults; the settings are passed to the engine before any
        // build starts.
        this.providerInfo = providerInfo != null ? providerInfo : DEFAULT_PROVIDER_INFO;
        setGenerateCollectionOperations(this.providerInfo.isGenerateCollectionOperations());
        setRecursive(this.providerInfo.isRecursiveBeanBuild());
        Collection<String> ignoredClassNames = this.providerInfo.getIgnoredClassNames();
        // A null list of ignored classes means none are ignored.
        if (ignoredClassNames != null) {
            for (String ignoredClassName : ignoredClassNames) {
                setIgnoredClass(ignoredClassName);
            }
        }
    }

    /** The structure definition created last. */
    private StructureDef lastCreated;

    /**
     * Without recursion only the first structure of the root class is built in full; every other
     * one, a reference back to the root included, loads its members when first asked for.
     */
    @Override
    protected StructureDef createStructureDef(Project project, String className) {
        // lastCreated is null only before the first creation, so only the first structure of the
        // root class is built in full. A later reference back to the root becomes lazy. The field
        // is never reset, so each build needs a new provider. setDefinitionClass must be called
        // before building, and className must not be null.
        this.lastCreated = isRecursive() || (this.lastCreated == null && className.equals(getDefinitionClass()))
            ? super.createStructureDef(project, className) : new LazyStructureDef(project, className);
        // createStructure decides from this field whether the members of this structure are built.
        return this.lastCreated;
    }

    /**
     * A structure referred to by the root: its members are loaded from its own class, through the
     * project, the first time they are asked for.
     */
    private static final class LazyStructureDef extends StructureDef {
        private final Project project;
        private StructureDefinition loaded;

        /**
         * Only the name is set here; the members are read on first access.
         */
        LazyStructureDef(Project project, String className) {
            super(className);
            this.project = project;
        }

        private StructureDefinition load() {
            // The lookup runs once; later calls reuse its result.
            if (this.loaded == null) {
                StructureDefinition structure = this.project.loadStructure(getFullName());
                // When the project finds no structure, an empty one of the same name is kept, so
                // the lookup is not retried.
                this.loaded = structure != null ? structure : new StructureDef(getFullName());
            }
            return this.loaded;
        }

        @Override
        public DefinitionContainer getAttributeDefinitions() {
            return load().getAttributeDefinitions();
        }

        @Override
        public DefinitionContainer getAccessorDefinitions() {
            return load().getAccessorDefinitions();
        }

        @Override
        public DefinitionContainer getOperationDefinitions() {
            return load().getOperationDefinitions();
        }

        @Override
        public DefinitionContainer getConstructorOperationDefinitions() {
            return load().getConstructorOperationDefinitions();
        }
    }

    /**
     * Without recursion only the root structure gets its members; the structures it refers to
     * are left empty, to be loaded on their own when needed.
     */
    @Override
    protected boolean createStructure(boolean subStructure) {
        // Before any structure is created, members are built only when recursing.
        return isRecursive() || (this.lastCreated != null && !(this.lastCreated instanceof LazyStructureDef));
    }

    @Override
    protected boolean ignoredMethod(MethodInfo mi) {
        // A method is left out when the engine's own rules or the handler exclude it; mi.type is
        // its return type.
        return super.ignoredMethod(mi) || this.providerInfo.ignoreMethod(mi.name, mi.type);
    }

    private StructureDef build(IDTRTManager manager, IType type) throws Exception {
        if (manager == null)
            throw new IllegalArgumentException("manager cannot be null");
        if (type == null)
            throw new IllegalArgumentException("type cannot be null");
        // Nested types are named with dots, so a.B.C rather than a.B$C.
        String className = type.getFullyQualifiedName('.');
        // The type is the root of the data control, which gets the root-only definitions.
        setDefinitionClass(className);
        // The project is disposed whether or not the build succeeds.
        Project project = new Project(manager, type.getJavaProject());
        try {
            return (StructureDef) buildStructure(project, className);
        } finally {
            project.dispose();
        }
    }

    /**
     * Loads the structure of a type with the default settings (collection operations, no
     * recursion).
     */
    public static StructureDefinition loadStructureDef(IDTRTManager manager, IType type) throws Exception {
        // Each call uses a new provider, because lastCreated is never reset.
        return new BeanDataControlProvider(null).build(manager, type);
    }

    /**
     * Loads the structure of the type of an existing data control, and records in the data control
     * the types its clients can create.
     */
    public static StructureDef loadStructureDef(IDTRTManager manager, JUDTAdapterDataControl dataControl, IType type,
                                                IProviderInfo providerInfo) throws Exception {
        BeanDataControlProvider provider = new BeanDataControlProvider(providerInfo);
        StructureDef structureDef = provider.build(manager, type);
        List<String> creatableTypes = provider.getCreatableTypes();
        // With no data control the structure is still built, but the creatable types are not
        // recorded.
        if (dataControl != null && creatableTypes != null) {
            for (String creatableType : creatableTypes) {
                dataControl.addCreatableType(creatableType);
            }
        }
        return structureDef;
    }

    /**
     * Builds the structure of a new data control.
     * @return the structure and the names of the types its clients can create
     */
    public static Pair<StructureDefinition, List<String>> buildStructure(IDTRTManager manager, IType type,
                                                                         IProviderInfo providerInfo) throws Exception {
        BeanDataControlProvider provider = new BeanDataControlProvider(providerInfo);
        StructureDefinition structureDefinition = provider.build(manager, type);
        List<String> creatableTypes = provider.getCreatableTypes();
        // The caller gets its own copy of the list, empty rather than null.
        return new Pair<StructureDefinition, List<String>>(structureDefinition,
                                                           creatableTypes != null ? new ArrayList<String>(creatableTypes)
                                                                                  : new ArrayList<String>(0));
    }

    /**
     * The criteria of a structure: those it holds, or else the criteria of a JPA entity with named
     * queries (the caller checks the entity has some).
     */
    public static DefinitionContainer getCriteriaDefinitions(StructureDefinition structure) {
        if (structure == null)
            return null;
        // Only a StructureDef's own criteria are used; any other definition always gets a bean
        // criteria.
        DefinitionContainer criteriaDefinitions = structure instanceof StructureDef ? structure.getCriteriaDefinitions() : null;
        if (criteriaDefinitions != null && !criteriaDefinitions.isEmpty())
            return criteriaDefinitions;
        // ArrayListDefinitionContainer serves as both a List and a DefinitionContainer, hence the
        // casts.
        @SuppressWarnings("unchecked")
        List<Object> container = new ArrayListDefinitionContainer();
        // A new criteria is made on each call and is not added to the structure.
        container.add(new BeanCriteria(structure));
        return (DefinitionContainer) container;
    }
}
