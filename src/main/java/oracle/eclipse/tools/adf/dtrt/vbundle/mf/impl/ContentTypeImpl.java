/*
 * Models a content entry that can own five child objects (constraints, local HTML, remote URL,
 * native view and AMX) and three string attributes (icon, id and image), and tells EMF adapters
 * about each change. Each child reference has a public setter that keeps the child's container
 * link in step through eInverseRemove and eInverseAdd. The setter then calls a basicSet method,
 * which stores the field and queues a notification, and the queued notifications go out together
 * at the end. The reflective eGet, eSet, eUnset and eIsSet switches map MADFmfPackage feature IDs
 * onto these accessors and pass any other ID to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MNativeviewType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MRemoteURLType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Content
 * Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getConstraints
 * <em>Constraints</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getLocalHTML
 * <em>Local HTML</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getRemoteURL
 * <em>Remote URL</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getNativeview
 * <em>Nativeview</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getAmx
 * <em>Amx</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getIcon
 * <em>Icon</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getId
 * <em>Id</em>}</li>
 * <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl.ContentTypeImpl#getImage
 * <em>Image</em>}</li>
 * </ul>
 */
public class ContentTypeImpl extends MinimalEObjectImpl.Container implements
		MContentType {
	/**
	 * The cached value of the '{@link #getConstraints() <em>Constraints</em>}'
	 * containment reference.
	 * 
	 * @see #getConstraints()
	 */
	protected MConstraintsType constraints;

	/**
	 * The cached value of the '{@link #getLocalHTML() <em>Local HTML</em>}'
	 * containment reference.
	 * 
	 * @see #getLocalHTML()
	 */
	protected MLocalHTMLType localHTML;

	/**
	 * The cached value of the '{@link #getRemoteURL() <em>Remote URL</em>}'
	 * containment reference.
	 * 
	 * @see #getRemoteURL()
	 */
	protected MRemoteURLType remoteURL;

	/**
	 * The cached value of the '{@link #getNativeview() <em>Nativeview</em>}'
	 * containment reference.
	 * 
	 * @see #getNativeview()
	 */
	protected MNativeviewType nativeview;

	/**
	 * The cached value of the '{@link #getAmx() <em>Amx</em>}' containment
	 * reference.
	 * 
	 * @see #getAmx()
	 */
	protected MAmxType amx;

	/**
	 * The default value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * 
	 * @see #getIcon()
	 */
	protected static final String ICON_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' attribute.
	 * 
	 * @see #getIcon()
	 */
	protected String icon = ICON_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getImage() <em>Image</em>}' attribute.
	 * 
	 * @see #getImage()
	 */
	protected static final String IMAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImage() <em>Image</em>}' attribute.
	 * 
	 * @see #getImage()
	 */
	protected String image = IMAGE_EDEFAULT;

	/**
	 * All five child references and the three attributes start out null; the constructor does no
	 * other setup.
	 */
	protected ContentTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The reflective methods below assume this metaclass; the CONTENT_TYPE__* IDs in their
		// switches are feature IDs of this class.
		return MADFmfPackage.Literals.CONTENT_TYPE;
	}

	public MConstraintsType getConstraints() {
		return constraints;
	}

	/**
	 * Stores the new child without changing the container link of either the old or the new child;
	 * setConstraints and eInverseRemove take care of that. The notification is either the start of
	 * a new chain (when msgs is null) or is appended to the given chain. The chain is returned
	 * without being dispatched, so the caller must dispatch it.
	 */
	public NotificationChain basicSetConstraints(
			MConstraintsType newConstraints, NotificationChain msgs) {
		MConstraintsType oldConstraints = constraints;
		constraints = newConstraints;
		// When no adapter is listening, or delivery is turned off, no notification object is built
		// and msgs is returned unchanged, which may be null.
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MADFmfPackage.CONTENT_TYPE__CONSTRAINTS, oldConstraints,
					newConstraints);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Compares by identity, not equals. The steps run in a fixed order: detach the old child,
	 * attach the new one, store the field, then dispatch once. Example, replacing A with B: A's
	 * container link to this is removed, B is detached from any previous container and now points
	 * here, the field becomes B, and the queued notifications are sent together.
	 */
	public void setConstraints(MConstraintsType newConstraints) {
		if (newConstraints != constraints) {
			NotificationChain msgs = null;
			if (constraints != null)
				msgs = ((InternalEObject) constraints).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__CONSTRAINTS,
						null, msgs);
			// For a containment, EMF's eInverseAdd first removes the child from any container it
			// already has. A child held elsewhere is therefore moved here, not shared.
			if (newConstraints != null)
				msgs = ((InternalEObject) newConstraints).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__CONSTRAINTS,
						null, msgs);
			// The basicSet step comes after both inverse calls, so its SET notification joins the
			// same chain and listeners receive every change in one dispatch.
			msgs = basicSetConstraints(newConstraints, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__CONSTRAINTS, newConstraints,
					newConstraints));
	}

	public MLocalHTMLType getLocalHTML() {
		return localHTML;
	}

	/**
	 * Works like basicSetConstraints for the local HTML child: it stores the field, queues a
	 * notification under CONTENT_TYPE__LOCAL_HTML and leaves dispatching to the caller.
	 */
	public NotificationChain basicSetLocalHTML(MLocalHTMLType newLocalHTML,
			NotificationChain msgs) {
		MLocalHTMLType oldLocalHTML = localHTML;
		localHTML = newLocalHTML;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MADFmfPackage.CONTENT_TYPE__LOCAL_HTML, oldLocalHTML,
					newLocalHTML);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setConstraints; the negative code passed to
	 * the children identifies the local HTML containment.
	 */
	public void setLocalHTML(MLocalHTMLType newLocalHTML) {
		if (newLocalHTML != localHTML) {
			NotificationChain msgs = null;
			if (localHTML != null)
				msgs = ((InternalEObject) localHTML).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__LOCAL_HTML,
						null, msgs);
			if (newLocalHTML != null)
				msgs = ((InternalEObject) newLocalHTML).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__LOCAL_HTML,
						null, msgs);
			msgs = basicSetLocalHTML(newLocalHTML, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__LOCAL_HTML, newLocalHTML,
					newLocalHTML));
	}

	public MRemoteURLType getRemoteURL() {
		return remoteURL;
	}

	/**
	 * Works like basicSetConstraints for the remote URL child; eInverseRemove also calls it with
	 * null when that child leaves this container.
	 */
	public NotificationChain basicSetRemoteURL(MRemoteURLType newRemoteURL,
			NotificationChain msgs) {
		MRemoteURLType oldRemoteURL = remoteURL;
		remoteURL = newRemoteURL;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MADFmfPackage.CONTENT_TYPE__REMOTE_URL, oldRemoteURL,
					newRemoteURL);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setConstraints, applied to the remote URL
	 * child.
	 */
	public void setRemoteURL(MRemoteURLType newRemoteURL) {
		if (newRemoteURL != remoteURL) {
			NotificationChain msgs = null;
			if (remoteURL != null)
				msgs = ((InternalEObject) remoteURL).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__REMOTE_URL,
						null, msgs);
			if (newRemoteURL != null)
				msgs = ((InternalEObject) newRemoteURL).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__REMOTE_URL,
						null, msgs);
			msgs = basicSetRemoteURL(newRemoteURL, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__REMOTE_URL, newRemoteURL,
					newRemoteURL));
	}

	public MNativeviewType getNativeview() {
		return nativeview;
	}

	/**
	 * Works like basicSetConstraints for the native view child; the returned chain must be
	 * dispatched by the caller.
	 */
	public NotificationChain basicSetNativeview(
			MNativeviewType newNativeview, NotificationChain msgs) {
		MNativeviewType oldNativeview = nativeview;
		nativeview = newNativeview;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MADFmfPackage.CONTENT_TYPE__NATIVEVIEW, oldNativeview,
					newNativeview);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setConstraints, applied to the native view
	 * child.
	 */
	public void setNativeview(MNativeviewType newNativeview) {
		if (newNativeview != nativeview) {
			NotificationChain msgs = null;
			if (nativeview != null)
				msgs = ((InternalEObject) nativeview).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__NATIVEVIEW,
						null, msgs);
			if (newNativeview != null)
				msgs = ((InternalEObject) newNativeview).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__NATIVEVIEW,
						null, msgs);
			msgs = basicSetNativeview(newNativeview, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__NATIVEVIEW, newNativeview,
					newNativeview));
	}

	public MAmxType getAmx() {
		return amx;
	}

	/**
	 * Works like basicSetConstraints for the AMX child, queuing a notification under
	 * CONTENT_TYPE__AMX.
	 */
	public NotificationChain basicSetAmx(MAmxType newAmx,
			NotificationChain msgs) {
		MAmxType oldAmx = amx;
		amx = newAmx;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					MADFmfPackage.CONTENT_TYPE__AMX, oldAmx, newAmx);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch order as setConstraints, applied to the AMX child.
	 */
	public void setAmx(MAmxType newAmx) {
		if (newAmx != amx) {
			NotificationChain msgs = null;
			if (amx != null)
				msgs = ((InternalEObject) amx).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__AMX, null, msgs);
			if (newAmx != null)
				msgs = ((InternalEObject) newAmx).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE
								- MADFmfPackage.CONTENT_TYPE__AMX, null, msgs);
			msgs = basicSetAmx(newAmx, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__AMX, newAmx, newAmx));
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Unlike the reference setters, this does no equality check: it stores the value as given
	 * (null allowed) and notifies on every call, even when the value is unchanged.
	 */
	public void setIcon(String newIcon) {
		String oldIcon = icon;
		icon = newIcon;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__ICON, oldIcon, icon));
	}

	public String getId() {
		return id;
	}

	/**
	 * Same store-then-notify behaviour as setIcon, for the id attribute.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__ID, oldId, id));
	}

	public String getImage() {
		return image;
	}

	/**
	 * Same store-then-notify behaviour as setIcon, for the image attribute.
	 */
	public void setImage(String newImage) {
		String oldImage = image;
		image = newImage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					MADFmfPackage.CONTENT_TYPE__IMAGE, oldImage, image));
	}

	/**
	 * EMF calls this when a contained child leaves this object, for example when it is added to
	 * another container. Only the field is cleared, through basicSet with null. There is no call
	 * back into the child, which would recurse. Example: moving the AMX child elsewhere arrives
	 * here with CONTENT_TYPE__AMX, sets amx to null and adds its notification to msgs.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case MADFmfPackage.CONTENT_TYPE__CONSTRAINTS:
			return basicSetConstraints(null, msgs);
		case MADFmfPackage.CONTENT_TYPE__LOCAL_HTML:
			return basicSetLocalHTML(null, msgs);
		case MADFmfPackage.CONTENT_TYPE__REMOTE_URL:
			return basicSetRemoteURL(null, msgs);
		case MADFmfPackage.CONTENT_TYPE__NATIVEVIEW:
			return basicSetNativeview(null, msgs);
		case MADFmfPackage.CONTENT_TYPE__AMX:
			return basicSetAmx(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Children are held directly in fields, so resolve and coreType play no part for these
	 * features.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.CONTENT_TYPE__CONSTRAINTS:
			return getConstraints();
		case MADFmfPackage.CONTENT_TYPE__LOCAL_HTML:
			return getLocalHTML();
		case MADFmfPackage.CONTENT_TYPE__REMOTE_URL:
			return getRemoteURL();
		case MADFmfPackage.CONTENT_TYPE__NATIVEVIEW:
			return getNativeview();
		case MADFmfPackage.CONTENT_TYPE__AMX:
			return getAmx();
		case MADFmfPackage.CONTENT_TYPE__ICON:
			return getIcon();
		case MADFmfPackage.CONTENT_TYPE__ID:
			return getId();
		case MADFmfPackage.CONTENT_TYPE__IMAGE:
			return getImage();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case goes through the public setter, so containment bookkeeping and notifications
	 * apply. A value of the wrong type throws ClassCastException at the cast.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.CONTENT_TYPE__CONSTRAINTS:
			setConstraints((MConstraintsType) newValue);
			return;
		case MADFmfPackage.CONTENT_TYPE__LOCAL_HTML:
			setLocalHTML((MLocalHTMLType) newValue);
			return;
		case MADFmfPackage.CONTENT_TYPE__REMOTE_URL:
			setRemoteURL((MRemoteURLType) newValue);
			return;
		case MADFmfPackage.CONTENT_TYPE__NATIVEVIEW:
			setNativeview((MNativeviewType) newValue);
			return;
		case MADFmfPackage.CONTENT_TYPE__AMX:
			setAmx((MAmxType) newValue);
			return;
		case MADFmfPackage.CONTENT_TYPE__ICON:
			setIcon((String) newValue);
			return;
		case MADFmfPackage.CONTENT_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.CONTENT_TYPE__IMAGE:
			setImage((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Child references are set to null through their setters, which detaches the old child. The
	 * attributes are reset to their defaults, which are all null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.CONTENT_TYPE__CONSTRAINTS:
			setConstraints((MConstraintsType) null);
			return;
		case MADFmfPackage.CONTENT_TYPE__LOCAL_HTML:
			setLocalHTML((MLocalHTMLType) null);
			return;
		case MADFmfPackage.CONTENT_TYPE__REMOTE_URL:
			setRemoteURL((MRemoteURLType) null);
			return;
		case MADFmfPackage.CONTENT_TYPE__NATIVEVIEW:
			setNativeview((MNativeviewType) null);
			return;
		case MADFmfPackage.CONTENT_TYPE__AMX:
			setAmx((MAmxType) null);
			return;
		case MADFmfPackage.CONTENT_TYPE__ICON:
			setIcon(ICON_EDEFAULT);
			return;
		case MADFmfPackage.CONTENT_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.CONTENT_TYPE__IMAGE:
			setImage(IMAGE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A child reference counts as set only when it is non-null. An attribute counts as set when it
	 * differs from its default; because every default is null, any non-null string counts, and the
	 * equals branch would only apply to a non-null default.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.CONTENT_TYPE__CONSTRAINTS:
			return constraints != null;
		case MADFmfPackage.CONTENT_TYPE__LOCAL_HTML:
			return localHTML != null;
		case MADFmfPackage.CONTENT_TYPE__REMOTE_URL:
			return remoteURL != null;
		case MADFmfPackage.CONTENT_TYPE__NATIVEVIEW:
			return nativeview != null;
		case MADFmfPackage.CONTENT_TYPE__AMX:
			return amx != null;
		case MADFmfPackage.CONTENT_TYPE__ICON:
			return ICON_EDEFAULT == null ? icon != null : !ICON_EDEFAULT
					.equals(icon);
		case MADFmfPackage.CONTENT_TYPE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.CONTENT_TYPE__IMAGE:
			return IMAGE_EDEFAULT == null ? image != null : !IMAGE_EDEFAULT
					.equals(image);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text. Otherwise the three attributes are appended, and
	 * null prints as the word null. Example: with id c1 and the others unset, the text ends in "
	 * (icon: null, id: c1, image: null)".
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (icon: ");
		result.append(icon);
		result.append(", id: ");
		result.append(id);
		result.append(", image: ");
		result.append(image);
		result.append(')');
		return result.toString();
	}

} // ContentTypeImpl
