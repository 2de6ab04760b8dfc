package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.net.URI;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureReferenceType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MFeatureType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * An abstract command that adds/removes a feature to/from an application.
 */
abstract class BaseRegisterFeatureCommand extends ContextCommandImpl {

    /**
     * These live objects may be disposed between undo and redo. The URIs recorded after the first
     * execution let the getters look up current replacements.
     */
    private IMobileApplication mobileApplication;
    private IMobileFeature mobileFeature;

    private IProject mobileApplicationProject;
    private URI mobileApplicationURI;
    private URI mobileFeatureURI;
    private String mobileFeatureId;

    // the index of the feature within the app
    private int featureIndex = -1;

    protected BaseRegisterFeatureCommand(final IOEPEExecutableContext context) {
        super(context);
    }

    /**
     * Clears the object and URI references. The feature ID and remembered index stay set.
     */
    @Override
    public final void dispose() {
        mobileApplication = null;
        mobileFeature = null;
        mobileApplicationProject = null;
        mobileApplicationURI = null;
        mobileFeatureURI = null;
        super.dispose();
    }

    @Override
    public final List<? extends IObject> getAffectedObjects() {
        return createAffectedObjectList(new IObject[] { getApplication(), getFeature() });
    }

    protected BaseRegisterFeatureCommand setApplication(final IMobileApplication mobileApplication) {
        // Each setter goes through checkExecuted before it changes the target.
        checkExecuted();
        this.mobileApplication = mobileApplication;
        return this;
    }

    /**
     * @return the {@link IMobileApplication} into which the feature is to be registered; <code>null</code> if not set
     */
    public final IMobileApplication getApplication() {
        // Once a URI has been recorded, a disposed application is swapped for the context's
        // current one when the URIs match. If they don't match, the disposed instance is returned.
        if (mobileApplicationURI != null && mobileApplication.isDisposed()) {
            final IMobileApplication app = ((IMobileObjectContext) getCommandStack()).getMobileApplication();
            if (app != null && mobileApplicationURI.equals(app.getURI())) {
                mobileApplication = app;
            }
        }
        return mobileApplication;
    }

    protected BaseRegisterFeatureCommand setFeature(final IMobileFeature mobileFeature) {
        checkExecuted();
        this.mobileFeature = mobileFeature;
        return this;
    }

    /**
     * @return the {@link IMobileFeature} to be registered/unregistered; <code>null</code> if not set
     */
    public final IMobileFeature getFeature() {
        // As with the application, a disposed feature is looked up again by its recorded URI. If
        // the lookup fails, the old instance is kept.
        if (mobileFeatureURI != null && mobileFeature.isDisposed()) {
            final IObject obj = getCommandStack().find(mobileFeatureURI);
            if (obj instanceof IMobileFeature) {
                mobileFeature = (IMobileFeature) obj;
            }
        }
        return mobileFeature;
    }

    /**
     * @return the project of the modified application after execution
     */
    public final IProject getApplicationProject_AfterExecution() {
        return mobileApplicationProject;
    }

    /**
     * @return the ID of the feature that was registered/unregistered
     */
    public final String getFeatureId_AfterExecution() {
        return mobileFeatureId;
    }

    protected final void basicAssertExecution() throws Exception {
        // The context type is checked first because the cast on the next line depends on it.
        // Accessibility is checked before the type checks, so a null or disposed object is
        // reported as such.
        DTRTUtil.assertTrue(getCommandStack() instanceof IMobileObjectContext, MobileMessages.invalidContext);
        final IMobileObjectContext context = (IMobileObjectContext) getCommandStack();

        DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(getApplication()), MobileMessages.appMustNotBeNullOrDisposed);
        DTRTUtil.assertTrue(DTRTUtil.equals(getApplication(), context.getMobileApplication()),
                MobileMessages.appCreatedByDifferentContext);
        DTRTUtil.assertTrue(getApplication() instanceof MobileApplication,
                NLS.bind(MobileMessages.unknownAppType, getApplication()));
        DTRTUtil.assertTrue(getCommandStack().isKnown(getApplication()), MobileMessages.appCreatedByDifferentContext);

        DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(getFeature()), MobileMessages.featureMustNotBeNullOrDisposed);
        DTRTUtil.assertTrue(getFeature() instanceof MobileFeature,
                NLS.bind(MobileMessages.unknownFeatureType, getFeature()));
        DTRTUtil.assertTrue(getCommandStack().isKnown(getFeature()), MobileMessages.featureCreatedByDifferentContext);
    }

    protected final void postExecuteActions() {
        // The URIs, project and ID are recorded only on the first execution, so a redo keeps the
        // values from the original run.
        if (getLastOperation() == null) {
            mobileApplicationURI = getApplication().getURI();
            final MobileApplication application = (MobileApplication) getApplication();
            mobileApplicationProject = application.getApplicationElement().getFile().getProject();
            mobileFeatureURI = getFeature().getURI();
            mobileFeatureId = getFeature().getId();
        }
    }

    @Override
    protected final void assertRedo(final MultiStatus results) throws Exception {
        assertExecution(results);
    }

    /**
     * Redo runs the same steps as the first execution.
     */
    protected final void doRedo(final IProgressMonitor pm) throws Exception {
        doExecute(pm);
    }

    /**
     * Register the feature into the application
     */
    protected final void register(final IProgressMonitor pm) throws Exception {
        final MobileApplication application = (MobileApplication) getApplication();
        final MApplicationType applicationMO = application.getDecoratedObject();

        final MobileFeature feature = (MobileFeature) getFeature();
        final MFeatureType featureMO = feature.getDecoratedObject();

        // register the feature in the app
        final MFeatureReferenceType featureRef = MADFmfFactory.eINSTANCE.createFeatureReferenceType();
        featureRef.setRefId(featureMO.getId());

        // A remembered index that is below size is reused for the insert; anything else is
        // appended. Example: with 4 references, index 1 inserts at position 1, while index 4 or -1
        // appends. After an append the index is set to the new size.
        if (featureIndex < 0 || featureIndex >= applicationMO.getFeatureReference().size()) {
            // no earlier position to restore, so just add it at the end
            applicationMO.getFeatureReference().add(featureRef);
            featureIndex = applicationMO.getFeatureReference().size();
        } else {
            // the feature doesn't have to be added at the end, so add it at the index it was removed from
            applicationMO.getFeatureReference().add(featureIndex, featureRef);
        }

        // Resets the context's registered-feature data after the model changes.
        DTRTvContextUtil.resetRegisteredMobileFeatures(getCommandStack());
    }

    /**
     * Unregister the feature from the application
     */
    protected final void unregister(final IProgressMonitor pm, final String featureId) throws Exception {
        // Does nothing when the application is not a MobileApplication or has no model.
        final IMobileApplication mbApp = getApplication();
        if (!(mbApp instanceof MobileApplication)) {
            return;
        }

        final MobileApplication application = (MobileApplication) mbApp;
        final MApplicationType applicationMO = application.getDecoratedObject();
        if (applicationMO == null) {
            return;
        }

        // Only the first reference whose ref ID matches is removed, and its position is kept for a
        // later register.
        for (int i = 0; i < applicationMO.getFeatureReference().size(); i++) {
            final MFeatureReferenceType featureRef = applicationMO.getFeatureReference().get(i);
            if (DTRTUtil.equals(featureId, featureRef.getRefId())) {
                // remember the index at which the feature exists within the application,
                // so that registering it again puts it back at the same place
                featureIndex = i;

                // remove the feature
                EcoreUtil.delete(featureRef);
                DTRTvContextUtil.resetRegisteredMobileFeatures(getCommandStack());
                return;
            }
        }
    }
}
