package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.dialog.strategy;

import oracle.eclipse.tools.xml.edit.ui.propeditor.DialogCreationStrategy;

public abstract class AttributeBindingDialogCreationStrategy extends DialogCreationStrategy
{

}
