/*
 * Three include kinds, each with an int value, a name and a literal, found by literal, by name or
 * by value through linear or switch lookups that return null when nothing matches.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Include kinds. Value 0 is a placeholder default, so an unparsed type can be told apart from a real one.
 */
public enum IncludeType implements Enumerator {
	BOGUS_PLACEHOLDER_FOR_EMF_ENUM(0, "bogusPlaceholderForEMFEnum", "bogusPlaceholderForEMFEnum"),
	STYLE_SHEET(1, "StyleSheet", "StyleSheet"),
	JAVA_SCRIPT(2, "JavaScript", "JavaScript");

	public static final int BOGUS_PLACEHOLDER_FOR_EMF_ENUM_VALUE = 0;

	public static final int STYLE_SHEET_VALUE = 1;

	public static final int JAVA_SCRIPT_VALUE = 2;

	/**
	 * VALUES_ARRAY fixes the search order of both string lookups and backs the unmodifiable VALUES
	 * list, so a new constant has to be added here as well as in the switch below.
	 */
	private static final IncludeType[] VALUES_ARRAY = new IncludeType[] { BOGUS_PLACEHOLDER_FOR_EMF_ENUM, STYLE_SHEET, JAVA_SCRIPT, };

	public static final List<IncludeType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Case-sensitive: get("StyleSheet") gives STYLE_SHEET, but get("stylesheet") gives null, and
	 * so does a null literal.
	 */
	public static IncludeType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IncludeType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static IncludeType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			IncludeType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static IncludeType get(int value) {
		// get(2) gives JAVA_SCRIPT and get(0) gives the placeholder constant rather than null; any
		// value outside 0 to 2 gives null.
		switch (value) {
		case BOGUS_PLACEHOLDER_FOR_EMF_ENUM_VALUE:
			return BOGUS_PLACEHOLDER_FOR_EMF_ENUM;
		case STYLE_SHEET_VALUE:
			return STYLE_SHEET;
		case JAVA_SCRIPT_VALUE:
			return JAVA_SCRIPT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private IncludeType(int value, String name, String literal) {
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

	@Override
	public String toString() {
		return literal;
	}
}
