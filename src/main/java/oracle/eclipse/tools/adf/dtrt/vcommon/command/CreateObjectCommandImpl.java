package oracle.eclipse.tools.adf.dtrt.vcommon.command;

public abstract class CreateObjectCommandImpl {
}
