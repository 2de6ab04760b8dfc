package oracle.eclipse.tools.xml.edit.ui.bindedit.impl;

public final class ElBindingContextFactoryReader
{
}
