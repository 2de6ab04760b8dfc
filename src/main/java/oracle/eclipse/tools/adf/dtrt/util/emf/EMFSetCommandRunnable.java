package oracle.eclipse.tools.adf.dtrt.util.emf;

public class EMFSetCommandRunnable
{
}
