/*
 * Chart options model that adds an immutable, non-null chart type to the base graph model, which
 * receives the fixed "graphType" key along with the presentation, attributes and document.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt.BaseGraphOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.ChartType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IChartOptionsModel;
import oracle.eclipse.tools.common.services.document.IDocument;

public class AMXChartOptionsModel 
  extends BaseGraphOptionsModel
  implements IChartOptionsModel
{
  public AMXChartOptionsModel(ChartType type, ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes, IDocument document)
  {
    super("graphType", creatorPresentation, attributes, document);
    // The check runs after the super call, but the exception still prevents a model with a null
    // type from being returned.
    if (type==null)
      throw new IllegalArgumentException("Programming Error: Graph type cannot be null");
    
    _type = type;
  }
  
  public ChartType getType()
  {
    return _type;
  }
  
  private final ChartType _type;
}
