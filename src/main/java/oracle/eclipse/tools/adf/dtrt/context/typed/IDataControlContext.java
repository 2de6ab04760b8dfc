package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;

public interface IDataControlContext extends IOEPEExecutableContext, IDataControlProvider, IObjectEditor.IObjectEditorProvider
{
}
