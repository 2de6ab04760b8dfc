package oracle.eclipse.tools.adf.dtrt.ui.provider;

import org.eclipse.jface.viewers.ITreeContentProvider;

public abstract class DescribableTreeContentProvider implements ITreeContentProvider
{

}
