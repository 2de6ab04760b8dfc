package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;

/**
 * Changes the elements of a multi-valued object property one at a time.
 */
public interface IMultiValueHandler {

    /**
     * The property whose elements this handler changes.
     */
    IObjectProperty getObjectProperty();

    /**
     * Each validate method checks a change without making it; only the changing methods take an
     * executable context.
     */
    IStatus validateAdd(IOEPEContext context, IObject object, Object element, int index);

    /**
     * @return the index where the element was added
     */
    int add(IOEPEExecutableContext context, IObject object, Object element, int index) throws Exception;

    /**
     * Remove takes the index before the element, unlike add and reorder, which take the element
     * first.
     */
    IStatus validateRemove(IOEPEContext context, IObject object, int index, Object element);

    /**
     * @return the removed element and the index it had
     */
    Pair<?, Integer> remove(IOEPEExecutableContext context, IObject object, int index, Object element) throws Exception;

    IStatus validateReorder(IOEPEContext context, IObject object, Object element, int oldIndex, int newIndex);

    /**
     * @return the index the element had before
     */
    int reorder(IOEPEExecutableContext context, IObject object, Object element, int oldIndex, int newIndex) throws Exception;
}
