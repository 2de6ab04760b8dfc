package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

import java.util.Collection;
import java.util.List;

/**
 * The primitives (list items) of an AMX list view, chosen among the available definitions.
 */
public interface IAMXPrimitiveCollection {

    /**
     * Untyped definitions. Pass each one to getDefinitionDisplayName to get the text to show for
     * it.
     */
    Collection<Object> getDefinitions();

    String getDefinitionDisplayName(Object definition);

    List<? extends IAMXPrimitiveDefinition> getItems();

    void setItems(List<IAMXPrimitiveDefinition> items);

    void setNewValueObject(IAMXPrimitiveDefinition item, String newNameDefinitionName);
}
