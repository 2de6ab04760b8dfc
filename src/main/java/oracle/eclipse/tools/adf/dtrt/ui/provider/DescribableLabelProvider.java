package oracle.eclipse.tools.adf.dtrt.ui.provider;

import org.eclipse.jface.viewers.LabelProvider;

public class DescribableLabelProvider extends LabelProvider
{

}
