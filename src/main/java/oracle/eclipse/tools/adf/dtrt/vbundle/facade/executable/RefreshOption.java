/*
 * Maps each refresh option to three forms: an int value, a constant name and the literal text
 * stored in the Refresh attribute. Three static lookups turn text, name or int back into a
 * constant, and each returns null when nothing matches, not INVALID. VALUES lists every constant
 * in declaration order, while COMBO_VALUES leaves out INVALID.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Refresh options of an executable. The literal is the text of the Refresh attribute; INVALID (666) stands for text that matches no option.
 */
public enum RefreshOption implements Enumerator {
	PNAME_OPTION_DEFAULT(32768, "PNAME_OPTION_DEFAULT", "<default> (deferred)"),
	PNAME_OPTION_ALWAYS(1, "PNAME_OPTION_ALWAYS", "always"),
	PNAME_OPTION_DEFER(2, "PNAME_OPTION_DEFER", "deferred"),
	PNAME_OPTION_IF_NEEDED(3, "PNAME_OPTION_IF_NEEDED", "ifNeeded"),
	PNAME_OPTION_NEVER(4, "PNAME_OPTION_NEVER", "never"),
	PNAME_OPTION_PREPARE(5, "PNAME_OPTION_PREPARE", "prepareModel"),
	PNAME_OPTION_PREPARE_OPT(6, "PNAME_OPTION_PREPARE_OPT", "prepareModelIfNeeded"),
	PNAME_OPTION_RENDER(7, "PNAME_OPTION_RENDER", "renderModel"),
	PNAME_OPTION_RENDER_OPT(8, "PNAME_OPTION_RENDER_OPT", "renderModelIfNeeded"),
	INVALID(666, "INVALID", "invalid"),
	REFRESH_AFTER(9, "REFRESH_AFTER", "refreshAfter");

	/**
	 * Each _VALUE constant must equal the int passed to the matching constructor, because get(int)
	 * switches on these constants while getValue returns the field.
	 */
	public static final int PNAME_OPTION_DEFAULT_VALUE = 32768;

	public static final int PNAME_OPTION_ALWAYS_VALUE = 1;

	public static final int PNAME_OPTION_DEFER_VALUE = 2;

	public static final int PNAME_OPTION_IF_NEEDED_VALUE = 3;

	public static final int PNAME_OPTION_NEVER_VALUE = 4;

	public static final int PNAME_OPTION_PREPARE_VALUE = 5;

	public static final int PNAME_OPTION_PREPARE_OPT_VALUE = 6;

	public static final int PNAME_OPTION_RENDER_VALUE = 7;

	public static final int PNAME_OPTION_RENDER_OPT_VALUE = 8;

	public static final int INVALID_VALUE = 666;

	public static final int REFRESH_AFTER_VALUE = 9;

	/**
	 * Same order as the declarations, including INVALID before REFRESH_AFTER; the string lookups
	 * scan it front to back and return the first match.
	 */
	private static final RefreshOption[] VALUES_ARRAY = new RefreshOption[] { PNAME_OPTION_DEFAULT, PNAME_OPTION_ALWAYS, PNAME_OPTION_DEFER, PNAME_OPTION_IF_NEEDED, PNAME_OPTION_NEVER, PNAME_OPTION_PREPARE, PNAME_OPTION_PREPARE_OPT, PNAME_OPTION_RENDER, PNAME_OPTION_RENDER_OPT, INVALID, REFRESH_AFTER, };

	public static final List<RefreshOption> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * The choices offered in editors: every option except INVALID.
	 */
	public static final List<RefreshOption> COMBO_VALUES = Collections.unmodifiableList(Arrays.asList(PNAME_OPTION_DEFAULT,
			PNAME_OPTION_ALWAYS, PNAME_OPTION_DEFER, PNAME_OPTION_IF_NEEDED, PNAME_OPTION_NEVER, PNAME_OPTION_PREPARE,
			PNAME_OPTION_PREPARE_OPT, PNAME_OPTION_RENDER, PNAME_OPTION_RENDER_OPT, REFRESH_AFTER));

	/**
	 * Matches on toString, which returns the literal, using case-sensitive equals: get("ifNeeded")
	 * gives PNAME_OPTION_IF_NEEDED, get("IfNeeded") gives null, and a null argument also gives
	 * null because equals(null) is false.
	 */
	public static RefreshOption get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefreshOption result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches the constant name, also case-sensitive: getByName("REFRESH_AFTER") gives
	 * REFRESH_AFTER, while the literal "refreshAfter" gives null.
	 */
	public static RefreshOption getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			RefreshOption result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * For example, get(3) gives PNAME_OPTION_IF_NEEDED and get(32768) gives PNAME_OPTION_DEFAULT;
	 * a value with no case, such as 0 or 10, falls through to null.
	 */
	public static RefreshOption get(int value) {
		switch (value) {
		case PNAME_OPTION_DEFAULT_VALUE:
			return PNAME_OPTION_DEFAULT;
		case PNAME_OPTION_ALWAYS_VALUE:
			return PNAME_OPTION_ALWAYS;
		case PNAME_OPTION_DEFER_VALUE:
			return PNAME_OPTION_DEFER;
		case PNAME_OPTION_IF_NEEDED_VALUE:
			return PNAME_OPTION_IF_NEEDED;
		case PNAME_OPTION_NEVER_VALUE:
			return PNAME_OPTION_NEVER;
		case PNAME_OPTION_PREPARE_VALUE:
			return PNAME_OPTION_PREPARE;
		case PNAME_OPTION_PREPARE_OPT_VALUE:
			return PNAME_OPTION_PREPARE_OPT;
		case PNAME_OPTION_RENDER_VALUE:
			return PNAME_OPTION_RENDER;
		case PNAME_OPTION_RENDER_OPT_VALUE:
			return PNAME_OPTION_RENDER_OPT;
		case INVALID_VALUE:
			return INVALID;
		case REFRESH_AFTER_VALUE:
			return REFRESH_AFTER;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private RefreshOption(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal rather than the name, and get(String) depends on this; the default
	 * option prints as "<default> (deferred)".
	 */
	@Override
	public String toString() {
		return literal;
	}
}
