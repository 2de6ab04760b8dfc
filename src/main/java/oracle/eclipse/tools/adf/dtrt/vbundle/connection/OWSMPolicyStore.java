/*
 * Maps each predefined OWSM client policy constant to its policy URI. It also looks up in both
 * directions: it matches a list of policy references against a constant's URI, lists every URI,
 * and resolves a URI back to its constant. Three constants also name a property that can be
 * overridden.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;

/**
 * List of predefined policy stores built into OWSM.
 * 
 */
public enum OWSMPolicyStore {
	
	http_basic_auth_over_ssl_client_policy("oracle/http_basic_auth_over_ssl_client_policy"),
	http_saml20_token_bearer_over_ssl_client_policy("oracle/http_saml20_token_bearer_over_ssl_client_policy"),
	http_saml20_token_bearer_client_policy("oracle/http_saml20_token_bearer_client_policy"),
	http_cookie_client_policy("oracle/http_cookie_client_policy"),
	http_oauth2_token_mobile_client_policy("oracle/http_oauth2_token_mobile_client_policy"),
	wss_http_token_over_ssl_client_policy("oracle/wss_http_token_over_ssl_client_policy"),
	wss_http_token_client_policy("oracle/wss_http_token_client_policy");

	private String policy;

	OWSMPolicyStore(String policy) {
		this.policy = policy;
	}

	public String getPolicy() {
		return this.policy;
	}

	/**
	 * Returns true as soon as any reference's URI equals this constant's URI. A null list or a
	 * null reference URI counts as no match.
	 */
	public boolean contains(List<? extends PolicySet.PolicyReference> policyRef) {
		if (policyRef != null) {
			for (PolicySet.PolicyReference policyReference : policyRef) {
				if (getPolicy().equals(policyReference.getURI()))
					return true;
			}
		}
		return false;
	}

	/**
	 * The three listed constants get a new mutable list holding "preemptive". All other constants
	 * get the shared immutable empty list, so callers must not add to the result.
	 */
	public List<String> getOverrideProperties() {
		switch (this) {
		case http_basic_auth_over_ssl_client_policy:
		case wss_http_token_over_ssl_client_policy:
		case wss_http_token_client_policy:
			List<String> overrideProperty = new ArrayList<String>();
			overrideProperty.add("preemptive");
			return overrideProperty;
		default:
			return Collections.emptyList();
		}
	}

	/**
	 * Builds a new list on each call, in declaration order.
	 */
	public static List<String> getPolicies() {
		List<String> policies = new ArrayList<String>();
		for (OWSMPolicyStore opTemp : OWSMPolicyStore.values()) {
			policies.add(opTemp.getPolicy());
		}
		return policies;
	}
        
        
        /**
         * Returns null when no constant's URI matches, and also for a null argument, since
         * equals(null) is false.
         */
        public static OWSMPolicyStore valueOfPolicy(String policy) {
            for (OWSMPolicyStore opTemp : OWSMPolicyStore.values()) {
                if (opTemp.getPolicy().equals(policy)) {
                    return opTemp;
                }
            }
            return null;
        }

}
