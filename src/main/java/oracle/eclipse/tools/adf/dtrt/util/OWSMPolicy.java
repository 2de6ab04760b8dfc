/*
 * Holds one OWSM policy set in memory. The client kind it applies to is fixed at construction,
 * while the name, attachment target, id and list of policy references can be set later. Each
 * reference in that list pairs a URI with an ordered map of override properties.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;
import java.util.ArrayList;

public class OWSMPolicy implements IOWSMPolicy
{
    private String name;
    private final String appliesTo;
    private String attachTo;
    private String id;
    /**
     * getPolicyReferences returns this list itself, so a caller who changes it changes this
     * policy; it starts empty rather than null.
     */
    private List<IPolicyReference> policyReferences = new ArrayList<IPolicyReference>();

    /**
     * @param appliesTo the kind of client the policy set applies to, e.g. "SA_REST_CLIENT()"; it
     *            is also the initial name
     */
    public OWSMPolicy(String appliesTo)
    {
        this.name = appliesTo;
        this.appliesTo = appliesTo;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getAppliesTo()
    {
        return appliesTo;
    }

    public String getAttachTo()
    {
        return attachTo;
    }

    public void setAttachTo(String attachTo)
    {
        this.attachTo = attachTo;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setPolicyReferences(List<IPolicyReference> references)
    {
        // A null argument becomes a new empty list, so getPolicyReferences never returns null; a
        // list that is not null is kept as given, not copied.
        this.policyReferences = references != null ? references : new ArrayList<IPolicyReference>();
    }

    public String getName()
    {
        return name;
    }

    public List<IPolicyReference> getPolicyReferences()
    {
        return policyReferences;
    }

    /**
     * A reference to one policy by URI, with no override properties unless added.
     */
    public static class PolicyReferenceImpl implements IPolicyReference
    {
        private final String uri;
        /**
         * A LinkedHashMap keeps the properties in insertion order; the getter hands out this map
         * itself.
         */
        private final java.util.Map<String, String> overrideProperties = new java.util.LinkedHashMap<String, String>();

        public PolicyReferenceImpl(String uri)
        {
            this.uri = uri;
        }

        public String getUri()
        {
            return uri;
        }

        public java.util.Map<String, String> getOverrideProperties()
        {
            return overrideProperties;
        }

        public void setOverrideProperties(java.util.Map<String, String> properties)
        {
            // Clearing first makes the call replace rather than merge: setting {a=1} and then
            // {b=2} leaves only b, and passing null just empties the map.
            overrideProperties.clear();
            if (properties != null)
            {
                overrideProperties.putAll(properties);
            }
        }
    }
}
