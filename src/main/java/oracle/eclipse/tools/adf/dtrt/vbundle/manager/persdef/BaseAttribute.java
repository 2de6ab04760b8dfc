package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.Iterator;

import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.FetchingTask;
import oracle.adfdt.transaction.Task;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base class of the following DOM elements:
 * 
 * PDefAttribute 
 * ViewAttribute
 */
public abstract class BaseAttribute extends BaseViewObjectChild {

	private static final String ELEM_PROPERTIES = "Properties"; //$NON-NLS-1$

	protected BaseAttribute(PDefViewObject parent) {
		super(parent);
	}

	/**
	 * An attribute counts as empty when it has no element, or its element has no child elements
	 * and carries either no XML attributes or just one while a name is set, on the assumption that
	 * this one attribute is the name. For example, a lone Name attribute is empty, while Name plus
	 * LOVName is not.
	 */
	public boolean isEmpty() {

		Element element = getElement();

		if (element == null) {
			return true;
		}

		if (XMLUtil.hasChildElement(element)) {
			return false;
		}

		int numberOfAttributes = element.getAttributes().getLength();

		if (numberOfAttributes == 0) {
			return true;
		}

		if (numberOfAttributes == 1 && getName() != null) {
			return true;
		}

		return false;
	}

	public final void setLOVName(String value) {
		ViewObjectUtil.XMLAttribute.LOV_NAME.setValue(this, value);
	}

	public final String getLOVName() {
		return ViewObjectUtil.XMLAttribute.LOV_NAME.getValue(this);
	}

	// [st] Schema Based Properties related code

	/**
	 * Returns true if this element has already at least one SchemaBasedProperty
	 * declared.
	 * 
	 * @param schemaBasedPropertyTypes
	 *            if specified, then the true is returned only if the at least
	 *            property matching any of the supplied types exists
	 * @return true when this element has a schema based property declared
	 */
	public final boolean hasSchemaBasedProperties(final SchemaBasedProperty.SchemaBasedPropertyType... schemaBasedPropertyTypes) {

		// The DOM walk runs as a fetching task under the read lock so it sees a consistent tree.
		// The Boolean comes back as an Object and is unboxed by the cast.
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				Element schemaBasedProperties = getSchemaBasedPropertiesElement();
				if (schemaBasedProperties != null) {
					for (Element child : DomIterableFactory.elementIterable(schemaBasedProperties)) {
						// Only children in this object's own namespace count, and a child without
						// a namespace never matches.
						if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl())) {
							// A null or empty type list means any property in the namespace is
							// enough.
							if (schemaBasedPropertyTypes == null || schemaBasedPropertyTypes.length == 0) {
								return true;
							}

							for (SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType : schemaBasedPropertyTypes) {
								if (schemaBasedPropertyType.getElementTag().equals(child.getLocalName())) {
									return true;
								}
							}
						}
					}
				}
				return false;
			}
		};
		return (Boolean) getTransactionManager().fetchUnderReadLock(task);
	}

	/**
	 * Returns the first schema based property found of the specified type. If no
	 * such property is found, then null is returned.
	 * 
	 * @param schemaBasedPropertyType
	 *            the type
	 * @return the property or null
	 */
	public final SchemaBasedProperty getSchemaBasedProperty(final SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType) {
		// A null type returns null at once, without taking the read lock.
		if (schemaBasedPropertyType == null) {
			return null;
		}
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				return doGetSchemaBasedProperty(schemaBasedPropertyType);
			}
		};
		return (SchemaBasedProperty) getTransactionManager().fetchUnderReadLock(task);
	}

	/**
	 * Creates a new SchemaBasedProperty of the specified type. If this attribute
	 * already has a property declared with the specified type then no new property
	 * is created and null is returned instead.
	 * 
	 * @param schemaBasedPropertyType
	 *            the type
	 * @return the new created property or null
	 */
	public final SchemaBasedProperty createSchemaBasedProperty(final SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType) {

		if (schemaBasedPropertyType != null) {
			// A one-slot array carries the result out of the anonymous task, since the task's run
			// method returns nothing.
			final SchemaBasedProperty[] ret = new SchemaBasedProperty[1];

			Task task = new Task() {
				@Override
				public void run() {
					// The lookup runs inside the same transaction as the create, so an existing
					// property of this type makes the task a no-op and the method returns null.
					SchemaBasedProperty prevProp = doGetSchemaBasedProperty(schemaBasedPropertyType);
					if (prevProp == null) {
						Element schemaBasedPropertiesXMLElement = getSchemaBasedPropertiesElement();
						// The missing parents are built in order: Properties first, then
						// SchemaBasedProperties under it, then the property element.
						if (schemaBasedPropertiesXMLElement == null) {
							// try to get the "Properties" elem
							Element propertiesElem = getPropertiesXMLElement();
							if (propertiesElem == null) {
								// create a brand new "Properties" elem
								propertiesElem = createAndAddElement(getNameSpaceUrl(), ELEM_PROPERTIES);
							}
							schemaBasedPropertiesXMLElement = getDocument().createElementNS(getNameSpaceUrl(),
									"SchemaBasedProperties"); //$NON-NLS-1$
							propertiesElem.appendChild(schemaBasedPropertiesXMLElement);
						}
						Element propertyElem = getDocument().createElementNS(getNameSpaceUrl(),
								schemaBasedPropertyType.getElementTag());
						schemaBasedPropertiesXMLElement.appendChild(propertyElem);

						// The wrapper is bound to the element that was just appended, so later
						// reads see the new property.
						SchemaBasedProperty ret2 = new SchemaBasedProperty(BaseAttribute.this);
						ret2.initializeFromElement(getTransactionManager(), propertyElem);
						ret[0] = ret2;
					}
				}
			};
			getTransactionManager().runTaskUnderTransaction("createSchemaBasedProperty", task); //$NON-NLS-1$
			return ret[0];
		}
		return null;
	}

	/**
	 * This helper takes no lock itself, so callers must already hold a read lock or a transaction.
	 * It returns only the first matching child.
	 */
	private SchemaBasedProperty doGetSchemaBasedProperty(final SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType) {

		Element schemaBasedProperties = getSchemaBasedPropertiesElement();
		if (schemaBasedProperties != null) {
			for (Element child : DomIterableFactory.elementIterable(schemaBasedProperties)) {
				if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl())
						&& schemaBasedPropertyType.getElementTag().equals(child.getLocalName())) {
					SchemaBasedProperty ret = new SchemaBasedProperty(BaseAttribute.this);
					ret.initializeFromElement(getTransactionManager(), child);
					return ret;
				}
			}
		}
		return null;
	}

	private Element getPropertiesXMLElement() {
		// Note: schemaBasedProperties is always a direct child of the "Properties"
		// elem.
		// If not found then there is no "SchemaBasedProperties" elem
		Element propertiesElem = findDirectChild(getNameSpaceUrl(), ELEM_PROPERTIES);
		return propertiesElem;
	}

	/**
	 * The result is a direct child of Properties named SchemaBasedProperties in this namespace.
	 * Deeper or foreign-namespace elements are ignored.
	 */
	private Element getSchemaBasedPropertiesElement() {
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				Element propertiesElem = getPropertiesXMLElement();
				if (propertiesElem != null) {
					for (Element child : DomIterableFactory.elementIterable(propertiesElem)) {
						// The tag name is compared as a plain string, so a prefixed tag such as
						// x:SchemaBasedProperties would not match here.
						if (child.getTagName().equals("SchemaBasedProperties")) //$NON-NLS-1$
						{
							if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl())) {
								return child;
							}
						}
					}
				}
				return null;
			}
		};
		return (Element) getTransactionManager().fetchUnderReadLock(task);
	}

	/**
	 * Removes from this element the first schema based property found of the
	 * specified type. If no such property is found, then nothing happens.
	 * 
	 * @param schemaBasedPropertyType
	 *            the type
	 */
	public void removeSchemaBaseProperty(final SchemaBasedProperty.SchemaBasedPropertyType schemaBasedPropertyType) {
		if (schemaBasedPropertyType != null) {

			Task task = new Task() {
				@Override
				public void run() {

					Element schemaBasedProperties = getSchemaBasedPropertiesElement();
					if (schemaBasedProperties != null) {
						// Only the first matching property is removed, and the break ends the loop
						// just after the removal, before the live iteration can continue over the
						// changed tree.
						for (Element child : DomIterableFactory.elementIterable(schemaBasedProperties)) {
							if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl())
									&& schemaBasedPropertyType.getElementTag().equals(child.getLocalName())) {
								// remove elem <schemaBasePropertyType.getElementTag()> from its parent
								// <SchemaBasedProperties>
								Node schemaBasedPropertiesParent = child.getParentNode();
								assert (schemaBasedPropertiesParent.getLocalName().equals("SchemaBasedProperties")) //$NON-NLS-1$
								: schemaBasedPropertiesParent.getLocalName();

								// Empty containers are pruned bottom-up: first
								// SchemaBasedProperties, then Properties, each only once it has no
								// child elements left.
								schemaBasedPropertiesParent.removeChild(child);

								// if <SchemaBasedProperties> now is left as empty then remove
								// <SchemaBasedProperties> too
								if (!XMLUtil.hasChildElement(schemaBasedPropertiesParent)) {
									// remove <SchemaBasedProperties> from its parent <Properties>
									Node propsParent = schemaBasedPropertiesParent.getParentNode();
									assert (propsParent.getLocalName().equals(ELEM_PROPERTIES))
									: propsParent.getLocalName();

									propsParent.removeChild(schemaBasedPropertiesParent);

									// if <Properties> now is left as empty then remove <Properties>
									// too
									if (!XMLUtil.hasChildElement(propsParent)) {
										// remove <Properties> from its parent
										propsParent.getParentNode().removeChild(propsParent);
									}
								}
								break;
							}
						}
					}
				}
			};
			getTransactionManager().runTaskUnderTransaction("removeSchemaBaseProperty", task); //$NON-NLS-1$
		}
	}

	// [end] Schema Based Properties related code
}
