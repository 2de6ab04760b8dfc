package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Abstract preference object that contains child preferences.
 */
public abstract class MobilePreferenceParentObject<T extends EObject> extends MobilePreferenceObject<T> {
    
    // Children
    private List<MobilePreferenceObject<?>> children;
    /**
     * Read-only view over children, created lazily in getChildren() and reset to null on dispose
     * so it is never left wrapping a cleared list.
     */
    private List<MobilePreferenceObject<?>> unmodifiableChildren;
    
    /**
     * Sole constructor.
     */
    public MobilePreferenceParentObject(final IMobileObject parent, final T decoratedObject) {
        super(parent, decoratedObject);
    }
    
    @Override
    protected void doDispose() {
        // Children are disposed before the list is cleared and dropped; if the list was never
        // built there is nothing to dispose.
        if (children != null) {
            DTRTUtil.dispose(children);
            children.clear();
            children = null;
        }
        unmodifiableChildren = null;
        super.doDispose();
    }
    
    @Override
    public final List<? extends IMobileChild> getChildren() {
        // The view wraps the live list, so later adds and removals through
        // getModifiableChildList() show up in it without rebuilding.
        if (unmodifiableChildren == null) {
            final List<MobilePreferenceObject<?>> list = getModifiableChildList();
            unmodifiableChildren = Collections.unmodifiableList(list);
        }
        return unmodifiableChildren;
    }
    
    /**
     * Returns the live list of children, initializing it on first use.
     * 
     * @return The live list of children.
     */
    protected final List<MobilePreferenceObject<?>> getModifiableChildList() {
        if (children == null) {
            // Building children after dispose would repopulate a disposed object; the assert flags
            // that when assertions are enabled.
            assert !isDisposed();
            final List<MobilePreferenceObject<?>> list = new LinkedList<MobilePreferenceObject<?>>();
            // The list is filled before it is assigned to the field, so a call that fails during
            // initialization leaves children null and the next call retries.
            initializeChildren(list);
            children = list;
        }
        return children;
    }
    
    /**
     * Subclasses should override this method to initialize the children list.
     * 
     * This method is called when the children property is requested.
     * 
     * @param childList
     *        The live list of children.
     */
    protected void initializeChildren(final List<MobilePreferenceObject<?>> childList) {
    }
    
    /**
     * Creates a new child based on a preference type.
     * 
     * @param preferenceType
     *        The preference type.
     * @param id
     *        The child ID.
     * @return The new child.
     */
    public abstract MobilePreferenceObject<?> createChild(final PreferenceType preferenceType, final String id)
        throws Exception;
    
    /**
     * Adds a new child.
     * 
     * @param index
     *        The new index.
     * @param child
     *        The new child.
     * @return {@code true} if the preference was added, {@code false} otherwise.
     */
    public abstract boolean addChild(int index, final MobilePreferenceObject<?> child);
    
    /**
     * Moves the child from one index to another.
     * 
     * @param currentIndex
     *        The current index.
     * @param newIndex
     *        The new index.
     * @return {@code true} if the preference was moved, {@code false} otherwise.
     */
    public abstract boolean moveChild(int currentIndex, int newIndex);
    
    /**
     * Removes a child from this object.
     * 
     * @param child
     *        The child object to be removed.
     * @return {@code true} if the child was removed, {@code false} otherwise.
     */
    public final boolean removeChild(final MobilePreferenceObject<?> child) {
        // Returns false, without touching the model, for a null child, a child with no decorated
        // object, or one not in this list; the live list is initialized here if needed.
        if (child == null || child.getDecoratedObject() == null || !getModifiableChildList().remove(child)) {
            return false;
        }
        // Deleting the decorated object also removes it from its EMF container and clears
        // references to it, keeping the model in step with the child list.
        EcoreUtil.delete(child.getDecoratedObject());
        return true;
    }

}
