package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Finds the JavaBeans property of a design-time object that backs an EMF feature. Feature and
 * property names are matched ignoring case, so "xMLElementTag" finds the property of
 * getXMLElementTag.
 */
public abstract class PropertyAccess {

	/**
	 * Marks "no value found here", as opposed to a null value.
	 */
	protected static final Object VALUE_NOT_FOUND = new Object();

	/**
	 * One map per class, never evicted. Access goes only through the synchronized getDescriptors.
	 */
	private final Map<Class<?>, Map<String, PropertyDescriptor>> descriptors = new HashMap<Class<?>, Map<String, PropertyDescriptor>>();

	/**
	 * Returns null when the object has no property of the feature's name.
	 */
	protected PropertyDescriptor findDescriptor(Object boundNode, EStructuralFeature feature) {

		if (boundNode == null) {
			return null;
		}
		// Both names are lowercased, so a feature "xMLElementTag" finds the property
		// "XMLElementTag".
		return getDescriptors(boundNode.getClass()).get(feature.getName().toLowerCase());
	}

	private synchronized Map<String, PropertyDescriptor> getDescriptors(Class<?> type) {

		Map<String, PropertyDescriptor> map = descriptors.get(type);
		if (map == null) {
			map = new HashMap<String, PropertyDescriptor>();
			try {
				BeanInfo info = Introspector.getBeanInfo(type);
				for (PropertyDescriptor descriptor : info.getPropertyDescriptors()) {
					// If two properties differ only in case, the later one replaces the earlier.
					map.put(descriptor.getName().toLowerCase(), descriptor);
				}
			} catch (IntrospectionException e) {
				// Introspection failure is rethrown unchecked. Nothing is cached for that class,
				// so the next call introspects it again.
				throw new IllegalStateException(e);
			}
			descriptors.put(type, map);
		}
		return map;
	}
}
