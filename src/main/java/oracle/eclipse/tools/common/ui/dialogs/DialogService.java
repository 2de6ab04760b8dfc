package oracle.eclipse.tools.common.ui.dialogs;

public final class DialogService
{
}
