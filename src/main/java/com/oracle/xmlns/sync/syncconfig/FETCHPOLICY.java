/*
 * Defines the seven fetch policies as an EMF Enumerator, each carrying an int value, a name
 * without underscores and an underscored literal. Three static lookups map a literal, a name or an
 * int back to a constant and return null when nothing matches. toString returns the literal, and
 * the literal lookup depends on that.
 */
package com.oracle.xmlns.sync.syncconfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum FETCHPOLICY implements Enumerator {
	/**
	 * Each constant's int value equals its position in VALUES_ARRAY, 0 through 6, and its name
	 * equals the Java constant name.
	 */
	FETCHFROMCACHE(0, "FETCHFROMCACHE", "FETCH_FROM_CACHE"), FETCHFROMSERVICE(1,
			"FETCHFROMSERVICE", "FETCH_FROM_SERVICE"), FETCHFROMSERVICEIFONLINE(
			2, "FETCHFROMSERVICEIFONLINE", "FETCH_FROM_SERVICE_IF_ONLINE"), FETCHFROMSERVICEONCACHEMISSOREXPIRY(
			3, "FETCHFROMSERVICEONCACHEMISSOREXPIRY",
			"FETCH_FROM_SERVICE_ON_CACHE_MISS_OR_EXPIRY"), FETCHFROMSERVICEONCACHEMISS(
			4, "FETCHFROMSERVICEONCACHEMISS", "FETCH_FROM_SERVICE_ON_CACHE_MISS"), FETCHFROMCACHESCHEDULEREFRESH(
			5, "FETCHFROMCACHESCHEDULEREFRESH",
			"FETCH_FROM_CACHE_SCHEDULE_REFRESH"), FETCHWITHREFRESH(6,
			"FETCHWITHREFRESH", "FETCH_WITH_REFRESH");

	/**
	 * These ints repeat the constructor values so that get(int) can use them as switch labels,
	 * which must be compile-time constants; the two sets must stay equal.
	 */
	public static final int FETCHFROMCACHE_VALUE = 0;

	public static final int FETCHFROMSERVICE_VALUE = 1;

	public static final int FETCHFROMSERVICEIFONLINE_VALUE = 2;

	public static final int FETCHFROMSERVICEONCACHEMISSOREXPIRY_VALUE = 3;

	public static final int FETCHFROMSERVICEONCACHEMISS_VALUE = 4;

	public static final int FETCHFROMCACHESCHEDULEREFRESH_VALUE = 5;

	public static final int FETCHWITHREFRESH_VALUE = 6;

	private static final FETCHPOLICY[] VALUES_ARRAY = new FETCHPOLICY[] {
			FETCHFROMCACHE, FETCHFROMSERVICE, FETCHFROMSERVICEIFONLINE,
			FETCHFROMSERVICEONCACHEMISSOREXPIRY, FETCHFROMSERVICEONCACHEMISS,
			FETCHFROMCACHESCHEDULEREFRESH, FETCHWITHREFRESH, };

	/**
	 * A read-only list over the array; add or set calls on it throw UnsupportedOperationException.
	 */
	public static final List<FETCHPOLICY> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches on toString, which is the literal: get("FETCH_FROM_CACHE") returns FETCHFROMCACHE,
	 * while get("FETCHFROMCACHE") and get(null) both return null.
	 */
	public static FETCHPOLICY get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FETCHPOLICY result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches on the underscore-free name: getByName("FETCHWITHREFRESH") returns FETCHWITHREFRESH,
	 * and the literal form "FETCH_WITH_REFRESH" returns null.
	 */
	public static FETCHPOLICY getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			FETCHPOLICY result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Values outside 0 to 6 fall through to null: get(3) returns
	 * FETCHFROMSERVICEONCACHEMISSOREXPIRY, and get(7) or get(-1) returns null.
	 */
	public static FETCHPOLICY get(int value) {
		switch (value) {
		case FETCHFROMCACHE_VALUE:
			return FETCHFROMCACHE;
		case FETCHFROMSERVICE_VALUE:
			return FETCHFROMSERVICE;
		case FETCHFROMSERVICEIFONLINE_VALUE:
			return FETCHFROMSERVICEIFONLINE;
		case FETCHFROMSERVICEONCACHEMISSOREXPIRY_VALUE:
			return FETCHFROMSERVICEONCACHEMISSOREXPIRY;
		case FETCHFROMSERVICEONCACHEMISS_VALUE:
			return FETCHFROMSERVICEONCACHEMISS;
		case FETCHFROMCACHESCHEDULEREFRESH_VALUE:
			return FETCHFROMCACHESCHEDULEREFRESH;
		case FETCHWITHREFRESH_VALUE:
			return FETCHWITHREFRESH;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private FETCHPOLICY(int value, String name, String literal) {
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
	 * String concatenation therefore shows the literal, e.g. "FETCH_FROM_SERVICE"; name() still
	 * returns the constant name.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
