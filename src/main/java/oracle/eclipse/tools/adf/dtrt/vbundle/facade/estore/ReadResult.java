package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import org.eclipse.core.runtime.IStatus;

/**
 * The value of a feature read from a design-time object together with its set status. An invalid
 * value keeps the raw text that could not be converted and the status describing why.
 */
public final class ReadResult {

	/**
	 * UNSET means no value was found, SET_VALID means the value converted, and SET_INVALID goes
	 * with a status and the raw text.
	 */
	public enum SetStatus {
		UNSET, SET_VALID, SET_INVALID
	}

	private final Object value;
	private final SetStatus setStatus;
	/**
	 * status and rawValue stay null unless the four-argument create is used.
	 */
	private final IStatus status;
	private final String rawValue;

	private ReadResult(Object value, SetStatus setStatus, IStatus status, String rawValue) {

		this.value = value;
		this.setStatus = setStatus;
		this.status = status;
		this.rawValue = rawValue;
	}

	/**
	 * For results that carry no status and no raw text, such as unset or valid values.
	 */
	public static ReadResult create(Object value, SetStatus setStatus) {

		return new ReadResult(value, setStatus, null, null);
	}

	/**
	 * For invalid values: value may be null, and rawValue keeps the text that failed to convert.
	 */
	public static ReadResult create(Object value, SetStatus setStatus, IStatus status, String rawValue) {

		return new ReadResult(value, setStatus, status, rawValue);
	}

	public Object getValue() {

		return value;
	}

	public SetStatus getSetStatus() {

		return setStatus;
	}

	public IStatus getStatus() {

		return status;
	}

	public String getRawValue() {

		return rawValue;
	}
}
