package oracle.eclipse.tools.adf.dtrt.object.binding;

import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;

/**
 * Something shown to the user, described by a label and tool tip.
 */
public interface IWidget
{

    /**
     * @return the label and tool tip of the widget, or null
     */
    IDescriptor getDescriptor();
}
