package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.Task;

import org.w3c.dom.Element;

final class ViewObjectUtil {

	/**
	 * This is the namespace every element handled in this package must carry to be matched.
	 */
	public static final String NAMESPACE_URI = "http://xmlns.oracle.com/bc4j"; //$NON-NLS-1$

	enum XMLAttribute {

		NAME("Name"), //$NON-NLS-1$
		LIST_VO_NAME("ListVOName"), //$NON-NLS-1$
		LOV_NAME("LOVName"), //$NON-NLS-1$
		RES_ID("ResId"), //$NON-NLS-1$
		SQL_TYPE("SQLType"), //$NON-NLS-1$
		TYPE("Type"), //$NON-NLS-1$
		UPDATEABLE("IsUpdateable"), //$NON-NLS-1$
		VALUE("Value"), //$NON-NLS-1$
		VIEW_INSTANCE_NAME("ViewInstanceName"), //$NON-NLS-1$
		ROW_LEVEL_BINDS("RowLevelBinds"); //$NON-NLS-1$

		private String name;

		XMLAttribute(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}

		/**
		 * A null element object yields null rather than an exception.
		 */
		public String getValue(BaseElementObject ix) {
			return (ix != null) ? ix.getAttribute(getName()) : null;
		}

		// Returns true if value was really set
		public boolean setValue(BaseElementObject ix, String value) {
			if (ix != null) {
				ix.setAttribute(getName(), value);
				return true;
			}
			return false;
		}
	}

	private ViewObjectUtil() {
	}

	// 1) Returns the list of one-level deep elements matchin the specified XML
	// namespace and/or tag names or an empty list if no such elem is found.
	// 2) If you pass null as namespaceUri and/or as elemTag then no filering
	// against the masked value is done during the search
	// 3) But anyway to match an elem this elem must be a direct child of the
	// supplied parent.
	public static List<? extends Element> basicGetElements(final Element parentElement,
			final String namespaceUri, final String elemTag) {

		List<Element> ret = new ArrayList<Element>();

		if (parentElement != null) {
			for (Element elem : DomIterableFactory.elementIterable(parentElement)) {
				// The namespace is compared through equals on the given URI, so an element without
				// a namespace never matches a non-null URI.
				if ((namespaceUri == null || namespaceUri.equals(elem.getNamespaceURI()))
						&& (elemTag == null || elemTag.equals(elem.getTagName()))) {
					ret.add(elem);
				}
			}
		}
		return ret;
	}

	// 1) Finds one-level deep elements matching the supplied arguments.
	// 2) If you pass null as namespaceUri and/or as elemTag then no filering
	// against the masked value is done during the search
	// 3) To match an elem this elem must be a direct child of the supplied
	// parent.
	public static Element basicGetElement(final Element parent, final String namespaceUri,
			final String elemTag, final String elemNameValue) {

		// A null name value always yields null, even when other filters are null.
		if (parent != null && elemNameValue != null) {
			for (Element elem : DomIterableFactory.elementIterable(parent)) {
				if (namespaceUri == null || namespaceUri.equals(elem.getNamespaceURI())) {
					if ((elemTag == null || elemTag.equals(elem.getTagName()))
							&& elemNameValue.equals(elem.getAttribute(XMLAttribute.NAME.getName()))) {
						return elem;
					}
				}
			}
		}
		return null;
	}

	// the view object children have one common characteristic: they are directly
	// identified by their name. This method creates the child's element under its
	// parent and initializes the child. If the child or the name is null, or an
	// element with that name already exists, then null is returned.
	public static <C extends BaseViewObjectChild> C createViewObjectChild(C child, final String nameAttribute) {
		if (child != null && nameAttribute != null) {
			// The parent must already be bound to an element and a transaction manager before a
			// child can be created under it.
			if (child.getParent() == null || child.getParent().getTransactionManager() == null
					|| child.getParent().getElement() == null) {
				throw new IllegalArgumentException("The child doesn't have a valid parent"); //$NON-NLS-1$
			}

			if (child.getElement() != null) {
				throw new IllegalArgumentException("The child is already initialized"); //$NON-NLS-1$
			}

			final List<C> ret = new ArrayList<C>(1);
			Task task = new Task() {
				@Override
				public void run() {
					BaseElementObject parent = child.getParent();
					Element elem = basicGetElement(parent.getElement(), child.getNameSpaceUrl(),
							child.getXMLElementTag(), nameAttribute);
					// The existence check and the append run in one transaction, so two calls with
					// the same name cannot both create an element.
					if (elem == null) {
						// elem doesn't exist: create it.
						elem = parent.getDocument().createElementNS(child.getNameSpaceUrl(),
								child.getXMLElementTag());
						parent.getElement().appendChild(elem);
						// The Name attribute is set after the append, while still inside the same
						// transaction.
						elem.setAttribute(XMLAttribute.NAME.getName(), nameAttribute);

						child.initializeFromElement(parent.getTransactionManager(), elem);
						// The child has been initialized.
						ret.add(child);
					}
				}
			};
			child.getParent().getTransactionManager()
					.runTaskUnderTransaction("create" + child.getClass().getSimpleName(), task); //$NON-NLS-1$
			// An empty result list means an element with that name already existed, and null is
			// returned.
			return ret.isEmpty() ? null : ret.get(0);
		}
		return null;
	}
}
