/*
 * Creates boolean expressions that are later evaluated against a connection context. One
 * expression asks whether the project's MAF runtime is version 2.1.3 or later. Two others load the
 * OWSM policy references of the connection named at construction and compare them with the HTTP
 * token and cookie client policies. Each accessor returns a new expression object, and no work is
 * done until interpret is called with a context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IMAFRuntimeSupport;
import oracle.eclipse.tools.adf.dtrt.util.IOWSMPolicyAgent;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;

import org.osgi.framework.Version;

public final class OWSMPolicyAgent implements IOWSMPolicyAgent{

	/**
	 * Its expressions read the enclosing agent's connectionName, so they always check the
	 * connection this agent was built for.
	 */
	class HTTPBasicOWSMInterpreter implements IHTTPBasicOWSMInterpreter {

		class HasApplicableOWSMPoliciesExpression implements IExpression<Boolean> {

			public HasApplicableOWSMPoliciesExpression() {

			}

			@Override
			public Boolean interpret(IConnectionContext context) {
				List<? extends PolicySet.PolicyReference> policyRef = null;

				// Loads the policy references for this connection from the context; null yields
				// false.
				policyRef = RESTServicePolicyUtil.loadOWSMPolicies(context, connectionName);
				if (policyRef != null) {
					// True when either the HTTP token policy or the HTTP cookie policy reports
					// that it contains the loaded references.
					if ((OWSMPolicyStore.wss_http_token_client_policy.contains(policyRef))
							|| (OWSMPolicyStore.http_cookie_client_policy
									.contains(policyRef))) {
						return true;
					}
				} else {
					return false;
				}
				return false;
			}
		}

		class IncludeBasicAuthHeaderExpression implements IExpression<Boolean> {

			public IncludeBasicAuthHeaderExpression() {

			}

			@Override
			public Boolean interpret(IConnectionContext context) {
				List<? extends PolicySet.PolicyReference> policyRef = null;
				policyRef = RESTServicePolicyUtil.loadOWSMPolicies(context, connectionName);
				if (policyRef != null) {
					// Only the HTTP token policy counts here; the cookie policy does not turn on
					// the basic auth header.
					if (OWSMPolicyStore.wss_http_token_client_policy.contains(policyRef)) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		}

		public HTTPBasicOWSMInterpreter() {
		}

		@Override
		public IExpression<Boolean> hasApplicableOWSMPolicies() {
			return new HasApplicableOWSMPoliciesExpression();
		}

		@Override
		public IExpression<Boolean> getIncludeBasicAuthHeader() {
			return new IncludeBasicAuthHeaderExpression();
		}
	}

	class OWSMEnabledProjectExpression implements IExpression<Boolean> {

		public OWSMEnabledProjectExpression() {
		}

		@Override
		public Boolean interpret(IConnectionContext context) {
			// With no MAF runtime support for the assembly project, the result is false.
			IMAFRuntimeSupport mafRuntimeSupport = DTRTUtil.getMAFRuntimeSupport(context.getAssemblyProject());
			if(mafRuntimeSupport != null) {
				Version rVer = mafRuntimeSupport.getVersion();
				Version minVer = new Version(2,1,3);
				if(rVer != null) {
					// A known version below 2.1.3 gives false; for example 2.1.2 makes compareTo
					// positive, while 2.1.3 gives 0 and so true.
					if(minVer.compareTo(rVer) > 0) {
						return false;
					} else {
						return true;
					}
				} else {
					// An unknown runtime version is treated as enabled.
					return true;
				}
			} else {
				return false;
			}
		}
	}
	
	private String connectionName;

	public OWSMPolicyAgent(String connectionName) {
		this.connectionName = connectionName;
	}

	public IExpression<Boolean> isOWSMPolicyEnabled() {
		return new OWSMEnabledProjectExpression();
	}

	public IHTTPBasicOWSMInterpreter getHTTPBasicInterpreter() {
		return new HTTPBasicOWSMInterpreter();
	}

}
