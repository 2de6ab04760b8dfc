package oracle.eclipse.tools.adf.dtrt.vbundle.mf.util;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource Factory</b> associated with the package.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.mf.util.ADFmfResourceImpl
 * @generated
 */
public class ADFmfResourceFactoryImpl extends ResourceFactoryImpl {
  /**
   * Adjusts a resource set to know about the mobile application and mobile features resource
   * factories and registers the model package.
   * @param resourceSet the resource set
   */
  public static void adjustResourceSet(ResourceSet resourceSet) {
    if (resourceSet != null) {
      resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap()
        .put(DTRTContentType.MOBILE_APPLICATION.getId(), new ADFmfResourceFactoryImpl());
      resourceSet.getResourceFactoryRegistry().getContentTypeToFactoryMap()
        .put(DTRTContentType.MOBILE_FEATURES.getId(), new ADFmfResourceFactoryImpl());
      resourceSet.getPackageRegistry().put("http://xmlns.oracle.com/adf/mf", MADFmfPackage.eINSTANCE);
    }
  }

  /**
   * Creates an instance of the resource factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ADFmfResourceFactoryImpl() {
    super();
  }

  /**
   * Creates an instance of the resource.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Resource createResource(URI uri) {
    XMLResource result = new ADFmfResourceImpl(uri);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
    result.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
    result.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
    return result;
  }

} //ADFmfResourceFactoryImpl
