/*
 * Attributes shared by both plugin kinds: seven string values (id, plugin id, name, label,
 * version, description and notes), each with a getter and a setter.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Plugin' of the application metadata.
 */
public interface IPlugin extends EObject {

    String getId();

    void setId(String value);

    String getPluginId();

    void setPluginId(String value);

    String getName();

    void setName(String value);

    String getLabel();

    void setLabel(String value);

    String getVersion();

    void setVersion(String value);

    String getDescription();

    void setDescription(String value);

    String getNotes();

    void setNotes(String value);
}
