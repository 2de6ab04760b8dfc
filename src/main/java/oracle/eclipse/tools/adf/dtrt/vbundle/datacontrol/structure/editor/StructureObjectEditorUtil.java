package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.editor;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;

/**
 *  Support class for creating the object editor for structures.
 */
public final class StructureObjectEditorUtil {
  private StructureObjectEditorUtil() {
    super();
  }
  
  /**
   *  Creates the object editor for a structure object.
   *  
   *  @param context The data control context.
   *  @param structureObject The structure object.
   *  
   *  @return Returns the object editor for a structure object, or null
   *          if the structure object can't be customized.
   */
  public static IUIObjectEditor createObjectEditor(IDataControlContext context,
                                                   IStructureObject 
                                                     structureObject) {
    if (structureObject.canCustomize())
      return new StructureObjectEditor(context,
                                       (IStructureChild)structureObject);
    
    return null;
  }

}
