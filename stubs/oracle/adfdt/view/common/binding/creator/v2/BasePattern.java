// Stand-in for the outside ADF design-time view-binding library (no registry serves it):
// base class of the binding patterns.
package oracle.adfdt.view.common.binding.creator.v2;

import java.util.List;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A pattern creates the markup of one component and binds existing markup from its options.
 */
public abstract class BasePattern<O extends PatternOptions> {
    public abstract CreatorResult create(CreatorParams<O> params);

    public abstract BinderResult bind(BinderParams<O> params);

    /** Default options for a create: the options the params already carry. */
    public O createOptions(CreatorParams<O> params) {
        return params.getOptions();
    }

    /** Options read back from existing markup; without anything pattern specific these are the create defaults. */
    public O generateOptions(BinderParams<O> params) {
        return createOptions(params);
    }

    /**
     * The element to bind: the node itself when it is an element, else the first child of a
     * fragment when that is an element; null otherwise.
     */
    protected Element getSingleBindRoot(Node bindRoots) {
        if (bindRoots == null) {
            return null;
        }
        if (bindRoots.getNodeType() == Node.ELEMENT_NODE) {
            return (Element)bindRoots;
        }
        if (bindRoots.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
            Node first = ((DocumentFragment)bindRoots).getFirstChild();
            if (first != null && first.getNodeType() == Node.ELEMENT_NODE) {
                return (Element)first;
            }
        }
        return null;
    }

    /** Makes the tree binding's only rule one over the rows of its iterator, naming the attributes. */
    protected static void setNodeDefinition(CtrlHier tree, List<String> attributes) {
        tree.removeChildNodes();
        CtrlHierTypeBinding rule = tree.createJUDTCtrlHierTypeBindingClass();
        rule.initializeFromElement(tree.getTransactionManager(),
                                   tree.getOwnerDocument().createElementNS("http://xmlns.oracle.com/adfm/uimodel", "nodeDefinition"));
        rule.setViewDefName(tree.getIteratorBinding().getDefinition().getFullName());
        rule.setTypebindingName(tree.getId() + "0");
        for (String attribute : attributes) {
            rule.addAttrName(attribute);
        }
        tree.appendChild(rule);
    }
}
