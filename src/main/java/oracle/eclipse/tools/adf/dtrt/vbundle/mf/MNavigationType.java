/*
 * Navigation settings, holding optional navigation bar and springboard children, each null until
 * set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MNavigationType extends EObject {
    MNavigationBarType getNavigationBar();

    void setNavigationBar(MNavigationBarType value);

    MSpringboardType getSpringboard();

    void setSpringboard(MSpringboardType value);

}
