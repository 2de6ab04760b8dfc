/*
 * Wraps a decorated value as a leaf child of a MobileObjectFolder, so folder contents can appear
 * in the mobile object hierarchy. The constructor fixes the parent, and disposal clears it before
 * the base decorator is disposed. The hierarchy answers are final, so subclasses cannot change
 * them: intrinsic kind, sibling order kept, and no repeated descendants.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

/**
 * MobileFolder Child:
 *
 * A structured type object handled within a folder.
 */
public abstract class MobileObjectFolderChild<T> extends BaseObjectDecorator<T> implements IMobileChild
{
  
  // ====================================== Instance Fields ======================================
  
  /**
   * Parent object folder.
   */
  private MobileObjectFolder parent;

  // ====================================== Constructor ======================================
  
  protected MobileObjectFolderChild(MobileObjectFolder parent, T decoratedObject)
  {
    super(decoratedObject);
    // The non-null parent rule is checked only when assertions are enabled; otherwise a null
    // parent is stored as is.
    assert parent != null;
    this.parent = parent;
  }
  
  // ====================================== Business Methods ======================================

  /**
   * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator#doDispose()
   */
  @Override
  protected void doDispose()
  {
    // After disposal getParent returns null, so callers walking up from a disposed child reach a
    // dead end.
    this.parent = null;
    super.doDispose();
  }

  // ===============================================  StructuredTypeChild Methods ===============================================
  
  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.hierarchy.IChild#getParent()
   */
  public final MobileObjectFolder getParent()
  {
    return this.parent;
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.hierarchy.IChild#mayHaveRepeatedDescendants()
   */
  public final boolean mayHaveRepeatedDescendants()
  {
    return false;
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.hierarchy.IChild#keepOrderInSiblings()
   */
  protected final boolean keepOrderInSiblings()
  {
    return true;
  }
  
  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild#getKind()
   */
  public final IStructuredTypeChild.StructuredTypeChildKind getKind()
  {
    return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
  }

  /**
   * @see oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild#getChildren()
   * 
   * Child's object value does not provides additional hierarchy info.
   */
  public List<? extends IMobileChild> getChildren()
  {
    // Not final, so a subclass may expose children, but by default each child is a leaf with an
    // empty, immutable list.
    return Collections.emptyList();
  }
}
