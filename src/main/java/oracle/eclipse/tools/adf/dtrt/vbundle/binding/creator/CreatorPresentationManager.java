package oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.AMXDataBindingBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationVariation;

/**
 * Shared registry of the creator presentations of the AMX components (list views, charts and
 * gauges), looked up by the component's creator id. Presentations are built on first request from
 * the labels of {@link AMXDataBindingBundle} and cached.
 * <p>
 * The list view ids ("adfmf_list_view_simple", "..._mainsub", "..._startend", "..._quadrant") get
 * one variation per list style (basic, dividers, images, dividers and images); any other id gets a
 * single variation named after the component.
 */
public final class CreatorPresentationManager {

	private static final String LIST_VIEW_PREFIX = "adfmf_list_view_";
	private static final String[] LIST_VIEW_STYLES = { "BASIC", "DIVIDERS", "IMAGES", "DIVIDERSIMAGES" };

	private static CreatorPresentationManager _instance;

	private final Map<String, ICreatorPresentation> _presentations = new HashMap<String, ICreatorPresentation>();

	private CreatorPresentationManager() {
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public static synchronized CreatorPresentationManager getInstance() {
		if (_instance == null) {
			_instance = new CreatorPresentationManager();
		}
		return _instance;
	}

	/**
	 * Returns the presentation of the given creator id, building it on first use; null for a null
	 * id.
	 */
	public synchronized ICreatorPresentation getCreatorPresentation(String id) {
		if (id == null) {
			return null;
		}
		// createPresentation never returns null, so each id is built once and kept for the life of
		// the instance.
		ICreatorPresentation presentation = _presentations.get(id);
		if (presentation == null) {
			presentation = createPresentation(id);
			_presentations.put(id, presentation);
		}
		return presentation;
	}

	private ICreatorPresentation createPresentation(String id) {
		// Uses the bundle text keyed by the id, or the id itself when the bundle has none.
		String name = getText(id, id);
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("idProperty", id);
		List<IPresentationVariation> variations = new ArrayList<IPresentationVariation>();
		// Any id with this prefix gets four variations, not only the four list view ids.
		if (id.startsWith(LIST_VIEW_PREFIX)) {
			// For example, "adfmf_list_view_mainsub" gives layout "MAINSUB", keys "MAINSUB_BASIC"
			// through "MAINSUB_DIVIDERSIMAGES" and help key "MAINSUB_BASIC_name.help".
			// Locale.ENGLISH keeps the upper-casing the same under any default locale.
			String layout = id.substring(LIST_VIEW_PREFIX.length()).toUpperCase(Locale.ENGLISH);
			for (String style : LIST_VIEW_STYLES) {
				String key = layout + "_" + style;
				String help = getText(key + "_name.help", null);
				Map<String, String> variationProperties = new HashMap<String, String>();
				variationProperties.put("quickLayout", key);
				variationProperties.put("variationType", layout);
				// Without help text, the key is shown as the name and the help stays null.
				variations.add(new PresentationVariation(key, help != null ? help : key, help, null,
						variationProperties, null));
			}
		} else {
			Map<String, String> variationProperties = new HashMap<String, String>();
			variationProperties.put("idProperty", id);
			variations.add(new PresentationVariation(name, name, null, null, variationProperties, null));
		}
		return new CreatorPresentation(id, name, properties, variations);
	}

	/**
	 * A null from the bundle means it has no entry for the key.
	 */
	private static String getText(String key, String defaultText) {
		String text = AMXDataBindingBundle.getText(key);
		return text != null ? text : defaultText;
	}
}
