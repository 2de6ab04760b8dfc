/*
 * Exposes the security settings of a mobile application's model as four editable properties: the
 * KBA page, the login page, the default login server connection and the list of allowed URL
 * schemes. Each property reaches the model in two decorated-object hops, from this node to the
 * MobileApplication and then to its MApplicationType. When a value is set, missing intermediate
 * elements are created; when it is cleared, they are removed. Allowed schemes are edited through a
 * multi-value handler that keeps two lists in step by index: a cache of wrapper values held on
 * this node and the model's own allowed scheme list. The cache is built from the model on first
 * use and dropped on dispose.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribable;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeListType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MAllowedSchemeType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MApplicationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConfigurationType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MKbaType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLocalHTMLType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MLoginType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.FileValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * ADF Mobile Application security properties.
 */
public final class MobileApplicationSecurity extends MobileApplicationNode {

   /**
    * ADF Mobile Application security properties ID.
    */
   public static final String ID = "MobileApplicationSecurity"; //$NON-NLS-1$

   /**
    * Shared by every instance and returned from getTypeDescriptor; it has the security label and
    * icon but no description.
    */
   private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(MobileMessages.security, null, DTRTBundleIcon.SECURITY);

   /**
    * KBA page property.
    */
   public static final IObjectProperty PROPERTY_KBA_PAGE = new HTMLPageValueProperty<MobileApplicationSecurity>(MobileApplicationSecurity.class, MobileMessages.kbaPage) {
      @Override
      public String getLabelforWidget() {
         return MobileMessages.kbaPageLabel;
      }

      @Override
      protected String getToolTipText() {
         return MobileMessages.kbaPageToolTip;
      }

      @Override
      protected FileValue getFileValue(IOEPEContext context, MobileApplicationSecurity object) {
         // Two hops: this security node decorates a MobileApplication, which in turn decorates the
         // MApplicationType model element.
         final MApplicationType applicationType = object.getDecoratedObject().getDecoratedObject();
         final MKbaType kba = applicationType.getKba();

         // With no KBA element, null is passed, so the inherited helper gets no local HTML to
         // resolve a file from.
         return getFileValue(context, object, (kba != null) ? kba.getLocalHTML() : null);
      }

      @Override
      protected void setFileValue(IContextCommand command, MobileApplicationSecurity object, FileValue fileValue) {
         final MApplicationType applicationType = object.getDecoratedObject().getDecoratedObject();
         // The url is null both when the value is cleared and when the helper gives no web path
         // for the chosen resource; both cases take the removal branch below.
         final String url = (fileValue != null) ? DTRTUtil.getWebResourcePath(fileValue.getResource()) : null;

         // set the path only if it is a valid Web path
         if (url != null) {
            MKbaType kbaType = applicationType.getKba();

            // The KBA element and its local HTML child are created on demand, so the first set
            // works on an application that has neither.
            if (kbaType == null) {
               kbaType = MADFmfFactory.eINSTANCE.createKbaType();
               applicationType.setKba(kbaType);
            }

            MLocalHTMLType1 localHtmlType = kbaType.getLocalHTML();

            if (localHtmlType == null) {
               localHtmlType = MADFmfFactory.eINSTANCE.createLocalHTMLType1();
               kbaType.setLocalHTML(localHtmlType);
            }

            localHtmlType.setUrl(url);
         } else {
            // Clearing removes the whole KBA element, because its only configured child here is
            // the local HTML page.
            if (applicationType.getKba() != null) {
               EcoreUtil.remove(applicationType.getKba());
            }
         }
      }
   };

   /**
    * Login page property.
    */
   public static final IObjectProperty PROPERTY_LOGIN_PAGE = new HTMLPageValueProperty<MobileApplicationSecurity>(MobileApplicationSecurity.class, MobileMessages.loginPage) {
      @Override
      public String getLabelforWidget() {
         return MobileMessages.loginPageLabel;
      }

      @Override
      protected String getToolTipText() {
         return MobileMessages.loginPageToolTip;
      }

      @Override
      protected FileValue getFileValue(IOEPEContext context, MobileApplicationSecurity object) {
         final MApplicationType applicationType = object.getDecoratedObject().getDecoratedObject();
         final MLoginType loginType = applicationType.getLogin();

         return getFileValue(context, object, (loginType != null) ? loginType.getLocalHTML() : null);
      }

      @Override
      protected void setFileValue(IContextCommand command, MobileApplicationSecurity object, FileValue fileValue) {
         final MApplicationType applicationType = object.getDecoratedObject().getDecoratedObject();
         final String url = (fileValue != null) ? DTRTUtil.getWebResourcePath(fileValue.getResource()) : null;

         // set the path only if it is a valid Web path
         if (url != null) {
            MLoginType loginType = applicationType.getLogin();

            if (loginType == null) {
               loginType = MADFmfFactory.eINSTANCE.createLoginType();

               applicationType.setLogin(loginType);
            }

            MLocalHTMLType1 localHtmlType = loginType.getLocalHTML();

            if (localHtmlType == null) {
               localHtmlType = MADFmfFactory.eINSTANCE.createLocalHTMLType1();
               loginType.setLocalHTML(localHtmlType);
            }

            localHtmlType.setUrl(url);
         } else {
            // Only the local HTML child is removed; the login element is kept because it also
            // holds the default connection reference used by PROPERTY_DEFAULT_LOGIN_SERVER.
            if ((applicationType.getLogin() != null) && (applicationType.getLogin().getLocalHTML() != null)) {
               EcoreUtil.remove(applicationType.getLogin().getLocalHTML());
            }
         }
      }
   };

   /**
    * Default login server property. 
    */
   public static final IObjectProperty PROPERTY_DEFAULT_LOGIN_SERVER = new MobileLoginServerProperty<MobileApplicationSecurity>(MobileMessages.defaultLoginServer) {
      @Override
      public String getLabelforWidget() {
         return MobileMessages.defaultLoginServerLabel;
      }

      public Class<MobileApplicationSecurity> getObjectType() {
         return MobileApplicationSecurity.class;
      }

      @Override
      protected Object toValue(final Object externalValue) {
         // Wraps a connection id in a describable whose label is the id; doSetValue later reads
         // that label back. Any non-string input, including null, gives an empty label with no
         // icon.
         return new BaseDescribable() {
            @Override
            protected BaseDescriptor createDescriptor() {
               return (externalValue instanceof String)
                  ? new BasicDescriptor((String) externalValue, null, DTRTBundleIcon.CONNECTION_URL)
                  : new BasicDescriptor("", null, null); //$NON-NLS-1$
            }

            // hashCode and equals both delegate to the base helpers, so the two stay consistent
            // with each other for these wrappers.
            @Override
            public int hashCode() {
               return super.baseHashCode();
            }

            @Override
            public boolean equals(Object obj) {
               return super.baseEquals(obj);
            }
         };
      }

      @Override
      protected Object doGetValue(IOEPEContext context, MobileApplicationSecurity object) {
         // The model is read only in a mobile application context; any other context yields the
         // empty wrapper from toValue(null).
         if (context instanceof IMobileApplicationContext) {
            final MobileApplication mobileApplication = object.getDecoratedObject();
            final MApplicationType applicationType = mobileApplication.getDecoratedObject();
            final MLoginType loginType = applicationType.getLogin();

            if (loginType != null) {
               return toValue(null, loginType.getDefaultConnRefId());
            }
         }

         return toValue(null);
      }

      @Override
      protected void doSetValue(IContextCommand command, MobileApplicationSecurity object, Object value) throws Exception {
         // The command stack serves as the context here; if it is not a mobile application
         // context, the call changes nothing and raises no error.
         if (command.getCommandStack() instanceof IMobileApplicationContext) {
            final MobileApplication mobileApplication = object.getDecoratedObject();
            final MApplicationType applicationType = mobileApplication.getDecoratedObject();
            MLoginType loginType = applicationType.getLogin();

            if (loginType == null) {
               loginType = MADFmfFactory.eINSTANCE.createLoginType();
               applicationType.setLogin(loginType);
            }

            // The descriptor label is the connection id. A null or empty id unsets the attribute
            // rather than storing an empty string, so the model no longer reports a value for it.
            String loginRefId = (value != null) ? ((BaseDescribable) value).getDescriptor().getLabel() : null;

            if (DTRTUtil.isEmpty(loginRefId)) {
               loginType.eUnset(MADFmfPackage.Literals.LOGIN_TYPE__DEFAULT_CONN_REF_ID);
            } else {
               loginType.setDefaultConnRefId(loginRefId);
            }
         }
      }

      @Override
      protected void validateCurrentValue(MultiStatus multiStatus, IOEPEContext context, MobileApplicationSecurity object) throws Exception {
         super.validateCurrentValue(multiStatus, context, object);

         if (object != null) {
            // Reads the current wrapper through getValue and passes its label to the shared
            // connection check, which adds any problems to multiStatus.
            final BaseDescribable value = (BaseDescribable) getValue(context, object);

            if (value != null) {
               final String connection = value.getDescriptor().getLabel();

               MobileApplicationUtil.validateLoginServerConnection((IMobileApplicationContext) context, multiStatus, connection);
            }
         }
      }
   };

   /**
    * Allowed schemes property.
    */
   public static final IObjectProperty PROPERTY_ALLOWED_SCHEMES = new BaseObjectProperty<MobileApplicationSecurity>(MobileMessages.allowedSchemes) {
      // Created lazily by getMultiValueHandler and then reused for the life of this property
      // instance.
      private IMultiValueHandler handler;

      public Class<MobileApplicationSecurity> getObjectType() {
         return MobileApplicationSecurity.class;
      }

      @SuppressWarnings("rawtypes")
      @Override
      public Class<MobileApplicationAllowedSchemeValue> getType() {
         return MobileApplicationAllowedSchemeValue.class;
      }

      @Override
      public String getLabelforWidget() {
         return MobileMessages.allowedSchemes;
      }

      @SuppressWarnings("rawtypes")
      @Override
      protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value) throws Exception {
         super.validateValue(multiStatus, context, object, value);

         if (!(context instanceof IMobileApplicationContext)) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.mustBeMobileApplicationContext, context)));

            return;
         }

         // Only collections get the per-entry checks; any other value gets only the base
         // validation above.
         if (value instanceof Collection) {
            final Collection allowedSchemes = (Collection) value;
            final Set<String> ids = new HashSet<String>(allowedSchemes.size());
            final Set<String> values = new HashSet<String>(allowedSchemes.size());
            final Set<String> repeatedIds = new HashSet<String>(allowedSchemes.size() / 2);
            final Set<String> repeatedValues = new HashSet<String>(allowedSchemes.size() / 2);

            // Each element must be a MobileApplicationAllowedSchemeValue, or the cast fails.
            for (Object element : allowedSchemes) {
               MAllowedSchemeType allowedScheme = ((MobileApplicationAllowedSchemeValue) element).getAllowedScheme();
               String id = allowedScheme.getId();
               String scheme = allowedScheme.getValue();

               // Each early return stops at the first malformed entry. For example, an entry with
               // id "scm1" and an empty value adds invalidAllowedSchemeNoScheme and ends
               // validation, so no duplicates are reported for that pass.
               if (DTRTUtil.isEmpty(scheme)) {
                  if (DTRTUtil.isEmpty(id)) {
                     multiStatus.add(DTRTUtil.createErrorStatus(MobileMessages.invalidAllowedScheme));

                     return;
                  }

                  multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.invalidAllowedSchemeNoScheme, id)));

                  return;
               }

               if (DTRTUtil.isEmpty(id)) {
                  multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.invalidAllowedSchemeNoId, scheme)));

                  return;
               }

               // Set.add returns false on a second and later occurrence. For example, values http,
               // http, http give a single entry in repeatedValues and so one warning.
               if (!values.add(scheme)) {
                  repeatedValues.add(scheme);
               }

               if (!ids.add(id)) {
                  repeatedIds.add(id);
               }
            }

            // Repeated scheme values are only warnings, while repeated ids below are errors.
            for (String domainValue : repeatedValues) {
               multiStatus.add(DTRTUtil.createStatus(IStatus.WARNING, NLS.bind(MobileMessages.repeatedAllowedSchemeValue, domainValue)));
            }

            for (String id : repeatedIds) {
               multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.repeatedAllowedSchemeId, id)));
            }
         }
      }

      @SuppressWarnings("rawtypes")
      @Override
      protected Object doGetValue(IOEPEContext context, MobileApplicationSecurity object) {
         // Outside a mobile application context an empty list is returned, and the cache is not
         // built.
         return ((context instanceof IMobileApplicationContext)
            ? object.getAllowedSchemes((IMobileApplicationContext) context)
            : Collections.emptyList());
      }

      @Override
      protected void doSetValue(IContextCommand command, MobileApplicationSecurity object, Object value) throws Exception {
         // The list cannot be replaced as a whole; changes go through the multi-value handler's
         // add and remove.
         throw new UnsupportedOperationException();
      }

      @Override
      public IMultiValueHandler getMultiValueHandler() {
         final IMultiValueHandler handler;

         // The local variable lets the newly created handler be returned from the same expression
         // that stores it.
         if (this.handler == null) {
            this.handler = handler = new AllowedSchemeListHandler();
         } else {
            handler = this.handler;
         }

         return handler;
      }

      @Override
      protected Object toValue(Object externalValue) {
         // Converts a security node into a new allowed scheme whose id is unique within the
         // model's current list; any other input falls through to the base conversion.
         if (externalValue instanceof MobileApplicationSecurity) {
            final MobileApplicationSecurity applicationSecurity = (MobileApplicationSecurity) externalValue;

            if (applicationSecurity.getParent() != null) {
               final IMobileObjectContext context = applicationSecurity.getParent().getContext();

               if (context instanceof IMobileApplicationContext) {
                  final MAllowedSchemeType urlScheme = MADFmfFactory.eINSTANCE.createAllowedSchemeType();
                  // Used as-is when the model has no configuration or no allowed scheme list yet,
                  // since then no id can clash.
                  String id = "scm1";

                  if ((((MobileApplication) context.getMobileApplication()).getDecoratedObject().getConfiguration() != null) && (((MobileApplication) context.getMobileApplication()).getDecoratedObject().getConfiguration().getAllowedSchemeList() != null)) {
                     final List<MAllowedSchemeType> values = ((MobileApplication) context.getMobileApplication()).getDecoratedObject().getConfiguration().getAllowedSchemeList().getAllowedScheme();

                     // Tries scm1, scm2, and so on, stopping at the first id not already present.
                     // For example, with existing ids scm1 and scm3, counter reaches 2 and yields
                     // scm2. The loop ends because the list is finite.
                     for (int counter = 0;; ) {
                        id = new StringBuilder("scm").append(++counter).toString();

                        if (isUniqueId(values, id)) {
                           break;
                        }
                     }
                  }

                  urlScheme.setId(id);

                  return new MobileApplicationAllowedSchemeValue(urlScheme);
               }
            }
         }

         return super.toValue(externalValue);
      }

      // Linear scan; entries with a null id never match, because testId.equals(null) is false.
      private boolean isUniqueId(List<MAllowedSchemeType> values, String testId) {
         for (MAllowedSchemeType value : values) {
            if (testId.equals(value.getId())) {
               return false;
            }
         }

         return true;
      }
   };

   /**
    * Keeps the node's cached wrapper list and the model's scheme list aligned by index. Reordering
    * and in-place setting are disabled, so only add and remove change them.
    */
   private static final class AllowedSchemeListHandler extends BaseMultiValueHandler<MobileApplicationSecurity> {
      public AllowedSchemeListHandler() {
         // The handler is only created lazily from getMultiValueHandler, after
         // PROPERTY_ALLOWED_SCHEMES has been assigned, so the static field is non-null here.
         super((BaseObjectProperty) PROPERTY_ALLOWED_SCHEMES);
      }

      @Override
      protected boolean isReorderSupported(IOEPEContext context, IObject object) {
         return false;
      }

      @Override
      protected boolean isSetSupported(IOEPEContext context, IObject object) {
         return false;
      }

      @Override
      protected IStatus validateContext(IOEPEContext context) {
         // Rejects non-mobile contexts up front, because doAdd and doRemove cast the context to
         // IMobileApplicationContext.
         return !(context instanceof IMobileApplicationContext)
            ? DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.mustBeMobileApplicationContext, context))
            : super.validateContext(context);
      }

      @Override
      protected int doAdd(IOEPEExecutableContext context, MobileApplicationSecurity object, Object element, int index) throws Exception {
         assert (element != null);

         final IMobileApplicationContext mobileApplicationContext = (IMobileApplicationContext) context;
         final List<MobileApplicationAllowedSchemeValue> whiteListedDomains = object.getModifiableAllowedSchemes(mobileApplicationContext);
         final MobileApplicationAllowedSchemeValue allowedSchemeValue = (MobileApplicationAllowedSchemeValue) element;

         assert (allowedSchemeValue.getAllowedScheme() != null);

         // Inserts into the cache first, then uses the index that add returns for the model list
         // as well, so both lists hold the scheme at the same position.
         index = add(whiteListedDomains, allowedSchemeValue, index);

         addAllowedScheme(object, allowedSchemeValue, index);

         return index;
      }

      /**
       * Creates the configuration element and its allowed scheme list on demand, so adding the
       * first scheme works on an application that has neither.
       */
      private int addAllowedScheme(MobileApplicationSecurity object, MobileApplicationAllowedSchemeValue allowedSchemeValue, int index) {
         final MobileApplication mobileApplication = object.getDecoratedObject();
         final MApplicationType applicationType = mobileApplication.getDecoratedObject();
         MConfigurationType configurationType = applicationType.getConfiguration();

         if (configurationType == null) {
            configurationType = MADFmfFactory.eINSTANCE.createConfigurationType();

            applicationType.setConfiguration(configurationType);
         }

         MAllowedSchemeListType allowedSchemeList = configurationType.getAllowedSchemeList();

         if (allowedSchemeList == null) {
            allowedSchemeList = MADFmfFactory.eINSTANCE.createAllowedSchemeListType();

            configurationType.setAllowedSchemeList(allowedSchemeList);
         }

         return add(allowedSchemeList.getAllowedScheme(), allowedSchemeValue.getAllowedScheme(), index);
      }

      @Override
      protected Pair<?, Integer> doRemove(IOEPEExecutableContext context, MobileApplicationSecurity object, int index, Object element) throws Exception {
         // A caller supplies either the element or its index; a negative index means the element
         // is looked up in the cache.
         assert ((element != null) || (index >= 0));

         final IMobileApplicationContext mobileApplicationContext = (IMobileApplicationContext) context;
         final List<MobileApplicationAllowedSchemeValue> allowedSchemeValues = object.getModifiableAllowedSchemes(mobileApplicationContext);

         if (index < 0) {
            index = allowedSchemeValues.indexOf(element);

            assert (index >= 0) : element;
         }

         // Removes from the cache at the resolved index. The removed wrapper then supplies the
         // model element to drop from the model list.
         element = remove(allowedSchemeValues, index);

         final MobileApplicationAllowedSchemeValue allowedSchemeValue = (MobileApplicationAllowedSchemeValue) element;

         assert (allowedSchemeValue.getAllowedScheme() != null);

         removeAllowedScheme(object, allowedSchemeValue, index);

         // Returns the removed element together with the index it occupied.
         return new Pair<Object, Integer>(element, index);
      }

      /**
       * Removes the scheme and prunes what becomes empty. The list is detached once it has no
       * schemes, and the configuration element is removed once it has no children left.
       */
      private void removeAllowedScheme(MobileApplicationSecurity object, MobileApplicationAllowedSchemeValue allowedSchemeValue, int index) {
         final MobileApplication mobileApplication = object.getDecoratedObject();
         final MApplicationType applicationType = mobileApplication.getDecoratedObject();
         final MConfigurationType configurationType = applicationType.getConfiguration();

         if (configurationType != null) {
            final MAllowedSchemeListType allowedSchemeList = configurationType.getAllowedSchemeList();

            if (allowedSchemeList != null) {
               allowedSchemeList.getAllowedScheme().remove(allowedSchemeValue.getAllowedScheme());
            }

            // Setting the list to null detaches the empty list from the configuration, so the
            // eContents check below can see the configuration as empty.
            if ((allowedSchemeList != null) && allowedSchemeList.getAllowedScheme().isEmpty()) {
               configurationType.setAllowedSchemeList(null);
            }

            // For example, removing the only scheme from a configuration that holds nothing else
            // removes the configuration element from the application as well.
            if (configurationType.eContents().isEmpty()) {
               EcoreUtil.remove(configurationType);
            }
         }
      }

      @Override
      protected IStatus validateElementToAdd(IOEPEContext context, MobileApplicationSecurity object, Object element) {
         // Elements of any other type pass with OK here.
         if (element instanceof MobileApplicationAllowedSchemeValue) {
            final MobileApplicationAllowedSchemeValue allowedSchemeValue = (MobileApplicationAllowedSchemeValue) element;
            final MAllowedSchemeType otherAllowedScheme = allowedSchemeValue.getAllowedScheme();

            // Only an empty scheme value is an error at this stage; ids are checked later by
            // validateValue on the whole list.
            if (DTRTUtil.isEmpty(otherAllowedScheme.getValue())) {
               return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", MobileMessages.invalidAllowedScheme); //$NON-NLS-1$
            }

            // A duplicate scheme value is reported as a warning and does not block the add; it is
            // compared against the cached list.
            for (MobileApplicationAllowedSchemeValue allowedScheme : object.getAllowedSchemes((IMobileApplicationContext) context)) {
               // The new value is known to be non-empty here, so cached entries with no scheme
               // value simply do not match.
               if (otherAllowedScheme.getValue().equals(allowedScheme.getAllowedScheme().getValue())) {
                  return new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", MobileMessages.duplicateAllowedSchemeValue); //$NON-NLS-1$
               }
            }
         }

         return Status.OK_STATUS;
      }
   }

   /**
    * List of ADF Mobile Application security properties.
    */
   public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
      Collections.unmodifiableList(Arrays.asList(new IObjectProperty[] {
         PROPERTY_KBA_PAGE, PROPERTY_LOGIN_PAGE, PROPERTY_DEFAULT_LOGIN_SERVER,
         PROPERTY_ALLOWED_SCHEMES
      }));
   /**
    * Cache of wrappers around the model's allowed schemes. It is null until first accessed and
    * again after dispose.
    */
   private ObjectList<MobileApplicationAllowedSchemeValue> allowedSchemes;

   /**
    * Creates a new mobile application security instance.
    * 
    * @param decoratedObject The mobile application object that is decorated by the new object
    */
   protected MobileApplicationSecurity(MobileApplication decoratedObject) {
      super(decoratedObject);
   }

   @Override
   protected void doDispose() {
      // Clearing and nulling the cache means a later access rebuilds it from the model.
      if (allowedSchemes != null) {
         allowedSchemes.clear();
         allowedSchemes = null;
      }

      super.doDispose();
   }

   @Override
   public List<? extends IObjectProperty> getObjectProperties() {
      return OBJECT_PROPERTIES;
   }

   private List<? extends MobileApplicationAllowedSchemeValue> getAllowedSchemes(IMobileApplicationContext context) {
      // Ensures the cache exists, then hands out a read-only view of it.
      getModifiableAllowedSchemes(context);

      return allowedSchemes.getUnmodifiableView();
   }

   private List<MobileApplicationAllowedSchemeValue> getModifiableAllowedSchemes(IMobileApplicationContext context) {
      // Built only on the first call; after that, the handler's add and remove keep it aligned
      // with the model.
      if (allowedSchemes == null) {
         final MobileApplication mobileApplication = getDecoratedObject();
         final MAllowedSchemeListType allowedSchemeList = (mobileApplication.getDecoratedObject().getConfiguration() != null) ? mobileApplication.getDecoratedObject().getConfiguration().getAllowedSchemeList() : null;

         if (allowedSchemeList != null) {
            final List<MAllowedSchemeType> schemes = allowedSchemeList.getAllowedScheme();

            // An empty model list is left to the fallback below, which creates an empty
            // ObjectList.
            if (!schemes.isEmpty()) {
               final List<MobileApplicationAllowedSchemeValue> list = new ArrayList<MobileApplicationAllowedSchemeValue>(schemes.size());

               for (MAllowedSchemeType domain : schemes) {
                  list.add(new MobileApplicationAllowedSchemeValue(domain));
               }

               allowedSchemes = new ObjectList<MobileApplicationAllowedSchemeValue>(list);
            }
         }

         if (allowedSchemes == null) {
            allowedSchemes = new ObjectList<MobileApplicationAllowedSchemeValue>();
         }
      }

      return allowedSchemes;
   }

   /**
    * Gets the KBA model binding.
    * 
    * @return The platform-specific KBA model binding
    */
   public MKbaType getKBA() {
      // Returns null when there is no application model element.
      return (getApplication() != null) ? getApplication().getKba() : null;
   }

   /**
    * Gets the login page model binding.
    * 
    * @return The platform-specific login page model binding
    */
   public MLoginType getLogin() {
      return (getApplication() != null) ? getApplication().getLogin() : null;
   }

   /**
    * Gets the list of allowed schemes model binding.
    * 
    * @return The platform-specific allowed schemes model binding
    */
   public MAllowedSchemeListType getAllowedSchemesList() {
      // Returns null when either the application or its configuration element is missing.
      return (getApplication() != null && getApplication().getConfiguration() != null) ? getApplication().getConfiguration().getAllowedSchemeList() : null;
   }

   @Override
   public String getId() {
      return ID;
   }

   @Override
   public BaseDescriptor getTypeDescriptor() {
      return TYPE_DESCRIPTOR;
   }
}
