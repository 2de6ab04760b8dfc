/*
 * Declares a factory that makes a ControlDecorationUpdater for a given validation status provider.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor;

import org.eclipse.core.databinding.ValidationStatusProvider;
import org.eclipse.jface.databinding.fieldassist.ControlDecorationUpdater;

public interface IControlDecorationUpdateFactory
{
  ControlDecorationUpdater create(ValidationStatusProvider validationStatus);
}
