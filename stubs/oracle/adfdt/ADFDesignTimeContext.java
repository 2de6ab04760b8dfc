// Stand-in for the outside ADF design-time model library (no registry serves it): oracle.adfdt.ADFDesignTimeContext
package oracle.adfdt;

import oracle.adfdt.model.objects.PageDefinition;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The environment of a view page being bound: its document and its page definition.
 */
public interface ADFDesignTimeContext
{
  Document getViewDocument();

  PageDefinition findAndCachePageDefinition();

  PageDefinition findOrCreatePageDefinition();

  void prepareAppendElement(Element root, Element subtree);

  Object getEnvironmentContext();

  String generateUniqueIdForView(String baseId);
}
