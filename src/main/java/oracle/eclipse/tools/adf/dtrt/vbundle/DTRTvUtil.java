/*
 * Static helpers for the design-time runtime layer that parse XML files into DOM documents, build
 * unencoded URI segments and readable signatures for ADF model objects, classify definitions as
 * constructors, methods or custom methods, and find the bindings that depend on an iterator
 * binding. They also find the manager, managed element, accessible file or file markers for an
 * object. getManagedElement feeds both getAccessibleFile and getAccessibleDeclaration, which in
 * turn backs getAccessibleDeclarations. getManager tries doGetManager on the object, then on its
 * root and on decorated objects, until one yields a manager.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.ParamDef;
import oracle.adf.share.common.ClassUtils;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.managers.FactoryManager;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.BaseObject;
import oracle.adfdt.model.objects.BeanMethodParameter;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.DTFactory;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.ElementObjectFactory;
import oracle.adfdt.model.objects.Method;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.Variable;
import oracle.binding.meta.ArrayListDefinitionContainer;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.FileMaker;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.NamedDefinitionKey;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IManagerProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.jbo.mom.PropertyNameValueDef;
import oracle.xml.jaxp.JXDocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Utility Class
 * 
 */
public final class DTRTvUtil
{

  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private DTRTvUtil() { }

  /**
   * Each thread gets its own DocumentBuilder, created lazily on that thread's first get and reused
   * for later parses there, because a JAXP DocumentBuilder is not guaranteed to be thread-safe.
   */
  private static final ThreadLocal<DocumentBuilder> TL_DOCUMENT_BUILDER = new ThreadLocal<DocumentBuilder>() {

    @Override
    protected DocumentBuilder initialValue()
    {
      try
      {
        JXDocumentBuilderFactory factory = new JXDocumentBuilderFactory();
        // Whitespace and comments are kept in the parsed tree, so a loaded document keeps the text
        // of the file rather than a normalized form.
        factory.setIgnoreElementContentWhitespace(false);
        factory.setIgnoringComments(false);
        return factory.newDocumentBuilder();
      }
      catch (ParserConfigurationException e)
      {
        // initialValue cannot throw a checked exception, so a configuration failure is wrapped and
        // surfaces from the getDocumentBuilder call that triggered creation.
        throw new RuntimeException(e);
      }
    }
  };

  public static DocumentBuilder getDocumentBuilder()
  {
    // The returned builder is shared by every later call on the same thread, so it should not be
    // handed to another thread.
    return TL_DOCUMENT_BUILDER.get();
  }

  public static Document loadDocument(IFile file)
    throws Exception
  {
    // A null or inaccessible file yields null rather than an exception, so callers must check the
    // result; read and parse errors still propagate.
    if (file == null || !file.isAccessible())
    {
      return null;
    }
    // The whole content is read into memory before parsing, so the parser works on a byte stream
    // independent of the workspace resource.
    byte[] bytes = DTRTUtil.read(file.getContents(), true);
    DocumentBuilder documentBuilder = getDocumentBuilder();
    return documentBuilder.parse(new ByteArrayInputStream(bytes));
  }

  public static Document loadDocument(Path path)
    throws Exception
  {
    // Same contract as the IFile variant: a null, missing or unreadable path gives null, while I/O
    // and parse failures are thrown.
    if (path == null || !Files.isReadable(path))
    {
      return null;
    }
    byte[] bytes = Files.readAllBytes(path);
    DocumentBuilder documentBuilder = getDocumentBuilder();
    return documentBuilder.parse(new ByteArrayInputStream(bytes));
  }

  /**
   * The package name must be non-null. Dots and hyphens become underscores and a trailing
   * underscore is added, e.g. "com.my-app.view" gives "com_my_app_view_". Without makeUnique the
   * result is that prefix plus "1"; with it, DTRTvCommonUtil picks a value not yet used as a
   * usageId in the application's document.
   */
  public static String computePageDefinitionUsageId(Application application, boolean makeUnique)
  {
    String usageId = application.getPackageName();
    usageId = usageId.replace('.', '_').replace('-', '_') + '_';
    return makeUnique ?
      DTRTvCommonUtil.computeUniqueValue(application.getDocument(), "usageId", usageId) : usageId + '1';
  }

  public static String getNotEncodedURISegment(Object elementObject)
    throws IllegalArgumentException
  {
    // Variable is tested before BaseElementObject so a Variable always gets its name-based format
    // even if it also matches a later type; null gives null and any unsupported type throws with
    // its class name.
    if (elementObject instanceof Variable)
    {
      return getNotEncodedURISegment((Variable) elementObject);
    }
    else if (elementObject instanceof BaseElementObject)
    {
      return getNotEncodedURISegment((BaseElementObject) elementObject);
    }
    else if (elementObject instanceof NamedDefinition)
    {
      return NamedDefinitionKey.computeNotEncodedURISegment((NamedDefinition) elementObject);
    }
    else if (elementObject instanceof ArrayListDefinitionContainer)
    {
      return getNotEncodedURISegment((ArrayListDefinitionContainer) elementObject);
    }
    else if (elementObject instanceof PropertyNameValueDef)
    {
      return getNotEncodedURISegment((PropertyNameValueDef) elementObject);
    }
    else if (elementObject != null)
    {
      throw new IllegalArgumentException(elementObject.getClass().toString());
    }
    return null;
  }

  private static String getNotEncodedURISegment(PropertyNameValueDef elementObject)
  {
    if (elementObject != null)
    {
      // The segment is simple class name, then name, then type simple name, each joined by '-' and
      // skipped when null; a definition named "rate" of type Double gives
      // "<ClassName>-rate-Double".
      StringBuilder builder = new StringBuilder(elementObject.getClass().getSimpleName());
      String name = elementObject.getName();
      Class<?> type = elementObject.getType();
      if (name != null)
      {
        builder.append('-').append(name);
      }
      String typeName = type != null ? type.getSimpleName() : null;
      if (typeName != null)
      {
        builder.append('-').append(typeName);
      }
      return builder.toString();
    }
    return null;
  }

  private static String getNotEncodedURISegment(BaseElementObject elementObject)
  {
    if (elementObject != null)
    {
      StringBuilder sb = new StringBuilder(elementObject.getClass().getSimpleName()).append('-');
      // Methods use their parameter signature rather than an id so that overloads with the same
      // name get different segments.
      if (elementObject instanceof Method)
      {
        sb.append(getSignature((Method) elementObject));
      }
      else
      {
        String id = elementObject.getId();
        if (id == null)
        {
          // Elements without an id fall back to their full name; if that is also null,
          // StringBuilder appends the text "null".
          id = elementObject.getFullName();
        }
        sb.append(id);
      }
      return sb.toString();
    }
    return null;
  }

  private static String getNotEncodedURISegment(Variable elementObject)
  {
    if (elementObject != null)
    {
      // An unnamed variable is keyed by its identity hash in hex, so its segment is tied to that
      // instance and is not stable across JVM runs.
      String id = elementObject.getName() != null ? elementObject.getName() : Integer.toHexString(System.identityHashCode(elementObject));
      return new StringBuilder(elementObject.getClass().getSimpleName()).append('-').append(id).toString();
    }
    return null;
  }

  private static String getNotEncodedURISegment(ArrayListDefinitionContainer elementObject)
  {
    // Containers are keyed only by class and element count, e.g. a container holding 3 definitions
    // gives "<ClassName>-3".
    return elementObject == null ? null : new StringBuilder(elementObject.getClass().getSimpleName()).append('-').append(elementObject.getSize()).toString();
  }

  /**
   * True only for a MethodDef flagged as a constructor; any other definition type, including null,
   * gives false.
   */
  public static boolean isConstructor(NamedDefinition namedDefinition)
  {
    if (namedDefinition instanceof MethodDef)
    {
      if (((MethodDef)namedDefinition).isConstructor())
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Within MethodDef this is the complement of isConstructor; a non-MethodDef gives false from
   * both.
   */
  public static boolean isMethod(NamedDefinition namedDefinition)
  {
    if (namedDefinition instanceof MethodDef)
    {
      if (!((MethodDef)namedDefinition).isConstructor())
      {
        return true;
      }
    }
    return false;
  }

  public static boolean isCustomMethod(NamedDefinition namedDefinition)
  {
    if (namedDefinition instanceof OperationDefinition)
    {
      // A custom method is an operation whose definition type is TYPE_OPERATION and whose
      // operation id is the invoke-method action value; built-in operations carry other ids.
      if ((((OperationDefinition)namedDefinition).getDefinitionType() == Definition.TYPE_OPERATION) &&
          (((OperationDefinition)namedDefinition).getOperationId() == ActionOptions.ACTION_INVOKE_METHOD_VALUE))
      {
        return true;
      }
    }
    return false;
  }

  public static String getSignature(OperationDefinition operationDefinition)
  {
    if (operationDefinition != null)
    {
      // The computed signature is cached in the definition's own property map under this key, so
      // later calls return the stored string even if the parameters change afterwards.
      String key = "DTRTvUtil.getSignature(OperationDefinition)";
      Object value = operationDefinition.getProperty(key);
      if (value instanceof String)
      {
        return (String)value;
      }
      StringBuilder sb = new StringBuilder(operationDefinition.getName());
      sb.append('(');
      // pos marks the spot right after '('; each parameter is prefixed with ", " and the first two
      // characters after pos are then deleted. With simple type names String and int, "find(,
      // String, int" becomes "find(String, int)".
      int pos = sb.length();
      DefinitionContainer operationParameters = operationDefinition.getOperationParameters();
      if (operationParameters != null && !operationParameters.isEmpty())
      {
        for (Iterator<?> i = operationDefinition.getOperationParameters().iterator(); i.hasNext();)
        {
          // the parameters of a method are parameter definitions, those of some operations attributes
          Object parameter = i.next();
          sb.append(", ");
          // Each parameter must be a ParameterDefinition or an AttributeDefinition; any other
          // element fails the cast.
          sb.append(DTRTvCommonUtil.getSimpleName(parameter instanceof ParameterDefinition
            ? ((ParameterDefinition)parameter).getJavaTypeString() : ((AttributeDefinition)parameter).getJavaTypeString()));
        }
        sb.delete(pos, pos + 2);
      }
      sb.append(')');
      String signature = sb.toString();
      operationDefinition.getProperties().put(key, signature);
      return signature;
    }
    return null;
  }

  public static String getSignature(Method method)
  {
    if (method != null)
    {
      // Unlike the operation variant, this signature is rebuilt on each call and not cached; a
      // null parameter list gives "name()".
      StringBuilder sb = new StringBuilder(DTRTvCommonUtil.getSimpleName(method.getFullName()));
      sb.append('(');
      List<? extends BeanMethodParameter> parameters = method.getParameters();
      if (parameters != null)
      {
        if (!parameters.isEmpty())
        {
          for (int i = 0; i < parameters.size(); i++)
          {
            // The separator goes before every parameter but the first, so no trailing or leading
            // comma needs removing.
            if (i > 0)
            {
              sb.append(", ");
            }
            sb.append(DTRTvCommonUtil.getSimpleName(parameters.get(i).getType()));
          }
        }
      }
      return sb.append(')').toString();
    }
    return null;
  }

  /**
   * Returns the bindings that reference the given iterator binding, either directly or as the list
   * iterator of a list binding (matched by id), plus accessor iterators whose master is that
   * iterator. The result is empty for null, non-iterator bindings or a binding with no page
   * definition.
   */
  public static List<IPageDefinitionChild> computePageDefinitionUsage(IPageDefinitionChild iteratorBinding)
  {
    if (iteratorBinding != null)
    {
      if (iteratorBinding.getBindingObjectType() == IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING)
      {
        IPageDefinition pageDefinition = DTRTObjectUtil.getPageDefinition(iteratorBinding);
        if (pageDefinition != null)
        {
          List<IPageDefinitionChild> list = new ArrayList<IPageDefinitionChild>();
          for (IPageDefinitionChild binding : pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.BINDING))
          {
            // Bindings are compared to the iterator by equals, while list bindings only name their
            // list iterator, so those are matched by comparing its name with the iterator's id.
            if (iteratorBinding.equals(binding.getIteratorBinding()))
            {
              list.add(binding);
            }
            else if (binding instanceof ICtrlList)
            {
              String listIteratorBindingName = ((ICtrlList) binding).getListIteratorBindingName();
              if (DTRTUtil.equals(iteratorBinding.getId(), listIteratorBindingName))
              {
                list.add(binding);
              }
            }
          }
          for (IPageDefinitionChild executable : pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE))
          {
            if (executable instanceof IAccessorIterator)
            {
              IAccessorIterator accessorIterator = (IAccessorIterator)executable;
              IPageDefinitionChild masterIterator = accessorIterator.getMasterIterator();
              if (iteratorBinding.equals(masterIterator) && !list.contains(masterIterator))
              {
                list.add(accessorIterator);
              }
            }
          }
          if (!list.isEmpty())
          {
            // The iterator binding itself is removed in case it was collected, so the list holds
            // only other bindings that depend on it.
            list.remove(iteratorBinding);
            return list;
          }
        }
      }
    }
    // A fresh mutable list is returned rather than a shared empty one, so callers may add to the
    // result in every case.
    return new ArrayList<IPageDefinitionChild>(0);
  }

  public static void registerDTFactory(DTFactory dtFactory)
  {
    try
    {
      // Loads the class named by the DTFactory with ClassUtils, instantiates it through its no-arg
      // constructor and registers it with the FactoryManager singleton.
      Class<?> factoryClass = ClassUtils.forName(dtFactory.getClassName(), dtFactory.getClass());
      ElementObjectFactory factory = (ElementObjectFactory) factoryClass.newInstance();
      FactoryManager.getInstance().registerFactory(factory);
    }
    catch (Exception e)
    {
      // Any failure, such as a missing class, no accessible no-arg constructor, or a class that is
      // not an ElementObjectFactory, is logged as an error and swallowed so the caller continues.
      DTRTvBundle.log(new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", NLS.bind(Messages.unableToRegisterDTFactory, dtFactory.getClassName()), e));
    }
  }

  public static Object getManagedElement(IDTRTManager manager, IObjectTranslator translator, IObject object)
  {
    if (manager != null && translator != null && object != null)
    {
      // For data control children the result comes only from the backing bean structure, returned
      // when the manager manages it; these objects never fall through to the translator path
      // below.
      if (object instanceof IDataControlChild)
      {
        IStructureChild structureChild = ((IDataControlChild)object).getStructureObject();
        if (structureChild != null)
        {
          IStructure structure = DTRTObjectUtil.getStructure(structureChild);
          if (structure != null)
          {
            BeanStructure beanStructure = StructureUtil.getBeanStructure(structure);
            if (beanStructure != null)
            {
              if (manager.isManagedElement(beanStructure))
              {
                return beanStructure;
              }
            }
          }
        }
        return null;
      }
      Object adfObject = translator.toADFObject(object);
      if (adfObject instanceof DataControl)
      {
        // A data control is replaced by its configuration parent, which is the element the manager
        // tracks.
        adfObject = ((DataControl)adfObject).getConfigurationParent();
      }
      else
      {
        IObject root = DTRTvCommonUtil.getRootObject(object);
        // For other objects the root of the object tree is translated instead, unless the already
        // translated object is that same root, so the result is the top-level ADF element.
        if (root != adfObject)
        {
          adfObject = translator.toADFObject(root);
        }
      }
      if (manager.isManagedElement(adfObject))
      {
        return adfObject;
      }
    }
    return null;
  }

  public static IFile getAccessibleFile(IDTRTManager manager, IObjectTranslator translator, IObject object)
    throws IllegalStateException
  {
    if (manager != null && translator != null && object != null)
    {
      Object element = getManagedElement(manager, translator, object);
      if (element != null)
      {
        IFile file = manager.getElementFile(element);
        // The file is returned only when the manager reports it accessible, otherwise null.
        return manager.isAccessible(file) ? file : null;
      }
    }
    return null;
  }

  public static Application getFirstApplication(IDTRTManager manager, PageDefinition pageDefinition)
  {
    Application application = null;
    if (manager != null && pageDefinition != null)
    {
      Map<Application, ?> applications = manager.getApplications(pageDefinition);
      if (!applications.isEmpty())
      {
        // The first key of the map is taken, so which application is chosen depends on the map's
        // iteration order; the manager must return a non-null map.
        application = applications.keySet().iterator().next();
      }
    }
    return application;
  }

  public static List<? extends IFileMarker> getAccessibleDeclarations(IDTRTManager manager, IObjectTranslator translator, IObject object)
  {
    if (manager != null && translator != null && object != null)
    {
      // Data controls, page definition children and variables get a marker on the file of their
      // managed element; data control children get a marker on their structure's declaration file.
      if (object instanceof IDataControl || object instanceof IPageDefinitionChild || object instanceof IVariable)
      {
        IFileMarker fileMarker = getAccessibleDeclaration(manager, translator, object);
        if (fileMarker != null)
        {
          return Collections.singletonList(fileMarker);
        }
      }
      else if (object instanceof IDataControlChild)
      {
        IFile file = getStructureFile((IDataControlChild)object);
        if (manager.isAccessible(file))
        {
          return Collections.singletonList(new FileMaker(file, "org.eclipse.core.resources.textmarker"));
        }
      }
      else
      {
        Object adfObject = translator.toADFObject(object);
        if (manager.isManagedElement(adfObject))
        {
          return manager.getAccessibleDeclarations(adfObject);
        }
        // Objects of any other kind must translate to a managed element whose declarations the
        // manager supplies; otherwise this throws instead of returning an empty list.
        throw new IllegalArgumentException("Unknown object: " + object); //$NON-NLS-1$
      }
    }
    // Null arguments or a lookup that found no accessible file give an empty immutable list.
    return Collections.emptyList();
  }

  private static IFile getStructureFile(IDataControlChild dcChild)
  {
    // A null child gives null, which is then passed to manager.isAccessible by
    // getAccessibleDeclarations.
    return dcChild != null ? StructureUtil.getDeclarationFile(dcChild.getStructureObject()) : null;
  }

  private static IFileMarker getAccessibleDeclaration(IDTRTManager manager, IObjectTranslator translator, IObject object)
  {
    Object element = getManagedElement(manager, translator, object);
    if (element != null)
    {
      IFile file = manager.getElementFile(element);
      if (manager.isAccessible(file))
      {
        // The translator must return a BaseElementObject for these object kinds, or the cast
        // fails.
        BaseElementObject adfObject = (BaseElementObject)translator.toADFObject(object);
        if (adfObject != null)
        {
          return createTextFileMarker(file, adfObject.getElement());
        }
      }
    }
    return null;
  }

  public static IFileMarker createTextFileMarker(IFile file, Node node)
  {
    // A null file gives null; otherwise a marker of the standard Eclipse text marker type is
    // created for the file.
    if (file != null)
    {
      return new FileMaker(file, "org.eclipse.core.resources.textmarker");
    }
    return null;
  }

  private static IDTRTManager getManager(DataControl dataControl)
  {
    // A data control's manager is looked up through its configuration parent.
    return dataControl != null ? getManager(dataControl.getConfigurationParent()) : null;
  }

  private static IDTRTManager getManager(BaseElementObject elementObject)
  {
    if (elementObject != null)
    {
      if (elementObject instanceof DataControl)
      {
        return getManager((DataControl)elementObject);
      }
      // Other elements get their manager by adapting their design-time context to IDTRTManager; a
      // context that is not IAdaptable gives null.
      ModelDesignTimeContext modelDesignTimeContext = elementObject.getDesigntimeContext();
      if (modelDesignTimeContext instanceof IAdaptable)
      {
        return (IDTRTManager)DTRTUtil.getAdapter((IAdaptable)modelDesignTimeContext, IDTRTManager.class);
      }
    }
    return null;
  }

  public static IDTRTManager getManager(Object adaptable)
  {
    // Lookups run in order on the object, its root, the root's decorated object, then the object's
    // own decorated object, and the first non-null manager wins.
    IDTRTManager manager = doGetManager(adaptable);
    if (manager == null && adaptable instanceof IObject)
    {
      IObject root = DTRTObjectUtil.getRootObject((IObject)adaptable);
      if (root != null && root != adaptable)
      {
        manager = doGetManager(root);
      }
      if (manager == null && root instanceof BaseObjectDecorator)
      {
        Object decoratedObject = ((BaseObjectDecorator)root).getDecoratedObject();
        manager = doGetManager(decoratedObject);
      }
      if (manager == null && adaptable != root && adaptable instanceof BaseObjectDecorator)
      {
        Object decoratedObject = ((BaseObjectDecorator)adaptable).getDecoratedObject();
        manager = doGetManager(decoratedObject);
      }
    }
    return manager;
  }

  private static IDTRTManager doGetManager(Object adaptable)
  {
    // The instanceof checks run in this order and the first matching type decides the lookup; null
    // or any unmatched type gives null.
    return adaptable instanceof DataControl ? getManager((DataControl)adaptable) :
      adaptable instanceof BaseElementObject ? getManager((BaseElementObject)adaptable) :
        adaptable instanceof IManagerProvider ? ((IManagerProvider)adaptable).getManager() :
          adaptable instanceof IOEPEContext ? DTRTvContextUtil.getManager((IOEPEContext)adaptable) :
            adaptable instanceof IAdaptable ? (IDTRTManager)DTRTUtil.getAdapter((IAdaptable)adaptable, IDTRTManager.class) :
              null;
  }

  /**
   * Collects each parameter's Java type string in iteration order into an unmodifiable list; every
   * element must be a ParamDef, and a null or empty container gives an empty list.
   */
  public static List<? extends String> getParameterTypes(DefinitionContainer parameters)
  {
    if (parameters != null && !parameters.isEmpty())
    {
      List<String> list = new ArrayList<String>();
      for (Iterator<ParamDef> i = parameters.iterator(); i.hasNext();)
      {
        ParamDef parameter = i.next();
        list.add(parameter.getJavaTypeString());
      }
      return Collections.unmodifiableList(list);
    }
    return Collections.emptyList();
  }

  public static boolean isSameDecoratedObject(Object decoratedObject1, Object decoratedObject2)
  {
    // Comparison is delegated to isSameDefinition only when both are BaseObject instances;
    // anything else, including two nulls, gives false.
    if (decoratedObject1 instanceof BaseObject && decoratedObject2 instanceof BaseObject)
    {
      return ((BaseObject)decoratedObject1).isSameDefinition(decoratedObject2);
    }
    return false;
  }

}
