package oracle.eclipse.tools.adf.dtrt.ui.util;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure.IStructureSource;
import oracle.eclipse.tools.adf.dtrt.ui.command.IDataControlCreationWizardCommandExecutor.IStructureSourceViewer.IStructureSourceSelection;

import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Selection of a structure source for a new data control, with the data control id computed for
 * it. The empty selection has neither.
 */
public class StructuredSourceSelection extends StructuredSelection implements IStructureSourceSelection
{
  private final IStructureSource source;
  private final String dataControlId;

  /**
   * The empty selection: both getters answer null.
   */
  public StructuredSourceSelection()
  {
    super();
    this.source = null;
    this.dataControlId = null;
  }

  /**
   * The id is kept as given; it is not checked against the source.
   */
  public StructuredSourceSelection(IStructureSource source, String dataControlId)
  {
    super(source);
    this.source = source;
    this.dataControlId = dataControlId;
  }

  @Override
  public IStructureSource getStructureSource()
  {
    return source;
  }

  @Override
  public String getDataControlId()
  {
    return dataControlId;
  }
}
