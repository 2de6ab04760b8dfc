/*
 * Validates mobile model objects and adds the problems it finds to a MultiStatus.
 * isObjectToValidate accepts only IMobileObject instances. validate picks one specialised check by
 * concrete type, falls back to generic property validation otherwise, and then always validates
 * the children. getValidationCode maps the kind of object to a numeric code and returns -1 for any
 * other object. The feature checks run only when the context is a mobile feature context, because
 * that context supplies the sibling features and the owning application.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.IncludeValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContentIncludes;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.ExternalCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.PreferenceAwareValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class MobileObjectValidator extends ObjectValidator {
	public static final int FEATURE_VALIDATION_CODE = 400;
	public static final int APPLICATION_VALIDATION_CODE = 401;
	public static final int FEATURE_ARCHIVE_VALIDATION_CODE = 402;
	public static final int MOBILE_PLUGIN_VALIDATION_CODE = 403;
	public static final int CHILD_VALIDATION_CODE = 410;

	public MobileObjectValidator(IOEPEContext context) {
		super(context);
	}

	@Override
	protected int getValidationCode(Object object) {
		// The first matching instanceof test decides the code. If an object implements more than
		// one of these types, the earliest test wins: a feature that is also an IMobileChild gets
		// 400, not 410.
		return object instanceof IMobileFeature ? FEATURE_VALIDATION_CODE :
			object instanceof IMobileApplication ? APPLICATION_VALIDATION_CODE :
			object instanceof MobileFeatureArchive ? FEATURE_ARCHIVE_VALIDATION_CODE :
			object instanceof MobilePlugin ? MOBILE_PLUGIN_VALIDATION_CODE :
			object instanceof IMobileChild ? CHILD_VALIDATION_CODE :
			-1;
	}

	@Override
	protected boolean isObjectToValidate(IObject object) {
		return object instanceof IMobileObject;
	}

	@Override
	protected void validate(MultiStatus multiStatus, IObject object) {
		// The branches exclude each other, so an object gets only one type-specific check. Only
		// the final else looks at generic object properties. Plugin references and Cordova plugins
		// validate themselves into the same MultiStatus.
		if (object instanceof MobileFeature)
			validateFeature(multiStatus, (MobileFeature) object);
		else if (object instanceof MobileObjectPluginReferences)
			validatePluginReferences(multiStatus, (MobileObjectPluginReferences) object);
		else if (object instanceof MobilePreferenceObject<?>)
			validatePreferenceObject(multiStatus, (MobilePreferenceObject<?>) object);
		else if (object instanceof MobileFeatureContentIncludes)
			validateContentIncludes(multiStatus, (MobileFeatureContentIncludes) object);
		else if (object instanceof ExternalCordovaPlugin)
			validateCordovaPlugin(multiStatus, (ExternalCordovaPlugin) object);
		else if (object instanceof MobileObjectFolder) {
			// An empty CONTENTS folder is an error only when it belongs to a feature object. Other
			// folders add no status of their own here and are covered only by the child validation
			// below.
			if (((MobileObjectFolder) object).getFolderType() == MobileObjectFolder.FolderType.CONTENTS &&
					DTRTObjectUtil.isMobileFeatureObject(object) && ((MobileObjectFolder) object).getChildren().isEmpty()) {
				multiStatus.add(DTRTUtil.createErrorStatus(MobileMessages.featureHasNoContent));
			}
		}
		else {
			final List<? extends IObjectProperty> objectProperties = ObjectPropertyUtil.getObjectProperties(object);
			// An object that matches no specific branch and has no known properties is reported as
			// unknown, named by its simple class name.
			if(!objectProperties.isEmpty())
				validateObjectProperties(multiStatus, object, objectProperties);
			else
				multiStatus.add(createErrorStatus(object, PreferenceAwareValidator.BasicMessages.unknownObject,
												object.getClass().getSimpleName()));
		}
		// This runs after every branch, so children are checked even when the object itself
		// already reported errors. The double cast throws ClassCastException for any IMobileObject
		// that is not also an IStructuredTypeObject.
		validateChildren(multiStatus, (IStructuredTypeObject<?>) (IMobileObject) object);
	}

	private void validatePluginReferences(MultiStatus multiStatus, final MobileObjectPluginReferences object) {
		object.validate(multiStatus);
	}

	/**
	 * The count includes the validated feature itself, so a count of 2 means one duplicate. For
	 * example, context feature ids [a, b, a] give 2 for feature a, which adds an error. Outside a
	 * feature context, only the property validation at the end runs.
	 */
	private void validateFeature(MultiStatus multiStatus, MobileFeature object) {
		if (getContext() instanceof IMobileFeatureContext) {
			final IMobileFeatureContext mobileFeatureContext = (IMobileFeatureContext) getContext();
			int counter = 0;
			for (final IMobileFeature feature : mobileFeatureContext.getMobileFeatures()) {
				if (DTRTUtil.equals(object.getId(), feature.getId()))
					counter++;
			}
			if (counter > 1)
				multiStatus.add(createErrorStatus(object, NLS.bind(MobileMessages.repeatedFeatureId, counter,
																object.getId())));
			// The counter is reused for a second, independent check: how often the id is
			// registered in the application. A value above 1 means the feature is registered more
			// than once.
			counter = MobileUtil.getRegisteredFeatureCount(mobileFeatureContext.getMobileApplication(), object.getId());
			if (counter > 1)
				multiStatus.add(createErrorStatus(object, NLS.bind(MobileMessages.repeatedRegisteredFeatureId, new Object[] {counter,
																object.getId(), DTRTUtil.getLabel(mobileFeatureContext.getMobileApplication())})));
		}
		validateObjectProperties(multiStatus, object, object.getObjectProperties());
	}

	private void validatePreferenceObject(MultiStatus multiStatus, MobilePreferenceObject<?> object) {
		// A preference whose parent is not a preference object, such as one at the root, passes
		// null as the parent type. If null is rejected, the message carries no parent label.
		final MobilePreferenceObject.PreferenceType parentType = object.getParent() instanceof MobilePreferenceObject<?> ?
										((MobilePreferenceObject<?>) object.getParent()).getType() : null;
		if (!object.getType().isValidParentType(parentType)) {
			if (parentType != null)
				multiStatus.add(createErrorStatus(object, MobileMessages.invalidPreferenceParentType,
												DTRTUtil.getLabel(object.getType()),
												DTRTUtil.getLabel(parentType)));
			else
				multiStatus.add(createErrorStatus(object, MobileMessages.invalidPreferenceParent));
		}
		validateObjectProperties(multiStatus, object, object.getObjectProperties());
	}

	private void validateContentIncludes(MultiStatus multiStatus, MobileFeatureContentIncludes object) {
		// Only non-OK statuses from the include values are added, so all-valid includes leave the
		// MultiStatus unchanged. This type gets no property validation.
		for (final IncludeValue includeValue : object.getIncludeValues()) {
			final IStatus status = includeValue.validate();
			if (!status.isOK())
				multiStatus.add(status);
		}
	}

	private void validateCordovaPlugin(MultiStatus multiStatus, ExternalCordovaPlugin object) {
		object.validate(multiStatus);
	}
}
