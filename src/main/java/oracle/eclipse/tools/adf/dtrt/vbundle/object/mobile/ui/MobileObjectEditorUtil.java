/*
 * Picks the form editor for a selected mobile object, with one overload for a feature context and
 * one for an application context. Each overload tests the object against concrete classes in a
 * fixed order and builds the matching dedicated editor. If nothing matches, it falls back to a
 * generic ObjectPropertiesEditor, but only when the object's root is of a kind that overload
 * accepts and the object has at least one property. In every other case it returns null. The class
 * holds no state and only offers static methods.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.ui;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileApplicationPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileFeaturePluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationNavigation;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationRegisteredFeatures;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplicationSecurity;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint.MobileConstraintObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.LocalHTMLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContentIncludes;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.RemoteURLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedConnectionsNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedFeaturesNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedPluginsNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedSyncConfigNode;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.CoreCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.ExternalCordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobilePlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceParentObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ui.ObjectPropertiesEditor;

public final class MobileObjectEditorUtil {
	/**
	 * The private constructor blocks instantiation, since callers only need the static factory
	 * methods.
	 */
	private MobileObjectEditorUtil() {
		super();
	}

	/**
	 * Returns the IUIObjectEditor for the given object and context.
	 *
	 * @param context the IMobileFeatureContext
	 * @param object the object to get the editor for
	 * @return the IUIObjectEditor or <code>null</code>
	 */
	public static IUIObjectEditor createObjectEditor(IMobileFeatureContext context, IMobileObject object) {
		IUIObjectEditor editor;
		// The first matching instanceof wins. Reordering these tests can change which editor an
		// object gets whenever a type tested later is a supertype of one tested earlier. For
		// example, MobileFeatureContent is tested only after the three specific content kinds.
		if(object instanceof MobileFeature) {
			editor = new MobileFeatureEditor(context, (MobileFeature)object);
		} else if(object instanceof MobileObjectFolder) {
			editor = new MobileObjectFolderEditor(context, (MobileObjectFolder)object);
		} else if(object instanceof LocalHTMLContent) {
			editor = new LocalHTMLContentEditor(context, (LocalHTMLContent)object);
		} else if(object instanceof TaskFlowContent) {
			editor = new TaskFlowContentEditor(context, (TaskFlowContent)object);
		} else if(object instanceof RemoteURLContent) {
			editor = new RemoteURLContentEditor(context, (RemoteURLContent)object);
		} else if(object instanceof MobileFeatureContent) {
			editor = new MobileFeatureContentEditor(context, (MobileFeatureContent)object);
		} else if(object instanceof MobileConstraintObject) {
			editor = new MobileConstraintObjectEditor(context, (MobileConstraintObject)object);
		} else if(object instanceof MobilePreferenceParentObject) {
			// The wildcard cast is needed because the preference types are generic. This parent
			// test comes before the plain MobilePreferenceObject test, so it takes precedence for
			// any object that matches both.
			editor = new MobilePreferenceParentObjectEditor(context, (MobilePreferenceParentObject<?>)object);
		} else if(object instanceof MobilePreferenceObject) {
			editor = new MobilePreferenceObjectEditor(context, (MobilePreferenceObject<?>)object);
		} else if(object instanceof MobileFeatureContentIncludes) {
			editor = new MobileFeatureContentIncludesEditor(context, (MobileFeatureContentIncludes)object);
		} else if(object instanceof MobileFeaturePluginReferences) {
			editor = new MobileFeaturePluginReferencesEditor(context, (MobileFeaturePluginReferences)object);
		} else {
			editor = null;
		}
		// Fallback for objects without a dedicated editor. Only objects whose root is a
		// MobileFeature qualify. The property list is read just to check that a generic editor
		// would have something to show. An empty list leaves the result null.
		if(editor == null) {
			final Object rootObject = DTRTObjectUtil.getRootObject(object);
			if(rootObject instanceof MobileFeature) {
				final List<? extends IObjectProperty> objectProperties = ObjectPropertyUtil.getObjectProperties(object);
				if(!objectProperties.isEmpty()) {
					editor = new ObjectPropertiesEditor(context, object, false);
				}
			}
		}
		return editor;
	}

	/**
	 * Returns the IUIObjectEditor for the given object and context.
	 *
	 * @param context the IMobileApplicationContext
	 * @param object the object to get the editor for
	 * @return the IUIObjectEditor or <code>null</code>
	 */
	public static IUIObjectEditor createObjectEditor(IMobileApplicationContext context, IMobileObject object) {
		IUIObjectEditor editor;
		if(object instanceof MobileObjectFolder) {
			editor = new MobileObjectFolderEditor(context, (MobileObjectFolder)object);
		} else if(object instanceof MobileApplicationRegisteredFeatures) {
			editor = new MobileApplicationRegisteredFeaturesEditor(context, (MobileApplicationRegisteredFeatures)object);
		} else if(object instanceof MobilePreferenceParentObject) {
			editor = new MobilePreferenceParentObjectEditor(context, (MobilePreferenceParentObject<?>)object);
		} else if(object instanceof MobilePreferenceObject) {
			editor = new MobilePreferenceObjectEditor(context, (MobilePreferenceObject<?>)object);
		} else if(object instanceof MobileApplicationSecurity) {
			editor = new MobileApplicationSecurityEditor(context, (MobileApplicationSecurity)object);
		} else if(object instanceof MobileApplicationNavigation) {
			editor = new MobileApplicationNavigationEditor(context, (MobileApplicationNavigation)object);
		} else if(object instanceof MobileFeatureArchive) {
			// This cast assumes the application context also implements IMobileObjectContext. A
			// context that does not would throw ClassCastException here. The same holds for the
			// two plugin branches below.
			editor = new MobileFeatureArchiveEditor((IMobileObjectContext)context, (MobileFeatureArchive)object);
		} else if(object instanceof MobileArchivedFeaturesNode) {
			editor = new MobileArchivedFeaturesNodeEditor(context, (MobileArchivedFeaturesNode)object);
		} else if(object instanceof MobileArchivedConnectionsNode) {
			editor = new MobileArchivedConnectionsNodeEditor(context, (MobileArchivedConnectionsNode)object);
		} else if(object instanceof MobileArchivedSyncConfigNode) {
			editor = new MobileArchivedSyncConfigNodeEditor(context, (MobileArchivedSyncConfigNode)object);
		} else if(object instanceof MobileArchivedPluginsNode) {
			editor = new MobileArchivedPluginsNodeEditor(context, (MobileArchivedPluginsNode)object);
		} else if(object instanceof ExternalCordovaPlugin) {
			editor = new ExternalCordovaPluginEditor((IMobileObjectContext)context, (ExternalCordovaPlugin)object);
		} else if(object instanceof CoreCordovaPlugin) {
			editor = new CoreCordovaPluginEditor((IMobileObjectContext)context, (CoreCordovaPlugin)object);
		} else if(object instanceof MobileApplicationPluginReferences) {
			editor = new MobileApplicationPluginReferencesEditor(context, (MobileApplicationPluginReferences)object);
		} else {
			editor = null;
		}
		// The fallback accepts three root kinds: application, feature archive and plugin. An
		// object under a MobileFeature root that matched nothing above therefore gets null from
		// this overload, even if it has properties.
		if(editor == null) {
			final Object rootObject = DTRTObjectUtil.getRootObject(object);
			if((rootObject instanceof MobileApplication) || (rootObject instanceof MobileFeatureArchive) || (rootObject instanceof MobilePlugin)) {
				final List<? extends IObjectProperty> objectProperties = ObjectPropertyUtil.getObjectProperties(object);
				if(!objectProperties.isEmpty()) {
					editor = new ObjectPropertiesEditor(context, object, false);
				}
			}
		}
		return editor;
	}
}
