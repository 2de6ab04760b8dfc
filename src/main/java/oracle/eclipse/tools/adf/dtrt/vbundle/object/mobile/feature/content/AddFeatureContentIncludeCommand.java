/*
 * Undoable command that adds one file as an include to the AMX content of a mobile feature.
 * Callers set the target includes object and the file before execution, and both setters call
 * checkExecuted first. assertExecution requires a mobile feature context, a
 * MobileFeatureContentIncludes object, and a file that lies under the referenced-objects
 * container, has a supported include type and is not yet included. doExecute builds the EMF
 * include, creating the amx and includes elements when they are absent. It then records the new
 * IncludeValue both on the model object and in a field that undo uses to reverse it.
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
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

public final class AddFeatureContentIncludeCommand extends ContextCommandImpl implements IAddFeatureContentIncludeCommand
{
  private IMobileChild object;
  private IFile file;
  /**
   * Set by doExecute and cleared by doUndo; a non-null value marks an executed add that undo can
   * reverse.
   */
  private IncludeValue createdIncludeValue;
  
  public AddFeatureContentIncludeCommand(IOEPEExecutableContext context)
  {
    super(context);
  }

  @Override
  public List<? extends IObject> getAffectedObjects()
  {
    // The object is reported only once an operation has been recorded; before execution the list
    // is empty.
    return ((getObject() != null) && (getLastOperation() != null)) ? Collections.singletonList(getObject()) : Collections.<IObject>emptyList(); 
  }

  @Override
  public String getLabel()
  {
    return Messages.addInclude;
  }

  @Override
  public AddFeatureContentIncludeCommand setObject(IMobileChild object)
  {
    checkExecuted();
    this.object = object;
    return this;
  }

  @Override
  public IMobileChild getObject()
  {
    return object;
  }

  @Override
  public AddFeatureContentIncludeCommand setFile(IFile file)
  {
    checkExecuted();
    this.file = file;
    return this;
  }

  @Override
  public IFile getFile()
  {
    return file;
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception
  {
    // The command stack doubles as the context, and doExecute casts it to read all mobile features
    // when it computes the unique id.
    DTRTUtil.assertTrue(getCommandStack() instanceof IMobileFeatureContext, NLS.bind(MobileMessages.mustBeMobileFeatureContext, getCommandStack()));
    basicAssertObject(getObject());
    DTRTUtil.assertTrue(getObject() instanceof MobileFeatureContentIncludes, NLS.bind(MobileMessages.invalidObject, getObject()));
    
    MobileFeatureContentIncludes mobileFeatureContentIncludes = (MobileFeatureContentIncludes) getObject();
    
    // file must be in the container for referenced objects
    IContainer root = mobileFeatureContentIncludes.getParent().getContainerForReferencedObjects();
    DTRTUtil.assertTrue(DTRTUtil.isAncestor(root, getFile()), NLS.bind(Messages.fileNotInContainer, root, getFile()));
    
    // file must be of supported type
    DTRTUtil.assertTrue(IncludeValue.getIncludeType(getFile()) != null, NLS.bind(MobileMessages.invalidIncludeType, getFile()));
    
    // file must not already be included
    for (IncludeValue includeValue : mobileFeatureContentIncludes.getIncludeValues())
      if (getFile().equals(includeValue.getFile()))
        DTRTUtil.fail(NLS.bind(MobileMessages.alreadyAnIncludeFile, DescribableResource.toString(getFile())));
  }

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception
  {
    // This cast is backed by the type check in assertExecution.
    MobileFeatureContentIncludes mobileIncludes = (MobileFeatureContentIncludes) getObject();
    
    // create EMF include type
    MIncludeType1 include = MADFmfFactory.eINSTANCE.createIncludeType1();
    
    // set file relative path
    include.setFile(MobileFeatureContent.getWebContentRelativePath(mobileIncludes.getParent(), getFile()));
    
    // set type
    include.setType(IncludeValue.getIncludeType(getFile()));
    
    // set unique ID
    include.setId(DTRTvContextUtil.computeUniqueId(null, false, false, "i", new DTRTvContextUtil.StructuredTypeObjectUniqueIdChecker(((IMobileFeatureContext) getCommandStack()).getMobileFeatures()))); //$NON-NLS-1$    

    // find an existing amx type
    MAmxType amx = mobileIncludes.getParent().getDecoratedObject().getAmx();
    if (amx == null)
    {
      // none exists, so create a new one
      amx = MADFmfFactory.eINSTANCE.createAmxType(); 
      mobileIncludes.getParent().getDecoratedObject().setAmx(amx);
    }
    
    // find an existing include element
    MIncludesType includes = amx.getIncludes();
    if (includes == null)
    {
      // none exists, so create a new one
      includes = MADFmfFactory.eINSTANCE.createIncludesType();
      amx.setIncludes(includes);
    }
    
    // now add the include 
    includes.getInclude().add(include);
    
    IncludeValue includeValue = new IncludeValue(include, getFile());
    
    // The EMF include and its IncludeValue wrapper are added together, so the wrapper list stays
    // in step with the model's include list.
    mobileIncludes.getIncludeValues().add(includeValue);
    
    // remember for undo
    createdIncludeValue = includeValue;
  }
  
  @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception
  {
    // can only undo once, i.e. when the created include value is set
    DTRTUtil.assertTrue(createdIncludeValue != null, MobileMessages.cannotUndo);
  }
  
  @Override
  protected void doUndo(IProgressMonitor monitor) throws Exception
  {    
    // remove the EMF include type created on execution
    EcoreUtil.delete(createdIncludeValue.getIncludeObject());
    MobileFeatureContentIncludes mobileFeatureContentIncludes = (MobileFeatureContentIncludes) getObject();
    // This expects the amx and includes elements that doExecute found or created to still be
    // present.
    MIncludesType includes = mobileFeatureContentIncludes.getParent().getDecoratedObject().getAmx().getIncludes();
    // If the deleted include was the last one, the empty includes element is deleted and the
    // wrapper list is cleared; otherwise only the created wrapper is removed.
    if (includes.getInclude().isEmpty())
    {
      EcoreUtil.delete(includes);
      mobileFeatureContentIncludes.getIncludeValues().clear();
    }
    else
      mobileFeatureContentIncludes.getIncludeValues().remove(createdIncludeValue);
    // Clearing the field makes a second undo fail assertUndo until the command runs again.
    createdIncludeValue = null;
  }
  
  @Override
  protected void doRedo(IProgressMonitor monitor) throws Exception
  {
    // Redo repeats the full execute, so it builds a new include element with a freshly computed id
    // and a new IncludeValue instead of restoring the deleted ones.
    doExecute(monitor);
  }
  
  @Override
  public AddFeatureContentIncludeCommand clone()
  {
    // The clone copies only the context, object and file, and starts with no created include
    // value.
    return new AddFeatureContentIncludeCommand(getCommandStack()).setObject(getObject()).setFile(getFile());
  }
}
