/*
 * Validates one object by choosing a validator from its runtime type. Applications and container
 * children of structured types return null, data controls get a new DataControlValidator on each
 * call, and structure objects use a shared instance. Mobile objects use one MobileObjectValidator
 * per context validator, created on first use. Every other object is passed to the EMF-based
 * validation for the context.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.editor.EMFContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ApplicationImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.BaseContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

final class ContextValidator extends BaseContextValidator
{
  /**
   * Volatile so that the double-checked creation in doValidate publishes a fully built validator
   * to other threads.
   */
  private volatile MobileObjectValidator mobileObjectValidator;

  /**
   * Creates a new ContextValidator object.
   */
  public ContextValidator(OEPEContextImpl context)
  {
    super(context);
  }

  @Override
  public void dispose()
  {
    // The mobile validator exists only after a mobile object has been validated, so it may still
    // be null here.
    if (mobileObjectValidator != null)
    {
      mobileObjectValidator.dispose();
    }
    super.dispose();
  }

  protected IStatus doValidate(IObject object, IProgressMonitor monitor) throws Exception
  {
    if (object instanceof ApplicationImpl)
    {
      // No validation on an application at this point
      return null;
    }
    // DataControl
    else if (object instanceof IDataControl)
    {
      return new DataControlValidator().doValidate(object, monitor);
    }
    // Structure
    else if (object instanceof IStructureObject)
    {
      return StructureObjectValidator.INSTANCE.validate((IStructureObject)object);
    }
    // Mobile Object
    else if (object instanceof IMobileObject)
    {
      if (mobileObjectValidator == null)
      {
        // Create the validator if needed
        synchronized (this)
        {
          // Checked again under the lock so that two threads arriving together create only one
          // validator.
          if (mobileObjectValidator == null)
          {
            // Only if the context has not been disposed
            if ((getContext() != null))
            {
              mobileObjectValidator = new MobileObjectValidator(getContext());
            }
          }
        }
      }
      return mobileObjectValidator.validate(object);
    }
    // Container children
    else if (object instanceof IStructuredTypeChild &&
             ((IStructuredTypeChild)object).getKind() == IStructuredTypeChild.StructuredTypeChildKind.CONTAINER)
    {
      return null;
    }

    // Objects not matched by any branch above fall through to EMF validation.
    return EMFContextUtil.validate(getContext(), object, monitor);
  }
}
