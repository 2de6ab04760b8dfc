package oracle.eclipse.tools.adf.dtrt.command;

/**
 * A command that can create an unexecuted copy of itself.
 */
public interface ICloneableCommand extends ICommand, Cloneable
{
    /**
     * Public and covariant, so callers clone without a cast and without handling
     * CloneNotSupportedException.
     */
    ICloneableCommand clone();
}
