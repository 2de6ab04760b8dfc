package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;
import java.util.ArrayList;

public class OWSMPolicy implements IOWSMPolicy
{
    private final String name;
    private List<IPolicyReference> policyReferences = new ArrayList<IPolicyReference>();

    public OWSMPolicy(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public List<IPolicyReference> getPolicyReferences()
    {
        return policyReferences;
    }

    public static class PolicyReferenceImpl implements IPolicyReference
    {
    }
}
