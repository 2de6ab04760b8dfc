/*
 * Structure editor base whose data control context is null, so neither declaration link nor
 * member-of row shows.
 */
package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;


public abstract class BasicStructureObjectEditor extends BasicDataControlObjectEditor
{
  protected BasicStructureObjectEditor(IObject object)
  {
    // The editor refreshes as soon as its control exists.
    super(object);
  }
}
