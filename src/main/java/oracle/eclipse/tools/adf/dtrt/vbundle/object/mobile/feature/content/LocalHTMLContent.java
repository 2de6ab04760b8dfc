/*
 * Describes a mobile feature content entry whose content is a local HTML file, and exposes four
 * editable properties over the decorated MContentType model object. Each property is an anonymous
 * subclass mapped onto a model attribute: the id, the url held in a nested MLocalHTMLType, and two
 * images tied to the matching MobileFeature properties. OBJECT_PROPERTIES gathers them for
 * getObjectProperties, and getContentType identifies this kind as LOCAL_HTML. New HTML files are
 * made through a creator obtained from the mobile feature context and wrapped in
 * LocalHTMLResourceCreator.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.ILocalHTMLCreator;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType;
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

public final class LocalHTMLContent extends MobileFeatureContent
{
    public static final IObjectProperty PROPERTY_ID = new EAttributeProperty<LocalHTMLContent>(Messages.id)
    {
        @Override
        public String getLabelforWidget()
        {
            return Messages.idLabel;
        }


        @Override
        public Class<LocalHTMLContent> getObjectType()
        {
            return LocalHTMLContent.class;
        }


        @Override
        public EAttribute getEAttribute()
        {
            return MADFmfPackage.Literals.CONTENT_TYPE__ID;
        }


        @Override
        protected EObject toEObject(LocalHTMLContent object_, boolean forWrite_)
        {
            // The decorated object is an MContentType model element, so the cast yields the EMF
            // object that holds the id attribute.
            return (EObject)object_.getDecoratedObject();
        }


        @Override
        protected void validateValue(final MultiStatus statuses_,
                                     final IOEPEContext context_,
                                     final IObject object_,
                                     final Object value_) throws Exception
        {
            // The base checks run first. Uniqueness across the mobile context is only checked when
            // they passed, so a value that already fails is not reported twice, and only for a
            // String value in an IMobileObjectContext with a target object.
            super.validateValue(statuses_, context_, object_, value_);
            if (statuses_.isOK() && value_ instanceof String && context_ instanceof IMobileObjectContext &&
                object_ != null)
            {
                DTRTUtil.addNotOKStatus(statuses_,
                                        MobileUtil.validateIdUniqueness((IMobileObjectContext)context_,
                                                                        (String)value_,
                                                                        object_));
            }
        }

        public boolean isRequired(IOEPEContext context_, IObject object_)
        {
            return true;
        }
        
        @Override
        public boolean isReadOnly(IOEPEContext context_, IObject object_)
        {
            // The id cannot be edited on a feature object that MobileFeature reports as archived.
            return MobileFeature.isArchivedFeatureObject(object_);
        }
    };

    public static final IObjectProperty PROPERTY_FILE = new ContentFileValueProperty<LocalHTMLContent>()
    {
        @Override
        public Class<LocalHTMLContent> getObjectType()
        {
            return LocalHTMLContent.class;
        }


        @Override
        public String getFileContentType()
        {
            // Limits the files this property accepts to HTML source files.
            return "org.eclipse.wst.html.core.htmlsource"; //$NON-NLS-1$;
        }


        @Override
        protected String getToolTipText()
        {
            return Messages.localHTMLFileDescription;
        }


        @Override
        protected IStatus validateObject(final MobileFeatureContent object_)
        {
            final MContentType content = object_.getDecoratedObject();
            // Content holds only one kind at a time, so an AMX or remote URL entry next to the
            // local HTML makes the state invalid. This is reported as an error naming this content
            // type's label.
            final boolean invalidContent = content.getAmx() != null || content.getRemoteURL() != null; 
            return invalidContent
                                 ? DTRTUtil.createErrorStatus(NLS.bind(Messages.invalidContentTypeState, DTRTUtil.getLabel(object_.getContentType())))
                                 : Status.OK_STATUS;
        }


        @Override
        protected FileValue getFileValue(IOEPEContext context_, LocalHTMLContent object_)
        {
            // With no nested local HTML element there is no file value, and null is returned
            // rather than an empty value.
            final MLocalHTMLType localHTML = object_.getDecoratedObject().getLocalHTML();
            if (localHTML != null)
            {
                final String url = localHTML.getUrl();
                return MobileFeatureContent.createWebContentFileValue(context_, object_, url);
            }
            return null;
        }


        @Override
        protected void setFileValue(IContextCommand command_, LocalHTMLContent object_, FileValue value_)
        {
            MLocalHTMLType localHTML = object_.getDecoratedObject().getLocalHTML();
            // The nested element is created on the first write so the url has a place to go.
            if (localHTML == null)
            {
                localHTML = MADFmfFactory.eINSTANCE.createLocalHTMLType();
                object_.getDecoratedObject().setLocalHTML(localHTML);
            }

            final IFile file = value_ != null ? value_.getResource() : null;
            // A null value, or one without a resource, clears the url but leaves the nested
            // element in place.
            if (file == null)
                localHTML.setUrl(null);
            else
            {
                // Stored as a path relative to the web content root, the same form getFileValue
                // passes to createWebContentFileValue.
                final String url = LocalHTMLContent.getWebContentRelativePath(object_, file);
                localHTML.setUrl(url);
            }
        }


        @Override
        protected ResourceValue.IResourceCreator getResourceCreator(final IOEPEContext context_,
                                                      final LocalHTMLContent object_,
                                                      final FileValue value_)
        {
            // A creator is only offered in a mobile feature context whose provider supplies an
            // ILocalHTMLCreator; every other case returns null.
            if (context_ instanceof IMobileFeatureContext)
            {
                final IContentCreatorProvider contentCreatorProvider = ((IMobileFeatureContext)context_).getContentCreatorProvider();
                if (contentCreatorProvider != null)
                {
                    final ILocalHTMLCreator contentCreator = (ILocalHTMLCreator)contentCreatorProvider.create(ILocalHTMLCreator.class);
                    if (contentCreator != null)
                        return new LocalHTMLResourceCreator(contentCreator, monitorContent());
                }
            }

            return null;
        }


        public boolean isRequired(IOEPEContext context_, IObject object_)
        {
            return true;
        }
    };
    
    /**
     * Adapts the HTML content creator to the monitored resource creator and reports the created
     * file as the resource.
     */
    private static class LocalHTMLResourceCreator extends MonitoredResourceCreator
    {
        public LocalHTMLResourceCreator(final ILocalHTMLCreator contentCreator_, final boolean monitorContent_)
        {
            super(contentCreator_, monitorContent_);
        }

        @Override
        protected IResource getResource()
        {
            // The cast holds because the only constructor takes an ILocalHTMLCreator.
            return ((ILocalHTMLCreator)getContentCreator()).getFile();
        }
    }


    /**
     * Navigation bar image, kept in the content's icon attribute rather than its image attribute,
     * with the feature-level navigation bar property given as the one to delegate to.
     */
    public static final IObjectProperty PROPERTY_NAVIGATION_BAR_IMAGE = new MobileFeatureObjectImageFileValueProperty.NavigationBarImageFileValueProperty<LocalHTMLContent>()
    {

        @Override
        public final Class<LocalHTMLContent> getObjectType()
        {
            return LocalHTMLContent.class;
        }


        @Override
        protected EObject toEObject(final LocalHTMLContent object_)
        {
            return (EObject)object_.getDecoratedObject();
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
     * Springboard image, kept in the content's image attribute, the counterpart of the icon
     * attribute used above.
     */
    public static final IObjectProperty PROPERTY_SPRINGBOARD_IMAGE = new MobileFeatureObjectImageFileValueProperty.SpringboardImageFileValueProperty<LocalHTMLContent>()
    {

        @Override
        public final Class<LocalHTMLContent> getObjectType()
        {
            return LocalHTMLContent.class;
        }


        @Override
        protected EObject toEObject(final LocalHTMLContent object_)
        {
            return (EObject)object_.getDecoratedObject();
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
     * Declared after the four properties, so static initialisation has already assigned them;
     * moved above them, the list would be filled with nulls. The list is unmodifiable and fixes
     * the order as id, file, navigation bar image, springboard image.
     */
    public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new IObjectProperty[]
    {
          PROPERTY_ID, PROPERTY_FILE, PROPERTY_NAVIGATION_BAR_IMAGE, PROPERTY_SPRINGBOARD_IMAGE
    }));

    public LocalHTMLContent(MobileObjectFolder folder_, MContentType parent_)
    {
        super(folder_, parent_);
    }


    @Override
    public List<? extends IObjectProperty> getObjectProperties()
    {
        // Returns the shared unmodifiable list, the same instance for every object.
        return OBJECT_PROPERTIES;
    }


    @Override
    public ContentType getContentType()
    {
        return MobileFeatureContent.ContentType.LOCAL_HTML;
    }
}
