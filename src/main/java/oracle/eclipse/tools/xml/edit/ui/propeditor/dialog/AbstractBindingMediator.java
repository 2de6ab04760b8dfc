package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

/**
 * One side of the bindings a dialog makes: a model and the update strategies used when it is bound,
 * from the dialog towards the model and back.
 *
 * @param <M> the model type (an observable)
 * @param <S> the update strategy type
 */
public abstract class AbstractBindingMediator<M, S>
{
  private final M model;
  private final S targetToModel;
  private final S modelToTarget;

  /**
   * All three are stored as given, and null is not checked.
   */
  protected AbstractBindingMediator(M model, S targetToModel, S modelToTarget)
  {
    this.model = model;
    this.targetToModel = targetToModel;
    this.modelToTarget = modelToTarget;
  }

  public M getModel()
  {
    return model;
  }

  public S getTargetToModel()
  {
    return targetToModel;
  }

  public S getModelToTarget()
  {
    return modelToTarget;
  }
}
