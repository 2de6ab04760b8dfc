package oracle.eclipse.tools.adf.dtrt.el.impl;

import oracle.eclipse.tools.adf.dtrt.el.IELType;

public class ELTypeImpl implements IELType
{
}
