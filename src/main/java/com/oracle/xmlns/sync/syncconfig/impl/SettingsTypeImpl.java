package com.oracle.xmlns.sync.syncconfig.impl;

import com.oracle.xmlns.sync.syncconfig.MPoliciesType;
import com.oracle.xmlns.sync.syncconfig.MSettingsType;
import com.oracle.xmlns.sync.syncconfig.MSyncConfigPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>SettingsType</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getBaseUri <em>Base Uri</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getAppId <em>App Id</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getLazyPersistence <em>Lazy Persistence</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getRefreshPolicy <em>Refresh Policy</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getRefreshInterval <em>Refresh Interval</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getMaxCachedFileSize <em>Max Cached File Size</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getDbStorageFolderPath <em>Db Storage Folder Path</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getFileStorageFolderPath <em>File Storage Folder Path</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#isEnableEncryption <em>Enable Encryption</em>}</li>
 *   <li>{@link com.oracle.xmlns.sync.syncconfig.impl.SettingsTypeImpl#getPolicies <em>Policies</em>}</li>
 * </ul>
 */
public class SettingsTypeImpl extends MinimalEObjectImpl.Container implements MSettingsType {
  /**
   * The default value of the '{@link #getBaseUri() <em>Base Uri</em>}' attribute.
   * @see #getBaseUri()
   */
  protected static final String BASE_URI_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getBaseUri() <em>Base Uri</em>}' attribute.
   * @see #getBaseUri()
   */
  protected String baseUri = BASE_URI_EDEFAULT;

  /**
   * The default value of the '{@link #getAppId() <em>App Id</em>}' attribute.
   * @see #getAppId()
   */
  protected static final String APP_ID_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAppId() <em>App Id</em>}' attribute.
   * @see #getAppId()
   */
  protected String appId = APP_ID_EDEFAULT;

  /**
   * The default value of the '{@link #getLazyPersistence() <em>Lazy Persistence</em>}' attribute.
   * @see #getLazyPersistence()
   */
  protected static final String LAZY_PERSISTENCE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getLazyPersistence() <em>Lazy Persistence</em>}' attribute.
   * @see #getLazyPersistence()
   */
  protected String lazyPersistence = LAZY_PERSISTENCE_EDEFAULT;

  /**
   * The default value of the '{@link #getRefreshPolicy() <em>Refresh Policy</em>}' attribute.
   * @see #getRefreshPolicy()
   */
  protected static final String REFRESH_POLICY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getRefreshPolicy() <em>Refresh Policy</em>}' attribute.
   * @see #getRefreshPolicy()
   */
  protected String refreshPolicy = REFRESH_POLICY_EDEFAULT;

  /**
   * The default value of the '{@link #getRefreshInterval() <em>Refresh Interval</em>}' attribute.
   * @see #getRefreshInterval()
   */
  protected static final BigInteger REFRESH_INTERVAL_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getRefreshInterval() <em>Refresh Interval</em>}' attribute.
   * @see #getRefreshInterval()
   */
  protected BigInteger refreshInterval = REFRESH_INTERVAL_EDEFAULT;

  /**
   * The default value of the '{@link #getMaxCachedFileSize() <em>Max Cached File Size</em>}' attribute.
   * @see #getMaxCachedFileSize()
   */
  protected static final BigInteger MAX_CACHED_FILE_SIZE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMaxCachedFileSize() <em>Max Cached File Size</em>}' attribute.
   * @see #getMaxCachedFileSize()
   */
  protected BigInteger maxCachedFileSize = MAX_CACHED_FILE_SIZE_EDEFAULT;

  /**
   * The default value of the '{@link #getDbStorageFolderPath() <em>Db Storage Folder Path</em>}' attribute.
   * @see #getDbStorageFolderPath()
   */
  protected static final String DB_STORAGE_FOLDER_PATH_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDbStorageFolderPath() <em>Db Storage Folder Path</em>}' attribute.
   * @see #getDbStorageFolderPath()
   */
  protected String dbStorageFolderPath = DB_STORAGE_FOLDER_PATH_EDEFAULT;

  /**
   * The default value of the '{@link #getFileStorageFolderPath() <em>File Storage Folder Path</em>}' attribute.
   * @see #getFileStorageFolderPath()
   */
  protected static final String FILE_STORAGE_FOLDER_PATH_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFileStorageFolderPath() <em>File Storage Folder Path</em>}' attribute.
   * @see #getFileStorageFolderPath()
   */
  protected String fileStorageFolderPath = FILE_STORAGE_FOLDER_PATH_EDEFAULT;

  /**
   * The default value of the '{@link #isEnableEncryption() <em>Enable Encryption</em>}' attribute.
   * @see #isEnableEncryption()
   */
  protected static final boolean ENABLE_ENCRYPTION_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isEnableEncryption() <em>Enable Encryption</em>}' attribute.
   * @see #isEnableEncryption()
   */
  protected boolean enableEncryption = ENABLE_ENCRYPTION_EDEFAULT;

  /**
   * This is true if the Enable Encryption attribute has been set.
   */
  protected boolean enableEncryptionESet;

  /**
   * The cached value of the '{@link #getPolicies() <em>Policies</em>}' containment reference.
   * @see #getPolicies()
   */
  protected MPoliciesType policies;

  /**
   * Instances are made through SyncConfigFactoryImpl.createSettingsType, so the constructor is not
   * public.
   */
  protected SettingsTypeImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    // The feature IDs 0-9 used throughout this class index into this EClass, so the features
    // cannot be reordered here alone.
    return MSyncConfigPackage.Literals.SETTINGS_TYPE;
  }

  public String getBaseUri() {
    return baseUri;
  }

  /**
   * Assigns first and notifies afterwards with the old and new values. There is no equality check,
   * so storing the same value still fires a SET notification when listeners are attached.
   */
  public void setBaseUri(String newBaseUri) {
    String oldBaseUri = baseUri;
    baseUri = newBaseUri;
    // This check avoids building a notification when no adapter is listening. It does not change
    // the stored value.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__BASE_URI, oldBaseUri, baseUri));
  }

  public String getAppId() {
    return appId;
  }

  public void setAppId(String newAppId) {
    String oldAppId = appId;
    appId = newAppId;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__APP_ID, oldAppId, appId));
  }

  public String getLazyPersistence() {
    return lazyPersistence;
  }

  public void setLazyPersistence(String newLazyPersistence) {
    String oldLazyPersistence = lazyPersistence;
    lazyPersistence = newLazyPersistence;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__LAZY_PERSISTENCE, oldLazyPersistence, lazyPersistence));
  }

  public String getRefreshPolicy() {
    return refreshPolicy;
  }

  public void setRefreshPolicy(String newRefreshPolicy) {
    String oldRefreshPolicy = refreshPolicy;
    refreshPolicy = newRefreshPolicy;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__REFRESH_POLICY, oldRefreshPolicy, refreshPolicy));
  }

  public BigInteger getRefreshInterval() {
    return refreshInterval;
  }

  /**
   * BigInteger allows null, and null counts as unset in eIsSet. Setting it to null is therefore
   * the way to clear it.
   */
  public void setRefreshInterval(BigInteger newRefreshInterval) {
    BigInteger oldRefreshInterval = refreshInterval;
    refreshInterval = newRefreshInterval;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__REFRESH_INTERVAL, oldRefreshInterval, refreshInterval));
  }

  public BigInteger getMaxCachedFileSize() {
    return maxCachedFileSize;
  }

  public void setMaxCachedFileSize(BigInteger newMaxCachedFileSize) {
    BigInteger oldMaxCachedFileSize = maxCachedFileSize;
    maxCachedFileSize = newMaxCachedFileSize;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__MAX_CACHED_FILE_SIZE, oldMaxCachedFileSize, maxCachedFileSize));
  }

  public String getDbStorageFolderPath() {
    return dbStorageFolderPath;
  }

  public void setDbStorageFolderPath(String newDbStorageFolderPath) {
    String oldDbStorageFolderPath = dbStorageFolderPath;
    dbStorageFolderPath = newDbStorageFolderPath;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH, oldDbStorageFolderPath, dbStorageFolderPath));
  }

  public String getFileStorageFolderPath() {
    return fileStorageFolderPath;
  }

  public void setFileStorageFolderPath(String newFileStorageFolderPath) {
    String oldFileStorageFolderPath = fileStorageFolderPath;
    fileStorageFolderPath = newFileStorageFolderPath;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH, oldFileStorageFolderPath, fileStorageFolderPath));
  }

  public boolean isEnableEncryption() {
    return enableEncryption;
  }

  /**
   * A primitive boolean cannot be null, so enableEncryption has a separate ESet flag. An explicit
   * false is then "set", while the default false is "unset". The old flag is captured before it is
   * raised so the notification can report whether this call changed the set state.
   */
  public void setEnableEncryption(boolean newEnableEncryption) {
    boolean oldEnableEncryption = enableEncryption;
    enableEncryption = newEnableEncryption;
    boolean oldEnableEncryptionESet = enableEncryptionESet;
    enableEncryptionESet = true;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__ENABLE_ENCRYPTION, oldEnableEncryption, enableEncryption, !oldEnableEncryptionESet));
  }

  /**
   * Restores the false default and clears the flag. The UNSET notification reports a set-state
   * change only if the flag was raised before this call.
   */
  public void unsetEnableEncryption() {
    boolean oldEnableEncryption = enableEncryption;
    boolean oldEnableEncryptionESet = enableEncryptionESet;
    enableEncryption = ENABLE_ENCRYPTION_EDEFAULT;
    enableEncryptionESet = false;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.UNSET, MSyncConfigPackage.SETTINGS_TYPE__ENABLE_ENCRYPTION, oldEnableEncryption, ENABLE_ENCRYPTION_EDEFAULT, oldEnableEncryptionESet));
  }

  /**
   * This stays true after setEnableEncryption(false); only unsetEnableEncryption clears it.
   */
  public boolean isSetEnableEncryption() {
    return enableEncryptionESet;
  }

  public MPoliciesType getPolicies() {
    return policies;
  }

  /**
   * This only swaps the field and queues a notification. Detaching or attaching the child is left
   * to the caller. A null chain is replaced by the notification itself, which then acts as the
   * chain head.
   */
  public NotificationChain basicSetPolicies(MPoliciesType newPolicies, NotificationChain msgs) {
    MPoliciesType oldPolicies = policies;
    policies = newPolicies;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__POLICIES, oldPolicies, newPolicies);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setPolicies(MPoliciesType newPolicies) {
    // Policies is a containment reference, so replacing it must detach the old child and attach
    // the new one before the field changes. Passing the current object again sends only a SET
    // whose old and new values are the same.
    if (newPolicies != policies) {
      NotificationChain msgs = null;
      if (policies != null)
        msgs = ((InternalEObject)policies).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MSyncConfigPackage.SETTINGS_TYPE__POLICIES, null, msgs);
      if (newPolicies != null)
        msgs = ((InternalEObject)newPolicies).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MSyncConfigPackage.SETTINGS_TYPE__POLICIES, null, msgs);
      msgs = basicSetPolicies(newPolicies, msgs);
      // Notifications from the detach, attach and field change are sent together at the end, so
      // listeners only ever see the finished state.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MSyncConfigPackage.SETTINGS_TYPE__POLICIES, newPolicies, newPolicies));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
    // The policies child calls this when it is removed or moved elsewhere. Calling
    // basicSetPolicies directly clears the field without calling back into the child, which would
    // otherwise loop.
    switch (featureID) {
      case MSyncConfigPackage.SETTINGS_TYPE__POLICIES:
        return basicSetPolicies(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  // Feature IDs 0-9 follow the order of the features declared above.
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    // Each case returns through the getter. The ENABLE_ENCRYPTION case boxes the boolean, and IDs outside 0-9 go to
    // the superclass.
    switch (featureID) {
      case MSyncConfigPackage.SETTINGS_TYPE__BASE_URI:
        return getBaseUri();
      case MSyncConfigPackage.SETTINGS_TYPE__APP_ID:
        return getAppId();
      case MSyncConfigPackage.SETTINGS_TYPE__LAZY_PERSISTENCE:
        return getLazyPersistence();
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_POLICY:
        return getRefreshPolicy();
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_INTERVAL:
        return getRefreshInterval();
      case MSyncConfigPackage.SETTINGS_TYPE__MAX_CACHED_FILE_SIZE:
        return getMaxCachedFileSize();
      case MSyncConfigPackage.SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH:
        return getDbStorageFolderPath();
      case MSyncConfigPackage.SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH:
        return getFileStorageFolderPath();
      case MSyncConfigPackage.SETTINGS_TYPE__ENABLE_ENCRYPTION:
        return isEnableEncryption();
      case MSyncConfigPackage.SETTINGS_TYPE__POLICIES:
        return getPolicies();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue) {
    // A value of the wrong type raises ClassCastException. A null passed for ENABLE_ENCRYPTION fails when it
    // is unboxed to boolean. The POLICIES case goes through setPolicies, so the containment is updated as
    // well.
    switch (featureID) {
      case MSyncConfigPackage.SETTINGS_TYPE__BASE_URI:
        setBaseUri((String)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__APP_ID:
        setAppId((String)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__LAZY_PERSISTENCE:
        setLazyPersistence((String)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_POLICY:
        setRefreshPolicy((String)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_INTERVAL:
        setRefreshInterval((BigInteger)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__MAX_CACHED_FILE_SIZE:
        setMaxCachedFileSize((BigInteger)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH:
        setDbStorageFolderPath((String)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH:
        setFileStorageFolderPath((String)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__ENABLE_ENCRYPTION:
        setEnableEncryption((Boolean)newValue);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__POLICIES:
        setPolicies((MPoliciesType)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    // The nullable features are reset by calling their setters with the null defaults, so
    // listeners receive SET rather than UNSET. Only the ENABLE_ENCRYPTION case performs a real unset, and POLICIES
    // detaches the current child.
    switch (featureID) {
      case MSyncConfigPackage.SETTINGS_TYPE__BASE_URI:
        setBaseUri(BASE_URI_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__APP_ID:
        setAppId(APP_ID_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__LAZY_PERSISTENCE:
        setLazyPersistence(LAZY_PERSISTENCE_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_POLICY:
        setRefreshPolicy(REFRESH_POLICY_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_INTERVAL:
        setRefreshInterval(REFRESH_INTERVAL_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__MAX_CACHED_FILE_SIZE:
        setMaxCachedFileSize(MAX_CACHED_FILE_SIZE_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH:
        setDbStorageFolderPath(DB_STORAGE_FOLDER_PATH_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH:
        setFileStorageFolderPath(FILE_STORAGE_FOLDER_PATH_EDEFAULT);
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__ENABLE_ENCRYPTION:
        unsetEnableEncryption();
        return;
      case MSyncConfigPackage.SETTINGS_TYPE__POLICIES:
        setPolicies((MPoliciesType)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    // Every default here is null, so each case reduces to a non-null check. The equals branch
    // matters only if a default is changed. The ENABLE_ENCRYPTION case reads the ESet flag, not the value.
    switch (featureID) {
      case MSyncConfigPackage.SETTINGS_TYPE__BASE_URI:
        return BASE_URI_EDEFAULT == null ? baseUri != null : !BASE_URI_EDEFAULT.equals(baseUri);
      case MSyncConfigPackage.SETTINGS_TYPE__APP_ID:
        return APP_ID_EDEFAULT == null ? appId != null : !APP_ID_EDEFAULT.equals(appId);
      case MSyncConfigPackage.SETTINGS_TYPE__LAZY_PERSISTENCE:
        return LAZY_PERSISTENCE_EDEFAULT == null ? lazyPersistence != null : !LAZY_PERSISTENCE_EDEFAULT.equals(lazyPersistence);
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_POLICY:
        return REFRESH_POLICY_EDEFAULT == null ? refreshPolicy != null : !REFRESH_POLICY_EDEFAULT.equals(refreshPolicy);
      case MSyncConfigPackage.SETTINGS_TYPE__REFRESH_INTERVAL:
        return REFRESH_INTERVAL_EDEFAULT == null ? refreshInterval != null : !REFRESH_INTERVAL_EDEFAULT.equals(refreshInterval);
      case MSyncConfigPackage.SETTINGS_TYPE__MAX_CACHED_FILE_SIZE:
        return MAX_CACHED_FILE_SIZE_EDEFAULT == null ? maxCachedFileSize != null : !MAX_CACHED_FILE_SIZE_EDEFAULT.equals(maxCachedFileSize);
      case MSyncConfigPackage.SETTINGS_TYPE__DB_STORAGE_FOLDER_PATH:
        return DB_STORAGE_FOLDER_PATH_EDEFAULT == null ? dbStorageFolderPath != null : !DB_STORAGE_FOLDER_PATH_EDEFAULT.equals(dbStorageFolderPath);
      case MSyncConfigPackage.SETTINGS_TYPE__FILE_STORAGE_FOLDER_PATH:
        return FILE_STORAGE_FOLDER_PATH_EDEFAULT == null ? fileStorageFolderPath != null : !FILE_STORAGE_FOLDER_PATH_EDEFAULT.equals(fileStorageFolderPath);
      case MSyncConfigPackage.SETTINGS_TYPE__ENABLE_ENCRYPTION:
        return isSetEnableEncryption();
      case MSyncConfigPackage.SETTINGS_TYPE__POLICIES:
        return policies != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    // A proxy prints only the base text, without its attribute values.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (baseUri: ");
    result.append(baseUri);
    result.append(", appId: ");
    result.append(appId);
    result.append(", lazyPersistence: ");
    result.append(lazyPersistence);
    result.append(", refreshPolicy: ");
    result.append(refreshPolicy);
    result.append(", refreshInterval: ");
    result.append(refreshInterval);
    result.append(", maxCachedFileSize: ");
    result.append(maxCachedFileSize);
    result.append(", dbStorageFolderPath: ");
    result.append(dbStorageFolderPath);
    result.append(", fileStorageFolderPath: ");
    result.append(fileStorageFolderPath);
    result.append(", enableEncryption: ");
    // Prints "<unset>" when the flag is clear, so an explicit false can be told apart from the
    // default. Policies is not included.
    if (enableEncryptionESet) result.append(enableEncryption); else result.append("<unset>");
    result.append(')');
    return result.toString();
  }

} //SettingsTypeImpl
