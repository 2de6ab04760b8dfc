/*
 * Defines the three activation modes as an EMF Enumerator, each with a code, a name and a literal,
 * and offers a lookup by each of them.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Activation modes of a task flow binding; the literal is the XML attribute text.
 */
public enum ActivationOptions implements Enumerator {
	IMMEDIATE(0, "immediate", "immediate"),
	DEFERRED(1, "deferred", "deferred"),
	CONDITIONAL(2, "conditional", "conditional");

	public static final int IMMEDIATE_VALUE = 0;

	public static final int DEFERRED_VALUE = 1;

	public static final int CONDITIONAL_VALUE = 2;

	private static final ActivationOptions[] VALUES_ARRAY = new ActivationOptions[] { IMMEDIATE, DEFERRED, CONDITIONAL, };

	/**
	 * A read-only view in code order, with IMMEDIATE first.
	 */
	public static final List<ActivationOptions> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ActivationOptions get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ActivationOptions result = VALUES_ARRAY[i];
			// Matches the literal, since toString returns it; an unknown or null literal gives
			// null.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static ActivationOptions getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ActivationOptions result = VALUES_ARRAY[i];
			// Matches by name; names and literals are the same text for all three modes, so this
			// lookup and get(String) agree.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static ActivationOptions get(int value) {
		// Codes 0 to 2 map to the modes; any other code, such as 3 or -1, gives null.
		switch (value) {
		case IMMEDIATE_VALUE:
			return IMMEDIATE;
		case DEFERRED_VALUE:
			return DEFERRED;
		case CONDITIONAL_VALUE:
			return CONDITIONAL;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ActivationOptions(int value, String name, String literal) {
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
	 * get(String) relies on this returning the literal.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
