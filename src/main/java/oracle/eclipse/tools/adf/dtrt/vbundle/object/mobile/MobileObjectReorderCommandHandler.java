package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceParentObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.BaseContextCommandHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ReorderCommandImpl;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.osgi.util.NLS;

/**
 * Abstract implementation of a <code>IReorderCommandHandler</code> for Mobile
 * Application/Feature object types
 * 
 */
public abstract class MobileObjectReorderCommandHandler extends
    BaseContextCommandHandler<ReorderCommandImpl> {
  
  /**
   * Preference objects are accepted by every mobile reorder handler, whatever the subclass
   * supports.
   */
  protected static boolean commonAppliesTo(Object element) {
    return element instanceof MobilePreferenceObject;
  }
  
  @Override
  public final void assertExecution(MultiStatus errorStatus, ReorderCommandImpl command)
      throws Exception {
    // check if valid context
    DTRTUtil.assertTrue(command.getCommandStack() instanceof IMobileObjectContext,
        MobileMessages.invalidContext);

    // Checked before the cast below, so a foreign element fails with a readable message instead of
    // a ClassCastException.
    DTRTUtil.assertTrue(command.getElement() instanceof IMobileChild,
        NLS.bind(MobileMessages.invalidObject, DTRTUtil.toNotNullText(command.getElement())));
    IMobileChild child = (IMobileChild) command.getElement();

    // check if parent object is valid
    IMobileObject parent = child.getParent();

    // for a mobile feature self contained object
    DTRTUtil.assertTrue(!MobileFeature.isArchivedFeatureObject(parent),
        MobileMessages.cannotModifyArchivedFeature);

    // Preference objects are validated here for both contexts; every other child type is delegated
    // to the subclass.
    if (child instanceof MobilePreferenceObject) {
      // if the parent object is not an folder or a preference container
      // object...
      DTRTUtil.assertTrue(parent instanceof MobileObjectFolder
                          || parent instanceof MobilePreferenceParentObject,
          NLS.bind(MobileMessages.invalidParent, parent));

      // A folder holds no model list of its own, so reorder() reaches the preference groups
      // through the folder's parent; these checks guard each step of that cast chain.
      if (parent instanceof MobileObjectFolder) {
        // if the grandparent is neither of these...
        IObject grandParent = parent.getParent();
        if (command.getCommandStack() instanceof IMobileApplicationContext) {
          DTRTUtil.assertTrue(grandParent instanceof MobileApplication,
              NLS.bind(MobileMessages.invalidParent, parent));
          // Each link is asserted separately so that reorder() can dereference the decorated
          // object and its preferences without a null check.
          DTRTUtil.assertTrue(((MobileApplication)grandParent).getDecoratedObject() != null,
              NLS.bind(MobileMessages.invalidParent, parent));
          DTRTUtil.assertTrue(((MobileApplication)grandParent).getDecoratedObject().getPreferences() != null,
                              NLS.bind(MobileMessages.invalidParent, parent));   
          

        } else if (command.getCommandStack() instanceof IMobileFeatureContext) {
          DTRTUtil.assertTrue(grandParent instanceof MobileFeature,
              NLS.bind(MobileMessages.invalidParent, parent));
          DTRTUtil.assertTrue(((MobileFeature)grandParent).getDecoratedObject() != null,
              NLS.bind(MobileMessages.invalidParent, parent));
          DTRTUtil.assertTrue(((MobileFeature)grandParent).getDecoratedObject().getPreferences() != null,
                              NLS.bind(MobileMessages.invalidParent, parent));           
        } else {
          // A folder parent outside an application or feature context cannot be mapped to a model
          // list.
          DTRTUtil.fail(MobileMessages.invalidContext);
        }
      }
    } else {
      // check if subclasses support the given command
      if (!doAssertExecution(errorStatus, command)) {
        // A false result means no subclass accepted this child type, so the whole command is
        // rejected.
        DTRTUtil.fail(NLS.bind(MobileMessages.unknownType, child));
      }
    }

    // If the child is not directly managed by this parent, indexOf() returns -1 and
    // validateReorder() reports an error.
    int index = parent.getChildren().indexOf(child);
    // check if new index is within valid range; also
    // check if new index is different to current index in case
    // this is not called as part of the undo operation;
    // the call to indexOf() implicitly also checks that the object
    // to be reordered is being managed directly by the parent object
    DTRTUtil.assertOKStatus(errorStatus, ReorderCommandImpl.validateReorder(child,
        command.getNewPosition(), index, parent.getChildren().size()));

  }

  /**
   * Checks if this handler applies to the given command.
   * 
   * @param errorStatus
   *          the <code>MultiStatus</code> instance to be filled with any error
   *          codes that result from asserting execution of the command
   * @param command
   *          the command
   * @return returns <code>true</code> if commans is handled successfully,
   *         otherwise <code>false</code>
   */
  protected abstract boolean doAssertExecution(MultiStatus errorStatus, ReorderCommandImpl command);

  /**
   * Execution and undo share reorder(); only the target position differs.
   */
  @Override
  public final void execute(ReorderCommandImpl command, IProgressMonitor monitor)
      throws Exception {
    reorder(command, command.getNewPosition(), monitor);
  }

  @Override
  public final void undo(ReorderCommandImpl command, IProgressMonitor monitor)
      throws Exception {
    // getPosition() holds the index recorded by the first execution, so undo moves the child back
    // there.
    reorder(command, command.getPosition(), monitor);
  }

  /**
   * Reorders the given element to the specified position.
   * 
   * @param command
   *          the reorder command to be implemented
   * @param position
   *          the new position
   * @param monitor
   *          the <code>IProgressMonitor</code> to determine if the user has
   *          canceled the execution of the command
   * @throws Exception
   *           any sort of exception to indicate that the execution failed
   */
  private void reorder(ReorderCommandImpl command, int position, IProgressMonitor monitor)
      throws Exception {
    // assertExecution() has already checked this cast and the parent chain.
    IMobileChild child = (IMobileChild) command.getElement();
    IMobileObject parent = child.getParent();
    int index = parent.getChildren().indexOf(child);

    // Holds only if assertExecution() ran against the same tree state.
    assert index >= 0;

    // adjust new index if it should not be higher than number of children
    // after the move operation
    position = DTRTUtil.adjustPosition(position, index, parent.getChildren().size());

    // select children lists for reordering
    List<Object> listOfEObjects = null;
    // For a folder parent, the model list and the managed object list must be moved in step so
    // that they keep the same order.
    List<Object> listOfObjects = null;

    boolean reorderLists = true;
    if (child instanceof MobilePreferenceObject) {
      if (parent instanceof MobileObjectFolder) {
        listOfObjects = toListObject(((MobileObjectFolder)parent).getModifiableChildList());
        // The folder's parent has already been asserted to be a MobileApplication or a
        // MobileFeature with non-null preferences.
        MobileRootObject<?> rootObject = (MobileRootObject<?>)parent.getParent();
        if (rootObject instanceof MobileFeature) {
          listOfEObjects =
              toListObject(((MobileFeature)rootObject).getDecoratedObject().getPreferences().getPreferenceGroup());
        } else {
          listOfEObjects = 
              toListObject(((MobileApplication)rootObject).getDecoratedObject().getPreferences().getPreferenceGroup());
        }
        
      } else {
        // If moveChild() returns true, the parent has done the move itself, so the list move below
        // is skipped.
        reorderLists = !((MobilePreferenceParentObject)parent).moveChild(index, position);
      }
    } else {
      // A null pair means the lists cannot be determined, so the list move below is skipped.
      Pair<List<Object>, List<Object>> eObjectAndObjectLists =
          getEObjectListAndObjectList(parent, child);

      if (eObjectAndObjectLists != null) {
        listOfEObjects = eObjectAndObjectLists.getFirst();
        listOfObjects = eObjectAndObjectLists.getSecond();
      } else {
        reorderLists = false;
      }
    }

    // move child objects
    if (reorderLists) {
      // The model list is moved before the object list. ECollections.move takes the target index
      // first, then the source index: for example (list, 0, 2) moves the element at index 2 to the
      // front.
      ECollections.move(listOfEObjects, position, index);
      ECollections.move(listOfObjects, position, index);
    }

    // set old position only when this is not called as part
    // of an undo operation
    if (command.getPosition() < 0) {
      assert command.getLastOperation() == null : command.getLastOperation();
      command.setPosition(index);
    }
  }

  /**
   * Returns a <code>Pair</code> consisting of the list of identifiable objects
   * implementing the actual data model for the given parent object - the EMF
   * representation - as well as the <code>IObject</code> representing the child
   * object.
   * 
   * @param parent
   *          the parent MobileObject instance
   * @param child
   *          the child MobileObject instance
   * @return returns a <code>Pair</code> instance consisting of the list of
   *         identifiable objects from the EMF model as well as the list of
   *         managed MobileObject instances, or <code>null</code> if the lists
   *         cannot be determined
   */
  protected abstract Pair<List<Object>, List<Object>> getEObjectListAndObjectList(
      IMobileObject parent, IMobileChild child);

  /**
   * Auxiliary method to convert from List&lt;?&gt; to List&lt;Object&gt;
   * 
   * @param list
   *          the list to be converted
   * @return the converted list of type List&lt;Object&gt;
   */
  @SuppressWarnings("unchecked")
  protected final List<Object> toListObject(List<?> list) {
    // Unchecked cast with no copy, so changes made through the returned list reach the original
    // list.
    return (List<Object>)list;
  }
}
