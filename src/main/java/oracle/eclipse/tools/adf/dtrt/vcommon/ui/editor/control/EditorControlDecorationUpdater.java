package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;

public class EditorControlDecorationUpdater extends ControlDecorationUpdater
{

}
