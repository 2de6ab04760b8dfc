package oracle.eclipse.tools.adf.dtrt.el.impl;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;

public class ELMetadataImpl extends ELPropertyProviderImpl implements IELMetadata
{
}
