/*
 * Forwards bean structure requests from the ADF design-time classes to the manager's
 * getBeanStructure. A find never creates, and a create builds the structure when its file is
 * missing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import oracle.adfdt.model.BeanStructureService;
import oracle.adfdt.model.objects.BeanStructure;

/**
 * Gives the ADF design time classes the bean structures managed by the manager.
 */
final class BeanStructureServiceImpl implements BeanStructureService
{
  private DTRTManagerImpl manager;

  public BeanStructureServiceImpl(DTRTManagerImpl manager)
  {
    this.manager = manager;
  }

  public void dispose()
  {
    this.manager = null;
  }

  public BeanStructure findBeanStructure(String sFullName)
  {
    return manager.getBeanStructure(sFullName, false);
  }

  public BeanStructure createBeanStructure(String sFullName)
  {
    return manager.getBeanStructure(sFullName, true);
  }
}
