package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;

import org.w3c.dom.Node;

/**
 * Widget handed out by the page contexts of this bundle: it knows what it binds, how (create or
 * rebind/edit) and where in the page.
 */
public interface IInternalWidget extends IWidget, IDescribable {

    /**
     * @return the identifier of the widget (the creator name for pattern widgets)
     */
    String getId();

    /**
     * @return the descriptor of the kind of widget (its category), may be null
     */
    IDescriptor getTypeDescriptor();

    /**
     * @return the object the widget binds (data control object, fragment, task flow...), may be
     *         null
     */
    Object forObject();

    /**
     * @return whether the widget creates a new element or binds/edits an existing one
     */
    BindOperationType getBindOperationType();

    /**
     * @return the existing node bound by a rebind/edit operation
     */
    Node getNodeToBind();

    /**
     * @return the position where a created element goes, null for rebind/edit operations
     */
    IViewPageContext.IBindPosition getBindPosition();
}
