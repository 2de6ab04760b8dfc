package oracle.eclipse.tools.xml.edit.ui.bindedit;

public interface IElBindingContext
{
    enum BindingContextTab
    {
        VARIABLES
    }
}
