// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.model.binding.BindingBuilder
package oracle.adfdt.model.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;

/**
 * Creates the control bindings of a page definition: a binding of the kind a create context names
 * is created, then named after the definition it binds, tied to its iterator (or its data control)
 * and added to the page definition.
 */
public class BindingBuilder
{
  private BindingBuilder()
  {
  }

  /**
   * @return a new binding of the kind of the context, for its page definition but not yet added
   */
  public static ControlBinding createBinding(CreateContext ctx)
  {
    ControlBinding binding = Factory.getInstance().create(ctx);
    if (binding == null)
    {
      throw new IllegalArgumentException("No binding can be created for " + ctx.getBindingInfo());
    }
    binding.setBindingContainer(ctx.getPageDefinition());
    return binding;
  }

  /**
   * Names the binding after the definition, ties it to the iterator (or, without one, to the data
   * control of the context, under the id the application uses it by), records the attributes it
   * shows and adds it to the page definition.
   * When the context allows reuse and the page definition already has a binding of the same kind
   * and name on the same iterator, that binding is returned instead. Unless the context disables
   * it, the design time context may then show an editor for the binding; if the user cancels, the
   * binding is removed again and the cancellation is thrown.
   *
   * @param attrNames the attribute names to bind, or null to take them from the definition
   * @return the binding of the page definition
   */
  public static ControlBinding initializeBinding(CreateContext ctx, ControlBinding binding, NamedDefinition definition,
                                                 IteratorBinding iterator, Collection attrNames)
    throws BindingCreationCancelledException
  {
    PageDefinition pageDefinition = IteratorBuilder.pageDefinition(ctx);
    String baseId = baseId(definition, binding);
    if (ctx.isReuseExistingBinding())
    {
      ControlBinding existing = pageDefinition.findControlBinding(baseId);
      if (existing != null && baseId.equals(existing.getId())
          && String.valueOf(binding.getXMLElementTag()).equals(existing.getXMLElementTag())
          && (iterator == null || String.valueOf(iterator.getId()).equals(existing.getIterBindingName())))
      {
        return existing;
      }
    }
    binding.setAttribute("id", IteratorBuilder.uniqueId(pageDefinition, baseId));
    if (iterator != null)
    {
      binding.setIterBindingName(iterator.getId());
    }
    else if (ctx.getDataControl() != null)
    {
      binding.setAttribute("DataControl", IteratorBuilder.installDataControl(ctx));
    }
    if (binding instanceof CtrlMethodAction)
    {
      String methodName = definition != null ? operationName(definition) : null;
      binding.setAttribute("MethodName", methodName);
      binding.setAttribute("RequiresUpdateModel", "true");
      binding.setAttribute("Action", "invokeMethod");
    }
    else if (binding instanceof CtrlAction)
    {
      binding.setAttribute("RequiresUpdateModel", "true");
      binding.setAttribute("Action", definition != null ? definition.getName().toLowerCase() : null);
    }
    else if (binding instanceof CtrlValue)
    {
      List<String> names = attributeNames(definition, attrNames);
      if (!names.isEmpty())
      {
        ((CtrlValue)binding).setAttrNames(names.toArray(new String[names.size()]));
      }
    }
    pageDefinition.addControlBinding(binding);
    if (!ctx.isDisableBindingEditor() && ctx.getDesigntimeContext() != null)
    {
      try
      {
        ctx.getDesigntimeContext().showObjectEditorIfNecessary(definition, binding);
      }
      catch (BindingCreationCancelledException e)
      {
        pageDefinition.removeControlBinding(binding);
        throw e;
      }
    }
    return binding;
  }

  /**
   * The name of the definition (of its operation for an operation result), else the tag of the
   * binding.
   */
  private static String baseId(NamedDefinition definition, ControlBinding binding)
  {
    if (definition != null)
    {
      return operationName(definition);
    }
    return binding.getXMLElementTag();
  }

  private static String operationName(NamedDefinition definition)
  {
    if (definition.getDefinitionType() == Definition.TYPE_OPERATION_RETURN
        && definition.getDefinitionParent() instanceof NamedDefinition)
    {
      return ((NamedDefinition)definition.getDefinitionParent()).getName();
    }
    return definition.getName();
  }

  /**
   * The given attribute names when there are any; else the attribute itself for an attribute
   * definition, or the attributes of the rows of an accessor.
   */
  private static List<String> attributeNames(NamedDefinition definition, Collection attrNames)
  {
    List<String> names = new ArrayList<String>();
    if (attrNames != null && !attrNames.isEmpty())
    {
      for (Object name : attrNames)
      {
        names.add(String.valueOf(name));
      }
      return names;
    }
    if (definition == null)
    {
      return names;
    }
    if (definition.getDefinitionType() == Definition.TYPE_ATTRIBUTE)
    {
      names.add(definition.getName());
    }
    else if (definition instanceof AccessorDefinition)
    {
      AccessorDefinition accessor = (AccessorDefinition)definition;
      StructureDefinition structure = accessor.getStructure() != null ? accessor.getStructure()
                                                                      : accessor.getCollectionStructure();
      DefinitionContainer attributes = structure != null ? structure.getAttributeDefinitions() : null;
      if (attributes != null)
      {
        for (Iterator i = attributes.iterator(); i.hasNext();)
        {
          Object attribute = i.next();
          if (attribute instanceof NamedDefinition)
          {
            names.add(((NamedDefinition)attribute).getName());
          }
        }
      }
    }
    return names;
  }
}
