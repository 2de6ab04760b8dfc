package oracle.eclipse.tools.adf.dtrt.util;

import java.util.List;

public interface IOWSMPolicy
{
    List<IPolicyReference> getPolicyReferences();

    interface IPolicyReference
    {
    }
}
