/*
 * Defines the editable properties of a mobile feature's remote URL content, each an anonymous
 * property object bound to part of the decorated MContentType model. The ID and image properties
 * read the content element itself, while the navigator-buttons flag reads its nested remote URL
 * element. The URL connection property stores only a connection name in the model. Reading
 * resolves that name against the mobile application's URL connections, and validation checks that
 * the chosen connection matches the application's entry of the same name. The ID,
 * navigator-buttons and connection properties become read-only when
 * MobileFeature.isArchivedFeatureObject returns true for the object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IURLConnection;
import oracle.eclipse.tools.adf.dtrt.util.URLConnection;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MContentType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MRemoteURLType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureObjectImageFileValueProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * Remote URL content for a mobile feature.
 */
@SuppressWarnings("nls")
public final class RemoteURLContent extends MobileFeatureContent {
  /**
   * Properties...
   */
  public static final IObjectProperty PROPERTY_ID = new EAttributeProperty<RemoteURLContent>(
    Messages.id) {

    @Override
    public String getLabelforWidget() {
      return Messages.idLabel;
    }

    public Class<RemoteURLContent> getObjectType() {
      return RemoteURLContent.class;
    }

    // The ID is stored on the content element itself, so toEObject below returns the decorated
    // object rather than its remote URL child.
    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.CONTENT_TYPE__ID;
    }

    @Override
    protected EObject toEObject(RemoteURLContent object, boolean saving) {
      return (EObject) object.getDecoratedObject();
    }

    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context,
      IObject object, Object value) throws Exception {
      // Uniqueness is checked only after base validation reports OK, and only when the value is a
      // String, the context is a mobile context and an object is given.
      super.validateValue(multiStatus, context, object, value);
      if (multiStatus.isOK() && value instanceof String &&
        context instanceof IMobileObjectContext && object != null) {
        // A non-OK result of validateIdUniqueness is added to the same status, so it reaches the
        // caller alongside any base results.
        DTRTUtil.addNotOKStatus(multiStatus, MobileUtil.validateIdUniqueness(
          (IMobileObjectContext) context, (String) value, object));
      }
    }

    // Always required, so an empty ID is left to the base validation to reject.
    public boolean isRequired(IOEPEContext context, IObject object) {
      return true;
    }

    @Override
    public boolean isReadOnly(IOEPEContext context, IObject object) {
      return MobileFeature.isArchivedFeatureObject(object);
    }

  };

  public static final IObjectProperty PROPERTY_SHOW_BROWSER_NAVIGATOR_BUTTONS =
    new EAttributeProperty<RemoteURLContent>(
      Messages.showBrowserNavigatorButtons) {

    @Override
    public String getLabelforWidget() {
      return Messages.showBrowserNavigatorButtonsLabel;
    }

    @Override
    protected String getToolTipText() {
      return Messages.showBrowserNavigatorButtons;
    }

    public Class<RemoteURLContent> getObjectType() {
      return RemoteURLContent.class;
    }

    public EAttribute getEAttribute() {
      return MADFmfPackage.Literals.REMOTE_URL_TYPE__SHOW_NAV_BUTTONS;
    }

    // The flag lives on the nested remote URL element, unlike the ID, so it is read from and
    // written to that child; the saving flag is not used here.
    @Override
    protected EObject toEObject(RemoteURLContent object, boolean saving) {
      return object.getDecoratedObject().getRemoteURL();
    }

    @Override
    public boolean isReadOnly(IOEPEContext context, IObject object) {
      return MobileFeature.isArchivedFeatureObject(object);
    }

  };

  /**
   * {@link IURLConnection}s...
   */
  public static final IObjectProperty PROPERTY_URL_CONNECTION =
    new BaseObjectProperty<RemoteURLContent>(
      Messages.remoteURLContent) {

    public Class<RemoteURLContent> getObjectType() {
      return RemoteURLContent.class;
    }

    @Override
    public Class<?> getType() {
      return IURLConnection.class;
    }

    @Override
    protected String getToolTipText() {
      return Messages.urlConnectionDescription;
    }

    // Values are not cached, so each read runs doGetValue again and picks up changes to the
    // application's URL connections.
    @Override
    protected boolean isCacheValues() {
      return false;
    };

    public boolean isRequired(IOEPEContext context, IObject object) {
      return true;
    }

    @Override
    public boolean isReadOnly(IOEPEContext context, IObject object) {
      return MobileFeature.isArchivedFeatureObject(object);
    }

    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context,
      IObject object, Object value) throws Exception {

      // A non-mobile context fails at once with a single error, before base validation, because
      // the later checks need the mobile application from that context.
      if (!(context instanceof IMobileObjectContext)) {
        multiStatus.add(DTRTUtil
          .createErrorStatus(MobileMessages.invalidContext));
        return;
      }

      super.validateValue(multiStatus, context, object, value);
      // Base validation problems end the check here, so the connection-specific errors below are
      // never mixed with them.
      if (!multiStatus.isOK()) {
        return;
      }

      // A null connection skips every check that follows.
      IURLConnection urlConnection = (IURLConnection) value;
      if (urlConnection != null) {
        // The name and URL checks run independently, so an entry with neither reports both errors.
        if (DTRTUtil.isEmpty(urlConnection.getName())) {
          multiStatus.add(DTRTUtil
            .createErrorStatus(Messages.emptyNameURLConnection));
        }
        if (DTRTUtil.isEmpty(urlConnection.getURL())) {
          multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(
            Messages.unknownURLConnection, urlConnection.getName())));
        }

        // The application checks run only when both the name and the URL are present.
        if (multiStatus.isOK()) {
          RemoteURLContent remoteURLContent = (RemoteURLContent) object;

          IMobileObjectContext mobileContext =
            (IMobileObjectContext) context;

          IMobileApplication mobileApplication =
            mobileContext.getMobileApplication();

          IMobileFeature mobileFeature =
            DTRTObjectUtil.getMobileFeature(remoteURLContent);

          // Without an application, or with the feature not registered in the context, the
          // connection cannot be compared with the application's list, so this error ends
          // validation.
          if (mobileApplication == null ||
            !mobileContext.isRegistered(mobileFeature)) {
            multiStatus
              .add(DTRTUtil.createErrorStatus(NLS.bind(
                Messages.featureMustBeRegisteredInApplication,
                DTRTUtil.getLabel(mobileFeature))));
            return;
          }
          // The application's connection is looked up by name only; the comparison below then
          // decides whether the given object matches that entry.
          IURLConnection applicationURLConnection =
            DTRTUtil.findURLConnection(
              mobileApplication.getURLConnections(),
              urlConnection.getName());

          // The given connection and the one found under its name are compared with
          // DTRTUtil.equals; any mismatch is reported with the application's label and the given
          // connection.
          if (!DTRTUtil.equals(urlConnection, applicationURLConnection)) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(
              Messages.urlConnectionNotInApplication,
              DTRTUtil.getLabel(mobileApplication),
              urlConnection)));
            return;
          }
        }
      }
    }

    // Resolution example: a stored name "c" returns the application's connection named "c" when
    // one exists; otherwise it returns a new URLConnection built from just "c". The default value
    // is used when there is no remote URL element, the context is not a mobile context, or the
    // name is empty.
    @Override
    protected Object doGetValue(IOEPEContext context,
      RemoteURLContent object) {
      MContentType mContent = object.getDecoratedObject();
      MRemoteURLType remoteURL = mContent.getRemoteURL();
      if (remoteURL != null && context instanceof IMobileObjectContext) {
        String connectionName = remoteURL.getConnection();
        if (!DTRTUtil.isEmpty(connectionName)) {
          IMobileObjectContext mobileContext =
            (IMobileObjectContext) context;

          IMobileApplication mobileApplication =
            mobileContext.getMobileApplication();

          if (mobileApplication != null) {
            IURLConnection urlConnection =
              DTRTUtil.findURLConnection(
                mobileApplication.getURLConnections(),
                connectionName);

            if (urlConnection != null) {
              return urlConnection;
            }
          }

          // Reached both when no application is available and when the name is not found, so the
          // stored name still shows up in the editor.
          return new URLConnection(connectionName);
        }
      }
      return getDefaultValue(context, object);
    }

    // Only the connection name is persisted, and a null value clears it; the connection's other
    // details stay in the application's list.
    @Override
    protected void doSetValue(IContextCommand command,
      RemoteURLContent object, Object value) throws Exception {
      MContentType mContent = object.getDecoratedObject();
      MRemoteURLType url = mContent.getRemoteURL();
      IURLConnection urlConnection = (IURLConnection) value;
      // The remote URL element is written to as returned by getRemoteURL.
      url.setConnection(urlConnection != null ? urlConnection.getName() : null);
    }

    @Override
    public String getLabelforWidget() {
      return Messages.urlConnectionLabel;
    }
  };

  /**
   * Navigation bar image file...
   */
  public static final IObjectProperty PROPERTY_NAVIGATION_BAR_IMAGE =
    new MobileFeatureObjectImageFileValueProperty.NavigationBarImageFileValueProperty<RemoteURLContent>() {

    public final Class<RemoteURLContent> getObjectType() {
      return RemoteURLContent.class;
    }

    // The navigation bar image is kept on the content element under CONTENT_TYPE__ICON.
    @Override
    protected EObject toEObject(RemoteURLContent object) {
      return (EObject) object.getDecoratedObject();
    }

    @Override
    protected EStructuralFeature getEStructuralFeature() {
      return MADFmfPackage.Literals.CONTENT_TYPE__ICON;
    }

    // Supplies MobileFeature's navigation bar image property as the matching property on the
    // owning feature.
    @Override
    protected IObjectProperty getMobileFeatureDelegatingProperty() {
      return MobileFeature.PROPERTY_NAVIGATION_BAR_IMAGE;
    }

  };

  /**
   * Springboard image file...
   */
  public static final IObjectProperty PROPERTY_SPRINGBOARD_IMAGE =
    new MobileFeatureObjectImageFileValueProperty.SpringboardImageFileValueProperty<RemoteURLContent>() {

    public final Class<RemoteURLContent> getObjectType() {
      return RemoteURLContent.class;
    }

    @Override
    protected EObject toEObject(RemoteURLContent object) {
      // The springboard image is kept on the content element under CONTENT_TYPE__IMAGE.
      return (EObject) object.getDecoratedObject();
    }

    @Override
    protected EStructuralFeature getEStructuralFeature() {
      return MADFmfPackage.Literals.CONTENT_TYPE__IMAGE;
    }

    // Supplies MobileFeature's springboard image property as the matching property on the owning
    // feature.
    @Override
    protected IObjectProperty getMobileFeatureDelegatingProperty() {
      return MobileFeature.PROPERTY_SPRINGBOARD_IMAGE;
    }

  };

  /**
   * The list cannot be modified, and getObjectProperties returns it in this order for every
   * instance.
   */
  public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
    Collections.unmodifiableList(Arrays.asList(
      PROPERTY_ID,
      PROPERTY_SHOW_BROWSER_NAVIGATOR_BUTTONS,
      PROPERTY_URL_CONNECTION,
      PROPERTY_NAVIGATION_BAR_IMAGE,
      PROPERTY_SPRINGBOARD_IMAGE));

  /**
   * Constructor
   *
   * @param parent
   * @param content
   */
  public RemoteURLContent(MobileObjectFolder parent, MContentType content) {
    super(parent, content);
  }

  @Override
  public List<? extends IObjectProperty> getObjectProperties() {
    return OBJECT_PROPERTIES;
  }

  @Override
  public ContentType getContentType() {
    // Identifies this object as remote URL content, distinguishing it from the other
    // MobileFeatureContent kinds.
    return ContentType.REMOTE_URL;
  }

}
