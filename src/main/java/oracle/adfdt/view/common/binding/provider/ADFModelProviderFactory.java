package oracle.adfdt.view.common.binding.provider;

import java.util.Collection;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.binding.meta.NamedDefinition;

/**
 * Interface for the ADFModelProviderFactory class.  Defines the interface for creating
 * model providers for data controls.
 */
public interface ADFModelProviderFactory {
    /**
     * Return the applicable <code>BindingsType</code> for the given data control definition.
     * @param dataControlDefinition the data control definition
     * @return the applicable <code>BindingsType</code> collection
     */
    public Collection<BindingsType> getApplicableBindingsTypes(NamedDefinition dataControlDefinition);

    /**
     * Return the <code>ModelProvider</code> appropriate for the given
     * data control and bindings type.
     * @param dtContext the design time context
     * @param bindingsType the bindings type to use with the generated code
     * @param dataControl the data control to return the model provider for
     * @param dataControlDefinition the data control's definition
     * @return the model provider for the given data control
     */
    public ModelProvider   createModelProvider(ADFDesignTimeContext dtContext,
                                               BindingsType bindingsType,
                                               Object dataControl,
                                               NamedDefinition dataControlDefinition);
}
