/*
 * Shared base for the AMX selection patterns. create makes a document fragment holding one empty
 * element named by getLocalName, and bind fills in values and binding data through the subclass
 * hooks. Both entry points call _configure first, so the provider settings made there are in place
 * before the element is created or _bind runs. addSelectItems finds or adds the single selectItems
 * child. The two createStringArray overloads turn attribute definitions into the name arrays that
 * control bindings take.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.v2.BasePattern;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * @param <T> {@link PatternOptions}
 */
public abstract class BaseSelectPattern<T extends PatternOptions> extends BasePattern<T> {

    /**
     * Attribute and element names written into the AMX markup; PRIMITIVE_BASE_EXPRESSION is
     * instead a key into the binder's properties map.
     */
    protected static final String LABEL = "label";
    protected static final String PRIMITIVE_BASE_EXPRESSION = "primitive:baseExpression";
    protected static final String SELECT_ITEMS = "selectItems";
    protected static final String VALUE = "value";

    /**
     * @return the local name of the AMX element created by this pattern
     */
    protected abstract String getLocalName();

    /**
     * 
     * @param params {@link CreatorParams} 
     */
    public CreatorResult create(CreatorParams<T> params) {
        _configure(params);
        Document document = params.getOwnerDocument();
        DocumentFragment fragment = document.createDocumentFragment();
        // The element is created in the AMX namespace without attributes; only bind sets them.
        fragment.appendChild(document.createElementNS("http://xmlns.oracle.com/adf/mf/amx", getLocalName()));
        return new CreatorResult(fragment);
    }

    /**
     * 
     * @param params {@link BinderParams}
     */
    public BinderResult bind(BinderParams<T> params) {
        // Configuring again here means each entry point sets up the provider on its own.
        _configure(params);
        _bind(params);
        // Always reports OK; failures surface only as exceptions thrown from _bind.
        return BinderResult.OK;
    }
    
    /**
     * Configures the model provider before creating or binding.
     * @param params
     */
    protected abstract void _configure(CreatorParams<T> params);
    
    protected abstract void _bind(BinderParams<T> params);

    protected void addSelectItems(Element root, String attrValue, ADFDesignTimeContext dtContext) {
        Element selectItems = null;
        // Only direct children are scanned. Text and comment nodes are skipped, and the first AMX
        // selectItems element stops the loop.
        for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element childElement = (Element) child;
                if ("http://xmlns.oracle.com/adf/mf/amx".equals(childElement.getNamespaceURI())
                        && SELECT_ITEMS.equals(childElement.getLocalName())) {
                    selectItems = childElement;
                    break;
                }
            }
        }

        if (selectItems == null) {
            Document document = root.getOwnerDocument();
            selectItems = document.createElementNS("http://xmlns.oracle.com/adf/mf/amx", SELECT_ITEMS);

            // The design-time context is told about the new child before it is appended to the
            // root.
            dtContext.prepareAppendElement(root, selectItems);
            root.appendChild(selectItems);
        }

        // Set on both found and new children, replacing any earlier value.
        selectItems.setAttributeNS(null, VALUE, attrValue);
    }

    protected String[] createStringArray(AttributeDef attributeDef) {
        // A null definition gives null, not an empty array.
        if (attributeDef != null) {
            return new String[] { attributeDef.getName() };
        }
        return null;
    }

    protected String[] createStringArray(List<AttributeDef> attributeDefs) {
        if (attributeDefs != null) {
            // The array keeps list size and order: [id, name] gives {"id","name"}. An empty list
            // gives a zero-length array, while null gives null.
            String[] toReturn = new String[attributeDefs.size()];
            int i = 0;
            for (AttributeDef attribute : attributeDefs) {
                toReturn[i++] = attribute.getName();
            }

            return toReturn;
        }
        return null;
    }
}
