/*
 * Decorates a mobile feature content element whose content is an AMX page, and exposes its
 * editable settings as four static property descriptors collected in OBJECT_PROPERTIES. The id
 * property reads and writes the content element's id attribute. Once the base checks pass, it also
 * checks that the id is unique within a mobile object context. The file property keeps the page
 * path in the element's amx child, creates that child on first write, and rejects a path for which
 * task flow details are found. The two image properties map the element's icon and image
 * attributes and each names the matching MobileFeature property.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAmxType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureObjectImageFileValueProperty;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MonitoredResourceCreator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ResourceValue;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

public final class AMXContent extends MobileFeatureContent
{   
  /**
   * The id is required in every case, and it is read-only exactly when
   * MobileFeature.isArchivedFeatureObject reports true for the object.
   */
  public static final IObjectProperty PROPERTY_ID = new EAttributeProperty<AMXContent> (Messages.id) 
  {
    @Override
    public String getLabelforWidget() 
    {
      return Messages.idLabel;
    }
    
    @Override
    public Class<AMXContent> getObjectType() 
    {
      return AMXContent.class;
    }
    
    @Override
    public EAttribute getEAttribute() 
    {
      return MADFmfPackage.Literals.CONTENT_TYPE__ID;
    }
    
    @Override
    protected EObject toEObject(AMXContent object, boolean saving) 
    {
      // The decorated object is cast straight to EObject, so the id is stored on the content
      // element itself, not on its amx child.
      return (EObject) object.getDecoratedObject();
    }
    
    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value) throws Exception 
    {
      super.validateValue(multiStatus, context, object, value);
      // The uniqueness check runs only if the base validation left the status OK, the value is a
      // String, the context is a mobile object context and an object is given; otherwise it is
      // skipped without any status.
      if (multiStatus.isOK() && (value instanceof String) && (context instanceof IMobileObjectContext) && (object != null))
        DTRTUtil.addNotOKStatus(multiStatus, MobileUtil.validateIdUniqueness((IMobileObjectContext) context, (String) value, object));
    }
    
    @Override
    public boolean isRequired(IOEPEContext context, IObject object) 
    {
      return true;
    }
    
    @Override
    public boolean isReadOnly(IOEPEContext context, IObject object) 
    {
      return MobileFeature.isArchivedFeatureObject(object);
    }
  };
  
  /**
   * The AMX page file, stored in the amx child's file attribute as a path relative to web content.
   */
  public static final IObjectProperty PROPERTY_FILE = new ContentFileValueProperty<AMXContent> () 
  {   
    @Override
    public Class<AMXContent> getObjectType() 
    {
      return AMXContent.class;
    }
    
    @Override
    public String getFileContentType() 
    {
      return "oracle.adf.mobile.amx"; //$NON-NLS-1$
    }
    
    @Override
    protected String getToolTipText() 
    {
      return Messages.amxFileDescription;
    }
    
    @Override
    protected IStatus validateObject(MobileFeatureContent object) 
    {
      MContentType content = object.getDecoratedObject();
      // The state is valid only with an amx child present and neither a local HTML nor a remote
      // URL set; for example, an amx child plus a remote URL still yields the error, labelled with
      // this object's content type.
      boolean invalidState = (content.getAmx() == null) || (content.getLocalHTML() != null) || (content.getRemoteURL() != null);
      return invalidState ? DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidContentTypeState, DTRTUtil.getLabel(object.getContentType()))) : Status.OK_STATUS;
    }
    
    @Override
    protected void validateCurrentValue(MultiStatus multiStatus, IOEPEContext context, AMXContent object) throws Exception 
    {
      MAmxType amx = object.getDecoratedObject().getAmx();
      // With no amx child nothing is checked and no status is added.
      if (amx != null)
      {
        String path = amx.getFile();
        // A path for which getTaskFlowDetails finds details is reported as an error instead of
        // being validated as a file.
        if (getTaskFlowDetails(path) == null)
          super.validateCurrentValue(multiStatus, context, object);
        else
          multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidFileCannotBeTaskFlow, path)));
      }
    }
    
    @Override
    protected FileValue getFileValue(IOEPEContext context, AMXContent object) 
    {
      MAmxType amx = object.getDecoratedObject().getAmx();
      if (amx != null)
      {
        String path = amx.getFile();
        // A task flow path yields null here, the same as a missing amx child, so it never appears
        // as a file value.
        if (getTaskFlowDetails(path) == null)
          return createWebContentFileValue(context, object, path);
      }
      return null;
    }
    
    @Override
    protected void setFileValue(IContextCommand command, AMXContent object, FileValue fileValue) 
    {
      MAmxType amx = object.getDecoratedObject().getAmx();
      // The amx child is created on demand, so setting a file on content without one still
      // succeeds.
      if (amx == null)
      {
        amx = MADFmfFactory.eINSTANCE.createAmxType();
        object.getDecoratedObject().setAmx(amx);
      }
      // A null FileValue, or one without a resource, clears the path but leaves the amx child in
      // place.
      IFile file = (fileValue != null) ? fileValue.getResource() : null;
      if (file == null)
        amx.setFile(null);
      else
      {
        String path = getWebContentRelativePath(object, file);
        amx.setFile(path);
      }
    }
    
    @Override
    protected ResourceValue.IResourceCreator getResourceCreator(IOEPEContext context, AMXContent object, FileValue fileValue) 
    {
      // first see if it is even possible to create a new AMX resource
      if (context instanceof IMobileFeatureContext)
      {
        IContentCreatorProvider contentCreatorProvider = ((IMobileFeatureContext) context).getContentCreatorProvider();
        // Each lookup may come back null; a missing provider or a missing IAMXCreator makes the
        // method return null, so no new-file creation is offered.
        if (contentCreatorProvider != null)
        {
          IMobileFeatureContext.IAMXCreator creator = (IMobileFeatureContext.IAMXCreator) contentCreatorProvider.create(IMobileFeatureContext.IAMXCreator.class);
          if (creator != null)
            return new AXMResourceCreator(creator, monitorContent());
        }
      }
      return null;
    }
    
    @Override
    public boolean isRequired(IOEPEContext context, IObject object) 
    {
      return true;
    }
  };
  
  /**
   * Wraps an IAMXCreator and passes the property's monitorContent flag to
   * MonitoredResourceCreator.
   */
  private static class AXMResourceCreator extends MonitoredResourceCreator
  {
    public AXMResourceCreator(IMobileFeatureContext.IAMXCreator contentCreator, boolean monitorContent)
    {
      super(contentCreator, monitorContent);
    }

    @Override
    protected IResource getResource()
    {
      // The cast relies on the constructor having taken an IAMXCreator as the content creator.
      return ((IMobileFeatureContext.IAMXCreator) getContentCreator()).getFile();
    }
  };
  
  /**
   * Navigation bar image, stored in the content element's icon attribute, with the MobileFeature
   * navigation bar image property returned as its delegating property.
   */
  public static final IObjectProperty PROPERTY_NAVIGATION_BAR_IMAGE = new MobileFeatureObjectImageFileValueProperty.NavigationBarImageFileValueProperty<AMXContent> ()
  {
    @Override
    public final Class<AMXContent> getObjectType()
    {
      return AMXContent.class;
    }
    
    @Override
    protected EObject toEObject(AMXContent object)
    {
      return (EObject) object.getDecoratedObject();
    }
    
    @Override
    protected EStructuralFeature getEStructuralFeature() 
    {
      return MADFmfPackage.Literals.CONTENT_TYPE__ICON;
    }
    
    @Override
    protected IObjectProperty getMobileFeatureDelegatingProperty()
    {
      return MobileFeature.PROPERTY_NAVIGATION_BAR_IMAGE;
    }
  };
  
  /**
   * Springboard image, stored in the content element's image attribute, with the MobileFeature
   * springboard image property returned as its delegating property.
   */
  public static final IObjectProperty PROPERTY_SPRINGBOARD_IMAGE = new MobileFeatureObjectImageFileValueProperty.SpringboardImageFileValueProperty<AMXContent> ()
  {
    @Override
    public final Class<AMXContent> getObjectType()
    {
      return AMXContent.class;
    }
    
    @Override
    protected EObject toEObject(AMXContent object)
    {
      return (EObject) object.getDecoratedObject();
    }
    
    @Override
    protected EStructuralFeature getEStructuralFeature() 
    {
      return MADFmfPackage.Literals.CONTENT_TYPE__IMAGE;
    }
    
    @Override
    protected IObjectProperty getMobileFeatureDelegatingProperty()
    {
      return MobileFeature.PROPERTY_SPRINGBOARD_IMAGE;
    }
  };
  
  /**
   * Unmodifiable and in a fixed order; every instance returns this same list from
   * getObjectProperties.
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
    Collections.unmodifiableList(Arrays.asList(
      PROPERTY_ID,
      PROPERTY_FILE,
      PROPERTY_NAVIGATION_BAR_IMAGE,
      PROPERTY_SPRINGBOARD_IMAGE));
  
  public AMXContent(MobileObjectFolder parent, MContentType decorated) 
  {
    super(parent, decorated);
  }
  
  @Override
  public List<? extends IObjectProperty> getObjectProperties() 
  {
    return OBJECT_PROPERTIES;
  }
  
  @Override
  public ContentType getContentType() 
  {
    // This label is what PROPERTY_FILE's state error names when the element does not hold only AMX
    // content.
    return ContentType.AMX_PAGE;
  }
}
