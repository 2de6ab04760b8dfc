/*
 * Validates objects of the executable facade model with EMF's Diagnostician and picks a form
 * editor for an object, both driven by the kind of context passed in. validate turns away objects
 * that are not IBaseObject with an error status and skips unsupported bindings. It expands a page
 * definition into itself plus each child and hands everything else to doValidate. doValidate
 * builds a DataControlJavaTypeResolver from the context when it can, then runs a feature-only
 * validation that reports only errors and warnings. createObjectEditor works only for
 * page-definition contexts: it handles child folders directly and sends other EObjects through an
 * ExecutableSwitch to one editor class per binding type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

import java.util.Iterator;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IObjectLocatorContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.StructuredTypeChildIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.PageDefinitionChildFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableSwitch;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;

/**
 *  A utility for working with EMF in relation to a particular context as well as creating EMF specific editor instances
 */
public final class EMFContextUtil {

    /**
     * Validates the provided object in the given context
     * @param object the object to be validated
     * @return the status - may be null
     * @throws Exception any exception that occurs during validating
     */
    public static IStatus validate(OEPEContextImpl context, IObject object,
    		IProgressMonitor monitor)
            throws Exception {
        // Objects outside the facade model cannot be validated here, so they get an error status
        // carrying the context's not-in-context message rather than null.
        if (!(object instanceof IBaseObject)){
            return new Status(IStatus.ERROR,
                    "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                    context.getNotInContextObjectMessage(object));
        }else if (object instanceof UnsupportedControlBinding ||
                  object instanceof UnsupportedExecutable){
              // Unsupported bindings and executables are skipped; null means nothing to report,
              // the same meaning doValidate's null has.
              return null;
        } else if (object instanceof IPageDefinition){
            //Validate the page definition and each of its children individually
            MultiStatus pageDefinitionStatus = new MultiStatus("oracle.eclipse.tools.adf.dtrt.mobile.v23", IStatus.OK, EditorLabelMessages.PageDefinitionValidation, null);
            // The page definition itself is validated first, then each child in iteration order.
            // Only non-null, non-OK results are added, so a clean page definition yields an empty
            // MultiStatus whose severity stays OK.
            IStatus status = doValidate(context, object, monitor);
            if (status != null && !status.isOK()){
              pageDefinitionStatus.add(status);
            }
            // Each child is cast to IPageDefinitionChild, so a child of another type would throw
            // ClassCastException here.
            StructuredTypeChildIterator iterator = new StructuredTypeChildIterator((IStructuredTypeObject)object);
            while (iterator.hasNext()){
                IPageDefinitionChild child = (IPageDefinitionChild)iterator.next();
                status = doValidate(context, child, monitor);
                if (status != null && !status.isOK()){
                    pageDefinitionStatus.add(status);
                }
            }
            // Unlike the other branches, a page definition always returns a non-null status.
            // Example: two children each reporting a warning give a MultiStatus with two entries,
            // and its severity rises to WARNING.
            return pageDefinitionStatus;
        }
        // Any other IBaseObject is validated alone, without its children.
        return doValidate(context, object, monitor);
    }
    
    
    private static IStatus doValidate(OEPEContextImpl context, IObject object,
    		IProgressMonitor monitor) throws Exception{
        // This check keeps the cast to IBaseObject below valid for any caller; other objects fall
        // through to null.
        if (object instanceof IBaseObject){
            DataControlJavaTypeResolver resolver = null;
            // Page-definition and bindable-view contexts are enough to build the resolver
            // directly. An object-locator context needs the object's file so the resolver can be
            // tied to that file's project.
            if (context instanceof IPageDefinitionContext ||
                context instanceof IBindableViewPageContext){
                resolver = new DataControlJavaTypeResolver(context);
            } else if (context instanceof IObjectLocatorContext){
                // isKnown is checked before getAccessibleFile. An unknown object or a null file
                // leaves resolver null, and validation is then skipped.
                IFile file = ((IObjectLocatorContext)context).isKnown(object) ?
                              ((IObjectLocatorContext)context).getAccessibleFile(object) :
                              null;
                if (file != null){
                    resolver = new DataControlJavaTypeResolver(context, file.getProject());
                }
            }
            
            // Without a resolver no validation runs, and the method returns null.
            if (resolver != null) {
                IBaseObject executable =  (IBaseObject)object;
                // The validation context covers every structural feature of the object's EClass,
                // inherited ones included, and carries the resolver for type checks.
                Map<Object, Object> validationContext =
                    ExecutableValidator.createFeatureOnlyValidationContext(executable.eClass().getEAllStructuralFeatures(), resolver);
                // Diagnostician.INSTANCE finds validators through EMF's global validator registry
                // and merges their results into one diagnostic.
                Diagnostic diagnostic = Diagnostician.INSTANCE.validate(executable, validationContext);
                // Only ERROR and WARNING become a status; OK, INFO and CANCEL diagnostics fall
                // through to null. toIStatus carries the nested child diagnostics along.
                if (diagnostic.getSeverity() == Diagnostic.ERROR || diagnostic.getSeverity() == Diagnostic.WARNING){
                   //TODO add diagnostic to specific form control like MultiValueViewer does
                   return BasicDiagnostic.toIStatus(diagnostic);
                }
            }
        }
        // validate treats this null as "no problem" and leaves it out of any MultiStatus.
        return null;
    }


    /**
     * Creates an editor object for an IObject
     * @param object the object for which an editor will be created
     * @return an IUIObjectEditor instance or null if none was able to be created
     */
    public static IUIObjectEditor createObjectEditor(OEPEContextImpl context,
    		IObject object) {
        // Editors need a page-definition context; any other context yields no editor.
        if (!(context instanceof IPageDefinitionContext)) {
          return null;
        }
        final IPageDefinitionContext pageDefinitionContext = (IPageDefinitionContext)context;

        // The folder test runs before the EObject test, so a folder gets its editor whether or not
        // it is an EObject.
        if (PageDefinitionChildFolderEditor.appliesTo(object)){
          return new PageDefinitionChildFolderEditor(pageDefinitionContext, (PageDefinitionChildFolder)object);
        }
        // doSwitch needs an EObject, so other IObjects have no editor.
        if (!(object instanceof EObject)) {
            return null;
        }
        // ExecutableSwitch dispatches on the object's EClass. EMF switches try the most specific
        // case first, then supertypes, and stop at the first non-null result. defaultCase returns
        // null, which means no editor applies.
        IUIObjectEditor editor = new ExecutableSwitch<IUIObjectEditor>() {
            @Override
            public IUIObjectEditor defaultCase(EObject object) {
                return null;
            }

            @Override
            public IUIObjectEditor caseICtrlAttrs(ICtrlAttrs object) {
              return new AttributeValueBindingEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseIteratorBinding(IteratorBinding object) {
              return new IteratorBindingEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseIAccessorIterator(IAccessorIterator object) {
              return new IAccessorIteratorEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseIMethodIteratorBinding(IMethodIteratorBinding object) {
              return new IMethodIteratorEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseIVariablesIterator(IVariablesIterator object) {
              return new VariablesIteratorEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseICtrlList(ICtrlList object) {
              // A list binding that names a server list binding gets the list-of-values editor;
              // any other list binding gets the plain list editor.
              if (object.getServerListBindingName() != null){
                return new LOVListBindingEditor(object, pageDefinitionContext);
              }
              return new ICtrlListBindingEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseICtrlAction(ICtrlAction object) {
              return new ActionBindingEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseICtrlMethodAction(ICtrlMethodAction object) {
              return new MethodActionBindingEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseICtrlHier(ICtrlHier object) {
              return new TreeBindingEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseICtrlBool(ICtrlBool object) {
              return new BooleanCheckboxBindingEditor(object, pageDefinitionContext);
            }

            @Override
            public IUIObjectEditor caseDTTaskFlowBinding(DTTaskFlowBinding object) {
              return new TaskFlowBindingEditor(object, pageDefinitionContext);
            }
            
            @Override
            public IUIObjectEditor caseIActionBindingReference(IActionBindingReference object) {
              return new InvokeActionEditor(object, pageDefinitionContext);
            }

        }.doSwitch((EObject)object);
        // null when no case matched.
        return editor;
    }

}
