/*
 * Applies one written feature value to a design-time object. It tries the three special cases in a
 * fixed order before any reflection, so a feature that matches an earlier case never reaches the
 * bean write method.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Writes feature values to design-time objects: the refresh attributes as raw XML text, empty
 * values of "clearXmlAttributeOnEmpty" features by removing the XML attribute, everything else
 * through the JavaBeans write method of the property.
 */
public class PropertySetter extends PropertyAccess {

	public void setProperty(final EObject eObj, final Object boundNode, final EStructuralFeature feature,
			final Object value) throws IllegalAccessException, InvocationTargetException {

		// Features are matched by identity with the package literals; the value must be a String
		// and the node an Executable, or a ClassCastException follows.
		if (feature == ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER) {
			((Executable) boundNode).setAttribute("RefreshAfter", (String) value); //$NON-NLS-1$
			return;
		}
		if (feature == ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG
				|| feature == ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM) {
			// An Integer is looked up as a refresh code; an unknown code gives null, which, like
			// the default option, removes the Refresh attribute.
			final RefreshOption option = value instanceof Integer ? RefreshOption.get(((Integer) value).intValue())
					: (RefreshOption) value;
			((Executable) boundNode).setAttribute("Refresh", option == null //$NON-NLS-1$
					|| option == RefreshOption.PNAME_OPTION_DEFAULT ? null : option.getLiteral());
			return;
		}
		// Only null or the empty string clears the attribute; a blank string such as a single
		// space still goes through the write method.
		if (boundNode instanceof BaseElementObject && OepeExtendedMetadata.INSTANCE.isClearXmlAttributeOnEmpty(feature)
				&& (value == null || "".equals(value))) { //$NON-NLS-1$
			((BaseElementObject) boundNode).setAttribute(ExtendedMetaData.INSTANCE.getName(feature), null);
			return;
		}
		final PropertyDescriptor descriptor = findDescriptor(boundNode, feature);
		final Method writeMethod = descriptor != null ? descriptor.getWriteMethod() : null;
		// A missing property and a read-only one both end in this exception.
		if (writeMethod == null) {
			throw new IllegalArgumentException("No writable property " + feature.getName() + " on " + boundNode); //$NON-NLS-1$ //$NON-NLS-2$
		}
		writeMethod.setAccessible(true);
		writeMethod.invoke(boundNode, value);
	}
}
