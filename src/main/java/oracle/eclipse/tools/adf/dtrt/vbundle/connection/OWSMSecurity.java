/*
 * Adds an OWSM connection name to the basic URL security data and builds a policy agent for that
 * connection on demand.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import oracle.eclipse.tools.adf.dtrt.util.IOWSMPolicyAgent;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;

/**
 * Security information specific for OWSM.
 */
public class OWSMSecurity extends oracle.eclipse.tools.adf.dtrt.util.URLConnection.BasicSecurity {
	private String connectionName = null;

	private OWSMPolicyAgent policyAgent;

	/**
	 * Callers must pass a non-null name, but the assert checks this only when assertions are
	 * enabled.
	 */
	protected OWSMSecurity(String connectionName) {
		assert connectionName != null;
		this.connectionName = connectionName;
	}

	protected OWSMSecurity(String connectionName, IURLConnection.SecurityType type,
			String realm) {
		super(type, realm);
		assert connectionName != null;
		this.connectionName = connectionName;
	}

	public String getConnectionName() {
		return connectionName;
	}

	/**
	 * The agent is created on the first call and kept, so later calls return the same instance.
	 */
	public IOWSMPolicyAgent getOWSMPolicyAgent() {
		if (policyAgent == null) {
			policyAgent = new OWSMPolicyAgent(connectionName);
		}
		return policyAgent;
	}
}
