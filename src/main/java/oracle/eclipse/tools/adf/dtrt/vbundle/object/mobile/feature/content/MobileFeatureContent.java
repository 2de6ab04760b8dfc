/*
 * Wraps a feature's content elements as typed tree objects, one subclass per content kind.
 * getMobileFeatureContents classifies each existing element through ContentType.getContentType and
 * builds the matching subclass. createMobileFeatureContent instead rewrites an element, setting or
 * clearing its amx, local HTML and remote URL children to fit the requested kind, before wrapping
 * it. Each instance builds its children once on first request: an includes node for AMX page and
 * task flow kinds, plus a constraints folder. It caches them and disposes them with itself. Static
 * helpers split "flow#id" references and convert between files and paths relative to the feature's
 * web content container.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolderChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;

/**
 * Base class of the contents of a mobile feature (AMX page, task flow,
 * local HTML or remote URL).
 */
public abstract class MobileFeatureContent extends MobileObjectFolderChild<MContentType>
{
   /**
    * Kinds of content. Each carries its own descriptor built from a label and icon, and all of
    * them share one type descriptor.
    */
   public static enum ContentType implements ITypedDescribable
   {
      AMX_PAGE(Messages.amxPageContent, null, DTRTBundleIcon.MOBILE_PAGE),
      TASK_FLOW(Messages.taskFlowContent, null, DTRTBundleIcon.TASK_FLOW),
      LOCAL_HTML(Messages.localHTMLContent, null, DTRTBundleIcon.LOCAL_HTML),
      REMOTE_URL(Messages.remoteURLContent, null, DTRTBundleIcon.CONNECTION_URL);

      static final BaseDescriptor TYPE_DESCRIPTOR = new StringDescriptor(Messages.content);

      /**
       * Checks run in a fixed order: an amx element wins over local HTML, which wins over remote
       * URL. An amx whose file splits as "flow#id" is a task flow, so "a.xml#f1" gives TASK_FLOW
       * while "page.amx" gives AMX_PAGE. An element with none of the three children is also
       * TASK_FLOW, matching createMobileFeatureContent, which clears all three for that kind. A
       * null element gives null.
       */
      private static ContentType getContentType(MContentType content)
      {
         if(content != null)
         {
            if(content.getAmx() != null)
            {
               String file = content.getAmx().getFile();
               return (MobileFeatureContent.getTaskFlowDetails(file) != null)
                  ? TASK_FLOW
                     : AMX_PAGE;
            }
            if(content.getLocalHTML() != null)
            {
               return LOCAL_HTML;
            }
            if(content.getRemoteURL() != null)
            {
               return REMOTE_URL;
            }
            // no recognized content element: treated as task flow
            return TASK_FLOW;
         }
         return null;
      }

      private BaseDescriptor descriptor;

      ContentType(String label, String toolTipText, ImageManager.IImageData imageData)
      {
         this.descriptor = new BasicDescriptor(label, toolTipText, imageData);
      }

      @Override
      public BaseDescriptor getDescriptor()
      {
         return descriptor;
      }

      public IDescriptor getTypeDescriptor()
      {
         return TYPE_DESCRIPTOR;
      }

      /**
       * Only the AMX page and task flow kinds report true.
       */
      public boolean isDataControlBindable()
      {
         return this == ContentType.AMX_PAGE ||  this == ContentType.TASK_FLOW;
      }
   }

   /**
    * Returns the feature contents for the given content elements.
    *
    * @param parent - the folder holding the contents
    * @return an empty list if the parent is disposed or no contents are given
    */
   public static List<? extends MobileFeatureContent> getMobileFeatureContents(
         MobileObjectFolder parent, Collection<? extends MContentType> contents)
   {
      if (! DTRTObjectUtil.isNotDisposed(parent) || (contents == null) || contents.isEmpty())
      {
         return Collections.emptyList();
      }
      List<MobileFeatureContent> list = new ArrayList<MobileFeatureContent>(contents.size());

      for (MContentType content : contents)
      {
         // Null comes back only for a null element, and such elements are skipped rather than
         // added.
         ContentType contentType = ContentType.getContentType(content);
         if (contentType != null)
         {
            switch (contentType)
            {
               case AMX_PAGE:
                  list.add(new AMXContent(parent, content));
                  break;
               case TASK_FLOW:
                  list.add(new TaskFlowContent(parent, content));
                  break;
               case LOCAL_HTML:
                  list.add(new LocalHTMLContent(parent, content));
                  break;
               case REMOTE_URL:
                  list.add(new RemoteURLContent(parent, content));
                  break;
            }
         }
      }
      // The returned list cannot be modified by callers.
      return DTRTUtil.toUnmodifiablePrunedList(list);
   }



   /**
    * Mutates the given element: it assigns the id, then creates the child for the requested kind
    * and nulls the others, so that getContentType later classifies the element back to the same
    * kind. For AMX_PAGE the new amx has no "flow#id" file, so it reads back as AMX_PAGE. Returns
    * null, leaving the element untouched, when the parent is disposed, an argument is null or the
    * id is empty.
    */
   public static MobileFeatureContent createMobileFeatureContent(
         MobileObjectFolder parent, MContentType content, ContentType contentType,
         String id)
   {
      if (! DTRTObjectUtil.isNotDisposed(parent) || content == null || contentType == null
            || DTRTUtil.isEmpty(id))
      {
         return null;
      }

      content.setId(id);

      switch (contentType)
      {
         case AMX_PAGE:
            content.setAmx(MADFmfFactory.eINSTANCE.createAmxType());
            content.setLocalHTML(null);
            content.setRemoteURL(null);
            return new AMXContent(parent, content);
         case TASK_FLOW:
            content.setAmx(null);
            content.setLocalHTML(null);
            content.setRemoteURL(null);
            return new TaskFlowContent(parent, content);
         case LOCAL_HTML:
            content.setAmx(null);
            content.setLocalHTML(MADFmfFactory.eINSTANCE.createLocalHTMLType());
            content.setRemoteURL(null);
            return new LocalHTMLContent(parent, content);
         case REMOTE_URL:
            content.setAmx(null);
            content.setLocalHTML(null);
            content.setRemoteURL(MADFmfFactory.eINSTANCE.createRemoteURLType());
            return new RemoteURLContent(parent, content);
         default:
            break;
      }
      // Invalid call
      return null;
   }


   /**
   * @param contentType - may be null
   * @return the object property for the main content location, or null if
   *         contentType is null
   * @throws IllegalStateException on unknown contentType
   */
   public static IObjectProperty getMainFileBasedObjectProperty(ContentType contentType)
  {
     if (contentType != null)
     {
        switch (contentType)
        {
           // Each kind maps to the property its subclass uses for the main location; remote URLs
           // use a connection rather than a file.
           case AMX_PAGE: return AMXContent.PROPERTY_FILE;
           case TASK_FLOW: return TaskFlowContent.PROPERTY_TASK_FLOW;
           case LOCAL_HTML: return LocalHTMLContent.PROPERTY_FILE;
           case REMOTE_URL: return RemoteURLContent.PROPERTY_URL_CONNECTION;
           default:
              throw new IllegalStateException(
                 new StringBuilder("Unknow content type: ").append(contentType).toString());
        }
     }
     return null;
  }

   public static boolean isObjectProperty(IDescribable property)
   {
      // True when the property belongs to the object property set of any of the four subclasses.
      return AMXContent.OBJECT_PROPERTIES.contains(property)
         || TaskFlowContent.OBJECT_PROPERTIES.contains(property)
         || LocalHTMLContent.OBJECT_PROPERTIES.contains(property)
         || RemoteURLContent.OBJECT_PROPERTIES.contains(property);
   }

   /**
    * Splits "flow#id" into the flow and the id. The '#' must not be the first character, and at
    * least one character must follow it. For "a.xml#f1", '#' is at index 5 and the length is 8,
    * giving {"a.xml", "f1"}. For "a#", nothing is split and the result is null.
    */
   static String[] getTaskFlowDetails(String data)
   {
      if (! DTRTUtil.isEmpty(data))
      {
         int index = data.indexOf('#');
         // Only the first '#' splits, so "a#b#c" gives {"a", "b#c"}, and "#f1" (index 0) gives
         // null.
         if (index > 0 && index < data.length()  - 1)
         {
            return new String[]{ data.substring(0, index), data.substring(index + 1)};
         }
      }
      return null;
   }

   /**
    * Resolves the file's full path against the container's full path and strips any leading
    * separator. For example, /p/web/pages/x.amx against /p/web gives "pages/x.amx". Returns null
    * when either argument is null or the feature has no web content container.
    */
   static String getWebContentRelativePath(
         MobileFeatureContent featureContent, IFile file)
   {
      if (featureContent != null && file != null)
      {
         IContainer webContentContainer = MobileFeatureUtil.getMobileFeatureWebContentContainer(featureContent);
         if (webContentContainer != null)
         {
            return file.getFullPath().makeRelativeTo(webContentContainer.getFullPath()).makeRelative().toString();
         }
      }
      return null;
   }

   /**
    * Does the reverse of getWebContentRelativePath, turning a container-relative path into a file
    * handle inside a FileValue. An empty path yields a value holding the container and a null
    * file.
    */
   static FileValue createWebContentFileValue(IOEPEContext context, MobileFeatureContent featureContent, String path)
   {
      if (featureContent != null)
      {
         IContainer webContentContainer = MobileFeatureUtil.getMobileFeatureWebContentContainer(featureContent);
         if (webContentContainer != null)
         {
            // getFile returns a resource handle, so the file need not exist yet.
            IFile file = DTRTUtil.isEmpty(path) ? null : webContentContainer.getFile(new Path(path));
            return new FileValue(webContentContainer, file);
         }
      }
      return null;
   }


   /**
    * Built on the first getChildren call and released by doDispose.
    */
   private List<? extends IMobileChild> children;

   MobileFeatureContent(MobileObjectFolder parent, MContentType content)
   {
      super(parent, content);
      assert DTRTObjectUtil.isMobileFeatureObject(parent);
   }

   @Override
   protected void doDispose()
   {
      if (children != null)
      {
         DTRTUtil.dispose(children);
         // Resetting to null lets a later getChildren call rebuild the list.
         children = null;
      }

      super.doDispose();
   }


   protected final String computeNotEncodedURISegment()
   {
      // Produces "content-<kind>-<id>", for example "content-AMX_PAGE-c1"; the id is appended as
      // is, without encoding.
      return new StringBuilder("content-").append(this.getContentType()).append('-').append(getId()).toString();
   }

   public abstract ContentType getContentType();

   @Override
   public final BaseDescriptor getTypeDescriptor()
   {
      return ContentType.TYPE_DESCRIPTOR;
   }

   @Override
   public final String getId()
   {
      // The id is read directly from the wrapped content element.
      return getDecoratedObject().getId();
   }

   @Override
   protected final ImageManager.IImageData getImageData()
   {
      ContentType contentType = getContentType();
      // Falls back to the inherited image when a subclass reports no kind.
      return contentType != null
         ? contentType.getDescriptor().getImageData()
            : super.getImageData();
   }

   /**
    * @return the web content container for AMX page, task flow and local HTML
    *         contents, otherwise null
    */
   public final IContainer getContainerForReferencedObjects()
   {
      // Remote URL contents and a null kind get null.
      if (getContentType() != null)
      {
         switch (getContentType())
         {
            case AMX_PAGE:
            case TASK_FLOW:
            case LOCAL_HTML:
               return MobileFeatureUtil.getMobileFeatureWebContentContainer(this);
         }
      }
      return null;
   }

   protected final IProject getProject()
   {
      // The project comes from the file backing the root object. It is null when the root is not a
      // MobileFeature or has no file.
      IObject root = DTRTObjectUtil.getRootObject(this);
      if (root instanceof MobileFeature)
      {
         IFile file = ((MobileFeature)root).getFile();
         if (file != null)
         {
            return file.getProject();
         }
      }
      return null;
   }

   /**
    * @return the includes (AMX page and task flow contents only) and the
    *         constraints folder
    */
   @Override
   public final List<? extends IMobileChild> getChildren()
   {
      // The casts below rely on getContentType agreeing with the concrete subclass.
      if (children == null)
      {
         List<IMobileChild> list = new LinkedList<IMobileChild>();
         MobileFeatureContentIncludes includes = null;
         if (getContentType() == ContentType.AMX_PAGE)
         {
            includes = new MobileFeatureContentIncludes((AMXContent)this);
         }
         else if (getContentType() == ContentType.TASK_FLOW)
         {
            includes = new MobileFeatureContentIncludes((TaskFlowContent)this);
         }
         if (includes != null)
         {
            list.add(includes);
         }

         MobileObjectFolder constraintsFolder = new MobileObjectFolder(this, MobileObjectFolder.FolderType.CONSTRAINTS);
         list.add(constraintsFolder);
         // Constraint objects are created after the folder exists because each one needs the
         // folder as its parent. They are then added to that folder's own list.
         constraintsFolder.getModifiableChildList().addAll(
            MobileConstraintObject.getMobileFeatureConstraints(
               constraintsFolder, getDecoratedObject().getConstraints()));

         children = Collections.unmodifiableList(list);
      }
      return children;
   }
}
