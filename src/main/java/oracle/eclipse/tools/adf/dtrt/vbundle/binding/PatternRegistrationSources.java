package oracle.eclipse.tools.adf.dtrt.vbundle.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the pattern registration sources contributed to the plug-in's
 * <code>patternRegistrationSources</code> extension point (one <code>source</code> element with a
 * <code>class</code> each). The plug-in hands this reader to the pattern registration when it
 * starts, so the sources are read when creators or model provider factories are first needed.
 */
public final class PatternRegistrationSources
{
  /**
   * Id (within the plug-in) of the extension point of the pattern sources.
   */
  public static final String EXTENSION_POINT = "patternRegistrationSources"; //$NON-NLS-1$

  private PatternRegistrationSources()
  {
  }

  /**
   * @return the contributed sources, in contribution order; a source that cannot be created is
   *         logged and left out
   */
  public static List<DatabindingPatternRegistration.Source> read()
  {
    List<DatabindingPatternRegistration.Source> sources = new ArrayList<DatabindingPatternRegistration.Source>();
    // Without an extension registry, as outside a running platform, the result is empty.
    if (Platform.getExtensionRegistry() != null)
    {
      for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(
          DTRTvBundle.PLUGIN_ID, EXTENSION_POINT))
      {
        try
        {
          // Instantiates the class named by the "class" attribute. The cast fails for a class that
          // is not a Source, and the catch lets the other contributions still load.
          sources.add((DatabindingPatternRegistration.Source)element.createExecutableExtension("class")); //$NON-NLS-1$
        }
        catch (CoreException | ClassCastException e)
        {
          DTRTvBundle.log(e);
        }
      }
    }
    // Never null, and a new list on every call.
    return sources;
  }
}
