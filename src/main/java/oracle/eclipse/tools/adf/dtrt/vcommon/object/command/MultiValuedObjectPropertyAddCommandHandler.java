package oracle.eclipse.tools.adf.dtrt.vcommon.object.command;

public class MultiValuedObjectPropertyAddCommandHandler {
}
