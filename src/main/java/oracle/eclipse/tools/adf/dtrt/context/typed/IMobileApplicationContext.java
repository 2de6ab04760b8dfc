package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;

public interface IMobileApplicationContext extends IMobileObjectContext
{
}
