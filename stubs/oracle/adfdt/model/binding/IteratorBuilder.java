// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.IteratorBuilder
package oracle.adfdt.model.binding;

import java.util.Collection;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.Variable;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Element;

/**
 * Finds or creates the iterator of the page definition of a create context that bindings read the
 * rows of a definition through:
 * <ul>
 * <li>a data control: &lt;iterator Binds="root" DataControl="dc" id="dcIterator"/&gt;</li>
 * <li>an accessor: &lt;accessorIterator MasterBinding="master" Binds="accessor" BeanClass="..."/&gt;,
 * its master being the iterator of the parent accessor or of the data control</li>
 * <li>the result of an operation: &lt;methodIterator Binds="operation.result"/&gt; over the
 * methodAction binding of the operation, created if missing</li>
 * <li>a parameter of an operation: the variable iterator, holding a variable for the parameter.</li>
 * </ul>
 * An iterator of the same kind, source and data control is reused unless a unique one is asked
 * for. The DataControl attribute is the id the data control is installed under in the application.
 */
public class IteratorBuilder
{
  private static final IteratorBuilder INSTANCE = new IteratorBuilder();

  private static final String ROOT = "root";
  private static final String RANGE_SIZE = "25";

  public static IteratorBuilder getInstance()
  {
    return INSTANCE;
  }

  protected IteratorBuilder()
  {
  }

  /** The iterator over the root of the data control of the context. */
  public IteratorBinding build(CreateContext ctx, DataControlDefinition definition, boolean createUnique)
  {
    String dataControlId = installDataControl(ctx);
    return findOrCreate(ctx, "iterator", ROOT, null, null, dataControlId,
                        (dataControlId != null ? dataControlId : "") + "Iterator", createUnique);
  }

  /** The iterator over the rows of the accessor, below the iterator of its master. */
  public IteratorBinding build(CreateContext ctx, AccessorDefinition definition, boolean createUnique)
  {
    IteratorBinding master = buildMaster(ctx, definition);
    StructureDefinition structure = definition.getStructure() != null ? definition.getStructure()
                                                                      : definition.getCollectionStructure();
    return findOrCreate(ctx, "accessorIterator", definition.getName(), master != null ? master.getId() : null,
                        structure != null ? structure.getFullName() : null, installDataControl(ctx),
                        definition.getName() + "Iterator", createUnique);
  }

  /**
   * The iterator over the result of the operation, with the methodAction binding that invokes it.
   */
  public IteratorBinding build(CreateContext ctx, OperationDefinition definition, Collection attrNames,
                               boolean createUnique)
  {
    String dataControlId = installDataControl(ctx);
    String operationName = definition.getName();
    findOrCreateMethodAction(ctx, definition, dataControlId);
    OperationReturnDefinition returnType = definition.getOperationReturnType();
    return findOrCreate(ctx, "methodIterator", operationName + ".result", null,
                        returnType != null ? returnType.getJavaTypeString() : null, dataControlId,
                        operationName + "Iterator", createUnique);
  }

  /**
   * The iterator of whatever holds the definition: the data control, an accessor, the result of
   * an operation or a parameter; any other definition (a structure, an attribute) gives the
   * iterator of its parent. A structure at the top is reached through the accessor of the data
   * control root leading to it, when it is not the root itself; else it gives the root.
   */
  public IteratorBinding build(CreateContext ctx, Definition definition, Collection attrNames, boolean createUnique)
  {
    if (definition == null)
    {
      return build(ctx, (DataControlDefinition)null, createUnique);
    }
    switch (definition.getDefinitionType())
    {
      case Definition.TYPE_DATACONTROL:
        return build(ctx, (DataControlDefinition)definition, createUnique);
      case Definition.TYPE_ACCESSOR:
        return build(ctx, (AccessorDefinition)definition, createUnique);
      case Definition.TYPE_OPERATION:
        return build(ctx, (OperationDefinition)definition, attrNames, createUnique);
      case Definition.TYPE_OPERATION_RETURN:
        return build(ctx, (OperationDefinition)((NamedDefinition)definition).getDefinitionParent(), attrNames,
                     createUnique);
      case Definition.TYPE_PARAMETER:
        return build(ctx, (ParameterDefinition)definition, attrNames, createUnique);
      default:
        Definition parent = definition instanceof NamedDefinition ? ((NamedDefinition)definition).getDefinitionParent()
                                                                  : null;
        AccessorDefinition accessor = parent == null && definition instanceof StructureDefinition
                                      ? findRootAccessor(ctx, (StructureDefinition)definition) : null;
        if (accessor != null)
        {
          return build(ctx, accessor, createUnique);
        }
        return build(ctx, parent, attrNames, createUnique);
    }
  }

  /**
   * The variable iterator of the page definition, seen as an iterator, after adding to it the
   * variable of the parameter ("operation_parameter") when missing; the variable name is added to
   * the attribute names.
   */
  @SuppressWarnings("unchecked")
  public IteratorBinding build(CreateContext ctx, ParameterDefinition definition, Collection attrNames,
                               boolean createUnique)
  {
    PageDefinition pageDefinition = pageDefinition(ctx);
    Definition owner = definition.getDefinitionParent();
    String variableName = owner instanceof NamedDefinition ? ((NamedDefinition)owner).getName() + '_' + definition.getName()
                                                           : definition.getName();
    VariablesIterator variables = pageDefinition.getOrCreateVariablesIterator();
    if (pageDefinition.findVariable(variableName) == null)
    {
      Element element = pageDefinition.getDocument().createElementNS(pageDefinition.getNameSpaceUrl(), "variable");
      element.setAttributeNS(null, "Name", variableName);
      if (definition.getJavaTypeString() != null)
      {
        element.setAttributeNS(null, "Type", definition.getJavaTypeString());
      }
      Variable variable = new Variable();
      variable.initializeFromElement(pageDefinition.getTransactionManager(), element);
      pageDefinition.addVariable(variable);
    }
    if (attrNames != null && !attrNames.contains(variableName))
    {
      attrNames.add(variableName);
    }
    IteratorBinding iterator = new IteratorBinding();
    iterator.initializeFromElement(pageDefinition.getTransactionManager(), variables.getElement());
    return iterator;
  }

  /**
   * The master of an accessor iterator: the iterator of the parent accessor, else of the operation
   * whose result holds the accessor, else of the data control root.
   */
  private IteratorBinding buildMaster(CreateContext ctx, AccessorDefinition definition)
  {
    if (definition.getParentAccessor() != null)
    {
      return build(ctx, definition.getParentAccessor(), false);
    }
    for (Definition parent = definition.getDefinitionParent(); parent != null;
         parent = parent instanceof NamedDefinition ? ((NamedDefinition)parent).getDefinitionParent() : null)
    {
      int type = parent.getDefinitionType();
      if (type == Definition.TYPE_ACCESSOR || type == Definition.TYPE_OPERATION_RETURN
          || type == Definition.TYPE_DATACONTROL)
      {
        return build(ctx, parent, null, false);
      }
    }
    return build(ctx, (DataControlDefinition)null, false);
  }

  /**
   * @return the accessor of the root of the data control of the context whose rows are the
   *         structure (of the same full name), or null
   */
  private static AccessorDefinition findRootAccessor(CreateContext ctx, StructureDefinition structure)
  {
    DataControlDefinition dataControl = ctx.getDataControl() != null ? ctx.getDataControl().getDataControlDefinition() : null;
    StructureDefinition root = dataControl != null ? dataControl.getStructure() : null;
    if (root == null || equal(root.getFullName(), structure.getFullName()) || root.getAccessorDefinitions() == null)
    {
      return null;
    }
    for (java.util.Iterator<?> i = root.getAccessorDefinitions().iterator(); i.hasNext();)
    {
      Object accessor = i.next();
      StructureDefinition rows = accessor instanceof AccessorDefinition ? ((AccessorDefinition)accessor).getStructure() : null;
      if (rows != null && equal(rows.getFullName(), structure.getFullName()))
      {
        return (AccessorDefinition)accessor;
      }
    }
    return null;
  }

  private static void findOrCreateMethodAction(CreateContext ctx, OperationDefinition definition, String dataControlId)
  {
    PageDefinition pageDefinition = pageDefinition(ctx);
    String operationName = definition.getName();
    if (pageDefinition.findControlBinding(operationName) != null)
    {
      return;
    }
    java.util.Map<String, String> properties = new java.util.LinkedHashMap<String, String>();
    properties.put("id", operationName);
    properties.put("DataControl", dataControlId);
    properties.put("MethodName", operationName);
    properties.put("RequiresUpdateModel", "true");
    properties.put("Action", "invokeMethod");
    properties.put("IsViewObjectMethod", "false");
    ControlBinding methodAction = pageDefinition.createControlBinding("DCMethod", properties);
    pageDefinition.addControlBinding(methodAction);
  }

  private static IteratorBinding findOrCreate(CreateContext ctx, String tag, String binds, String master,
                                              String beanClass, String dataControlId, String baseId,
                                              boolean createUnique)
  {
    PageDefinition pageDefinition = pageDefinition(ctx);
    if (!createUnique)
    {
      for (IteratorBinding iterator : pageDefinition.getIterators())
      {
        if (tag.equals(iterator.getXMLElementTag()) && equal(binds, iterator.getAttribute("Binds"))
            && equal(master, iterator.getAttribute("MasterBinding"))
            && equal(dataControlId, iterator.getDataControlName()))
        {
          return iterator;
        }
      }
    }
    Element element = pageDefinition.getDocument().createElementNS(pageDefinition.getNameSpaceUrl(), tag);
    element.setAttributeNS(null, "id", uniqueId(pageDefinition, baseId));
    setIfAny(element, "MasterBinding", master);
    setIfAny(element, "Binds", binds);
    element.setAttributeNS(null, "RangeSize", RANGE_SIZE);
    setIfAny(element, "DataControl", dataControlId);
    setIfAny(element, "BeanClass", beanClass);
    setIfAny(element, "ChangeEventPolicy", ctx.getDefaultChangeEventPolicy());
    IteratorBinding iterator = (IteratorBinding)ControlBinding.wrapBinding(pageDefinition.getTransactionManager(), element);
    pageDefinition.addIterator(iterator);
    return iterator;
  }

  /**
   * @return the id the data control of the context has in the application, installing it there
   *         when needed; its own id without an application; null without a data control
   */
  static String installDataControl(CreateContext ctx)
  {
    DataControl dataControl = ctx.getDataControl();
    if (dataControl == null)
    {
      return null;
    }
    Application application = ctx.getApplication();
    String id = application != null ? application.installDataControl(dataControl) : null;
    return id != null ? id : dataControl.getId();
  }

  /**
   * @return the base id, else the base id followed by the first number that no executable or
   *         binding of the page definition uses
   */
  static String uniqueId(PageDefinition pageDefinition, String baseId)
  {
    String id = baseId;
    for (int i = 1; pageDefinition.findExecutable(id) != null || pageDefinition.findControlBinding(id) != null; i++)
    {
      id = baseId + i;
    }
    return id;
  }

  static PageDefinition pageDefinition(CreateContext ctx)
  {
    PageDefinition pageDefinition = ctx.getPageDefinition();
    if (pageDefinition == null || pageDefinition.getDocument() == null)
    {
      throw new IllegalStateException("No page definition to create the binding in");
    }
    return pageDefinition;
  }

  private static void setIfAny(Element element, String name, String value)
  {
    if (value != null && value.length() > 0)
    {
      element.setAttributeNS(null, name, value);
    }
  }

  private static boolean equal(String a, String b)
  {
    return a == null || a.length() == 0 ? b == null || b.length() == 0 : a.equals(b);
  }
}
