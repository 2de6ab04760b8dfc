package oracle.eclipse.tools.xml.edit.ui.bindedit;

import org.eclipse.jface.viewers.IStructuredContentProvider;

/**
 * What EL expressions of a document can bind to, shown as tabs (variables...): each tab has a
 * model and a content provider to browse it.
 */
public interface IElBindingContext
{
    enum BindingContextTab
    {
        VARIABLES
    }

    /**
     * @param tab the tab
     * @return the model shown in the tab, the input of the content provider
     */
    Object getModel(BindingContextTab tab);

    /**
     * @param context the model context the types of the values are resolved in, can be null
     * @return a content provider browsing the models of this binding context
     */
    IStructuredContentProvider getContentProvider(Object context);
}
