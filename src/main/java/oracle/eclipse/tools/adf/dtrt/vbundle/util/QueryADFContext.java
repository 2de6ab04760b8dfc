/*
 * Supplies a minimal ADFDesignTimeContext for query-only use. It reports the JVM's default locale
 * and declines to open a binding editor, while each other method throws
 * UnsupportedOperationException. It holds no state. Code handed this context must restrict itself
 * to the two supported calls or be ready for the exception.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.util;

import java.util.Locale;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

public class QueryADFContext implements ADFDesignTimeContext {
  public QueryADFContext() {
    super();
  }

  public Document getViewDocument() {
    // Throws rather than returning null, so a caller that needs a view document fails at once
    // instead of later on a null.
    throw new UnsupportedOperationException();
  }
  
  public Locale getDefaultLocale() {
    // Reads the JVM default locale at each call, so a change made through Locale.setDefault is
    // seen by the next query.
    return Locale.getDefault();
  }

  public PageDefinition findOrCreatePageDefinition(PageDefinitionUsage pdUsage) {
    throw new UnsupportedOperationException();
  }

  public PageDefinition findPageDefinition() {
    throw new UnsupportedOperationException();
  }

  public PageDefinition findAndCachePageDefinition() {
    throw new UnsupportedOperationException();
  }

  public PageDefinition findOrCreatePageDefinition() {
    throw new UnsupportedOperationException();
  }

  public PageDefinitionUsage findOrCreatePageDefinitionUsage(Application application) {
    throw new UnsupportedOperationException();
  }

  public Application findOrCreateApplication() {
    throw new UnsupportedOperationException();
  }

  public DocumentFragment parseDocumentFragment(Map namespaces,
      String fragmentText) {
    throw new UnsupportedOperationException();
  }

  public void prepareAppendElement(Element contextElement,
      Element fragmentElement) {
        throw new UnsupportedOperationException();
  }

  public String generateUniqueIdForView(String baseId) {
        throw new UnsupportedOperationException();
  }

  public void setupEnvironmentForView() {
        throw new UnsupportedOperationException();
  }

  public void setupApplication(Application application) {
        throw new UnsupportedOperationException();
  }

  public void setupEnvironmentForADFModelController() {
        throw new UnsupportedOperationException();
  }

  public void setupEnvironmentForDataControl(DataControl dataControl) {
        throw new UnsupportedOperationException();
  }

  public String getNormalizedPagePath() {
        throw new UnsupportedOperationException();
  }

  public boolean launchBindingEditor(ControlBinding cb) {
    // Reports that no editor was launched instead of throwing; this and the locale are the only
    // answers callers can rely on.
    return false;
  }

  public Object getEnvironmentContext() {
    throw new UnsupportedOperationException();
  }
}
