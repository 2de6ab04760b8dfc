/*
 * Passes page definition lookups and creations from the ADF design time classes to the manager,
 * holding the manager only until dispose clears it.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.PageDefinitionService;
import oracle.adfdt.model.objects.PageDefinition;

/**
 * Gives the ADF design time classes the page definitions managed by the manager.
 */
final class PageDefinitionServiceImpl implements PageDefinitionService
{
  private DTRTManagerImpl manager;

  public PageDefinitionServiceImpl(DTRTManagerImpl manager)
  {
    this.manager = manager;
  }

  public void dispose()
  {
    this.manager = null;
  }

  public PageDefinition findPageDefinition(String sFullName)
  {
    // Both methods call the same manager method and differ only in the boolean flag; neither may
    // run after dispose, which leaves manager null.
    return manager.getPageDefinition(sFullName, false);
  }

  public PageDefinition createPageDefinition(String sFullName)
  {
    return manager.getPageDefinition(sFullName, true);
  }
}
