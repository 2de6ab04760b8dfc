/*
 * Wraps a PDefViewObject DOM element from a PDef file and hands out typed wrappers for its direct
 * children in the bc4j namespace. PDefAttribute and ViewAttribute elements come back as
 * BaseAttribute subtypes, and ListBinding and ViewAccessor elements get wrappers of their own. The
 * lookup and list methods walk the DOM inside FetchingTasks under the transaction manager's read
 * lock. Each wrapper is initialized from its found element with that same transaction manager. The
 * create methods go through ViewObjectUtil.createViewObjectChild, which appends a named element
 * inside a transaction, and the removal methods detach child elements through removeChild.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.DomIterableFactory;
import oracle.adfdt.transaction.FetchingTask;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.JavaUtil;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.DTRTBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Element;

/**
 * <p>
 * Represents the PDefViewObject DOM elem in PDef files.
 * </p>
 */
public final class PDefViewObject extends DTRTBaseElementObject {

	public static final String ELEMENT_TAG = "PDefViewObject"; //$NON-NLS-1$

	/**
	 * markAsExtrinsic stores Boolean.TRUE in a NamedDefinition's property map under this key, and
	 * isExtrinsic(NamedDefinition) compares the stored value to Boolean.TRUE by reference.
	 */
	private static final String PROP_EXTRINSIC = "PDefViewObject.isExtrinsic"; //$NON-NLS-1$

	/**
	 * An attribute is extrinsic exactly when its wrapper is a ViewAttribute, so a PDefAttribute or
	 * a null argument gives false.
	 */
	public static boolean isExtrinsic(BaseAttribute attribute) {
		return (attribute instanceof ViewAttribute);
	}

	/**
	 * A definition counts as extrinsic if it is a ViewAttributeDefinition or was flagged by
	 * markAsExtrinsic. A null definition gives false.
	 */
	public static boolean isExtrinsic(NamedDefinition def) {
		if (def != null) {
			if (def instanceof ViewAttributeDefinition || (Boolean.TRUE == def.getProperty(PROP_EXTRINSIC))) {
				return true;
			}
		}
		return false;
	}

	static void markAsExtrinsic(NamedDefinition def) {
		if (def != null) {
			def.getProperties().put(PROP_EXTRINSIC, Boolean.TRUE);
		}
	}

	public PDefViewObject(IFile file) {
		super(file);
	}

	@Override
	public String getNameSpaceUrl() {
		return ViewObjectUtil.NAMESPACE_URI;
	}

	@Override
	public String getXMLElementTag() {
		return ELEMENT_TAG;
	}

	@Override
	public void setFullName(String fullName) {
		super.setFullName(fullName);
		// The simple name goes into the Name XML attribute. The assert needs a dot after the first
		// character, so "VO" or ".VO" fail it when assertions are enabled.
		if (fullName != null) {
			assert fullName.indexOf('.') > 0 : fullName;

			ViewObjectUtil.XMLAttribute.NAME.setValue(this, JavaUtil.toSimpleName(fullName));
		}
	}

	public String getName() {
		return ViewObjectUtil.XMLAttribute.NAME.getValue(this);
	}

	public String getVersion() {
		return getAttribute("Version"); //$NON-NLS-1$
	}

	/**
	 * Only direct children of this element in the VO namespace are scanned, and the first
	 * PDefAttribute or ViewAttribute whose Name equals name wins. Its tag decides which wrapper
	 * class is built. A null name returns null without taking the read lock.
	 */
	public final BaseAttribute getBaseAttribute(final String name) {
		if (name != null) {
			FetchingTask task = new FetchingTask() {
				@Override
				public Object run() {
					Element thisElem = getElement();
					for (Element child : DomIterableFactory.elementIterable(thisElem)) {
						if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl())) {
							String tagName = child.getTagName();
							// regular, non-extrinsic attributes are <PDefAttribute> elements,
							// extrinsic attributes are <ViewAttribute> elements.
							if ("PDefAttribute".equals(tagName) || "ViewAttribute".equals(tagName)) { //$NON-NLS-1$ //$NON-NLS-2$
								if (name
										.equals(child.getAttribute(ViewObjectUtil.XMLAttribute.NAME.getName()))) {
									BaseAttribute ret = (tagName.equals("PDefAttribute")) //$NON-NLS-1$
											? new PDefAttribute(PDefViewObject.this)
											: new ViewAttribute(PDefViewObject.this);
									ret.initializeFromElement(getTransactionManager(), child);
									return ret;
								}
							}
						}
					}
					return null;
				}
			};
			return (BaseAttribute) getTransactionManager().fetchUnderReadLock(task);
		}
		return null;
	}

	public final List<? extends ViewAttribute> getExtrinsicAttributes() {
		// The cast is unchecked, but with the "ViewAttribute" tag getAttributes only builds
		// ViewAttribute wrappers.
		return (List<? extends ViewAttribute>) getAttributes("ViewAttribute"); //$NON-NLS-1$
	}

	/**
	 * A null elementTag matches every namespaced child, and a matched child whose tag is neither
	 * PDefAttribute nor ViewAttribute aborts the whole read with IllegalArgumentException. For
	 * example, a ListBinding child under a null tag would throw.
	 */
	private List<? extends BaseAttribute> getAttributes(final String elementTag) {
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				List<BaseAttribute> ret = new ArrayList<BaseAttribute>();
				Element thisElem = getElement();
				for (Element child : DomIterableFactory.elementIterable(thisElem)) {
					if (child.getNamespaceURI() != null && child.getNamespaceURI().equals(getNameSpaceUrl())) {
						String tagName = child.getTagName();
						if (elementTag == null || elementTag.equals(tagName)) {
							BaseAttribute attr = tagName.equals("PDefAttribute") //$NON-NLS-1$
									? new PDefAttribute(PDefViewObject.this)
									: ((tagName.equals("ViewAttribute")) ? new ViewAttribute(PDefViewObject.this) //$NON-NLS-1$
											: null);
							// attr is null whenever a matched child's tag is neither of the two
							// attribute tags. This can happen with a null elementTag or with any
							// other non-null tag that matches.
							if (attr == null) {
								throw new IllegalArgumentException("Unknown elementTag: " + elementTag); //$NON-NLS-1$
							}
							attr.initializeFromElement(getTransactionManager(), child);
							ret.add(attr);
						}
					}
				}
				return DTRTUtil.toUnmodifiablePrunedList(ret);
			}
		};
		return (List<? extends BaseAttribute>) getTransactionManager().fetchUnderReadLock(task);
	}

	/**
	 * Collects the Name values of the direct ListBinding children in document order, skipping
	 * values that DTRTUtil.isEmpty rejects. The result is a plain ArrayList, unlike the list from
	 * getAttributes.
	 */
	public List<String> getListBindingNames() {
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				List<? extends Element> elems = ViewObjectUtil.basicGetElements(getElement(), getNameSpaceUrl(),
						"ListBinding"); //$NON-NLS-1$
				List<String> ret = new ArrayList<String>(elems.size());
				for (Element elem : elems) {
					String attrValue = elem.getAttribute(ViewObjectUtil.XMLAttribute.NAME.getName());
					if (!DTRTUtil.isEmpty(attrValue)) {
						ret.add(attrValue);
					}
				}
				return ret;
			}
		};
		return (List<String>) getTransactionManager().fetchUnderReadLock(task);
	}

	public List<String> getViewAccessorNames() {
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				List<? extends Element> elems = ViewObjectUtil.basicGetElements(getElement(),
						getNameSpaceUrl(), "ViewAccessor"); //$NON-NLS-1$
				List<String> ret = new ArrayList<String>(elems.size());
				for (Element elem : elems) {
					String attrValue = elem.getAttribute(ViewObjectUtil.XMLAttribute.NAME.getName());
					if (!DTRTUtil.isEmpty(attrValue)) {
						ret.add(attrValue);
					}
				}
				return ret;
			}
		};
		return (List<String>) getTransactionManager().fetchUnderReadLock(task);
	}

	/**
	 * basicGetElement returns null for a null name, so this method then returns null, although it
	 * still runs the fetch task under the lock.
	 */
	public final ListBinding getListBinding(final String name) {
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				Element elem = ViewObjectUtil.basicGetElement(getElement(), getNameSpaceUrl(),
						"ListBinding", name); //$NON-NLS-1$
				if (elem != null) {
					ListBinding ret = new ListBinding(PDefViewObject.this);
					ret.initializeFromElement(getTransactionManager(), elem);
					return ret;
				}
				return null;
			}
		};
		return (ListBinding) getTransactionManager().fetchUnderReadLock(task);
	}

	public final ViewAccessor getViewAccessor(final String name) {
		FetchingTask task = new FetchingTask() {
			@Override
			public Object run() {
				Element elem = ViewObjectUtil.basicGetElement(getElement(), getNameSpaceUrl(),
						"ViewAccessor", name); //$NON-NLS-1$
				if (elem != null) {
					ViewAccessor ret = new ViewAccessor(PDefViewObject.this);
					ret.initializeFromElement(getTransactionManager(), elem);
					return ret;
				}
				return null;
			}
		};
		return (ViewAccessor) getTransactionManager().fetchUnderReadLock(task);
	}

	/**
	 * The attribute is removed only if it belongs to this VO by identity and BaseAttribute.isEmpty
	 * holds. That means no child elements and either no XML attributes or a single one while
	 * getName is non-null. For example, <PDefAttribute Name="X"/> is removed, while <PDefAttribute
	 * Name="X" LOVName="L"/> stays.
	 */
	public void handleChange(BaseAttribute pdefAttr) {
		// If the underlying XML element has no more child element and no
		// attributes other than its name then the XML element is empty.
		// So remove it from the VO.
		if (getElement() != null && pdefAttr != null && (pdefAttr.getViewObject() == this) && pdefAttr.isEmpty()
				&& pdefAttr.getElement() != null) {
			removeChild(pdefAttr.getElement());
		}
	}

	/**
	 * Only child elements count here, so XML attributes such as Name or Version do not make the VO
	 * non-empty.
	 */
	public boolean isEmpty() {
		return !XMLUtil.hasChildElement(getElement());
	}

	public void delete() throws Exception {
		// Deletion is delegated to whatever manager DTRTvUtil finds for this object. If there is
		// none, nothing happens, and exceptions from the manager propagate to the caller.
		IDTRTManager dtrtManager = DTRTvUtil.getManager(this);
		if (dtrtManager != null) {
			dtrtManager.delete(this);
		}
	}

	// Note & WARNING: this method doesn't check validity of input and is not
	// exempt from side effects.
	// Don't call it when you are not 100% sure who you are and what you are doing.
	public final PDefAttribute createPDefAttribute(String name) {
		PDefAttribute attr = new PDefAttribute(this);
		// Returns null when name is null or a PDefAttribute with that Name already exists under
		// this element. It throws IllegalArgumentException if this VO lacks an element or a
		// transaction manager.
		return ViewObjectUtil.createViewObjectChild(attr, name);
	}

	// Note & WARNING: this method doesn't check validity of input and is not
	// exempt from side effects.
	// Don't call it when you are not 100% sure who you are and what you are doing.
	public ListBinding createListBinding(String name) {
		ListBinding b = new ListBinding(this);
		return ViewObjectUtil.createViewObjectChild(b, name);
	}

	/**
	 * Follows the same contract as createListBinding: it returns null for a null name or one
	 * already used by a ViewAccessor.
	 */
	public ViewAccessor createViewAccessor(String name) {
		ViewAccessor b = new ViewAccessor(this);
		return ViewObjectUtil.createViewObjectChild(b, name);
	}

	// Remove the specified elem from this VO.
	public void remove(ListBinding binding) {
		// Uses the same guards as handleChange minus the emptiness test, so a binding owned by
		// another VO or without an element is ignored.
		if (getElement() != null && binding != null && (binding.getViewObject() == this) && binding.getElement() != null) {
			removeChild(binding.getElement());
		}
	}
}
