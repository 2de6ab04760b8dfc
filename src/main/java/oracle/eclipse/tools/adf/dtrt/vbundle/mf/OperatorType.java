/*
 * Enumerates the operator constants as EMF Enumerator values, each carrying an int value, a name
 * and a literal. Three static lookups map a literal, a name or an int back to a constant and
 * return null when nothing matches.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum OperatorType implements Enumerator {
	BOGUS_PLACEHOLDER_FOR_EMF_ENUM(0, "bogusPlaceholderForEMFEnum", "bogusPlaceholderForEMFEnum"),
	CONTAINS(1, "contains", "contains"),
	LESS(2, "less", "less"),
	MORE(3, "more", "more"),
	EQUAL(4, "equal", "equal"),
	NOT(5, "not", "not");

	public static final int BOGUS_PLACEHOLDER_FOR_EMF_ENUM_VALUE = 0;
	public static final int CONTAINS_VALUE = 1;
	public static final int LESS_VALUE = 2;
	public static final int MORE_VALUE = 3;
	public static final int EQUAL_VALUE = 4;
	public static final int NOT_VALUE = 5;

	/**
	 * Ordered by value, so index i holds the constant whose value is i. get(String) and getByName
	 * scan it in this order.
	 */
	private static final OperatorType[] VALUES_ARRAY = new OperatorType[] {
		BOGUS_PLACEHOLDER_FOR_EMF_ENUM,
		CONTAINS,
		LESS,
		MORE,
		EQUAL,
		NOT,
	};

	/**
	 * Read-only view over VALUES_ARRAY, so any add or remove attempt throws
	 * UnsupportedOperationException.
	 */
	public static final List<OperatorType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches through toString, which returns the literal. For example, get("less") gives LESS,
	 * while get("LESS") gives null because equals is case-sensitive.
	 */
	public static OperatorType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperatorType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static OperatorType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			OperatorType result = VALUES_ARRAY[i];
			// Because equals is called on the stored name, a null argument yields no match and
			// returns null.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Switches on the *_VALUE constants, so any int outside 0 to 5, such as 6 or -1, falls through
	 * to null.
	 */
	public static OperatorType get(int value) {
		switch (value) {
			case BOGUS_PLACEHOLDER_FOR_EMF_ENUM_VALUE:
				return BOGUS_PLACEHOLDER_FOR_EMF_ENUM;
			case CONTAINS_VALUE:
				return CONTAINS;
			case LESS_VALUE:
				return LESS;
			case MORE_VALUE:
				return MORE;
			case EQUAL_VALUE:
				return EQUAL;
			case NOT_VALUE:
				return NOT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private OperatorType(int value, String name, String literal) {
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
	 * Returns the literal, not the constant name, and get(String) relies on this override.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
