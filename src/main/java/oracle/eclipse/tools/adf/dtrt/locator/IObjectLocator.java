package oracle.eclipse.tools.adf.dtrt.locator;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

/**
 * Finds the design time objects of the workspace.
 */
public interface IObjectLocator
{
    boolean isDisposed();

    /**
     * @param assemblyProject the assembly project of the application
     * @param container the folder (or project) whose page definitions are wanted
     * @return the page definitions of the files under the container
     */
    List<? extends IPageDefinition> getPageDefinitions(IProject assemblyProject, IContainer container);
}
