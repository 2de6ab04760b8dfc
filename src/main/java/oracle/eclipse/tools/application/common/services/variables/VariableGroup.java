package oracle.eclipse.tools.application.common.services.variables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named group of references to variables, such as the managed beans of a configuration file.
 */
public class VariableGroup
{
    private final String name;
    private final List<ValueReference> references;

    public VariableGroup(String name, List<ValueReference> references)
    {
        this.name = name;
        this.references = references != null ? new ArrayList<ValueReference>(references)
            : new ArrayList<ValueReference>();
    }

    public String getName()
    {
        return name;
    }

    /**
     * @return the references of the group, in declaration order
     */
    public List<ValueReference> getValueReferences()
    {
        return Collections.unmodifiableList(references);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
