package oracle.eclipse.tools.adf.dtrt.context.util;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;

/**
 * Knows which objects can be created in a context and which ids new objects get.
 */
public interface INewObjectProvider
{
    /**
     * @param baseType the kind of top level object
     * @return the types of objects of that kind that can be created
     */
    List<? extends ITypedDescribable> getCreatableTypes(Class<? extends IObject> baseType);

    /**
     * @param parent an object of the context
     * @return the types of the children that can be created under the parent
     */
    List<? extends ITypedDescribable> getCreatableTypes(IObject parent);

    /**
     * @param type the type of the new object
     * @param idHint the preferred id, may be null
     * @return an id no object of the context has yet, null if none can be computed
     */
    String computeUniqueId(ITypedDescribable type, String idHint);

    /**
     * @param parent the parent of the new object
     * @param type the type of the new object
     * @param idHint the preferred id, may be null
     * @return an id no object under the parent has yet, null if none can be computed
     */
    String computeUniqueId(IObject parent, ITypedDescribable type, String idHint);
}
