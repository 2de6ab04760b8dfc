/*
 * Deletes and restores the objects that live in a mobile feature: the feature itself, its content
 * and its constraint objects. The command's stack must be an IMobileFeatureContext.
 * doAssertExecution checks the request, delete removes the object, and add puts it back at
 * getDeletedObjectIndex(). Deleting a whole feature also runs two side commands: unregistering the
 * feature from the application and deleting its metadata. Each one is kept in a field only if it
 * ran without error, so add can undo exactly the steps that happened. dispose releases both
 * fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.command.IUnregisterFeatureCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectDeleteCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.DeleteObjectCommandImpl;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public final class MobileFeatureObjectDeleteCommandHandler extends
		MobileObjectDeleteCommandHandler {

	/**
	 * Returns true only for objects that DTRTObjectUtil.isMobileFeatureObject accepts and that
	 * also pass commonAppliesTo or are a MobileFeature, MobileFeatureContent or
	 * MobileConstraintObject. A MobileFeature that isMobileFeatureObject accepts therefore always
	 * qualifies, even if commonAppliesTo rejects it.
	 */
	public static boolean appliesTo(IObject includedObject) {
		if (DTRTObjectUtil.isMobileFeatureObject(includedObject)) {
			if (commonAppliesTo(includedObject)
					|| includedObject instanceof MobileFeature
					|| includedObject instanceof MobileFeatureContent
					|| includedObject instanceof MobileConstraintObject) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Set by delete only after the unregister step succeeds. add undoes it, and dispose or a
	 * failed undo clears it.
	 */
	private IUnregisterFeatureCommand unregisterFeatureCommand;
	/**
	 * Set by delete only after the metadata deletion succeeds. Its lifecycle matches
	 * unregisterFeatureCommand.
	 */
	private DeleteFeatureMetadataCommand deleteFeatureMetadataCommand;

	@Override
	public void dispose() {
		// Each helper disposes its command and nulls the field, so a later add finds nothing left
		// to undo.
		disposeUnregisterFeatureCommand();
		disposeDeleteFeatureMetadataCommand();
		super.dispose();
	}

	private void disposeUnregisterFeatureCommand() {
		if (unregisterFeatureCommand != null) {
			unregisterFeatureCommand.dispose();
			unregisterFeatureCommand = null;
		}
	}

	private void disposeDeleteFeatureMetadataCommand() {
		if (deleteFeatureMetadataCommand != null) {
			deleteFeatureMetadataCommand.dispose();
			deleteFeatureMetadataCommand = null;
		}
	}

	/**
	 * Checks that the stack is a feature context and that the object is non-null, not deleted and
	 * not disposed. A feature must also appear in the context's feature list, which is the same
	 * list delete takes its index from. Any other applicable object is cast to IMobileChild and
	 * passed to assertChildDeletion. Objects outside appliesTo return false.
	 */
	@Override
	protected boolean doAssertExecution(MultiStatus multiStatus,
			DeleteObjectCommandImpl deleteObjectCommand) throws Exception {
		DTRTUtil.assertTrue(
				deleteObjectCommand.getCommandStack() instanceof IMobileFeatureContext,
				NLS.bind(MobileMessages.mustBeMobileFeatureContext,
						deleteObjectCommand.getCommandStack()));

		IMobileFeatureContext mobileFeatureContext = (IMobileFeatureContext) deleteObjectCommand
				.getCommandStack();
		IObject includedObject = deleteObjectCommand.getObject();
		DTRTUtil.assertTrue(
				(includedObject != null) && !includedObject.isDeleted()
						&& !includedObject.isDisposed(),
				MobileMessages.objectNotSetDeltedOrDisposed);

		if (includedObject instanceof MobileFeature) {
			DTRTUtil.assertTrue(mobileFeatureContext.getMobileFeatures()
					.indexOf(includedObject) >= 0,
					NLS.bind(MobileMessages.objectNotAvailableForDeletion,
							includedObject));
			return true;
		} else if (appliesTo(includedObject)) {
			assertChildDeletion(multiStatus, deleteObjectCommand,
					(IMobileChild) includedObject);
			return true;
		}

		return false;
	}

	/**
	 * Deleting a feature has three steps, each given one unit of the monitor: unregister if
	 * registered, delete metadata, then remove the feature itself. Failures in the first two steps
	 * are logged and do not stop the removal. Content and constraint objects are removed by URI
	 * and get the whole monitor.
	 */
	@Override
	protected boolean delete(DeleteObjectCommandImpl deleteObjectCommand,
			IProgressMonitor monitor) {
		IMobileFeatureContext mobileFeatureContext = (IMobileFeatureContext) deleteObjectCommand
				.getCommandStack();
		IObject includedObject = deleteObjectCommand.getObject();

		if (includedObject instanceof MobileFeature) {
			ProgressMonitorUtil.beginTask(monitor, 2);

			MobileFeature mobileFeature = (MobileFeature) includedObject;

			// Unregister the feature from the mobile application
			if (mobileFeatureContext.isRegistered(mobileFeature)) {
				// A command kept from an earlier run is disposed before being replaced. The new
				// command is stored only after execute returns, so add never undoes an unregister
				// that failed.
				disposeUnregisterFeatureCommand();
				IUnregisterFeatureCommand unregisterFeatureCommand = mobileFeatureContext
						.createCommand(IUnregisterFeatureCommand.class);
				if (unregisterFeatureCommand != null) {
					unregisterFeatureCommand
							.setApplication(mobileFeatureContext
									.getMobileApplication());
					unregisterFeatureCommand.setFeature(mobileFeature);
					try {
						unregisterFeatureCommand
								.execute(ProgressMonitorUtil.submon(monitor, 1));
						this.unregisterFeatureCommand = unregisterFeatureCommand;
					} catch (Exception e) {
						// Ignore the failure if its not possible to unregister
						// the feature
						DTRTvBundle.log(e);
					}
				}
			}

			DeleteFeatureMetadataCommand deleteFeatureMetadataCommand = new DeleteFeatureMetadataCommand(
					mobileFeatureContext);
			deleteFeatureMetadataCommand.setMobileFeature(mobileFeature);
			// Metadata deletion is skipped when canExecute reports a non-OK status. In that case
			// the field stays null and add has nothing to undo for this step.
			if (deleteFeatureMetadataCommand.canExecute().isOK()) {
				try {
					deleteFeatureMetadataCommand.execute(ProgressMonitorUtil
							.submon(monitor, 1));
					this.deleteFeatureMetadataCommand = deleteFeatureMetadataCommand;
				} catch (Exception e) {
					// Ignore the failure if its not possible to delete the
					// feature metadata
					DTRTvBundle.log(e);
				}
			}
			// The position is recorded before removal so that add can reinsert the feature at the
			// same place. For example, deleting the feature at index 2 lets add restore it at 2.
			// The assert relies on doAssertExecution having already checked membership in this
			// list.
			setDeletedObjectIndex(mobileFeatureContext.getMobileFeatures()
					.indexOf(includedObject));
			assert getDeletedObjectIndex() >= 0;
			MobileFeatureUtil.deleteMobileFeature(mobileFeatureContext,
					includedObject.getURI(),
					ProgressMonitorUtil.submon(monitor, 1));

			ProgressMonitorUtil.done(monitor);
			return true;
		} else if (appliesTo(includedObject)) {
			// No index is recorded here for content or constraint objects, so add reads whatever
			// getDeletedObjectIndex() holds for them.
			if (includedObject instanceof MobileFeatureContent) {
				MobileFeatureUtil.deleteMobileFeatureContent(
						mobileFeatureContext, includedObject.getURI(), monitor);
				return true;
			} else if (includedObject instanceof MobileConstraintObject) {
				MobileFeatureUtil.deleteMobileConstraintObject(
						mobileFeatureContext, includedObject.getURI(), monitor);
				return true;
			}
		}

		return false;
	}

	/**
	 * Undo is refused unless the manager can return the features element when called with false.
	 * Only after that do the superclass checks run.
	 */
	@Override
	public void assertUndo(MultiStatus multiStatus,
			DeleteObjectCommandImpl deleteObjectCommand) throws Exception {
		IDTRTManager manager = DTRTvContextUtil
				.getManager(deleteObjectCommand.getCommandStack());
		DTRTUtil.assertTrue(
				!((manager.getFeaturesElement(false)) == null),
				MobileMessages.featuresXMLUnavailble);

		super.assertUndo(multiStatus, deleteObjectCommand);
	}

	/**
	 * The order of undo is the reverse of delete: the feature is re-added at its recorded index
	 * first, then unregistration is undone, then metadata deletion. If an undo throws, that
	 * command is disposed and nulled without logging, and the add still reports success. Content
	 * and constraint objects are reinserted under parentURI at getDeletedObjectIndex().
	 */
	@Override
	protected boolean add(DeleteObjectCommandImpl deleteObjectCommand,
			URI parentURI, IProgressMonitor monitor) {
		IMobileFeatureContext mobileFeatureContext = (IMobileFeatureContext) deleteObjectCommand
				.getCommandStack();
		IObject includedObject = deleteObjectCommand.getObject();

		if (includedObject instanceof IMobileFeature) {
			ProgressMonitorUtil.beginTask(monitor, 2);
			MobileFeatureUtil.addMobileFeature(mobileFeatureContext,
					(MobileFeature) includedObject, getDeletedObjectIndex(),
					ProgressMonitorUtil.submon(monitor, 1));

			if (unregisterFeatureCommand != null) {
				try {
					unregisterFeatureCommand.undo(ProgressMonitorUtil.submon(
							monitor, 1));
				} catch (Exception e) {
					disposeUnregisterFeatureCommand();
				}
			}
			if (deleteFeatureMetadataCommand != null) {
				try {
					deleteFeatureMetadataCommand.undo(ProgressMonitorUtil
							.submon(monitor, 1));
				} catch (Exception e) {
					disposeDeleteFeatureMetadataCommand();
				}
			}
			ProgressMonitorUtil.done(monitor);
			return true;
		} else if (includedObject instanceof MobileFeatureContent) {
			MobileFeatureUtil.addMobileFeatureContent(mobileFeatureContext,
					parentURI, (MobileFeatureContent) includedObject,
					getDeletedObjectIndex(), monitor);

			return true;
		} else if (includedObject instanceof MobileConstraintObject) {
			MobileFeatureUtil.addMobileConstraintObject(mobileFeatureContext,
					parentURI, (MobileConstraintObject) includedObject,
					getDeletedObjectIndex(), monitor);
			return true;
		}

		return false;
	}
}
