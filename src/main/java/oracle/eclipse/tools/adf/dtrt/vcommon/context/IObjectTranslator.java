package oracle.eclipse.tools.adf.dtrt.vcommon.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;

/**
 * Translates between the objects of the design time model and the ADF objects they wrap.
 */
public interface IObjectTranslator {

    /**
     * @param object an object of the design time model
     * @return the ADF object it stands for, null if none
     */
    Object toADFObject(IObject object);

    /**
     * @param object an ADF object
     * @param objectType the interface of the wanted wrapper
     * @return the wrapper of the ADF object, null if the translator cannot create one
     */
    <O extends IObject> O fromADFObject(Object object, Class<O> objectType);
}
