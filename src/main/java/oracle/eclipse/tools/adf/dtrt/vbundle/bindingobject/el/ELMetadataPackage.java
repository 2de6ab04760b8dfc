/*
 * The constructor fills three lookup tables. The first maps a short property id to a provider
 * wrapping one field or method. The second maps a metadata id to the array of property ids that
 * metadata exposes. The third maps each binding tag name to its metadata id. Callers go from a tag
 * to a metadata id with getMetadataStaticId, then to a cached StaticMetadata with
 * getStaticMetadata, and resolve single properties by id with getStaticProperty.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELType;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IELMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IStaticMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.SingletonPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.StaticMetadata;

/**
 * The EL metadata of the page definition bindings: the properties an expression such as
 * "#{bindings.Name.inputValue}" can reach on each kind of binding (by the binding's tag), built
 * from static properties known by id. Property 12 is "hints" and 24 "collectionModel"; metadata 37
 * is the graph binding and 38 the tree binding.
 */
final class ELMetadataPackage implements IELMetadataPackage
{
    /**
     * The type of the list-valued fields (items, displayData, children, inputValues,
     * allRowsInRange): a java.util.List whose element type is reported as Object.
     */
    private static final ELType LIST = new ELType()
    {
        public String getType()
        {
            return "java.util.List"; //$NON-NLS-1$
        }

        @Override
        public String getElementType()
        {
            return Object.class.getName();
        }
    };

    /**
     * Written only in the constructor; read without locking.
     */
    private final Map<Short, IPropertyProvider> staticProperties = new HashMap<Short, IPropertyProvider>();
    private final Map<Short, short[]> metadataDefinitions = new HashMap<Short, short[]>();
    /**
     * Cache of built metadata, filled lazily. It is read and written only inside the synchronized
     * getStaticMetadata.
     */
    private final Map<Short, IStaticMetadata> metadata = new HashMap<Short, IStaticMetadata>();
    /**
     * Several tags may share one id; for example, all five iterator-like tags map to 6.
     */
    private final Map<String, Short> tagIds = new HashMap<String, Short>();

    /**
     * The metadata lists refer to property ids by number. A new property needs a field or method
     * call with an unused id, plus that id in every list that should expose it.
     */
    ELMetadataPackage()
    {
        field(1, "inputValue", ELType.OBJECT); //$NON-NLS-1$
        field(2, "label", ELType.STRING); //$NON-NLS-1$
        field(3, "enabled", ELType.BOOLEAN); //$NON-NLS-1$
        method(4, "execute", ELType.OBJECT); //$NON-NLS-1$
        field(5, "items", LIST); //$NON-NLS-1$
        field(6, "result", ELType.OBJECT); //$NON-NLS-1$
        field(7, "name", ELType.STRING); //$NON-NLS-1$
        field(8, "rangeSize", ELType.INTEGER); //$NON-NLS-1$
        field(9, "estimatedRowCount", ELType.INTEGER); //$NON-NLS-1$
        field(10, "currentRow", ELType.OBJECT); //$NON-NLS-1$
        field(11, "selectedValue", ELType.OBJECT); //$NON-NLS-1$
        field(12, "hints", ELType.OBJECT); //$NON-NLS-1$
        field(13, "iteratorBinding", ELType.OBJECT); //$NON-NLS-1$
        field(14, "attributeValue", ELType.OBJECT); //$NON-NLS-1$
        field(15, "error", ELType.OBJECT); //$NON-NLS-1$
        field(16, "operationEnabled", ELType.BOOLEAN); //$NON-NLS-1$
        field(17, "displayData", LIST); //$NON-NLS-1$
        field(18, "selectedIndex", ELType.INTEGER); //$NON-NLS-1$
        field(19, "rangeStart", ELType.INTEGER); //$NON-NLS-1$
        field(20, "dataControl", ELType.OBJECT); //$NON-NLS-1$
        field(21, "viewable", ELType.BOOLEAN); //$NON-NLS-1$
        field(22, "validator", ELType.OBJECT); //$NON-NLS-1$
        field(23, "children", LIST); //$NON-NLS-1$
        field(24, "collectionModel", ELType.OBJECT); //$NON-NLS-1$
        field(25, "treeModel", ELType.OBJECT); //$NON-NLS-1$
        field(26, "rowCount", ELType.INTEGER); //$NON-NLS-1$
        field(27, "inputValues", LIST); //$NON-NLS-1$
        field(28, "operation", ELType.OBJECT); //$NON-NLS-1$
        field(29, "allRowsInRange", LIST); //$NON-NLS-1$
        field(30, "updateable", ELType.BOOLEAN); //$NON-NLS-1$

        // Each property-id array keeps the order it is written in, so 24 stays last for "table".
        metadata(1, new String[] {"attributeValues"}, 1, 2, 7, 12, 13, 14, 15, 22, 30); //$NON-NLS-1$
        metadata(2, new String[] {"button"}, 1, 2, 5, 7, 11, 12, 13, 15); //$NON-NLS-1$
        metadata(3, new String[] {"list", "listOfValues"}, 1, 2, 5, 7, 11, 12, 13, 15, 17, 18); //$NON-NLS-1$ //$NON-NLS-2$
        metadata(4, new String[] {"action"}, 2, 3, 4, 7, 15, 16, 28); //$NON-NLS-1$
        metadata(5, new String[] {"methodAction"}, 2, 3, 4, 6, 7, 15, 16, 28); //$NON-NLS-1$
        metadata(6, new String[] {"iterator", "accessorIterator", "methodIterator", "variableIterator", "searchRegion"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
            7, 8, 9, 10, 19, 20, 21, 29);
        metadata(7, new String[] {"navigationlist"}, 1, 2, 5, 7, 11, 12, 13, 17, 18); //$NON-NLS-1$
        metadata(8, new String[] {"invokeAction"}, 7, 28); //$NON-NLS-1$
        metadata(9, new String[] {"table"}, 7, 8, 9, 12, 13, 19, 26, 29, 24); //$NON-NLS-1$
        metadata(37, new String[] {"graph"}, 7, 12, 13, 8, 9); //$NON-NLS-1$
        metadata(38, new String[] {"tree"}, 7, 8, 9, 12, 13, 19, 23, 24, 25); //$NON-NLS-1$
    }

    /**
     * Fields are registered with a null second argument; methods take no parameters.
     */
    private void field(int id, String name, ELType type)
    {
        add(id, new BasicProperty.BasicField(name, null, type));
    }

    private void method(int id, String name, ELType returnType)
    {
        add(id, new BasicProperty.BasicMethod(name, returnType, Collections.<ELType>emptyList()));
    }

    private void add(int id, IELProperty property)
    {
        // Ids must fit in a short. Registering an id twice replaces the earlier property.
        staticProperties.put(Short.valueOf((short)id), new SingletonPropertyProvider(property));
    }

    /**
     * Converts the varargs ids to the short[] that StaticMetadata is built from. If a tag is
     * listed under a second metadata id, the later mapping wins.
     */
    private void metadata(int id, String[] tags, int... propertyIds)
    {
        short[] ids = new short[propertyIds.length];
        for (int i = 0; i < ids.length; i++)
        {
            ids[i] = (short)propertyIds[i];
        }
        metadataDefinitions.put(Short.valueOf((short)id), ids);
        for (String tag : tags)
        {
            tagIds.put(tag, Short.valueOf((short)id));
        }
    }

    /**
     * Returns null for an id that no field or method call registered.
     */
    public IPropertyProvider getStaticProperty(short staticPropertyId)
    {
        return staticProperties.get(Short.valueOf(staticPropertyId));
    }

    /**
     * With create false, only an already built entry is returned. With create true, an entry is
     * built only for ids defined in the constructor, so 10 gives null either way. For example, the
     * first call with (37, true) builds metadata from {7, 12, 13, 8, 9}, and later calls return
     * that same object.
     */
    public synchronized IStaticMetadata getStaticMetadata(short metadataId, boolean create)
    {
        Short key = Short.valueOf(metadataId);
        IStaticMetadata result = metadata.get(key);
        if (result == null && create && metadataDefinitions.containsKey(key))
        {
            result = new StaticMetadata(this, metadataId, metadataDefinitions.get(key));
            metadata.put(key, result);
        }
        return result;
    }

    /**
     * Returns -1 for a null or unregistered tag. Matching is case-sensitive, so "navigationList"
     * gives -1 while "navigationlist" gives 7.
     */
    public short getMetadataStaticId(String tagName)
    {
        Short id = tagName != null ? tagIds.get(tagName) : null;
        return id != null ? id.shortValue() : -1;
    }
}
