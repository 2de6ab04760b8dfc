package oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl;

public class QuickStartLayoutProvider
{
}
