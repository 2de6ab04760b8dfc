package oracle.eclipse.tools.adf.dtrt.vbundle.mf.util;

import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectXMLHelper;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.util.ADFmfResourceFactoryImpl
 * @generated
 */
public class ADFmfResourceImpl extends XMLResourceImpl {
  /**
   * Creates an instance of the resource.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param uri the URI of the new resource.
   * @generated
   */
  public ADFmfResourceImpl(URI uri) {
    super(uri);
  }

  /**
   * Loads the resource with a lenient XML loader.
   */
  @Override
  protected XMLLoad createXMLLoad() {
    return new EObjectXMLHelper.LenientXMLoader(createXMLHelper());
  }
  
} //ADFmfResourceImpl
