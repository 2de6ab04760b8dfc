/*
 * Defines two eviction policy constants as an EMF Enumerator, each carrying an int value, a name
 * and a literal. Stored text or numbers map back to a constant through three static lookups:
 * get(String) matches the literal, getByName matches the name and get(int) matches the value. Each
 * lookup returns null instead of throwing when nothing matches.
 */
package com.oracle.xmlns.sync.syncconfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum EVICTIONPOLICY implements Enumerator {
	EVICTONEXPIRYATSTARTUP(0, "EVICTONEXPIRYATSTARTUP", "EVICT_ON_EXPIRY_AT_STARTUP"),
	MANUALEVICTION(1, "MANUALEVICTION", "MANUAL_EVICTION");

	/**
	 * Must equal the value passed to EVICTONEXPIRYATSTARTUP, since get(int) switches on these
	 * constants.
	 */
	public static final int EVICTONEXPIRYATSTARTUP_VALUE = 0;

	public static final int MANUALEVICTION_VALUE = 1;

	/**
	 * This order sets both the search order of the lookups and the order of VALUES.
	 */
	private static final EVICTIONPOLICY[] VALUES_ARRAY = new EVICTIONPOLICY[] { EVICTONEXPIRYATSTARTUP, MANUALEVICTION, };

	public static final List<EVICTIONPOLICY> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static EVICTIONPOLICY get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EVICTIONPOLICY result = VALUES_ARRAY[i];
			// Compares against toString, which returns the literal, so "MANUAL_EVICTION" finds
			// MANUALEVICTION but "MANUALEVICTION" does not; a null argument matches nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static EVICTIONPOLICY getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EVICTIONPOLICY result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static EVICTIONPOLICY get(int value) {
		// Any value other than 0 or 1 falls through to null.
		switch (value) {
		case EVICTONEXPIRYATSTARTUP_VALUE:
			return EVICTONEXPIRYATSTARTUP;
		case MANUALEVICTION_VALUE:
			return MANUALEVICTION;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private EVICTIONPOLICY(int value, String name, String literal) {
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
	 * Returns the literal rather than the constant name, and get(String) relies on this.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
