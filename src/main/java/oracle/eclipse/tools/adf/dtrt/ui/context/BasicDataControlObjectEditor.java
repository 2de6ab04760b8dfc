package oracle.eclipse.tools.adf.dtrt.ui.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;


public abstract class BasicDataControlObjectEditor extends BasicObjectEditor
{
  protected BasicDataControlObjectEditor(IObject object)
  {
    super(object);
  }

  protected BasicDataControlObjectEditor(IObject object, boolean refreshOnCreate)
  {
    super(object, refreshOnCreate);
  }
}
