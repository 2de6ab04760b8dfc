package oracle.eclipse.tools.adf.dtrt.el.impl;

import oracle.eclipse.tools.adf.dtrt.el.IELField;

public class ELFieldImpl extends ELPropertyProviderImpl implements IELField
{
}
