/*
 * Fluent contract for a command that adds one file as an include to a mobile child; each setter
 * returns the command, and clone keeps the interface type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;

import org.eclipse.core.resources.IFile;

public interface IAddFeatureContentIncludeCommand extends IContextCommand
{
  @Override
  public IAddFeatureContentIncludeCommand clone();

  public IAddFeatureContentIncludeCommand setObject(IMobileChild object);
  
  public IMobileChild getObject();
  
  public IAddFeatureContentIncludeCommand setFile(IFile file);
  
  public IFile getFile();
}
