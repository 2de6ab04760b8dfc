package oracle.eclipse.tools.adf.dtrt.vbundle.object;

/**
 * Internal widget that also exposes the object it wraps and a subtype string.
 */
public interface IDecoratedInternalWidget<T> extends IInternalWidget {
    
    /**
     * 
     * @return the decorated object
     */
    T getDecoratedObject();
    
    /**
     * 
     * @return Widget SubType
     */
    String getSubType();
}
