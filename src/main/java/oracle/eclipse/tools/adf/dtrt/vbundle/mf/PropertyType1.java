package oracle.eclipse.tools.adf.dtrt.vbundle.mf;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Property Type1</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @model
 * @generated
 */
public enum PropertyType1 implements Enumerator {
	/**
	 * The '<em><b>User Roles</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USER_ROLES_VALUE
	 * @generated
	 * @ordered
	 */
	USER_ROLES(0, "userRoles", "user.roles"),

	/**
	 * The '<em><b>User Privileges</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USER_PRIVILEGES_VALUE
	 * @generated
	 * @ordered
	 */
	USER_PRIVILEGES(1, "userPrivileges", "user.privileges"),

	/**
	 * The '<em><b>Device Os</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_OS_VALUE
	 * @generated
	 * @ordered
	 */
	DEVICE_OS(2, "deviceOs", "device.os"),

	/**
	 * The '<em><b>Device Model</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_MODEL_VALUE
	 * @generated
	 * @ordered
	 */
	DEVICE_MODEL(3, "deviceModel", "device.model"),

	/**
	 * The '<em><b>Device Name</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_NAME_VALUE
	 * @generated
	 * @ordered
	 */
	DEVICE_NAME(4, "deviceName", "device.name"),

	/**
	 * The '<em><b>Device Phonegap</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_PHONEGAP_VALUE
	 * @generated
	 * @ordered
	 */
	DEVICE_PHONEGAP(5, "devicePhonegap", "device.phonegap"),

	/**
	 * The '<em><b>Device Platform</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_PLATFORM_VALUE
	 * @generated
	 * @ordered
	 */
	DEVICE_PLATFORM(6, "devicePlatform", "device.platform"),

	/**
	 * The '<em><b>Device Version</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_VERSION_VALUE
	 * @generated
	 * @ordered
	 */
	DEVICE_VERSION(7, "deviceVersion", "device.version"),

	/**
	 * The '<em><b>Hardware Network Status</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_NETWORK_STATUS_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_NETWORK_STATUS(8, "hardwareNetworkStatus", "hardware.networkStatus"),

	/**
	 * The '<em><b>Hardware Has Accelerometer</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_ACCELEROMETER_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_ACCELEROMETER(9, "hardwareHasAccelerometer", "hardware.hasAccelerometer"),

	/**
	 * The '<em><b>Hardware Has Camera</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_CAMERA_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_CAMERA(10, "hardwareHasCamera", "hardware.hasCamera"),

	/**
	 * The '<em><b>Hardware Has Compass</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_COMPASS_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_COMPASS(11, "hardwareHasCompass", "hardware.hasCompass"),

	/**
	 * The '<em><b>Hardware Has Contacts</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_CONTACTS_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_CONTACTS(12, "hardwareHasContacts", "hardware.hasContacts"),

	/**
	 * The '<em><b>Hardware Has File Access</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_FILE_ACCESS_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_FILE_ACCESS(13, "hardwareHasFileAccess", "hardware.hasFileAccess"),

	/**
	 * The '<em><b>Hardware Has Geolocation</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_GEOLOCATION_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_GEOLOCATION(14, "hardwareHasGeolocation", "hardware.hasGeolocation"),

	/**
	 * The '<em><b>Hardware Has Local Storage</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_LOCAL_STORAGE_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_LOCAL_STORAGE(15, "hardwareHasLocalStorage", "hardware.hasLocalStorage"),

	/**
	 * The '<em><b>Hardware Has Media Player</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_MEDIA_PLAYER_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_MEDIA_PLAYER(16, "hardwareHasMediaPlayer", "hardware.hasMediaPlayer"),

	/**
	 * The '<em><b>Hardware Has Media Recorder</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_MEDIA_RECORDER_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_MEDIA_RECORDER(17, "hardwareHasMediaRecorder", "hardware.hasMediaRecorder"),

	/**
	 * The '<em><b>Hardware Has Touch Screen</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_TOUCH_SCREEN_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_HAS_TOUCH_SCREEN(18, "hardwareHasTouchScreen", "hardware.hasTouchScreen"),

	/**
	 * The '<em><b>Hardware Screen Width</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_WIDTH_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_SCREEN_WIDTH(19, "hardwareScreenWidth", "hardware.screen.width"),

	/**
	 * The '<em><b>Hardware Screen Height</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_HEIGHT_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_SCREEN_HEIGHT(20, "hardwareScreenHeight", "hardware.screen.height"),

	/**
	 * The '<em><b>Hardware Screen Available Width</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_AVAILABLE_WIDTH_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_SCREEN_AVAILABLE_WIDTH(21, "hardwareScreenAvailableWidth", "hardware.screen.availableWidth"),

	/**
	 * The '<em><b>Hardware Screen Available Height</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_AVAILABLE_HEIGHT_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_SCREEN_AVAILABLE_HEIGHT(22, "hardwareScreenAvailableHeight", "hardware.screen.availableHeight"),

	/**
	 * The '<em><b>Hardware Screen Dpi</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_DPI_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_SCREEN_DPI(23, "hardwareScreenDpi", "hardware.screen.dpi"),

	/**
	 * The '<em><b>Hardware Screen Diagonal Size</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_DIAGONAL_SIZE_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_SCREEN_DIAGONAL_SIZE(24, "hardwareScreenDiagonalSize", "hardware.screen.diagonalSize"),

	/**
	 * The '<em><b>Hardware Screen Scale Factor</b></em>' literal object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_SCALE_FACTOR_VALUE
	 * @generated
	 * @ordered
	 */
	HARDWARE_SCREEN_SCALE_FACTOR(25, "hardwareScreenScaleFactor", "hardware.screen.scaleFactor");

	/**
	 * The '<em><b>User Roles</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USER_ROLES
	 * @model name="userRoles" literal="user.roles"
	 * @generated
	 * @ordered
	 */
	public static final int USER_ROLES_VALUE = 0;

	/**
	 * The '<em><b>User Privileges</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #USER_PRIVILEGES
	 * @model name="userPrivileges" literal="user.privileges"
	 * @generated
	 * @ordered
	 */
	public static final int USER_PRIVILEGES_VALUE = 1;

	/**
	 * The '<em><b>Device Os</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_OS
	 * @model name="deviceOs" literal="device.os"
	 * @generated
	 * @ordered
	 */
	public static final int DEVICE_OS_VALUE = 2;

	/**
	 * The '<em><b>Device Model</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_MODEL
	 * @model name="deviceModel" literal="device.model"
	 * @generated
	 * @ordered
	 */
	public static final int DEVICE_MODEL_VALUE = 3;

	/**
	 * The '<em><b>Device Name</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_NAME
	 * @model name="deviceName" literal="device.name"
	 * @generated
	 * @ordered
	 */
	public static final int DEVICE_NAME_VALUE = 4;

	/**
	 * The '<em><b>Device Phonegap</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_PHONEGAP
	 * @model name="devicePhonegap" literal="device.phonegap"
	 * @generated
	 * @ordered
	 */
	public static final int DEVICE_PHONEGAP_VALUE = 5;

	/**
	 * The '<em><b>Device Platform</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_PLATFORM
	 * @model name="devicePlatform" literal="device.platform"
	 * @generated
	 * @ordered
	 */
	public static final int DEVICE_PLATFORM_VALUE = 6;

	/**
	 * The '<em><b>Device Version</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DEVICE_VERSION
	 * @model name="deviceVersion" literal="device.version"
	 * @generated
	 * @ordered
	 */
	public static final int DEVICE_VERSION_VALUE = 7;

	/**
	 * The '<em><b>Hardware Network Status</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_NETWORK_STATUS
	 * @model name="hardwareNetworkStatus" literal="hardware.networkStatus"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_NETWORK_STATUS_VALUE = 8;

	/**
	 * The '<em><b>Hardware Has Accelerometer</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_ACCELEROMETER
	 * @model name="hardwareHasAccelerometer" literal="hardware.hasAccelerometer"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_ACCELEROMETER_VALUE = 9;

	/**
	 * The '<em><b>Hardware Has Camera</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_CAMERA
	 * @model name="hardwareHasCamera" literal="hardware.hasCamera"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_CAMERA_VALUE = 10;

	/**
	 * The '<em><b>Hardware Has Compass</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_COMPASS
	 * @model name="hardwareHasCompass" literal="hardware.hasCompass"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_COMPASS_VALUE = 11;

	/**
	 * The '<em><b>Hardware Has Contacts</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_CONTACTS
	 * @model name="hardwareHasContacts" literal="hardware.hasContacts"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_CONTACTS_VALUE = 12;

	/**
	 * The '<em><b>Hardware Has File Access</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_FILE_ACCESS
	 * @model name="hardwareHasFileAccess" literal="hardware.hasFileAccess"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_FILE_ACCESS_VALUE = 13;

	/**
	 * The '<em><b>Hardware Has Geolocation</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_GEOLOCATION
	 * @model name="hardwareHasGeolocation" literal="hardware.hasGeolocation"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_GEOLOCATION_VALUE = 14;

	/**
	 * The '<em><b>Hardware Has Local Storage</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_LOCAL_STORAGE
	 * @model name="hardwareHasLocalStorage" literal="hardware.hasLocalStorage"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_LOCAL_STORAGE_VALUE = 15;

	/**
	 * The '<em><b>Hardware Has Media Player</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_MEDIA_PLAYER
	 * @model name="hardwareHasMediaPlayer" literal="hardware.hasMediaPlayer"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_MEDIA_PLAYER_VALUE = 16;

	/**
	 * The '<em><b>Hardware Has Media Recorder</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_MEDIA_RECORDER
	 * @model name="hardwareHasMediaRecorder" literal="hardware.hasMediaRecorder"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_MEDIA_RECORDER_VALUE = 17;

	/**
	 * The '<em><b>Hardware Has Touch Screen</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_HAS_TOUCH_SCREEN
	 * @model name="hardwareHasTouchScreen" literal="hardware.hasTouchScreen"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_HAS_TOUCH_SCREEN_VALUE = 18;

	/**
	 * The '<em><b>Hardware Screen Width</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_WIDTH
	 * @model name="hardwareScreenWidth" literal="hardware.screen.width"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_SCREEN_WIDTH_VALUE = 19;

	/**
	 * The '<em><b>Hardware Screen Height</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_HEIGHT
	 * @model name="hardwareScreenHeight" literal="hardware.screen.height"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_SCREEN_HEIGHT_VALUE = 20;

	/**
	 * The '<em><b>Hardware Screen Available Width</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_AVAILABLE_WIDTH
	 * @model name="hardwareScreenAvailableWidth" literal="hardware.screen.availableWidth"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_SCREEN_AVAILABLE_WIDTH_VALUE = 21;

	/**
	 * The '<em><b>Hardware Screen Available Height</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_AVAILABLE_HEIGHT
	 * @model name="hardwareScreenAvailableHeight" literal="hardware.screen.availableHeight"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_SCREEN_AVAILABLE_HEIGHT_VALUE = 22;

	/**
	 * The '<em><b>Hardware Screen Dpi</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_DPI
	 * @model name="hardwareScreenDpi" literal="hardware.screen.dpi"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_SCREEN_DPI_VALUE = 23;

	/**
	 * The '<em><b>Hardware Screen Diagonal Size</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_DIAGONAL_SIZE
	 * @model name="hardwareScreenDiagonalSize" literal="hardware.screen.diagonalSize"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_SCREEN_DIAGONAL_SIZE_VALUE = 24;

	/**
	 * The '<em><b>Hardware Screen Scale Factor</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #HARDWARE_SCREEN_SCALE_FACTOR
	 * @model name="hardwareScreenScaleFactor" literal="hardware.screen.scaleFactor"
	 * @generated
	 * @ordered
	 */
	public static final int HARDWARE_SCREEN_SCALE_FACTOR_VALUE = 25;

	/**
	 * An array of all the '<em><b>Property Type1</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final PropertyType1[] VALUES_ARRAY =
		new PropertyType1[] {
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
	 * A public read-only list of all the '<em><b>Property Type1</b></em>' enumerators.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final List<PropertyType1> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>Property Type1</b></em>' literal with the specified literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static PropertyType1 get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyType1 result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Property Type1</b></em>' literal with the specified name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static PropertyType1 getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			PropertyType1 result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>Property Type1</b></em>' literal with the specified integer value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static PropertyType1 get(int value) {
		switch (value) {
			case USER_ROLES_VALUE: return USER_ROLES;
			case USER_PRIVILEGES_VALUE: return USER_PRIVILEGES;
			case DEVICE_OS_VALUE: return DEVICE_OS;
			case DEVICE_MODEL_VALUE: return DEVICE_MODEL;
			case DEVICE_NAME_VALUE: return DEVICE_NAME;
			case DEVICE_PHONEGAP_VALUE: return DEVICE_PHONEGAP;
			case DEVICE_PLATFORM_VALUE: return DEVICE_PLATFORM;
			case DEVICE_VERSION_VALUE: return DEVICE_VERSION;
			case HARDWARE_NETWORK_STATUS_VALUE: return HARDWARE_NETWORK_STATUS;
			case HARDWARE_HAS_ACCELEROMETER_VALUE: return HARDWARE_HAS_ACCELEROMETER;
			case HARDWARE_HAS_CAMERA_VALUE: return HARDWARE_HAS_CAMERA;
			case HARDWARE_HAS_COMPASS_VALUE: return HARDWARE_HAS_COMPASS;
			case HARDWARE_HAS_CONTACTS_VALUE: return HARDWARE_HAS_CONTACTS;
			case HARDWARE_HAS_FILE_ACCESS_VALUE: return HARDWARE_HAS_FILE_ACCESS;
			case HARDWARE_HAS_GEOLOCATION_VALUE: return HARDWARE_HAS_GEOLOCATION;
			case HARDWARE_HAS_LOCAL_STORAGE_VALUE: return HARDWARE_HAS_LOCAL_STORAGE;
			case HARDWARE_HAS_MEDIA_PLAYER_VALUE: return HARDWARE_HAS_MEDIA_PLAYER;
			case HARDWARE_HAS_MEDIA_RECORDER_VALUE: return HARDWARE_HAS_MEDIA_RECORDER;
			case HARDWARE_HAS_TOUCH_SCREEN_VALUE: return HARDWARE_HAS_TOUCH_SCREEN;
			case HARDWARE_SCREEN_WIDTH_VALUE: return HARDWARE_SCREEN_WIDTH;
			case HARDWARE_SCREEN_HEIGHT_VALUE: return HARDWARE_SCREEN_HEIGHT;
			case HARDWARE_SCREEN_AVAILABLE_WIDTH_VALUE: return HARDWARE_SCREEN_AVAILABLE_WIDTH;
			case HARDWARE_SCREEN_AVAILABLE_HEIGHT_VALUE: return HARDWARE_SCREEN_AVAILABLE_HEIGHT;
			case HARDWARE_SCREEN_DPI_VALUE: return HARDWARE_SCREEN_DPI;
			case HARDWARE_SCREEN_DIAGONAL_SIZE_VALUE: return HARDWARE_SCREEN_DIAGONAL_SIZE;
			case HARDWARE_SCREEN_SCALE_FACTOR_VALUE: return HARDWARE_SCREEN_SCALE_FACTOR;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Only this class can construct instances.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private PropertyType1(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its int value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getValue() {
	  return value;
	}

	/**
	 * Returns the name of the enumerator.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
	  return name;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLiteral() {
	  return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return literal;
	}
	
} //PropertyType1
