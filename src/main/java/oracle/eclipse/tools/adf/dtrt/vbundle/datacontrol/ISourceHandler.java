/*
 * The operations a source-specific handler behind a data control provides: loading an adapter
 * control's structure, creating and updating controls from commands with a progress monitor,
 * asserting a structure command, and disposing. DataControlUtil uses canHandleUpdates to decide
 * whether an update is possible.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.eclipse.tools.adf.dtrt.context.command.IStructureCommand;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;

import org.eclipse.core.runtime.IProgressMonitor;

interface ISourceHandler
{
  void dispose();

  void assertExecution(IStructureCommand command)
    throws Exception;

  StructureDef loadStructure(JUDTAdapterDataControl dataControl)
    throws Exception;

  IDataControl createDataControl(CreateDataControlCommand command, IProgressMonitor monitor)
    throws Exception;

  boolean canHandleUpdates();

  IDataControl updateDataControl(UpdateDataControlCommand command, IProgressMonitor monitor)
    throws Exception;
}
