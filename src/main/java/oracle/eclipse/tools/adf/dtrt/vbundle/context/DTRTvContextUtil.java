/*
 * Static helpers that work on design-time contexts and object ids. Most methods check whether an
 * IOEPEContext is a particular concrete context class and pass the call on to it. For any other
 * context they return null or false, or do nothing. A second group validates ids per object type
 * and generates unique ids: computeUniqueId cleans up a base id, validates it and falls back to a
 * default if needed, then appends a counter until a UniqueIdChecker accepts the result.
 * UniqueIdChecker and its subclass decide uniqueness against a fixed collection of objects given
 * at construction.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;

import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IPredicate;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.AMXContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.LocalHTMLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.RemoteURLContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.TaskFlowContent;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobileExternalPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceBoolean;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceGroup;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceList;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceNumber;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferencePage;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceText;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.preference.MobilePreferenceValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * DTRT virtual bundle Context util class.
 * 
 */
public final class DTRTvContextUtil {

    /**
     * NLS message holder whose public static String fields are filled by name from the message
     * bundle tied to DTRTvContextUtil.
     */
    private static class Messages extends NLS {

        /**
         * Message template bound to the rejected id when a page definition child id does not
         * survive the binding-expression round trip in isValidObjectId.
         */
        public static String invalidId;

        static {
            // Runs when Messages is first used, so the fields stay null until the class is
            // touched. The bundle base name is the fully qualified name of DTRTvContextUtil, not
            // of Messages.
            NLS.initializeMessages(
                    DTRTvContextUtil.class.getName(), Messages.class);
        }
    }

    /**
     * Helper class to check whether an ID is unique among a collection of objects.
     */
    public static class UniqueIdChecker {

        /**
         * Reference to the caller's collection, searched on every isUniqueId call, so later
         * changes to that collection change the answers.
         */
        private Collection<? extends IObject> objects;

        public UniqueIdChecker(Collection<? extends IObject> objects) {
            this.objects = objects;
        }

        /**
         * Returns true if the id is unique.
         * 
         * @param id
         * @return
         */
        public boolean isUniqueId(String id) {
            // An id counts as unique only when DTRTObjectUtil.find returns no object for it; how
            // ids are matched is up to find.
            if (DTRTObjectUtil.find(objects, id) == null) {
                return true;
            }
            return false;
        }

        /**
         * Returns the objects, used to check if id is unique.
         * 
         * @return
         */
        protected Collection<? extends IObject> getObjects() {
            return this.objects;
        }
    }

    /**
     * UniqueIdChecker for IStructuredTypeObject.
     */
    public static class StructuredTypeObjectUniqueIdChecker extends
            UniqueIdChecker {

        /**
         * Accepts only structured type objects, which is what makes the cast in isUniqueId hold
         * for collections passed in here.
         */
        public StructuredTypeObjectUniqueIdChecker(
                Collection<? extends IStructuredTypeObject<?>> objects) {
            super(objects);
        }

        @Override
        public boolean isUniqueId(String id) {
            // Replaces the find-based lookup with MobileUtil.hasId on each object. Returns false
            // at the first match, and true for an empty collection.
            for (IObject object : getObjects()) {
                if (MobileUtil.hasId((IStructuredTypeObject<?>) object, id)) {
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private DTRTvContextUtil() {
    }

    /**
     * Returns the DTRT manager managing the passed context
     * or null if no such manager is available.
     * 
     * @param context the context
     * @return
     */
    public static IDTRTManager getManager(IOEPEContext context) {
        // Only OEPEExecutableContext carries a manager. A null context fails the instanceof test
        // and also yields null.
        return context instanceof OEPEExecutableContext ? ((OEPEExecutableContext) context)
                .getManager()
                : null;
    }

    /**
     * Validates the given objectId.
     * 
     * @param objectType
     * @param objectId
     * @param supportsDot
     * @return
     */
    public static IStatus isValidObjectId(Class<? extends IObject> objectType,
            String objectId, boolean supportsDot) {
        // Mobile features are matched with isAssignableFrom, so any implementing type qualifies.
        // The other mobile types are matched by exact class, so a subclass of, for example,
        // AMXContent falls through to the generic check below. For these types the id rules come
        // from the type's PROPERTY_ID property, and supportsDot is ignored.
        if (IMobileFeature.class.isAssignableFrom(objectType)) {
            return validateId(MobileFeature.PROPERTY_ID, objectId);
        } else if (MobilePreferenceGroup.class == objectType) {
            return validateId(MobilePreferenceGroup.PROPERTY_ID, objectId);
        } else if (AMXContent.class == objectType) {
            return validateId(AMXContent.PROPERTY_ID, objectId);
        } else if (LocalHTMLContent.class == objectType) {
            return validateId(LocalHTMLContent.PROPERTY_ID, objectId);
        } else if (RemoteURLContent.class == objectType) {
            return validateId(RemoteURLContent.PROPERTY_ID, objectId);
        } else if (TaskFlowContent.class == objectType) {
            return validateId(TaskFlowContent.PROPERTY_ID, objectId);
        } else if (MobilePreferenceBoolean.class == objectType) {
            return validateId(MobilePreferenceBoolean.PROPERTY_ID, objectId);
        } else if (MobilePreferenceGroup.class == objectType) {
            return validateId(MobilePreferenceGroup.PROPERTY_ID, objectId);
        } else if (MobilePreferenceList.class == objectType) {
            return validateId(MobilePreferenceList.PROPERTY_ID, objectId);
        } else if (MobilePreferenceNumber.class == objectType) {
            return validateId(MobilePreferenceNumber.PROPERTY_ID, objectId);
        } else if (MobilePreferencePage.class == objectType) {
            return validateId(MobilePreferencePage.PROPERTY_ID, objectId);
        } else if (MobilePreferenceText.class == objectType) {
            return validateId(MobilePreferenceText.PROPERTY_ID, objectId);
        } else if (MobilePreferenceValue.class == objectType) {
            return validateId(MobilePreferenceValue.PROPERTY_ID, objectId);
        }

        // Generic path for every non-mobile type, including IDataControl, which is the type
        // computeUniqueId passes in.
        IStatus status = DTRTUtil.isValidId(objectId, supportsDot);
        if (!status.isOK()) {
            return status;
        }

        // Page definition children get an extra check. The id is wrapped as "${bindings.<id>}" and
        // parsed back with ExpressionUtils; it is accepted only if the parser returns the same id.
        // For example, "emp" builds "${bindings.emp}" and must yield "emp".
        if (IPageDefinitionChild.class.isAssignableFrom(objectType)) {
            String el = new StringBuilder("${bindings.").append(objectId)
                    .append('}').toString();
            String elId = ExpressionUtils.getBindingIdFromExpression(el);
            if (!objectId.equals(elId)) {
                return new Status(
                        IStatus.ERROR,
                        "oracle.eclipse.tools.adf.dtrt.mobile.v23", //$NON-NLS-1$
                        NLS.bind(Messages.invalidId, objectId));
            }
        }
        return Status.OK_STATUS;
    }

    /**
     * Validates the id value against the given id property.
     * 
     * @param idProperty
     * @param value
     * @return
     */
    private static IStatus validateId(IObjectProperty idProperty, String value) {
        // Converts the string to the property's value type with toValue, then validates that
        // value. Both calls pass null for the first two arguments.
        return idProperty.validateValue(null, null,
                idProperty.toValue(null, value));
    }

    /**
     * Computes unique id based on the supplied base id. If testBaseId is true,
     * the baseId will be tested as well. If isUnique(baseId) returns true, the
     * method will return baseId.
     * 
     * @param baseId
     * @param testBaseId
     * @return unique id or null, the id is not valid
     */
    public static String computeUniqueId(String baseId, boolean testBaseId,
            boolean supportsDot, String defaultSanitizedBaseId,
            UniqueIdChecker uniqueIdChecker) {
        // check base id
        if (!DTRTUtil.isEmpty(baseId)) {
            // The base id is cleaned up first and then validated as a data control id. A cleaned
            // id that still fails is replaced by the default. For example, "my emp" becomes
            // "myemp".
            baseId = sanitizeId(baseId, supportsDot);
            if (!isValidObjectId(IDataControl.class, baseId, supportsDot)
                    .isOK()) {
                baseId = null;
            }
        }
        // Covers both an originally empty base id and one rejected above. The default id is used
        // as given, with no cleanup or validation.
        if (DTRTUtil.isEmpty(baseId)) {
            baseId = defaultSanitizedBaseId;
        }
        // A null default with no usable base id yields null, and no counter search is done.
        return baseId != null ? computeUniqueId(uniqueIdChecker, baseId,
                testBaseId) : null;
    }

    /**
     * Removes spaces, semicolons and, unless supportsDot is true, dots, and
     * prefixes "_" if the id does not start with a letter, '_' or ':'.
     * 
     * @param id
     * @param supportsDot
     * @return
     */
    private static String sanitizeId(String id, boolean supportsDot) {
        // remove spaces and semicolon
        id = id.replace(" ", ""); //$NON-NLS-1$//$NON-NLS-2$
        // Spaces were removed on the line before; semicolons are removed here.
        id = id.replace(";", ""); //$NON-NLS-1$//$NON-NLS-2$

        // Dots are kept only when supportsDot is true, so "a.b" becomes "ab" otherwise.
        if (!supportsDot) {
            id = id.replace(".", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }

        // add "_" to the front
        Character firstChar = id.charAt(0);
        // An id whose first character is not '_', ':' or a letter gets an underscore prefix. For
        // example, "1st" becomes "_1st", while ":x" and "_x" are left as they are.
        if (firstChar != '_' && firstChar != ':'
                && !Character.isLetter(firstChar)) {
            id = new StringBuilder("_").append(id).toString(); //$NON-NLS-1$
        }
        return id;
    }

    /**
     * Computes a unique id by appending an increasing counter to baseId. If
     * testBaseId is true and baseId is unique, baseId is returned.
     * 
     * @param uniqueIdChecker
     * @param baseId
     * @param testBaseId
     * @return
     */
    private static String computeUniqueId(UniqueIdChecker uniqueIdChecker,
            String baseId, boolean testBaseId) {

        // When testBaseId is false, the bare base id is never returned, even if it is unique; the
        // result always ends in a number.
        if (testBaseId && uniqueIdChecker.isUniqueId(baseId)) {
            return baseId;
        }

        // The counter starts at 1 and grows until the checker accepts. For example, with base "dc"
        // and "dc1" already taken, the result is "dc2". The loop exits only on an accepted id.
        int counter = 0;
        String id;
        do {
            id = new StringBuilder(baseId).append(++counter).toString();
        } while (!uniqueIdChecker.isUniqueId(id));
        return id;
    }

    /**
     * Returns the DTRT PageDefinition from the passed context or null if no one is available.
     * 
     * @param context
     * @return
     */
    public static IPageDefinition getPageDefinition(IOEPEContext context) {
        // PageDefinitionContext is checked first, then MobilePageContext; any other context gives
        // null.
        return context instanceof PageDefinitionContext ? ((PageDefinitionContext) context)
                .getPageDefinition()
                : context instanceof MobilePageContext ? ((MobilePageContext) context)
                        .getPageDefinition()
                        : null;
    }

    /**
     * Follows context to manager to structure provider. A null at any link returns an immutable
     * empty set rather than null.
     */
    static Collection<? extends IStructure> getLoadedStructures(
            OEPEExecutableContext context) {
        if (context != null) {
            IDTRTManager manager = context.getManager();
            if (manager != null) {
                StructureProvider structureProvider = manager
                        .getStructureProvider();
                if (structureProvider != null) {
                    return structureProvider.getStructures();
                }
            }
        }
        return Collections.emptySet();
    }
    
    /**
     * Returns null, not an empty list, for contexts that are not MobileFeatureContext.
     */
    public static List<MobileFeature> getModifiableFeatureList(IMobileFeatureContext context) {
    	return context instanceof MobileFeatureContext ? ((MobileFeatureContext) context).getModifiableFeatureList() : null;
    }
    
    /**
     * Does nothing for contexts other than MobileObjectContext.
     */
    public static void resetRegisteredMobileFeatures(IOEPEContext context) {
    	if(context instanceof MobileObjectContext) {
    		((MobileObjectContext) context).resetRegisteredMobileFeatures();
    	}
    }
    
    /**
     * Mounting happens only for MobileApplicationContext; other contexts are silently ignored.
     * Exceptions from mountArchive pass through to the caller.
     */
    public static void mountArchiveURI(IOEPEContext context, URI archiveURI, IPredicate<ZipEntry> filter, boolean hasFeatures) 
    		throws Exception {
    	if(context instanceof MobileApplicationContext) {
    		((MobileApplicationContext) context).mountArchive(archiveURI, filter, hasFeatures);
    	}
    }
    
    /**
     * Counterpart of mountArchiveURI with the same rules: other context types are ignored and
     * exceptions pass through.
     */
    public static void unmountArchiveURI(IOEPEContext context, URI archiveURI, IPredicate<ZipEntry> filter, boolean hasFeatures) 
    		throws Exception {
    	if(context instanceof MobileApplicationContext) {
    		((MobileApplicationContext) context).unmountArchive(archiveURI, filter, hasFeatures);
    	}    	
    }
    
    /**
     * Returns null when the context is not a MobileApplicationContext.
     */
    public static IFolder getMountTarget(IOEPEContext context, URI archiveURI, IPredicate<ZipEntry> filter) {
    	return context instanceof MobileApplicationContext ? ((MobileApplicationContext) context).getMountTarget(archiveURI, filter) : null;
    }
    
	/**
	 * Works directly on the context's modifiable archive list. Returns true whenever the context
	 * is a MobileApplicationContext, whether the archive was inserted or appended.
	 */
	public static boolean addMobileFeatureArchive(IOEPEContext context,
			MobileFeatureArchive mobileFeatureArchive, int index) {
		if(context instanceof MobileApplicationContext) {
			List<MobileFeatureArchive> list = ((MobileApplicationContext) context).getMobileFeatureArchiveModifiableList();
			// A non-negative index inserts at that position and shifts later entries; List.add
			// throws IndexOutOfBoundsException if the index exceeds the list size. A negative
			// index appends at the end.
			if(index>=0) {
				list.add(index, mobileFeatureArchive);
			} else {
				list.add(mobileFeatureArchive);
			}
			return true;
		}
		return false;
	}

	public static boolean removeMobileFeatureArchive(IOEPEContext context,
			MobileFeatureArchive mobileFeatureArchive) {
		if(context instanceof MobileApplicationContext) {
			// Returns List.remove's result, so it is false when the archive was not in the list.
			return ((MobileApplicationContext) context).getMobileFeatureArchiveModifiableList().remove(mobileFeatureArchive);
		}
		return false;		
	}
	
	/**
	 * Does nothing unless the context is a MobileObjectContext.
	 */
	public static void resetExternalPlugins(IMobileObjectContext context) {
		if(context instanceof MobileObjectContext) {
			((MobileObjectContext) context).resetExternalPlugins();
		}
	}
	
	/**
	 * Uses the same index rule as addMobileFeatureArchive: a non-negative index inserts at that
	 * position, a negative one appends.
	 */
	public static boolean addMobilePlugin(IMobileObjectContext context,
			MobileExternalPlugin<?> mobilePlugin, int index) {
		if(context instanceof MobileApplicationContext) {
			List<IMobileExternalPlugin> list = ((MobileApplicationContext) context).getMobilePluginModifiableList();
			if(index>=0) {
				list.add(index, mobilePlugin);
			} else {
				list.add(mobilePlugin);
			}
			return true;
		}
		return false;
	}	

	public static boolean removeMobilePlugin(IOEPEContext context, MobileExternalPlugin<?> mobilePlugin) {
		if(context instanceof MobileApplicationContext) {
			// Returns false when the plugin was not in the list, as well as for contexts that are
			// not MobileApplicationContext.
			return ((MobileApplicationContext) context).getMobilePluginModifiableList().remove(mobilePlugin);
		}
		return false;		
	}	
	
	/**
	 * Returns true if the supplied project is either the manager's project or its assembly project.
	 * @param manager
	 * @param project
	 * @return
	 */
	public static boolean isNonLocalManagerProject(IDTRTManager manager, IProject project) {
		// These assertions are checked only when assertions are enabled; otherwise a null manager
		// fails at the first call on it.
		assert manager != null;
		assert !manager.isDisposed();
		assert project != null;
		// Compares projects by identity, not with equals.
		if (manager.getProject() != project && manager.getAssemblyProject() != project) {
			return false;
		}
		return true;
	}
	
	/**
	 * Unlike the other helpers there is no instanceof check, so a context that is not an
	 * OEPEExecutableContext throws ClassCastException.
	 */
	public static void setAllowOnlyLocalManagersToCreateCommands(IOEPEExecutableContext context, boolean value) {
		((OEPEExecutableContext) context).setAllowOnlyLocalManagersToCreatCommands(value);
	}
}
