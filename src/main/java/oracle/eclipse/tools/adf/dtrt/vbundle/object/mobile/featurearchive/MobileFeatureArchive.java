/*
 * Wraps one feature-archive reference from a mobile assembly's metadata as a tree object, and
 * lists what its mounted archive holds: features, plugins, connections and sync-config server
 * groups. Three property objects edit the reference's URI, name and notes. Validating the URI
 * checks that the target is a jar or zip containing a features file and warns when another archive
 * points at the same place. Setting the URI may rename the object, then unmounts the old archive,
 * clears the cached lists and mounts the new one. The getters cache their lists until a children
 * reset, and initializeChildren adds a group node only for non-empty lists.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import com.oracle.xmlns.sync.syncconfig.MServerGroupType;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.maf.ICordovaPluginInstance;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeature;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileFeatureArchive;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileAssembly;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationProjectType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ZipMountUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.DTRTvContextUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileApplicationMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileAssemblyElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.PluginHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.SyncConfigElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileApplicationRootObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive.MobileArchivedSyncConfigNode.DescribableServerGroup;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.MobileCorePlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.ICordovaPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IPlugin;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.EAttributeProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.URIValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.URIValueProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 Mobile Feature Archive in a Mobile Application
 */
public final class MobileFeatureArchive extends MobileApplicationRootObject<IMobileFeatureArchiveReference> implements IMobileFeatureArchive
{
	/**
	 Types of Mobile Feature Archive object
	 */
	public enum FeatureArchiveType implements ITypedDescribable
	{
		/**
		 * The only constant; its descriptor supplies the label, tooltip and icon shown for feature
		 * archive objects.
		 */
		FEATURE_ARCHIVE(MobileMessages.featureArchive, MobileMessages.featureArchiveToolTipText, DTRTBundleIcon.MOBILE_FEATURE_ARCHIVE);
		
		/**
		 * Shared by every constant and carries only the type name, while each constant's own
		 * descriptor also holds tooltip and icon.
		 */
		private static BaseDescriptor typeDescriptor = new StringDescriptor(MobileMessages.featureArchive);
		
		private BaseDescriptor descriptor;
		
		private FeatureArchiveType(String name, String toolTipText, ImageManager.IImageData icon)
		{
			this.descriptor = new BasicDescriptor(name, toolTipText, icon);
		}
		
		@Override
		public BaseDescriptor getDescriptor()
		{
			return descriptor;
		}

		@Override
		public IDescriptor getTypeDescriptor()
		{
			return typeDescriptor;
		}
	}
	
	/**
	 Gets a list of Mobile Feature Archive objects in an assembly
	 @param context The parent context
	 @param assembly The mobile assembly element
	 @return The list of MobileFeatureArchive objects in the assembly
	 */
	public static List<? extends MobileFeatureArchive> getMobileFeatureArchives(IMobileObjectContext context, MobileAssemblyElement assembly)
	{
		List<? extends MobileFeatureArchive> mobileFeatureArchives;
		// A disposed context or a null assembly gives an empty list, as does an assembly with no
		// metadata or no archive references.
		if (DTRTUtil.isNotDisposed(context) && assembly != null)
		{
			IMobileAssembly metadata = assembly.getMobileAssembly();
			if (metadata == null || metadata.getFeatureArchiveReferences().isEmpty())
			{
				mobileFeatureArchives = Collections.emptyList();
			}
			else
			{
				List<MobileFeatureArchive> objectList = new ArrayList<MobileFeatureArchive>(metadata.getFeatureArchiveReferences().size());
				for (IMobileFeatureArchiveReference featureArchiveRef: metadata.getFeatureArchiveReferences())
				{
					// One new wrapper per reference, in metadata order; each call builds fresh
					// objects and returns them in an unmodifiable list.
					objectList.add(new MobileFeatureArchive(context, featureArchiveRef));
				}
				mobileFeatureArchives = Collections.unmodifiableList(objectList);
			}
		}
		else
		{
			mobileFeatureArchives = Collections.emptyList();
		}
		
		return mobileFeatureArchives;
	}
	
	/**
	 Object property for the name of a Mobile Feature Archive object
	 */
	public static final IObjectProperty PROPERTY_NAME = new EAttributeProperty<MobileFeatureArchive>(MobileMessages.name)
	{
		@Override
		public Class<MobileFeatureArchive> getObjectType()
		{
			return MobileFeatureArchive.class;
		}

		@Override
		public String getLabelforWidget()
		{
			return MobileMessages.nameLabel;
		}

		// Reads and updates both go to the decorated reference itself, so forUpdate makes no
		// difference here.
		@Override
		protected EObject toEObject(MobileFeatureArchive obj, boolean forUpdate)
		{
			return (EObject)obj.getDecoratedObject();
		}

		@Override
		public EAttribute getEAttribute()
		{
			// The name is stored in the reference's label attribute; doGetLabel falls back to the
			// id when that label is empty.
			return IOEPEMetadataPackage.Literals.MOBILE_FEATURE_ARCHIVE_REFERENCE__LABEL;
		}

		@Override
		protected void validateValue(MultiStatus status, IOEPEContext context, IObject obj, Object value) throws Exception
		{
			super.validateValue(status, context, obj, value);
			
			final boolean isFeatureArchive = (obj instanceof MobileFeatureArchive);
		}
	};
	
	/**
	 Object property for the uri of a Mobile Feature Archive object
	 */
	public static final IObjectProperty PROPERTY_URI = new URIValueProperty<MobileFeatureArchive>(MobileMessages.uri)
	{
		@Override
		public Class<MobileFeatureArchive> getObjectType()
		{
			return MobileFeatureArchive.class;
		}

		@Override
		public String getLabelforWidget()
		{
			return MobileMessages.uriLabel;
		}

		@Override
		protected String getToolTipText()
		{
			return MobileMessages.archiveURIDescription;
		}
		
		@Override
		protected void validateValue(MultiStatus status, IOEPEContext context, IObject obj, Object value) throws Exception
		{
			// The base checks run first, and the archive checks below run only if they left the
			// status OK and the value is a URIValue.
			super.validateValue(status, context, obj, value);
			
			if (status.isOK() && value instanceof URIValue)
			{
				URIValue uriValue = (URIValue)value;
				URI uri = uriValue.getAbsoluteURI();
				// A null absolute URI skips every archive check and, when a raw URI was entered,
				// falls through to the no-absolute-URI error at the end.
				if (uri != null)
				{
					// When no workspace resource matches the URI, both resource checks are skipped
					// and only the zip scan below runs.
					IResource archiveResource = DTRTUtil.toResource(uri);
					if (archiveResource instanceof IFile)
					{
						if (ZipMountUtil.isMountedResource(archiveResource))
						{
							// we can't refer to an archive inside another archive
							status.add(DTRTUtil.createErrorStatus(MobileMessages.archiveIsInArchive));
							return;
						}
						
						// Only the exact extensions "jar" and "zip" pass; for example "lib.aar" or
						// "LIB.JAR" is rejected, because the comparison is case-sensitive.
						String extension = archiveResource.getFileExtension();
						if (!"jar".equals(extension) && !"zip".equals(extension))
						{
							String message = NLS.bind(MobileMessages.notFatureArchiveFileExtension, archiveResource);
							status.add(DTRTUtil.createErrorStatus(message));
							return;
						}
					}
					else if (archiveResource != null)
					{
						status.add(DTRTUtil.createErrorStatus(MobileMessages.noFeatureXMLInArchive));
						return;
					}
					
					// the archive must contain a features file
					IDTRTManager manager = DTRTvContextUtil.getManager(context);
					try
					{
						// The archive is read through a URL stream, so its entries are scanned
						// straight from the archive rather than from a mounted copy.
						InputStream is = uri.toURL().openStream();
						try
						{
							ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
							boolean isMobileFeatureArchive = false;
							ZipEntry entry;
							// Stops at the first non-directory entry whose name the manager
							// accepts as a features-file path, so a large archive is read no
							// further than needed.
							while (!isMobileFeatureArchive && (entry = zis.getNextEntry()) != null)
							{
								isMobileFeatureArchive = !entry.isDirectory() && manager.isFeaturesFileProjectPath(entry.getName());
							}
							if (!isMobileFeatureArchive)
							{
								status.add(DTRTUtil.createErrorStatus(MobileMessages.noFeatureXMLInArchive));
								return;
							}
						}
						finally
						{
							// Closes the underlying stream even when reading an entry throws.
							is.close();
						}
					}
					catch (Exception e)
					{
						status.add(DTRTUtil.createErrorStatus(e));
					}
					
					// Compares absolute URIs with every other archive in the context, skipping obj
					// by identity, and adds at most one warning even if several archives match.
					if (context instanceof IMobileObjectContext)
					{
						List<? extends IMobileFeatureArchive> featureArchives = ((IMobileObjectContext) context).getMobileFeatureArchives();
						if (featureArchives != null)
						{
							for (IMobileFeatureArchive featureArchive: featureArchives)
							{
								if (featureArchive != obj && uri.equals(featureArchive.getArchiveURI()))
								{
									status.add(DTRTUtil.createStatus(IStatus.WARNING, NLS.bind(MobileMessages.manyReferencesToURI, uri)));
									break;
								}
							}
						}
					}
				}
				else if (uriValue.getURI() != null)
				{
					status.add(DTRTUtil.createErrorStatus(NLS.bind(MobileMessages.noAbsoluteURI, uriValue.getURI())));
				}
			}
		}
        
        @Override
		protected URIValue getDefaultURIValue(IOEPEContext context, MobileFeatureArchive obj)
		{
			// Passing no object makes createURIValue resolve the default against the assembly
			// project instead of an object's project.
			return createURIValue(context, obj, null);
		}

		@Override
		protected URIValue getURIValue(IOEPEContext context, MobileFeatureArchive obj)
		{
			URIValue uriValue;
			IMobileFeatureArchiveReference archiveRef = obj.getDecoratedObject();
			// The raw stored string is used; a null string yields a null value, which means the
			// URI is unset.
			String uri = archiveRef.getURI();
			if (uri != null)
			{
				uriValue = createURIValue(context, obj, uri);
			}
			else
			{
				uriValue = null;
			}
			return uriValue;
		}
		
		@Override
		protected void setURIValue(IContextCommand command, MobileFeatureArchive obj, URIValue uriValue)
		{
			IMobileFeatureArchiveReference archiveRef = obj.getDecoratedObject();
			// Writes the string form to the reference's base-URI attribute; a null value stores
			// null.
			String uri = uriValue != null ? uriValue.toStringValue() : null;
			DTRTUtil.setValue(archiveRef, IOEPEMetadataPackage.Literals.BASE_URI_REFERENCE__URI, uri);
		}
		
		// With an object, a relative URI resolves against that object's project. Without one, it
		// resolves against the manager's assembly project, or the manager's project if there is
		// none, which must be a mobile assembly project. Failing both, the value has no base.
		private URIValue createURIValue(IOEPEContext context, MobileFeatureArchive obj, String uri)
		{
			URIValue uriValue;
			if (obj == null)
			{
				if (context instanceof IMobileObjectContext)
				{
					IDTRTManager manager = DTRTvContextUtil.getManager(context);
					if (manager != null)
					{
						IProject project = manager.getAssemblyProject();
						if (project == null)
						{
							project = manager.getProject();
						}
						assert project != null;
						assert DTRTApplicationProjectType.getApplicationProjectType(project) == DTRTApplicationProjectType.MOBILE_ASSEMBLY: project;
						URI contextURI = DTRTUtil.toPlatformResourceURI(project);
						return new URIValue(contextURI, uri);
					}
				}
				// Reached when the context is not a mobile object context or has no manager; an
				// empty string gives an empty URIValue.
				uriValue = DTRTUtil.isEmpty(uri) ? new URIValue() : new URIValue(uri);
			}
			else
			{
				IProject project = obj.getProject();
				URI projectURI = DTRTUtil.toPlatformResourceURI(project);
				uriValue = new URIValue(projectURI, uri);
			}
			return uriValue;
		}

		@Override
		protected void handleSet(IContextCommand command, MobileFeatureArchive obj, Object oldValue, Object newValue)
		{
			IOEPEExecutableContext context = command.getCommandStack();
			
			String name = (String)PROPERTY_NAME.getValue(context, obj);
			String oldName = computeName(context, oldValue);
			// The name is replaced only when it looks derived: it is empty, it equals the name
			// computed from the old URI, or it equals the id. For example, a name that matches the
			// one computed from the old URI follows the new URI, while a name typed by hand is
			// kept.
			if (DTRTUtil.isEmpty(name) || name.equals(oldName) || name.equals(obj.getId()))
			{
				String newName = computeName(context, newValue);
				// Nothing is set when no name can be computed from the new URI or when the name
				// would not change.
				if (newName != null && !newName.equals(name))
				{
					try
					{
						PROPERTY_NAME.setValue(command, obj, newName);
					}
					catch (Exception e)
					{
						// A failure to set the name is only logged, so the archive is still
						// remounted below.
						DTRTvBundle.log(e);
					}
				}
			}
			
			// Remounting comes after the rename, and it also clears the cached archive content.
			obj.handleFeatureArchiveURI((URIValue)oldValue, (URIValue)newValue);
		}
		
		// Derives an id from the absolute URI through MobileFeatureArchiveUtil; it returns null
		// unless the context is a mobile object context and the value is a URIValue.
		private String computeName(IOEPEExecutableContext context, Object value)
		{
			String computedName;
			if (context instanceof IMobileObjectContext && value instanceof URIValue)
			{
				URIValue uriValue = (URIValue)value;
				URI uri = uriValue.getAbsoluteURI();
				computedName = MobileFeatureArchiveUtil.computeMobileFeatureArchiveId((IMobileObjectContext)context, uri);
			}
			else
			{
				computedName = null;
			}
			return computedName;
		}

		@Override
		public boolean isRequired(IOEPEContext context, IObject obj) 
		{
			// Every feature archive must have a URI, whatever the context or object.
			return true;
		}
        
	};
	
	/**
	 Object property for the notes of a Mobile Feature Archive object
	 */
	public static final IObjectProperty PROPERTY_NOTES = new EAttributeProperty<MobileFeatureArchive>(MobileMessages.notes)
	{
		@Override
		public Class<MobileFeatureArchive> getObjectType()
		{
			return MobileFeatureArchive.class;
		}

		@Override
		public String getLabelforWidget()
		{
			return MobileMessages.notesLabel;
		}

		@Override
		public boolean isMultilineWidget()
		{
			return true;
		}

		@Override
		protected EObject toEObject(MobileFeatureArchive obj, boolean forUpdate)
		{
			return (EObject)obj.getDecoratedObject();
		}

		@Override
		public EAttribute getEAttribute()
		{
			// Notes live on the base-URI reference attribute and are edited in a multi-line
			// widget.
			return IOEPEMetadataPackage.Literals.BASE_URI_REFERENCE__NOTES_VALUE;
		}

	};
	
	/**
	 The ordered list of properties
	 */
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = Collections.unmodifiableList(Arrays.asList(PROPERTY_URI, PROPERTY_NAME, PROPERTY_NOTES));
	
	/**
	 * Cached lists built lazily by the getters and emptied in place by resetCachedContent; each
	 * getter rebuilds its list when it is null or when isChildrenReset() is true.
	 */
	private ObjectList<IMobileFeature> mobileFeatures;
	
	private ObjectList<Connection> connections;
	
	private ObjectList<DescribableServerGroup> serverGroups;
	
	private ObjectList<MobileArchivedPluginDescription> plugins;
	
	/**
	 * Group nodes are created on first need by initializeChildren, reused after that, and disposed
	 * and nulled in doDispose.
	 */
	private MobileArchivedFeaturesNode mobileArchivedFeaturesNode;
	
	private MobileArchivedConnectionsNode mobileArchiveConnectionsNode;
	
	private MobileArchivedSyncConfigNode mobileArchiveSyncConfigNode;
	
	private MobileArchivedPluginsNode mobileArchivedPluginsNode;
	
	/**
	 * Package-private, so instances are made by getMobileFeatureArchives for each reference in an
	 * assembly.
	 */
	MobileFeatureArchive(IMobileObjectContext parentContext, IMobileFeatureArchiveReference featureArchiveRef)
	{
		super(parentContext, featureArchiveRef);
	}
	
	@Override
	protected void doDispose()
	{
		// The archive is unmounted only when an OEPEContextImpl is neither disposing nor
		// resetting; any other kind of context always unmounts.
		boolean releaseArchive;
		if (getContext() instanceof OEPEContextImpl)
		{
			OEPEContextImpl context = (OEPEContextImpl)getContext();
			releaseArchive = !context.isDisposing() && !context.isReseting();
		}
		else {
			releaseArchive = true;
		}
		
		if (releaseArchive)
		{
			try
			{
				DTRTvContextUtil.unmountArchiveURI(getContext(), getArchiveURI(), null, true);
			}
			catch (Exception e)
			{
				// ignore
			}
		}
		
		// Caches are emptied before the group nodes are disposed, and the superclass is disposed
		// last.
		resetCachedContent();
		
		if (mobileArchivedFeaturesNode != null)
		{
			mobileArchivedFeaturesNode.dispose();
			mobileArchivedFeaturesNode = null;
		}
		
		if (mobileArchivedPluginsNode != null)
		{
			mobileArchivedPluginsNode.dispose();
			mobileArchivedPluginsNode = null;
		}

		if (mobileArchiveConnectionsNode != null)
		{
			mobileArchiveConnectionsNode.dispose();
			mobileArchiveConnectionsNode = null;
		}
		
		if (mobileArchiveSyncConfigNode != null)
		{
			mobileArchiveSyncConfigNode.dispose();
			mobileArchiveSyncConfigNode = null;
		}
		
		super.doDispose();
	}
	
	/**
	 * Empties the lists in place instead of nulling them, then calls resetChildren; the getters
	 * rebuild whenever isChildrenReset() reports true.
	 */
	void resetCachedContent()
	{
		if (mobileFeatures != null)
		{
			mobileFeatures.clear();
		}
		if (plugins != null)
		{
			plugins.clear();
		}
		if (connections != null)
		{
			connections.clear();
		}
		if (serverGroups != null)
		{
			serverGroups.clear();
		}
		resetChildren();
	}
	
	@Override
	public List<? extends IObjectProperty> getObjectProperties()
	{
		return OBJECT_PROPERTIES;
	}
	
	@Override
	protected String computeDefaultId()
	{
		// The default id comes from MobileFeatureArchiveUtil for the feature archive type, with no
		// URI given.
		return MobileFeatureArchiveUtil.computeUniqueId(getContext(), FeatureArchiveType.FEATURE_ARCHIVE, null);
	}
	
	@Override
	protected String doGetLabel()
	{
		IMobileFeatureArchiveReference featureArchiveRef = getDecoratedObject();
		String label = featureArchiveRef.getLabel();
		// A null or empty label falls back to the id; any other label is trimmed, so "  Core  "
		// shows as "Core".
		return DTRTUtil.isEmpty(label) ? getId() : label.trim();
	}

	@Override
	public BaseDescriptor getTypeDescriptor()
	{
		return FeatureArchiveType.FEATURE_ARCHIVE.getDescriptor();
	}

	@Override
	protected void initializeChildren(List<IMobileChild> children)
	{
		// Calling each getter here also fills its cache. Nodes are added in a fixed order:
		// features, plugins, connections, then server groups.
		if (!getMobileFeatures().isEmpty())
		{
			if (mobileArchivedFeaturesNode == null)
			{
				mobileArchivedFeaturesNode = new MobileArchivedFeaturesNode(this);
			}
			children.add(mobileArchivedFeaturesNode);
		}
		
		if (!getPlugins().isEmpty())
		{
			if (mobileArchivedPluginsNode == null)
			{
				mobileArchivedPluginsNode = new MobileArchivedPluginsNode(this);
			}
			children.add(mobileArchivedPluginsNode);
		}

		if (!getConnections().isEmpty())
		{
			if (mobileArchiveConnectionsNode == null)
			{
				mobileArchiveConnectionsNode = new MobileArchivedConnectionsNode(this);
			}
			children.add(mobileArchiveConnectionsNode);
		}
		
		if (!getServerGroups().isEmpty())
		{
			if (mobileArchiveSyncConfigNode == null)
			{
				mobileArchiveSyncConfigNode = new MobileArchivedSyncConfigNode(this);
			}
			children.add(mobileArchiveSyncConfigNode);
		}
	}
	
	/**
	 * Synchronized so that one unmount, reset and mount sequence completes before another begins.
	 * Each failure is logged and the next step still runs, so a failed unmount does not block the
	 * new mount.
	 */
	private synchronized void handleFeatureArchiveURI(URIValue oldValue, URIValue newValue)
	{
		if (oldValue != null)
		{
			try
			{
				DTRTvContextUtil.unmountArchiveURI(getContext(), oldValue.getAbsoluteURI(), null, true);
			}
			catch (Exception e)
			{
				DTRTvBundle.log(e);
			}
		}
		resetCachedContent();
		
		if (newValue != null)
		{
			try
			{
				DTRTvContextUtil.mountArchiveURI(getContext(), newValue.getAbsoluteURI(), null, true);
			}
			catch (Exception e)
			{
				DTRTvBundle.log(e);
			}
		}
	}
	
	/**
	 Gets the list of Mobile Features in the archive
	 @return The list of Mobile Features in the archive
	 */
	public List<? extends IMobileFeature> getMobileFeatures()
	{
		// A disposed object returns an empty list and leaves the cache alone.
		if (isDisposed())
		{
			return Collections.emptyList();
		}
		
		if (mobileFeatures == null || isChildrenReset())
		{
			mobileFeatures = null;
			
			// A missing mount target means the archive is not mounted, which leads to an empty
			// cached list below.
			IFolder archiveContentDir = DTRTvContextUtil.getMountTarget(getContext(), getArchiveURI(), null);
			if (archiveContentDir != null)
			{
				List<IMobileFeature> featureObjects = new LinkedList<IMobileFeature>();
				for (IMobileFeature mobService: getContext().getMobileFeatures())
				{
					assert !mobService.isDisposed(): mobService;
					// Features are not read from the archive here; they are taken from the
					// context's features, keeping archived ones whose file lies under the mounted
					// folder.
					if (MobileFeature.isArchivedFeatureObject(mobService))
					{
						IFile archivedFeatureObjectFile = ((MobileFeature)mobService).getFile();
						if (archivedFeatureObjectFile != null && DTRTUtil.isAncestor(archiveContentDir, archivedFeatureObjectFile))
						{
							featureObjects.add(mobService);
						}
					}
				}
				if (!featureObjects.isEmpty())
				{
					if (mobileFeatures == null)
					{
						mobileFeatures = new ObjectList<IMobileFeature>(featureObjects);
					}
					else
					{
						assert mobileFeatures.isEmpty();
						mobileFeatures.addAll(featureObjects);
					}
				}
			}

			if (mobileFeatures == null)
			{
				// Caching an empty list, here with capacity 5, stops later calls from searching
				// again until a reset.
				mobileFeatures = new ObjectList<IMobileFeature>(5);
			}
		}
		
		// Callers get a read-only view of the cached list.
		return mobileFeatures.getUnmodifiableView();
	}
	
	/**
	 Gets the list of connections in the archive
	 @return The list of connections in the archive
	 */
	public List<? extends Connection> getConnections()
	{
		if (isDisposed())
		{
			return Collections.emptyList();
		}
		
		if (connections == null || isChildrenReset())
		{
			connections = null;
			
			// With no manager or no mount target, an empty list is cached.
			IDTRTManager mgr = getManager();
			if (mgr != null)
			{
				IFolder archiveContentDir = DTRTvContextUtil.getMountTarget(getContext(), getArchiveURI(), null);
				if (archiveContentDir != null)
				{
                    // Connections from every connections file under the mounted folder are joined
                    // in file order; files that load as null are skipped.
                    List<? extends IFile> dotConnectionsFiles = mgr.getConnectionFiles(archiveContentDir);
                    if (!dotConnectionsFiles.isEmpty())
                    {
                    	List<Connection> collectedConnections = new LinkedList<Connection>();
                    	for (IFile dotConnectionsFile: dotConnectionsFiles)
                    	{
	                    	ConnectionsElement fileConnections = mgr.loadConnectionElement(dotConnectionsFile);
	                    	if (fileConnections != null)
	                    	{
	                    		collectedConnections.addAll(fileConnections.getConnections());
	                    	}
                    	}
                    	if (!collectedConnections.isEmpty())
                    	{
                    		if (connections == null)
                    		{
                    			connections = new ObjectList<Connection>(collectedConnections);
                    		}
                    		else
                    		{
                    			assert connections.isEmpty();
                    			connections.addAll(collectedConnections);
                    		}
                    	}
                    }
				}
			}

			if (connections == null)
			{
				connections = new ObjectList<Connection>(5);
			}
			
		}

		return connections.getUnmodifiableView();
	}
	
	/**
	 Gets the list of server groups in the archive
	 @return The list of server groups in the archive
	 */
	public List<? extends DescribableServerGroup> getServerGroups()
	{
		if (isDisposed())
		{
			return Collections.emptyList();
		}

		if (serverGroups == null || isChildrenReset())
		{
			serverGroups = null;
			
			IDTRTManager mgr = getManager();
			if (mgr != null)
			{
				IFolder archiveContentDir = DTRTvContextUtil.getMountTarget(getContext(), getArchiveURI(), null);
				if (archiveContentDir != null)
				{
                    List<? extends IFile> syncConfigFiles = mgr.getSyncConfigFiles(archiveContentDir);
                    if (!syncConfigFiles.isEmpty())
                    {
                    	List<DescribableServerGroup> collectedServerGroups = new LinkedList<DescribableServerGroup>();
                    	for (IFile syncConfigFile: syncConfigFiles)
                    	{
                    		SyncConfigElement syncConfigElement = mgr.loadSyncConfigElement(syncConfigFile);
                    		if (syncConfigElement != null)
                    		{
                    			// The index counts within each sync-config file and restarts at 0
                    			// for the next, so files with 2 and 1 groups give indices 0, 1, 0.
                    			int index = 0;
                    			for (MServerGroupType serverGroup: SyncConfigUtil.getServerGroups(syncConfigElement))
                    			{
                    				collectedServerGroups.add(new DescribableServerGroup(syncConfigElement, serverGroup, index++));
                    			}
                    		}
                    	}
                    	
                    	if (!collectedServerGroups.isEmpty())
                    	{
                    		if (serverGroups == null)
                    		{
                    			serverGroups = new ObjectList<DescribableServerGroup>(collectedServerGroups);
                    		}
                    		else
                    		{
                    			assert serverGroups.isEmpty();
                    			serverGroups.addAll(collectedServerGroups);
                    		}
                    	}	
                    }
                    
				}
			}

			if (serverGroups == null)
			{
				serverGroups = new ObjectList<DescribableServerGroup>(1);
			}
		}
			
		return serverGroups.getUnmodifiableView();
	}
	
	@Override
	public URI getArchiveURI()
	{
		// Reads through PROPERTY_URI so the result resolves exactly as the editor shows it; it is
		// null when the URI is unset or not absolute.
		Object value = PROPERTY_URI.getValue(getContext(), this);
		return value instanceof URIValue ? ((URIValue)value).getAbsoluteURI(): null;
	}
	
	/**
	 Gets the list of plugins in the archive
	 @return The list of plugins in the archive
	 */
	public List<MobileArchivedPluginDescription> getPlugins()
	{
		if (isDisposed())
		{
			return Collections.emptyList();
		}
		
		// Unlike the other getters, this one leaves the cache null when there is no manager or
		// mount target. An empty list is then returned without caching, and the next call tries
		// again.
		if (plugins == null || isChildrenReset())
		{
			plugins = null;
			
			IDTRTManager mgr = getManager();
			if (mgr != null)
			{
				IFolder archiveContentDir = DTRTvContextUtil.getMountTarget(getContext(), getArchiveURI(), null);
				if (archiveContentDir != null)
				{
					List<? extends ICordovaPluginInstance> mafPlugins = getMafPlugins(archiveContentDir);
					if (!mafPlugins.isEmpty())
					{
						// Each description joins the plugins found in the archive with the OEPE
						// MAF plugin entries from the archive's own application metadata.
						plugins = new ObjectList<MobileArchivedPluginDescription>(MobileArchivedPluginDescription.createMobileArchivedPluginDescriptions(this, mafPlugins, getFAROepeMafPlugins(archiveContentDir)));
					}
					else
					{
						plugins = new ObjectList<MobileArchivedPluginDescription>(1);
					}
				}
			}
		}
		
		return plugins != null ? plugins.getUnmodifiableView() : Collections.<MobileArchivedPluginDescription>emptyList();
	}
	
	
	/**
	 * Gets the list of plugins in the archive that fall into the equivalent plugin category.
	 * 
	 * @return The list of equivalent plugins or an empty list
	 */
	public List<IMobileArchivedPluginDescription> getEquivalentPlugins()
	{
		// Depends on initializeChildren having created the plugins node; before that, or with no
		// equivalent category, it returns an empty list.
		if (mobileArchivedPluginsNode != null)
		{
			List<IMobileArchivedPluginDescription> result = (List)mobileArchivedPluginsNode.getPluginMap().get(MobileArchivedPluginsNode.PluginCategory.EQUIVALENT);
			if (result != null)
			{
				return result;
			}
		}
		return Collections.emptyList();
	}
	
	/**
	 * Gets a list of Maf Plugins from the archive content folder
	 * @param archiveContentDir The folder the archive is mounted in
	 * @return MAF plugins in the archive or an empty list
	 */
	private List<? extends ICordovaPluginInstance> getMafPlugins(IFolder archiveContentDir )
	{
		List<? extends ICordovaPluginInstance> list;
		// The folder must exist; a lookup failure is logged and treated as no plugins.
		if(archiveContentDir != null && archiveContentDir.exists())
		{
			try
			{
				list = PluginHelper.getInstance(getProject()).getFARMafPlugins(archiveContentDir);
			}
			catch (Exception e)
			{
				DTRTvBundle.log(e);
				list = Collections.emptyList();
			}
		}
		else
		{
			list = Collections.emptyList();
		}
		return list;
	}

	/**
	 * Gets a list of OEPE MAF Plugins from the feature archive.
	 * @param archiveContentDir The folder the archive is mounted in
	 * @return A List of IPlugins
	 */
	private List<? extends IPlugin> getFAROepeMafPlugins(IFolder archiveContentDir)
	{
		// Reads the application metadata file at a fixed path in the mounted folder. Declared
		// Cordova plugins come first. Each core plugin reference is then resolved by id to the
		// first matching core plugin in the context, and references with no match are dropped.
		IDTRTManager m_Manager = DTRTvContextUtil.getManager(getContext());
		IFile farAppMetaDataFile = (IFile) archiveContentDir.findMember("/META-INF/jar-oepe-maf-application.xml");
		if (farAppMetaDataFile != null) {
			MobileApplicationMetadataElement farApp = m_Manager.loadMobileApplicationMetadataElement(farAppMetaDataFile);
			List<IPlugin> farPlugins = new ArrayList<IPlugin>();
			if (farApp != null && farApp.getApplication() != null) {
				if ((farApp.getApplication().getPlugins() != null) && (farApp.getApplication().getPlugins().getCordovaPlugins() != null)) {
					for (ICordovaPlugin plugin: farApp.getApplication().getPlugins().getCordovaPlugins().getCordovaPlugin()) {
						farPlugins.add(plugin);
					}
				}
				List< ? extends MobileCorePlugin<?>> plugins = MobileCorePlugin.getPlugins(getContext());
				if ((farApp.getApplication().getPluginReferences()!=null) && (farApp.getApplication().getPluginReferences().getCoreCordovaPluginReferences() != null))
				{
					for (ICoreCordovaPluginReference pluginReference: farApp.getApplication().getPluginReferences().getCoreCordovaPluginReferences().getPluginReference()) {
						for (MobileCorePlugin<?> coreCordovaPlugin: plugins) {
							if ((coreCordovaPlugin.getDecoratedObject() != null) && ((IPlugin)coreCordovaPlugin.getDecoratedObject()).getId().equals(pluginReference.getId())) {
								farPlugins.add((IPlugin)coreCordovaPlugin.getDecoratedObject());
								break;
							}
						}
					}
				}
			}
			return Collections.unmodifiableList(farPlugins);
		}
		// An archive with no metadata file contributes no OEPE plugins.
		return Collections.emptyList();
	}

}
