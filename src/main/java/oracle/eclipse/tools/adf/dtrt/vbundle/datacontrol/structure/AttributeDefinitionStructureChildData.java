package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

/**
 * The cached data of an {@link AttributeDefinitionStructureChild}: adds the customization of the
 * attribute to what every named definition structure object caches.
 */
class AttributeDefinitionStructureChildData extends NamedDefinitionStructureObjectData
{
   /**
    * The bit index follows the superclass's last flag so the bits do not collide. The mask is 1 <<
    * FLAG_Customization.
    */
   private static int FLAG_Customization = LAST_FLAG + 1;

   private StructureObjectCustomization customization;

   @Override
   public void dispose()
   {
      if (customization != null)
      {
         customization.dispose();
         customization = null;
      }
      // The customization must be looked up again after disposal.
      setFlag &= ~(1 << FLAG_Customization);
      super.dispose();
   }

   public final boolean isCustomizationSet()
   {
      return isBitSet(1 << FLAG_Customization);
   }

   /**
    * Marks the field as set even when the value is null. A replaced customization is not
    * disposed here, since the caller may still hold it.
    */
   public final void setCustomization(StructureObjectCustomization customization)
   {
      this.customization = customization;
      setFlag |= (1 << FLAG_Customization);
   }

   public final StructureObjectCustomization getCustomization()
   {
      // Callers must check isCustomizationSet first. With assertions disabled an unset field
      // yields null.
      assert isCustomizationSet();
      return customization;
   }
}
