package oracle.eclipse.tools.adf.dtrt.util.emf;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandRunnable;
import oracle.eclipse.tools.adf.dtrt.command.ICommandStack;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Sets one feature of an EMF object. The value the feature had before the execution is kept, so
 * undo puts it back (or unsets the feature when it was not set) and redo sets the new value again.
 * The affected objects are the objects given by the caller followed by the EMF object.
 */
public class EMFSetCommandRunnable implements ICommandRunnable
{
  private EObject object;
  private EStructuralFeature structuralFeature;
  private Object value;
  private String label;
  private final List<Object> affectedObjects = new ArrayList<Object>();
  /**
   * The old value is taken on the first execution only, so a redo never overwrites the value that
   * undo restores.
   */
  private boolean oldValueKnown;
  private boolean wasSet;
  private Object oldValue;

  public EMFSetCommandRunnable setObject(EObject object)
  {
    this.object = object;
    return this;
  }

  public EObject getObject()
  {
    return object;
  }

  public EMFSetCommandRunnable setStructuralFeature(EStructuralFeature structuralFeature)
  {
    this.structuralFeature = structuralFeature;
    return this;
  }

  /**
   * Sets the feature and the label of the command.
   */
  public EMFSetCommandRunnable setStructuralFeature(EStructuralFeature structuralFeature, String label)
  {
    this.structuralFeature = structuralFeature;
    this.label = label;
    return this;
  }

  public EStructuralFeature getStructuralFeature()
  {
    return structuralFeature;
  }

  public EMFSetCommandRunnable setValue(Object value)
  {
    this.value = value;
    return this;
  }

  public Object getValue()
  {
    return value;
  }

  public EMFSetCommandRunnable setLabel(String label)
  {
    this.label = label;
    return this;
  }

  /**
   * @return the label given to the runnable, else one made from the feature
   */
  public String getLabel()
  {
    if (label != null)
    {
      return label;
    }
    return (structuralFeature != null) ? DTRTUtil.getSetCommandLabel(structuralFeature) : null;
  }

  /**
   * @return the modifiable list of the objects the caller wants reported as affected
   */
  public List<Object> getAffectedObjects()
  {
    return affectedObjects;
  }

  public void run()
  {
    apply(ICommand.CommandOperation.EXECUTION);
  }

  public List<?> run(ICommandStack commandStack, ICommand.CommandOperation operation, IProgressMonitor monitor) throws Exception
  {
    apply(operation);
    List<Object> objects = new ArrayList<Object>(affectedObjects);
    // The EMF object is reported last, and only once even if the caller listed it.
    if (object != null && !objects.contains(object))
    {
      objects.add(object);
    }
    return objects;
  }

  private void apply(ICommand.CommandOperation operation)
  {
    if (object == null || structuralFeature == null)
    {
      throw new IllegalStateException("The object and the feature must be set"); //$NON-NLS-1$
    }
    // An undo with no execution before it finds wasSet false and unsets the feature.
    if (operation == ICommand.CommandOperation.UNDO)
    {
      if (wasSet)
      {
        object.eSet(structuralFeature, oldValue);
      }
      else
      {
        object.eUnset(structuralFeature);
      }
      return;
    }
    if (!oldValueKnown)
    {
      wasSet = object.eIsSet(structuralFeature);
      // A many-valued feature is copied because eSet changes the live list in place.
      oldValue = structuralFeature.isMany() ? new ArrayList<Object>((List<?>)object.eGet(structuralFeature)) : object.eGet(structuralFeature);
      oldValueKnown = true;
    }
    // A null value unsets a single-valued feature instead of setting null.
    if (value == null && !structuralFeature.isMany())
    {
      object.eUnset(structuralFeature);
    }
    else
    {
      object.eSet(structuralFeature, value);
    }
  }

  public boolean merge(ICommandRunnable runnable)
  {
    if (runnable instanceof EMFSetCommandRunnable)
    {
      EMFSetCommandRunnable other = (EMFSetCommandRunnable)runnable;
      // Merging is only allowed before the first execution, while no old value is held. Object and
      // feature are compared by identity. The other runnable's value replaces this one, and this
      // runnable's label is kept.
      if (other.object == object && other.structuralFeature == structuralFeature && !oldValueKnown)
      {
        value = other.value;
        for (Object affectedObject : other.affectedObjects)
        {
          if (!affectedObjects.contains(affectedObject))
          {
            affectedObjects.add(affectedObject);
          }
        }
        return true;
      }
    }
    return false;
  }

  public void dispose()
  {
    affectedObjects.clear();
    object = null;
    structuralFeature = null;
    value = null;
    // After dispose, apply throws IllegalStateException, because the object and the feature are
    // gone.
    oldValue = null;
  }
}
