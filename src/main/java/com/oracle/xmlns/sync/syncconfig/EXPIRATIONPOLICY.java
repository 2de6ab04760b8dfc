/*
 * Defines three expiration policy constants as an EMF Enumerator, each holding an int value, a
 * name and a literal. Stored text or numbers map back to a constant through get(String) by
 * literal, getByName by name and get(int) by value, which all return null when nothing matches.
 */
package com.oracle.xmlns.sync.syncconfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum EXPIRATIONPOLICY implements Enumerator {
	EXPIREONRESTART(0, "EXPIREONRESTART", "EXPIRE_ON_RESTART"),
	NEVEREXPIRE(1, "NEVEREXPIRE", "NEVER_EXPIRE"),
	EXPIREAFTER(2, "EXPIREAFTER", "EXPIRE_AFTER");

	/**
	 * These constants must equal the values given to the enum constants, because get(int) switches
	 * on them.
	 */
	public static final int EXPIREONRESTART_VALUE = 0;

	public static final int NEVEREXPIRE_VALUE = 1;

	public static final int EXPIREAFTER_VALUE = 2;

	/**
	 * Order fixes the lookup order and the order of VALUES.
	 */
	private static final EXPIRATIONPOLICY[] VALUES_ARRAY = new EXPIRATIONPOLICY[] { EXPIREONRESTART, NEVEREXPIRE, EXPIREAFTER, };

	public static final List<EXPIRATIONPOLICY> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static EXPIRATIONPOLICY get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EXPIRATIONPOLICY result = VALUES_ARRAY[i];
			// Matches the literal returned by toString, so "EXPIRE_AFTER" finds EXPIREAFTER while
			// "EXPIREAFTER" only works with getByName; null matches nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static EXPIRATIONPOLICY getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			EXPIRATIONPOLICY result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static EXPIRATIONPOLICY get(int value) {
		// Values outside 0 to 2 return null.
		switch (value) {
		case EXPIREONRESTART_VALUE:
			return EXPIREONRESTART;
		case NEVEREXPIRE_VALUE:
			return NEVEREXPIRE;
		case EXPIREAFTER_VALUE:
			return EXPIREAFTER;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private EXPIRATIONPOLICY(int value, String name, String literal) {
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
	 * Yields the literal, which get(String) compares against.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
