package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;

/**
 * A policy set: its name, id, what it attaches to, and the policies it references.
 */
public interface IOWSMPolicy
{
    List<IPolicyReference> getPolicyReferences();

    /**
     * Replaces the whole list of references.
     */
    void setPolicyReferences(List<IPolicyReference> references);

    String getName();

    void setName(String name);

    /** The kind of client the policy set applies to. */
    String getAppliesTo();

    /** The resource the policy set is attached to. */
    String getAttachTo();

    void setAttachTo(String attachTo);

    String getId();

    void setId(String id);

    /**
     * A reference to one policy by URI, with properties that override its values.
     */
    interface IPolicyReference
    {
        String getUri();

        /** Property name to value overrides of the referenced policy. */
        java.util.Map<String, String> getOverrideProperties();

        /** Replaces the override properties; null clears them. */
        void setOverrideProperties(java.util.Map<String, String> overrideProperties);
    }
}
