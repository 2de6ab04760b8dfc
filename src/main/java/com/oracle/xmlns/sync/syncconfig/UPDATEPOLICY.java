/*
 * Defines two update policy constants as an EMF Enumerator, each with an int value, a name and a
 * literal. The static lookups get(String) by literal, getByName by name and get(int) by value turn
 * stored text or numbers back into a constant and return null when nothing matches.
 */
package com.oracle.xmlns.sync.syncconfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum UPDATEPOLICY implements Enumerator {
	UPDATEIFONLINE(0, "UPDATEIFONLINE", "UPDATE_IF_ONLINE"),
	QUEUEIFOFFLINE(1, "QUEUEIFOFFLINE", "QUEUE_IF_OFFLINE");

	public static final int UPDATEIFONLINE_VALUE = 0;

	public static final int QUEUEIFOFFLINE_VALUE = 1;

	/**
	 * Sets the lookup order and the order of VALUES.
	 */
	private static final UPDATEPOLICY[] VALUES_ARRAY = new UPDATEPOLICY[] { UPDATEIFONLINE, QUEUEIFOFFLINE, };

	public static final List<UPDATEPOLICY> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static UPDATEPOLICY get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UPDATEPOLICY result = VALUES_ARRAY[i];
			// Uses the literal from toString, so "QUEUE_IF_OFFLINE" finds QUEUEIFOFFLINE but
			// "QUEUEIFOFFLINE" does not; null matches nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	public static UPDATEPOLICY getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			UPDATEPOLICY result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	public static UPDATEPOLICY get(int value) {
		// Any value other than 0 or 1 returns null.
		switch (value) {
		case UPDATEIFONLINE_VALUE:
			return UPDATEIFONLINE;
		case QUEUEIFOFFLINE_VALUE:
			return QUEUEIFOFFLINE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private UPDATEPOLICY(int value, String name, String literal) {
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
	 * Returns the literal, which get(String) relies on.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
