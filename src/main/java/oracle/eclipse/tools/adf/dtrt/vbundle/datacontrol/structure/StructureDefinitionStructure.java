/*
 * Presents an ADF binding StructureDefinition as a top-level structure object: it has no parent,
 * is named by its source name and can't be customized. Most values are computed on first request
 * and cached, either in its own fields (qualified name, source, children, referenced files) or in
 * the inherited data holder (URI prefix, declaration file). getSource drives much of the rest: the
 * Java type lookup, source-type label, tooltip, image, declaration file and openables all start
 * from it. doDispose releases the children and the referenced-file map before handing on to the
 * superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StructureSourceFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

final class StructureDefinitionStructure extends NamedDefinitionStructureObject<StructureDefinition> implements IStructure 
{
   /**
    * Structure-object URIs use this scheme, and isStructureObjectURI also requires a hierarchical
    * URI with an authority.
    */
   private static final String URI_SCHEME = "oepe-structure"; //$NON-NLS-1$
   
   private StructureProvider structureProvider;
   private IStructureSource source;
   private String qualifiedName;
   private List<? extends IStructureChild> children;
   private Map<IFile, String> referencedFileMap;
   
   public static boolean isStructureObjectURI(URI uri)
   {
      if ( uri != null && URI_SCHEME.equals(uri.getScheme()) && !uri.isOpaque() && uri.getAuthority() != null)
         return true;
      return false;
   }
   
   public StructureDefinitionStructure(StructureProvider structureProvider, StructureDefinition structureDefinition)
   {
      super(structureDefinition);
      
      // The provider is required because the URI prefix, source lookup and Java type lookup all
      // reach the manager through it.
      if ( structureProvider == null)
         throw new IllegalArgumentException("structureProvider cannot be null"); //$NON-NLS-1$
      this.structureProvider = structureProvider;
   }
   
   @Override
   protected void doDispose()
   {
      // Children are disposed and the file map is cleared before the references are dropped; the
      // superclass dispose runs last.
      if ( children != null)
      {
         DTRTUtil.dispose(children);
         children = null;
      }
      
      if ( referencedFileMap != null)
      {
         referencedFileMap.clear();
         referencedFileMap = null;
      }
      
      source = null;
      structureProvider = null;
      
      super.doDispose();
   }
   
   @Override
   public StructureProvider getStructureProvider()
   {
      return structureProvider;
   }
   
   protected final String getURIPrefix()
   {
      // When there is no data holder, the prefix is rebuilt from the scheme and the manager's
      // project on every call; otherwise it is computed once and kept in data.
      if ( data == null || !data.isURIPrefixSet() )
      {
         String uriPrefix = computeURIPrefix(URI_SCHEME,
               getStructureProvider().getManager().getProject());
         if ( data == null)
            return uriPrefix;
         data.setURIPrefix(uriPrefix);
      }
      return data.getURIPrefix();
   }

   @Override
   protected String computeNotEncodedURISegment()
   {
      return getQualifiedName();
   }
   
   @Override
   public IStructureObject getParent()
   {
      return null;
   }
   
   @Override
   public String getQualifiedName()
   {
      String sourceName;
      
      // Caches the decorated definition's source name; if that name is null, the lookup repeats on
      // the next call.
      if (qualifiedName == null)
         qualifiedName = sourceName = StructureUtil.getSourceName(getDecoratedObject());
      else
         sourceName = qualifiedName;
      
      return sourceName;
   }
   
   /**
    * Takes effect only while no source is known, so a source already found by getSource or set by
    * an earlier call wins; a null or empty label is not cached.
    */
   void setNullSource(IStructureSource source, String sourceTypeDescriptorLabel)
   {
      if ( this.source == null )
      {
         this.source = source;
         
         if ( !DTRTUtil.isEmpty(sourceTypeDescriptorLabel))
            cacheSourceTypeDescriptorLabel(sourceTypeDescriptorLabel);
      }
   }
   
   @Override
   public IStructureSource getSource()
   {
      // A definition backed by a BeanStructure yields a file source when its file is accessible
      // and null otherwise; that file source is built anew on each call and is not stored in
      // source.
      if ( source == null)
      {
         BeanStructure beanStructure = StructureUtil.getBeanStructure(
               getDecoratedObject());
         
         if ( beanStructure != null)
         {
            IDTRTManager manager = getStructureProvider().getManager();
            IFile file = manager.getElementFile(beanStructure);
            
            if ( manager.isAccessible(file))
               return StructureSourceFactory.createFileSource(file);
            
            return null;
         }
         
         // Without a bean structure, the qualified name is looked up as a Java type; source is
         // still null here, so computeJavaElement does perform the lookup. Failures are logged and
         // source stays null, so the next call tries again.
         try
         {
            IType type = computeJavaElement();
            
            if ( type != null)
               source = StructureSourceFactory.createTypeSource(type);
         }
         catch(Exception e)
         {
            DTRTvBundle.log(e);
         }
      }
      
      return source;
   }
   
   @Override
   protected String computeSourceTypeDescriptorLabel()
   {
      IStructureSource source = getSource();
      // A Java type source gives the Java label, any other source gives the bean-structure label,
      // and no source gives the ADF structure descriptor's label.
      return source instanceof ITypeSource ? Messages.sourceTypeJava :
            source != null ? Messages.sourceTypeBeanStructure :
               StructureUtil.ADF_STRUCTURE_DESCRIPTOR.getLabel();
   }
   
   @Override
   protected String doComputeLabel()
   {
      return getQualifiedName();
   }
   
   @Override
   protected String getToolTipText()
   {
      String text = getQualifiedName();
      IStructureSource source = getSource();
      
      // The tooltip is the qualified name plus a second line: the resource's full path when the
      // source has a resource, or the ADF structure label when there is no source; a source
      // without a resource adds nothing.
      IResource resource = DTRTObjectUtil.getResource(source);
      if ( resource != null)
         text += '\n' + resource.getFullPath().toString();
      else
      {
         if ( source == null)
         {
            text += '\n' + StructureUtil.ADF_STRUCTURE_DESCRIPTOR.getLabel();
         }
      }
      
      return text;
   }
   
   @Override
   protected ImageManager.IImageData getImageData()
   {
      // Uses the image the source adapts to, falling back to the superclass image when the source
      // is null or adapts to none.
      ImageManager.IImageData imageData = (ImageManager.IImageData)DTRTUtil.getAdapter(getSource(), ImageManager.IImageData.class);
      return imageData != null ? imageData : super.getImageData(); 
   }
   
   @Override
   protected IType computeJavaElement() throws CoreException
   {
      // The type is looked up only while no source is known or the source is a Java type; a
      // bean-structure or other source yields null.
      return source == null || source instanceof ITypeSource ?
            getStructureProvider().getManager().findType(getQualifiedName()) :
            null;
   }
   
   @Override
   protected final IFile getDeclarationFile()
   {
      // The result is stored in data so the lookup runs once, including a null result when the
      // source resource isn't a file; this requires data to be non-null.
      if ( !data.isDeclarationFileSet())
      {
         IStructureSource source = getSource();
         IResource sourceResource = DTRTObjectUtil.getResource(source);
         
         if ( sourceResource instanceof IFile)
            data.setDeclarationFile((IFile)sourceResource);
         else
            data.setDeclarationFile(null);
      }
      
      return data.getDeclarationFile();
   }
   
   @Override
   protected void computeOpenables(Set<IOpenable> set)
   {
      // compute the openables of this structure
      if ( getDeclarationFile() != null )
         set.add(StructureUtil.createDeclarationOpenable(getDeclarationFile()));
      
      else if ( getSource() instanceof IURISource )
         set.add(StructureUtil.createDeclarationOpenable((IURISource)getSource()));
      
      // Added after the declaration openable, which comes from the declaration file or, when there
      // is none, from a URI source; a Java element is added whenever one is found, whatever the
      // source is.
      IJavaElement javaElement = getJavaElement();
      if ( javaElement != null )
         set.add(StructureUtil.createJavaOpenable(javaElement));
      
      // Each file collected by addReferencedFiles contributes an openable built by StructureUtil.
      if ( referencedFileMap != null)
         set.addAll(StructureUtil.createReferencedFileOpenables(referencedFileMap));
   }
   
   @Override
   protected void adjustOpenables(Set<IOpenable> openables)
   {
      // The customization file, if any, is passed as a one-element set, and an empty set is passed
      // when there is none, so StructureUtil never receives null here.
      IFile customizationFile = StructureObjectCustomization.getCustomizationFile(this);
      StructureUtil.handleCustomizationFiles(openables, customizationFile == null ?
                  Collections.<IFile>emptySet() :
                  Collections.singleton(customizationFile));
   }
   
   void addReferencedFiles(Map<? extends IFile, ? extends String> map)
   {
      // A null or empty map changes nothing; otherwise the map is created on first use, and an
      // entry for a file already present replaces its earlier string.
      if ( map != null && !map.isEmpty())
      {
         if ( referencedFileMap == null )
            referencedFileMap = new HashMap<IFile, String>();
         referencedFileMap.putAll(map);
      }
   }
   
   @Override
   public boolean canCustomize()
   {
      // Customization is off for this type: canCustomize returns false and getCustomization
      // returns null, though isCustomizationFile still compares against the file
      // StructureObjectCustomization reports for this object.
      return false;
   }
   
   public boolean isCustomizationFile(IFile file)
   {
      if( file != null && file.equals(StructureObjectCustomization.getCustomizationFile(this)))
         return true;
      
      return false;
   }
   
   @Override
   protected StructureObjectCustomization getCustomization()
   {
      return null;
   }
   
   @Override
   public List<? extends IStructureChild> getChildren()
   {
      // Built once in a fixed order: constructors, attributes, accessors, criteria, then the other
      // operations, all marked INTRINSIC; the pruned list is unmodifiable and stays cached until
      // doDispose.
      if ( children == null)
      {
         List<IStructureChild> list = new ArrayList<IStructureChild>();
         
         StructureDefinition structureDefinition = getDecoratedObject();
         
         StructureUtil.addOperationDefinitions(this, list, structureDefinition.getConstructorOperationDefinitions(),
               IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
         StructureUtil.addAttributeDefinitions(this, list, structureDefinition.getAttributeDefinitions(),
               IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
         StructureUtil.addAttributeDefinitions(this, list, structureDefinition.getAccessorDefinitions(),
               IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
         StructureUtil.addBasicNamedDefinitions(this, list, structureDefinition.getCriteriaDefinitions(),
               IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
         StructureUtil.addOperationDefinitions(this, list, structureDefinition.getOperationDefinitions(),
               IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC);
         
         children = DTRTUtil.toUnmodifiablePrunedList(list);
      }
      
      return children;
   }
}
