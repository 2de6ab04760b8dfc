package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.provider;

import org.eclipse.jface.viewers.LabelProvider;

public class EnumLabelProvider extends LabelProvider
{

}
