/*
 * Static helpers for attaching web service security policies: a fixed list of client policy names,
 * an attach-to expression built from a service and a port, and an identifier built from the same
 * parts and reduced to letters and underscores.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.security;

import java.util.ArrayList;
import java.util.List;

public class WebServicePolicyUtil 
{
    /* **************************************************************************
     *                          OWSM Policy Store
     * **************************************************************************/
    public static List<String> mobileOwsmPolicyStore
        ()
    {
        // A new mutable list is built on each call, so callers may change it without affecting
        // later calls.
        final List<String> owsmList = new ArrayList<String>();
        owsmList.add("oracle/wss_http_token_client_policy");
        owsmList.add("oracle/wss_http_token_over_ssl_client_policy");
        owsmList.add("oracle/wss_username_token_client_policy");
        owsmList.add("oracle/wss_username_token_over_ssl_client_policy");
        owsmList.add("oracle/wss_saml_token_bearer_over_ssl_client_policy");
        owsmList.add("oracle/wss_saml20_token_bearer_over_ssl_client_policy");
        owsmList.add("oracle/wss_sts_issued_saml_bearer_token_over_ssl_client_policy");

        return owsmList;
    }

    public static String generateAttachTo
        (String service, String port)
    {
        // For service "S" and port "P" the result is Service('S') and Port('P') followed by a
        // trailing space.
        return new StringBuilder().append("Service('").append(service).append("') and ").append("Port('").append(port)
                                  .append("') ").toString();
    }

    public static String generateId
        (String appliesTo, String service, String port)
    {
        // For appliesTo "a", service "S" and port "P" this builds a__Service__S___and_Port__P__
        // before sanitising.
        StringBuilder id =
            new StringBuilder().append(appliesTo).append("__Service__").append(service).append("___and_Port__")
                               .append(port).append("__");
        return sanitizeId(id.toString());
    }

    /**
     * Replaces each character that is not a letter, digits included, with an underscore while
     * keeping the length; for example, "svc-1" becomes "svc__".
     */
    public static String sanitizeId
        (String id)
    {
        char[] idArray = id.toCharArray();
        StringBuilder idBuilder = new StringBuilder();
        for (char idChar : idArray) {
            if (Character.isLetter(idChar)) {
                idBuilder.append(idChar);
            } else {
                idBuilder.append('_');
            }
        }
        return idBuilder.toString();
    }

}
