package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore.DtrtBoundEStoreEObjectImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * An implementation of the model object '
 * <em><b>IBase Object</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getXMLElementTag
 * <em>XML Element Tag</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getId
 * <em>Id</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getDefXMLElementTag
 * <em>Def XML Element Tag</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#isNewInstance
 * <em>New Instance</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getDefClassName
 * <em>Def Class Name</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getDefaultDefClassName
 * <em>Default Def Class Name</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getHelpTopicId
 * <em>Help Topic Id</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getNameSpaceUrl
 * <em>Name Space Url</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IBaseObjectImpl#getDecoratedObject
 * <em>Decorated Object</em>}</li>
 * </ul>
 * </p>
 */
public abstract class IBaseObjectImpl extends DtrtBoundEStoreEObjectImpl implements IBaseObject {

	/**
	 * This is the java.net form of uri. getURI creates it lazily, and it is always cleared
	 * together with uri.
	 */
	private java.net.URI publicURI;
	/**
	 * Set only by dispose. isDisposed additionally reports true when a decorated BaseElementObject
	 * has lost its element.
	 */
	private boolean disposed;
	/**
	 * Cached EMF URI, where null means getEMFURI recomputes it on the next call; it is never
	 * recomputed while disposed.
	 */
	private URI uri;

	/**
	 * handlePropertyChange clears this when CachedProperty.PARENT is among the changed properties.
	 */
	private IObject parent;
	private Object decoratedObject;

	// cache descriptor to avoid creating new instances in each call
	private BaseDescriptor typeDescriptor;
	private BaseDescriptor descriptor;

	/**
	 * Computes the EMF URI of an object by appending the given segment to the
	 * parent URI. Without a parent URI, the object has to be a
	 * {@link BaseElementObject} and the root URI is built from the path of its
	 * file.
	 * 
	 * @param parentURI
	 * @param decoratedObject
	 * @param segment
	 * @return the computed URI
	 */
	public static URI computeEMFURI(URI parentURI, Object decoratedObject, String segment) {

		URI uri;
		if (parentURI == null) {
			uri = null;

			if (decoratedObject instanceof BaseElementObject) {
				String authority = "noFileAuth"; //$NON-NLS-1$
				IDTRTManager manager = DTRTvUtil.getManager(decoratedObject);
				if (manager != null) {
					IFile file = manager.getElementFile(decoratedObject);
					if (file != null) {
						authority = URI.encodeAuthority(file.getFullPath()
								.toString(), false);
					}
				}
				uri = URI.createURI("dtrtobject://" + authority); //$NON-NLS-1$
			}
			if (uri == null) {
				throw new IllegalStateException("Invalid root object: " + decoratedObject); //$NON-NLS-1$
			}
		} else {
			uri = parentURI;
		}
		assert segment != null : decoratedObject;
		return uri.appendSegment(segment);
	}

	protected IBaseObjectImpl() {

		super();
	}

	public void dispose() {

		// After this call getEMFURI no longer recomputes, so getURI returns null.
		disposed = true;
		publicURI = null;
		uri = null;
		parent = null;
		decoratedObject = null;
		typeDescriptor = null;
	}

	@Override
	public void handlePropertyChange(Object... props) {

		// The segment is recomputed from the decorated object and compared with the last segment
		// of the cached URI. A rename changes it, so both URI forms are dropped, but only for this
		// object.
		if (uri != null) {
			String segment = getSegment();
			if (segment == null || !segment.equals(uri.lastSegment())) {
				uri = null;
				publicURI = null;
			}
		}
		if (DTRTUtil
				.indexOf(props, IBaseObject.CachedProperty.PARENT) >= 0) {
			parent = null;
		}
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.IBASE_OBJECT;
	}

	@Override
	protected int eStaticFeatureCount() {

		return 0;
	}

	@Override
	public String getXMLElementTag() {

		return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__XML_ELEMENT_TAG,
				true);
	}

	@Override
	public void setXMLElementTag(String newXMLElementTag) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__XML_ELEMENT_TAG,
				newXMLElementTag);
	}

	@Override
	public String getId() {

		return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__ID, true);
	}

	@Override
	public void setId(String newId) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__ID, newId);
	}

	@Override
	public String getDefXMLElementTag() {

		return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__DEF_XML_ELEMENT_TAG,
				true);
	}

	@Override
	public void setDefXMLElementTag(String newDefXMLElementTag) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__DEF_XML_ELEMENT_TAG,
				newDefXMLElementTag);
	}

	@Override
	public boolean isNewInstance() {

		return (Boolean) eGet(ExecutablePackage.Literals.IBASE_OBJECT__NEW_INSTANCE,
				true);
	}

	@Override
	public void setNewInstance(boolean newNewInstance) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__NEW_INSTANCE,
				newNewInstance);
	}

	@Override
	public String getDefClassName() {

		return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__DEF_CLASS_NAME,
				true);
	}

	@Override
	public void setDefClassName(String newDefClassName) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__DEF_CLASS_NAME,
				newDefClassName);
	}

	@Override
	public String getDefaultDefClassName() {

		return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__DEFAULT_DEF_CLASS_NAME,
				true);
	}

	@Override
	public void setDefaultDefClassName(String newDefaultDefClassName) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__DEFAULT_DEF_CLASS_NAME,
				newDefaultDefClassName);
	}

	@Override
	public String getHelpTopicId() {

		return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__HELP_TOPIC_ID,
				true);
	}

	@Override
	public void setHelpTopicId(String newHelpTopicId) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__HELP_TOPIC_ID,
				newHelpTopicId);
	}

	@Override
	public String getNameSpaceUrl() {

		return (String) eGet(ExecutablePackage.Literals.IBASE_OBJECT__NAME_SPACE_URL,
				true);
	}

	@Override
	public void setNameSpaceUrl(String newNameSpaceUrl) {

		eSet(ExecutablePackage.Literals.IBASE_OBJECT__NAME_SPACE_URL,
				newNameSpaceUrl);
	}

	@Override
	public Object getDecoratedObject() {

		return decoratedObject;
	}

	@Override
	public void setDecoratedObject(Object newDecoratedObject) {

		decoratedObject = newDecoratedObject;
	}

	@Override
	public boolean isSameDefinition(Object otherObject) {

		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasCustomDialog() {

		throw new UnsupportedOperationException();
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {

		// This maps feature IDs between this class and its mixin interfaces. IDescriptor
		// contributes no features, so every lookup yields -1, while DecoratingObject's feature 0
		// maps one-to-one to 0. All other base classes go to the superclass.
		if (baseClass == IDescriptor.class) {
			return -1;
		}
		if (baseClass == DecoratingObject.class) {
			switch (derivedFeatureID) {
			case 0:
				return 0;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {

		if (baseClass == IDescriptor.class) {
			return -1;
		}
		if (baseClass == DecoratingObject.class) {
			switch (baseFeatureID) {
			case 0:
				return 0;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	protected final boolean basicIsDisposed() {

		return disposed;
	}

	@Override
	public final boolean isDisposed() {

		// A decorated BaseElementObject whose getElement returns null counts as disposed even if
		// dispose was never called.
		return basicIsDisposed()
				|| (getDecoratedObject() instanceof BaseElementObject && ((BaseElementObject) getDecoratedObject())
						.getElement() == null);
	}

	@Override
	public IObject getParent() {

		return parent;
	}

	@Override
	public void setParent(IObject newParent) {

		uri = null;
		publicURI = null;
		parent = newParent;
	}

	@Override
	public IDescriptor getTypeDescriptor() {

		// This returns null while disposed or while the type label is null. The descriptor is
		// created once and calls back into this object on every access, so later label, tooltip or
		// image changes show up without recreating it.
		if (isDisposed() || getTypeLabel() == null) {
			return null;
		}
		if (typeDescriptor == null) {
			typeDescriptor = new BaseDescriptor() {

				@Override
				public String getLabel() {

					return IBaseObjectImpl.this.getTypeLabel();
				}

				@Override
				public String getToolTipText() {

					return IBaseObjectImpl.this.getTypeToolTipText();
				}

				@Override
				public ImageManager.IImageData getImageData() {

					return IBaseObjectImpl.this.getTypeImageData();
				}
			};
		}
		return typeDescriptor;
	}

	protected String getTypeLabel() {

		Object decoratedObject = getDecoratedObject();
		// Any decorated object that is not a BaseElementObject, including null, gets the label
		// "unknown".
		return decoratedObject instanceof BaseElementObject ? ((BaseElementObject) decoratedObject)
				.getXMLElementTag() : "unknown"; //$NON-NLS-1$

	}

	protected String getTypeToolTipText() {

		return null;
	}

	protected ImageManager.IImageData getTypeImageData() {

		return getImageData();
	}

	@Override
	public IDescriptor getDescriptor() {

		// The label defaults to getId, so an object with a null id has no descriptor. As with the
		// type descriptor, the one cached instance reads live values.
		if (isDisposed() || getLabel() == null) {
			return null;
		}
		if (descriptor == null) {
			descriptor = new BaseDescriptor() {

				@Override
				public String getLabel() {

					return IBaseObjectImpl.this.getLabel();
				}

				@Override
				public String getToolTipText() {

					return IBaseObjectImpl.this.getToolTipText();
				}

				@Override
				public ImageManager.IImageData getImageData() {

					return IBaseObjectImpl.this.getImageData();
				}
			};
		}
		return descriptor;
	}

	@Override
	public String getLabel() {

		return getId();
	}

	@Override
	public String getToolTipText() {

		return getLabel();
	}

	public final Object getImage() {

		ImageManager.IImageData imageData = getImageData();
		// Null image data yields a null image without consulting ImageManager.
		return imageData != null ? ImageManager.getInstance().getImage(
				imageData) : null;
	}

	protected abstract ImageManager.IImageData getImageData();

	@Override
	public final int compareTo(IObject otherObject) {

		// Returning -1 for null sorts null after this object. For two IBaseObjectImpl instances,
		// other minus this makes the higher category come first. For example, this at 0 and other
		// at 2 gives 2, so this sorts after the other.
		if (otherObject == null) {
			return -1;
		}
		if (otherObject == this) {
			return 0;
		}
		if (otherObject instanceof IBaseObjectImpl) {
			final int compareCategory = ((IBaseObjectImpl) otherObject)
					.getCompareCategory();
			if (getCompareCategory() != compareCategory) {
				return compareCategory - getCompareCategory();
			}
		}
		return compareToSameCategoryObject(otherObject);
	}

	protected int compareToSameCategoryObject(IObject otherObject) {

		// This compares labels first and breaks ties by parent. An IBaseObjectImpl parent recurses
		// through compareTo, while other parents compare by label. A null parent sorts before a
		// non-null one, and two null parents tie.
		int cmp = DTRTUtil.compare(DTRTUtil
				.getLabel((IDescriptor) this), DTRTUtil.getLabel(otherObject));
		if (cmp == 0) {
			IObject thisParent = getParent();
			IObject otherParent = otherObject.getParent();
			if (thisParent instanceof IBaseObjectImpl) {
				cmp = ((IBaseObjectImpl) thisParent)
						.compareTo(otherParent);
			} else {
				cmp = thisParent == null ? (otherParent == null ? 0 : -1)
						: (otherParent == null ? 1 : DTRTUtil.compare(DTRTUtil.getLabel(thisParent),
								DTRTUtil.getLabel(otherParent)));
			}
		}
		return cmp;
	}

	protected int getCompareCategory() {

		return 0;
	}

	@Override
	public final int hashCode() {

		if (isDisposed()) {
			return super.hashCode();
		}
		// With a prime of 2 and a start of 1, the result is 2 plus the URI's hash, or just 2 when
		// the URI is null. This agrees with equals, which compares only the URIs of same-class
		// objects.
		final int prime = 2;
		int result = 1;
		result = prime * result + (getURI() == null ? 0 : getURI().hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {

		if (isDisposed()) {
			return super.equals(obj);
		}
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so two different subclasses are never equal even with
		// the same URI.
		if (getClass() != obj.getClass())
			return false;
		IBaseObjectImpl other = (IBaseObjectImpl) obj;
		return DTRTUtil.equals(getURI(), other.getURI());
	}

	@Override
	public final String toString() {

		if (isDisposed()) {
			return super.toString();
		}
		StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append(" ["); //$NON-NLS-1$
		sb.append("decoratedObjectClass="); //$NON-NLS-1$
		if (getDecoratedObject() != null) {
			sb.append(getDecoratedObject().getClass().getSimpleName());
			sb.append(", id=").append(getId()); //$NON-NLS-1$
		} else {
			sb.append("<null>"); //$NON-NLS-1$
		}
		sb.append("]"); //$NON-NLS-1$
		return sb.toString();
	}

	@Override
	public final java.net.URI getURI() {

		// The string of the cached EMF URI is parsed into a java.net.URI; java.net.URI.create
		// throws IllegalArgumentException if that string is not valid URI syntax.
		if (publicURI == null) {
			URI uri = getEMFURI();
			publicURI = uri == null ? null : java.net.URI
					.create(uri.toString());
		}
		return publicURI;
	}

	private URI getEMFURI() {

		if (uri == null && !isDisposed()) {
			final URI parentURI;
			// An IBaseObjectImpl parent hands over its EMF URI directly, which also fills that
			// parent's cache. Any other parent has its public URI re-parsed into EMF form. Without
			// a parent, computeEMFURI builds a root URI instead.
			if (getParent() instanceof IBaseObjectImpl) {
				parentURI = ((IBaseObjectImpl) getParent()).getEMFURI();
			} else {
				parentURI = getParent() != null ? URI.createURI(getParent()
						.getURI().toString()) : null;
			}
			uri = computeEMFURI(parentURI, getDecoratedObject(), getSegment());
		}
		return uri;
	}

	private String getSegment() {

		// The segment is always encoded from the decorated object, which lets
		// handlePropertyChange detect renames.
		return URI.encodeSegment(getNonEncodedSegment(), false);
	}

	/**
	 * Override hook for the raw segment; getSegment encodes whatever this returns.
	 */
	protected String getNonEncodedSegment() {

		return DTRTvUtil.getNotEncodedURISegment(getDecoratedObject());
	}

	@Override
	public boolean isDeleted() {

		// Always false at this level.
		return false;
	}

	/**
	 * The descriptors are no EMF objects: they are returned as this object computes them.
	 */
	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve, boolean coreType) {

		// Both descriptor features are answered here before the store is consulted, so the
		// getters' null-when-disposed and null-label rules apply to reflective access too.
		if (feature == ExecutablePackage.Literals.IBASE_OBJECT__TYPE_DESCRIPTOR) {
			return getTypeDescriptor();
		}
		if (feature == ExecutablePackage.Literals.IBASE_OBJECT__DESCRIPTOR) {
			return getDescriptor();
		}
		return super.eGet(feature, resolve, coreType);
	}

} // IBaseObjectImpl
