package oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;

/**
 * A creator presentation: an id, an optional display name, header properties and the tree of
 * presentation variations a component creator offers. Null properties or variations read as empty.
 */
public class CreatorPresentation implements ICreatorPresentation {

	private final String _id;
	private final String _name;
	private final Map<String, String> _properties;
	private final List<IPresentationVariation> _variations;

	public CreatorPresentation(String id, String name, Map<String, String> properties,
			List<IPresentationVariation> variations) {
		_id = id;
		_name = name;
		// Copied, so later changes to the caller's map or list never reach this presentation.
		_properties = properties != null ? new HashMap<String, String>(properties)
				: new HashMap<String, String>();
		_variations = variations != null ? new ArrayList<IPresentationVariation>(variations)
				: new ArrayList<IPresentationVariation>();
	}

	public String getId() {
		return _id;
	}

	/**
	 * The display name; the id when none was given.
	 */
	public String getName() {
		// When the id is null too, this and toString return null.
		return _name != null ? _name : _id;
	}

	public Map<String, String> getProperties() {
		// These are read-only views, so callers cannot change the copies.
		return Collections.unmodifiableMap(_properties);
	}

	public List<IPresentationVariation> getPresentationVariations() {
		return Collections.unmodifiableList(_variations);
	}

	@Override
	public String toString() {
		return getName();
	}
}
