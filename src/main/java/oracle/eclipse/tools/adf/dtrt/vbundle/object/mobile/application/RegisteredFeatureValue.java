package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * One feature reference of a mobile application paired with the mobile features its ref id
 * resolves to. A valid value resolves to exactly one feature.
 */
public final class RegisteredFeatureValue extends BaseDescribable {

	/**
	 * Error status of a registered feature value. It tells whether the value is still usable enough
	 * for its details (login server, native access) to be shown and edited.
	 */
	public static final class RegisteredFeatureValueErrorStatus extends Status {

		/**
		 * True only for a login server error on a resolved feature. Unknown and repeated ids set
		 * false.
		 */
		private final boolean showRegisteredFeatureValueDetail;

		public RegisteredFeatureValueErrorStatus(String message, boolean showRegisteredFeatureValueDetail) {
			super(IStatus.ERROR, DTRTvBundle.PLUGIN_ID, message);
			this.showRegisteredFeatureValueDetail = showRegisteredFeatureValueDetail;
		}

		/**
		 * @return true when the error concerns an editable detail of a resolved feature
		 */
		public boolean showRegisteredFeatureValueDetail() {
			return this.showRegisteredFeatureValueDetail;
		}
	}

	private MFeatureReferenceType registeredFeature;
	private List<IMobileFeature> mobileFeatures;

	/**
	 * Constructor
	 * 
	 * @param registeredFeature the application's feature reference
	 * @param mobileFeatures the features whose id matches the reference's ref id
	 */
	public RegisteredFeatureValue(MFeatureReferenceType registeredFeature,
			Collection<? extends IMobileFeature> mobileFeatures) {
		super();
		assert registeredFeature != null;
		this.registeredFeature = registeredFeature;
		// A null or empty input becomes a shared empty list. Otherwise the list is copied and
		// wrapped, so later changes to the caller's collection do not show here, and callers
		// cannot change it.
		this.mobileFeatures = (mobileFeatures == null || mobileFeatures.isEmpty())
				? Collections.<IMobileFeature> emptyList()
				: Collections.unmodifiableList(new ArrayList<IMobileFeature>(mobileFeatures));
	}

	@Override
	public void dispose() {
		// After dispose the reference is null. getRefId, isNativeAccessAllowed, hashCode and
		// validate all guard against that.
		this.registeredFeature = null;
		// An empty list rather than null keeps getMobileFeature and validate usable after dispose.
		this.mobileFeatures = Collections.emptyList();
		super.dispose();
	}

	@Override
	protected BaseDescriptor createDescriptor() {
		return new BaseDescriptor(this) {

			@Override
			public String getLabel() {
				IMobileFeature mobileFeature = getMobileFeature();
				if (mobileFeature != null) {
					String label = DTRTUtil.getLabel(mobileFeature);
					if (!DTRTUtil.isEmpty(label)) {
						return label;
					}
				}
				// Falls back to the ref id when the reference resolves to no feature or to
				// several, or when the feature has an empty label. It is null once disposed.
				return getRefId();
			}

			@Override
			public String getToolTipText() {
				IMobileFeature mobileFeature = getMobileFeature();
				return mobileFeature != null ? DTRTUtil.getToolTipText(mobileFeature) : getRefId();
			}

			@Override
			public IImageData getImageData() {
				return DTRTBundleIcon.MOBILE_FEATURE;
			}
		};
	}

	private String getRefId() {
		return this.registeredFeature != null ? this.registeredFeature.getRefId() : null;
	}

	/**
	 * @return the application's feature reference
	 */
	public MFeatureReferenceType getRegisteredFeature() {
		return this.registeredFeature;
	}

	/**
	 * @return the referenced feature, or null when the reference resolves to no feature or to more
	 *         than one
	 */
	public IMobileFeature getMobileFeature() {
		// For example, a ref id shared by two features gives null here, as does one shared by
		// none.
		return this.mobileFeatures.size() == 1 ? this.mobileFeatures.get(0) : null;
	}

	/**
	 * @return every feature the reference's ref id resolves to
	 */
	public List<? extends IMobileFeature> getMobileFeatures() {
		return this.mobileFeatures;
	}

	/**
	 * @return whether the application lets the referenced feature use native device access
	 */
	public boolean isNativeAccessAllowed() {
		return this.registeredFeature != null && this.registeredFeature.isAllowNativeAccess();
	}

	/**
	 * @return whether the referenced feature requires security, which makes a login server needed
	 */
	public boolean isSecurityEnabledForFeature() {
		IMobileFeature mobileFeature = getMobileFeature();
		// Only the MobileFeature implementation is checked. Any other feature type counts as not
		// secured.
		return mobileFeature instanceof MobileFeature && ((MobileFeature) mobileFeature).getDecoratedObject().isSecurityEnabled();
	}

	/**
	 * Warns when the referenced feature may need native access (pages, task flows or plugins) but
	 * the application does not allow it.
	 */
	public IStatus validateNativeAccess() {
		IMobileFeature mobileFeature = getMobileFeature();
		// Only a MobileFeature is checked, and the result is a warning, never an error.
		if (!isNativeAccessAllowed() && mobileFeature instanceof MobileFeature
				&& MobileFeatureUtil.featureContentMayRequireNativeAccess(mobileFeature)) {
			return new Status(IStatus.WARNING, DTRTvBundle.PLUGIN_ID,
					MobileMessages.applicationDoesNotEnableNativeAccess);
		}
		return Status.OK_STATUS;
	}

	/**
	 * Validates that the reference resolves to exactly one feature, that a secured feature has a
	 * login server and that native access matches the feature's needs.
	 */
	public IStatus validate() {
		if (this.registeredFeature == null) {
			// A disposed value reports an unknown feature with a null id.
			return new RegisteredFeatureValueErrorStatus(NLS.bind(MobileMessages.unknownFeature, (Object) null), false);
		}
		String refId = getRefId();
		if (this.mobileFeatures.isEmpty()) {
			return new RegisteredFeatureValueErrorStatus(NLS.bind(MobileMessages.unknownFeature, refId), false);
		}
		if (this.mobileFeatures.size() > 1) {
			// For example, three features with the same id give a message with the count 3 and the
			// id. The details stay hidden because no single feature can be edited.
			return new RegisteredFeatureValueErrorStatus(NLS.bind(MobileMessages.repeatedFeatureId,
					Integer.valueOf(this.mobileFeatures.size()), refId), false);
		}
		// Starts as OK and takes the severity of the worst status added.
		MultiStatus multiStatus = new MultiStatus(DTRTvBundle.PLUGIN_ID, IStatus.OK, DTRTUtil.getLabel(this), null);
		IMobileFeature mobileFeature = getMobileFeature();
		if (mobileFeature instanceof MobileFeature) {
			IStatus loginStatus = ((MobileFeature) mobileFeature).validateLoginServerConnection(this);
			// Only errors are rewrapped so the details stay visible. Warnings and infos are added
			// unchanged.
			if (loginStatus.getSeverity() == IStatus.ERROR) {
				// the login server can be picked in the details, so they stay visible
				multiStatus.add(new RegisteredFeatureValueErrorStatus(loginStatus.getMessage(), true));
			}
			else if (!loginStatus.isOK()) {
				multiStatus.add(loginStatus);
			}
		}
		IStatus nativeAccessStatus = validateNativeAccess();
		if (!nativeAccessStatus.isOK()) {
			multiStatus.add(nativeAccessStatus);
		}
		// A clean result is the shared OK status, not an empty multi-status.
		return multiStatus.isOK() ? Status.OK_STATUS : multiStatus;
	}

	/**
	 * Values are equal when they wrap the same feature reference.
	 */
	@Override
	public int hashCode() {
		// Consistent with equals. Dispose changes the hash to 0, so a value must leave hash-based
		// collections before it is disposed.
		return (this.registeredFeature == null) ? 0 : this.registeredFeature.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Exact class comparison; only another RegisteredFeatureValue can be equal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return DTRTUtil.equals(getRegisteredFeature(), ((RegisteredFeatureValue) obj).getRegisteredFeature());
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RegisteredFeatureValue [");
		builder.append(getRefId());
		builder.append("]");
		return builder.toString();
	}

}
