/*
 * A tree node for a data control member, backed by a structure child. The constructor unwraps a
 * decorator structure child so that this node decorates the same underlying definition. It keeps
 * the structure child itself for the kind, id, type descriptor and children. The children come
 * from the tree builder, which makes a new node under this one for each structure child, or for
 * each child of the referenced structures. After disposal the getters return null.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.builder.DataControlObjectTreeBuilder;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

/**
 * A child of a data control (attribute, accessor, operation...), shown for a child of the data
 * control's structure. It decorates the same definition as its structure child, and its children
 * are built from the structure child's ones.
 */
public class DataControlChild extends DataControlObject<Object> implements IDataControlChild
{
  private IDataControlObject parent;
  private IStructureChild structureChild;

  /**
   * Static because it runs before the super constructor; a non-decorator child, or null, is passed
   * on as is.
   */
  private static Object toDecoratedObject(IStructureChild structureChild)
  {
    return structureChild instanceof BaseObjectDecorator ? ((BaseObjectDecorator<?>)structureChild).getDecoratedObject()
      : structureChild;
  }

  public DataControlChild(IDataControlObject parent, IStructureChild structureChild)
  {
    super(toDecoratedObject(structureChild));
    this.parent = parent;
    this.structureChild = structureChild;
  }

  @Override
  protected void doDispose()
  {
    super.doDispose();
    // The references are dropped after the superclass disposal, so the getters below fall back to
    // null afterwards.
    parent = null;
    structureChild = null;
  }

  @Override
  public IDataControlObject getParent()
  {
    return parent;
  }

  @Override
  public IStructureChild getStructureObject()
  {
    return structureChild;
  }

  @Override
  public IStructuredTypeChild.StructuredTypeChildKind getKind()
  {
    // Null once disposed, when the structure child reference is gone.
    return structureChild != null ? structureChild.getKind() : null;
  }

  @Override
  public String getId()
  {
    return structureChild != null ? structureChild.getId() : null;
  }

  @Override
  public IDescriptor getTypeDescriptor()
  {
    return structureChild != null ? structureChild.getTypeDescriptor() : null;
  }

  @Override
  protected void initializeChildren(List<IDataControlChild> list)
  {
    // Adds nothing when structureChild is null; a structure child with no own children but with
    // referenced structures yields those structures' children, in order.
    list.addAll(DataControlObjectTreeBuilder.build(this, structureChild));
  }
}
