package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.net.URI;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraint;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintExpression;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.AMXContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.LocalHTMLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.RemoteURLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceBoolean;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceGroup;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceList;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceNumber;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferencePage;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceParentObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceText;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.CreateObjectCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Base command handler to create mobile artifacts, including mobile preferences.
 */
public abstract class MobileObjectCreateCommandHandler extends BaseContextCommandHandler<CreateObjectCommandImpl> {
  /**
   * Returns true if it is a mobile preference type.
   *
   * @param type the type
   * @return true if it is a mobile preference type
   */
  protected static boolean commonAppliesTo(IDescribable type) {
    // Only the preference types are handled here; every other type is validated and created by the
    // subclass through doAssertExecution and create.
    return type instanceof MobilePreferenceObject.PreferenceType;
  }

  @Override
  public void dispose() {
    // Both URIs are cleared so a disposed handler keeps no record of the parent or the created
    // object.
    this.parentURI = null;
    this.createdObjectURI = null;

    super.dispose();
  }

  @Override
  public final void assertExecution(final MultiStatus multiStatus, final CreateObjectCommandImpl command) throws Exception {
    final IDescribable type = command.getType();
    final IOEPEContext context = command.getCommandStack();
    // These checks come before the cast below, so a context of the wrong type fails with a message
    // rather than a ClassCastException.
    DTRTUtil.assertTrue(context instanceof IMobileObjectContext, MobileMessages.invalidContext);
    DTRTUtil.assertTrue(!context.isDisposed(), MobileMessages.contextCannotBeDisposed);
    DTRTUtil.assertTrue(DTRTvContextUtil.getManager(context) != null, MobileMessages.invalidContext);

    final IMobileObjectContext mobileContext = (IMobileObjectContext)command.getCommandStack();

    if (type instanceof MobilePreferenceObject.PreferenceType) {
      MobilePreferenceObject.PreferenceType parentType;
      // A preference goes either under a preference parent object (group, page and so on) or
      // straight into the PREFERENCES folder of the parent.
      if (command.getParent() instanceof MobilePreferenceParentObject) {
        final IMobileObject parent = assertExecution(multiStatus, mobileContext, command, null);
        DTRTUtil.assertTrue(parent instanceof MobilePreferenceParentObject, NLS.bind(MobileMessages.invalidParent, parent));
        parentType = ((MobilePreferenceParentObject)parent).getType();
      } else {
        // A null parentType stands for the top of the preferences folder, and isValidParentType
        // decides whether the type may sit there.
        assertExecution(multiStatus, mobileContext, command, MobileObjectFolder.FolderType.PREFERENCES);
        parentType = null;
      }

      // Check preference type-parent type constraint.
      if (!((MobilePreferenceObject.PreferenceType)type).isValidParentType(parentType)) {
        if (parentType != null) {
          DTRTUtil.fail(NLS.bind(MobileMessages.invalidPreferenceParentType, DTRTUtil.getLabel(type), DTRTUtil.getLabel(parentType)));
        } else {
          DTRTUtil.fail(MobileMessages.invalidPreferenceParent);
        }
      }
    } else if (!doAssertExecution(multiStatus, command)) {
      DTRTUtil.fail(NLS.bind(MobileMessages.unknownType, type));
    }
  }

  /**
   * Does the assertion if the type is not a mobile preference type. Sub-class must implement this method for its own specific
   * types. If the type is not handled by the sub-class, this method must not add any error to the multi-status.
   *
   * @param multiStatus the multi-status object to which the validation error is added
   * @param command the command object to create
   *
   * @return true if the type is handled by the sub-class, otherwise, false
   * @throws Exception
   */
  protected abstract boolean doAssertExecution(MultiStatus multiStatus, CreateObjectCommandImpl command) throws Exception;

  /**
   * Validates the parent.
   *
   * @param multiStatus the multi-status object to which the validation status is added
   * @param context the mobile object context
   * @param command the command object to create
   * @param folderType the expected folder type in which the new child is added
   * @return the parent object
   */
  protected final IMobileObject assertExecution(
    final MultiStatus multiStatus,
    final IMobileObjectContext context,
    final CreateObjectCommandImpl command,
    final MobileObjectFolder.FolderType folderType) throws Exception {
    // This runs even on redo, so a parent of the wrong type fails before the parentURI branch.
    DTRTUtil.assertTrue(command.getParent() instanceof IMobileObject, NLS.bind(MobileMessages.invalidParent, command.getParent()));

    // The parentURI is non-null only when a redo is performed.
    // We do not validate the parent.
    IMobileObject parent;
    // A non-null parentURI means execute has already run, so this is a redo. The parent is then
    // looked up again by URI in the context, because the original instance may have been replaced,
    // and the disposed and deleted checks are skipped.
    if (parentURI == null) {
      parent = (IMobileObject)command.getParent();
      DTRTUtil.assertTrue(!parent.isDisposed(), NLS.bind(MobileMessages.parentCannotBeDisposed, parent));
      DTRTUtil.assertTrue(!parent.isDeleted(), NLS.bind(MobileMessages.parentCannotBeDeleted, parent));
    } else {
      final IObject object = context.find(this.parentURI);
      DTRTUtil.assertTrue(object instanceof IMobileObject, NLS.bind(MobileMessages.invalidParentObject, object));
      parent = (IMobileObject)object;
    }

    // Objects under an archived feature are read-only whatever the context, so this check applies
    // on both the first run and redo.
    DTRTUtil.assertTrue(!MobileFeature.isArchivedFeatureObject(parent), MobileMessages.cannotModifyArchivedFeature);

    if (folderType != null) {
      final MobileObjectFolder folder = MobileUtil.getChildFolder(parent, folderType);
      DTRTUtil.assertTrue(folder != null, NLS.bind(MobileMessages.invalidParent, command.getParent()));
    }

    // The id is checked only on the first run. On redo the object being recreated had this id
    // before, so checking uniqueness again is not needed.
    if (this.parentURI == null) {
      // An empty id skips both checks and is passed to the create calls as it stands.
      if (!DTRTUtil.isEmpty(command.getObjectId())) {
        // Validates the object id format.
        DTRTUtil.assertOKStatus(multiStatus, DTRTvContextUtil.isValidObjectId(getObjectType(command.getType()), command.getObjectId(), true));

        // Validates the uniqueness of the object id.
        DTRTUtil.assertOKStatus(multiStatus, MobileUtil.validateIdUniqueness(context, command.getObjectId(), null));
      }
    }

    // Validates that the parent root object and the context are of the same type.
    final IObject root = DTRTObjectUtil.getRootObject(parent);
    // A parent inside a feature archive skips the root/context match, although the
    // archived-feature check above still applies.
    if (!(root instanceof MobileFeatureArchive)) {
      if (context instanceof IMobileFeatureContext) {
        DTRTUtil.assertTrue(root instanceof MobileFeature, NLS.bind(MobileMessages.invalidMobileFeature, root));
      } else if (context instanceof IMobileApplicationContext) {
        DTRTUtil.assertTrue(root instanceof MobileApplication, NLS.bind(MobileMessages.invalidMobileApplication, root));
      } else {
        DTRTUtil.fail(MobileMessages.invalidContext);
      }
    }

    return parent;
  }

  /**
   * Maps a creation type to the object class used to validate the id format. Any type not listed
   * here falls back to IMobileChild.
   */
  private Class<? extends IObject> getObjectType(final ITypedDescribable type) {
    if (type instanceof MobileFeatureContent.ContentType) {
      // Content types are compared by identity, while the preference and constraint types use
      // equals.
      if (MobileFeatureContent.ContentType.AMX_PAGE == type) {
        return AMXContent.class;
      }
      if (MobileFeatureContent.ContentType.LOCAL_HTML == type) {
        return LocalHTMLContent.class;
      }
      if (MobileFeatureContent.ContentType.REMOTE_URL == type) {
        return RemoteURLContent.class;
      }
      if (MobileFeatureContent.ContentType.TASK_FLOW == type) {
        return TaskFlowContent.class;
      }
    } else if (type instanceof MobilePreferenceObject.PreferenceType) {
      if (MobilePreferenceObject.PreferenceType.BOOLEAN.equals(type)) {
        return MobilePreferenceBoolean.class;
      }
      if (MobilePreferenceObject.PreferenceType.GROUP.equals(type)) {
        return MobilePreferenceGroup.class;
      }
      if (MobilePreferenceObject.PreferenceType.LIST.equals(type)) {
        return MobilePreferenceList.class;
      }
      if (MobilePreferenceObject.PreferenceType.NUMBER.equals(type)) {
        return MobilePreferenceNumber.class;
      }
      if (MobilePreferenceObject.PreferenceType.PAGE.equals(type)) {
        return MobilePreferencePage.class;
      }
      if (MobilePreferenceObject.PreferenceType.TEXT.equals(type)) {
        return MobilePreferenceText.class;
      }
      if (MobilePreferenceObject.PreferenceType.VALUE.equals(type)) {
        return MobilePreferenceValue.class;
      }
    } else if (type instanceof MobileConstraintObject.ConstraintType) {
      if (MobileConstraintObject.ConstraintType.CONSTRAINT.equals(type)) {
        return MobileConstraint.class;
      }

      if (MobileConstraintObject.ConstraintType.CONSTRAINT_EXPRESSION.equals(type)) {
        return MobileConstraintExpression.class;
      }
    }

    // default to mobile child interface
    return IMobileChild.class;
  }

  @Override
  public final void execute(final CreateObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    final IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    final IDescribable type = command.getType();

    // On redo the parent URI saved from the first execute is used, not the parent object held by
    // the command.
    URI parentURI = this.parentURI;
    if ((parentURI == null) && (command.getParent() != null)) {
      parentURI = command.getParent().getURI();
    }

    final IMobileObject createdObject;
    if (type instanceof MobilePreferenceObject.PreferenceType) {
      createdObject = MobileUtil.createMobilePreferenceObject(
        context,
        parentURI,
        (MobilePreferenceObject.PreferenceType)type,
        command.getObjectId(),
        monitor);
    } else {
      createdObject = create(command, parentURI, monitor);
    }

    // A null result is an error for both preference and subclass creation.
    DTRTUtil.assertTrue(createdObject != null, NLS.bind(MobileMessages.unableToCreatObjectOfType, type));

    // The parent URI is stored only after creation succeeds, so a failed first run leaves the
    // handler in its first-run state.
    this.parentURI = parentURI;
    // On the first run the created object is initialised on the command and its URI is saved for
    // undo. On redo the command's object is replaced and the saved URI is kept, so the recreated
    // object must have the same URI.
    if (command.getCreatedObject() == null) {
      command.initializeCreatedObject(createdObject);
      this.createdObjectURI = createdObject.getURI();
    } else {
      command.doSetCreatedObject(createdObject);
    }
  }

  /**
   * Creates and returns the created mobile object. The object must not be disposed. Sub-class implements this method for its own
   * specific types.
   *
   * @param command the command object to create
   * @param parentURI the URI of the parent
   * @param monitor the progress monitor
   * @return the created mobile object
   * @throws Exception
   */
  protected abstract IMobileObject create(CreateObjectCommandImpl command, URI parentURI, IProgressMonitor monitor) throws Exception;

  // Set by execute and reused by undo and redo.
  private URI parentURI;
  private URI createdObjectURI;

  @Override
  public final void assertUndo(final MultiStatus multiStatus, final CreateObjectCommandImpl command) throws Exception {
    // The created Child object URI must be available for undo.
    DTRTUtil.assertTrue(this.createdObjectURI != null, MobileMessages.createdObjectURIMustNotBeNull);
  }

  @Override
  public final void undo(final CreateObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    final IMobileObjectContext context = (IMobileObjectContext)command.getCommandStack();
    final IDescribable type = command.getType();
    if (type instanceof MobilePreferenceObject.PreferenceType) {
      final IMobileChild child = MobileUtil.deleteMobilePreferenceObject(context, this.createdObjectURI, monitor);
      // The removed object is disposed straight away. Redo creates a new object rather than
      // reusing this one.
      child.dispose();
    } else {
      // The subclass delete must return the removed object; it is dereferenced without a null
      // check.
      final IMobileObject mobileObject = delete(command, this.createdObjectURI, monitor);
      mobileObject.dispose();
    }
  }

  /**
   * Deletes the created mobile object. Sub-class implements this method for its own specific types.
   *
   * @param command the command object to create
   * @param uri the URI of the object to delete
   * @param monitor the progress monitor
   *
   * @return the deleted mobile object
   * @throws Exception
   */
  protected abstract IMobileObject delete(CreateObjectCommandImpl command, URI uri, IProgressMonitor monitor) throws Exception;

  @Override
  public final void assertRedo(final MultiStatus multiStatus, final CreateObjectCommandImpl command) throws Exception {
    // Recheck that all the parameters are valid.
    assertExecution(multiStatus, command);
  }

  @Override
  public final void redo(final CreateObjectCommandImpl command, final IProgressMonitor monitor) throws Exception {
    execute(command, monitor);
  }
}
