package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.context.util.INewObjectProvider;

public interface IPageDefinitionContext extends IOEPEExecutableContext, IObjectEditor.IObjectEditorProvider, INewObjectProvider
{
}
