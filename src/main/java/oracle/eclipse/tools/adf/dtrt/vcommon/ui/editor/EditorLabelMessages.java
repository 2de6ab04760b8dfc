package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor;

import org.eclipse.osgi.util.NLS;

public class EditorLabelMessages extends NLS
{

}
