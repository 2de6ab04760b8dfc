package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELFieldImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELMetadataImpl;
import oracle.eclipse.tools.adf.dtrt.el.impl.ELTypeImpl;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Page Definition</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link PageDefinitionImpl#getExecutables <em>Executables</em>}</li>
 *   <li>{@link PageDefinitionImpl#getControlDefs <em>Control Defs</em>}</li>
 * </ul>
 *
 * @generated
 */
@SuppressWarnings("restriction")
public class PageDefinitionImpl extends IBaseObjectImpl implements PageDefinition, IManagerProvider {

    /**
     * Virtual child folder representing all of the bindings
     */
    private PageDefinitionChildFolder bindingFolder;

    /**
     * If <code>true</code>, then this is being reset because it has been
     * dispatched as a changeable bindings child property
     */
    private boolean bindingFolderReset;

    /**
     * Virtual child folder for executables
     */
    private PageDefinitionChildFolder executableFolder;

    /**
     * If <code>true</code>, then this is being reset because it has been
     * dispatched as a changeable bindings child property
     */
    private boolean executableFolderReset;

    /**
     * Page definition children. This is the actual the list returned by
     * {@link #getChildren()}
     */
    private ObjectList<PageDefinitionChildFolder> children;

    /**
     * Data control objects used by this page definition
     */
    private EList<IDataControlObject> dataControlObjects;

    /**
     * Unmodifiable view of {@link #dataControlObjects}
     */
    private List<IDataControlObject> unmodifiableDataControlObjects;

    /**
     * Lazy inited list of variables, for binding support only.
     */
    private EList<IVariable> variables;

    private IDTRTManager manager;

    private IOEPEContext context;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected PageDefinitionImpl() {
        super();
    }

    @Override
    public void dispose() {
        if (children != null) {
            DTRTUtil.dispose(children);
            children.clear();
            children = null;
        }
        bindingFolder = null;
        executableFolder = null;
        if (dataControlObjects != null) {
            DTRTUtil.dispose(dataControlObjects);
            dataControlObjects.clear();
            dataControlObjects = null;
        }
        unmodifiableDataControlObjects = null;
        manager = null;
        context = null;
        super.dispose();
    }

    @Override
    public void clearDataControlCache() {
        handlePropertyChange(IBaseObject.CachedProperty.DATA_CONTROL_OBJECTS, IBaseObject.CachedProperty.BINDINGS, IBaseObject.CachedProperty.VARIABLES,
                IBaseObject.CachedProperty.EXECUTABLES);
    }

    @Override
    public void handlePropertyChange(@SuppressWarnings("hiding") Object... properties) {
        super.handlePropertyChange(properties);
        boolean resetDataControlObjects = DTRTUtil.indexOf(properties, IBaseObject.CachedProperty.DATA_CONTROL_OBJECTS) >= 0;
        if (DTRTUtil.indexOf(properties, IBaseObject.CachedProperty.BINDINGS) >= 0) {
            // if someone has called a getControlDefs() and it has changed, we
            // need to re-acquire the bindings
            if (bindingFolder != null) {
                // reset
                int size = bindingFolder.getChildren().size();
                bindingFolder.getModifiableChildList().clear();
                this.bindingFolderReset = true;
                if (!resetDataControlObjects) {
                    // now check for change in size
                    resetDataControlObjects = size != getBindings().size();
                }
            }

        }
        if (DTRTUtil.indexOf(properties, IBaseObject.CachedProperty.EXECUTABLES) >= 0) {
            if (this.executableFolder != null) {
                // reset
                int size = executableFolder.getChildren().size();
                executableFolder.getModifiableChildList().clear();
                this.executableFolderReset = true;
                if (!resetDataControlObjects) {
                    // now check for change in size
                    resetDataControlObjects = size != getExecutables().size();
                }
            }
            variables = null;
        }
        if (resetDataControlObjects) {
            if (dataControlObjects != null) {
                dataControlObjects.clear();
                dataControlObjects = null;
                unmodifiableDataControlObjects = null;
            }
        }
        if (DTRTUtil.indexOf(properties, IBaseObject.CachedProperty.VARIABLES) >= 0) {
            variables = null;
        }
    }

    /**
     * Returns <code>null</code>
     * @return <code>null</code>
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild#getParent()
     */
    @Override
    public IPageDefinitionObject getParent() {
        return null;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return ExecutablePackage.Literals.PAGE_DEFINITION;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public final oracle.adfdt.model.objects.PageDefinition getDecoratedObject() {
        return (oracle.adfdt.model.objects.PageDefinition) super.getDecoratedObject();
    }

    /**
     * Returns {@link DTRTvCommonBundleIcon#BINDING_CONTEXT}
     * @return {@link DTRTvCommonBundleIcon#BINDING_CONTEXT}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getImageData()
     */
    @Override
    protected ImageManager.IImageData getImageData() {
        return DTRTvCommonBundleIcon.BINDING_CONTEXT;
    }

    /**
     * Returns the EL metadata aggregating the valid bindings of this page
     * definition
     * @return The metadata, or <code>null</code> if no binding has any
     */
    public IELMetadata getBindingELMetadata() {
        List<? extends IPageDefinitionChild> pageDefinitionChildren = DTRTObjectUtil.getBindingObjects(this);
        if (!pageDefinitionChildren.isEmpty()) {
            List<IPageDefinitionChild> children = new ArrayList<IPageDefinitionChild>(pageDefinitionChildren.size());
            for (IPageDefinitionChild child : pageDefinitionChildren) {
                IStatus status = context.validate(child, null);
                if (status != null && status.isOK()) {
                    IELMetadata childMetadata = child.getELMetadata();
                    if (childMetadata != null) {
                        children.add(child);
                    }
                }
            }
            if (!children.isEmpty()) {
                return new ELMetadata(children);
            }
            return null;
        }
        return null;
    }

    /**
     * Returns {@link #getControlDefs()}
     * @return {@link #getControlDefs()}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.common.IScopedVendorObject#getBindings()
     */
    @Override
    public EList<IBinding> getBindings() {
        return getControlDefs();
    }

    /**
     * Returns the virtual lazy created folder which is also a valid
     * {@link IStructuredTypeObject}
     * @return The bindings
     * @generated NOT
     */
    PageDefinitionChildFolder getBindingFolder() {
        if ((bindingFolder == null || bindingFolderReset) && !isDisposed()) {
            bindingFolderReset = false;
            if (bindingFolder == null) {
                bindingFolder = new PageDefinitionChildFolder(this, PageDefinitionChildFolder.FolderType.BINDINGS);
            }
            // Fill in from the cache
            Object value = eStore.get(this, ExecutablePackage.Literals.PAGE_DEFINITION__CONTROL_DEFS, -1);
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                for (Object binding : list) {
                    if (!(binding instanceof IExecutable) && binding instanceof IControlBindingImpl) {
                        IControlBindingImpl def = (IControlBindingImpl) binding;
                        // found an IControlBinding
                        assert def.getParent() == bindingFolder : def.getParent();
                        bindingFolder.getModifiableChildList().add(def);
                    }
                }
            }
        }
        return bindingFolder;
    }

    /**
     * Returns the virtual lazy created folder which is also a valid
     * {@link IStructuredTypeObject}
     * @return The executables
     * @generated NOT
     */
    PageDefinitionChildFolder getExecutableFolder() {
        if ((executableFolder == null || executableFolderReset) && !isDisposed()) {
            executableFolderReset = false;
            if (executableFolder == null) {
                executableFolder = new PageDefinitionChildFolder(this, PageDefinitionChildFolder.FolderType.EXECUTABLES);
            }
            // Fill in from the cache
            Object value = eStore.get(this, ExecutablePackage.Literals.PAGE_DEFINITION__EXECUTABLES, -1);
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                for (Object exec : list) {
                    // only the copied ExecutableImpl instances will have a
                    // folder which is not null
                    if (exec instanceof ExecutableImpl) {
                        ExecutableImpl def = (ExecutableImpl) exec;
                        // found an IExecutable
                        assert def.getParent() == executableFolder : def.getParent();
                        executableFolder.getModifiableChildList().add(def);
                    }
                }
            }
        }
        return executableFolder;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated NOT
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public EList<IExecutable> getExecutables() {
        return (EList) getExecutableFolder().getModifiableChildList();
    }

    /**
     * Returns the modifiable child list of the virtual lazy created bindings
     * folder
     * @return The controlDefs
     * @generated NOT
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public EList<IBinding> getControlDefs() {
        return (EList) getBindingFolder().getModifiableChildList();
    }

    /**
     * {@inheritDoc}
     * @return the {@link IVariablesIterator} for this page definition, or
     *         <code>null</code> if one is not found
     */
    @Override
    public IVariablesIterator getVariablesIterator() {
        for (Iterator<IExecutable> i = getExecutables().iterator(); i.hasNext();) {
            IExecutable exec = i.next();
            if (exec instanceof IVariablesIterator) {
                return (IVariablesIterator) exec;
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EList<IVariable> getVariables() {
        if (variables == null) {
            variables = new InternalVariablesList(IVariable.class, this, 17, this);
        }
        return variables;
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable#getRawVariables()
     */
    @Override
    public EList<IVariable> getRawVariables() {
        VariablesIterator variablesIterator = getDecoratedObject().getVariablesIterator();
        if (variablesIterator != null) {
            EList<IVariable> rawVariables = new BasicEList<IVariable>();
            NodeList list = variablesIterator.getElementsByTagNameNS("*", "variable");
            for (int nodeIdx = 0; nodeIdx < list.getLength(); nodeIdx++) {
                Node item = list.item(nodeIdx);
                if (item instanceof Element) {
                    Variable var = new Variable();
                    var.initializeFromElement(getDecoratedObject().getTransactionManager(), (Element) item);
                    IVariable iVar = EMFObjectTranslator.INSTANCE.create(var, this.getVariablesIterator());
                    if (iVar != null) {
                        rawVariables.add(iVar);
                    }
                }
            }
            return rawVariables;
        } else {
            return ECollections.emptyEList();
        }
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable#addVariable(oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable)
     */
    @Override
    public void addVariable(IVariable variable) {
        oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
        if (pageDef != null) {
            Object dtrtVar = variable.getDecoratedObject();
            if (dtrtVar instanceof Variable) {
                pageDef.addVariable((Variable) dtrtVar);
            }
        }
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable#reorderExecutable(int,
     *      int)
     */
    @Override
    public void reorderExecutable(int oldPosition, int newPosition) {
        oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
        if (pageDef != null && oldPosition > -1) {
            Executable ex = (Executable) pageDef.getExecutables().get(oldPosition);
            Executable referenceExecutable = getReferenceExecutable(pageDef, oldPosition, newPosition);
            if (referenceExecutable != null) {
                pageDef.addExecutableBefore(referenceExecutable, ex);
            } else {
                // if the new position is the end of the list, simply remove the
                // binding from the list
                // and do a normal add
                pageDef.removeControlBinding(ex);
                pageDef.addExecutable(ex);
            }
            handlePropertyChange(IBaseObject.CachedProperty.EXECUTABLES);
        }
    }

    private Executable getReferenceExecutable(oracle.adfdt.model.objects.PageDefinition pageDef, int oldPosition, int newPosition) {
        boolean moveDown = (newPosition > oldPosition);
        if (newPosition == pageDef.getExecutables().size() - 1) {
            return null;
        } else {
            return (Executable) pageDef.getExecutables().get(newPosition + (moveDown ? 1 : 0));
        }
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable#getOrCreateVariablesIterator()
     */
    @Override
    public IVariablesIterator getOrCreateVariablesIterator() {
        IVariablesIterator iVariablesIterator = getVariablesIterator();
        if (iVariablesIterator != null) {
            return iVariablesIterator;
        }

        oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
        if (pageDef != null) {
            VariablesIterator variablesIterator = pageDef.getOrCreateVariablesIterator();
            if (variablesIterator != null) {
                iVariablesIterator = (IVariablesIterator) EMFObjectTranslator.INSTANCE.create(this, variablesIterator);
                ((EStoreEObjectImpl) iVariablesIterator).eSetStore(eStore());
                handlePropertyChange(IBaseObject.CachedProperty.EXECUTABLES);
            }
        }
        return iVariablesIterator;
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable#findVariable(java.lang.String)
     */
    @Override
    public IVariable findVariable(String sName) {
        oracle.adfdt.model.objects.PageDefinition pageDef = getDecoratedObject();
        if (pageDef != null) {
            Variable dtrtVariable = pageDef.findVariable(sName);
            if (dtrtVariable != null) {
                return EMFObjectTranslator.INSTANCE.create(dtrtVariable, this.getVariablesIterator());
            }
        }
        return null;
    }

    /**
     * Returns the list of all data control objects used by this page
     * definition. Any object which is used even once will appear in the list
     * @return The list of data control objects used in this page definition
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition#getUsedDataControlObjects()
     */
    @Override
    public List<? extends IDataControlObject> getUsedDataControlObjects() {
        if (dataControlObjects == null) {
            List<? extends IPageDefinitionChild> bindingObjects = DTRTObjectUtil.getBindingObjects(this);
            // Note that it is very important here to use a set, which is to
            // prevent an object from displaying more than once in case it is
            // reused
            Set<IDataControlObject> set = new LinkedHashSet<IDataControlObject>(bindingObjects.size());
            collectDataControlObjects(set, bindingObjects);
            // Note that we coerce this to a list for use by the rest of the API
            @SuppressWarnings("unchecked")
            BasicEList<IDataControlObject> dataControlObjects = new BasicEList<IDataControlObject>(set);
            this.dataControlObjects = dataControlObjects;
            unmodifiableDataControlObjects = Collections.unmodifiableList(dataControlObjects);
        }
        return unmodifiableDataControlObjects;
    }

    /**
     * Collects all data control objects used in the given list.
     * @param dataControlObjects
     *            The list which tracks the data control objects
     * @param children
     *            The list of children
     */
    private void collectDataControlObjects(Set<IDataControlObject> dataControlObjects, List<? extends IPageDefinitionChild> children) {
        for (IPageDefinitionChild child : children) {
            IDataControlObject dataControlObject = child.getDataControlObject();
            if (dataControlObject != null) {
                dataControlObjects.add(dataControlObject);
            }
        }
    }

    /**
     * Returns the children of this page definition whose names appears in the
     * given expression set.
     * @param els
     *            The expression language (EL) expressions
     * @return The binding children. This list may be unmodifiable!
     */
    public List<? extends IPageDefinitionChild> findChildren(String... els) {
        if (els != null && els.length > 0) {
            Collection<String> ids = new LinkedHashSet<String>();
            for (String el : els) {
                if (el != null) {
                    ids.addAll(ExpressionUtils.getAllBindingIdsFromExpression(el));
                }
            }
            if (!ids.isEmpty()) {
                List<? extends IPageDefinitionChild> bindingObjects = DTRTObjectUtil.getBindingObjects(this);
                if (!bindingObjects.isEmpty()) {
                    List<IPageDefinitionChild> list = new ArrayList<IPageDefinitionChild>(ids.size());
                    for (String id : ids) {
                        IPageDefinitionChild child = (IPageDefinitionChild) DTRTObjectUtil.find(bindingObjects, id);
                        if (child != null) {
                            list.add(child);
                        }
                    }
                    if (!list.isEmpty()) {
                        return Collections.unmodifiableList(list);
                    }
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild#getChildren()
     */
    @Override
    public List<? extends IPageDefinitionChild> getChildren() {
        if (children == null) {
            children = new ObjectList<PageDefinitionChildFolder>(2);
            children.add(getBindingFolder());
            children.add(getExecutableFolder());
        } else {
            getBindingFolder();
            getExecutableFolder();
        }
        return children.getUnmodifiableView();
    }

    /**
     * Returns the descendant children of this page definition of the given type
     * @param childType
     *            The type of binding object to pick
     * @return The descendant children
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild#getChildren(oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType)
     */
    @Override
    public List<? extends IPageDefinitionChild> getChildren(IPageDefinitionChild.BindingObjectType childType) {
        if (childType != null) {
            switch (childType) {
                case BINDING: {
                    return getBindings();
                }
                case EXECUTABLE: {
                    return getExecutables();
                }
                case ITERATOR_BINDING: {
                    List<IPageDefinitionChild> iteratorBindings = new LinkedList<IPageDefinitionChild>();
                    for (IPageDefinitionChild pageDefinitionChild : getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE)) {
                        if (pageDefinitionChild.getBindingObjectType() == IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING) {
                            iteratorBindings.add(pageDefinitionChild);
                        }
                    }
                    return DTRTUtil.toUnmodifiablePrunedList(iteratorBindings);
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Sets the relevant scoping context for this page definition
     * @param context
     *            The OEPE context
     * @param manager
     *            The DTRT manager
     */
    public void setScope(IOEPEContext context, IDTRTManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Returns the manager of this page definition's resource
     * @return The manager
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.common.IScopedVendorObject#getManager()
     */
    public IDTRTManager getManager() {
        return manager;
    }

    /**
     * Always returns <code>false</code> since a page definition has unique
     * children
     * @return <code>false</code>
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.common.IScopedVendorObject#mayHaveRepeatedDescendants()
     */
    public final boolean mayHaveRepeatedDescendants() {
        return false;
    }

    /**
     * {@inheritDoc}
     * @see oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition#getBoundSources()
     * @throws IllegalStateException
     *             if the manager is unset
     */
    @Override
    public List<? extends IPageDefinition.IBoundSource> getBoundSources() {
        if (getManager() != null) {
            return getManager().computeRegisteredBoundSources(getDecoratedObject());
        }
        throw new IllegalStateException("Manager is not set");
    }

    /**
     * Returns <code>true</code> if not bound to the manager, or if the
     * delegating page definition is not managed by the manager
     * @return <code>true</code> if not bound to the manager, or if the
     *         delegating page definition is not managed by the manager
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.common.IScopedVendorObject#isDeleted()
     */
    @Override
    public boolean isDeleted() {
        if (getManager() != null && !getManager().isManagedElement(getDecoratedObject())) {
            return true;
        }
        return false;
    }

    @Override
    public IDescriptor getTypeDescriptor() {
        return !isDisposed() ? PageDefinitionObjectCreatableType.TYPE_PageDefinition.getDescriptor() : super.getTypeDescriptor();
    }

    /**
     * Aggregates a list of bindings into a single named object representing
     * <code>#{bindings}</code>
     */
    private static class ELMetadata extends ELMetadataImpl {
        /**
         * The page definition children to process
         */
        private List<IPageDefinitionChild> children;

        /**
         * Creates a new metadata
         * @param children
         *            The child bindings
         */
        public ELMetadata(List<IPageDefinitionChild> children) {
            super("bindings");
            assert children != null;
            assert !children.isEmpty();
            this.children = children;
        }

        /**
         * {@inheritDoc}
         * @see oracle.eclipse.tools.adf.dtrt.el.impl.ELMetadataImpl#initializePropertyList(java.util.List)
         */
        protected void initializePropertyList(List<IELProperty> list) {
            for (IPageDefinitionChild child : children) {
                if (child.isDisposed()) {
                    // a disposed element can never have any properties
                    // return immediately
                    list.clear();
                    return;
                }
                IELMetadata childMetadata = child.getELMetadata();
                if (childMetadata != null) {
                    list.add(new BindingObjectELField(child));
                    if (child instanceof IVariablesIterator) {
                        List<IELProperty> tempList = new ArrayList<IELProperty>();
                        initializeVariableELFields(tempList, (IVariablesIterator) child);
                        boolean found = false;
                        for (IELProperty elProperty : tempList) {
                            for (IELProperty currentELProperty : list)
                                if (currentELProperty.getId().equals(elProperty.getId())) {
                                    found = true;
                                    break;
                                }
                            if (!found) {
                                list.add(elProperty);
                            } else {
                                found = false;
                            }
                        }

                    }
                }
            }
        }

        /**
         * Adds in to the given list the properties from the variables iterator
         * @param list
         *            The EL properties list
         * @param variablesIterator
         *            The variables iterator
         */

        private void initializeVariableELFields(List<IELProperty> list, IVariablesIterator variablesIterator) {

            @SuppressWarnings({ "unchecked", "rawtypes" })
            List<IVariable> variables = (List) variablesIterator.getStructuredTypeObject().getChildren();
            if (!variables.isEmpty()) {
                for (IVariable variable : variables) {
                    if (variable != null && !DTRTUtil.isEmpty(variable.getName())) {
                        ELFieldImpl impl = new ELFieldImpl(ELTypeImpl.getELType(variable.getType()), variable.getName());
                        list.add(impl);
                    }
                }
            }

        }
    }

    /**
     * EL field exposing the EL metadata of a binding object
     */
    private static final class BindingObjectELField extends ELFieldImpl {

        /**
         * The binding object being wrapped
         */
        private IPageDefinitionChild pageDefinitionChild;

        /**
         * Creates the binding object EL field
         * @param pageDefinitionChild
         *            The binding object
         */
        public BindingObjectELField(IPageDefinitionChild pageDefinitionChild) {
            super(new ELTypeImpl(DTRTObjectUtil.getELMetadataType((pageDefinitionChild))), pageDefinitionChild.getId());
            this.pageDefinitionChild = pageDefinitionChild;
        }

        /**
         * @return The EL metadata for the page definition child, or
         *         <code>null</code> if not present or the page definition child
         *         is disposed
         */
        private IELMetadata getELMetadata() {
            return pageDefinitionChild.isDisposed() ? null : pageDefinitionChild.getELMetadata();
        }

        /**
         * {@inheritDoc}
         * @see oracle.eclipse.tools.adf.dtrt.el.IELMetadata#getProperties()
         */
        @Override
        public List<? extends IELProperty> getProperties() {
            IELMetadata elMetadata = getELMetadata();
            return elMetadata != null ? elMetadata.getProperties() : Collections.<IELProperty> emptyList();
        }

        /**
         * {@inheritDoc}
         * @see oracle.eclipse.tools.adf.dtrt.el.IELMetadata#getProperty(java.lang.String)
         */
        public IELProperty getProperty(String propertyId) {
            IELMetadata elMetadata = getELMetadata();
            return elMetadata != null ? elMetadata.getProperty(propertyId) : null;
        }

        /**
         * {@inheritDoc}
         * @see oracle.eclipse.tools.adf.dtrt.el.IELMetadata#getProperties(java.lang.Class)
         */
        public <T extends IELProperty> List<? extends T> getProperties(Class<T> type) {
            IELMetadata elMetadata = getELMetadata();
            return elMetadata != null ? elMetadata.getProperties(type) : Collections.<T> emptyList();
        }
    }

    /**
     * Extends the {@link EObjectContainmentEList} to keep our other collection
     * of variables up to date.
     * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl.DecoratingList
     */
    private static final class InternalVariablesList extends EObjectContainmentEList<IVariable> {
        private static final long serialVersionUID = 5687350840215034927L;

        private final PageDefinitionImpl pageDefOwner;

        private boolean passThroughAndEvents;

        private InternalVariablesList(Class<?> dataClass, InternalEObject owner, int featureID, PageDefinitionImpl pageDefOwner) {
            super(dataClass, owner, featureID);
            this.pageDefOwner = pageDefOwner;
            // gotta make sure to create the EList starting with the ones that
            // already exist in the model
            IVariablesIterator varIt = pageDefOwner.getVariablesIterator();
            if (varIt != null) {
                for (Object var : varIt.getStructuredTypeObject().getChildren()) {
                    // get the URI now so it gets cached before we start
                    // tracking the object
                    if (var instanceof IVariable) {
                        ((IVariable) var).getURI();
                        addWithNoPassThroughOrEvents((IVariable) var);
                    }
                }
            }
            passThroughAndEvents = true;
        }

        private void addWithNoPassThroughOrEvents(IVariable var) {
            boolean savePassThroughAndEvents = passThroughAndEvents;
            try {
                passThroughAndEvents = false;
                this.add(var);
            } finally {
                passThroughAndEvents = savePassThroughAndEvents;
            }
        }

        @Override
        protected boolean isNotificationRequired() {
            if (passThroughAndEvents && super.isNotificationRequired()) {
                return true;
            }
            return false;
        }

        /**
         * Pass through to the owner the add operation
         * @see org.eclipse.emf.ecore.util.EObjectContainmentEList#didAdd(int,
         *      java.lang.Object)
         */
        @Override
        protected void didAdd(int index, IVariable newObject) {
            super.didAdd(index, newObject);
            if (passThroughAndEvents) {
                pageDefOwner.addVariable(newObject);
            }
        }

        /**
         * Pass through to the owner the remove operation
         * @see org.eclipse.emf.ecore.util.EObjectContainmentEList#didRemove(int,
         *      java.lang.Object)
         */
        @Override
        protected void didRemove(int index, IVariable oldObject) {
            super.didRemove(index, oldObject);
            Variable rmVar = (Variable) oldObject.getDecoratedObject();
            rmVar.removeFromParent();
        }
    }
} // PageDefinitionImpl
