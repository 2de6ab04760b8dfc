package oracle.eclipse.tools.adf.dtrt.object.mobile;

/**
 * A mobile feature.
 */
public interface IMobileFeature extends IMobileObject
{
}
