/*
 * Two springboard animations, each with an int value, a name and a literal, and three static
 * lookups that return null instead of throwing when nothing matches.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Springboard animations; the literal is the XML attribute text.
 */
public enum AnimationType implements Enumerator {
	NONE(0, "none", "none"),
	SLIDERIGHT(1, "slideright", "slideright");

	public static final int NONE_VALUE = 0;

	public static final int SLIDERIGHT_VALUE = 1;

	private static final AnimationType[] VALUES_ARRAY = new AnimationType[] { NONE, SLIDERIGHT, };

	public static final List<AnimationType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches against toString, which returns the literal, using case-sensitive equals; as name
	 * and literal are equal here, get("slideright") and getByName("slideright") both give
	 * SLIDERIGHT, and a null argument gives null.
	 */
	public static AnimationType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AnimationType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static AnimationType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			AnimationType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static AnimationType get(int value) {
		// The cases use the _VALUE constants, which must equal the values passed to the
		// constructors; get(1) gives SLIDERIGHT and get(2) gives null.
		switch (value) {
		case NONE_VALUE:
			return NONE;
		case SLIDERIGHT_VALUE:
			return SLIDERIGHT;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private AnimationType(int value, String name, String literal) {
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
