/*
 * Wraps an ICordovaPlugin model element as an external Cordova plugin that exposes a fixed list of
 * property descriptors to editors and reports. Most descriptors read and write an EMF attribute of
 * the wrapped element. The URI descriptor instead resolves the plugin's source location through
 * PluginHelper and stores edits in the element's local source. Changing the URI closes the cached
 * container explorer and resets the children, and refreshProperties marks the attribute-backed
 * descriptors stale. ExternalCordovaPluginInformation captures the plugin's metadata so that a
 * later capture can be compared against it and each change reported as a status.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.EclipseContainerExplorer;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ILocalSource;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.URIValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.URIValueProperty;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * ExternalCordovaPlugin
 *
 */
public final class ExternalCordovaPlugin extends MobileExternalPlugin<ICordovaPlugin> {

	/**
	 * CordovaProperty
	 *
	 */
	private static abstract class CordovaProperty extends EAttributeProperty<ExternalCordovaPlugin> {

		/**
		 * @param labelForReports
		 */
		protected CordovaProperty(String labelForReports) {
			// Base for the descriptors backed by an attribute of the wrapped plugin; the label is
			// the text used when the property appears in reports.
			super(labelForReports);
		}

		@Override
		public final Class<ExternalCordovaPlugin> getObjectType() {
			return ExternalCordovaPlugin.class;
		}

		@Override
		protected final EObject toEObject(ExternalCordovaPlugin object, boolean saving) {
			// The wrapped ICordovaPlugin is cast to EObject so that EAttributeProperty can read
			// and write getEAttribute() on it directly.
			return (EObject) object.getDecoratedObject();
		}

	}
	
	/**
	 * Captures the metadata of the wrapped plugin at construction, through
	 * PluginHelper.PluginInformation, so that it can later be compared with another capture.
	 */
	public class ExternalCordovaPluginInformation extends PluginHelper.PluginInformation {
		
		ExternalCordovaPluginInformation(ExternalCordovaPlugin plugin) {
			super((IPlugin) plugin.getDecoratedObject());
			assert plugin != null;
			assert plugin.getDecoratedObject() != null;
			
		}
		
		@Override
		public Map<IObjectProperty, IStatus> compare(PluginHelper.PluginInformation other) {
			// Called on the earlier capture with the newer one as other, because messages are
			// bound with this capture's value first and other's value second. If this capture has
			// an empty plugin id, the map comes back empty. Otherwise it holds one entry for each
			// of the seven compared properties, in insertion order: an OK status where the values
			// match, and otherwise WARNING for id, version and platform support, or INFO for name
			// and description.
			assert other != null;
			
			Map<IObjectProperty, IStatus> result = new LinkedHashMap<IObjectProperty, IStatus>(6);
			
			if (!(DTRTUtil.isEmpty(getPluginId()))) {
				validateEquals(result, ExternalCordovaPlugin.PROPERTY_ID, IStatus.WARNING, other.getPluginId(), this.getPluginId(), MobileMessages.pluginValidationIdHasChanged);
				validateEquals(result, ExternalCordovaPlugin.PROPERTY_VERSION, IStatus.WARNING, other.getVersion(), this.getVersion(), MobileMessages.pluginValidationVersionHasChanged);
				validateEquals(result, ExternalCordovaPlugin.PROPERTY_ANDROID_SUPPORTED, IStatus.WARNING, other.supportsAndroid(), this.supportsAndroid(), MobileMessages.pluginValidationAndroidSupportHasChanged);
				validateEquals(result, ExternalCordovaPlugin.PROPERTY_IOS_SUPPORTED, IStatus.WARNING, other.supportsIOS(), this.supportsIOS(), MobileMessages.pluginValidationIOSSupportHasChanged);
				validateEquals(result, ExternalCordovaPlugin.PROPERTY_WINDOWS_SUPPORTED, IStatus.WARNING, other.supportsWindows(), this.supportsWindows(), MobileMessages.pluginValidationWindowsSupportHasChanged);

						
				validateEquals(result, ExternalCordovaPlugin.PROPERTY_NAME, IStatus.INFO, other.getName(), this.getName(), MobileMessages.pluginValidationNameHasChanged);
				validateEquals(result, ExternalCordovaPlugin.PROPERTY_DESCRIPTION, IStatus.INFO, other.getDescription(), this.getDescription(), MobileMessages.pluginValidationDescriptionHasChanged);
			}
			return Collections.unmodifiableMap(result);
		}
		
		/**
		 * Puts a status for property in every case, so callers can tell a checked, unchanged
		 * property from one that was never checked; DTRTUtil.equals decides equality on the two
		 * values, which may be Strings or boxed Booleans.
		 */
		private void validateEquals(Map<IObjectProperty,IStatus> result, IObjectProperty property, int severity, Object  newValue, Object originalValue, String message) {
			
			IStatus status = Status.OK_STATUS ;
			
			if (!(DTRTUtil.equals(originalValue, newValue))) {
				// The message pattern takes the original value as argument 0 and the new value as
				// argument 1.
				status = DTRTUtil.createStatus(severity, NLS.bind(message, originalValue, newValue));
			}
			result.put(property, status);
		}

	}
	
	/**
	 * True only for the descriptors listed in OBJECT_PROPERTIES; any other IDescribable, including
	 * null, gives false.
	 */
	public static boolean isObjectProperty(IDescribable item) {
		return OBJECT_PROPERTIES.contains(item);
	}
	
	/**
	 * ReadonlyCordovaProperty
	 * Cordova information will not be editable in our model
	 */
	private static abstract class ReadOnlyCordovaProperty extends CordovaProperty {

		/**
		 * @param labelForReports
		 */
		protected ReadOnlyCordovaProperty(String labelForReports) {
			super(labelForReports);
		}

		@Override
		public boolean isReadOnly(IOEPEContext context, IObject object) {
			// The model cannot edit these attributes; they carry metadata of the external plugin
			// itself.
			return true;
		}

		@Override
		protected boolean isCacheValues() {
			// Values are not cached, so each read goes back to the wrapped element and reflects
			// edits made by setURIValue without an explicit refresh.
			return false;
		}		
	}
	

	 /**
	  * PROPERTY_ID
	  */
	 public static final IObjectProperty PROPERTY_ID = new ReadOnlyCordovaProperty(MobileMessages.id) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.idLabel;
		}
		 
		@Override
		public EAttribute getEAttribute() {
			return IOEPEMafApplicationPackage.Literals.PLUGIN__PLUGIN_ID;
		}

	 };

	 /**
	  * PROPERTY_NAME
	  */
	 public static final IObjectProperty PROPERTY_NAME = new ReadOnlyCordovaProperty(MobileMessages.name) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.nameLabel;
		}
		 
		@Override
		public EAttribute getEAttribute() {
			return IOEPEMafApplicationPackage.Literals.PLUGIN__NAME;
		}

	 };


	 /**
	  * PROPERTY_DESCRIPTION
	  */
	 public static final IObjectProperty PROPERTY_DESCRIPTION = new ReadOnlyCordovaProperty(MobileMessages.description) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.descriptionLabel;
		}
		
		@Override
		public boolean isMultilineWidget() {
			return true;
		}
		
		@Override
		public EAttribute getEAttribute() {
			return IOEPEMafApplicationPackage.Literals.PLUGIN__DESCRIPTION;
		}

	 };
	 
	 
	 /**
	  * PROPERTY_VERSION
	  */
	 public static final IObjectProperty PROPERTY_VERSION = new ReadOnlyCordovaProperty(MobileMessages.version) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.versionLabel;
		}
		
		@Override
		public EAttribute getEAttribute() {
			return IOEPEMafApplicationPackage.Literals.PLUGIN__VERSION;
		}

	 };
	 
	 
	 /**
	  * PROPERTY_ANDROID_SUPPORTED
	  */
	 public static final IObjectProperty PROPERTY_ANDROID_SUPPORTED = new CordovaProperty(MobileMessages.androidSupported) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.androidSupportedLabel;
		}
				
		@Override
		public EAttribute getEAttribute() {
			return 	IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_ANDROID;
		}

		@Override
		protected boolean isCacheValues() {
			return false;
		}
		 
	 };
	 
	 /**
	  * PROPERTY_IOS_SUPPORTED
	  */
	 public static final IObjectProperty PROPERTY_IOS_SUPPORTED = new CordovaProperty(MobileMessages.iosSupported) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.iosSupportedLabel;
		}
				
		@Override
		public EAttribute getEAttribute() {
			return 	IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_IOS;
		}
		
		@Override
		protected boolean isCacheValues() {
			return false;
		}
		 
	 };

	 /**
	  * PROPERTY_WINDOWS_SUPPORTED
	  */
	 public static final IObjectProperty PROPERTY_WINDOWS_SUPPORTED = new CordovaProperty(MobileMessages.windowsSupported) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.windowsSupportedLabel;
		}
				
		@Override
		public EAttribute getEAttribute() {
			return 	IOEPEMafApplicationPackage.Literals.CORDOVA_PLUGIN__SUPPORTS_WINDOWS;
		}
		
		@Override
		protected boolean isCacheValues() {
			return false;
		}
		 
	 };


	 /**
	  * PROPERTY_URI
	  */
	 public static final IObjectProperty PROPERTY_URI = new URIValueProperty<ExternalCordovaPlugin>(MobileMessages.uri) {


		@Override
		public Class<ExternalCordovaPlugin> getObjectType() {
			return ExternalCordovaPlugin.class;
			}

		@Override
		public String getLabelforWidget() {
			return MobileMessages.uriLabel;
		}

		@Override
		protected String getToolTipText() {
			return MobileMessages.pluginURIDescription;
		}

		@Override
		protected URIValue getDefaultURIValue(IOEPEContext context, ExternalCordovaPlugin object) {
			// Builds an empty URIValue, because createURIValue turns a null string into new
			// URIValue().
			return createURIValue(context, object, null);
		}

		@Override
		protected URIValue getURIValue(IOEPEContext context, ExternalCordovaPlugin object) {
			// Reads the location from PluginHelper for the assembly project rather than from the
			// plugin's local source directly. It returns null when the context or element is
			// missing or no source URI is known, and the context must be an IMobileObjectContext
			// for the cast to succeed.
			if (context != null && object != null && object.getDecoratedObject() != null) {
				String sourceURI = PluginHelper.getInstance(((IMobileObjectContext) context).getAssemblyProject()).getSourceURIString(object.getDecoratedObject());
				if (sourceURI != null) {
					return createURIValue(context, object, sourceURI);
				}
			}
			return null;
		}

		@Override
		protected void setURIValue(IContextCommand command, ExternalCordovaPlugin object, URIValue value) {
			// Stays true unless a non-empty string is stored, so a null value, or a value whose
			// string form is empty, removes the existing local source instead of leaving it
			// pointing at nothing.
			boolean isNullUri = true;
			if (object != null) {
				ILocalSource cordovaSource = object.getDecoratedObject().getLocalSource();
				if (value != null) {
					String stringValue = value.toStringValue();
					if (!(DTRTUtil.isEmpty(stringValue))) {
						isNullUri = false;
						if (cordovaSource == null) {
							// A local source is created and attached only when there is a
							// non-empty URI to record.
							cordovaSource = IOEPEMafApplicationFactory.eINSTANCE.createLocalSource(); 
							object.getDecoratedObject().setLocalSource(cordovaSource);
						}
						cordovaSource.setUri(stringValue);
						
					}
				}
				if (isNullUri && cordovaSource != null) {
					// EcoreUtil.delete removes the local source from its container and clears
					// references to it, leaving the plugin without a source.
					EcoreUtil.delete(cordovaSource);					
				}
				// Runs after every change, including deletion, so that the attribute-backed
				// descriptors re-read the element.
				object.refreshProperties();
			}			
		}
		
		@Override
		protected void handleSet(IContextCommand command, ExternalCordovaPlugin object, Object oldValue, Object newValue) {
			// The cached explorer was opened on the old location, so it is closed and the children
			// are rebuilt from the new one.
			object.handleURI();
		}
		
		@Override
		protected void validateValue(MultiStatus result, IOEPEContext context, IObject object, Object value) throws Exception {
			super.validateValue(result, context, object, value);
			
			// The Cordova check runs only if the base validation passed and the value is a
			// URIValue, so a value that has already failed is not reported twice.
			if (result.isOK() && value instanceof URIValue) {
				
				java.net.URI absoluteURI = ((URIValue) value).getAbsoluteURI();
				if (absoluteURI != null) {
					boolean isValidCordovaSource = false;
					// The location must be openable as a container, and it must also pass
					// isValidCordovaPluginSource. Any exception while opening it leaves
					// isValidCordovaSource false, and the same error status is then added.
					try (EclipseContainerExplorer explorer = EclipseContainerExplorer.create(absoluteURI);) {
						if (explorer != null) {
							isValidCordovaSource = isValidCordovaPluginSource(absoluteURI);
						}
					} catch (Exception e) {
						// an unreadable location is reported as not being a Cordova plugin
					}
					if (!(isValidCordovaSource)) {
						result.add(DTRTUtil.createErrorStatus(MobileMessages.resourceNotCordovaPlugin));
					}
				} else { 
					// With no absolute URI, the error depends on whether a URI was given at all: a
					// missing URI and a URI that cannot be resolved get different messages.
					if (((URIValue) value).getURI() == null) {
						result.add(DTRTUtil.createErrorStatus(MobileMessages.uriCannotBeNull));
					} else {
						result.add(DTRTUtil.createErrorStatus(MobileMessages.uriIsInvalid));
					}
				}
			}			
		}
		
		private boolean isValidCordovaPluginSource(java.net.URI absoluteURI) {
			
			// the absoluteURI will be a file name or a workspace path
			boolean result = false;
			// Converts the java.net.URI to an EMF URI because that class can tell file URIs apart
			// from platform resource URIs.
			org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(absoluteURI.toString());
			if (uri != null) {
				String physicalFileString = null;

				if (uri.isFile()) {
					// A file URI is accepted only if it names an existing directory; a plain file
					// or a missing path gives false.
					physicalFileString = uri.toFileString(); 
					File file = new File(physicalFileString);
					if (file.isDirectory()) {
						result = true;
					}
				} else if (uri.isPlatformResource()) {
					// The true argument decodes escaped characters, so the workspace path matches
					// the resource names, and the located resource must be a folder. Any other URI
					// scheme returns false.
					physicalFileString = uri.toPlatformString(true);
					IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(physicalFileString);
					if (resource != null && resource instanceof IFolder) {
						result = true;
					}
				}
			}
			return result;
		}
		
		private URIValue createURIValue(IOEPEContext context, ExternalCordovaPlugin object, String uriString) {
			// Null or empty input produces an empty URIValue rather than one that wraps an empty
			// string.
			return DTRTUtil.isEmpty(uriString) ? new URIValue() : new URIValue(uriString);
		}

	 };
	 


	 /**
	  * PROPERTY_LABEL
	  */
	 public static final IObjectProperty PROPERTY_LABEL = new CordovaProperty(MobileMessages.pluginLabel) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.pluginLabelLabel;
		}
		 
		@Override
		protected String getToolTipText() {
			return MobileMessages.pluginLabelTooltip;
		}
				
		@Override
		public EAttribute getEAttribute() {
			return 	IOEPEMafApplicationPackage.Literals.PLUGIN__LABEL;
		}

		@Override
		protected ReadOnlyCordovaProperty doGetDefaultValueEAttributeProperty(IOEPEContext context, ExternalCordovaPlugin object) {
			// Gives PROPERTY_NAME as the descriptor to fall back on for the default; the cast
			// holds because PROPERTY_NAME is created as a ReadOnlyCordovaProperty.
			return (ReadOnlyCordovaProperty) PROPERTY_NAME;		}

		
	 };

	 /**
	  * PROPERTY_NOTES
	  */
	 public static final IObjectProperty PROPERTY_NOTES = new CordovaProperty(MobileMessages.notes) {

		@Override
		public String getLabelforWidget() {
			return MobileMessages.notesLabel;
		}
		
		@Override
		public boolean isMultilineWidget() {
			return true;
		}


		@Override
		public EAttribute getEAttribute() {
			return 	IOEPEMafApplicationPackage.Literals.PLUGIN__NOTES;
		}

	 };
	 
	 
	 
	 
	 /**
	  * PROPERTY_FEATURE_REFERENCES
	  */
	 public static final IObjectProperty PROPERTY_FEATURE_REFERENCES = new BaseObjectProperty<ExternalCordovaPlugin>(MobileMessages.registeredFeaturesDeclaringPluginUsage) {


		 @Override
		public Class<ExternalCordovaPlugin> getObjectType() {
			return ExternalCordovaPlugin.class;
		}

		@Override
		public Class<MobileFeaturePluginReference> getType() {
			return MobileFeaturePluginReference.class;
		}

		@Override
		public String getLabelforWidget() {
			return MobileMessages.registeredFeaturesDeclaringPluginUsage;
		}

		@Override
		 protected boolean isCacheValues() {
			return false;
		 }

		@Override
		 protected Object doGetValue(IOEPEContext context, ExternalCordovaPlugin wrapper) {
			List<MobileFeaturePluginReference> result;
			// Each call builds a new list of feature references found through MobilePluginUtil. A
			// context that is not an IMobileObjectContext yields an immutable empty list.
			if (context instanceof IMobileObjectContext) {
				result =new ArrayList<MobileFeaturePluginReference>(MobilePluginUtil.getFeaturePluginReferences((IMobileObjectContext) context, wrapper));
			} else {
				result = Collections.<MobileFeaturePluginReference>emptyList();
			}
			return result;
		 }

		@Override
		protected void doSetValue(IContextCommand command, ExternalCordovaPlugin wrapper, Object newValue) throws Exception {
			// The references come from the features that declare them, so they cannot be set
			// through this property.
			throw new UnsupportedOperationException();
		}
		 
		// Created on the first call to getMultiValueHandler and then reused for every later call
		// on this descriptor.
		private FeatureReferencesHandler handler;
		 
		@Override
		public IMultiValueHandler getMultiValueHandler() {
			IMultiValueHandler result;
			if (handler == null) {
				handler = new FeatureReferencesHandler();
				result = handler;
		 }
			else {
				result = handler;
			}
			return result;
		 }
		 
	 };

	 
	 
	 /**
	  * FeatureReferencesHandler
	  *
	  */
	private static final class FeatureReferencesHandler extends BaseMultiValueHandler<ExternalCordovaPlugin> {
	 
		public FeatureReferencesHandler() {
	 	// Safe to read the static field here because the handler is only built lazily from
	 	// getMultiValueHandler, after PROPERTY_FEATURE_REFERENCES has been assigned.
	 	super((BaseObjectProperty<? super ExternalCordovaPlugin>) PROPERTY_FEATURE_REFERENCES);
	 }	

		@Override
		protected boolean isSetSupported(IOEPEContext context, IObject wrapper) {
		
			// Matches doSetValue throwing, so editors are told that the reference list cannot be
			// set.
			return false;
		}
	
	 }
	 
	 
	 /**
	  * Must be declared after every descriptor it lists; static fields initialise in textual
	  * order, so moving it above them would fill it with nulls. The order here is the order that
	  * getObjectProperties returns and refreshProperties walks.
	  */
	 public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = Collections.unmodifiableList(Arrays.asList(new IObjectProperty[] {
			 PROPERTY_URI,
			 PROPERTY_LABEL, 
			 PROPERTY_ANDROID_SUPPORTED,
			 PROPERTY_IOS_SUPPORTED,
			 PROPERTY_WINDOWS_SUPPORTED,
			 PROPERTY_NOTES,		
			 PROPERTY_ID,
			 PROPERTY_NAME,
			 PROPERTY_DESCRIPTION,
			 PROPERTY_VERSION,
			 PROPERTY_FEATURE_REFERENCES
				 
	 		}));
	 
	 	
	 /**
	  * Opened lazily on the plugin URI by getContainerExplorer, and closed and set to null on
	  * dispose or when the URI changes.
	  */
	 private EclipseContainerExplorer containerExplorer;

	/**
	 * @param context
	 * @param plugin
	 */
	ExternalCordovaPlugin(IMobileObjectContext context, ICordovaPlugin plugin) {
		super(context, plugin);
	}
	
	@Override
	protected void doDispose() {
		// Closes the explorer before the superclass disposes, so its resources are released while
		// the object is still intact.
		closeContainerExplorer();
		super.doDispose();
	}
	
	@Override
	public List<? extends IObjectProperty> getObjectProperties() {
		return OBJECT_PROPERTIES;
	}

	@Override
	public MobilePluginType getPluginType() {
		return MobilePluginType.EXTERNAL_CORDOVA_PLUGIN;
	}
	
	/**
	 * @return The ContainerExplorer that can be used to read the file, or <code>null</code> if no File object is associated with this Plugin
	 * @throws IOException
	 */
	public EclipseContainerExplorer getContainerExplorer() throws IOException {
		// Reopens when there is no explorer or the cached one was closed, but never after
		// disposal. It returns null when the plugin has no URI.
		if (((containerExplorer == null || containerExplorer.isClosed())) && !(isDisposed())) {
			containerExplorer = null;
			java.net.URI pluginURI = getPluginURI();
			if (pluginURI != null) {
				containerExplorer = EclipseContainerExplorer.create(getPluginURI());
			}
		}
		return containerExplorer;
	}
	
	private void closeContainerExplorer() {
		if (containerExplorer != null) {
			try {
				containerExplorer.close();
			} catch (IOException e) {
				// A failure to close is only logged, and the field is still cleared so the next
				// getContainerExplorer call opens a new explorer.
				DTRTvBundle.log(e);
			}
			containerExplorer = null;
		}
	}
	

	@Override
	protected String doGetLabel() {
		
		// Uses the user-set label when it is non-empty and falls back to the plugin name
		// otherwise.
		return !DTRTUtil.isEmpty(getDecoratedObject().getLabel())
			? getDecoratedObject().getLabel()
			: getDecoratedObject().getName();
	}

	@Override
	protected String getToolTipText() {
		String result; 
		// Builds one line each for label, id, version, URI and description, skipping any empty
		// value, and ends with the supported platforms; a disposed plugin uses the inherited
		// tooltip.
		if (!isDisposed()) {
			final StringBuilder message = new StringBuilder();
			message.append(getLabel()).append('\n');

			if (!(DTRTUtil.isEmpty(getDecoratedObject().getPluginId()))) {
				message.append(getDecoratedObject().getPluginId()).append('\n');
			}
			if (!(DTRTUtil.isEmpty(getDecoratedObject().getVersion()))) {
				message.append(getDecoratedObject().getVersion()).append('\n');
			}

			if (getPluginURI() != null) {
				message.append(getPluginURI().toString()).append('\n');
			}

			if (!(DTRTUtil.isEmpty(getDecoratedObject().getDescription()))) {
				// The description is passed through DTRTUtil.adjustTooltipText with 80 before
				// being added.
				message.append(MobileMessages.description).append(": ").append(DTRTUtil.adjustTooltipText(getDecoratedObject().getDescription(), 80)).append('\n');
			}

			// add the supported platforms
			message.append(MobileMessages.supportedPlatformsTooltip);
			// The all-platforms text is chosen when neither Android nor iOS is flagged, whatever
			// the Windows flag says. If only Android and Windows are set, the line lists the
			// Android code, then ", ", then the Windows code.
			if (!(getDecoratedObject().isSupportsAndroid()) && !(getDecoratedObject().isSupportsIOS())) {
				message.append(MobileMessages.allPlatforms);
			} else {
				// Tracks whether a platform code has already been written, so ", " appears only
				// between codes and never before the first one.
				boolean comaNeeded = false;
				if (getDecoratedObject().isSupportsAndroid()) {
					message.append(oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.ANDROID.getCode());
					comaNeeded = true;

				}
				if (getDecoratedObject().isSupportsIOS()) {
					if (comaNeeded) {
						message.append(", ");
					}
					message.append(oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.IOS.getCode());
					comaNeeded = true;
				}
				if (getDecoratedObject().isSupportsWindows()) {
					if (comaNeeded) {
						message.append(", ");
					}
					message.append(oracle.eclipse.tools.adf.dtrt.maf.ICordovaPlugin.Platform.WINDOWS.getCode());
				}

			}

			result = message.toString();
		} else {
			result = super.getToolTipText();
		}
		return result;
	}
		
	/* (non-Javadoc)
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobileExternalPlugin#computeDefaultId()
	 */
	@Override
	protected String computeDefaultId() {
		 // The unique id is computed for the external Cordova plugin type in this plugin's
		 // context, with null as the third argument.
		 return MobilePluginUtil.computeUniqueId(getContext(), MobilePluginType.EXTERNAL_CORDOVA_PLUGIN, null);
	}

	private void handleURI() {

		// reset the container explorer and refresh the children
		closeContainerExplorer();	
		// The explorer is closed first, so that children rebuilt from here that call
		// getContainerExplorer open a new explorer on the new URI.
		resetChildren();	
	}
	

	@Override
	public java.net.URI getPluginURI() {
		// Goes through PROPERTY_URI, so the result is the absolute form of the PluginHelper source
		// location, or null when there is none.
		Object value = PROPERTY_URI.getValue(getContext(), this);
		java.net.URI result = (value instanceof URIValue) ? ((URIValue) value).getAbsoluteURI() : null;
		return result;
	}
	
	/**
	 * getCurrentPluginInformation
	 *
	 * @return the current information of this plugin
	 */
	public ExternalCordovaPluginInformation getCurrentPluginInformation() {
		// Each call takes a new capture of the current values; keep an earlier one and call
		// compare on it with this one to find what changed.
		return new ExternalCordovaPluginInformation(this);
	}
	
	public void validate(MultiStatus result) {

		// Validates this plugin's properties through ObjectPropertyUtil with its own context,
		// adding any problems to result.
		ObjectPropertyUtil.validate(result, getContext(), this);
	}
	
	@Override
	protected int compareToSameCategoryObject(IObject wrapper) {

		// external Cordova plugins are ordered by their label
		if (wrapper instanceof ExternalCordovaPlugin) {
			// Labels come from DTRTUtil.getLabel, so a plugin without a custom label is ordered by
			// its name.
			return DTRTUtil.compare(DTRTUtil.getLabel(this), DTRTUtil.getLabel(wrapper));
		}
		// Objects of any other class are ordered by the superclass's rule.
		return super.compareToSameCategoryObject(wrapper);
	}
	
	
	/**
	 * refreshProperties
	 *	this method will notify property change for CordovaProperty only
	 *	this by-passes the normal IProperty lifecycle, on the assumption that it should be a rare event to change cordova plugins
	 */
	 void refreshProperties() {
		for (IObjectProperty property : ExternalCordovaPlugin.OBJECT_PROPERTIES) {
			// Only descriptors derived from CordovaProperty are marked stale: the id, name,
			// description, version, platform, label and notes descriptors. The URI and
			// feature-reference descriptors are skipped.
			if (property instanceof CordovaProperty) {
				((CordovaProperty) property).notifyStale(this);
			}
			
		}
	}
}
