/*
 * Presents the include entries of a feature content as a single leaf node under that content. It
 * decorates a MobileFeatureContent and reads include elements from the content's amx element. On
 * first request it converts them into IncludeValue objects, resolving each relative file name
 * against the feature's web content container. The cached values are disposed and dropped when the
 * node is disposed.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludeType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MIncludesType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public final class MobileFeatureContentIncludes
      extends BaseObjectDecorator<MobileFeatureContent>
      implements IMobileChild
{
   private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(
         MobileMessages.includes, null, DTRTBundleIcon.INCLUDES);

   /**
    * Delegates to IncludeValue's type detection: a file is valid whenever a type is found for it.
    */
   public static boolean isValidFileContent(IFile file)
   {
      if (IncludeValue.getIncludeType(file) != null)
      {
         return true;
      }
      return false;
   }

   /**
    * Checks only the name suffix. "site.css" and "app.js" pass, but "app.JS" fails because
    * endsWith is case-sensitive. The file must not be null.
    */
   public static boolean isValidFileContent(File file)
   {
      String fileName = file.getName();

      if (!fileName.endsWith(".css") && !fileName.endsWith(".js"))
      {
         return false;
      }

      return true;
   }

   /**
    * Shared describable; getDescriptor builds a new descriptor on each call.
    */
   private static ITypedDescribable TYPED_DESCRIBABLE = new ITypedDescribable()
   {
      @Override
      public IDescriptor getDescriptor()
      {
         return new StringDescriptor(Messages.includeType);
      }

      public IDescriptor getTypeDescriptor()
      {
         return TYPE_DESCRIPTOR;
      }
   };

   public static ITypedDescribable getTypedDescriptor()
   {
      return TYPED_DESCRIBABLE;
   }

   /**
    * Filled by getIncludeValues, then disposed and cleared by doDispose.
    */
   private List<IncludeValue> includeValues;

   /** Used by AMXContent */
   public MobileFeatureContentIncludes(AMXContent amxContent)
   {
      super(amxContent);
   }

   /** Used by TaskFlowContent */
   public MobileFeatureContentIncludes(TaskFlowContent taskFlowContent)
   {
      super(taskFlowContent);
   }

   @Override
   protected void doDispose()
   {
      if (includeValues != null)
      {
         DTRTUtil.dispose(includeValues);
         includeValues.clear();
         includeValues = null;
      }

      super.doDispose();
   }

   protected boolean keepOrderInSiblings()
   {
      return true;
   }

   @Override
   public List<? extends IMobileChild> getChildren()
   {
      // The node is a leaf; its entries are reached through getIncludeValues, not as children.
      return Collections.emptyList();
   }

   public boolean mayHaveRepeatedDescendants()
   {
      return false;
   }

   @Override
   public String getId()
   {
      // Every includes node returns the same constant id, so nodes are told apart only through
      // their parent content.
      return "MobileFeatureContentIncludes";
   }

   public IStructuredTypeChild.StructuredTypeChildKind getKind()
   {
      // in itself, the 'includes' categories is an intrinsic object, attached to one of
      // the feature contents
      return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
   }

   @Override
   public MobileFeatureContent getParent()
   {
      return getDecoratedObject();
   }

   protected String doGetLabel()
   {
      return getTypeDescriptor().getLabel();
   }

   @Override
   public BaseDescriptor getTypeDescriptor()
   {
      return TYPE_DESCRIPTOR;
   }

   /**
    * Reaches the wrapped element through the content and returns null when that element has no amx
    * child.
    */
   public MIncludesType getIncludesObject()
   {
      return getDecoratedObject().getDecoratedObject().getAmx() != null
         ? getDecoratedObject().getDecoratedObject().getAmx().getIncludes()
            : null;
   }

   public List<IncludeValue> getIncludeValues()
   {
      // Once built, the cached list is returned on every later call and does not reflect edits to
      // the element until the node is disposed.
      if (includeValues == null)
      {
         List<IncludeValue> list = new LinkedList<IncludeValue>();
         MIncludesType includes = getIncludesObject();
         if (includes != null && !includes.getInclude().isEmpty())
         {
            IContainer webContentContainer = MobileFeatureUtil.getMobileFeatureWebContentContainer(this);
            for (MIncludeType1 include : includes.getInclude())
            {
               IFile file = null;
               if (!DTRTUtil.isEmpty(include.getFile()))
               {
                  IPath path = new Path(include.getFile());
                  // Absolute paths and a missing container leave the file null. For example,
                  // "css/app.css" resolves under the container, while "/css/app.css" does not.
                  if (!path.isAbsolute() && webContentContainer != null)
                  {
                     file = webContentContainer.getFile(path);
                  }
               }
               // Every include element gets a value, with or without a file, so the list holds one
               // entry per include element.
               IncludeValue includeValue = null;
               if (file != null)
               {
                  includeValue = new IncludeValue(include, file);
               }
               else
               {
                  includeValue = new IncludeValue(include);
               }
               list.add(includeValue);
            }
         }
         // An empty list is cached too when there are no includes, so the lookup is not repeated.
         this.includeValues = list;
      }
      return includeValues;
   }
}
