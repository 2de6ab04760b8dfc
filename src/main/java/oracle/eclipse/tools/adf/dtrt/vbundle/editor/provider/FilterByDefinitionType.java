package oracle.eclipse.tools.adf.dtrt.vbundle.editor.provider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import oracle.binding.meta.NamedDefinition;

import org.eclipse.jface.viewers.Viewer;

/**
 * Hides the elements whose definition has one of the given definition types (for example 30, the
 * attributes, to show only data controls and their accessors); elements without a definition stay.
 */
public class FilterByDefinitionType extends DtrtAdaptingFilter
{
  private final Set<Integer> hiddenTypes;

  public FilterByDefinitionType(Integer[] hiddenDefinitionTypes)
  {
    // Duplicate types collapse in the set. A null array throws here.
    hiddenTypes = new HashSet<Integer>(Arrays.asList(hiddenDefinitionTypes));
  }

  @Override
  public boolean select(Viewer viewer, Object parentElement, Object element)
  {
    Object definition = adapt(element);
    if (definition instanceof NamedDefinition)
    {
      return !hiddenTypes.contains(Integer.valueOf(((NamedDefinition)definition).getDefinitionType()));
    }
    // Elements that do not adapt to a NamedDefinition always stay.
    return true;
  }
}
