package oracle.eclipse.tools.application.common.services.documentservices;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;

/**
 * Writes the deferred EL expressions (#{...}) that reference values.
 */
public class AdfDeferredElScriptHandler
{
    /**
     * The context is only stored and handed out by getContext.
     */
    private final Object context;

    /**
     * @param context the document context, can be null
     */
    public AdfDeferredElScriptHandler(Object context)
    {
        this.context = context;
    }

    /**
     * @return the expression referencing the value, such as "#{myBean}", or null without a name
     */
    public String computeExpression(ValueReference valueReference)
    {
        // A null reference, or one without a name, gives no expression.
        if (valueReference == null || valueReference.getName() == null)
            return null;
        // the EL path of the reference: a bean property is reached through its bean
        return "#{" + valueReference + '}'; //$NON-NLS-1$
    }

    public Object getContext()
    {
        return context;
    }
}
