/*
 * Lists the kinds of structure object; each kind carries a descriptor built from a localized label
 * and an icon, plus a compare category number. Two static lookups return a kind. One reads it from
 * a live NamedDefinitionStructureObject, and the other translates an ADF binding definition-type
 * code. Labels come from the nested NLS Messages class, which is initialized before the constants
 * are created because their constructor arguments read its fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

import org.eclipse.osgi.util.NLS;

public enum StructureObjectType implements IDescribable
{
   /**
    * Categories are shared: CRITERIA and DATA_CONTROL both use 0, OPERATION, PARAMETER, STRUCTURE
    * and VARIABLE use 20, and ACCESSOR and OPERATION_RETURN use 30; ACCESSOR and VARIABLE also
    * share an icon.
    */
   ACCESSOR               (Messages.accessor,        DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE,                30),
   ATTRIBUTE              (Messages.attribute,       DTRTvCommonBundleIcon.ATTRIBUTE_SM,                      40),
   CONSTRUCTOR            (Messages.constructor,     DTRTvCommonBundleIcon.CONSTRUCTOR,                       50),
   CRITERIA               (Messages.criteria,        DTRTvCommonBundleIcon.ALL_QUERIABLE_ATTRIBUTES,           0),
   DATA_CONTROL           (Messages.dataControl,     DTRTBundleIcon.DATA_CONTROL_GENERIC,                     0),
   OPERATION              (Messages.operation,       DTRTvCommonBundleIcon.METHOD,                            20),
   OPERATION_RETURN       (Messages.operationReturn, DTRTvCommonBundleIcon.RETURN_VALUE,                     30),
   PARAMETER              (Messages.parameter,       DTRTvCommonBundleIcon.PARAMETER,                         20),
   STRUCTURE              (Messages.structure,       DTRTBundleIcon.STRUCTURE,                                20),
   VARIABLE               (Messages.variable,        DTRTvCommonBundleIcon.ACCESSOR_ATTRIBUTE,                20);
   
   public static StructureObjectType getStructureObjectType(IStructureObject structureObject)
   {
      // Returns null for null, for an object of any other class, and for a disposed object, so the
      // kind is never read from a disposed object.
      return structureObject instanceof NamedDefinitionStructureObject &&
            !structureObject.isDisposed() ?
            ((NamedDefinitionStructureObject<?>)structureObject).getStructureObjectType() :
            null;
   }
   
   static StructureObjectType getStructureObjectType(NamedDefinition namedDefinition)
   {
      if ( namedDefinition != null)
      {
         // definition types of the binding metadata
         switch( namedDefinition.getDefinitionType())
         {
         case Definition.TYPE_STRUCTURE:
            return StructureObjectType.STRUCTURE;

         case Definition.TYPE_ATTRIBUTE:
            return StructureObjectType.ATTRIBUTE;

         case Definition.TYPE_ACCESSOR:
            return StructureObjectType.ACCESSOR;

         case Definition.TYPE_DATACONTROL:
            return StructureObjectType.DATA_CONTROL;

         case Definition.TYPE_OPERATION:
            // Operation definitions are split by DTRTvUtil.isConstructor, so this one definition
            // type yields either CONSTRUCTOR or OPERATION.
            return DTRTvUtil.isConstructor(namedDefinition) ? StructureObjectType.CONSTRUCTOR : StructureObjectType.OPERATION;
   
         case Definition.TYPE_PARAMETER:
            return StructureObjectType.PARAMETER;

         case Definition.TYPE_VARIABLE:
            return StructureObjectType.VARIABLE;

         case Definition.TYPE_OPERATION_RETURN:
            return StructureObjectType.OPERATION_RETURN;

         case Definition.TYPE_CRITERIA:
            return StructureObjectType.CRITERIA;

         default:
            break;
         }
      }
   
      // Reached for a null definition or for a definition type that matches no case above.
      return null;
   }
   
   private final BaseDescriptor descriptor;
   private final int compareCategory;
   
   StructureObjectType(String label, ImageManager.IImageData imageData, int compareCategory)
   {
      // Each constant builds its descriptor once, passing null as the second argument alongside
      // its label and icon.
      this.descriptor = StructureUtil.getDescriptor(label, null, imageData);
      this.compareCategory = compareCategory;
   }
   
   ImageManager.IImageData getImageData()
   {
      return descriptor.getImageData();
   }
   
   @Override
   public BaseDescriptor getDescriptor()
   {
      return descriptor;
   }
   
   int getCompareCategory()
   {
      return compareCategory;
   }
   
   private static class Messages extends NLS 
   {
      public static String accessor;
      public static String attribute;
      public static String constructor;
      public static String criteria;
      public static String dataControl;
      public static String operation;
      public static String operationReturn;
      public static String parameter;
      public static String structure;
      public static String variable;
      
      static 
      {
         // Eclipse NLS loads the message bundle named by the enum's fully qualified class name and
         // assigns each message to the public static field whose name matches its key.
         initializeMessages(StructureObjectType.class.getName(), Messages.class);
      }
      
   }
    
}
