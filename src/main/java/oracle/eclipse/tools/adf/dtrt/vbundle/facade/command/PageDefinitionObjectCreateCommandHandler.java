/*
 * Validates, performs, undoes and redoes the creation of a page definition or of one child binding
 * or executable inside it. assertExecution checks the context, creatable type, parent and id.
 * execute then builds the underlying ADF model object through the decorated page definition,
 * refreshes the wrapper's cached children and finds the wrapper whose DOM element matches the new
 * object. Fields record what execute changed beyond the child itself: task flow factories it
 * installed, and the result of configuring the web application for ADF bindings. undo and redo
 * read these fields to reverse or reapply exactly those changes, and dispose clears them. Creating
 * the page definition itself cannot be undone or redone.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import java.util.Iterator;
import java.util.List;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.CreateContext;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DTFactory;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.Factory;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.StructuredTypeChildIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;

/**
 * Handler to process the "create PageDefinition or PageDefinition child object" command.
 */
public final class PageDefinitionObjectCreateCommandHandler extends BaseContextCommandHandler<CreateObjectCommandImpl> {


  /**
   * Returns whether this handler applies to the given creatable type.
   */
  public static boolean appliesTo(final IDescribable type) {
    // Only PageDefinitionObjectCreatableType instances are handled; assertExecution relies on this
    // check before it casts the type.
    return (type instanceof PageDefinitionObjectCreatableType);
  }


  /**
   * TaskFlowBinding related factory installed on create.
   */
  private DTFactory taskFlowDTFactory;
  /**
   * Set only when ensureTaskFlowBindingFactoriesInstalled had to add the runtime factory itself;
   * undo removes it and redo adds it again.
   */
  private Factory taskFlowFactory;

  /**
   * Holds the boolean last returned by WebApplication.configureForADFBindings in objectCreated;
   * undo and redo reverse or reapply that configuration only when it is true.
   */
  private boolean addedADFBindingsFilterAndFilterMapping;
  

  /**
   * Clears all state recorded by execute, so a disposed handler no longer removes or re-adds
   * factories or web application configuration.
   */
  public void dispose() {
    taskFlowDTFactory = null;
    taskFlowFactory = null;
    addedADFBindingsFilterAndFilterMapping = false;
  }


  /**
   * @see BaseCommandHandler#getCommandLabel(CommandImpl)
   */
  public String getCommandLabel(final CreateObjectCommandImpl command) {
    // Only the type at index 0 of PAGE_DEFINITION_TYPES gets a specific label; any other index
    // yields null.
    final int index = DTRTUtil.indexOf(PageDefinitionObjectCreatableType.PAGE_DEFINITION_TYPES, command.getType());
    return (index == 0) ? Messages.createPageDefinition : null;
  }


  /**
   * @see ICommandHandler#assertExecution(MultiStatus, CommandImpl)
   */
  public void assertExecution(final MultiStatus multiStatus, final CreateObjectCommandImpl command) throws Exception {
    // check that we have context
    final IOEPEExecutableContext context = command.getCommandStack();
    // Every later branch, and execute, obtains the manager from this context, so a missing manager
    // is rejected first.
    DTRTUtil.assertTrue(DTRTvContextUtil.getManager(context) != null, Messages.invalidContext);
    // check type
    final IDescribable type = command.getType();
    DTRTUtil.assertTrue(appliesTo(type), NLS.bind(Messages.invalidCreatableType, type));
    final PageDefinitionObjectCreatableType creatableType = (PageDefinitionObjectCreatableType)type;
    final Class<? extends IObject> objectType = creatableType.getObjectType();

    // Splits on the facade object type: the page definition itself, or one of its children; any
    // other type fails at the end.
    if (IPageDefinition.class.isAssignableFrom(objectType)) {
      // check correct context
      DTRTUtil.assertTrue(context instanceof IBindableViewPageContext, Messages.mustBeViewPageContext);
      // check PageDefinition does not exist yet
      final IDTRTManager manager = DTRTvContextUtil.getManager(context);
      final IPageDefinition pageDefinition = DTRTvContextUtil.getPageDefinition(context);
      // At most one page definition per page is allowed; the failure message names the manager's
      // bound source.
      DTRTUtil.assertTrue(pageDefinition == null, NLS.bind(Messages.pageDefExists, manager.getBoundSource()));
      // check no parent
      DTRTUtil.assertTrue(command.getParent() == null, Messages.pageDefHasParent);
    }
    else if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
      // check PageDefinition exists
      final IPageDefinition pageDefinition = DTRTvContextUtil.getPageDefinition(context);
      DTRTUtil.assertTrue(pageDefinition != null, Messages.pageDefDoesNotExist);
      // check that the parent, if any, is either a PageDefinition or folder
      final IObject parent = command.getParent();
      // A null parent is allowed because execute then attaches the child directly to the page
      // definition; a non-null parent must be the page definition or one of its folders, and must
      // belong to this context's page definition.
      DTRTUtil.assertTrue(parent == null || parent instanceof PageDefinition || parent instanceof PageDefinitionChildFolder,
                           NLS.bind(Messages.invalidParentForBindingObject, parent));
      // check parent belongs to PageDefinition
      DTRTUtil.assertTrue(parent == null || DTRTObjectUtil.getRootObject(parent).equals(pageDefinition),
                           NLS.bind(Messages.missingPageDef, parent));

      // The object type is the facade interface, while this is the ADF model class that decides
      // which factory method execute will use.
      final Class<?> realType = creatableType.getType();

      // disallow most executables
      if (!IteratorBinding.class.isAssignableFrom(realType)) {
        // Iterator bindings always pass. Other executables are accepted only if they are action
        // binding references or task flow bindings, and non-executables pass. For example, an
        // Executable subtype that is neither is rejected with invalidCreateCommand.
        DTRTUtil.assertTrue(!Executable.class.isAssignableFrom(realType) || ActionBindingReference.class.isAssignableFrom(realType) || TaskFlowBinding.class.isAssignableFrom(realType),
                            NLS.bind(Messages.invalidCreateCommand, realType));
      }
      // check correct parent type relative to binding
      if (parent instanceof PageDefinitionChildFolder) {
        // A folder parent must match the category of the new object: executables go into the
        // EXECUTABLES folder, control bindings into the BINDINGS folder. Types that are neither
        // are not checked against the folder.
        final PageDefinitionChildFolder.FolderType folderType = (((PageDefinitionChildFolder)parent).getFolderType());
        if (Executable.class.isAssignableFrom(realType)) {
          DTRTUtil.assertTrue(folderType == PageDefinitionChildFolder.FolderType.EXECUTABLES,
                               NLS.bind(Messages.invalidParentForBindingObject, parent));
        }
        else if (ControlBinding.class.isAssignableFrom(realType)) {
          DTRTUtil.assertTrue(folderType == PageDefinitionChildFolder.FolderType.BINDINGS,
                               NLS.bind(Messages.invalidParentForBindingObject, parent));
        }
      }
      // check id if set
      final String objectId = command.getObjectId();
      // With no id given, no checks apply here, because execute computes a unique id itself.
      if (objectId != null) {
        // basic id character checks
        DTRTUtil.assertTrue(objectId.indexOf(';') < 0, NLS.bind(Messages.invalidId, objectId));
        // A dot is allowed only when it is not the last character. For example, "a.b" passes,
        // since the last dot at index 1 is less than 2, but "ab." fails, since index 2 is not less
        // than 2.
        DTRTUtil.assertTrue(objectId.indexOf('.') < 0 || objectId.lastIndexOf('.') < (objectId.length() - 1), NLS.bind(Messages.invalidId, objectId));
        // The variables iterator must use exactly the reserved id and skips the uniqueness check.
        // checkObjectId rejects that same id for every other type.
        if (creatableType == PageDefinitionObjectCreatableType.TYPE_VariablesIterator) {
          DTRTUtil.assertTrue("variables".equals(objectId), Messages.invalidVariablesId);
        }
        else {
          // For a page definition child, the id is checked in the order used by checkObjectId:
          // syntax first, then the reserved name, then uniqueness.
          checkObjectId(context, objectType, objectId);
        }
      }
    }
    else {
      DTRTUtil.fail(NLS.bind(Messages.unknownType, type));
    }
  }

  /**
   * Check that the given id is valid and does not conflict.
   * @param context
   * @param type
   * @param objectId
   */
  private void checkObjectId(final IOEPEExecutableContext context, final Class<? extends IObject> type, final String objectId) {
    // Each failed check is turned into an IllegalStateException carrying its message, so the first
    // failing check stops the command.
    IStatus idStatus = DTRTvContextUtil.isValidObjectId(type, objectId, false);
    if (!idStatus.isOK()) {
      throw new IllegalStateException(idStatus.getMessage());
    }
    // "variables" is reserved for the variables iterator
    if (objectId.equals("variables")) {
      throw new IllegalStateException(EditorLabelMessages.VariablesIdReserved);
    }
    // check all children for id clash
    final String errorMessage = isUniqueId(DTRTvContextUtil.getPageDefinition(context), objectId);
    if (errorMessage != null) {
      throw new IllegalStateException(errorMessage);
    }
  }
  
  /**
   * Returns a non-null message if the given id is NOT unique across PageDefinition types and elements.
   */
  private String isUniqueId(final IPageDefinition pageDefinition, final String commandId) {
    // Walks the page definition's structured children. The page definition must also be an
    // IStructuredTypeObject for this cast to succeed.
    final StructuredTypeChildIterator iter = new StructuredTypeChildIterator((IStructuredTypeObject)pageDefinition);
    while (((Iterator)iter).hasNext()) {
      final IPageDefinitionChild child = (IPageDefinitionChild)((Iterator)iter).next();
      // Variable names share the namespace with binding ids. For example, a variable named "total"
      // blocks a new binding with id "total".
      if (child instanceof IVariablesIterator) {
        // check VariablesIterator Variable names
        final List<String> variableNames = ((IVariablesIterator)child).getVariableNames();
        if (variableNames.contains(commandId)) {
          return EditorLabelMessages.VariableWithIdExists;
        }
      }
      else if (DTRTObjectUtil.isBindingObject(child)) {
        // Children without an id never clash.
        if (child.getId() != null && child.getId().equals(commandId)) {
          return EditorLabelMessages.EMFObjectManager_id_uniqueness;
        }
      }
    }
    
    // A null result means no child or variable uses the id.
    return null;
  }


  /**
   * @see ICommandHandler#execute(CommandImpl, IProgressMonitor)
   */
  public void execute(final CreateObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    final IOEPEExecutableContext executableContext = command.getCommandStack();
    final IDTRTManager manager = DTRTvContextUtil.getManager(executableContext);
    final PageDefinitionObjectCreatableType creatableType = (PageDefinitionObjectCreatableType)command.getType();
    final Class<? extends IObject> objectType = creatableType.getObjectType();

    // After the page definition is obtained with true, objectCreated configures the web
    // application and records the result for the other methods.
    if (IPageDefinition.class.isAssignableFrom(objectType)) {
      // create page definition
      manager.getPageDefinition(true);
      objectCreated(command);
    }
    else if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
      // get parent of object to add to, or set to page definition
      PageDefinition pageDefinition;
      final IObject parent = command.getParent();
      // The command's parent is replaced by the page definition so that undo and redo, which
      // derive the page definition from the command's parent, always have one.
      if (parent == null) {
        // set page definition as parent
        command.setParent(DTRTvContextUtil.getPageDefinition(command.getCommandStack()));
        pageDefinition = (PageDefinition)command.getParent();
      }
      else if (parent instanceof PageDefinitionChildFolder) {
        // A folder's root object is the page definition, as assertExecution has checked.
        pageDefinition = (PageDefinition)DTRTObjectUtil.getRootObject(parent);
      }
      else {
        pageDefinition = (PageDefinition)parent;
      }

      // compute an id if none was given
      String id = command.getObjectId();
      if (id == null) {
        final IPageDefinitionContext context = (IPageDefinitionContext)command.getCommandStack();
        // Only when no id was given is one computed from the page definition's existing children
        // for this creatable type.
        id = context.computeUniqueId(pageDefinition, creatableType, null);
      }

      // create a Binding or an Executable using the PageDefinition factory methods
      ControlBinding controlBinding = null;    
      IBaseObject.CachedProperty property = null;
      
      final String subType = creatableType.getFactorySubType();
      // The wrapper decorates the ADF model page definition; all creation and adding goes through
      // the model object.
      final oracle.adfdt.model.objects.PageDefinition adfPageDefinition = (oracle.adfdt.model.objects.PageDefinition)pageDefinition.getDecoratedObject();
      // Iterator bindings are created from the factory subtype, added as iterators, and tracked
      // under the EXECUTABLES cache.
      if (IteratorBinding.class.isAssignableFrom(creatableType.getType())) {
        final IteratorBinding iteratorBinding = adfPageDefinition.createIteratorBinding(subType);
        iteratorBinding.setId(id);
        adfPageDefinition.addIterator(iteratorBinding);
        controlBinding = (ControlBinding)iteratorBinding;
        property = IBaseObject.CachedProperty.EXECUTABLES;
      }
      else if (Executable.class.isAssignableFrom(creatableType.getType()) || TaskFlowBinding.class.isAssignableFrom(creatableType.getType())) {
        Executable executable = null;
        if (ActionBindingReference.class.isAssignableFrom(creatableType.getType()))
          executable = adfPageDefinition.createActionBindingReference();
        else if (TaskFlowBinding.class.isAssignableFrom(creatableType.getType())) { 
          // The factories must be present in the first application before the binding factory can
          // create a task flow binding.
          ensureTaskFlowBindingFactoriesInstalled(DTRTvUtil.getFirstApplication(manager, adfPageDefinition));
          executable = createExecutableBinding(adfPageDefinition, TaskFlowBinding.BINDING_INFO);
          // Gives the new executable a DOM element of its own namespace and tag, created in the
          // page definition's document and initialized under its transaction manager.
          final Element elem = adfPageDefinition.getDocument().createElementNS(executable.getNameSpaceUrl(), executable.getXMLElementTag());
          executable.initializeFromElement(adfPageDefinition.getTransactionManager(), elem);
        }
        if (executable != null) {
          executable.setId(id);
          adfPageDefinition.addExecutable(executable);
          controlBinding = executable;
          property = IBaseObject.CachedProperty.EXECUTABLES;
        }
      }
      else {
        // Every remaining type is a control binding made from the factory subtype and tracked
        // under the BINDINGS cache.
        controlBinding = adfPageDefinition.createControlBinding(subType, null);
        controlBinding.setId(id);
        adfPageDefinition.addControlBinding(controlBinding);
        property = IBaseObject.CachedProperty.BINDINGS;
      }
      // A null here means no branch produced a model object, for example an unsupported executable
      // type.
      if (controlBinding == null) throw new IllegalStateException("Create command failed.");
      // refresh the cached Page Definition children
      pageDefinition.handlePropertyChange(property);
      // now find the actual object that was created as a resource object
      final List<? extends IPageDefinitionChild> items = (property == IBaseObject.CachedProperty.EXECUTABLES) ? pageDefinition.getExecutables() : pageDefinition.getBindings();
      IPageDefinitionChild childObject = null;
      for (IPageDefinitionChild oo : items) {
        final BaseElementObject element = (BaseElementObject)((IBaseObject)oo).getDecoratedObject();
        // Wrappers are matched to the new model object by identity of their DOM elements, not by
        // id.
        if (element.getElement() == controlBinding.getElement()) {
          childObject = oo;
          break;
        }
      }
      // No matching wrapper means the refreshed cache did not pick up the new object.
      if (childObject == null) throw new IllegalStateException("Create command failed.");

      // The web application is configured before the command receives its created object, which
      // undo and redo later read back.
      objectCreated(command);
      command.initializeCreatedObject(childObject);
    }
  }
  

  /**
   * Builds a CreateContext from the page definition's design-time context, the page definition and
   * the binding info, then lets the shared binding factory create the executable.
   */
  private Executable createExecutableBinding(final oracle.adfdt.model.objects.PageDefinition adfPageDefinition, final BindingInfo bindingInfo) {
    oracle.adfdt.model.binding.Factory factory = oracle.adfdt.model.binding.Factory.getInstance();
    CreateContext context = new CreateContext(adfPageDefinition.getDesigntimeContext(), null, adfPageDefinition, bindingInfo);
    Executable executable = (Executable)factory.create(context);
    return executable;
  }

  
  private void objectCreated(final CreateObjectCommandImpl command) {
    // Overwritten on every execute, so undo and redo act on the most recent creation only.
    addedADFBindingsFilterAndFilterMapping = WebApplication.configureForADFBindings(DTRTvContextUtil.getManager(command.getCommandStack()), true);
  }


  /**
   * Installs the TaskFlowBinding factory and DT factory in the given application if missing,
   * remembering the installed ones so they can be removed on undo.
   * @param application
   */
  private void ensureTaskFlowBindingFactoriesInstalled(final Application application) {
    // The factory is looked up by namespace and installed only if missing. Only a factory
    // installed here is stored, so undo never removes one that existed before.
    Factory factory = application.findFactory("http://xmlns.oracle.com/adf/controller/binding");
    if (factory == null) {
      factory = application.createFactory();
      factory.setNameSpace("http://xmlns.oracle.com/adf/controller/binding");
      factory.setClassName("oracle.adf.controller.internal.binding.TaskFlowBindingDefFactoryImpl");
      application.addFactory(factory);
      taskFlowFactory = factory;
    }
    
    // The design-time factory is looked up by class name. When installed here, it is also
    // registered through DTRTvUtil and remembered for undo.
    DTFactory dtfactory = application.findDTFactory("oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory");
    if (dtfactory == null) {
      dtfactory = application.createDTFactory();
      dtfactory.setClassName("oracle.adf.controller.internal.dtrt.binding.BindingDTObjectFactory");
      application.addDTFactory(dtfactory);
      DTRTvUtil.registerDTFactory(dtfactory);
      taskFlowDTFactory = dtfactory;
    }
  }


  /**
   * @see ICommandHandler#assertUndo(MultiStatus, CommandImpl)
   */
  public void assertUndo(final MultiStatus parent, final CreateObjectCommandImpl command) throws Exception {
    final PageDefinitionObjectCreatableType creatableType = (PageDefinitionObjectCreatableType)command.getType();
    final Class<? extends IObject> objectType = creatableType.getObjectType();

    // Only child creation is undoable, and undoing it needs an existing page definition.
    if (IPageDefinition.class.isAssignableFrom(objectType)) {
      // PageDefinition creation cannot be undone
      throw new IllegalStateException("Page definition creation cannot be undone");
    }
    else if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
      // we need a PageDefinition
      DTRTUtil.assertTrue(DTRTvContextUtil.getPageDefinition(command.getCommandStack()) != null, Messages.pageDefDoesNotExist);
    }
    else {
      DTRTUtil.fail(NLS.bind(Messages.unknownType, command.getType()));
    }
  }


  /**
   * @see ICommandHandler#undo(CommandImpl, IProgressMonitor)
   */
  public void undo(final CreateObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    final PageDefinitionObjectCreatableType creatableType = (PageDefinitionObjectCreatableType)command.getType();
    final Class<? extends IObject> objectType = creatableType.getObjectType();
    // Page definition creation is ignored here, since assertUndo already rejects it.
    if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
      // the binding or executable must be removed from PageDefinition
      if (addedADFBindingsFilterAndFilterMapping) {
        WebApplication.configureForADFBindings(DTRTvContextUtil.getManager(command.getCommandStack()), false);
      }
      // The command's parent is the page definition or one of its folders, since execute replaced
      // a null parent; its root is the page definition.
      final PageDefinition pageDefinition = (PageDefinition)DTRTObjectUtil.getRootObject(command.getParent());
      final IPageDefinitionChild pageDefinitionChild = (IPageDefinitionChild)command.getCreatedObject();
      // The child is removed first; afterwards, only the factories this handler installed are
      // detached, and those that were already present stay.
      PageDefinitionObjectDeleteCommandHandler.doDelete(pageDefinition, pageDefinitionChild);
      // remove factory pair on undo
      if (taskFlowDTFactory != null)
        taskFlowDTFactory.removeFromParent();
      if (taskFlowFactory != null)
        taskFlowFactory.removeFromParent();
    }
  }


  /**
   * @see ICommandHandler#assertRedo(MultiStatus, CommandImpl)
   */
  public void assertRedo(final MultiStatus parent, final CreateObjectCommandImpl command) throws Exception {
    final PageDefinitionObjectCreatableType creatableType = (PageDefinitionObjectCreatableType)command.getType();
    final Class<? extends IObject> objectType = creatableType.getObjectType();

    // As with undo, only child creation can be redone, and it needs a page definition.
    if (IPageDefinition.class.isAssignableFrom(objectType)) {
      // PageDefinition creation cannot be redone
      throw new IllegalStateException("Page definition creation cannot be undone");
    }
    else if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
      // we need a PageDefinition
      DTRTUtil.assertTrue(DTRTvContextUtil.getPageDefinition(command.getCommandStack()) != null, Messages.pageDefDoesNotExist);
      // check id; the variables iterator keeps its reserved id
      if (creatableType != PageDefinitionObjectCreatableType.TYPE_VariablesIterator) {
        // The id is checked again because another object may have taken it since undo. The
        // variables iterator is excluded because checkObjectId rejects its reserved id.
        checkObjectId(command.getCommandStack(), ((PageDefinitionObjectCreatableType)command.getType()).getObjectType(), command.getObjectId());
      }
    }
    else {
      DTRTUtil.fail(NLS.bind(Messages.unknownType, command.getType()));
    }
  }


  /**
   * @see ICommandHandler#redo(CommandImpl, IProgressMonitor)
   */
  public void redo(final CreateObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    final PageDefinitionObjectCreatableType creatableType = (PageDefinitionObjectCreatableType)command.getType();
    final Class<? extends IObject> objectType = creatableType.getObjectType();

    if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
      // Redo reverses undo in order: factories are re-added first, then the child, then the web
      // application configuration.
      final PageDefinition pageDefinition = (PageDefinition)DTRTObjectUtil.getRootObject(command.getParent());
      Application application = null;

      // re-add the TaskFlowBinding factories if we added them
      final IDTRTManager manager = DTRTvContextUtil.getManager(command.getCommandStack());
      // Only factories that execute installed are re-added; the application is looked up at most
      // once.
      if (taskFlowFactory != null) {
        application = DTRTvUtil.getFirstApplication(manager, (oracle.adfdt.model.objects.PageDefinition)pageDefinition.getDecoratedObject());
        application.addFactory(taskFlowFactory);
      }
      if (taskFlowDTFactory != null) {
        if (application == null)
          application = DTRTvUtil.getFirstApplication(manager, (oracle.adfdt.model.objects.PageDefinition)pageDefinition.getDecoratedObject());
        application.addDTFactory(taskFlowDTFactory);
      }

      // re-add the binding or executable to PageDefinition
      final IPageDefinitionChild pageDefinitionChild = (IPageDefinitionChild)command.getCreatedObject();
      // The same created object is re-added to the page definition, so references to it from the
      // command stay valid.
      PageDefinitionObjectDeleteCommandHandler.doAdd(pageDefinition, pageDefinitionChild, null);
      if (addedADFBindingsFilterAndFilterMapping) {
        // The configuration is reapplied only when the original execute reported adding it.
        WebApplication.configureForADFBindings(manager, true);
      }
    }
  }
}
