package oracle.eclipse.tools.adf.dtrt.ui.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;

/**
 * Command run when something (files, resources, URIs...) is dropped on a target object.
 */
public interface IDropCommand extends ICommand
{
  /**
   * The setters return the command so calls can be chained.
   */
  IDropCommand setTarget(Object target);

  Object getTarget();

  /**
   * The dropped value: one object or a collection/array of objects.
   */
  IDropCommand setValue(Object value);

  Object getValue();

  /**
   * This checks the target alone. isSupported also requires the value to be droppable on it.
   */
  boolean isSupportedTarget();

  /**
   * True when the target is supported and the value can be dropped on it.
   */
  boolean isSupported();
}
