/*
 * Enumerates the user, device and hardware properties as EMF Enumerator constants, 26 in all,
 * numbered 0 to 25. Each constant carries an int value, a camel-case name and a dotted literal
 * such as hardware.screen.width, and toString returns the literal. Three static lookups turn a
 * literal, a name or an int back into a constant and return null when none matches.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum PropertyType implements Enumerator {
	/**
	 * Names and literals differ in form: USER_ROLES has the name userRoles but the literal
	 * user.roles, so get(String) and getByName are not interchangeable.
	 */
	USER_ROLES(0, "userRoles", "user.roles"),
	USER_PRIVILEGES(1, "userPrivileges", "user.privileges"),
	DEVICE_OS(2, "deviceOs", "device.os"),
	DEVICE_MODEL(3, "deviceModel", "device.model"),
	DEVICE_NAME(4, "deviceName", "device.name"),
	DEVICE_PHONEGAP(5, "devicePhonegap", "device.phonegap"),
	DEVICE_PLATFORM(6, "devicePlatform", "device.platform"),
	DEVICE_VERSION(7, "deviceVersion", "device.version"),
	HARDWARE_NETWORK_STATUS(8, "hardwareNetworkStatus", "hardware.networkStatus"),
	HARDWARE_HAS_ACCELEROMETER(9, "hardwareHasAccelerometer", "hardware.hasAccelerometer"),
	HARDWARE_HAS_CAMERA(10, "hardwareHasCamera", "hardware.hasCamera"),
	HARDWARE_HAS_COMPASS(11, "hardwareHasCompass", "hardware.hasCompass"),
	HARDWARE_HAS_CONTACTS(12, "hardwareHasContacts", "hardware.hasContacts"),
	HARDWARE_HAS_FILE_ACCESS(13, "hardwareHasFileAccess", "hardware.hasFileAccess"),
	HARDWARE_HAS_GEOLOCATION(14, "hardwareHasGeolocation", "hardware.hasGeolocation"),
	HARDWARE_HAS_LOCAL_STORAGE(15, "hardwareHasLocalStorage", "hardware.hasLocalStorage"),
	HARDWARE_HAS_MEDIA_PLAYER(16, "hardwareHasMediaPlayer", "hardware.hasMediaPlayer"),
	HARDWARE_HAS_MEDIA_RECORDER(17, "hardwareHasMediaRecorder", "hardware.hasMediaRecorder"),
	HARDWARE_HAS_TOUCH_SCREEN(18, "hardwareHasTouchScreen", "hardware.hasTouchScreen"),
	/**
	 * Screen literals add a third segment, so hardware.screen.width maps to HARDWARE_SCREEN_WIDTH
	 * with value 19.
	 */
	HARDWARE_SCREEN_WIDTH(19, "hardwareScreenWidth", "hardware.screen.width"),
	HARDWARE_SCREEN_HEIGHT(20, "hardwareScreenHeight", "hardware.screen.height"),
	HARDWARE_SCREEN_AVAILABLE_WIDTH(21, "hardwareScreenAvailableWidth", "hardware.screen.availableWidth"),
	HARDWARE_SCREEN_AVAILABLE_HEIGHT(22, "hardwareScreenAvailableHeight", "hardware.screen.availableHeight"),
	HARDWARE_SCREEN_DPI(23, "hardwareScreenDpi", "hardware.screen.dpi"),
	HARDWARE_SCREEN_DIAGONAL_SIZE(24, "hardwareScreenDiagonalSize", "hardware.screen.diagonalSize"),
	HARDWARE_SCREEN_SCALE_FACTOR(25, "hardwareScreenScaleFactor", "hardware.screen.scaleFactor");

	/**
	 * These int constants mirror the first constructor argument of each constant and serve as case
	 * labels in get(int). If one changes without the other, get(x).getValue() no longer equals x.
	 */
	public static final int USER_ROLES_VALUE = 0;
	public static final int USER_PRIVILEGES_VALUE = 1;
	public static final int DEVICE_OS_VALUE = 2;
	public static final int DEVICE_MODEL_VALUE = 3;
	public static final int DEVICE_NAME_VALUE = 4;
	public static final int DEVICE_PHONEGAP_VALUE = 5;
	public static final int DEVICE_PLATFORM_VALUE = 6;
	public static final int DEVICE_VERSION_VALUE = 7;
	public static final int HARDWARE_NETWORK_STATUS_VALUE = 8;
	public static final int HARDWARE_HAS_ACCELEROMETER_VALUE = 9;
	public static final int HARDWARE_HAS_CAMERA_VALUE = 10;
	public static final int HARDWARE_HAS_COMPASS_VALUE = 11;
	public static final int HARDWARE_HAS_CONTACTS_VALUE = 12;
	public static final int HARDWARE_HAS_FILE_ACCESS_VALUE = 13;
	public static final int HARDWARE_HAS_GEOLOCATION_VALUE = 14;
	public static final int HARDWARE_HAS_LOCAL_STORAGE_VALUE = 15;
	public static final int HARDWARE_HAS_MEDIA_PLAYER_VALUE = 16;
	public static final int HARDWARE_HAS_MEDIA_RECORDER_VALUE = 17;
	public static final int HARDWARE_HAS_TOUCH_SCREEN_VALUE = 18;
	public static final int HARDWARE_SCREEN_WIDTH_VALUE = 19;
	public static final int HARDWARE_SCREEN_HEIGHT_VALUE = 20;
	public static final int HARDWARE_SCREEN_AVAILABLE_WIDTH_VALUE = 21;
	public static final int HARDWARE_SCREEN_AVAILABLE_HEIGHT_VALUE = 22;
	public static final int HARDWARE_SCREEN_DPI_VALUE = 23;
	public static final int HARDWARE_SCREEN_DIAGONAL_SIZE_VALUE = 24;
	public static final int HARDWARE_SCREEN_SCALE_FACTOR_VALUE = 25;

	/**
	 * Listed in value order, 0 through 25, so the array index equals getValue(). The string
	 * lookups walk it from index 0 and return the first hit.
	 */
	private static final PropertyType[] VALUES_ARRAY = new PropertyType[] {
		USER_ROLES,
		USER_PRIVILEGES,
		DEVICE_OS,
		DEVICE_MODEL,
		DEVICE_NAME,
		DEVICE_PHONEGAP,
		DEVICE_PLATFORM,
		DEVICE_VERSION,
		HARDWARE_NETWORK_STATUS,
		HARDWARE_HAS_ACCELEROMETER,
		HARDWARE_HAS_CAMERA,
		HARDWARE_HAS_COMPASS,
		HARDWARE_HAS_CONTACTS,
		HARDWARE_HAS_FILE_ACCESS,
		HARDWARE_HAS_GEOLOCATION,
		HARDWARE_HAS_LOCAL_STORAGE,
		HARDWARE_HAS_MEDIA_PLAYER,
		HARDWARE_HAS_MEDIA_RECORDER,
		HARDWARE_HAS_TOUCH_SCREEN,
		HARDWARE_SCREEN_WIDTH,
		HARDWARE_SCREEN_HEIGHT,
		HARDWARE_SCREEN_AVAILABLE_WIDTH,
		HARDWARE_SCREEN_AVAILABLE_HEIGHT,
		HARDWARE_SCREEN_DPI,
		HARDWARE_SCREEN_DIAGONAL_SIZE,
		HARDWARE_SCREEN_SCALE_FACTOR,
	};

	/**
	 * Public read-only list over the same array. Callers can iterate it, but any add, remove or
	 * set throws UnsupportedOperationException.
	 */
	public static final List<PropertyType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Linear scan comparing against toString, that is, the literal. get("device.os") returns
	 * DEVICE_OS, whereas get("deviceOs") returns null because that is the name, not the literal.
	 * Case matters, and a null argument finds nothing.
	 */
	public static PropertyType get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyType result = VALUES_ARRAY[i];
			// The call order is result.toString().equals(literal), so a null literal produces
			// false on every entry instead of an exception.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Same scan keyed on the name: getByName("hardwareHasCamera") returns HARDWARE_HAS_CAMERA,
	 * while the dotted literal hardware.hasCamera yields null.
	 */
	public static PropertyType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Uses a constant-time switch rather than indexing VALUES_ARRAY, so out-of-range input needs
	 * no bounds check. get(25) gives HARDWARE_SCREEN_SCALE_FACTOR, while get(26) or get(-1) falls
	 * through to null.
	 */
	public static PropertyType get(int value) {
		switch (value) {
			case USER_ROLES_VALUE:
				return USER_ROLES;
			case USER_PRIVILEGES_VALUE:
				return USER_PRIVILEGES;
			case DEVICE_OS_VALUE:
				return DEVICE_OS;
			case DEVICE_MODEL_VALUE:
				return DEVICE_MODEL;
			case DEVICE_NAME_VALUE:
				return DEVICE_NAME;
			case DEVICE_PHONEGAP_VALUE:
				return DEVICE_PHONEGAP;
			case DEVICE_PLATFORM_VALUE:
				return DEVICE_PLATFORM;
			case DEVICE_VERSION_VALUE:
				return DEVICE_VERSION;
			case HARDWARE_NETWORK_STATUS_VALUE:
				return HARDWARE_NETWORK_STATUS;
			case HARDWARE_HAS_ACCELEROMETER_VALUE:
				return HARDWARE_HAS_ACCELEROMETER;
			case HARDWARE_HAS_CAMERA_VALUE:
				return HARDWARE_HAS_CAMERA;
			case HARDWARE_HAS_COMPASS_VALUE:
				return HARDWARE_HAS_COMPASS;
			case HARDWARE_HAS_CONTACTS_VALUE:
				return HARDWARE_HAS_CONTACTS;
			case HARDWARE_HAS_FILE_ACCESS_VALUE:
				return HARDWARE_HAS_FILE_ACCESS;
			case HARDWARE_HAS_GEOLOCATION_VALUE:
				return HARDWARE_HAS_GEOLOCATION;
			case HARDWARE_HAS_LOCAL_STORAGE_VALUE:
				return HARDWARE_HAS_LOCAL_STORAGE;
			case HARDWARE_HAS_MEDIA_PLAYER_VALUE:
				return HARDWARE_HAS_MEDIA_PLAYER;
			case HARDWARE_HAS_MEDIA_RECORDER_VALUE:
				return HARDWARE_HAS_MEDIA_RECORDER;
			case HARDWARE_HAS_TOUCH_SCREEN_VALUE:
				return HARDWARE_HAS_TOUCH_SCREEN;
			case HARDWARE_SCREEN_WIDTH_VALUE:
				return HARDWARE_SCREEN_WIDTH;
			case HARDWARE_SCREEN_HEIGHT_VALUE:
				return HARDWARE_SCREEN_HEIGHT;
			case HARDWARE_SCREEN_AVAILABLE_WIDTH_VALUE:
				return HARDWARE_SCREEN_AVAILABLE_WIDTH;
			case HARDWARE_SCREEN_AVAILABLE_HEIGHT_VALUE:
				return HARDWARE_SCREEN_AVAILABLE_HEIGHT;
			case HARDWARE_SCREEN_DPI_VALUE:
				return HARDWARE_SCREEN_DPI;
			case HARDWARE_SCREEN_DIAGONAL_SIZE_VALUE:
				return HARDWARE_SCREEN_DIAGONAL_SIZE;
			case HARDWARE_SCREEN_SCALE_FACTOR_VALUE:
				return HARDWARE_SCREEN_SCALE_FACTOR;
		}
		// Reached for every int without a matching case label.
		return null;
	}

	/**
	 * Numeric code from the constructor, stored separately from ordinal() although the two
	 * coincide for every constant here.
	 */
	private final int value;

	private final String name;

	/**
	 * Dotted form returned by both getLiteral and toString; the literal lookup matches on it.
	 */
	private final String literal;

	private PropertyType(int value, String name, String literal) {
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
	 * Returning the literal instead of the constant name changes what string concatenation and
	 * logging print, and get(String) depends on it.
	 */
	@Override
	public String toString() {
		return literal;
	}
}
