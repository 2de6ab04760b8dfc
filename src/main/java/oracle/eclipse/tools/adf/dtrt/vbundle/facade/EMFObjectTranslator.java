/*
 * Wraps ADF design-time model objects in EMF facade objects, and unwraps them again. The create
 * method picks a case from the type of the wrapped object and, for bindings, from the type of the
 * parent facade. It then hands off to one of the typed factory methods. Each of those gets a fresh
 * instance from ExecutableFactory or MetaFactory, sets the wrapped object and, where one is given,
 * the parent or owner. Page definitions get a new DtrtDelegatingEStore built around this
 * translator, and variables reuse their iterator's store. getADFObject goes the other way, from a
 * facade back to the wrapped object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade;

import java.util.ArrayList;

import oracle.adf.controller.metadata.binding.TaskFlowBinding;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlBool;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.MethodIteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtDelegatingEStore;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.jbo.mom.PropertyNameValueDef;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/***********************************************************************************************************************
 * Utility class to create EMF objects that represent Oracle JDeveloper model objects.
 **********************************************************************************************************************/
public final class EMFObjectTranslator {
	/**
	 * The constructor is private, so INSTANCE is the only instance.
	 */
	private EMFObjectTranslator() {}
	
	public static final EMFObjectTranslator INSTANCE = new EMFObjectTranslator();

    /**
     * Data controls and page definitions are matched first, whatever the parent. A control binding
     * under an IPageDefinition goes to createBinding even when it is a CtrlHierTypeBinding,
     * because that test comes before the ICtrlHier case. Input that matches no case yields null,
     * for example a Definition whose parent is not an IControlBinding.
     */
    public EObject create(Object parent, Object forObj) {
        if (forObj instanceof DataControl) {
            return (EObject) createDataControl((DataControl) forObj);
        } else if (forObj instanceof PageDefinition) {
            return (EObject) createPageDefinition((PageDefinition) forObj);
        } else if (forObj instanceof ControlBinding) {
        	if (parent instanceof IPageDefinition) {
	        	return (EObject) createBinding((IPageDefinition) parent, (ControlBinding) forObj);
        	} else if (parent instanceof ICtrlHier && forObj instanceof CtrlHierTypeBinding) {
        		return createCtrlHierTypeBinding((ICtrlHier) parent, (CtrlHierTypeBinding) forObj);
        	} else {
        		// A binding reached from an object of a page definition (an iterator from its
        		// binding) belongs to that page definition; without one, the binding container is
        		// wrapped as a fresh page definition first and then used as the parent. A
        		// non-page-definition container makes this cast fail.
        		IObject root = parent instanceof IObject ? DTRTObjectUtil.getRootObject((IObject) parent) : null;
        		IPageDefinition pageDef = root instanceof IPageDefinition ? (IPageDefinition) root
        			: (IPageDefinition) create(null, ((ControlBinding) forObj).getBindingContainer());
        		// pageDef is null only when the binding container is null, because create returns
        		// null for it; the method then falls through and returns null.
        		if (pageDef != null) {
        			return (EObject) createBinding(pageDef, (ControlBinding) forObj);
        		}
        	}
        } else if (parent instanceof IControlBinding) {
       		// Any Definition under any control binding becomes an IDefinition, but a
       		// PropertyNameValueDef is wrapped only when the parent is an ICtrlAction.
       		if (forObj instanceof Definition) {
       			return create((Definition) forObj);
       		} else if (parent instanceof ICtrlAction && forObj instanceof PropertyNameValueDef) {
    			return create((ICtrlAction) parent, (PropertyNameValueDef) forObj);
    		}
        }
        return null;
    }
    
    public IDataControl createDataControl(DataControl dataControl) {
		return new DTRTDataControl(dataControl);
	}

	public IPageDefinition createPageDefinition(PageDefinition pageDefinition) {
		oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition
			pageDef = ExecutableFactory.eINSTANCE.createPageDefinition();
		// The delegating store is installed right after the wrapped object is set; variables
		// created later through create(Variable, IVariablesIterator) copy the store of their
		// owning iterator instead of getting a new one.
		pageDef.setDecoratedObject(pageDefinition);
		((EStoreEObjectImpl) pageDef).eSetStore(new DtrtDelegatingEStore(this));
		return pageDef;
	}

	/**
	 * The order of the tests decides the facade type. CtrlList, CtrlHier and CtrlAttrs are matched
	 * by exact class, so a subclass of one of them falls through to the later tests.
	 * CtrlMethodAction is tested before CtrlAction, so an object that is both gets the method
	 * action facade. Anything unmatched becomes an unsupported executable if it is an Executable,
	 * and an unsupported control binding otherwise. The (Object) casts let the compiler accept
	 * instanceof tests against types it treats as unrelated to ControlBinding.
	 */
	public IPageDefinitionChild createBinding(IPageDefinition parent, ControlBinding ctrlBinding) {
		ExecutableFactory factory = ExecutableFactory.eINSTANCE;
		IBaseElementObject newObject = null;
		if ((Object) ctrlBinding instanceof CtrlBool) {
			newObject = factory.createICtrlBool();
		} else if (((Object) ctrlBinding).getClass() == CtrlList.class) {
			newObject = factory.createICtrlList();
		} else if (((Object) ctrlBinding).getClass() == CtrlHier.class) {
			newObject = factory.createICtrlHier();
		} else if (((Object) ctrlBinding).getClass() == CtrlAttrs.class) {
			newObject = factory.createICtrlAttrs();
		} else if ((Object) ctrlBinding instanceof CtrlMethodAction) {
			newObject = factory.createICtrlMethodAction();
		} else if ((Object) ctrlBinding instanceof CtrlAction) {
			newObject = factory.createICtrlAction();
		} else if ((Object) ctrlBinding instanceof VariablesIterator) {
			newObject = factory.createIVariablesIterator();
		} else if ((Object) ctrlBinding instanceof MethodIteratorBinding) {
			newObject = factory.createIMethodIteratorBinding();
		} else if ((Object) ctrlBinding instanceof AccessorIterator) {
			newObject = factory.createIAccessorIterator();
		} else if (ctrlBinding instanceof IteratorBinding) {
			newObject = factory.createIteratorBinding();
		} else if (ctrlBinding instanceof TaskFlowBinding) {
			newObject = factory.createDTTaskFlowBinding();
		} else if ((Object) ctrlBinding instanceof ActionBindingReference) {
			newObject = factory.createIActionBindingReference();
		} else if (ctrlBinding instanceof Executable) {
			newObject = factory.createUnsupportedExecutable();
		} else {
			newObject = factory.createUnsupportedControlBinding();
		}
		if (newObject != null) {
			newObject.setDecoratedObject(ctrlBinding);
			newObject.setParent(parent);
		}
		return (IPageDefinitionChild) newObject;
	}

	/**
	 * The parent here is the hierarchy binding itself, not the page definition.
	 */
	public ICtrlHierTypeBinding createCtrlHierTypeBinding(ICtrlHier parent, CtrlHierTypeBinding dtrtObj) {
		ICtrlHierTypeBinding iCtrlHierTypeBinding = ExecutableFactory.eINSTANCE.createICtrlHierTypeBinding();
		iCtrlHierTypeBinding.setDecoratedObject(dtrtObj);
		iCtrlHierTypeBinding.setParent(parent);
        return iCtrlHierTypeBinding;
	}

	/**
	 * A NamedDefinition gets the named facade; any other Definition gets the plain IDefinition
	 * facade.
	 */
	public IDefinition create(Definition def) {
		MetaFactory factory = MetaFactory.eINSTANCE;
		IDefinition newObject = null;
		if (def instanceof NamedDefinition) {
			newObject = factory.createINamedDefinition();
		} else {
			newObject =  factory.createIDefinition();
		}
		if (newObject != null) {
			newObject.setDecoratedObject(def);
		}
		return newObject;
	}

	/**
	 * The owner's wrapped object must be a CtrlAction, or the cast below throws
	 * ClassCastException.
	 */
	public EObject create(ICtrlAction action, PropertyNameValueDef forObj) {
		NamedData nameData = ExecutableFactory.eINSTANCE.createNamedData();
		nameData.setDecoratedObject(forObj);
		nameData.setOwner(action);
		CtrlAction decoratedObject = (CtrlAction) action.getDecoratedObject();
		ArrayList<JboNamedData> parameters = decoratedObject.getParameters();
		// The index is the position of the parameter whose name equals forObj's name. With
		// duplicate names the last match wins: for parameters [a, b, a] and name a, the index is
		// 2. If no parameter matches, the index is left unset.
		for (int i = 0; i < parameters.size(); i++) {
			if (parameters.get(i).getName().equals(forObj.getName())) {
				nameData.setIndexInOwner(i);
			}
		}
		return nameData;
	}

	public IVariable create(Variable dtrtVariable, IVariablesIterator owner) {
		IVariable iVar = ExecutableFactory.eINSTANCE.createIVariable();
		iVar.setDecoratedObject(dtrtVariable);
		iVar.setParent(owner);
		((EStoreEObjectImpl) iVar).eSetStore(((EStoreEObjectImpl) owner).eStore());
		return iVar;
	}

	/**
	 * Returns null for null and for any object that is neither kind of decorator.
	 */
	public Object getADFObject(IObject object) {
		return object instanceof DecoratingObject ? ((DecoratingObject) object).getDecoratedObject() :
			object instanceof BaseObjectDecorator ? ((BaseObjectDecorator) object).getDecoratedObject() :
				null;
	}
    
}
