package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Node;

/**
 * Links the pattern options of one component to the model its options page edits. Changes reach
 * the pattern options only when updateOptions copies the model back.
 */
public interface IOptionsMapper {

    /** True when the pattern has options the user can edit. */
    boolean hasOptions();

    /** Copies the edited model back into the pattern options. */
    void updateOptions();

    /** The pattern options being edited. */
    PatternOptions getPatternOptions();

    /** The model the options page edits. */
    Object getModel();

    /** Null when the model is valid, else an error status. */
    IStatus validateModel();

    /** Whether the component is being created or its bindings edited. */
    BindOperationType getBindingContextType();

    /** The provider of the options page(s) of this component. */
    ComponentOptionsPageProvider createPageProvider();

    /** Final changes to the created or rebound markup. */
    void postProcess(Node node);

    /** The display name of the component. */
    String getComponentName();
}
