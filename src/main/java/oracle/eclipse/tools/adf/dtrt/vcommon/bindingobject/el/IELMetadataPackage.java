package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

/**
 * A set of static metadata (one per kind of binding) and the static properties they are built of,
 * each known by a short id.
 */
public interface IELMetadataPackage {

    /**
     * @return a provider of the single static property with the id, or null when there is none
     */
    IPropertyProvider getStaticProperty(short staticPropertyId);

    /**
     * @param create whether to build the metadata when it has not been built yet
     * @return the static metadata with the id, or null
     */
    IStaticMetadata getStaticMetadata(short metadataId, boolean create);

    /**
     * @return the id of the static metadata of the binding tag, or -1 when the tag is unknown
     */
    short getMetadataStaticId(String tagName);
}
