/*
 * Base for image-file properties of objects inside a mobile feature, such as navigation bar and
 * springboard images. The image is stored as a path string in an EMF attribute that the subclass
 * names through toEObject and getEStructuralFeature. The path is relative to the owning feature's
 * web content container. Reads resolve that string back to an IFile under the same container, and
 * writes turn a chosen file into the relative string. The owning feature is found through the
 * object's root. Content objects may take their default from a feature-level property supplied by
 * getMobileFeatureDelegatingProperty, and doing so also turns off caching.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredImageFileValueProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ImageFileValue;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class MobileFeatureObjectImageFileValueProperty<T extends IMobileObject>
		extends MonitoredImageFileValueProperty<T> {
	/**
	 * Fixes the property id, label and tooltip for the navigation bar image. Subclasses still
	 * supply the EMF attribute and the object mapping.
	 */
	public static abstract class NavigationBarImageFileValueProperty<T extends IMobileObject>
			extends MobileFeatureObjectImageFileValueProperty<T> {
		public NavigationBarImageFileValueProperty() {
			super(MobileMessages.navigationBarImage);
		}

		@Override
		public final String getLabelforWidget() {
			return MobileMessages.navigationBarImageLabel;
		}

		protected String getToolTipText() {
			return MobileMessages.navigationBarImageToolTipText;
		}
	}

	/**
	 * Same as the navigation bar variant, but using the springboard image messages.
	 */
	public static abstract class SpringboardImageFileValueProperty<T extends IMobileObject>
			extends MobileFeatureObjectImageFileValueProperty<T> {
		public SpringboardImageFileValueProperty() {
			super(MobileMessages.springboardImage);
		}

		@Override
		public final String getLabelforWidget() {
			return MobileMessages.springboardImageLabel;
		}

		protected String getToolTipText() {
			return MobileMessages.springboardImageToolTipText;
		}
	}

	public MobileFeatureObjectImageFileValueProperty(String id) {
		super(id);
	}

	/**
	 * Returns null whenever the root object is not a MobileFeature. Each caller checks for this or
	 * relies on validateValue having rejected such objects.
	 */
	private MobileFeature getMobileFeature(IObject mobileFeatureObject) {

		IObject rootObject = DTRTObjectUtil.getRootObject(mobileFeatureObject);

		return (rootObject instanceof MobileFeature) ? (MobileFeature) rootObject
				: null;
	}

	/**
	 * An object outside a mobile feature gets an error status, and the superclass validation is
	 * skipped. A null object goes straight to the superclass.
	 */
	@Override
	protected void validateValue(MultiStatus multiStatus,
			IOEPEContext commandStack, IObject object, Object value)
			throws Exception {
		if (object != null) {
			if (getMobileFeature(object) == null) {
				multiStatus.add(DTRTUtil
						.createErrorStatus(MobileMessages.unknownObjectType));
				return;
			}
		}

		super.validateValue(multiStatus, commandStack, object, value);
	}

	@Override
	protected final IContainer getFileRoot(IOEPEContext contextStack, T object) {
		MobileFeature mobileFeature = getMobileFeature(object);
		return (mobileFeature != null) ? mobileFeature
				.getWebContentContainer() : null;
	}

	/**
	 * Resolves the web content container of the file's own project. Any value that is not an IFile
	 * yields null.
	 */
	protected final IContainer getFileValueRoot(Object value) {
		if (value instanceof IFile) {
			IFile file = (IFile) value;
			return ProjectUtils.getWebContentContainer(file.getProject());
		}

		return null;
	}

	protected abstract EStructuralFeature getEStructuralFeature();

	protected abstract EObject toEObject(T object);

	/**
	 * Only a String attribute value becomes an ImageFileValue. For example, "images/nav.png"
	 * resolves to that file under the feature's web content container. An unset attribute, or an
	 * object with no feature, yields null.
	 */
	@Override
	protected final ImageFileValue getFileValue(IOEPEContext contextStack,
			T object) {
		MobileFeature mobileFeature = getMobileFeature(object);
		if (mobileFeature != null) {
			Object value = toEObject(object).eGet(getEStructuralFeature());
			if (value instanceof String) {
				IFile file = mobileFeature.getWebContentContainer().getFile(
						new Path((String) value));
				return new ImageFileValue(
						mobileFeature.getWebContentContainer(), file);
			}
		}

		return null;
	}

	/**
	 * A value equal to the default is not passed to the superclass, so only explicitly set values
	 * reach the base get handling.
	 */
	@Override
	protected void handleGet(IOEPEContext contextStack, T object,
			Object currentValue, boolean cache) {
		if (!DTRTUtil.equals(currentValue, getDefaultValue(contextStack, object))) {
			super.handleGet(contextStack, object, currentValue, cache);
		}
	}

	/**
	 * A default value is stored as null, which clears the attribute. Any other file is stored
	 * relative to the web content container. For example, /P/WebContent/images/a.png with
	 * container /P/WebContent is stored as "images/a.png". The object must be inside a feature
	 * when a file is given, because the container comes from that feature.
	 */
	@Override
	protected final void setFileValue(IContextCommand contextCommand, T object,
			ImageFileValue imageFileValue) {
		MobileFeature mobileFeature = getMobileFeature(object);

		IFile file = isDefaultValue(contextCommand.getCommandStack(), object,
				imageFileValue) ? null : imageFileValue.getResource();
		String value = (file != null) ? file.getFullPath()
				.makeRelativeTo(
						mobileFeature.getWebContentContainer().getFullPath())
				.makeRelative().toString() : null;
		toEObject(object).eSet(getEStructuralFeature(), value);
	}

	/**
	 * For content that delegates to a feature property, a default value means the image is
	 * inherited from the feature. If that inherited value has a file, only an INFO status is
	 * added. In either case the base validation is skipped.
	 */
	@Override
	protected void validateCurrentValue(MultiStatus multiStatus,
			IOEPEContext contextStack, T object) throws Exception {
		if ((object instanceof MobileFeatureContent)
				&& (getMobileFeatureDelegatingProperty() != null)) {
			ImageFileValue value = (ImageFileValue) getValue(contextStack,
					object);

			if (isDefaultValue(contextStack, object, value)) {
				if ((value != null) && (value.getResource() != null)) {
					multiStatus.add(new Status(IStatus.INFO,
							"oracle.eclipse.tools.adf.dtrt.mobile.v23",
							MobileMessages.contentUsingFeatureImage));
				}
				return;
			}
		}
		super.validateCurrentValue(multiStatus, contextStack, object);
	}

	/**
	 * Content that delegates takes its default from the owning feature's value of the delegating
	 * property. All other objects use the superclass default.
	 */
	@Override
	protected ImageFileValue getDefaultFileValue(IOEPEContext contextStack,
			T object) {
		if ((object instanceof MobileFeatureContent)
				&& (getMobileFeatureDelegatingProperty() != null)) {
			MobileFeature mobileFeature = (MobileFeature) DTRTObjectUtil
					.getMobileFeature(object);
			return (ImageFileValue) getMobileFeatureDelegatingProperty()
					.getValue(contextStack, mobileFeature);
		}

		return (ImageFileValue) super.getDefaultFileValue(contextStack, object);
	}

	/**
	 * Caching is turned off whenever a delegating property exists, because the default then comes
	 * from another object's value.
	 */
	protected boolean isCacheValues() {
		return (getMobileFeatureDelegatingProperty() == null);
	}

	/**
	 * Subclasses override this to name a feature-level property. The base returns null, which
	 * means no delegation.
	 */
	protected IObjectProperty getMobileFeatureDelegatingProperty() {
		return null;
	}

	/**
	 * Read-only is decided only by whether the object belongs to an archived feature, whatever the
	 * context.
	 */
	@Override
	public final boolean isReadOnly(IOEPEContext contextStack,
			IObject mobileFeatureObject) {
		return MobileFeature.isArchivedFeatureObject(mobileFeatureObject);
	}
}
