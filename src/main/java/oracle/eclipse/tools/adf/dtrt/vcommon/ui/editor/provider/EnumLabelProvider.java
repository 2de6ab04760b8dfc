package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels enumeration values: the literal of an EMF enumerator, else the enum constant's name with
 * its words capitalized ("IF_NEEDED" gives "If Needed").
 */
public class EnumLabelProvider extends LabelProvider
{
  @Override
  public String getText(Object element)
  {
    if (element instanceof Enumerator)
    {
      // Enumerators are checked first, so an EMF enum shows its literal and not its constant name.
      return ((Enumerator)element).getLiteral();
    }
    if (element instanceof Enum<?>)
    {
      String[] words = ((Enum<?>)element).name().toLowerCase().split("_"); //$NON-NLS-1$
      StringBuilder label = new StringBuilder();
      for (String word : words)
      {
        // Empty words from leading, trailing or doubled underscores are skipped: "_A__B" gives "A
        // B".
        if (word.length() == 0)
        {
          continue;
        }
        if (label.length() > 0)
        {
          label.append(' ');
        }
        label.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
      }
      return label.toString();
    }
    return element != null ? element.toString() : ""; //$NON-NLS-1$
  }
}
