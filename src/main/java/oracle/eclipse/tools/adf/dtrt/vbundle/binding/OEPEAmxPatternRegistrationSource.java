/*
 * Supplies the ADF Mobile AMX component databinding patterns as a
 * DatabindingPatternRegistration.Source, in the same way as the DVT source but with its own
 * provider factory and pattern file. One method returns a single AMX model provider factory and
 * ignores its configuration. The other wraps the XML resource path in a declarative creator
 * configuration factory, using the configuration it is given.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import oracle.adfdt.view.common.binding.creator.CreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.creator.DeclarativeCreatorInfoConfigurationFactory;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.registration.DatabindingPatternRegistration;
import oracle.adfdt.view.common.binding.registration.RegistrationConfiguration;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.provider.OEPEAMXModelProviderFactory;

public class OEPEAmxPatternRegistrationSource
  extends DatabindingPatternRegistration.Source
{
  /**
   * Name of the ADF Mobile AMX patterns to use with OEPE.
   */
  public static final String ADFMF_PATTERNS =
     "oracle/eclipse/tools/adf/dtrt/vbundle/binding/pattern/oepe-adfmf-patterns.xml";


  public OEPEAmxPatternRegistrationSource()
  {
    // The base constructor receives a name that is distinct from the DVT source's name.
    super("ADF Mobile AMX Component Patterns for OEPE");
  }


  public Collection<ADFModelProviderFactory> 
    constructModelProviderFactories(RegistrationConfiguration configuration)
  {
    // Each call builds a new provider factory inside an immutable singleton set.
    return Collections.<ADFModelProviderFactory>singleton(new OEPEAMXModelProviderFactory());
  }

  @Override
  public Collection<CreatorInfoConfigurationFactory>
    constructCreatorConfigurationFactories(RegistrationConfiguration configuration)
  {
    ArrayList<CreatorInfoConfigurationFactory> factories = 
      new ArrayList<CreatorInfoConfigurationFactory>();
    
    // ADFMF_PATTERNS points to a different pattern file from the DVT source, so the two sources
    // register separate creator configurations.
    factories.
      add(new DeclarativeCreatorInfoConfigurationFactory(ADFMF_PATTERNS,
                                                         configuration));
    
    return factories;
  }
}
