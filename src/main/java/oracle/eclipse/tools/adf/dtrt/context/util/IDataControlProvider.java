package oracle.eclipse.tools.adf.dtrt.context.util;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A context that knows the data controls available to its objects.
 */
public interface IDataControlProvider
{
    /**
     * @param monitor the progress monitor, can be null
     * @return the data controls, never null
     * @throws InterruptedException if the monitor is cancelled while they are loaded
     */
    List<? extends IDataControl> getDataControls(IProgressMonitor monitor) throws InterruptedException;

    /**
     * @param object a data control or one of its descendants
     * @return the first accessible place where the object is declared, or null
     */
    IFileMarker getAccessibleDeclaration(IDataControlObject object);
}
