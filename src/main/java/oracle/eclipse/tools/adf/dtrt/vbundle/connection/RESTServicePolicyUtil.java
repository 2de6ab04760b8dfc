/*
 * Static helpers for attaching OWSM policies to REST services. They list the predefined policy
 * URIs, build an attach-to expression and a sanitized id from a module or applies-to value and a
 * path, and load the policy references of a named URL connection.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.connection;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IConnectionContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.owsmpolicy.PolicySet;

public class RESTServicePolicyUtil {
	
	public static List<String> mobileOwsmPolicyStore(){
		
		return OWSMPolicyStore.getPolicies();
		
	}
	
	/**
	 * Both values are inserted verbatim between single quotes. For example, "app" and "/emp" give
	 * MODULE('app') and PATH('/emp').
	 */
	public static String generateAttachTo(String module, String path) {
		return "MODULE('" + module + "') and PATH('" + path + "')";
	}
	
	/**
	 * Example: "rest" and "/emp/1" join to "rest__URI__/emp/1_", which sanitizes to
	 * "rest__URI___emp_1_".
	 */
	public static String generateId(String appliesTo, String path) {
		
		String id = appliesTo + "__URI__" + path + "_";
		
		return sanitizeId(id);
	}
	
	/**
	 * Keeps the length, since each char becomes itself or '_'. Letters include non-ASCII ones.
	 */
	public static String sanitizeId(String id) {
		
		char[] idArray = id.toCharArray();
		
		StringBuilder idBuilder = new StringBuilder();
		
		for(char idChar : idArray) {
			
			if(Character.isLetter(idChar) || Character.isDigit(idChar)) {
				
				idBuilder.append(idChar);
			}
			else {
				
				idBuilder.append('_'); // replace any character that is not a letter or digit by underscore
				
			}
		}
		
		return idBuilder.toString();
	}
	
	/**
	 * Returns an empty list when no URL connection has that name. Otherwise it asks the connection
	 * for its policies using the context's manager.
	 */
	public static List<? extends PolicySet.PolicyReference> loadOWSMPolicies(IConnectionContext context,String connectionName) {

		URLConnection connection = ConnectionsUtil.getConnection(context,
				URLConnection.class, connectionName);

		if (connection == null) {

			return Collections.emptyList();

		}

		IDTRTManager manager = DTRTvContextUtil.getManager(context);
		return connection.getPolicies(manager);
	}
	
	
}
