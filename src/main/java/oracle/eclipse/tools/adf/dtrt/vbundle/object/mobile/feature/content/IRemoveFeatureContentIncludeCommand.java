/*
 * Contract for a command that removes an include from a mobile child. Besides the target object
 * and the file, it can carry the include itself as an IDescribable. Every setter returns the
 * command for chaining, and clone keeps the interface type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IFile;

public interface IRemoveFeatureContentIncludeCommand extends IContextCommand
{
  @Override
  public IRemoveFeatureContentIncludeCommand clone();

  public IRemoveFeatureContentIncludeCommand setObject(IMobileChild object);
  
  public IMobileChild getObject();
  
  public IRemoveFeatureContentIncludeCommand setFile(IFile file);
  
  public IFile getFile();
  
  public IRemoveFeatureContentIncludeCommand setInclude(IDescribable include);
  
  public IDescribable getInclude();
}
