/*
 * Models one piece of mobile feature content whose content is a task flow, and gives it four
 * editable properties: id, task flow, navigation bar image and springboard image. The task flow
 * property keeps its value in the decorated content's amx element as a web-content-relative path
 * and a task flow id joined by '#'. Reading turns that string back into a LenientTaskFlowProxy,
 * which can hold a file and an id even while no task flow is resolved. Validation resolves the
 * proxy through the feature context's task flow provider and stores the result on the proxy, and
 * doSetValue relies on that. The get and set hooks keep the referenced file registered as a
 * monitored file.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureObjectImageFileValueProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredFileValueProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredResourceCreator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IProxyValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ResourceValue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * Content object of type TASK_FLOW; its editable properties are the four static property
 * descriptors declared below, exposed through OBJECT_PROPERTIES.
 */
public final class TaskFlowContent extends MobileFeatureContent
{   
    /**
     * Value of the task flow property; any of the resolved task flow, file value and id may be
     * null, which lets unresolved or partly stored references be edited and validated. Equality
     * and hash use only the file value and the id, never the resolved task flow.
     */
    public static class LenientTaskFlowProxy
        implements IProxyValue
    {
        /**
         * Used for an already resolved task flow; because the id and file value are still null
         * here, setTaskFlow fills both from the task flow.
         */
        private LenientTaskFlowProxy(final IMobileFeatureContext.ITaskFlowProxy taskFlow)
        {
            assert taskFlow != null;
            assert(taskFlow.getTaskFlowFile() != null);
            
            this.taskFlow = taskFlow;
            this.setTaskFlow(taskFlow);
        }
        
        /**
         * Used when a bare file is chosen; the task flow and id stay null until validation
         * resolves the file through the provider.
         */
        private LenientTaskFlowProxy(final IFile file)
        {
            assert(file != null);
            
            this.fileValue = ObjectPropertyUtil.createWebContentFileValue(file);
        }
        
        /**
         * Built from stored amx data; path and id may both be null, as in the default value, and
         * the file value is resolved relative to the given content object.
         */
        private LenientTaskFlowProxy(
            final IOEPEContext context, final TaskFlowContent taskFlowContent, final String path, final String taskFlowId)
        {
            this.fileValue = TaskFlowContent.createWebContentFileValue(context, taskFlowContent, path);
            this.taskFlowId = taskFlowId;
        }

        /**
         * Fills only the id and file value that are still missing, so an id read from the stored
         * amx data survives even when it differs from the resolved task flow's id; validation then
         * reports the mismatch. A null argument clears only the task flow reference.
         */
        void setTaskFlow(final IMobileFeatureContext.ITaskFlowProxy taskFlow)
        {
            if(taskFlow != null)
            {
                if(this.taskFlowId == null)
                {
                    this.taskFlowId = taskFlow.getTaskFlowId();
                }
                
                if(this.fileValue == null)
                {
                    this.fileValue = ObjectPropertyUtil.createWebContentFileValue(taskFlow.getTaskFlowFile());
                }
            }
            
            this.taskFlow = taskFlow;
        }
        
        public IMobileFeatureContext.ITaskFlowProxy getTaskFlow()
        {
            return this.taskFlow;
        }
        
        /**
         * Raw accessor for validation, which must not attach a resource creator as a side effect.
         */
        private FileValue getFileValue()
        {
            return this.fileValue;
        }
        
        /**
         * Attaches a resource creator on the first call that can supply one; if the context is
         * null or offers no creator, the file value stays without one and a later call tries
         * again.
         */
        public FileValue getFileValue(final IMobileFeatureContext context)
        {
            if(this.fileValue != null && this.fileValue.getResourceCreator() == null)
            {
                this.fileValue.setResourceCreator(TaskFlowContent.getResourceCreator(context));
            }
            
            return this.fileValue;
        }

        /**
         * The property's plain value is the referenced resource, or null when there is no file
         * value.
         */
        public Object getValue()
        {
            return this.fileValue != null ? this.fileValue.getResource() : null;
        }

        public String getTaskFlowId()
        {
            return this.taskFlowId;
        }

        /**
         * Standard 31-based combination of the same two fields that equals compares, so equal
         * proxies hash alike.
         */
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.fileValue == null) ? 0 : this.fileValue.hashCode());
            result = prime * result + ((this.taskFlowId == null) ? 0 : this.taskFlowId.hashCode());
            
            return result;
        }

        @Override
        public boolean equals(final Object obj)
        {
            if(this == obj)
            {
                return true;
            }
            
            if(obj == null || this.getClass() != obj.getClass())
            {
                return false;
            }
            
            final LenientTaskFlowProxy other = (LenientTaskFlowProxy)obj;
            
            // Two proxies naming the same file value and id are equal even if only one of them has
            // a resolved task flow.
            if(DTRTUtil.equals(this.fileValue, other.fileValue) && DTRTUtil.equals(this.taskFlowId, other.taskFlowId))
            {
                return true;
            }
            
            return false;
        }

        private IMobileFeatureContext.ITaskFlowProxy taskFlow;
        private FileValue fileValue;
        private String taskFlowId;
    };
    
    /**
     * Asks the context's content creator provider for a task flow creator and enables bounded task
     * flow support on it; a null context, a missing provider or a missing creator each result in
     * null, meaning no resource can be created.
     */
    private static ResourceValue.IResourceCreator getResourceCreator(final IMobileFeatureContext context)
    {
        if(context != null)
        {
            final IContentCreatorProvider contentCreatorProvider = context.getContentCreatorProvider();
        
            if(contentCreatorProvider != null)
            {
                final IMobileFeatureContext.ITaskFlowCreator creator = 
                    (IMobileFeatureContext.ITaskFlowCreator)
                    contentCreatorProvider.create(IMobileFeatureContext.ITaskFlowCreator.class);
                
                if(creator != null)
                {
                    creator.supportBoundedTaskFlow();
                    
                    // The false flag is passed as monitorContent to the base class.
                    return new TaskFlowResourceCreator(creator, false);
                }
            }
        }
        
        return null;
    }
    
    /**
     * Resource creator whose created resource is the file of the task flow the wrapped creator
     * produced, or null if it produced none.
     */
    private static class TaskFlowResourceCreator
        extends MonitoredResourceCreator
    {
        public TaskFlowResourceCreator(final IMobileFeatureContext.ITaskFlowCreator contentCreator, final boolean monitorContent)
        {
            super(contentCreator, monitorContent);
        }
    
        protected IResource getResource()
        {
            final IMobileFeatureContext.ITaskFlowProxy taskFlow =
                ((IMobileFeatureContext.ITaskFlowCreator)getContentCreator()).getTaskFlow();
            
            return taskFlow != null ? taskFlow.getTaskFlowFile() : null;
        }
    }

    /**
     * Id of the content, stored in the CONTENT_TYPE__ID attribute; it is required and becomes
     * read-only for archived feature objects.
     */
    public static final IObjectProperty PROPERTY_ID = new EAttributeProperty<TaskFlowContent>(Messages.id)
    {
        public Class<TaskFlowContent> getObjectType()
        {
            return TaskFlowContent.class;
        }
        
        public EAttribute getEAttribute()
        {
            return MADFmfPackage.Literals.CONTENT_TYPE__ID;
        }
        
        @Override
        public String getLabelforWidget()
        {
            return Messages.idLabel;
        }

        @Override
        protected EObject toEObject(final TaskFlowContent object, final boolean saving)
        {
            return (EObject)object.getDecoratedObject();
        }
        
        @Override
        protected void validateValue(
            final MultiStatus multiStatus, final IOEPEContext context, final IObject object, final Object value)
            throws Exception
        {
            super.validateValue(multiStatus, context, object, value);
            
            // The uniqueness check runs only when base validation passed and a string id, a mobile
            // object context and an object are all present, so a missing object skips it.
            if(multiStatus.isOK() && value instanceof String && context instanceof IMobileObjectContext && object != null)
            {
                DTRTUtil.addNotOKStatus(
                    multiStatus, MobileUtil.validateIdUniqueness((IMobileObjectContext)context, (String)value, object));
            }
        }
        
        public boolean isRequired(final IOEPEContext context, final IObject object)
        {
            return true;
        }
        
        @Override
        public boolean isReadOnly(final IOEPEContext context, final IObject object)
        {
            return MobileFeature.isArchivedFeatureObject(object);
        }
    };
    
    /**
     * Reference to the task flow shown by this content; values are LenientTaskFlowProxy instances,
     * required, and read-only for archived feature objects.
     */
    public static final IObjectProperty PROPERTY_TASK_FLOW = new BaseObjectProperty<TaskFlowContent>(Messages.taskFlow)
    {
        public Class<TaskFlowContent> getObjectType()
        {
            return TaskFlowContent.class;
        }
        
        @Override
        public Class<?> getType()
        {
            return LenientTaskFlowProxy.class;
        }
    
        @Override
        public String getLabelforWidget()
        {
            return Messages.taskFlowLabel;
        }
    
        protected String getToolTipText()
        {
            return Messages.taskFlowDescription;
        }
        
        public boolean isRequired(final IOEPEContext context, final IObject object)
        {
            return true;
        }
        
        @Override
        public boolean isReadOnly(final IOEPEContext context, final IObject object)
        {
            return MobileFeature.isArchivedFeatureObject(object);
        }

        @Override
        protected void validateValue(
            final MultiStatus multiStatus, final IOEPEContext context, final IObject object, final Object value)
            throws Exception
        {
            // Any non-mobile context is an error. A mobile context that is not a feature context
            // passes with no further checks, unless the value holds a file whose task flow is not
            // resolved yet, since it cannot be resolved there.
            if(!(context instanceof IMobileObjectContext))
            {
                multiStatus.add(DTRTUtil.createErrorStatus(MobileMessages.invalidContext));
                
                return;
            }
            
            if(!(context instanceof IMobileFeatureContext) && value instanceof LenientTaskFlowProxy
                && ((LenientTaskFlowProxy)value).getTaskFlow() == null
                && ((LenientTaskFlowProxy)value).getFileValue() != null
                && ((LenientTaskFlowProxy)value).getFileValue().getResource() != null)
            {
                multiStatus.add(DTRTUtil.createErrorStatus(Messages.noTaskFlowProvider));
                
                return;
            }
            
            // Only a feature context can resolve the file, so every check below needs one; it also
            // needs a task flow provider.
            if(context instanceof IMobileFeatureContext)
            {
                final IMobileFeatureContext.ITaskFlowProvider taskFlowProvider = 
                    ((IMobileFeatureContext)context).getTaskFlowProvider();
                
                if(taskFlowProvider == null)
                {
                    multiStatus.add(DTRTUtil.createErrorStatus(Messages.noTaskFlowProvider));
                    
                    return;
                }
                
                // Base validation runs only once a provider is known, and any error from it ends
                // validation.
                super.validateValue(multiStatus, context, object, value);
                
                if(!multiStatus.isOK())
                {
                    return;
                }
                
                // The default value, an empty proxy, skips the task flow checks below.
                if(!isDefaultValue(context, object, value))
                {
                    final LenientTaskFlowProxy lenientTaskFlow = (LenientTaskFlowProxy)value;
                    
                    // A proxy without a file value has nothing to resolve or write, so it is
                    // rejected.
                    if(lenientTaskFlow.getFileValue() == null)
                    {
                        multiStatus.add(DTRTUtil.createErrorStatus(Messages.invalidTaskFlowContent));
                        
                        return;
                    }
                    
                    IMobileFeatureContext.ITaskFlowProxy taskFlow = lenientTaskFlow.getTaskFlow();
                    
                    if(lenientTaskFlow.getTaskFlow() == null)
                    {
                        final FileValue fileValue = lenientTaskFlow.getFileValue();
                        
                        if(fileValue.getResource() != null)
                        {
                            // The provider maps the chosen file to its mobile task flows; exactly
                            // one is required, so a file with none or with several, for example
                            // two, fails with notTaskFlowFile.
                            final Collection<? extends IMobileFeatureContext.ITaskFlowProxy> taskFlows = 
                                taskFlowProvider.getMobileTaskFlows(fileValue.getResource());
                            
                            if(taskFlows.size() != 1)
                            {
                                multiStatus.add(
                                    DTRTUtil.createErrorStatus(
                                        NLS.bind(Messages.notTaskFlowFile, DescribableResource.toString(fileValue.getResource()))));
                                
                                return;
                            }
                            
                            taskFlow = (IMobileFeatureContext.ITaskFlowProxy)DTRTUtil.getFirstElement(taskFlows);
                                    
                            // Storing the resolved task flow on the proxy is what lets doSetValue
                            // find it; for a proxy built from a bare file this also fills the
                            // missing id.
                            lenientTaskFlow.setTaskFlow(taskFlow);
                        }
                    }
                    
                    if(taskFlow != null)
                    {
                        // A task flow with an empty id is rejected as not a mobile bounded task
                        // flow.
                        if(DTRTUtil.isEmpty(taskFlow.getTaskFlowId()))
                        {
                            multiStatus.add(DTRTUtil.createErrorStatus(Messages.mustBeMobileBoundedTaskFlow));
                            
                            return;
                        }
                        
                        // The stored id must match the resolved one: stored data "flow.xml#a"
                        // whose file resolves to a task flow with id "b" fails, naming "a".
                        if(!DTRTUtil.equals(lenientTaskFlow.getTaskFlowId(), taskFlow.getTaskFlowId()))
                        {
                            multiStatus.add(
                                DTRTUtil.createErrorStatus(
                                    NLS.bind(Messages.notExistingTaskFlowId, lenientTaskFlow.getTaskFlowId())));
                            
                            return;
                        }
                        
                        if(object != null)
                        {
                            final TaskFlowContent taskFlowContent = (TaskFlowContent)object;
                            
                            // Last, the task flow file is validated against the feature's web
                            // content container, and only when a content object is given.
                            ObjectPropertyUtil.validateFile(
                                multiStatus, PROPERTY_TASK_FLOW, taskFlow.getTaskFlowFile(), 
                                MobileFeatureUtil.getMobileFeatureWebContentContainer(taskFlowContent), null, null);
                        }
                    }
                }
            }
        }
        
        // Splits the amx file string with getTaskFlowDetails into a path (index 0) and a task flow
        // id (index 1); with no amx element or no details the empty default proxy is returned
        // instead.
        @Override
        protected Object doGetValue(final IOEPEContext context, final TaskFlowContent object)
        {
            final MAmxType amx = object.getDecoratedObject().getAmx();
            
            if(amx != null)
            {
                final String data = amx.getFile();
                
                final String[] details = TaskFlowContent.getTaskFlowDetails(data);
                
                if(details != null)
                {
                    return new LenientTaskFlowProxy(context, object, details[0], details[1]);
                }
            }
            
            return getDefaultValue(context, object);
        }
        
        // Each read of a proxy value registers its file value as monitored for this object and
        // property, with the flag set to false.
        @Override
        protected void handleGet(
            final IOEPEContext context, final TaskFlowContent object, final Object value, final boolean fromCache)
        {
            if(value instanceof LenientTaskFlowProxy)
            {
                MonitoredFileValueProperty.addMonitoredFile(
                    context, object, this, 
                    ((LenientTaskFlowProxy)value).getFileValue(), false);
            }
        }

        // The default is an empty proxy with no path and no id, which validation treats as the
        // default and skips.
        @Override
        protected Object doGetDefaultValue(final IOEPEContext context, final TaskFlowContent object)
        {
            return new LenientTaskFlowProxy(context, object, null, null);
        }
        
        // Writes only when the proxy references an existing resource; the asserts require that
        // validation has already resolved the task flow, that it has an id and that its file lies
        // inside the feature's web content container.
        @Override
        protected void doSetValue(final IContextCommand command, final TaskFlowContent object,
            final Object value) throws Exception
        {
            MAmxType amx = object.getDecoratedObject().getAmx();
                        
            final LenientTaskFlowProxy lenientTaskFlowProxy = (LenientTaskFlowProxy)value;
            
            if(lenientTaskFlowProxy != null && lenientTaskFlowProxy.getFileValue() != null &&
                lenientTaskFlowProxy.getFileValue().getResource() != null)
            {
                final IMobileFeatureContext.ITaskFlowProxy taskFlow = lenientTaskFlowProxy.getTaskFlow();
                
                assert(taskFlow != null);
                assert(taskFlow.getTaskFlowId() != null);
                assert DTRTUtil.isAncestor(
                    MobileFeatureUtil.getMobileFeatureWebContentContainer(object), taskFlow.getTaskFlowFile());
                
                final String path = TaskFlowContent.getWebContentRelativePath(object, taskFlow.getTaskFlowFile());
                
                
                // The amx element is created on first use, so content that had no task flow gains
                // one.
                if(amx == null)
                {
                    amx = MADFmfFactory.eINSTANCE.createAmxType();
                    object.getDecoratedObject().setAmx(amx);
                }
                
                // Stored as relative path, '#', id; for path "flows/a.xml" and id "a" the value is
                // "flows/a.xml#a", which doGetValue later splits again.
                amx.setFile(path + '#' + taskFlow.getTaskFlowId());
            }    
            else if(amx != null)
            {
                // A null proxy, or one without a resource, removes the whole amx element and so
                // clears the stored reference.
                EcoreUtil.delete(amx);
            }
        }
        
        // Moves file monitoring from the old value's file to the new one on the command's stack,
        // so edits and undo keep the monitored set in step with the stored value.
        @Override
        protected void handleSet(
            final IContextCommand command, final TaskFlowContent object, final Object oldValue, final Object newValue)
        {
            if(oldValue instanceof LenientTaskFlowProxy)
            {
                MonitoredFileValueProperty.removeMonitoredFile(
                    command.getCommandStack(), object, this, ((LenientTaskFlowProxy)oldValue).getFileValue());
            }
            
            if(newValue instanceof LenientTaskFlowProxy)
            {
                MonitoredFileValueProperty.addMonitoredFile(
                    command.getCommandStack(), object, this, 
                    ((LenientTaskFlowProxy)newValue).getFileValue(), false); 
            }
        }
        
        // When the object is disposed, its monitored file registrations are released.
        protected void doHandleDispose(final IObject object)
        {
            MonitoredFileValueProperty.handleObjectDisposal(object);
        }
        
        // Turns external selections into proxies: a task flow proxy gives a resolved value, a file
        // gives an unresolved one, and an adaptable is adapted to a file and converted again
        // through the file branch; anything else goes to the base conversion.
        @Override
        protected Object toValue(final Object externalValue)
        {
            if(externalValue instanceof IMobileFeatureContext.ITaskFlowProxy)
            {
                return new LenientTaskFlowProxy((IMobileFeatureContext.ITaskFlowProxy)externalValue);
            }
            else if(externalValue instanceof IFile)
            {
                return new LenientTaskFlowProxy((IFile)externalValue);
            }
            else if(externalValue instanceof IAdaptable)
            {
                final Object adapter = DTRTUtil.getAdapter((IAdaptable)externalValue, IFile.class);
                
                if(adapter != null)
                {
                    return toValue(adapter);
                }
            }
            
            return super.toValue(externalValue);
        }
    };
    
    /**
     * Navigation bar image kept in the content's CONTENT_TYPE__ICON feature, with MobileFeature's
     * navigation bar image as its delegating property.
     */
    public static final IObjectProperty PROPERTY_NAVIGATION_BAR_IMAGE = 
        new MobileFeatureObjectImageFileValueProperty.NavigationBarImageFileValueProperty<TaskFlowContent>()
        {
            public final Class<TaskFlowContent> getObjectType()
            {
                return TaskFlowContent.class;
            }

            @Override
            protected EObject toEObject(final TaskFlowContent object)
            {
                return (EObject)object.getDecoratedObject();
            }
            
            protected EStructuralFeature getEStructuralFeature()
            {
                return MADFmfPackage.Literals.CONTENT_TYPE__ICON;
            }
            
            protected IObjectProperty getMobileFeatureDelegatingProperty()
            {
                return MobileFeature.PROPERTY_NAVIGATION_BAR_IMAGE;
            }
        };
    
    /**
     * Springboard image kept in the content's CONTENT_TYPE__IMAGE feature, with MobileFeature's
     * springboard image as its delegating property.
     */
    public static final IObjectProperty PROPERTY_SPRINGBOARD_IMAGE =
        new MobileFeatureObjectImageFileValueProperty.SpringboardImageFileValueProperty<TaskFlowContent>()
        {
            public final Class<TaskFlowContent> getObjectType()
            {
                return TaskFlowContent.class;
            }

            @Override
            protected EObject toEObject(final TaskFlowContent object)
            {
                return (EObject)object.getDecoratedObject();
            }
            
            protected EStructuralFeature getEStructuralFeature()
            {
                return MADFmfPackage.Literals.CONTENT_TYPE__IMAGE;
            }
            
            protected IObjectProperty getMobileFeatureDelegatingProperty()
            {
                return MobileFeature.PROPERTY_SPRINGBOARD_IMAGE;
            }
        };
    
    /**
     * Unmodifiable list, shared by every instance, giving the properties in this order: id, task
     * flow, navigation bar image, springboard image.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
        Collections.unmodifiableList(
            Arrays.asList(
                PROPERTY_ID,
                PROPERTY_TASK_FLOW,
                PROPERTY_NAVIGATION_BAR_IMAGE,
                PROPERTY_SPRINGBOARD_IMAGE));
    
    /**
     * Wraps the given content model element under the given parent folder.
     */
    public TaskFlowContent(final MobileObjectFolder parent, final MContentType content)
    {
        super(parent, content);
    }
    
    public List<? extends IObjectProperty> getObjectProperties()
    {
        return OBJECT_PROPERTIES;
    }
    
    /**
     * Fixed type for this class, so callers can tell task flow content apart from other mobile
     * feature content.
     */
    public ContentType getContentType()
    {
        return ContentType.TASK_FLOW;
    }
}
