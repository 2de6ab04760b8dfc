/*
 * Wraps an ICoreCordovaPlugin metadata object as a mobile plugin whose properties can all be
 * viewed but not edited. The id, version, name and description are read directly from the wrapped
 * metadata. The feature list is computed from the mobile application context on every read.
 * OBJECT_PROPERTIES collects these five properties for getObjectProperties and isObjectProperty.
 * The class also supplies the label (the plugin name), a multi-line tooltip, ordering by label,
 * and a default id generated for the core Cordova plugin type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IOEPEMafApplicationPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IMultiValueHandler;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * {@link ICoreCordovaPlugin} implementation
 * 
 */
public final class CoreCordovaPlugin extends MobileCorePlugin<ICoreCordovaPlugin> {
	
	/**
	 * Base for properties backed by an EMF attribute of the wrapped plugin; toEObject hands back
	 * the decorated metadata object and ignores refresh.
	 */
	private abstract static class CordovaProperty extends EAttributeProperty<CoreCordovaPlugin> {
		protected CordovaProperty(String id) {
			super(id);
		}
		public final Class<CoreCordovaPlugin> getObjectType() {
			return CoreCordovaPlugin.class;
		}
		
		@Override
		protected final EObject toEObject(CoreCordovaPlugin object, boolean refresh) {
			return (EObject)object.getDecoratedObject();
		}
	}

	/**
	 * Checks whether the given property is an Object Property.
	 * @param property
	 * @return true if it's an Object Property.
	 */
	public static boolean isObjectProperty(IDescribable property) {
		return OBJECT_PROPERTIES.contains(property);
	}

	public static final String CORE_NETWORK_PLUGIN_ID = "CoreNetworkInformation";
	
	/**
	 * Attribute property that always reports read-only and returns false from isCacheValues.
	 */
	private static abstract class ReadOnlyCordovaProperty extends CordovaProperty {
		
		protected ReadOnlyCordovaProperty(String id) {
			super(id);
		}
		
		@Override
		public boolean isReadOnly(IOEPEContext context, IObject object) {
			return true;
		}
		
		protected boolean isCacheValues() {
			return false;
		}
	}
	
	/**
	 * Plugin id read straight from the wrapped metadata on each get; read-only, and any set
	 * attempt throws UnsupportedOperationException.
	 */
	public static final IObjectProperty PROPERTY_PLUGIN_ID = new BaseObjectProperty<CoreCordovaPlugin>(MobileMessages.id) {
		
		public Class<CoreCordovaPlugin> getObjectType() {
			return CoreCordovaPlugin.class;
		}
		
		@Override
		public Class<String> getType() {
			return String.class;
		}
		
		@Override
		public String getLabelforWidget() {
			return MobileMessages.idLabel;
		}
		
		@Override
		public boolean isReadOnly(IOEPEContext context, IObject object) {
			return true;
		}
		
		@Override
		protected Object doGetValue(IOEPEContext context, CoreCordovaPlugin object) {
			return object.getDecoratedObject().getPluginId();
		}
		
		@Override
		protected void doSetValue(IContextCommand command, CoreCordovaPlugin object, Object value) throws Exception {
			throw new UnsupportedOperationException();
		}

	};

	/**
	 * Version read straight from the wrapped metadata; read-only like the id, with set throwing
	 * UnsupportedOperationException.
	 */
	public static final IObjectProperty PROPERTY_PLUGIN_VERSION = new BaseObjectProperty<CoreCordovaPlugin>(MobileMessages.version) {
		
		public Class<CoreCordovaPlugin> getObjectType() {
			return CoreCordovaPlugin.class;
		}
		
		@Override
		public Class<String> getType() {
			return String.class;
		}
		
		@Override
		public String getLabelforWidget() {
			return MobileMessages.versionLabel;
		}
		
		@Override
		public boolean isReadOnly(IOEPEContext context, IObject object) {
			return true;
		}
		
		@Override
		protected Object doGetValue(IOEPEContext context, CoreCordovaPlugin object) {
			return object.getDecoratedObject().getVersion();
		}
		
		@Override
		protected void doSetValue(IContextCommand command, CoreCordovaPlugin object, Object value) throws Exception {
			throw new UnsupportedOperationException();
		}

	};
	
    /**
     * Name attribute, mapped to PLUGIN__NAME; the same value also serves as the object label in
     * doGetLabel.
     */
    public static final IObjectProperty PROPERTY_NAME = new ReadOnlyCordovaProperty(MobileMessages.name) {
		@Override
		public String getLabelforWidget() {
			return MobileMessages.nameLabel;
		}
		public EAttribute getEAttribute() {
			return IOEPEMafApplicationPackage.Literals.PLUGIN__NAME;
		}
    };

    /**
     * Description attribute, mapped to PLUGIN__DESCRIPTION and shown in a multiline widget.
     */
    public static final IObjectProperty PROPERTY_DESCRIPTION = new ReadOnlyCordovaProperty(MobileMessages.description) {
		@Override
		public String getLabelforWidget() {
			return MobileMessages.descriptionLabel;
		}
		public boolean isMultilineWidget() {
			return true;
		}
		public EAttribute getEAttribute() {
			return IOEPEMafApplicationPackage.Literals.PLUGIN__DESCRIPTION;
		}
    };
    
	/**
	 * Multi-value handler for the feature list whose isSetSupported is always false, so the list
	 * cannot be edited through it.
	 */
	private static final class FeatureReferencesHandler extends BaseMultiValueHandler<CoreCordovaPlugin> {

		public FeatureReferencesHandler() {
			// Reads PROPERTY_FEATURE_REFERENCES, so an instance may only be built after that field
			// has been assigned.
			super((BaseObjectProperty)PROPERTY_FEATURE_REFERENCES);
		}

		protected boolean isSetSupported(IOEPEContext context, IObject object) {
			return false;
		}
	}

    /**
     * Lists the features that reference this plugin; isCacheValues returns false and the list is
     * recomputed on each get.
     */
    public static final IObjectProperty PROPERTY_FEATURE_REFERENCES = new BaseObjectProperty<CoreCordovaPlugin>(MobileMessages.featuresDeclaringPluginUsage) {

		private IMultiValueHandler handler;
		
		public Class<CoreCordovaPlugin> getObjectType() {
			return CoreCordovaPlugin.class;
		}

		@Override
		public Class<MobileFeaturePluginReference> getType() { 
			return MobileFeaturePluginReference.class;
		}
		
		@Override
		public String getLabelforWidget() {
			return MobileMessages.registeredFeaturesDeclaringPluginUsage;
		}
		protected boolean isCacheValues() {
			return false;
		}
		@Override
		protected Object doGetValue(IOEPEContext context, CoreCordovaPlugin object) {
			if (context instanceof IMobileApplicationContext) {
				// Only mobile application contexts are queried, and the context is then cast to
				// IMobileObjectContext, so it must implement both; other contexts get an empty
				// list.
				return MobilePluginUtil.getFeaturePluginReferences((IMobileObjectContext)context, object);
			}
			return Collections.emptyList();
		}

		@Override
		protected void doSetValue(IContextCommand command, CoreCordovaPlugin object, Object value) throws Exception {
			throw new UnsupportedOperationException();
		}

		@Override
		public IMultiValueHandler getMultiValueHandler() {
			// The handler is made on first call rather than in an initializer, because its
			// constructor reads PROPERTY_FEATURE_REFERENCES, which is still null while this
			// anonymous object is being constructed.
			return ((handler != null) ? handler : (handler = new FeatureReferencesHandler()));
		}
    };
	
	/** All object properties. */
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = Collections.unmodifiableList(Arrays.asList(
			PROPERTY_PLUGIN_ID,
			PROPERTY_NAME,
			PROPERTY_DESCRIPTION,
			PROPERTY_PLUGIN_VERSION,
			PROPERTY_FEATURE_REFERENCES	
	));
	
	CoreCordovaPlugin(IMobileObjectContext context, ICoreCordovaPlugin decoratedObject) {
		super(context, decoratedObject);
	}

	@Override
	public List<? extends IObjectProperty> getObjectProperties() {
		return OBJECT_PROPERTIES;
	}
	
	@Override
	public MobilePluginType getPluginType() {
		return MobilePluginType.CORE_CORDOVA_PLUGIN;
	}

	protected String doGetLabel() {
		return getDecoratedObject().getName();
	}

	@Override
	protected String getToolTipText() {
		if (!isDisposed()) {
			StringBuilder buffer = new StringBuilder();
			// Five lines: label, plugin id, version, description, then the all-platforms text,
			// matching getSupportedPlatforms, which treats core plugins as supporting every
			// platform. A disposed object falls back to the base tooltip.
			buffer.append(getLabel()) 
				.append('\n').append(getDecoratedObject().getPluginId())
				.append('\n').append(getDecoratedObject().getVersion())
				.append('\n').append(getDecoratedObject().getDescription())
				.append('\n').append(MobileMessages.supportedPlatformsTooltip).append(MobileMessages.allPlatforms);
			return buffer.toString();
		}
		return super.getToolTipText();
	}	

	@Override
	protected int compareToSameCategoryObject(IObject object) {
		if (object instanceof CoreCordovaPlugin) {
			// Core plugins order among themselves by label, that is by name; any other object is
			// left to the base comparison.
			return DTRTUtil.compare(DTRTUtil.getLabel(this), DTRTUtil.getLabel(object));
		}
		return super.compareToSameCategoryObject(object);
	}
	
	@Override
	protected String computeDefaultId() {
		
		// Default id comes from MobilePluginUtil.computeUniqueId for the core Cordova type, with
		// null as the third argument.
		return MobilePluginUtil.computeUniqueId(getContext(), MobilePluginType.CORE_CORDOVA_PLUGIN, null);
	}
}
