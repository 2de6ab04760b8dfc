/*
 * Wraps one allowed-scheme model object so it can be shown and compared. The wrapper keeps a
 * reference to the MAllowedSchemeType and builds a descriptor whose label and tooltip are read
 * from that object each time they are asked for. Equality and hashing depend only on the wrapped
 * object. After dispose the reference is null, so the descriptor must not be queried again.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;

import org.eclipse.osgi.util.NLS;

/**
 * Provides support for one allowed URL scheme value of a mobile application.
 */
public final class MobileApplicationAllowedSchemeValue extends
		BaseDescribable {

	private MAllowedSchemeType allowedScheme;

	/**
	 * Constructor
	 * 
	 * @param allowedScheme
	 *            Reference to the decorated model object.
	 */
	public MobileApplicationAllowedSchemeValue(
			MAllowedSchemeType allowedScheme) {
		super();
		// The model object is required, but this check runs only when assertions are enabled.
		assert allowedScheme != null;
		this.allowedScheme = allowedScheme;
	}

	@Override
	public void dispose() {
		// The model reference is released before the superclass disposes. From then on equals and
		// hashCode see null, and hashCode yields 31 * 1 + 0 = 31.
		this.allowedScheme = null;
		super.dispose();
	}

	protected BaseDescriptor createDescriptor() {
		return new BasicDescriptor(
				new IDescriptor() {

					@Override
					public String getLabel() {
						// The label falls back in order: the scheme value, then the id, then the
						// unknown-scheme message. For example, a null value with id "x" gives the
						// label "x".
						return (getAllowedScheme().getValue() != null) ? getAllowedScheme().getValue() :
									(getAllowedScheme().getId() != null) ? getAllowedScheme().getId() :
												MobileMessages.unknownAllowedScheme;
					}

					@Override
					public String getToolTipText() {
						// Unlike the label, the tooltip uses only the id and never falls back to
						// the value. A null id shows the unknown-scheme message.
						return (getAllowedScheme().getId() != null) ? NLS.bind(MobileMessages.allowedSchemeTooltip,
								getAllowedScheme().getId()) : MobileMessages.unknownAllowedScheme;
					}

					public Object getImage() {
						return null;
					}
				});
	}

	/**
	 * Gets the decorated model object
	 * 
	 * @return The decorated model object
	 */
	public MAllowedSchemeType getAllowedScheme() {
		return this.allowedScheme;
	}

	@Override
	public int hashCode() {
		// The standard 31-based hash over the single wrapped field is 31 * 1 +
		// hashCode(allowedScheme), or 31 when the field is null.
		final int prime = 31;
		int result = 1;
		result = prime * result
		+ ((this.allowedScheme == null) ? 0 : this.allowedScheme.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The exact runtime class is compared rather than using instanceof, so only another
		// wrapper of this same class can be equal.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		MobileApplicationAllowedSchemeValue other =
			(MobileApplicationAllowedSchemeValue) obj;
		// Two wrappers are equal when their wrapped model objects compare equal through the shared
		// utility, whatever their other state.
		return DTRTUtil.equals(getAllowedScheme(),
				other.getAllowedScheme());
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("MobileApplicationAllowedScheme [");
		builder.append(this.allowedScheme);
		builder.append("]");
		return builder.toString();
	}

}
