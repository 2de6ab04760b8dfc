package oracle.eclipse.tools.xml.edit.ui.bindedit.impl;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.xml.edit.ui.bindedit.IElBindingContext;

/**
 * Gives the EL binding context of a document.
 */
public final class ElBindingContextFactoryReader
{
    private ElBindingContextFactoryReader()
    {
    }

    /**
     * @param handlerId the id of the handler the context is for, e.g. the managed bean action
     *            handler
     * @param document the document whose EL expressions are bound
     * @param methodBinding true when the expression binds a method: references then offer no
     *            properties below them
     * @param includeVariables true to offer the variables (managed beans) of the document
     * @param includeImplicitObjects true to also offer the EL scope objects (applicationScope,
     *            sessionScope...)
     * @param context the model context, can be null
     * @return the binding context, never null
     */
    public static IElBindingContext getElBindingContext(String handlerId, IDocument document, boolean methodBinding,
                                                        boolean includeVariables, boolean includeImplicitObjects, Object context)
    {
        return new DocumentElBindingContext(handlerId, document, methodBinding, includeVariables,
                                            includeImplicitObjects);
    }
}
