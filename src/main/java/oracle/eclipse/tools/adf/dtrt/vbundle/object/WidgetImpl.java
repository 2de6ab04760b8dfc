/*
 * Decorates a widget so it can be shown in a palette and bound to page markup, and holds the
 * static tables that decide which page elements can be bound, rebound, edited or created by a tag
 * drop. Element tables key on a Pair of namespace URI and local name, while the comparators and
 * CreationFilter key on widget ids or creator names from the same pattern sets. Each instance
 * records how it will be bound. The bind-position constructor fixes the operation to CREATE, and
 * the node constructor records an existing node. createOptionsMapper later reads exactly one of
 * those two, depending on that operation. Label, type descriptor and image are computed on first
 * request and cached in fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.standalone.WidgetFactory;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.OptionsMapperFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class WidgetImpl is a wrapper class for ADF Mobile Widget objects. It extends BaseDescribableDecorator and provides a type descriptor based on the
 * widget's category.
 * 
 * This class also overrides getLabel() to add ellipsis to the display name when show options is supported by the Widget.
 */
@SuppressWarnings("restriction")
public class WidgetImpl
		extends BaseDescribableDecorator<Widget<?>>
		implements IDecoratedInternalWidget<Widget<?>> {
	static final String AMX_NS_URI = "http://xmlns.oracle.com/adf/mf/amx"; //$NON-NLS-1$
	static final String DVTM_NS_URI = "http://xmlns.oracle.com/adf/mf/amx/dvt"; //$NON-NLS-1$
	static final String TAG_NAME_LISTVIEW = "listView"; //$NON-NLS-1$
	static final String TAG_NAME_LISTITEM = "listItem"; //$NON-NLS-1$

	/**
	 * Widget ids that sort ahead of others in both comparators and whose labels get an ellipsis;
	 * the set is read-only once the class is loaded.
	 */
	public static final Set<String> PREFERRED_PATTERNS_WITH_OPTIONS;

	static {
		Set<String> preferredPatterns = new HashSet<String>(
				Arrays.asList(new String[] {
						"adfmf_form", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.ParameterForm", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.AMXListViewPattern", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanCheckbox", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.SelectBooleanSwitch", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.SelectManyCheckbox", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.SelectManyChoice", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.SelectOneButton", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.SelectOneChoice", //$NON-NLS-1$
						"oracle.eclipse.tools.adf.dtrt.patterns.SelectOneRadio", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.AreaChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.BarChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.BubbleChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.ComboChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.HorizontalBarChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.LineChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.PieChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.ScatterChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.SparkChart", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.FunnelChart", //$NON-NLS-1$
						"adf_faces_geomap_amx", //$NON-NLS-1$
						"adf_faces_thematic_map_amx", //$NON-NLS-1$
						"adf_faces_thematic_map_area_data_layer_amx", //$NON-NLS-1$
						"adf_faces_thematic_map_point_layer_amx", //$NON-NLS-1$
						"adf_faces_gauge_dial_amx", //$NON-NLS-1$
						"adf_faces_gauge_rating_amx", //$NON-NLS-1$
						"adf_faces_gauge_led_amx", //$NON-NLS-1$
						"adf_faces_gauge_status_meter_amx", //$NON-NLS-1$
						"adf_faces_treemap_amx", //$NON-NLS-1$
						"adf_faces_sunburst_amx", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.Timeline", //$NON-NLS-1$
						"adfmf_iterator", //$NON-NLS-1$
						"oracle.eclipse.tools.amx.dvt.patterns.NBox" //$NON-NLS-1$
		}));
		PREFERRED_PATTERNS_WITH_OPTIONS = Collections.unmodifiableSet(preferredPatterns);
	}

	/**
	 * Patterns that we don't want included in the palettes at all
	 */
	public static final Set<String> PATTERNS_TO_DROP;

	static {
		// Matched against the creator's name, not the widget id, in CreationFilter.accept.
		Set<String> patternsToDrop = new HashSet<String>(
				Arrays.asList(new String[] {
						"adf_faces_thematic_map_area_data_layer_amx", //$NON-NLS-1$
						"adf_faces_thematic_map_point_layer_amx", //$NON-NLS-1$
						"adfmf_iterator_output_text", //$NON-NLS-1$
						"adfmf_iterator_output_text_label", //$NON-NLS-1$
						"adfmf_image" //$NON-NLS-1$
		}));
		PATTERNS_TO_DROP = Collections.unmodifiableSet(patternsToDrop);
	}

	/**
	 * Shared by the bind and edit tables below. Its static block must stay above theirs, because
	 * static initializers run in textual order and addAll on a still-null set would throw during
	 * class loading.
	 */
	private static final Set<Pair<String, String>> DVT_CHART_ELEMENTS;

	static {
		Set<Pair<String, String>> elements = new HashSet<Pair<String, String>>(8);
		elements.add(new Pair<String, String>(DVTM_NS_URI, "areaChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "barChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "bubbleChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "comboChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "horizontalBarChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "lineChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "pieChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "scatterChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "sparkChart")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "funnelChart")); //$NON-NLS-1$
		DVT_CHART_ELEMENTS = Collections.unmodifiableSet(elements);
	}

	/**
	 * Four gauge elements, added wholesale to the bind and edit tables, under the same ordering
	 * rule as the chart set.
	 */
	private static final Set<Pair<String, String>> DVT_GAUGE_ELEMENTS;

	static {
		Set<Pair<String, String>> elements = new HashSet<Pair<String, String>>(8);
		elements.add(new Pair<String, String>(DVTM_NS_URI, "dialGauge")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "ratingGauge")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "ledGauge")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "statusMeterGauge")); //$NON-NLS-1$
		DVT_GAUGE_ELEMENTS = Collections.unmodifiableSet(elements);
	}

	/**
	 * Elements that accept a binding at all. Each lookup builds a fresh Pair, so a match depends
	 * on Pair's equals and hashCode rather than on identity.
	 */
	private static final Set<Pair<String, String>> ELEMENTS_SUPPORTING_BIND;

	static {
		Set<Pair<String, String>> elements = new HashSet<Pair<String, String>>(20);
		elements.add(new Pair<String, String>(AMX_NS_URI, "commandButton")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "commandLink")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "image")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "inputDate")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "inputText")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "outputText")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "panelLabelAndMessage")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectBooleanCheckbox")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectBooleanSwitch")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectManyCheckbox")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectManyChoice")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectOneButton")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectOneChoice")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectOneRadio")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "geographicMap")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "pointDataLayer")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "areaDataLayer")); //$NON-NLS-1$
		elements.addAll(DVT_CHART_ELEMENTS);
		elements.addAll(DVT_GAUGE_ELEMENTS);
		elements.add(new Pair<String, String>(DVTM_NS_URI, "treemap")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "sunburst")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "timeline")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "iterator")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, TAG_NAME_LISTVIEW));

		elements.add(new Pair<String, String>(DVTM_NS_URI, "nBox")); //$NON-NLS-1$
		ELEMENTS_SUPPORTING_BIND = Collections.unmodifiableSet(elements);
	}

	/**
	 * Same as the bind table minus the plain AMX elements commandButton, commandLink, image,
	 * inputDate, inputText, outputText and panelLabelAndMessage, so canEditBinding is true only
	 * where canBeBound is also true.
	 */
	private static final Set<Pair<String, String>> ELEMENTS_SUPPORTING_EDIT_COMP_DEF;

	static {
		Set<Pair<String, String>> elements = new HashSet<Pair<String, String>>();
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectBooleanCheckbox")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectBooleanSwitch")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectManyCheckbox")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectManyChoice")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectOneButton")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectOneChoice")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "selectOneRadio")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "geographicMap")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "pointDataLayer")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "areaDataLayer")); //$NON-NLS-1$
		elements.addAll(DVT_CHART_ELEMENTS);
		elements.addAll(DVT_GAUGE_ELEMENTS);
		elements.add(new Pair<String, String>(DVTM_NS_URI, "treemap")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "sunburst")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(DVTM_NS_URI, "timeline")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, "iterator")); //$NON-NLS-1$
		elements.add(new Pair<String, String>(AMX_NS_URI, TAG_NAME_LISTVIEW));
		elements.add(new Pair<String, String>(DVTM_NS_URI, "nBox")); //$NON-NLS-1$
		ELEMENTS_SUPPORTING_EDIT_COMP_DEF = Collections.unmodifiableSet(elements);
	}

	/**
	 * Maps a container element to the descendant element that actually carries the binding; read
	 * only by getEditBindingActualBindElement.
	 */
	private static final Map<Pair<String, String>, Pair<String, String>> ELEMENT_EDIT_BIND_NODE_MAP;

	static {
		Map<Pair<String, String>, Pair<String, String>> map = new HashMap<Pair<String, String>, Pair<String, String>>();
		map.put(new Pair<String, String>(DVTM_NS_URI, "geographicMap"), new Pair<String, String>(DVTM_NS_URI, "pointDataLayer")); //$NON-NLS-1$ //$NON-NLS-2$
		map.put(new Pair<String, String>(DVTM_NS_URI, "timeline"), new Pair<String, String>(DVTM_NS_URI, "timelineSeries")); //$NON-NLS-1$ //$NON-NLS-2$
		ELEMENT_EDIT_BIND_NODE_MAP = Collections.unmodifiableMap(map);
	}

	private static final Set<Pair<String, String>> ELEMENTS_SUPPORTING_TAG_DROP;
	private static final Map<Pair<String, String>, String> WIDGETS_SUPPORTING_TAG_DROP;

	// pairs with widget IDs
	static {
		// The set and map are filled from the same three keys, so canBindOnCreation is true
		// exactly when getTagDropWidgetId returns a non-null id.
		Set<Pair<String, String>> elements = new HashSet<Pair<String, String>>();
		Map<Pair<String, String>, String> map = new HashMap<Pair<String, String>, String>();

		Pair<String, String> panelFormLayoutPair = new Pair<String, String>(WidgetImpl.AMX_NS_URI, "panelFormLayout"); //$NON-NLS-1$
		elements.add(panelFormLayoutPair);
		map.put(panelFormLayoutPair, "adfmf_form"); //$NON-NLS-1$

		Pair<String, String> iteratorPair = new Pair<String, String>(WidgetImpl.AMX_NS_URI, "iterator"); //$NON-NLS-1$
		elements.add(iteratorPair);
		map.put(iteratorPair, "adfmf_iterator"); //$NON-NLS-1$

		Pair<String, String> listViewPair = new Pair<String, String>(WidgetImpl.AMX_NS_URI, TAG_NAME_LISTVIEW);
		elements.add(listViewPair);
		map.put(listViewPair, "oracle.eclipse.tools.adf.dtrt.patterns.AMXListViewPattern"); //$NON-NLS-1$

		ELEMENTS_SUPPORTING_TAG_DROP = Collections.unmodifiableSet(elements);
		WIDGETS_SUPPORTING_TAG_DROP = Collections.unmodifiableMap(map);
	}

	/**
	 * True only for panelFormLayout, iterator and listView in the AMX namespace; a null namespace
	 * never matches.
	 */
	public static boolean canBindOnCreation(String nsURI, String localName) {
		return ELEMENTS_SUPPORTING_TAG_DROP.contains(new Pair<String, String>(nsURI, localName));
	}

	/**
	 * Example: AMX_NS_URI with "iterator" gives "adfmf_iterator"; any element outside the three
	 * tag-drop keys gives null.
	 */
	public static String getTagDropWidgetId(String nsURI, String localName) {
		return WIDGETS_SUPPORTING_TAG_DROP.get(new Pair<String, String>(nsURI, localName));
	}

	public static boolean canBeBound(String nsURI, String localName) {
		return ELEMENTS_SUPPORTING_BIND.contains(new Pair<String, String>(nsURI, localName));
	}

	public static boolean canEditBinding(String nsURI, String localName) {
		return ELEMENTS_SUPPORTING_EDIT_COMP_DEF.contains(new Pair<String, String>(nsURI, localName));
	}

	/**
	 * Unmapped elements come back unchanged. For a mapped one, the first matching descendant at
	 * any depth in document order is returned, or null when there is none. For example, a
	 * geographicMap yields its first pointDataLayer, while a timeline with no timelineSeries
	 * yields null.
	 */
	public static Element getEditBindingActualBindElement(Element element) {
		Element retvalElement = element;
		Pair<String, String> pair = ELEMENT_EDIT_BIND_NODE_MAP.get(new Pair<String, String>(element.getNamespaceURI(), element.getLocalName()));
		if (pair != null) {
			// Reset so that a mapped element without the expected descendant yields null rather
			// than the container itself.
			retvalElement = null;
			NodeList nodeList = element.getElementsByTagNameNS(pair.getFirst(), pair.getSecond());
			if (nodeList != null && nodeList.getLength() > 0) {
				Node node = nodeList.item(0);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					retvalElement = (Element) node;
				}
			}
		}
		return retvalElement;
	}

	/**
	 * Comparator class whose compare method orders creators first by category and then by widget name
	 */
	public static final Comparator<Widget<?>> ALPHA_CREATOR_COMPARATOR = new Comparator<Widget<?>>() {
		// Widgets whose categories differ are ordered by category alone. When the categories match
		// or either is null, preferred-option widgets come first and the rest fall back to a
		// case-insensitive name order.
		public int compare(Widget<?> widget1, Widget<?> widget2) {
			String category1 = widget1.getCategory();
			String category2 = widget2.getCategory();
			// sort by category first
			if (category1 == null || category2 == null || category1.equals(category2)) {

				// Within a category, ids in PREFERRED_PATTERNS_WITH_OPTIONS sort ahead, so a
				// listed form pattern precedes an unlisted widget whatever their names.
				boolean w1HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(widget1.getId());
				boolean w2HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(widget2.getId());

				if (w1HasOptions && !w2HasOptions) {
					return -1;
				}
				else if (!w1HasOptions && w2HasOptions) {
					return 1;
				}

				// then sort by name
				String name1 = widget1.getName();
				String name2 = widget2.getName();
				// A missing name makes the pair compare equal, leaving their relative order to the
				// sort.
				if (name1 == null || name2 == null) {
					return 0;
				}
				// remove accelerators from name if neccessary
				int index = name1.indexOf('&');
				// Only the first '&' is removed, whether or not it is doubled: "&Button" becomes
				// "Button" and "A&&B" becomes "A&B".
				if (index >= 0) {
					name1 = name1.substring(0, index) + name1.substring(index + 1);
				}
				index = name2.indexOf('&');
				if (index >= 0) {
					name2 = name2.substring(0, index) + name2.substring(index + 1);
				}

				return name1.compareToIgnoreCase(name2);
			}

			// sort by category
			else {
				// remove accelerators from the category names
				int index = category1.indexOf('&');
				// Category order is case-sensitive, unlike the name order, and strips just the
				// first '&' the same way.
				if (index >= 0) {
					category1 = category1.substring(0, index) + category1.substring(index + 1);
				}
				index = category2.indexOf('&');
				if (index >= 0) {
					category2 = category2.substring(0, index) + category2.substring(index + 1);
				}
				return category1.compareTo(category2);
			}

		}

	};

	/**
	 * Comparator class whose compare method orders creators first by rank
	 */
	public static final Comparator<Widget<?>> RANK_COMPARATOR = new Comparator<Widget<?>>() {
		public int compare(Widget<?> widget1, Widget<?> widget2) {

			// Preferred-option widgets come first regardless of rank.
			boolean w1HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(widget1.getId());
			boolean w2HasOptions = PREFERRED_PATTERNS_WITH_OPTIONS.contains(widget2.getId());

			if (w1HasOptions && !w2HasOptions) {
				return -1;
			}
			else if (!w1HasOptions && w2HasOptions) {
				return 1;
			}

			CreatorInfo creator1 = widget1.getCreator();
			CreatorInfo creator2 = widget2.getCreator();

			// Higher rank sorts first. With ranks 1 and 3 the difference is 2, so 1 is returned
			// and widget2 precedes widget1. Only the sign of the difference is returned, never the
			// difference itself.
			float result = creator2.getRank() - creator1.getRank();
			if (result == 0) {
				return 0;
			}
			else if (result > 0) {
				return 1;
			}
			// result must be negative
			else {
				return -1;
			}
		}
	};

	/**
	 * Filters widget/creators which can be bound at a particular location
	 * 
	 */
	public static final class CreationFilter
			implements WidgetFactory.WidgetFilter {

		/**
		 * Computed once from the insertion root, so a filter instance belongs to one insertion
		 * point.
		 */
		private final boolean isListViewParent;

		public CreationFilter(Node insertionRoot) {

			// A null root counts as not being under a list view, which means every listItem
			// creator is rejected.
			if (insertionRoot != null) {
				String parentNamespace = insertionRoot.getNamespaceURI();
				String parentName = insertionRoot.getLocalName();

				this.isListViewParent = TAG_NAME_LISTVIEW.equals(parentName) && AMX_NS_URI.equals(parentNamespace);
			}
			else {
				this.isListViewParent = false;
			}

		}

		public boolean accept(CreatorInfo creatorInfo) {

			// Under a listView only listItem creators pass. Everywhere else, listItem creators are
			// refused and all other creators go on to the drop check.
			if (DTRTUtil.equals(TAG_NAME_LISTITEM, creatorInfo.getLocalName())
					&& DTRTUtil.equals(AMX_NS_URI, creatorInfo.getNamespace())) {
				if (!this.isListViewParent) {
					return false;
				}
			}
			else {
				if (this.isListViewParent) {
					return false;
				}
			}

			// Checked last, so a dropped pattern is refused even when the list-view rule would
			// accept it.
			if (PATTERNS_TO_DROP.contains(creatorInfo.getName())) {
				return false;
			}

			return true;
		}

	}

	/**
	 * Filters widget/creators which can be rebound at a particular Node
	 * 
	 */
	public static final class RebindFilter
			implements WidgetFactory.WidgetFilter {

		/**
		 * Must be non-null, since accept reads it and its parent on every call.
		 */
		private Element nodeToBind;

		public RebindFilter(Element nodeToBind) {
			this.nodeToBind = nodeToBind;
		}

		public boolean accept(CreatorInfo creatorInfo) {
			return creatorInfo.supportsRebind(nodeToBind.getParentNode(), nodeToBind);
		}

	}

	/**
	 * Class TypeDescriptor is an embedded descriptor which uses the widget's category as its label
	 * 
	 */
	private class TypeDescriptor
			extends BaseDescriptor {

		@Override
		public String getLabel() {
			// Read on every call rather than stored, so the label follows the decorated widget's
			// current category.
			return WidgetImpl.this.getDecoratedObject().getCategory();
		}

	}

	/**
	 * Returns null when widget is null or no params are produced. A CREATE operation needs a bind
	 * position and builds creator params from that position's parent node. Any other operation
	 * needs the node to bind and builds binder params from that node and its parent, so the
	 * matching constructor must have been used.
	 */
	public static IOptionsMapper createOptionsMapper(IDecoratedInternalWidget<ILegacyWidget<?>> widget, BindCommand bindCommand) {

		if (widget != null) {

			final ILegacyWidget<?> adfWidget = widget.getDecoratedObject();
			CreatorParams<?> params = null;

			if (widget.getBindOperationType() == BindOperationType.CREATE) {
				params = adfWidget.createBaseCreatorParams(widget.getBindPosition().getParentNode());

			}
			else {
				Node nodeToBind = widget.getNodeToBind();
				params = adfWidget.createBaseBinderParams(nodeToBind.getParentNode(), nodeToBind);
			}

			if (params != null) {
				// The mapper also receives the wrapper's operation type and sub-type, which must
				// agree with the params chosen above.
				return OptionsMapperFactory.getOptionsMapper(widget.getBindOperationType(), adfWidget, widget.getSubType(), params, bindCommand);
			}
		}

		return null;
	}

	private IDescriptor typeDescriptor;

	/**
	 * The data-control object the widget is offered for; returned by forObject and part of
	 * equality.
	 */
	private IStructuredTypeObject<?> dataControlObject;

	/**
	 * Fixed at construction: CREATE for the bind-position constructor, the caller's value for the
	 * node constructor.
	 */
	private BindOperationType operationType;

	/**
	 * Set only by the node constructor; stays null for CREATE wrappers.
	 */
	private Node nodeToBind;

	/**
	 * Set only by the bind-position constructor; null for wrappers built around an existing node.
	 */
	private IViewPageContext.IBindPosition bindPosition;

	private String subType;

	/**
	 * Cached by getImageData; stays null, and is looked up again, when no icon could be resolved.
	 */
	private ImageManager.IImageData imageData;

	/**
	 * Shared by both public constructors, which each add exactly one of nodeToBind or
	 * bindPosition.
	 */
	private WidgetImpl(Widget<?> widget, String subType, IStructuredTypeObject<?> dataControlObject, BindOperationType operationType) {
		super(widget);
		this.subType = subType;
		this.dataControlObject = dataControlObject;
		this.operationType = operationType;
	}

	public WidgetImpl(Widget<?> widget, String subType, IStructuredTypeObject<?> dataControlObject,
			BindOperationType operationType, Node nodeToBind) {
		this(widget, subType, dataControlObject, operationType);
		this.nodeToBind = nodeToBind;
	}

	public WidgetImpl(Widget<?> widget, String subType, IStructuredTypeObject<?> dataControlObject,
			IViewPageContext.IBindPosition bindPosition) {
		// The operation is forced to CREATE here, which is what makes createOptionsMapper read
		// bindPosition.
		this(widget, subType, dataControlObject, BindOperationType.CREATE);
		this.bindPosition = bindPosition;
	}

	public String getSubType() {
		return subType;
	}

	@Override
	public void dispose() {
		// Drops the references to page and data-control objects before the base class runs its own
		// disposal. A later getTypeDescriptor call builds a fresh descriptor.
		this.typeDescriptor = null;
		this.dataControlObject = null;
		this.bindPosition = null;
		this.nodeToBind = null;
		super.dispose();
	}

	public IViewPageContext.IBindPosition getBindPosition() {
		return bindPosition;
	}

	public Node getNodeToBind() {
		return nodeToBind;
	}

	public IDescriptor getTypeDescriptor() {
		// Created lazily and then reused, so repeated calls, equals and hashCode see the same
		// instance.
		if (typeDescriptor == null) {
			typeDescriptor = new TypeDescriptor();
		}

		return typeDescriptor;
	}

	public String getId() {
		return this.getDecoratedObject().getId();
	}

	/**
	 * Gets and stores the display name for the Widget. When show options is supported by the Widget, an ellipsis is added to the name.
	 */
	public String getLabel() {
		// The computed label is stored through setLabel, so stripping and ellipsis happen only on
		// the first call, and later changes to the widget's name are not picked up.
		if (super.getLabel() == null) {

			// Must not be null, since indexOf is called on it next.
			String label = getDecoratedObject().getName();

			// remove the first single accelerator from the name, skipping escaped "&&" pairs
			for (int index = label.indexOf('&'); index >= 0 && index < label.length() - 1; index = label.indexOf('&', index)) {
				// A lone '&' is an accelerator marker and is removed. Trace for "Save && E&xit":
				// the '&' at 5 is followed by '&', so the search resumes at 7, finds the '&' at 9
				// and yields "Save && Exit". The loop condition never inspects a trailing '&', so
				// it stays.
				if (label.charAt(index + 1) != '&') {
					label = label.substring(0, index) + label.substring(index + 1);
					break;
				}

				// Step past both characters of the doubled pair so it is kept in the label.
				index += 2;

				// the "&&" pair ends the name, so just exit the loop
				if (index == label.length()) {
					break;
				}
			}

			// add ellipsis to the name of the Widget when show options is supported
			if (supportsOptions()) {
				// Only widgets whose id is in PREFERRED_PATTERNS_WITH_OPTIONS get the ellipsis,
				// which is formatted through the labelWithEllipsis message pattern.
				label = NLS.bind(Messages.labelWithEllipsis, label);
			}
			setLabel(label);
		}

		return super.getLabel();
	}

	protected String getToolTipText() {
		// Same text as the label, ellipsis included.
		return getLabel();
	}

	public IStructuredTypeObject<?> forObject() {
		return this.dataControlObject;
	}

	public BindOperationType getBindOperationType() {
		return operationType;
	}

	/**
	 * Resolution order: an explicit creatorIcon property path, or else a png named after the
	 * creator's local name in a folder chosen by namespace. Example: an AMX creator with local
	 * name inputText and no icon property resolves to icons/widgets/rich/inputText.png.
	 */
	public ImageManager.IImageData getImageData() {

		if (this.imageData == null) {

			CreatorInfo ci = getDecoratedObject().getCreator();
			String fullFileName = null;

			// With no creator, no local name, a null namespace, or a namespace other than AMX and
			// DVT, nothing is cached and null is returned, so the lookup repeats on the next call.
			if (ci != null) {
				String creatorIcon = ci.getPropertyValue("creatorIcon"); //$NON-NLS-1$
				if (creatorIcon != null) {
					fullFileName = creatorIcon;
					this.imageData = DTRTvCommonUtil.createImageData(fullFileName);
				}

				// if an icon wasn't specified within the widget's creator, then try to find the icon in common directories based on the element's local name
				else {
					String localName = ci.getLocalName();
					if (localName != null) {
						String namespace = ci.getNamespace();
						if (namespace != null) {
							String dir = null;
							if (namespace.equals(AMX_NS_URI)) {
								dir = "icons/widgets/rich/"; //$NON-NLS-1$
							}
							else if (namespace.equals(DVTM_NS_URI)) {
								dir = "icons/widgets/dvt/"; //$NON-NLS-1$
							}

							if (dir != null) {
								fullFileName = dir + getImageFileName(localName);
								this.imageData = DTRTvCommonUtil.createImageData(fullFileName);
							}
						}
					}
				}
			}
		}

		return this.imageData;
	}

	private String getImageFileName(String imageName) {
		// Appends the png extension: "pieChart" becomes "pieChart.png".
		StringBuilder sb = new StringBuilder(imageName);
		sb.append(".png"); //$NON-NLS-1$
		return sb.toString();
	}

	private boolean supportsOptions() {
		// Matches on widget id, the same key the comparators use.
		return PREFERRED_PATTERNS_WITH_OPTIONS.contains(getDecoratedObject().getId());
	}

	@Override
	public int hashCode() {
		// Uses the same four parts as equals, so equal wrappers hash alike. subType,
		// operationType, nodeToBind and bindPosition are left out of both.
		final int prime = 31;
		int result = 1;
		// getTypeDescriptor may create the descriptor here as a side effect.
		result = prime * result + getId().hashCode();
		result = prime * result + (getDescriptor() == null ? 0 : getDescriptor().hashCode());
		result = prime * result + getTypeDescriptor().hashCode();
		result = prime * result + (dataControlObject == null ? 0 : dataControlObject.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so a subclass instance never equals a WidgetImpl.
		if (getClass() != obj.getClass()) {
			return false;
		}
		WidgetImpl other = (WidgetImpl) obj;
		if (DTRTUtil.equals(getId(), other.getId())
				&& DTRTUtil.equals(getDescriptor(), other.getDescriptor())
				&& DTRTUtil.equals(getTypeDescriptor(), other.getTypeDescriptor())
				&& DTRTUtil.equals(dataControlObject, other.dataControlObject)) {
			return true;
		}
		return false;
	}
}
