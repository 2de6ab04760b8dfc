/*
 * Shared base for the file property of mobile feature content types, with the same label and
 * widget label for every subclass. Subclasses supply a file content type id and a check that the
 * content element is in the state their type expects. validateValue runs that check first and
 * skips the inherited file validation when it fails. File values resolve against the feature's web
 * content container, and editing is blocked for archived feature objects.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredFileValueProperty;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

abstract class ContentFileValueProperty<O extends MobileFeatureContent> extends MonitoredFileValueProperty<O>
{
  public ContentFileValueProperty()
  {
    super(Messages.file);
  }
  
  protected abstract String getFileContentType();
  
  protected abstract IStatus validateObject(MobileFeatureContent object);
  
  @Override
  public final String getLabelforWidget()
  {
    return Messages.fileLabel;
  }
  
  @Override
  protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value) throws Exception
  {
    // When the state check adds a non-OK status, validation stops here, so one state error is
    // reported without further file errors.
    if (object != null && isPropertyOf(object) && DTRTUtil.addNotOKStatus(multiStatus, validateObject((MobileFeatureContent) object)))
      return; // content type in unexpected state
    super.validateValue(multiStatus, context, object, value);
  }
  
  @Override
  protected final IContainer getFileRoot(IOEPEContext context, O object)
  {
    return MobileFeatureUtil.getMobileFeatureWebContentContainer(object);
  }
  
  protected final IContainer getFileValueRoot(Object value)
  {
    // The root here comes from the file's own project, not from the feature as in getFileRoot; a
    // value that is not a file gives null.
    if (value instanceof IFile)
    {
      IFile file = (IFile) value;
      return ProjectUtils.getWebContentContainer(file.getProject());
    }
    return null;
  }
  
  @Override
  public final boolean isReadOnly(IOEPEContext context, IObject object)
  {
    return MobileFeature.isArchivedFeatureObject(object);
  }
}
