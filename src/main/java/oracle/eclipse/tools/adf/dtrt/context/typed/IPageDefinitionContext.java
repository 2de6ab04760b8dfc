package oracle.eclipse.tools.adf.dtrt.context.typed;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.IObjectEditor;
import oracle.eclipse.tools.adf.dtrt.context.util.INewObjectProvider;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;

public interface IPageDefinitionContext extends IOEPEExecutableContext, IObjectEditor.IObjectEditorProvider, INewObjectProvider, IDataControlProvider
{
    /**
     * @return the page definition of this context, or null if it is not loaded
     */
    IPageDefinition getPageDefinition();
}
