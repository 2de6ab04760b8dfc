/*
 * A preference group with an id and a label whose children may be pages and text, boolean, number
 * or list preferences. The feature map keeps all of them in one ordered sequence, so children of
 * mixed kinds keep their document order.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface MPreferenceGroupType extends EObject {
    FeatureMap getPreferenceTypeGroup();

    /**
     * Each typed list shows only its own kind; use the feature map when order across kinds
     * matters.
     */
    EList<MPreferencePageType> getPreferencePage();

    EList<MPreferenceTextType> getPreferenceText();

    EList<MPreferenceBooleanType> getPreferenceBoolean();

    EList<MPreferenceNumberType> getPreferenceNumber();

    EList<MPreferenceListType> getPreferenceList();

    String getId();

    void setId(String value);

    String getLabel();

    void setLabel(String value);

}
