package oracle.eclipse.tools.adf.dtrt.vcommon.command;

public abstract class BaseContextCommandHandler<C> implements IContextCommandHandler<C> {
}
