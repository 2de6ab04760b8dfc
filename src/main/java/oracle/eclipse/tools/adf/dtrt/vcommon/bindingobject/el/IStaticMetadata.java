package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;

/**
 * Metadata of one kind of binding known in advance, made of static properties of its package.
 */
public interface IStaticMetadata extends IELMetadata {

    /**
     * @return the id of the metadata in its package
     */
    short getStaticId();

    /**
     * @return true when the metadata holds the static property with the id
     */
    boolean hasStaticProperty(short staticPropertyId);
}
