package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.adapter.bean.BeanDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IFileSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.ITypeSource;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * The different types of data controls which can be constructed using the tooling.
 */
public enum DataControlType implements IDescribable
{
  JAVA_BEAN
  (Messages.javaBeanLabel, Messages.javaBeanToolTipText,
  DTRTBundleIcon.DATA_CONTROL_JAVA_BEAN),
  WEB_SERVICE
  (Messages.webserviceLabel, Messages.webserviceToolTipText,
   DTRTBundleIcon.DATA_CONTROL_WEB_SERVICE);

  /**
   * @param context the context
   * @return a read only list of the data control types
   */
  public static List<DataControlType> getTypes(IDataControlContext context)
  {
    // The context is not used; every enum constant is returned every time.
    return Collections.unmodifiableList(Arrays.asList(values()));
  }

  /**
   * @param forLoading if <code>true</code> the source is being loaded rather than being created.
   * @param source a source
   * @param project a project
   * @return a list of the types REALLY supported by the specified source.
   * @throws CoreException
   */
  public static List<DataControlType> getTypes(boolean forLoading,
                                               IStructureSource source,
                                               IProject project)
    throws CoreException
  {
    IDataControlSourceInfo info = DataControlUtil.computeInfo(source, project);
    return getTypes(forLoading, info);
  }

  /**
   * @param forLoading if <code>true</code> the source is being loaded rather than being created.
   * @param info source information
   * @return a list of the types REALLY supported by the specified source.
   * @throws CoreException
   */
  private static List<DataControlType> getTypes(boolean forLoading, IDataControlSourceInfo info)
    throws CoreException
  {
    if (info instanceof BeanSourceInfo)
    {
      // A null validation result means the type is valid as a data control; any other result means
      // no types are returned.
      if (null == JavaHandler.validateTypeAsDataControl(forLoading, ((BeanSourceInfo)info).getType()))
      {
        return Collections.singletonList(JAVA_BEAN);
      }
    }
    else if (info instanceof WebServiceSourceInfo)
    {
      return Collections.singletonList(WEB_SERVICE);
    }
    return Collections.emptyList();
  }
  
  /**
   * @param dataControl a data control
   * @return the data control type corresponding to the specified data control.
   */
  public static DataControlType getType(DataControl dataControl)
  {
    if (dataControl instanceof JUDTAdapterDataControl)
    {
      DataControlDefinition definition =
        ((JUDTAdapterDataControl)dataControl).getNativeDataControlDefinition();
      if (definition instanceof BeanDefinition)
      {
        return JAVA_BEAN;
      }
      else if (definition instanceof WSDefinition)
      {
        return WEB_SERVICE;
      }
    }
    return null;
  } // getType(DataControl)
  
  /**
   * @param dataControl the data control for which we will initialize handler
   * @param structureSource the structure source
   * @param project the project
   * @return a source handler for loading based on the 2 parameters or null if none best describes them
   * @throws CoreException
   */
  public static ISourceHandler createHandlerForLoading(DataControl dataControl, IStructureSource structureSource, IProject project) throws CoreException
  {
    IDataControlSourceInfo info = DataControlUtil.computeInfo(structureSource, project);
    
    // At most one type is returned, so this loop returns the single matching handler or null.
    for (DataControlType type : getTypes(true, info))
    {
      ISourceHandler sourceHandler = type.createHandler(info);
      if (sourceHandler !=  null)
      {
        return sourceHandler;
      }
    }
    return null;
  }
  
  /**
   * Constructor.
   * @param label the label to be used in UIs
   */
  DataControlType(String label, String tooltip, ImageManager.IImageData icon)
  {
    // The label is required; the tooltip and icon may be null as far as this code is concerned.
    assert label != null;
    descriptor = new BasicDescriptor(label, tooltip, icon);
  }

  // -----------------------------------------------------------------------
  // IDescribable implementation
  // -----------------------------------------------------------------------

  @Override
  public BaseDescriptor getDescriptor()
  {
    return descriptor;
  }
  
  /**
   * Creates a source handler matching this data control type and the specified source.
   * @param source a source
   * @param project a project
   * @return a source handler or <code>null</code>
   * @throws CoreException
   */
   ISourceHandler createHandler(IStructureSource source, IProject project)
    throws CoreException
  {
    IDataControlSourceInfo info = DataControlUtil.computeInfo(source, project);
    return createHandler(info);
  }
  
  /**
   * Creates a source handler matching this data control type and the specified info.
   * @param sourceInfo the data control information for which we want a handler.
   * @return a source handler or <code>null</code>
   * @throws CoreException
   */
  ISourceHandler createHandler(IDataControlSourceInfo sourceInfo) throws CoreException
  {
    if (sourceInfo != null)
    {
      // A handler is created only when the info class matches the type, so a bean info asked for
      // WEB_SERVICE gives null.
      switch (this)
      {
        case JAVA_BEAN:
          if (sourceInfo instanceof BeanSourceInfo)
          {
            return new BeanHandler((BeanSourceInfo)sourceInfo);
          }
          break;

        case WEB_SERVICE:
          if (sourceInfo instanceof WebServiceSourceInfo)
          {
            return new WebServiceHandler((WebServiceSourceInfo)sourceInfo);
          }
          break;
      }
    }
    return null;
  }

  /**
   * @param forLoading if <code>true</code> the source is being loaded rather than being created.
   * @param project project to search in
   * @return all structure sources of that type in that project
   */
  public Collection<? extends IStructureSource> getStructureSources(final boolean forLoading,
                                                                    IProject project)
  {
    Collection<? extends IStructureSource> result = null;
    if (project != null)
    {
      switch (this)
      {
        case JAVA_BEAN:
        {
          result = getBeanStructureSources(project, forLoading);
          // An empty set becomes null here so that all paths meet at the single empty-set return
          // at the end.
          if (result.isEmpty())
          {
            result = null; // no need for empty sets
          }
          break;
        }

        case WEB_SERVICE:
          {
            Map<String, List<IFile>> resultMap;
            try
            {
              // Search for all files which have a content type id of org.eclipse.wst.wsdl.wsdlsource
              resultMap = DTRTUtil.findFiles(project, true,
                                             new String[] {"org.eclipse.wst.wsdl.wsdlsource"}); //$NON-NLS-1$
            }
            catch (CoreException exc)
            {
              // A search failure is treated the same as finding no WSDL files; it is not logged.
              resultMap = null;
            }
            if (resultMap != null && !resultMap.isEmpty())
            {
              // A single content type id is passed, so at most one map entry is expected.
              assert (resultMap.size() == 1) :
                "we just passed one content type - "+resultMap; //$NON-NLS-1$
              List<IFile> compute = resultMap.values().iterator().next();
              // A set removes duplicate file sources, assuming file sources compare by content.
              Set<IFileSource> set = new HashSet<IFileSource>(compute.size());
              for (IFile file : compute)
              {
                set.add(StructureSourceFactory.createFileSource(file));
              }
              result = set;
            }
            else
            {
              result = null; // no need for empty sets
            }
            break;
          }

        default:
          {
            // This is reached only if a new constant is added without a case here.
            throw new IllegalStateException(name());
          }
      }
      
    }

    // The result is never null; a null project or no matches give an empty set.
    return result != null ? result : Collections.<IStructureSource>emptySet();
  }

  /**
   * Return a collection of the appropriate kind of structured source.
   * @param project the project
   * @param forLoading if <code>true</code> the source is being loaded rather than being created.
   * @return the structured source collection. This will be empty if no sources are found.
   */
  private Collection<? extends IStructureSource> getBeanStructureSources(IProject project,
                                                                         final boolean forLoading)
  {
    final Set<ITypeSource> set = new HashSet<ITypeSource>();
    IResourceVisitor visitor = new IResourceVisitor()
    {
      @Override
      public boolean visit(IResource resource) throws CoreException
      {
        // Derived resources are skipped, and so are their children, because false stops the
        // descent into them.
        if (!resource.isDerived())
        {
          if (resource instanceof IContainer)
          {
            return true;
          }
          // Only resources that JavaCore maps to a compilation unit or class file are checked, and
          // only their primary type.
          IJavaElement javaElement = JavaCore.create(resource);
          if (javaElement instanceof ITypeRoot)
          {
            IType type = ((ITypeRoot)javaElement).findPrimaryType();
            if (null == JavaHandler.validateTypeAsDataControl(forLoading, type))
            {
              set.add(StructureSourceFactory.createTypeSource(type));
            }
          }
        }
        return false;
      }
    };
    try
    {
      project.accept(visitor);
    }
    catch (CoreException exc)
    {
      // A failed traversal is logged, and whatever types were gathered before the failure are
      // still returned.
      DTRTvBundle.log(exc);
    }
    return !set.isEmpty() ? set : Collections.<IStructureSource>emptySet();
  }

  private final BaseDescriptor descriptor;
}
