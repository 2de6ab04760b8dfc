/*
 * Describes one content entry of a feature: optional constraints, slots for several view sources
 * (local HTML, remote URL, native view, amx), and icon, image and id strings.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import org.eclipse.emf.ecore.EObject;

public interface MContentType extends EObject {
    MConstraintsType getConstraints();

    void setConstraints(MConstraintsType value);

    MLocalHTMLType getLocalHTML();

    void setLocalHTML(MLocalHTMLType value);

    MRemoteURLType getRemoteURL();

    void setRemoteURL(MRemoteURLType value);

    MNativeviewType getNativeview();

    void setNativeview(MNativeviewType value);

    /**
     * Uses the amx variant that can nest includes, unlike the file-only one that error content
     * uses.
     */
    MAmxType getAmx();

    void setAmx(MAmxType value);

    String getIcon();

    void setIcon(String value);

    String getId();

    void setId(String value);

    String getImage();

    void setImage(String value);

}
