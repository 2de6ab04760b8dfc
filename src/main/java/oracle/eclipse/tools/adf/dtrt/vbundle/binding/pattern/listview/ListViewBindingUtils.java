/*
 * Maps list view layout names to their settings and builds AMX list item markup for them. Two
 * enums hold the tables: one keys each component label to a style class and placeholder text, the
 * other keys each layout format to an icon path, three feature flags, the ordered component labels
 * and a creator pattern. The public lookups take a format or component string, scan these enums
 * one constant at a time, and fall back to null, false or an empty list when nothing matches. Item
 * nodes are built as AMX outputText or image elements whose value is either a literal or a row
 * expression. An existing list item is matched back to a root node template by comparing the shape
 * of its element tree.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.unified.binding.provider.ADFTableModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanTableModelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveCollection;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.amx.listview.Messages;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utilities to implement list view binding
 */
public final class ListViewBindingUtils {

    /**
     * Each constant ties a component label to the style class written on its outputText and the
     * placeholder value shown for it. A null style class means no styleClass attribute is written,
     * as with TEXT_COMP.
     */
    private enum ListViewComponents {
        IMAGE_COMP(IMAGE, null, "<add path to your image>"), TEXT_COMP(TEXT, null,
                "ListItem Text"), MAIN_TEXT_COMP(MAIN_TEXT, null, "Main Text"), SUBORDINATE_TEXT_COMP(
                SUBORDINATE_TEXT, _LIST_ITEM_CAPTION_TEXT_CSS, "This is the subordinate text"), START_TEXT_COMP(
                START_TEXT, null,
                "Start Text"), END_TEXT_COMP(END_TEXT, _LIST_ITEM_HIGHLIGHT_TEXT_CSS, "End Text"), UPPER_START_TEXT_COMP(
                UPPER_START_TEXT, null, "Upper Start Text"), UPPER_END_TEXT_COMP(UPPER_END_TEXT,
                _LIST_ITEM_HIGHLIGHT_TEXT_CSS, "Upper End Text"), LOWER_START_TEXT_COMP(LOWER_START_TEXT,
                _LIST_ITEM_CAPTION_TEXT_CSS, "Lower Start Text"), LOWER_END_TEXT_COMP(LOWER_END_TEXT,
                _LIST_ITEM_CAPTION_TEXT_CSS, "Lower End Text");

        /**
         * Label from Messages, compared with equals by _getListViewComponent, so callers must pass
         * the exact same string.
         */
        private String _component;
        private String _styleClass;
        private String _value;

        private ListViewComponents(String component, String styleClass, String value) {
            _component = component;
            _styleClass = styleClass;
            _value = value;
        }

        public String getName() {
            return _component;
        }

        public String getStyleClass() {
            return _styleClass;
        }

        public String getValue() {
            return _value;
        }

    }

    /**
     * Each constant's format string equals its own constant name. Within one creator pattern the
     * four constants differ in their divider and image flags. Table layout is false only for
     * SIMPLE_BASIC and SIMPLE_DIVIDERS, so each pattern's flag triples stay distinct, which lets
     * getListViewFormatVariation find a single constant.
     */
    protected enum ListViewFormatVariations {
        SIMPLE_BASIC("SIMPLE_BASIC", _INDEX_SIMPLE, false, false, false, _SIMPLE_COMPONENTS,
                "adfmf_list_view_simple"), SIMPLE_DIVIDERS("SIMPLE_DIVIDERS", _INDEX_SIMPLE, true, false, false,
                _SIMPLE_COMPONENTS, "adfmf_list_view_simple"), SIMPLE_IMAGES("SIMPLE_IMAGES", _INDEX_SIMPLE_IMAGES,
                false, true, true, _SIMPLE_COMPONENTS_WITH_IMAGE, "adfmf_list_view_simple"), SIMPLE_DIVIDERSIMAGES(
                "SIMPLE_DIVIDERSIMAGES", _INDEX_SIMPLE_IMAGES, true, true, true, _SIMPLE_COMPONENTS_WITH_IMAGE,
                "adfmf_list_view_simple"), MAINSUB_BASIC("MAINSUB_BASIC", _INDEX_MAINSUB, false, false, true,
                _MAINSUB_COMPONENTS, "adfmf_list_view_mainsub"), MAINSUB_DIVIDERS("MAINSUB_DIVIDERS", _INDEX_MAINSUB,
                true, false, true, _MAINSUB_COMPONENTS, "adfmf_list_view_mainsub"), MAINSUB_IMAGES("MAINSUB_IMAGES",
                _INDEX_MAINSUB_IMAGES, false, true, true, _MAINSUB_COMPONENTS_WITH_IMAGE, "adfmf_list_view_mainsub"), MAINSUB_DIVIDERSIMAGES(
                "MAINSUB_DIVIDERSIMAGES", _INDEX_MAINSUB_IMAGES, true, true, true, _MAINSUB_COMPONENTS_WITH_IMAGE,
                "adfmf_list_view_mainsub"), STARTEND_BASIC("STARTEND_BASIC", _INDEX_STARTEND, false, false, true,
                _STARTEND_COMPONENTS, "adfmf_list_view_startend"), STARTEND_DIVIDERS("STARTEND_DIVIDERS",
                _INDEX_STARTEND, true, false, true, _STARTEND_COMPONENTS, "adfmf_list_view_startend"), STARTEND_IMAGES(
                "STARTEND_IMAGES", _INDEX_STARTEND_IMAGES, false, true, true, _STARTEND_COMPONENTS_WITH_IMAGE,
                "adfmf_list_view_startend"), STARTEND_DIVIDERSIMAGES("STARTEND_DIVIDERSIMAGES", _INDEX_STARTEND_IMAGES,
                true, true, true, _STARTEND_COMPONENTS_WITH_IMAGE, "adfmf_list_view_startend"), QUADRANT_BASIC(
                "QUADRANT_BASIC", _INDEX_QUADRANT, false, false, true, _QUADRANT_COMPONENTS, "adfmf_list_view_quadrant"), QUADRANT_DIVIDERS(
                "QUADRANT_DIVIDERS", _INDEX_QUADRANT, true, false, true, _QUADRANT_COMPONENTS,
                "adfmf_list_view_quadrant"), QUADRANT_IMAGES("QUADRANT_IMAGES", _INDEX_QUADRANT_IMAGES, false, true,
                true, _QUADRANT_COMPONENTS_WITH_IMAGE, "adfmf_list_view_quadrant"), QUADRANT_DIVIDERSIMAGES(
                "QUADRANT_DIVIDERSIMAGES", _INDEX_QUADRANT_IMAGES, true, true, true, _QUADRANT_COMPONENTS_WITH_IMAGE,
                "adfmf_list_view_quadrant");

        private String _listViewFormat;
        private String _listViewFormatIconPath;
        private boolean _isDividerSupported;
        private boolean _isImageSupported;
        private boolean _isTableLayoutRequired;
        /**
         * Ordered component labels; the image variants use the lists that end with IMAGE.
         */
        private List<String> _supportedComponents;
        /**
         * Shared by all four variants of one layout, e.g. every MAINSUB_* constant uses
         * "adfmf_list_view_mainsub".
         */
        private String _creatorPattern;

        private ListViewFormatVariations(String listViewFormat, String listViewFormatIconPath,
                boolean isDividerSupported, boolean isImageSupported, boolean isTableLayoutRequired,
                List<String> supportedComponents, String creatorPattern) {
            _listViewFormat = listViewFormat;
            _listViewFormatIconPath = listViewFormatIconPath;
            _isDividerSupported = isDividerSupported;
            _isImageSupported = isImageSupported;
            _isTableLayoutRequired = isTableLayoutRequired;
            _supportedComponents = supportedComponents;
            _creatorPattern = creatorPattern;
        }

        public String getListViewFormat() {
            return _listViewFormat;
        }

        public String getListViewFormatIconPath() {
            return _listViewFormatIconPath;
        }

        public boolean isDividerSupported() {
            return _isDividerSupported;
        }

        public boolean isImageSupported() {
            return _isImageSupported;
        }

        public boolean isTableLayoutRequired() {
            return _isTableLayoutRequired;
        }

        public List<String> getSupportedComponents() {
            return _supportedComponents;
        }

        public String getCreatorPattern() {
            return _creatorPattern;
        }
    }

    /**
     * For ADF and managed bean providers, returns their uninitialized column bindings; any other
     * provider returns all its column bindings. A null provider fails both instanceof tests and
     * reaches the last call on null, which throws NullPointerException.
     */
    public static Collection<? extends ColumnModelProvider> getColumnModelProviders(
            TableModelProvider tableModelProvider) {
        if (tableModelProvider instanceof ADFTableModelProvider) {
            ADFTableModelProvider adfTableModelProvider = (ADFTableModelProvider) tableModelProvider;
            return adfTableModelProvider.getUninitializedColumnModelBindings();
        } else if (tableModelProvider instanceof ManagedBeanTableModelProvider) {
            ManagedBeanTableModelProvider adfTableModelProvider = (ManagedBeanTableModelProvider) tableModelProvider;
            return adfTableModelProvider.getUninitializedColumnModelBindings();

        } else
            return tableModelProvider.getColumnModelBindings();
    }

    /**
     * Builds the collection from the context, provider, name, definitions and inclusion context,
     * then hands the item list to setItems before returning it.
     */
    public static IAMXPrimitiveCollection createDefinitionCollection(CreationContext creationContext,
            TableModelProvider modelProvider, String modelProviderName, Collection<Object> definitions,
            List<String> inclusionContext, List<IAMXPrimitiveDefinition> itemsArrayList) {
        AMXPrimitiveCollection defCollection = new AMXPrimitiveCollection(creationContext, modelProvider,
                modelProviderName, definitions, inclusionContext);
        defCollection.setItems(itemsArrayList);
        return defCollection;
    }

    /**
     * The node is created by the given document but not appended, so the caller must insert it.
     * With isStaticValue true the item's value is used as written; otherwise it becomes a row
     * expression (see _getValue).
     */
    public static Node createListItemChild(AMXPrimitiveDefinition item, Document document, boolean isStaticValue,
            boolean isImage) {
        Node listItemChild = isImage ? _createImage(item, document, isStaticValue) : _createOutputText(item, document,
                isStaticValue);
        return listItemChild;
    }

    /**
     * An unknown or null format yields null. For example, "SIMPLE_IMAGES" gives the relative path
     * ending in index-simple-images.png.
     */
    public static String getListViewFormatIconPath(String listViewFormat) {
        ListViewFormatVariations listViewFormatVariation = _getListViewFormatVariation(listViewFormat);
        if (listViewFormatVariation != null)
            return listViewFormatVariation.getListViewFormatIconPath();
        return null;
    }

    /**
     * Unknown or null formats report false.
     */
    public static boolean isDividerAttributeSupported(String listViewFormat) {
        ListViewFormatVariations listViewFormatVariation = _getListViewFormatVariation(listViewFormat);
        if (listViewFormatVariation != null)
            return listViewFormatVariation.isDividerSupported();
        return false;
    }

    public static boolean isImageSupported(String listViewFormat) {
        ListViewFormatVariations listViewFormatVariation = _getListViewFormatVariation(listViewFormat);
        if (listViewFormatVariation != null)
            return listViewFormatVariation.isImageSupported();
        return false;
    }

    /**
     * For example, "SIMPLE_BASIC" gives false and "MAINSUB_BASIC" gives true; unknown formats give
     * false.
     */
    public static boolean isTableLayoutRequired(String listViewFormat) {
        ListViewFormatVariations listViewFormatVariation = _getListViewFormatVariation(listViewFormat);
        if (listViewFormatVariation != null)
            return listViewFormatVariation.isTableLayoutRequired();
        return false;

    }

    /**
     * Returns the shared list built by Arrays.asList, which is fixed size, so add or remove throws
     * UnsupportedOperationException. An unknown format gets the immutable empty list.
     */
    public static List<String> getSupportedComponents(String listViewFormat) {
        ListViewFormatVariations listViewFormatVariation = _getListViewFormatVariation(listViewFormat);
        if (listViewFormatVariation != null)
            return listViewFormatVariation.getSupportedComponents();
        return Collections.emptyList();
    }

    public static String getCreatorPattern(String listViewFormat) {
        ListViewFormatVariations listViewFormatVariation = _getListViewFormatVariation(listViewFormat);
        if (listViewFormatVariation != null)
            return listViewFormatVariation.getCreatorPattern();
        return null;
    }

    /**
     * Case-sensitive substring test. "adfmf-listView-insetList" contains "inset" and returns true,
     * "Inset" returns false, and null returns false without throwing.
     */
    public static boolean isInsetSupported(String listViewStyle) {
        if (listViewStyle != null && listViewStyle.contains(_INSET))
            return true;
        return false;
    }

    /**
     * For example, END_TEXT gives "adfmf-listItem-highlightText", and TEXT or an unknown name
     * gives null.
     */
    public static String getComponentStyleClass(String componentName) {
        ListViewComponents listViewComponent = _getListViewComponent(componentName);
        if (listViewComponent != null)
            return listViewComponent.getStyleClass();
        return null;
    }

    /**
     * Returns the placeholder text of the matching component, or null for an unknown name.
     */
    public static String getComponentValue(String componentName) {
        ListViewComponents listViewComponent = _getListViewComponent(componentName);
        if (listViewComponent != null)
            return listViewComponent.getValue();
        return null;
    }

    /**
     * IMAGE gets only "adfmfListViewImage". Every other name, including null or an unknown one,
     * gets the two-entry default list. Both are static ArrayLists returned directly, so a change
     * made by one caller is seen by every later caller.
     */
    public static List<String> getInclusionContext(String componentName) {
        if (IMAGE.equals(componentName))
            return _IMAGE_INCLUSION_CONTEXT;

        /*
         * for the rest, pass the default inclusion context (adfmfListViewText and adfmfListViewImage)
         */
        return getDefaultInclusionContext();
    }

    public static List<String> getDefaultInclusionContext() {
        return _DEFAULT_INCLUSION_CONTEXT;
    }

    /**
     * Calls equals on the enum's string, so a null argument matches nothing and returns null
     * instead of throwing. The first match in declaration order wins.
     */
    private static ListViewFormatVariations _getListViewFormatVariation(String listViewFormat) {
        for (ListViewFormatVariations listViewFormatVariation : ListViewFormatVariations.values()) {
            if (listViewFormatVariation.getListViewFormat().equals(listViewFormat))
                return listViewFormatVariation;
        }
        return null;
    }

    /**
     * Same scan as the format lookup; a null or unknown name returns null.
     */
    private static ListViewComponents _getListViewComponent(String componentName) {
        for (ListViewComponents component : ListViewComponents.values()) {
            if (component.getName().equals(componentName))
                return component;
        }
        return null;
    }

    /**
     * The item's component label picks the style class. A SUBORDINATE_TEXT item gets styleClass
     * "adfmf-listItem-captionText", while a TEXT item gets no styleClass attribute.
     */
    private static Node _createOutputText(AMXPrimitiveDefinition item, Document document, boolean isStaticValue) {
        String component = item.getComponent();
        Element outputTextNode = document.createElementNS("http://xmlns.oracle.com/adf/mf/amx", "outputText");
        String value = _getValue(item, isStaticValue);
        // An empty value leaves the value attribute off rather than writing an empty one.
        if (!value.isEmpty())
            outputTextNode.setAttributeNS(null, "value", value);
        String cssStyle = getComponentStyleClass(component);
        if (cssStyle != null)
            outputTextNode.setAttributeNS(null, "styleClass", cssStyle);
        return outputTextNode;
    }

    private static Node _createImage(AMXPrimitiveDefinition item, Document document, boolean isStaticValue) {
        // Images carry their value in "source" and never get a style class.
        Element imageNode = document.createElementNS("http://xmlns.oracle.com/adf/mf/amx", "image");
        String value = _getValue(item, isStaticValue);
        if (!value.isEmpty())
            imageNode.setAttributeNS(null, "source", value);
        return imageNode;
    }

    /**
     * The item must have a non-null value object, since toString is called on it directly. With
     * isStaticValue false, a value such as "name" is passed to ExpressionUtils as the segments
     * "row" and "name". With isStaticValue true, "name" is returned unchanged.
     */
    private static String _getValue(AMXPrimitiveDefinition item, boolean isStaticValue) {
        String value = item.getValueObject().toString();
        // An empty value is never wrapped, so both node builders see "" and skip the attribute.
        if (!value.isEmpty() && !isStaticValue)
            value = ExpressionUtils.createExpression(new String[] { "row", value });
        return value;
    }

    /**
     * Reverse lookup from a pattern and three flags. ("adfmf_list_view_mainsub", true, false,
     * true) returns MAINSUB_DIVIDERS. ("adfmf_list_view_simple", false, false, true) matches no
     * constant and returns null. A null creatorPattern also returns null, because equals is called
     * on the enum side.
     */
    public static ListViewFormatVariations getListViewFormatVariation(String creatorPattern, boolean isDividerSupported,
            boolean isImageSupported, boolean isTableLayoutRequired) {
        for (ListViewFormatVariations listViewFormatVariation : ListViewFormatVariations.values()) {
            if (listViewFormatVariation.getCreatorPattern().equals(creatorPattern)
                    && listViewFormatVariation.isDividerSupported() == isDividerSupported
                    && listViewFormatVariation.isImageSupported() == isImageSupported
                    && listViewFormatVariation.isTableLayoutRequired() == isTableLayoutRequired)
                return listViewFormatVariation;
        }
        return null;

    }

    /**
     * Walks the list item's children in document order. Each child element is tested against every
     * root node whose tag and namespace match, in list order. The first child element whose whole
     * subtree fits a template decides the result; null means no child fits any template.
     */
    public static IListViewRootNode getMatchingListViewRootNode(Element listItemElement,
            List<IListViewRootNode> rootNodes) {
        NodeList childNodes = listItemElement.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            // Reset for each child so that a failed comparison on one child does not carry over to
            // the next.
            boolean match = false;
            IListViewRootNode matchedRootNode = null;
            Node node = childNodes.item(i);
            // Text, comment and other non-element children are skipped.
            if (Node.ELEMENT_NODE == node.getNodeType()) {
                String elementName = node.getLocalName();
                String nameSpace = node.getNamespaceURI();
                for (IListViewRootNode iListViewRootNode : rootNodes) {
                    // Expects namespace-aware elements: getLocalName and getNamespaceURI are
                    // dereferenced, and both compare against the template's tag and namespace.
                    if (elementName.equals(iListViewRootNode.getTagName())
                            && nameSpace.equals(iListViewRootNode.getNameSpace())) {
                        match = _processAllChildren(node, iListViewRootNode);
                        if (match) {
                            matchedRootNode = iListViewRootNode;
                            break;
                        }
                    }
                }
            }
            if (match)
                return matchedRootNode;
        }
        return null;

    }

    /**
     * Compares a DOM element's child elements with the template's children by position and
     * recurses into each pair. Non-element children are ignored. It succeeds only if every
     * position matches and both sides have the same number of elements. A template with no
     * children matches an element that has no child elements, since the count stays 0.
     */
    private static boolean _processAllChildren(Node node, IListViewNode listViewRootNode) {
        NodeList children = node.getChildNodes();
        boolean matched = true;
        int elementIndex = 0;
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);

            if (Node.ELEMENT_NODE == child.getNodeType()) {

                // Stops at the next element once a previous sibling has already mismatched.
                if (matched == false)
                    return false;
                // An index past the template's children means the DOM has extra elements. For
                // example, a third element against two template children gives null, and the
                // comparison fails.
                IListViewNode listViewRootNodeChild = elementIndex < listViewRootNode.getChildren().size() ? listViewRootNode
                        .getChildren().get(elementIndex) : null;
                if (listViewRootNodeChild == null) {
                    matched = false;
                    break;
                }

                if (child.getLocalName().equals(listViewRootNodeChild.getTagName())
                        && child.getNamespaceURI().equals(listViewRootNodeChild.getNameSpace())) {
                    // Tag and namespace match here, so the result depends only on the recursive
                    // comparison of the subtrees.
                    matched = true;
                    matched &= _processAllChildren(child, listViewRootNodeChild);
                } else {
                    matched = false;
                }
                // Counts only elements, so interleaved whitespace text does not shift the
                // positions.
                elementIndex++;
            }
        }
        // Catches DOM elements with fewer children than the template. One outputText against a
        // two-child template leaves the count at 1, not 2, and fails.
        if (elementIndex != listViewRootNode.getChildren().size()) {
            matched = false;
        }

        return matched;
    }

    /**
     * Localized labels from Messages act as keys in both enums and in the component lists.
     * Component names passed to the lookups must be these same strings.
     */
    public static final String TEXT = Messages.LISTVIEW_EDITOR_TEXT;
    public static final String MAIN_TEXT = Messages.LISTVIEW_EDITOR_MAIN_TEXT;
    public static final String IMAGE = Messages.LISTVIEW_EDITOR_IMAGE;
    public static final String SUBORDINATE_TEXT = Messages.LISTVIEW_EDITOR_SUBORDINATE_TEXT;
    public static final String START_TEXT = Messages.LISTVIEW_EDITOR_START_TEXT;
    public static final String END_TEXT = Messages.LISTVIEW_EDITOR_END_TEXT;
    public static final String UPPER_START_TEXT = Messages.LISTVIEW_EDITOR_UPPER_START_TEXT;
    public static final String UPPER_END_TEXT = Messages.LISTVIEW_EDITOR_UPPER_END_TEXT;
    public static final String LOWER_START_TEXT = Messages.LISTVIEW_EDITOR_LOWER_START_TEXT;
    public static final String LOWER_END_TEXT = Messages.LISTVIEW_EDITOR_LOWER_END_TEXT;

    /**
     * Same literals as the placeholder values in ListViewComponents. The two are written
     * separately, so a change must be made in both places.
     */
    public static final String IMAGE_COMP_VALUE = "<add path to your image>";
    public static final String TEXT_COMP_VALUE = "ListItem Text";
    public static final String MAIN_TEXT_COMP_VALUE = "Main Text";
    public static final String SUBORDINATE_TEXT_COMP_VALUE = "This is the subordinate text";
    public static final String START_TEXT_COMP_VALUE = "Start Text";
    public static final String END_TEXT_COMP_VALUE = "End Text";
    public static final String UPPER_START_TEXT_COMP_VALUE = "Upper Start Text";
    public static final String UPPER_END_TEXT_COMP_VALUE = "Upper End Text";
    public static final String LOWER_START_TEXT_COMP_VALUE = "Lower Start Text";
    public static final String LOWER_END_TEXT_COMP_VALUE = "Lower End Text";

    /**
     * Per-layout component orders read by the format enum; each _WITH_IMAGE list is its base list
     * with IMAGE appended last.
     */
    private static final List<String> _SIMPLE_COMPONENTS = Arrays.asList(TEXT);
    private static final List<String> _SIMPLE_COMPONENTS_WITH_IMAGE = Arrays.asList(TEXT, IMAGE);
    private static final List<String> _MAINSUB_COMPONENTS = Arrays.asList(MAIN_TEXT, SUBORDINATE_TEXT);
    private static final List<String> _MAINSUB_COMPONENTS_WITH_IMAGE = Arrays.asList(MAIN_TEXT, SUBORDINATE_TEXT, IMAGE);
    private static final List<String> _STARTEND_COMPONENTS = Arrays.asList(START_TEXT, END_TEXT);
    private static final List<String> _STARTEND_COMPONENTS_WITH_IMAGE = Arrays.asList(START_TEXT, END_TEXT, IMAGE);
    private static final List<String> _QUADRANT_COMPONENTS = Arrays.asList(UPPER_START_TEXT, UPPER_END_TEXT,
            LOWER_START_TEXT, LOWER_END_TEXT);
    private static final List<String> _QUADRANT_COMPONENTS_WITH_IMAGE = Arrays.asList(UPPER_START_TEXT,
            UPPER_END_TEXT, LOWER_START_TEXT, LOWER_END_TEXT, IMAGE);

    /**
     * Relative resource paths, one pair per layout, with the _IMAGES path used by that layout's
     * image variants.
     */
    private static final String _INDEX_SIMPLE = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-simple.png";
    private static final String _INDEX_SIMPLE_IMAGES = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-simple-images.png";
    private static final String _INDEX_MAINSUB = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-mainsub.png";
    private static final String _INDEX_MAINSUB_IMAGES = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-mainsub-images.png";
    private static final String _INDEX_STARTEND = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-startend.png";
    private static final String _INDEX_STARTEND_IMAGES = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-startend-images.png";
    private static final String _INDEX_QUADRANT = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-quadrant.png";
    private static final String _INDEX_QUADRANT_IMAGES = "icons/oracle/adfmf/amx/dt/editor/databinding/images/index-quadrant-images.png";

    /**
     * Contains the "inset" substring, so isInsetSupported returns true for it.
     */
    public static final String LIST_VIEW_INSET_LIST_CSS = "adfmf-listView-insetList";
    private static final String _LIST_ITEM_HIGHLIGHT_TEXT_CSS = "adfmf-listItem-highlightText";
    private static final String _LIST_ITEM_CAPTION_TEXT_CSS = "adfmf-listItem-captionText";

    /**
     * Substring tested by isInsetSupported.
     */
    public static final String _INSET = "inset";

    /**
     * Filled in the static block below.
     */
    private static final List<String> _IMAGE_INCLUSION_CONTEXT = new ArrayList<>(1);
    private static final List<String> _DEFAULT_INCLUSION_CONTEXT = new ArrayList<>(2);
    public static final int LIST_VIEW_DIALOG_WIDTH = 600;
    public static final int LIST_VIEW_DIALOG_HEIGHT = 350;

    static {
        // The image list must be filled first: the default list copies it with addAll, which gives
        // ["adfmfListViewText", "adfmfListViewImage"]. With the order swapped, the default list
        // would lack the image entry.
        _IMAGE_INCLUSION_CONTEXT.add("adfmfListViewImage");
        _DEFAULT_INCLUSION_CONTEXT.add("adfmfListViewText");
        _DEFAULT_INCLUSION_CONTEXT.addAll(_IMAGE_INCLUSION_CONTEXT);
    }
}
