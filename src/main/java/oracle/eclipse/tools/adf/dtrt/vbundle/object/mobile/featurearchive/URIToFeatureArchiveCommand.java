/*
 * Applies a URI to a mobile feature archive. The target is either the MOBILE_FEATURE_ARCHIVES
 * marker or an existing archive. For the marker, the command first runs a create command for a new
 * archive whose id is derived from the URI. In both cases it then runs a set command that writes
 * the URI property. assertExecution checks the context, target and value before execution, and
 * toValue converts the URI into the property's value form for the archive concerned.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ISetCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.IURIToFeatureArchiveCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive.FeatureArchiveType;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ApplyValueCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

public class URIToFeatureArchiveCommand extends
    ApplyValueCommand<URI> implements IURIToFeatureArchiveCommand {

  /**
   * An IObject target must not be an archived feature and must be accessible. Any target, IObject
   * or not, must then be the archives marker or a MobileFeatureArchive.
   */
  public static void assertTarget(IMobileObjectContext context,
                                  final Object target) throws Exception {
    if (target instanceof IObject) {
      final IObject obj = (IObject)target;
      DTRTUtil.assertTrue(!MobileFeature.isArchivedFeatureObject(obj),
          MobileMessages.cannotModifyArchivedFeature);
      DTRTUtil.assertTrue(DTRTObjectUtil.isAccessible(obj), MobileMessages.targetCannotBeDisposedOrDeleted);

    }

    final boolean validTarget =
      (target == IMobileApplicationContext.MOBILE_FEATURE_ARCHIVES) ||
      target instanceof MobileFeatureArchive;
    DTRTUtil.assertTrue(validTarget, NLS.bind(MobileMessages.targetNotValidMobileObject,
                                    target));
  }

  /**
   * Only the type is checked, so a null URI fails here.
   */
  public static void assertValue(IMobileObjectContext context, final Object value) throws Exception {
    DTRTUtil.assertTrue(value instanceof URI, MobileMessages.valueMustBeAnURI);
  }

  public URIToFeatureArchiveCommand(IMobileObjectContext context) {
    super(context);
  }

  protected String getDefaultLabel() {
    return MobileMessages.createFeatureArchiveObject;
  }

  @Override
  public URIToFeatureArchiveCommand setTarget(final Object target) {
    super.setTarget(target);
    return this;
  }

  public URIToFeatureArchiveCommand setURI(final URI uri) {
    super.setValue(uri);
    return this;
  }

  public URI getURI() {
    return getValue();
  }

  /**
   * Makes a new command on the same command stack with the same target and URI.
   */
  public URIToFeatureArchiveCommand clone() {
    return new URIToFeatureArchiveCommand((IMobileObjectContext)this.getCommandStack()).setTarget(this.getTarget()).setURI(this.getURI());
  }

  protected void assertExecution(final MultiStatus status) throws Exception {
    final IMobileObjectContext context =
      (IMobileObjectContext)this.getCommandStack();
    DTRTUtil.assertTrue(
                    context.getMobileApplication() instanceof MobileApplication,
                    MobileMessages.invalidContext);
    assertTarget(context, getTarget());
    assertValue(context, getURI());

    // When the marker is the target there is no archive yet, so the URI is validated against a
    // null archive.
    final MobileFeatureArchive mobileFeatureArchive =
      (getTarget() instanceof MobileFeatureArchive) ?
      (MobileFeatureArchive)getTarget() : null;
    DTRTUtil.assertOKStatus(status, MobileFeatureArchive.PROPERTY_URI.validateValue(this.getCommandStack(),
            mobileFeatureArchive, toValue(mobileFeatureArchive)));
  }

  protected void doDoExecute(final IProgressMonitor monitor) throws Exception {
    final IMobileObjectContext context =
      (IMobileObjectContext)this.getCommandStack();
    // begunTask ensures beginTask is called once. It is called with 2 units when a create step
    // precedes the set and with 1 unit when only the set runs; each step takes one unit.
    boolean begunTask = false;

    Object target = getTarget();

    if (target == IMobileApplicationContext.MOBILE_FEATURE_ARCHIVES) {
      if (!begunTask) {
        begunTask = true;
        ProgressMonitorUtil.beginTask(monitor, 2);
      }

      final ICreateObjectCommand command =
        context.createCommand(ICreateObjectCommand.class);
      command.setType(FeatureArchiveType.FEATURE_ARCHIVE);
      command.setObjectId(MobileFeatureArchiveUtil.computeMobileFeatureArchiveId(context,
                                                                           getURI()));
      addAndExecuteBeforeCommand(command,
                                 ProgressMonitorUtil.submon(monitor, 1));
      // The created archive, which is the first of the create command's affected objects, becomes
      // the target, so the set branch below also runs for it.
      target = command.getAffectedObjects().get(0);
    }

    if (target instanceof MobileFeatureArchive) {
      if (!begunTask) {
        begunTask = true;
        ProgressMonitorUtil.beginTask(monitor, 1);
      }

      final ISetCommand command =
        context.createCommand(ISetCommand.class);
      command.setObject((MobileFeatureArchive)target);
      command.setProperty(MobileFeatureArchive.PROPERTY_URI);
      // The value is converted against the actual archive, which may differ from the null archive
      // used during validation.
      command.setValue(toValue((MobileFeatureArchive)target));
      addAndExecuteBeforeCommand(command,
                                 ProgressMonitorUtil.submon(monitor, 1));
    }

    ProgressMonitorUtil.done(monitor);

  }


  /**
   * Delegates to ObjectPropertyUtil with PROPERTY_URI. mobileFeatureArchive may be null, as it is
   * in assertExecution when the marker is the target.
   */
  private Object toValue(final MobileFeatureArchive mobileFeatureArchive) {
    final URI uri = getURI();
    return ObjectPropertyUtil.toValue(getCommandStack(), mobileFeatureArchive,
                               MobileFeatureArchive.PROPERTY_URI, uri);
  }
}
