package oracle.eclipse.tools.adf.dtrt.el.impl;

import oracle.eclipse.tools.adf.dtrt.el.IELMethod;

public class ELMethodImpl extends ELPropertyProviderImpl implements IELMethod
{
}
