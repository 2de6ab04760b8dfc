/*
 * Base class for handlers whose data control comes from a Java type. It validates the type, builds
 * a bean structure through BeanDataControlProvider, and stores creation options as structure
 * properties. It then wraps the result with subclass-supplied runtime settings and definition,
 * registers a new adapter data control in the local configuration, and returns the translated
 * IDataControl. The two flag fields are instance state that each entry point resets before the
 * provider reads them back through the IProviderInfo getters, so the values always reflect the
 * last load or create call. Subclasses supply the Java project, runtime settings node and
 * definition.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.DataControlFactoryImpl;
import oracle.adf.model.adapter.bean.BeanDCHandler;
import oracle.adf.model.adapter.bean.BeanDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.adfinternal.model.adapter.generic.DataControlStructureImpl;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.jdt.IMemberFilter;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.jdt.MemberFilterUtil;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1.BeanDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2.BeanStructureBuilder;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Node;

abstract class JavaHandler<I extends IDataControlSourceInfo> extends SourceHandler<I> implements BeanDataControlProvider.IProviderInfo {
    
    protected final static String XMLNS = "http://www.w3.org/2000/xmlns/"; //$NON-NLS-1$

    /**
     * Filters applied together: only public, accessible members, matched against
     * persistEntity(java.lang.Object) and a no-argument commitTransaction, with at most two
     * members included.
     */
    protected final static IMemberFilter[] SUPPORTS_EAGER_PERSIST_FILTER =
        new IMemberFilter[] {
            MemberFilterUtil.EXCLUDE_NOT_PUBLIC, MemberFilterUtil.EXCLUDE_NOT_ACCESSIBLE_SUPER_MEMBERS,
            new MemberFilterUtil.MemberFinder().findMethod("persistEntity", new String[] { Object.class.getName() }), //$NON-NLS-1$
            new MemberFilterUtil.MemberFinder().findMethod("commitTransaction", new String[0]), //$NON-NLS-1$
            new MemberFilterUtil.MaximumNumberOfIncludedMembers(2) };

    /**
     * Set to true by loadStructure and false by createDataControl before each build. Its string
     * form is stored as the __IS_COLLECTIONBEANCLASS__ structure property.
     */
    private boolean generateCollectionOperations;

    /**
     * Reset to false on both the load and the create path; nothing shown here sets it to true.
     */
    private boolean recursiveBeanBuild;

    protected JavaHandler(I sourceInfo) {
        super(sourceInfo);
    }

    /**
     * Read by the bean provider during a build, so it returns whatever the most recent entry point
     * assigned.
     */
    public final boolean isGenerateCollectionOperations() {
        return generateCollectionOperations;
    }

    public final boolean isRecursiveBeanBuild() {
        return recursiveBeanBuild;
    }

    @Override
    public void assertExecution(IStructureCommand command) throws Exception {
        // Fails before the base checks, so a create command never reaches id handling without a
        // Java project.
        DTRTUtil.assertTrue(getJavaProject() != null, Messages.unknownJavaProject);
        super.assertExecution(command);
    }
    
    /**
     * Returns null when the type is acceptable and otherwise a message to show. When forLoading is
     * true, only the null check applies, so existing controls built on types that would now be
     * rejected still load. For example, a class whose only constructor is private and takes no
     * arguments passes the class, inner, anonymous and abstract checks, but ends with
     * missingDefaultPublicConstructor.
     */
    public static String validateTypeAsDataControl(boolean forLoading, IType sourceType) {
        try {
        if (sourceType == null)
            return Messages.unknownSourceType;
        if (!forLoading) {
            if (!sourceType.isClass())
                return Messages.invalidType;
            if (sourceType.getDeclaringType() != null)
                return Messages.cannotBeInnerClass;
            if (sourceType.isAnonymous())
                return Messages.cannotBeAnonType;
            if (Flags.isAbstract(sourceType.getFlags()))
                return Messages.cannotBeAbstract;
            // Starts true so a class that declares no constructors passes, because it has an
            // implicit default constructor.
            boolean containsPublicNDConstructor = true;
            for (IMethod constructor : sourceType.getMethods()) {
                if (!constructor.isConstructor())
                    continue;
                // Once any constructor is declared, one of them must be public and take no
                // parameters. The loop stops at the first match.
                containsPublicNDConstructor = false;
                if (constructor.getParameters().length == 0 && Flags.isPublic(constructor.getFlags())) {
                    containsPublicNDConstructor = true;
                    break;
                }
            }
            if (!containsPublicNDConstructor)
                return Messages.missingDefaultPublicConstructor;
        }
        return null;
        }
        catch(Exception ex) {
            return null;
        }
    }

    /**
     * Loading turns collection operations on, unlike creation. The manager is resolved from the
     * existing data control rather than from a command stack.
     */
    protected final StructureDef loadStructure(JUDTAdapterDataControl dataControl, IType type) throws Exception {
        recursiveBeanBuild = false;
        generateCollectionOperations = true;
        IDTRTManager context = DTRTvUtil.getManager(dataControl);
        return BeanDataControlProvider.loadStructureDef(context, dataControl, type, this);
    }
    
    protected final IDataControl createDataControl(IType type, CreateDataControlCommand command, IProgressMonitor monitor) throws Exception {
        assert command != null;
        IDTRTManager context = DTRTvContextUtil.getManager(command.getCommandStack());
        // The command stack's project must be the same project this handler's Java project belongs
        // to.
        assert context.getProject().equals(getJavaProject().getProject());

        // Both flags are reset here so that a previous loadStructure on the same handler cannot
        // leak its true value into creation.
        this.recursiveBeanBuild = false;
        this.generateCollectionOperations = false;
        ProgressMonitorUtil.beginTask(monitor, 3);
        
        DataControlStructure dataControlStructure = createDataControlStructure(context, command.getCreationInfo(), type, ProgressMonitorUtil.submon(monitor, 1));
        assert (dataControlStructure != null);
        // Checked between the two steps so cancellation happens before anything is added to the
        // configuration.
        ProgressMonitorUtil.checkIfCanceled(monitor);

        DataControl dataControl = createDataControl(context, command, createDefinition(dataControlStructure), ProgressMonitorUtil.submon(monitor, 1));
        assert dataControl != null;
        // The hook runs after the data control is already registered in the configuration, so
        // changes apply to the stored instance.
        adjustDataControl(command, dataControl);
        ProgressMonitorUtil.done(monitor);
        
        // Converts the ADF DataControl into the IDataControl model object through the translator
        // bound to the same command stack.
        IObjectTranslator translator = OEPEContextImpl.getTranslator(command.getCommandStack());
        return translator.fromADFObject(dataControl, IDataControl.class);
    }

    /**
     * Java sources report no update support, and updateDataControl matches this by returning null.
     */
    public boolean canHandleUpdates() {
        return false;
    }

    public IDataControl updateDataControl(UpdateDataControlCommand command, IProgressMonitor monitor) throws Exception {
        return null;
    }

    /**
     * Subclass hook, called once per creation after registration and before the monitor is marked
     * done.
     */
    protected void adjustDataControl(CreateDataControlCommand command, DataControl dataControl) {
        // do nothing
    }

    /**
     * The provider returns a pair: the structure definition first, then the names of creatable
     * types. The definition is adjusted in place before it is wrapped under the type's simple
     * name.
     */
    private DataControlStructure createDataControlStructure(IDTRTManager context, CreationInfo creationInfo, IType type, IProgressMonitor monitor)
        throws Exception {
        Pair<StructureDefinition, List<String>> result = BeanDataControlProvider.buildStructure(context, type, this);
        assert result != null;
        StructureDefinition structureDefinition = result.getFirst();
        assert structureDefinition != null;
        adjustStructureDefinition(creationInfo, structureDefinition, result.getSecond());
        Node runtimeSettings = getRuntimeSettings(context.getTypeHelper(), creationInfo, type);
        return new DataControlStructureImpl(type.getElementName(), runtimeSettings, structureDefinition);
    }

    /**
     * Values are stored as the strings "true" or "false", except CREATABLE_TYPES, which holds the
     * list itself. With a null creationInfo, only the first two properties are written.
     */
    private void adjustStructureDefinition(CreationInfo creationInfo, StructureDefinition def, List<String> creatableTypes) throws Exception {
        Hashtable<Object, Object> props = def.getProperties();
        props.put("__IS_COLLECTIONBEANCLASS__", Boolean.toString(isGenerateCollectionOperations())); //$NON-NLS-1$
        props.put("CREATABLE_TYPES", creatableTypes); //$NON-NLS-1$
        if (creationInfo != null) {
            props.put("GENERATE_DC_METADATA", Boolean.toString(creationInfo.isGenerateMetadata())); //$NON-NLS-1$
            props.put("_SupportsCriteria", Boolean.toString(creationInfo.isQueryMethodSupported())); //$NON-NLS-1$
            props.put("_SupportsTransaction", Boolean.toString(creationInfo.isTransactionalDCSupported())); //$NON-NLS-1$
        }
    }

    /**
     * By default no class names are excluded from the bean build; subclasses may override.
     */
    public Collection<String> getIgnoredClassNames() {
        return Collections.emptyList();
    }

    protected abstract IJavaProject getJavaProject();

    protected abstract Node getRuntimeSettings(ITypeHelper th, CreationInfo creationInfo, IType type) throws Exception;

    protected abstract AbstractDefinition createDefinition(DataControlStructure dataControlStructure);

    /**
     * Skips null or empty values, so the element lacks the attribute rather than carrying an empty
     * one.
     */
    protected final void assignAttr(org.w3c.dom.Element metaData, String attr, String key) {
        if (!DTRTUtil.isEmpty(key))
            metaData.setAttributeNS(null, attr, key);
    }

    /**
     * An id already present in the local configuration raises an IllegalStateException before any
     * element is created.
     */
    private DataControl createDataControl(IDTRTManager context, ICreateDataControlCommand command, AbstractDefinition def, IProgressMonitor monitor)
        throws Exception {
        Configuration configuration = context.getLocalConfiguration(true);
        DataControl existingDataControl = configuration.findDataControl(command.getDataControlId());
        if (existingDataControl != null)
            throw new IllegalStateException(NLS.bind(Messages.existingDataControl, command.getDataControlId()));
        DataControl dataControl = createDataControl(context, configuration, def, command.getDataControlId());
        assert dataControl != null;
        return dataControl;
    }

    /**
     * The order matters: the element is created in the configuration's document and initialized
     * before the id and definition are applied. The bean structure is built before the definition
     * class name is taken from the definition's structure. The control is then looked up again
     * after adding, so the caller gets the instance the configuration holds.
     */
    private DataControl createDataControl(IDTRTManager context, Configuration configuration, AbstractDefinition def, String id) throws Exception {
        JUDTAdapterDataControl dataControl = new JUDTAdapterDataControl();
        org.w3c.dom.Element element = configuration.getDocument().createElementNS(dataControl.getNameSpaceUrl(), dataControl.getXMLElementTag());
        dataControl.initializeFromElement(configuration.getTransactionManager(), element);
        dataControl.setId(id);
        dataControl.initializeFromDef(def);
        IProject project = getJavaProject().getProject();
        assert project != null;
        dataControl.setFactoryClass(DataControlFactoryImpl.class.getName());

        BeanStructureBuilder.build(context, dataControl);
        dataControl.setDefinitionClass(def.getStructure().getFullName());

        configuration.addDataControl(dataControl);

        return configuration.findDataControl(id);
    }

    /**
     * Only non-Void queryByRange methods are ignored. For example, ("queryByRange",
     * "java.util.List") gives true, while ("queryByRange", "java.lang.Void") or ("find",
     * "java.util.List") gives false.
     */
    public final boolean ignoreMethod(String name, String returnType) {
        return isQueryByRangeMethod(name, returnType);
    }

    protected final boolean isQueryByRangeMethod(String name, String returnType) {
        return !Void.class.getName().equals(returnType) && "queryByRange".equals(name); //$NON-NLS-1$
    }

    /**
     * Both query methods and pagination select the JPQL handler, and exactly one selects the data
     * filter handler. Neither, or a null creationInfo, falls back to the BeanDCHandler class name.
     */
    protected final void supportsDataControlHandler(CreationInfo creationInfo, org.w3c.dom.Element metaData) {
        if (creationInfo != null && (creationInfo.isQueryMethodSupported() && creationInfo.isPaginationSupported()))
            assignAttr(metaData, "DataControlHandler", BeanDefinition.JPQLDataControlHandlerName); //$NON-NLS-1$
        else if(creationInfo != null && (creationInfo.isQueryMethodSupported() || creationInfo.isPaginationSupported()))
            assignAttr(metaData, "DataControlHandler", BeanDefinition.DataFilterHandlerName); //$NON-NLS-1$
        else
            assignAttr(metaData, "DataControlHandler", BeanDCHandler.class.getName()); //$NON-NLS-1$
    }

    /**
     * Access mode 1 writes "scrollable" and 4 writes "rangePaging". Any other mode, or a null
     * creationInfo, leaves the attribute unset.
     */
    protected final void supportsAccessMode(CreationInfo creationInfo, org.w3c.dom.Element metaData) {
        if (creationInfo != null) {
            if (creationInfo.getAccessMode() == 1)
                assignAttr(metaData, "AccessMode", "scrollable"); //$NON-NLS-1$ //$NON-NLS-2$
            else if (creationInfo.getAccessMode() == 4)
                assignAttr(metaData, "AccessMode", "rangePaging"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
