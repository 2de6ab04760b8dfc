/*
 * Supplies the bean-specific steps of the Java data control handler. Each step reads the shared
 * source info. Loading the structure and creating the data control both work on the bean class
 * type, while validation and the Java project use the source's own type. The runtime settings are
 * a single namespaced bean-definition element carrying the bean class name plus the optional
 * handler and access mode attributes, and definitions are wrapped as bean definitions.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.bean.BeanDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfinternal.model.adapter.generic.DataControlStructure;
import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Handles the Java bean data controls: the bean class is described by the bean data control
 * provider, and the data control runtime settings name the bean and its data control handler.
 */
final class BeanHandler extends JavaHandler<BeanSourceInfo>
{
  /**
   * Package visible; the same URI is used both as the element namespace and as its default xmlns
   * declaration.
   */
  static final String BEAN_NAMESPACE = "http://xmlns.oracle.com/adfm/adapter/bean"; //$NON-NLS-1$
  private static final String BEAN_DEFINITION = "bean-definition"; //$NON-NLS-1$

  BeanHandler(BeanSourceInfo sourceInfo)
  {
    super(sourceInfo);
  }

  @Override
  protected void assertCreateCommandExecution()
  {
    // A null result means the source type is accepted; any message makes the assertion fail and
    // carries that message.
    String error = validateTypeAsDataControl(false, getSourceInfo().getType());
    DTRTUtil.assertTrue(error == null, error);
  }

  @Override
  public StructureDef loadStructure(JUDTAdapterDataControl dataControl) throws Exception
  {
    // Uses the bean class type, not the type that validation and getJavaProject read.
    return loadStructure(dataControl, getSourceInfo().getBeanClassType());
  }

  @Override
  public IDataControl createDataControl(CreateDataControlCommand command, IProgressMonitor monitor) throws Exception
  {
    return createDataControl(getSourceInfo().getBeanClassType(), command, monitor);
  }

  @Override
  protected IJavaProject getJavaProject()
  {
    return getSourceInfo().getType().getJavaProject();
  }

  /**
   * Returns {@code <bean-definition BeanClass="..." DataControlHandler="..." AccessMode="..."/>}.
   */
  @Override
  protected Node getRuntimeSettings(ITypeHelper th, CreationInfo creationInfo, IType type) throws Exception
  {
    // A fresh DOM document per call, so each returned element has its own owner document.
    Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    Element metaData = document.createElementNS(BEAN_NAMESPACE, BEAN_DEFINITION);
    // Declares the bean namespace as the default namespace explicitly, so the declaration is
    // present as an attribute when the element is serialized.
    metaData.setAttributeNS(XMLNS, "xmlns", BEAN_NAMESPACE); //$NON-NLS-1$
    assignAttr(metaData, "BeanClass", getSourceInfo().getBeanClassType().getFullyQualifiedName()); //$NON-NLS-1$
    // The handler and access mode attributes come from the inherited helpers and depend on the
    // creation info; BeanClass is always set first.
    supportsDataControlHandler(creationInfo, metaData);
    supportsAccessMode(creationInfo, metaData);
    // The element becomes the document root, so it has a parent inside its document; the element,
    // not the document, is returned.
    document.appendChild(metaData);
    return metaData;
  }

  @Override
  protected AbstractDefinition createDefinition(DataControlStructure dataControlStructure)
  {
    return new BeanDefinition(dataControlStructure);
  }
}
