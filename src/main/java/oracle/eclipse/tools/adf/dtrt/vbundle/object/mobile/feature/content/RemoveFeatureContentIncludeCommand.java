/*
 * Removes one include from a mobile feature content's AMX includes list and removes the matching
 * value from MobileFeatureContentIncludes, with undo and redo. The caller picks the object through
 * setObject, then names the include either through setInclude with an IncludeValue or through
 * setFile, which is looked up among the object's include values. assertExecution checks the
 * context, the object type and that an include value resolves. doExecute records the removed value
 * and its list index, doUndo uses them to put the value back in the same place, and redo runs
 * doExecute again.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * The default {@link IRemoveFeatureContentIncludeCommand} implementation.
 */
public final class RemoveFeatureContentIncludeCommand extends ContextCommandImpl
    implements IRemoveFeatureContentIncludeCommand {

  /**
   * The {@link MobileFeatureContentIncludes} to remove the include from.
   */
  private IMobileChild object;

  /**
   * The {@link IFile} to remove as an include.
   */
  private IFile file;

  /**
   * The {@link IDescribable} to remove.
   */
  private IDescribable include;

  /**
   * The {@link IncludeValue} that was deleted for undo...
   */
  private IncludeValue deletedIncludeValue;

  /**
   * The position for undo...
   */
  private int position;

  /**
   * Constructor.
   */
  public RemoveFeatureContentIncludeCommand(
      IOEPEExecutableContext context) {
    // The context is passed to the base class, and clone later rebuilds the command with the
    // result of getCommandStack.
    super(context);
  }

  @Override
  public void dispose() {
    // Dropping these references releases the model objects held by the command; undo state is
    // cleared along with the inputs.
    this.object = null;
    this.file = null;
    this.include = null;
    this.deletedIncludeValue = null;
    super.dispose();
  }

  @Override
  public List<? extends IObject> getAffectedObjects() {
    // The object is reported only when one is set and getLastOperation returns non-null.
    return getObject() != null && getLastOperation() != null ?
      Collections.singletonList(getObject()) : Collections.<IObject>emptyList();
  }

  @Override
  public String getLabel() {
    return Messages.removeInclude;
  }

  @Override
  public RemoveFeatureContentIncludeCommand setObject(IMobileChild object) {
    // Each setter calls checkExecuted before changing input, then returns this so calls can be
    // chained, as clone does.
    checkExecuted();
    this.object = object;
    return this;
  }

  @Override
  public IMobileChild getObject() {
    return this.object;
  }

  @Override
  public RemoveFeatureContentIncludeCommand setFile(IFile file) {
    checkExecuted();
    this.file = file;
    return this;
  }

  @Override
  public IFile getFile() {
    return this.file;
  }

  @Override
  public RemoveFeatureContentIncludeCommand setInclude(IDescribable include) {
    checkExecuted();
    this.include = include;
    return this;
  }

  @Override
  public IDescribable getInclude() {
    return this.include;
  }

  /**
   * Returns the {@link IncludeValue} to delete.
   *
   * @return {@link IncludeValue}. May be <code>null</code> ...
   */
  private IncludeValue getIncludeValue() {
    IncludeValue includeValueToBeDeleted;
    // An IncludeValue given through setInclude wins over the file; any other IDescribable falls
    // through to the file lookup, and with neither input the result is null.
    if (getInclude() != null &&
        getInclude() instanceof IncludeValue) {

      includeValueToBeDeleted =
        (IncludeValue) getInclude();
    }
    else if (getFile() != null) {
      includeValueToBeDeleted =
        findIncludeValue(getFile());
    }
    else {
      includeValueToBeDeleted = null;
    }
    return includeValueToBeDeleted;
  }

  /**
   * Lookup of the {@link IncludeValue} of the given {@link IFile} among the
   * includes of the object.
   *
   * @param file
   * @return the include value, or <code>null</code> if the file is not included
   */
  private IncludeValue findIncludeValue(IFile file) {
    // The cast relies on the MobileFeatureContentIncludes check in assertExecution; the first
    // include value matching the file is returned.
    return IncludeValue.findFirst(
      ((MobileFeatureContentIncludes) getObject()).getIncludeValues(), file);
  }

  @Override
  public RemoveFeatureContentIncludeCommand clone() {
    // Only the inputs are copied, so the clone starts without the source command's removed value
    // and position.
    return new RemoveFeatureContentIncludeCommand(getCommandStack())
      .setObject(getObject())
      .setFile(getFile())
      .setInclude(getInclude());
  }

  @SuppressWarnings("nls")
  @Override
  protected void
      assertExecution(MultiStatus multiStatus) throws Exception {
    DTRTUtil.assertTrue(getCommandStack() instanceof IMobileFeatureContext,
      NLS.bind(MobileMessages.mustBeMobileFeatureContext, getCommandStack()));

    basicAssertObject(getObject());

    // The type is checked before getIncludeValue below, because a file lookup casts the object to
    // MobileFeatureContentIncludes.
    DTRTUtil.assertTrue(getObject() instanceof MobileFeatureContentIncludes,
      NLS.bind(MobileMessages.invalidObject, getObject()));

    // The message names the file, or the include, that was asked for.
    DTRTUtil.assertTrue(getIncludeValue() != null,
      NLS.bind(MobileMessages.notAnIncludeFile, getFile() != null ? DescribableResource.toString(getFile()) : getInclude()));
  }

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception {
    MobileFeatureContentIncludes mobileIncludes =
      (MobileFeatureContentIncludes) getObject();

    MAmxType amx =
      mobileIncludes
        .getParent().getDecoratedObject().getAmx();

    MIncludesType includes = amx.getIncludes();

    // With no includes element nothing is removed, and position and deletedIncludeValue keep
    // whatever they held before.
    if (includes != null) {
      // Example: with includes [a, b, c], removing b records position 1, and undo later inserts b
      // back at index 1.
      position = includes.getInclude().indexOf(
        getIncludeValue().getIncludeObject());

      if (position >= 0) {
        deletedIncludeValue = getIncludeValue();
        includes.getInclude().remove(position);
        // An emptied includes element is deleted from the model rather than left empty; doUndo
        // creates a fresh one when it is missing.
        if (includes.getInclude().isEmpty()) {
          EcoreUtil.delete(includes);
        }
        // The include values list is updated only after the model removal, so both stay in step
        // for later lookups.
        mobileIncludes.getIncludeValues().remove(deletedIncludeValue);
      }
    }
  }

  @SuppressWarnings("nls")
  @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception {
    // Undo is allowed only after a removal recorded a value and before that value has been
    // restored.
    DTRTUtil.assertTrue(deletedIncludeValue != null, MobileMessages.cannotUndo);
  }

  @Override
  protected void doUndo(IProgressMonitor monitor) throws Exception {
    MobileFeatureContentIncludes mobileFeatureContentIncludes =
      (MobileFeatureContentIncludes) getObject();

    MAmxType amx =
      mobileFeatureContentIncludes
        .getParent().getDecoratedObject().getAmx();

    MIncludesType includes = amx.getIncludes();

    // Recreates the includes element that doExecute deleted when its last include was removed.
    if (includes == null) {
      includes = MADFmfFactory.eINSTANCE.createIncludesType();
      amx.setIncludes(includes);
    }

    // Insertion at the recorded index restores the original order, which holds as long as the list
    // has not changed since the removal.
    includes.getInclude()
      .add(position, deletedIncludeValue.getIncludeObject());

    mobileFeatureContentIncludes.getIncludeValues().add(
      deletedIncludeValue);

    // Clearing the value makes a second undo fail assertUndo until a redo records a removal again.
    deletedIncludeValue = null;
  }

  @Override
  protected void doRedo(IProgressMonitor monitor) throws Exception {
    // Redo repeats the full removal, so the include value is resolved again and its position is
    // recomputed from the current list.
    doExecute(monitor);
  }


}
