/*
 * Implements the adapter data control design-time helper so ADF adapter controls can resolve Java
 * types through the workspace. loadStructure finds the named class in the control's project, wraps
 * it as a type source and passes loading to a handler chosen by DataControlType.
 * createObjectUsingFactories falls back through super types and gives web-service definitions a
 * design-time context. getCriteriaDefinitions answers only for JPA entities with named queries.
 * The manager and project are looked up from the data control on each call; no state is kept
 * between calls.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.List;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.datacontrols.AdapterLazyStructure;
import oracle.adfdt.model.datacontrols.AdapterSettings;
import oracle.adfdt.model.datacontrols.AdapterStructureDefinition;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfinternal.model.adapter.webservice.WSDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1.BeanDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.wsdefinition.WSDefinitionUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;

class JUDTAdapterDataControlLoader
  implements JUDTAdapterDataControlDTHelperInterface
{
  /**
   * Each call installs a new instance; the private constructor leaves this as the only way to
   * create one.
   */
  public static void register()
  {
    JUDTAdapterDataControl.initalizeAdapterDCHelperInterface(new JUDTAdapterDataControlLoader());
  }

  private JUDTAdapterDataControlLoader()
  {
    super();
  }

  /* (non-Javadoc)
    * @see oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface#loadStructure(oracle.adfdt.model.datacontrols.JUDTAdapterDataControl, java.lang.String)
    */
  public StructureDef loadStructure(JUDTAdapterDataControl adapterdc, String classname)
  {
    // A missing type, type source or handler falls through to the warning below and gives null.
    // Exceptions from the handler's load are logged and rethrown, with checked ones wrapped in
    // RuntimeException because this method declares none.
    IProject project = DataControlUtil.getProject(adapterdc);
    IType typenode = null;
    try
    {
      IDTRTManager manager = DTRTvUtil.getManager(adapterdc);
      // A null manager makes this line throw; the exception is caught and logged, leaving typenode
      // null.
      typenode = manager.getTypeHelper().findType(project, classname);
    }
    catch (Exception easy)
    {
      DTRTvBundle.log(easy);
    }

    if ( typenode != null )
    {
      IStructure.IStructureSource typeSource = StructureSourceFactory.createTypeSource(typenode);
      if ( typeSource != null )
      {
        try
        {
          ISourceHandler sourceHandler = DataControlType.createHandlerForLoading(
            adapterdc, typeSource, project);
          if ( sourceHandler != null )
            return sourceHandler.loadStructure(adapterdc);
        }
        catch (RuntimeException re)
        {
          DTRTvBundle.log(re);
          throw re;
        }
        catch (Exception e)
        {
          DTRTvBundle.log(e);
          throw new RuntimeException(e);
        }
      }
    }
    
    // Reached whenever no structure was returned above; it logs a warning under a fixed plug-in id
    // and returns null.
    DTRTvBundle.log(new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
            "Unable to locate the structure for " + adapterdc + ", className " + classname));
    return null;
  }

  /* (non-Javadoc)
    * @see oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface#addCreatableTypes(oracle.adfdt.model.datacontrols.JUDTAdapterDataControl, oracle.binding.meta.StructureDefinition)
    */
  public void addCreatableTypes(JUDTAdapterDataControl ds, StructureDefinition sd)
  {
  }

  /* (non-Javadoc)
    * @see oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface#getCriteriaDefinitions(oracle.binding.meta.StructureDefinition)
    */
  public DefinitionContainer getCriteriaDefinitions(StructureDefinition structure)
  {
    // Only structures that pass hasCriteriaDefinition get definitions from
    // BeanDataControlProvider; all others get null.
    return hasCriteriaDefinition(structure) ? BeanDataControlProvider.getCriteriaDefinitions(structure)
      : null;
  }

  /* (non-Javadoc)
    * @see oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface#configureClientProject(java.lang.Object, java.lang.Object, oracle.adfdt.model.objects.DataControl)
    */
  public void configureClientProject(Object dtContext, Object project, DataControl dc)
  {
    // Every call throws, so client project configuration cannot go through this helper.
    throw new UnsupportedOperationException();
  }

  /**
   * Reaches the manager through the structure's design-time context, which is taken only from an
   * adapter structure definition or a lazy structure and must be adaptable to IDTRTManager. The
   * type is then looked up by the structure's full name. Any missing link, or a logged
   * CoreException, gives false.
   */
  private boolean hasCriteriaDefinition(StructureDefinition structure)
  {
    ModelDesignTimeContext context = null;

    if ( structure instanceof AdapterStructureDefinition )
    {
      context = ( (AdapterStructureDefinition) structure ).getModelDesignTimeContext();
    }
    else if ( structure instanceof AdapterLazyStructure )
    {
      context = ( (AdapterLazyStructure) structure ).getModelDesignTimeContext();
    }

    if ( context instanceof IAdaptable )
    {
      IDTRTManager manager = (IDTRTManager) DTRTUtil.getAdapter((IAdaptable) context, IDTRTManager.class);
      if ( manager != null )
      {
        try
        {
          IType typeNode = manager.findType(structure.getFullName());
          if ( typeNode != null )
          {
            return hasCriteriaDefinition(manager.getTypeHelper(), typeNode);
          }
        }
        catch (CoreException e)
        {
          DTRTvBundle.log(e);
        }
      }
    }

    return false;
  }

  private boolean hasCriteriaDefinition(ITypeHelper typeHelper, IType typeNode)
    throws CoreException
  {
    // True only for Entity-annotated types that also carry NamedQueries or NamedQuery. For
    // example, an @Entity class with one @NamedQuery returns true, while a @NamedQuery class
    // without @Entity returns false.
    if ( typeHelper.getAnnotation(typeNode, true, "javax.persistence.Entity") != null ) //$NON-NLS-1$
    {
      if ( typeHelper
              .getAnnotation(typeNode, true, "javax.persistence.NamedQueries") != null ) //$NON-NLS-1$
      {
        return true;
      }
      if ( typeHelper.getAnnotation(typeNode, true, "javax.persistence.NamedQuery") != null ) //$NON-NLS-1$
      {
        return true;
      }
    }
    return false;
  }

  /* (non-Javadoc)
    * @see oracle.adfdt.model.datacontrols.JUDTAdapterDataControlDTHelperInterface#createObjectUsingFactories(oracle.adfdt.model.datacontrols.JUDTAdapterDataControl, java.lang.String)
    */
  public Object createObjectUsingFactories(JUDTAdapterDataControl dc, String className)
  {
    // The class's own factory is tried first; only on null are its super types tried in the order
    // returned, and the first non-null result is used.
    Object obj = AdapterSettings.createObjectUsingFactories(className);
    // Without a manager, the factory result for the class name is returned as is, with no super
    // type search and no context setup.
    IDTRTManager manager = DTRTvUtil.getManager(dc);

    if ( manager != null )
    {
      IProject project = DataControlUtil.getProject(dc);

      if ( obj == null )
      {
        IType typeNode = null;
        try
        {
          // A failed class lookup is logged, and the super type search is skipped.
          typeNode = manager.getTypeHelper().findType(project, className);
        }
        catch (Exception easy)
        {
          DTRTvBundle.log(easy);
        }

        if ( typeNode != null )
        {
          // try superclass(s)
          try
          {
            List<? extends IType> parents = manager.getTypeHelper().getSuperTypes(typeNode, true, true,
              false, null);
            for (IType parent : parents)
            {
              obj = AdapterSettings.createObjectUsingFactories(parent.getFullyQualifiedName());
              if ( obj != null )
              {
                // An object found through a super type ends the search and still gets the
                // WSDefinition context setup below.
                break;
              }
            }
          }
          catch (CoreException ce)
          {
            // A failure while listing super types is logged, and whatever obj holds at that point,
            // possibly null, is kept.
            DTRTvBundle.log(ce);
          }
        }
      }

      if ( obj instanceof WSDefinition )
      {
        WSDefinition wsDefinition = (WSDefinition) obj;
        // An existing adapter context is kept; only a null one is replaced by a design-time
        // context built from the manager and the control's project, which may itself be null.
        if ( wsDefinition.getAdapterContext() == null )
        {
          wsDefinition.setAdapterContext(WSDefinitionUtil.createDTContext(manager, project));
        }
      }
    }

    return obj;
  }

}
