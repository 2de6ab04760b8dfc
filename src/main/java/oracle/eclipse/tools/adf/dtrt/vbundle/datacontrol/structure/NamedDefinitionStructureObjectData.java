/*
 * Holds cached values for a named-definition structure object, each paired with a "has been set"
 * bit in setFlag. A setter stores the value and raises its bit. The matching isXSet method reports
 * that bit, and the getter asserts it before returning, so callers check or fill a value before
 * reading it. A stored null still raises the bit, so null can be cached as a computed answer.
 * dispose releases the openables and drops several references.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;

class NamedDefinitionStructureObjectData implements IDisposable
{
   /**
    * Most accessors below turn a flag number into a mask with 1 << n, but the
    * structure-object-type accessors use the value 1 itself as the mask. That flag therefore
    * occupies bit 0, while FLAG_TypeDescriptor becomes 1 << 2 = 4 and FLAG_URIPrefix becomes 1 <<
    * 11 = 2048.
    */
   private static int FLAG_StructureObjectType =1;
   private static int FLAG_TypeDescriptor = 2;
   private static int FLAG_SourceTypeDescriptor = 3;
   private static int FLAG_JavaElement = 4;
   private static int FLAG_Openables = 5;
   private static int FLAG_Label = 6;
   private static int FLAG_ImageData = 7;
   private static int FLAG_CompareCategory = 8;
   private static int FLAG_DeclarationFile = 9;
   private static int FLAG_Id = 10;
   private static int FLAG_URIPrefix = 11;
   /**
    * Gives subclasses the highest flag number taken here (11); this class sets no bit above 1 <<
    * 11.
    */
   protected static int LAST_FLAG = FLAG_URIPrefix;
   
   /**
    * Bit set recording which values have been stored; it starts at 0 (nothing set), and this class
    * only ever adds bits with |=, never clears them, not even in dispose.
    */
   protected int setFlag;
   
   private StructureObjectType structureObjectType;
   private BaseDescriptor typeDescriptor;
   private BaseDescriptor sourceTypeDescriptor;
   private IJavaElement javaElement;
   private IFile declarationFile;
   private Set<IOpenable> openables;
   private String id;
   private String uriPrefix;
   private String label;
   private IImageData imageData;
   private int compareCategory;
   
   @Override
   public void dispose()
   {
      // Openables are disposed through DTRTUtil before the reference is dropped; the other fields
      // are only unreferenced, and id, uriPrefix, declarationFile, compareCategory and setFlag
      // keep their values.
      if (openables != null)
      {
         DTRTUtil.dispose(openables);
         openables = null;
      }
      
      structureObjectType = null;
      typeDescriptor = null;
      sourceTypeDescriptor = null;
      javaElement = null;
      label = null;
      imageData = null;
   }
   /**
    * True only when every bit of the mask is present; for example, with setFlag = 0b1001 a mask of
    * 8 gives true and a mask of 4 gives false.
    */
   protected final boolean isBitSet(int bit)
   {
      if ((setFlag & bit) ==  bit)
         return true;
      return false;
   }

   /**
    * Tests bit 0 directly with the raw value 1, not a shifted mask.
    */
   public final boolean isStructureObjectTypeSet()
   {
      return isBitSet(FLAG_StructureObjectType);
   }
   
   public final void setStructureObjectType(StructureObjectType structureObjectType)
   {
      this.structureObjectType = structureObjectType;
      setFlag |= FLAG_StructureObjectType;
   }
   
   public final StructureObjectType getStructureObjectType()
   {
      // With assertions disabled, an unset value is returned as the field default (null, or 0 for
      // compareCategory) rather than failing; the other getters behave the same way.
      assert isStructureObjectTypeSet(); 
      return structureObjectType;
   }

   public final boolean isTypeDescriptorSet()
   {
      return isBitSet(1 << FLAG_TypeDescriptor);
   }
   
   public final void setTypeDescriptor(BaseDescriptor typeDescriptor)
   {
      this.typeDescriptor = typeDescriptor;
      // For example, 1 << FLAG_TypeDescriptor is 1 << 2 = 4, so this raises bit 2 and leaves the
      // other bits as they were.
      setFlag |=  (1 << FLAG_TypeDescriptor);
   }
   
   public final BaseDescriptor getTypeDescriptor()
   {
      assert isTypeDescriptorSet(); 
      return typeDescriptor;
   }

   public final boolean isSourceTypeDescriptorSet()
   {
      return isBitSet(1 << FLAG_SourceTypeDescriptor);
   }
   
   public final void setSourceTypeDescriptor(BaseDescriptor sourceTypeDescriptor)
   {
      this.sourceTypeDescriptor = sourceTypeDescriptor;
      setFlag |=  (1 << FLAG_SourceTypeDescriptor);
   }
   
   public final BaseDescriptor getSourceTypeDescriptor()
   {
      assert isSourceTypeDescriptorSet(); 
      return sourceTypeDescriptor;
   }

   public final boolean isJavaElementSet()
   {
      return isBitSet(1 << FLAG_JavaElement);
   }
   
   public final void setJavaElement(IJavaElement javaElement)
   {
      this.javaElement = javaElement;
      setFlag |=  (1 << FLAG_JavaElement);
   }
   
   public final IJavaElement getJavaElement()
   {
      assert isJavaElementSet(); 
      return javaElement;
   }

   public final boolean isOpenablesSet()
   {
      return isBitSet(1 << FLAG_Openables);
   }
   
   /**
    * The set is stored as given, so the caller's later changes show through, and dispose will
    * dispose whatever the set then holds.
    */
   public final void setOpenables(Set<IOpenable> openables)
   {
      this.openables = openables;
      setFlag |=  (1 << FLAG_Openables);
   }
   
   public final Set<IOpenable> getOpenables()
   {
      assert isOpenablesSet(); 
      return openables;
   }

   public final boolean isLabelSet()
   {
      return isBitSet(1 << FLAG_Label);
   }
   
   public final void setLabel(String label)
   {
      this.label = label;
      setFlag |=  (1 << FLAG_Label);
   }
   
   public final String getLabel()
   {
      assert isLabelSet(); 
      return label;
   }
   
   public final boolean isImageDataSet()
   {
      return isBitSet(1 << FLAG_ImageData);
   }
   
   public final void setImageData(IImageData imageData)
   {
      this.imageData = imageData;
      setFlag |=  (1 << FLAG_ImageData);
   }
   
   public final IImageData getImageData()
   {
      assert isImageDataSet(); 
      return imageData;
   }

   public final boolean isCompareCategorySet()
   {
      return isBitSet(1 << FLAG_CompareCategory);
   }
   
   public final void setCompareCategory(int compareCategory)
   {
      this.compareCategory= compareCategory;
      setFlag |=  (1 << FLAG_CompareCategory);
   }
   
   public final int getCompareCategory()
   {
      assert isCompareCategorySet(); 
      return compareCategory;
   }

   public final boolean isDeclarationFileSet()
   {
      return isBitSet(1 << FLAG_DeclarationFile);
   }
   
   public final void setDeclarationFile(IFile declarationFile)
   {
      // A null file still marks the value as set, which lets callers remember that no declaration
      // file exists without looking again.
      this.declarationFile= declarationFile;
      setFlag |=  (1 << FLAG_DeclarationFile);
   }
   
   public final IFile getDeclarationFile()
   {
      assert isDeclarationFileSet(); 
      return declarationFile;
   }

   public final boolean isIdSet()
   {
      return isBitSet(1 << FLAG_Id);
   }
   
   public final void setId(String id)
   {
      this.id= id;
      setFlag |=  (1 << FLAG_Id);
   }
   
   public final String getId()
   {
      assert isIdSet(); 
      return id;
   }

   public final boolean isURIPrefixSet()
   {
      return isBitSet(1 << FLAG_URIPrefix);
   }
   
   public final void setURIPrefix(String uriPrefix)
   {
      this.uriPrefix= uriPrefix;
      setFlag |=  (1 << FLAG_URIPrefix);
   }
   
   public final String getURIPrefix()
   {
      assert isURIPrefixSet(); 
      return uriPrefix;
   }
}
