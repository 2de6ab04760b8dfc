/*
 * Static helpers for data controls. They register the adapter loader, map a structure source or an
 * existing data control to source info, find a control's project, generate unique ids, check
 * whether updates are supported and walk a child up to its root. computeInfo first turns file
 * sources into URI or type sources, then chooses between bean and web-service info.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Collection;

import oracle.adfdt.model.objects.DataControl;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IFileSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.ITypeSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IURISource;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil.UniqueIdChecker;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;

public final class DataControlUtil
{
  private DataControlUtil()
  {
    super();
  }

  /**
   * Installs JUDTAdapterDataControlLoader as the design-time helper that the adapter data control
   * class consults.
   */
  public static void initializeDataControlSupport()
  {
    JUDTAdapterDataControlLoader.register();
  }
  
  public static IDataControlSourceInfo computeEditInfo(IDTRTManager manager, IDataControl dataControl)
    throws CoreException
  {
    // Descriptors are compared by identity, so only the exact WEB_SERVICE descriptor instance
    // matches; every other type gets null, meaning no edit info.
    if ( dataControl.getTypeDescriptor() == DataControlType.WEB_SERVICE.getDescriptor() )
    {
      return new WebServiceSourceInfo(manager, dataControl);
    }
    return null;
  }

  /**
   * The project argument is only a fallback. A file source replaces it with the file's project,
   * and a URI source replaces it with the project of the resource its URI maps to. Sources that
   * are not file, type or URI sources, including null, return null.
   */
  public static IDataControlSourceInfo computeInfo(IStructureSource structureSource, IProject project)
    throws CoreException
  {
    Object adaptedSource = structureSource;
    IFile file = null;

    if ( adaptedSource instanceof IFileSource )
    {
      IFileSource fileSource = (IFileSource) adaptedSource;
      file = fileSource.getFile();
      // The caller's project is discarded for file sources; the file's own project wins.
      project = file.getProject();

      // WSDL files are treated as URI sources, everything else as type sources
      if ( "org.eclipse.wst.wsdl.wsdlsource".equals(DTRTUtil.getContentTypeId(file)) )
      {
        adaptedSource = StructureSourceFactory.createURISource(DTRTUtil.toPlatformResourceURI(file),
          DTRTBundleIcon.WSDL);
      }
      else
      {
        adaptedSource = StructureSourceFactory.createTypeSource(file);
      }
    }

    // A non-WSDL file arrives here already converted to a type source and gets bean info.
    if ( adaptedSource instanceof ITypeSource )
    {
      ITypeSource typeSource = (ITypeSource) adaptedSource;
      IType type = typeSource.getType();
      return new BeanSourceInfo(type);
    }

    if ( adaptedSource instanceof IURISource )
    {
      IURISource uriSource = (IURISource) adaptedSource;

      // Only a URI source given directly, not one derived from a file, looks up its project from
      // the URI; if the URI maps to no resource, the passed project stays.
      if ( ( file == null ) && ( uriSource != null ) )
      {
        IResource resource = DTRTUtil.toResource(uriSource.getURI());
        if ( resource != null )
        {
          project = resource.getProject();
        }
      }

      return new WebServiceSourceInfo((IURISource) adaptedSource, project);
    }

    return null;
  }

  /**
   * Returns null when the command is null, its stack is not an IOEPEContext, or no manager is
   * found for that context.
   */
  public static IProject getProject(ICommand command)
  {
    if ( command != null )
    {
      Object context = command.getCommandStack();
      if ( context instanceof IOEPEContext )
      {
        IDTRTManager manager = DTRTvContextUtil.getManager((IOEPEContext) context);
        return ( manager != null ) ? manager.getProject() : null;
      }
    }
    return null;
  }

  /**
   * Gives the project of the file holding the data control, or null when no manager or no file is
   * found.
   */
  public static IProject getProject(DataControl dataControl)
  {
    IDTRTManager manager = DTRTvUtil.getManager(dataControl);
    if ( manager != null )
    {
      IFile file = manager.getElementFile(dataControl);
      if ( file != null )
      {
        return file.getProject();
      }
    }
    return null;
  }

  /**
   * The id is derived from the info's base id, with the checker built from the given data controls
   * deciding which candidates are already taken; null info gives null.
   */
  public static String computeUniqueDataControlId(IDescribable desc, IDataControlSourceInfo info,
    Collection<? extends IDataControl> dataControls)
  {
    if ( info != null )
    {
      UniqueIdChecker checker = new UniqueIdChecker(dataControls);
      return DTRTvContextUtil.computeUniqueId(info.getBaseDataControlId(), true, false, "dataControl",
        checker);
    }
    return null;
  }

  /**
   * The argument is cast to DTRTDataControl, and null returns false. The result is true only when
   * the control's type creates a handler for its structure's source and that handler reports
   * canHandleUpdates. A missing structure, a null handler or a CoreException (logged) all give
   * false.
   */
  public static boolean canUpdateDataControl(IDataControl dataControl)
  {
    DTRTDataControl adapterDataControl = (DTRTDataControl) dataControl;
    if ( adapterDataControl != null )
    {
      DataControlType dataControlType = DataControlType.getType(adapterDataControl
              .getDecoratedObject());
      IStructure structure = dataControl.getStructureObject();
      if ( structure != null )
      {
        IStructureSource structureSource = structure.getSource();
        try
        {
          ISourceHandler sourceHandler = dataControlType.createHandler(
            structureSource, getProject(adapterDataControl
                    .getDecoratedObject()));
          if ( sourceHandler == null )
            return false;
          return sourceHandler.canHandleUpdates();
        }
        catch (CoreException ce)
        {
          DTRTvBundle.log(ce);
          return false;
        }
      }
    }
    return false;
  }

  /**
   * Walks up the parents until it reaches an IDataControl, remembering the highest ancestor that
   * has a structure object. Example: for D > A(structure) > B(none) > C(structure), starting at C
   * skips B, takes A, then stops at D, returning A. Input that is not a child or has no structure
   * gives null.
   */
  public static IDataControlChild computeRootDataControlChild(IDataControlObject dataControlObject)
  {
    if ( ( dataControlObject instanceof IDataControlChild )
      && ( dataControlObject.getStructureObject() != null ) )
    {
      IDataControl dataControl = null;
      IDataControlChild result = (IDataControlChild) dataControlObject;
      IDataControlObject parent = result.getParent();
      while ( ( dataControl == null ) && ( parent != null ) )
      {
        if ( parent instanceof IDataControl )
        {
          dataControl = (IDataControl) parent;
        }
        else
        {
          if ( parent.getStructureObject() != null )
          {
            // Any non-data-control ancestor with a structure is treated as a child here.
            result = (IDataControlChild) parent;
          }
          parent = parent.getParent();
        }
      }

      return result;
    }
    return null;
  }
}
