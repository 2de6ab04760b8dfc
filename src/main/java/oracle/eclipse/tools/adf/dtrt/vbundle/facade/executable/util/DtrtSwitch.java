/*
 * Dispatches an object to the most specific overridable doSwitch handler, covering binding
 * metadata definitions and ADF control bindings. Subclasses override only the handlers they need.
 * Each handler returns the no-result marker by default. A marker result makes dispatch fall
 * through to the next, more general handler.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util;

import oracle.adfdt.model.objects.BaseObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.VariableDefinition;

public class DtrtSwitch<T> {
    /**
     * Sentinel meaning "not handled". It is compared by reference (!=), so a handler must return
     * this exact instance, not an equal one, to fall through.
     */
    protected final T noResult;
    
    public DtrtSwitch(T NO_RESULT_MARKER) {
        this.noResult = NO_RESULT_MARKER;
    }

    /**
     * With no marker given, null means "not handled", so null cannot serve as a real result.
     */
    public DtrtSwitch() {
        this(null);
    }
    
    /**
     * Definitions are checked first, then ControlBindings, and anything else goes to defaultCase.
     * An object that is both a Definition and a ControlBinding is dispatched only as a Definition.
     */
    public T doSwitch(Object obj) {
        if (obj instanceof Definition) {
            return doDefinitionSwitch((Definition)obj);
        }
        
        if(obj instanceof ControlBinding) {
            return doControlBindingSwitch((ControlBinding) obj);
        
        }
        return defaultCase(obj);
    }
 
    protected T defaultCase(Object obj) {
        return getNoResultMarker();
    }
 
    /**
     * Not chosen by doSwitch(Object), which always passes Object-typed arguments onward; only
     * direct calls whose argument is statically a BaseObject land here.
     */
    protected T doSwitch(BaseObject obj) {
    		return getNoResultMarker();
    }
    
    
    /**
     * Tries handlers from most to least specific. For example, an object that is both an
     * AccessorDefinition and a NamedDefinition reaches doSwitch(NamedDefinition) only if the
     * accessor handler returned the marker.
     */
    private T doDefinitionSwitch(Definition obj) {
        if (obj instanceof OperationDefinition) {
            T result = doSwitch((OperationDefinition)obj);
            if (result != getNoResultMarker()) return result;
        }
   
        if (obj instanceof AccessorDefinition) {
            T result = doSwitch((AccessorDefinition)obj);
            if (result != getNoResultMarker()) return result;
        }
   
        if (obj instanceof AttributeDefinition) {
            T result = doSwitch((AttributeDefinition)obj);
            if (result != getNoResultMarker()) return result;
        }
   
        if (obj instanceof VariableDefinition) {
            T result = doSwitch((VariableDefinition)obj);
            if (result != getNoResultMarker()) return result;
        }
   
        if (obj instanceof NamedDefinition) {
            T result = doSwitch((NamedDefinition)obj);
            if (result != getNoResultMarker()) return result;
        }
   
        // Last resort is the Definition handler, and its result, marker included, is returned as
        // is; defaultCase is never called for definitions.
        return doSwitch(obj);
    }    
   

    protected T doSwitch(OperationDefinition obj) {
        return getNoResultMarker();
    }

    protected T doSwitch(AccessorDefinition obj) {
        return getNoResultMarker();
    }

    protected T doSwitch(AttributeDefinition obj) {
        return getNoResultMarker();
    }
    
    protected T doSwitch(VariableDefinition obj) { 
    	return getNoResultMarker();
    }

    protected T doSwitch(NamedDefinition def) {
        return getNoResultMarker();
    }

    protected T doSwitch(Definition def) {
        return getNoResultMarker();
    }
    
    /**
     * Same fall-through for bindings: an IteratorBinding handler that returns the marker passes
     * control to the general ControlBinding handler.
     */
    private T doControlBindingSwitch(ControlBinding obj) {
        if (obj instanceof IteratorBinding) {
            T result = doSwitch((IteratorBinding)obj);
            if (result != getNoResultMarker()) return result;
        } 
        
        return doSwitch(obj);
    }
    
    protected T doSwitch(IteratorBinding obj) {
        return getNoResultMarker();
    }
    
    protected T doSwitch(ControlBinding obj) {
        return getNoResultMarker();
    }
    
    /**
     * Every fall-through test reads the marker through this method, so an override here changes
     * what counts as "not handled".
     */
    protected T getNoResultMarker() {
        return noResult;
    }  
 
}
