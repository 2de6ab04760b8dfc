package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;

/**
 * Builds the children of the data control objects from their structure: one child per child of the
 * structure object, the children of an accessor being those of the structures it refers to, in their order
 * (the element's attributes, then the collection's operations).
 */
public final class DataControlObjectTreeBuilder
{
  private DataControlObjectTreeBuilder()
  {
  }

  /**
   * Returns the top level children of the given data control.
   */
  public static List<DataControlChild> build(IDataControl dataControl)
  {
    // The data control must not be null; a null structure object yields no children.
    return build(dataControl, dataControl.getStructureObject());
  }

  /**
   * Returns the children of the given parent, built from the given structure object.
   */
  public static List<DataControlChild> build(IDataControlObject parent, IStructureObject structureObject)
  {
    if (structureObject == null)
    {
      // The empty list is immutable, so callers must not add to it.
      return Collections.emptyList();
    }
    List<? extends IStructureChild> structureChildren = structureObject.getChildren();
    // Only a child with no children of its own, such as an accessor, falls back to the structures
    // it refers to.
    if (structureChildren.isEmpty() && structureObject instanceof IStructureChild)
    {
      List<? extends IStructure> referenced = ((IStructureChild)structureObject).getReferencedStructures();
      if (referenced != null && !referenced.isEmpty())
      {
        List<IStructureChild> referencedChildren = new ArrayList<IStructureChild>();
        for (IStructure structure : referenced)
        {
          // Children of all referenced structures are concatenated in their order; duplicates are
          // kept.
          referencedChildren.addAll(structure.getChildren());
        }
        structureChildren = referencedChildren;
      }
    }
    List<DataControlChild> children = new ArrayList<DataControlChild>(structureChildren.size());
    for (IStructureChild structureChild : structureChildren)
    {
      // Each child keeps the given parent, not the structure object it was built from.
      children.add(new DataControlChild(parent, structureChild));
    }
    return children;
  }
}
