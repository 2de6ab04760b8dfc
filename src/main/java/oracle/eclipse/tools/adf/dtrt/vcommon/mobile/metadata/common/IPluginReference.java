package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'PluginReference' of the common metadata.
 */
public interface IPluginReference extends EObject {

    /**
     * Common to both reference kinds.
     */
    String getId();

    void setId(String value);

    String getNotes();

    void setNotes(String value);
}
