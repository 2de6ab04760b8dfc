package oracle.eclipse.tools.adf.dtrt.oepemetadata;

import org.eclipse.emf.ecore.EPackage;

public interface IOEPEMetadataPackage extends EPackage
{
    interface Literals
    {
    }
}
