package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.ecore.EFactory;

public interface IOEPEMetadataFactory extends EFactory
{
}
