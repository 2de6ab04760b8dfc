/*
 * Deletes a control binding from a page definition through the underlying ADF model, and on undo
 * puts it back at its original place among its siblings. Before removing the binding, execute
 * records the DOM next sibling of the binding's element in a handler field. Undo re-adds the
 * binding and moves its element back before that recorded sibling. The static doDelete and doAdd
 * helpers choose an action from the child's binding object type and work on the decorated ADF page
 * definition. They then tell the facade page definition which cached property, executables or
 * bindings, has changed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild.BindingObjectType;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject.CachedProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Command hadler that can delete pagedefinition executables or bindings
 */
public class PageDefinitionObjectDeleteCommandHandler extends BaseContextCommandHandler<DeleteObjectCommandImpl> {

    /** local var uses to pass in - out node for undo */
    private Object nextElement;

    /**
     * Returns true if the object that needs to deleted is a valid pagedefinition object
     *
     * @param object
     * @return
     */
    public static boolean appliesTo(IObject object) {
        // Accepts both the page definition itself and any child of it; assertExecution narrows
        // this further to control bindings.
        if((object instanceof IPageDefinition) || (object instanceof IPageDefinitionChild)) {
            return true;
        }
        return false;
    }

    /**
     * Delets object from pagedefinition
     *
     * @param pageDef
     * @param obj
     */
    static void doDelete(PageDefinition pageDef, IPageDefinitionChild obj) {
        // The facade child must be an IBaseObject, because its decorated object is the ADF model
        // element that gets removed.
        Object adfObject = ((IBaseObject)obj).getDecoratedObject();
        CachedProperty cachedProperty = null;
        oracle.adfdt.model.objects.PageDefinition adfPageDef =
            (oracle.adfdt.model.objects.PageDefinition)pageDef.getDecoratedObject();
        // Iterator bindings and executables both mark the EXECUTABLES cache and control bindings
        // mark BINDINGS. Any other type removes nothing and leaves cachedProperty null, so no
        // change is signalled.
        if(obj.getBindingObjectType() == BindingObjectType.ITERATOR_BINDING) {
            IteratorBinding adfIter = (IteratorBinding)adfObject;
            adfPageDef.removeIteratorBinding(adfIter);
            cachedProperty = CachedProperty.EXECUTABLES;
        } else if(obj.getBindingObjectType() == BindingObjectType.EXECUTABLE) {
            Executable adfExec = (Executable)adfObject;
            adfPageDef.removeExecutable(adfExec);
            cachedProperty = CachedProperty.EXECUTABLES;
        } else if(obj.getBindingObjectType() == BindingObjectType.BINDING) {
            ControlBinding adfBinding = (ControlBinding)adfObject;
            adfPageDef.removeControlBinding(adfBinding);
            cachedProperty = CachedProperty.BINDINGS;
        }
        // The facade is told of the change only after the ADF model has been modified, so any
        // refresh sees the removed state.
        if(cachedProperty != null){
            pageDef.handlePropertyChange(cachedProperty);
        }
    }


    /**
     * Add deleted node back
     *
     * @param pageDef
     * @param obj
     */
    static void doAdd(PageDefinition pageDef, IPageDefinitionChild obj, Object nxtElem) {
        Object adfObject = ((IBaseObject)obj).getDecoratedObject();
        BaseElementObject bElemObject = null;
        CachedProperty cachedProperty = null;
        oracle.adfdt.model.objects.PageDefinition adfPageDef =
            (oracle.adfdt.model.objects.PageDefinition)pageDef.getDecoratedObject();
        // Same dispatch as doDelete, but bElemObject is also kept so the re-added element can be
        // repositioned in the DOM afterwards.
        if(obj.getBindingObjectType() == BindingObjectType.ITERATOR_BINDING) {
            IteratorBinding adfIter = (IteratorBinding)adfObject;
            adfPageDef.addIterator(adfIter);
            bElemObject = adfIter;
            cachedProperty = CachedProperty.EXECUTABLES;
        } else if(obj.getBindingObjectType() == BindingObjectType.EXECUTABLE) {
            Executable adfExec = (Executable)adfObject;
            adfPageDef.addExecutable(adfExec);
            bElemObject = adfExec;
            cachedProperty = CachedProperty.EXECUTABLES;
        } else if(obj.getBindingObjectType() == BindingObjectType.BINDING) {
            ControlBinding adfBinding = (ControlBinding)adfObject;
            adfPageDef.addControlBinding(adfBinding);
            bElemObject = adfBinding;
            cachedProperty = CachedProperty.BINDINGS;
        }

        // The add methods take no position, so the element is moved before the sibling recorded at
        // delete time. If the deleted element was the last child, the recorded sibling is null and
        // the element stays where the add put it.
        if ((bElemObject != null) && (nxtElem instanceof Node)) {
            Node next = (Node)nxtElem;
            Node parent = next.getParentNode();
            // check that the two are under the same parent
            Element xbean = bElemObject.getElement();
            // The position is restored only when the recorded sibling still shares the re-added
            // element's parent. insertBefore on a node already in the tree moves it rather than
            // duplicating it.
            if(parent == xbean.getParentNode()) {
                parent.insertBefore(xbean, next);
            }
        }
        // Notification happens after the DOM reordering, so listeners see the final order.
        if(cachedProperty != null){
            pageDef.handlePropertyChange(cachedProperty);
        }
    }

    @Override
    public void dispose() {
        // Releases the recorded sibling so the handler no longer holds on to a DOM node.
        this.nextElement = null;
    }

    /**
     * Assert that the delete can be performed with given parameters
     *
     * @param status
     * @param command
     * @throws Exception
     */
    @Override
    public void assertExecution(MultiStatus status, DeleteObjectCommandImpl command) throws Exception {
        // ensure context
        DTRTUtil.assertTrue(DTRTvContextUtil.getManager(command.getCommandStack()) != null, //
                            Messages.invalidContext);

        // ensure object
        DTRTUtil.assertTrue(DTRTObjectUtil.isNotDisposed(command.getObject()), //
                            Messages.mustNotBeNullOrDisposed);
        // Only control bindings pass this check; iterator bindings, executables and any other
        // object fail with objectCannotBeDeleted.
        if(command.getObject() instanceof IControlBinding){
            IControlBinding cb = (IControlBinding)command.getObject();
            DTRTUtil.assertTrue(cb.getDecoratedObject() instanceof ControlBinding, //
                                NLS.bind(Messages.mustBeControlBinding, cb.getDecoratedObject()));
        } else {
            DTRTUtil.fail(NLS.bind(Messages.objectCannotBeDeleted, command.getObject()));
        }
    }

    /**
     * Execute the delete
     *
     * @param command target cmd
     * @param monitor
     */
    @Override
    public void execute(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
        if(command.getObject() instanceof IControlBinding){
            IControlBinding cb = (IControlBinding)command.getObject();
            // The cast assumes the page definition found for the binding is the facade
            // PageDefinition that doDelete needs.
            PageDefinition parent = (PageDefinition)DTRTObjectUtil.getPageDefinition(cb);
            cb.getURI();

            Object bindable = cb.getDecoratedObject();
            // remember the following sibling so undo can restore the original position
            if ((this.nextElement == null) && ( bindable instanceof BaseElementObject )) {
                Element elem = ((BaseElementObject)bindable).getElement();
                if (elem != null) {
                    // The sibling is captured only while the field is null, so a repeated execute
                    // keeps the node from the first one. For a last child this yields null, and
                    // undo then skips repositioning.
                    this.nextElement = elem.getNextSibling();
                }
            }
            // Removal comes after the sibling is read, so the neighbour is taken while the element
            // is still in its original place.
            doDelete(parent, cb);
        } else {
            DTRTUtil.fail(NLS.bind(Messages.objectCannotBeDeleted, command.getObject()));
        }
    }

    /**
     * Assert that an undo can be performed for the command
     *
     * @param status
     * @param command
     */
    @Override
    public void assertUndo(MultiStatus status, DeleteObjectCommandImpl command) throws Exception {
        // check that the object is not disposed
        DTRTUtil.assertTrue(DTRTObjectUtil.isNotDisposed(command.getObject()), Messages.mustNotBeNullOrDisposed);
        // check that parent is a page definition object
        DTRTUtil.assertTrue(command.getParent() instanceof IPageDefinitionObject,
                            NLS.bind(Messages.invalidParentForBindingObject, command.getParent()));

        // The parent's page definition must be the facade PageDefinition wrapping an ADF
        // PageDefinition, matching the casts that undo and doAdd perform.
        IPageDefinition pageDef = DTRTObjectUtil.getPageDefinition((IPageDefinitionObject)command.getParent());
        if(pageDef instanceof PageDefinition) {
            Object adfPageDef = ((PageDefinition)pageDef).getDecoratedObject();
            DTRTUtil.assertTrue(adfPageDef instanceof oracle.adfdt.model.objects.PageDefinition, //
                                NLS.bind(Messages.invalidParentForBindingObject, adfPageDef));
        } else {
            DTRTUtil.fail(NLS.bind(Messages.invalidObject, command.getParent()));
        }
    }

    /**
     * Undo the command execution
     *
     * @param command
     * @param monitor
     */
    @Override
    public void undo(DeleteObjectCommandImpl command, IProgressMonitor monitor) throws Exception {
        if(command.getObject() instanceof IControlBinding){
            IControlBinding cb = (IControlBinding)command.getObject();
            // Undo resolves the page definition from the command's parent through getRootObject
            // rather than from the binding. The cast expects that root to be the facade
            // PageDefinition.
            PageDefinition parent = (PageDefinition)DTRTObjectUtil.getRootObject(command.getParent());
            doAdd(parent, cb, this.nextElement);
        } else {
            // Mirrors execute: anything that is not a control binding cannot be restored, and the
            // call fails with invalidObject.
            DTRTUtil.fail(NLS.bind(Messages.invalidObject, command.getObject()));
        }
    }
}
