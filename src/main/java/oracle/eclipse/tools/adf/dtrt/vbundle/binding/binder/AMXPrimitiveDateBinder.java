/*
 * Binds a date input exactly as the input text binder does, except that the conversion step is
 * skipped.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.binder;

import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AMXPrimitiveDateBinder extends AMXPrimitiveInputTextBinder
{
  /**
   * Existing convertDateTime and convertNumber children are still removed by the inherited child
   * pass, but none is added back.
   */
  @Override
  protected void addConversion(ADFDesignTimeContext dtContext, CreationContext creationContext,
                               Node insertionSubtreeRoot, Element root, ADFPrimitiveModelProvider pmProvider,
                               Map properties)
  {
   // no converter is added for dates
  }
}
