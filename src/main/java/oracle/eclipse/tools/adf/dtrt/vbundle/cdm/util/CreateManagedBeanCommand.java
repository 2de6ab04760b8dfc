package oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util;

import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.ITaskFlow;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Command that inserts one managed bean into a task flow and saves the task flow's resource; undo
 * removes it and saves again. Task flow, class, name and scope must all be set before execution.
 */
public class CreateManagedBeanCommand extends
  AbstractMobileFeatureConfigurationCommand {
  public CreateManagedBeanCommand(IMobileApplicationContext context) {
    super(context);
  }

  @Override
  protected void doDispose() {
    taskFlow = null;
    managedBeanClass = null;
    managedBeanName = null;
    scope = null;
    managedBean = null;

  }

  public String getLabel() {

    return Messages.configureManagedBeans;
  }

  private ITaskFlow taskFlow;

  /**
   * Set the taskFlow that should hold the bean. This is a mandatory
   * property.
   * 
   * @param taskFlow
   * @return this
   */
  public CreateManagedBeanCommand setTaskFlow(ITaskFlow taskFlow) {
    // Setters call checkExecuted so properties cannot change once the command has run, which would
    // leave undo out of step with what was inserted.
    checkExecuted();
    this.taskFlow = taskFlow;
    return this;
  }

  /**
   * The taskFlow object that should hold the beans.
   * 
   * @return
   */
  public ITaskFlow getTaskFlow() {
    return taskFlow;
  }

  private String managedBeanClass;

  /**
   * Set the full name of the class (type) to use for this bean. This is a
   * mandatory property.
   * 
   * @param managedBeanClass
   * @return this
   */
  public CreateManagedBeanCommand setManagedBeanClass(String managedBeanClass) {
    checkExecuted();
    this.managedBeanClass = managedBeanClass;
    return this;
  }

  /**
   * The class name for the bean.
   * 
   * @return
   */
  public String getManagedBeanClass() {
    return managedBeanClass;
  }

  private String managedBeanName;

  /**
   * Set the name of the bean. This is a mandatory property.
   * 
   * @param managedBeanName
   * @return this
   */
  public CreateManagedBeanCommand setManagedBeanName(String managedBeanName) {
    checkExecuted();
    this.managedBeanName = managedBeanName;
    return this;
  }

  /**
   * The name of the bean.
   * 
   * @return
   */
  public String getManagedBeanName() {
    return managedBeanName;
  }

  private String scope;

  /**
   * Set the scope of the bean. This is a mandatory property.
   * 
   * @param scope
   * @return this
   */
  public CreateManagedBeanCommand setManagedBeanScope(String scope) {
    checkExecuted();
    this.scope = scope;
    return this;
  }

  /**
   * The scope of the bean.
   * 
   * @return
   */
  public String getManagedBeanScope() {
    return scope;
  }

  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception {
    super.assertExecution(multiStatus);

    
    // The three string properties must also be non-empty, not just non-null, so an empty string
    // fails here instead of writing a blank attribute.
    DTRTUtil.assertTrue(taskFlow != null, Messages.taskFlowNotSet);

    
    DTRTUtil.assertTrue(managedBeanClass != null && !managedBeanClass.isEmpty(),
      Messages.managedBeanClassNotSet);

    
    DTRTUtil.assertTrue(managedBeanName != null && !managedBeanName.isEmpty(),
      Messages.managedBeanNameNotSet);

    DTRTUtil.assertTrue(scope != null && !scope.isEmpty(),
      Messages.managedBeanScopeNotSet);

  }

  private IManagedBean managedBean;

  @Override
  protected void doExecute(IProgressMonitor monitor) throws Exception {
    // The bean is kept so undo can remove this exact instance; a non-null value also marks the
    // command as executed for the undo and redo checks.
    managedBean = taskFlow.getManagedBeans().insert();
    managedBean.setManagedBeanClass(managedBeanClass);
    managedBean.setManagedBeanName(managedBeanName);
    managedBean.setManagedBeanScope(scope);

    // Saving right away keeps the file on disk in step with the model, so undo saves again after
    // removing the bean.
    taskFlow.resource().save();
  }

  @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception {
    // Undo needs the inserted bean; without it there is nothing to remove.
    DTRTUtil.assertTrue(managedBean != null, Messages.cannotUndo);
    super.assertUndo(multiStatus);
  }

  protected void doUndo(IProgressMonitor monitor) throws Exception {
    taskFlow.getManagedBeans().remove(managedBean);
    taskFlow.resource().save();
    // Clearing the bean lets assertRedo pass, since redo is allowed only while no bean is held.
    managedBean = null;
  }

  @Override
  protected void assertRedo(MultiStatus multiStatus) throws Exception {
    // Redo is refused while a bean is still held, so the same command cannot insert twice without
    // an undo in between.
    DTRTUtil.assertTrue(managedBean == null, Messages.cannotRedo);
    super.assertRedo(multiStatus);
  }
  
}
