package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;

/**
 * Model-level marker for executables that are iterator bindings.
 */
public interface IIteratorBinding extends IExecutable {
}
