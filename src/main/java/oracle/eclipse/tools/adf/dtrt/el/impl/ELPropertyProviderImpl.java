package oracle.eclipse.tools.adf.dtrt.el.impl;

public abstract class ELPropertyProviderImpl
{
}
