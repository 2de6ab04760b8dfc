// Stand-in for the outside Oracle platform security (JPS) library (no registry serves it): oracle.security.jps.internal.api.provisioning.ProvisioningUtil
package oracle.security.jps.internal.api.provisioning;

public final class ProvisioningUtil
{
}
