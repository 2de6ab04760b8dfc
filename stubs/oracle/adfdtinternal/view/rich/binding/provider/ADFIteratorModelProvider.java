// Stand-in for the outside ADF design-time view-binding library (no registry serves it): ADFIteratorModelProvider
package oracle.adfdtinternal.view.rich.binding.provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.NamedDefinition;

import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;

public class ADFIteratorModelProvider extends ADFBaseProvider {

    public ADFIteratorModelProvider() {
    }

    public ADFIteratorModelProvider(ADFDesignTimeContext dtContext, DataControl dataControl, NamedDefinition definition) {
        super(dtContext, dataControl, definition);
    }

    @Override
    protected StructureDefinition getIteratedStructure() {
        NamedDefinition def = getDefinition();
        if (def instanceof AccessorDefinition) {
            return ((AccessorDefinition)def).getStructure();
        }
        return super.getIteratedStructure();
    }

    /** The iterator over the form's structure, found or created in the page definition. */
    public IteratorBinding getItorBinding() {
        if (getDesignTimeContext() == null) {
            return null;
        }
        oracle.adfdt.model.objects.PageDefinition pageDefinition = getDesignTimeContext().findOrCreatePageDefinition();
        if (pageDefinition == null || pageDefinition.getElement() == null) {
            return null;
        }
        return findOrCreateIterator(pageDefinition, null);
    }

    /** The definitions the form's fields are taken from: the attributes of the form's structure. */
    protected DefinitionContainer getFormDefinitionContainer() {
        StructureDefinition structure = getIteratedStructure();
        return structure != null ? structure.getAttributeDefinitions() : null;
    }

    private List<NamedDefinition> collect(boolean structured) {
        List<NamedDefinition> result = new ArrayList<NamedDefinition>();
        DefinitionContainer container = getFormDefinitionContainer();
        if (container != null) {
            for (Iterator<?> it = container.iterator(); it.hasNext();) {
                Object o = it.next();
                if (o instanceof AttributeDefinition && (o instanceof AccessorDefinition) == structured
                    || o instanceof ParameterDefinition && ((ParameterDefinition)o).isAccessor() == structured) {
                    result.add((NamedDefinition)o);
                }
            }
        }
        return result;
    }

    /** The plain attributes (or parameters) of the form, in declaration order. */
    public List<NamedDefinition> getFormDefinitions() {
        return collect(false);
    }

    /** The attributes (or parameters) of the form that lead to nested structures. */
    public List<NamedDefinition> getFormStructuredAttributeDefinitions() {
        return collect(true);
    }
}
