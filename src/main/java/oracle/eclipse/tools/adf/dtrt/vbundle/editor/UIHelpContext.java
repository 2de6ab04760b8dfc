package oracle.eclipse.tools.adf.dtrt.vbundle.editor;

/**
 * Help contexts of the binding editor dialogs. The id of a context is the plug-in id and the
 * context name, as the workbench help system expects.
 */
enum UIHelpContext
{
  ACCESSOR_ITERATOR_DLG("accessor_iterator_dialog"), //$NON-NLS-1$
  EDIT_ITERATOR_BINDING_DLG("edit_iterator_binding_dialog"), //$NON-NLS-1$
  EDIT_LIST_SOURCE_BINDING_DLG("edit_list_source_binding_dialog"), //$NON-NLS-1$
  EDIT_LIST_TARGET_BINDING_DLG("edit_list_target_binding_dialog"), //$NON-NLS-1$
  EDIT_TREE_BINDING_DLG("edit_tree_binding_dialog"), //$NON-NLS-1$
  INVOKE_ACTION_DLG("invoke_action_dialog"); //$NON-NLS-1$

  /**
   * The validator uses the same plug-in id literal for its statuses.
   */
  private static final String PLUGIN_ID = "oracle.eclipse.tools.adf.dtrt.mobile.v23"; //$NON-NLS-1$

  private final String id;

  private UIHelpContext(String name)
  {
    // For example, EDIT_TREE_BINDING_DLG gets
    // "oracle.eclipse.tools.adf.dtrt.mobile.v23.edit_tree_binding_dialog".
    this.id = PLUGIN_ID + "." + name; //$NON-NLS-1$
  }

  /**
   * @return the help context id
   */
  public String getId()
  {
    return id;
  }
}
