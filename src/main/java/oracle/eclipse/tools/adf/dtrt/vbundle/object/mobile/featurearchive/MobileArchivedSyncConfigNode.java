package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import com.oracle.xmlns.sync.syncconfig.MServerGroupType;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.command.CompoundCommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IServerGroupReference;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.XMLUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.SyncConfigElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.syncconfig.ImportExternalServerGroupCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.w3c.dom.Node;

/**
 * This class constitutes a node that represents the archived synchronization
 * configuration, which consists of server group definitions. These server
 * groups when relevant (that is when the archive provides a registered
 * feature) are used to update the bundle's synchronization configuration.
 */
public class MobileArchivedSyncConfigNode extends BaseObject implements
		IMobileChild {

	/**
	 * The ID of the node, from a global perspective.
	 * 
	 * @see #getId()
	 */
	public static final String ID = "MobileArchiveSyncConfigsNode"; //$NON-NLS-1$

	/** The categories in which archived server groups are sorted. */
	public static enum SyncConfigCategory implements IDescribable {
		/** Categorizes server groups that may be imported. */
		TO_IMPORT(MobileMessages.categoryTO_IMPORTLabel,
				MobileMessages.serverGroupCategoryTO_IMPORTToolTipText),
		/** Categorizes server groups that conflict with the bundle's ones. */
		CONFLICTING(MobileMessages.categoryCONFLICTINGLabel,
				MobileMessages.serverGroupCategoryCONFLICTINGToolTipText),
		/** Categorizes server groups that are duplicates from the bundle. */
		EQUIVALENT(MobileMessages.categoryEQUIVALENTLabel,
				MobileMessages.serverGroupCategoryEQUIVALENTToolTipText),
		/**
		 * Categorizes server groups that must be not imported or resolved.
		 * Actually, any server group of another category may be ignored.
		 */
		IGNORED(MobileMessages.categoryIGNOREDLabel,
				MobileMessages.serverGroupCategoryIGNOREDToolTipText);

		private final BasicDescriptor descriptor;

		/**
		 * Every category is shown with the folder image.
		 */
		SyncConfigCategory(final String label, final String toolTipText) {
			this.descriptor = new BasicDescriptor(label, toolTipText,
					ImageManager.FOLDER_IMAGE_DATA);
		}

		/*
		 * @see
		 * oracle.eclipse.tools.adf.dtrt.util.IDescribable#getDescriptor()
		 */
		public BasicDescriptor getDescriptor() {
			return this.descriptor;
		}

		/**
		 * Determines whether the specified {@link DescribableServerGroup
		 * describable server group} is applicable to the current category as
		 * globally specified by the specified map.
		 * 
		 * @param map
		 *            The map, usually abstracting whether each
		 *            {@link DescribableServerGroup describable server group} is
		 *            part of this category.
		 * @param serverGroup
		 *            The describable server group to check.
		 * @return <code>true</code> if the specified describable server group is
		 *         part from the current category.
		 */
		public boolean appliesTo(
				final Map<? extends SyncConfigCategory, ? extends Collection<? extends DescribableServerGroup>> map,
				final DescribableServerGroup serverGroup) {
			// Returns false when the map or the group is null, or when the category has no entry
			// in the map. Membership uses the equals method of DescribableServerGroup.
			boolean result = false;
			if (map != null && serverGroup != null) {
				final Collection<?> collection = map.get(this);
				if (collection != null && collection.contains(serverGroup)) {
					result = true;
				}
			}
			return result;
		}

	}

	/**
	 * Decorates a {@link MServerGroupType server group} by providing a lazy
	 * implementation of a descriptor.
	 */
	public static class DescribableServerGroup implements IDescribable,
			IDisposable {

		private SyncConfigElement syncConfigElement;

		private MServerGroupType serverGroup;

		private IDescriptor descriptor;

		private int index;

		private String policiesText;

		/**
		 * Creates the instance given a {@link MServerGroupType server group}.
		 * 
		 * @param syncConfigElement
		 *            The element from which the server group comes.
		 * @param serverGroup
		 *            The server group being represented.
		 * @param index
		 *            The index of the server group relative to others from the
		 *            same parent.
		 */
		public DescribableServerGroup(final SyncConfigElement syncConfigElement,
				final MServerGroupType serverGroup, final int index) {
			super();
			this.syncConfigElement = syncConfigElement;
			this.serverGroup = serverGroup;
			this.index = index;
		}

		/**
		 * Disposes the instance and sets the internal state of the instance so
		 * it looks disposed.
		 * 
		 * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
		 */
		public void dispose() {
			// After dispose, getFile and the descriptor texts can no longer reach the wrapped
			// group.
			this.syncConfigElement = null;
			this.serverGroup = null;
			this.descriptor = null;
			this.policiesText = null;
		}

		/**
		 * Returns the file from which this server group comes.
		 * 
		 * @return The file.
		 */
		public IFile getFile() {
			return this.syncConfigElement.getFile();
		}

		/**
		 * Returns the wrapped {@link MServerGroupType server group} instance.
		 * 
		 * @return The wrapped instance.
		 */
		public MServerGroupType getServerGroup() {
			return this.serverGroup;
		}

		/**
		 * The index of the server group relative to others from the same parent.
		 * 
		 * @return The index.
		 */
		public int getIndex() {
			return this.index;
		}

		/*
		 * @see
		 * oracle.eclipse.tools.adf.dtrt.util.IDescribable#getDescriptor()
		 */
		public IDescriptor getDescriptor() {
			// The descriptor is created on first use and kept until dispose. Its texts are read
			// from the wrapped group on every call, so they follow later edits to that group.
			if (this.descriptor == null) {
				this.descriptor = new IDescriptor() {

					/*
					 * @see
					 * oracle.eclipse.tools.adf.dtrt.util.IDescriptor#getToolTipText
					 * ()
					 */
					public String getToolTipText() {
						final StringBuffer buf = new StringBuffer();
						buf.append(MobileMessages.serverGroupLabel)
								.append(getServerGroup().getId());
						if (!DTRTUtil.isEmpty(getServerGroup().getBaseUri())) {
							buf.append('\n')
									.append(MobileMessages.serverGroupBaseUri)
									.append(getServerGroup().getBaseUri());
						}
						if (!DTRTUtil.isEmpty(getServerGroup().getRedirectUrl())) {
							buf.append('\n')
									.append(MobileMessages.serverGroupRedirectUrl)
									.append(getServerGroup().getRedirectUrl());
						}
						buf.append('\n')
								.append(MobileMessages.serverGroupPoliciesCount)
								.append(getServerGroup().getPolicy().size());
						return buf.toString();
					}

					/*
					 * @see
					 * oracle.eclipse.tools.adf.dtrt.util.IDescriptor#getLabel()
					 */
					public String getLabel() {
						return getServerGroup().getId();
					}

					/*
					 * @see
					 * oracle.eclipse.tools.adf.dtrt.util.IDescriptor#getImage()
					 */
					public Object getImage() {
						return DTRTUIUtil.getImage(DTRTBundleIcon.SERVERGROUP);
					}

				};
			}
			return this.descriptor;
		}

		/**
		 * Computes the text representing this server group's policies by
		 * wrapping the server group with {@link Node} instances.
		 * 
		 * @return The text representing this server group's policies.
		 */
		public String getPoliciesText() {
			// Both a successful rendering and the failure message are cached, so a failed
			// rendering is not retried until dispose.
			if (this.policiesText == null) {
				final Map<EObject, Node> computeEObjectNodeMap = DTRTUtil
						.computeEObjectNodeMap(getServerGroup(), true);
				final Node node = computeEObjectNodeMap.get(getServerGroup());
				if (node != null) {
					try {
						// The arguments true and 2 are passed to XMLUtil.toString exactly as
						// given.
						this.policiesText = XMLUtil.toString(node, true, 2);
					} catch (Exception e) {
						this.policiesText = MobileMessages.serverGroupPoliciesIssue;
					}
				} else {
					this.policiesText = MobileMessages.serverGroupPoliciesIssue;
				}
			}
			return this.policiesText;
		}

		/*
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((serverGroup == null) ? 0 : serverGroup.hashCode());
			return result;
		}

		/*
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(final Object obj) {
			/*
			 * The index is not considered on the equality test.
			 */
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final DescribableServerGroup other = (DescribableServerGroup) obj;
			return EcoreUtil.equals(getServerGroup(), other.getServerGroup());
		}

		/*
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			return getDescriptor().getToolTipText();
		}
	}

	/** Provides commands used on the synchronization configuration. */
	public static class SyncConfigCommandGroup implements IDisposable {

		private ICommand importServerGroupCommand;

		private ICommand ignoreServerGroupCommand;

		private ICommand dontIgnoreServerGroupCommand;

		/**
		 * Any of the three commands may be null. The group owns the commands, and dispose disposes
		 * each of them.
		 */
		SyncConfigCommandGroup(final ICommand importServerGroupCommand,
				final ICommand ignoreServerGroupCommand,
				final ICommand dontIgnoreServerGroupCommand) {
			super();
			this.importServerGroupCommand = importServerGroupCommand;
			this.ignoreServerGroupCommand = ignoreServerGroupCommand;
			this.dontIgnoreServerGroupCommand = dontIgnoreServerGroupCommand;
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
		 */
		public void dispose() {
			if (this.importServerGroupCommand != null) {
				this.importServerGroupCommand.dispose();
				this.importServerGroupCommand = null;
			}
			if (this.ignoreServerGroupCommand != null) {
				this.ignoreServerGroupCommand.dispose();
				this.ignoreServerGroupCommand = null;
			}
			if (this.dontIgnoreServerGroupCommand != null) {
				this.dontIgnoreServerGroupCommand.dispose();
				this.dontIgnoreServerGroupCommand = null;
			}
		}

		/**
		 * @return The command to import {@link MServerGroupType server groups}.
		 */
		public ICommand getImportServerGroupCommand() {
			return this.importServerGroupCommand;
		}

		/**
		 * @return The command to ignore {@link MServerGroupType server groups}.
		 */
		public ICommand getIgnoreServerGroupCommand() {
			return this.ignoreServerGroupCommand;
		}

		/**
		 * @return The command to not ignore {@link MServerGroupType server
		 *         groups}.
		 */
		public ICommand getDontIgnoreServerGroupCommand() {
			return this.dontIgnoreServerGroupCommand;
		}
	}

	/**
	 * Creates a command group to handle the specified
	 * {@link DescribableServerGroup describable server groups} provided by the
	 * specified archived configuration synchronization node.
	 * 
	 * @param syncConfigNode
	 *            The archived configuration synchronization node to consider.
	 * @param serverGroups
	 *            The {@link DescribableServerGroup describable server groups}
	 *            to handle.
	 * @return The command group or <code>null</code> if not able to create the
	 *         commands.
	 */
	public static SyncConfigCommandGroup createSyncConfigCommands(
			final MobileArchivedSyncConfigNode syncConfigNode,
			final Collection<? extends DescribableServerGroup> serverGroups) {
		return createSyncConfigCommands(syncConfigNode, serverGroups, false);
	}

	/**
	 * Builds the single command behind getHandleAllSyncConfigCommand. When both exist, the import
	 * command runs before the ignore command inside one compound command. A lone import or ignore
	 * command is returned as it is. The don't-ignore command is never part of it, so groups that
	 * are already ignored stay ignored.
	 */
	private static ICommand createHandleAllSyncConfigCommands(
			final MobileArchivedSyncConfigNode syncConfigNode,
			final Collection<? extends DescribableServerGroup> serverGroups) {
		final SyncConfigCommandGroup commandGroup = createSyncConfigCommands(
				syncConfigNode, serverGroups, true);
		return commandGroup == null ? null
				: commandGroup.getImportServerGroupCommand() != null
						&& commandGroup.getIgnoreServerGroupCommand() != null ? new CompoundCommand(
						MobileMessages.handleServerGroupsCommand)
						.addCommands(commandGroup
								.getImportServerGroupCommand(), commandGroup
								.getIgnoreServerGroupCommand())
						: commandGroup.getImportServerGroupCommand() != null ? commandGroup
								.getImportServerGroupCommand()
								: commandGroup.getIgnoreServerGroupCommand() != null ? commandGroup
										.getIgnoreServerGroupCommand() : null;
	}

	private static SyncConfigCommandGroup createSyncConfigCommands(
			final MobileArchivedSyncConfigNode syncConfigNode,
			final Collection<? extends DescribableServerGroup> serverGroups,
			final boolean handleAll) {
		// Returns null when the node is disposed, when there are no groups, when there is no
		// context, or when no category map can be computed. It also returns null when no command
		// of any kind could be built for the given groups.
		if (DTRTObjectUtil.isNotDisposed(syncConfigNode) && serverGroups
				!= null && !serverGroups.isEmpty()) {
			final IMobileObjectContext context = syncConfigNode
					.getParent().getContext();
			if (context != null) {
				final Map<? extends SyncConfigCategory, ? extends Collection<? extends DescribableServerGroup>> serverGroupsMap = syncConfigNode
						.getServerGroupMap();
				if (!serverGroupsMap.isEmpty()) {
					// The context holds a single current command to execute. Each candidate
					// command is installed in turn so that canExecute() is checked against it. The
					// original command is saved here and put back after the loop, so callers see
					// no change to the context.
					final ICommand currentExecuteCommand = context
							.getExecuteCommand();
					ICommand importServerGroupCommand = null;
					ICommand ignoreServerGroupCommand = null;
					ICommand dontIgnoreServerGroupCommand = null;
					// With handleAll false, canImport stays false for the rest of the loop once
					// one group cannot be imported. No later group is then tried for import.
					// Import is offered for the selection only if every non-ignored group in it
					// can be imported.
					boolean canImport = true;
					for (final DescribableServerGroup describableServerGroup : serverGroups) {
						/*
						 * Verifies whether or not the provided server group is
						 * not ignored.
						 */
						if (syncConfigNode
								.getIgnoredServerGroupReference(describableServerGroup) == null) {
							/*
							 * Verifies whether or not the provided server group
							 * exists in the sync config node.
							 */
							if (syncConfigNode.getServerGroups().contains(
									describableServerGroup)) {
								boolean skipIgnore = false;
								// Groups that the reference already ignores skip this branch. They
								// only receive a command to stop ignoring them.
								if (handleAll || canImport) {
									/*
									 * Creates the command to import the server
									 * group and tests whether it can be
									 * processed.
									 */
									canImport = SyncConfigCategory.TO_IMPORT
											.appliesTo(serverGroupsMap,
													describableServerGroup);
									if (canImport) {
										/*
										 * Creates the command.
										 */
										final ImportExternalServerGroupCommand importExternalServerGroupCommand = context
												.createCommand(ImportExternalServerGroupCommand.class);
										if (importExternalServerGroupCommand != null) {
											importExternalServerGroupCommand
													.setServerGroup(describableServerGroup
															.getServerGroup());
											/*
											 * Tests whether it can be processed.
											 */
											canImport = DTRTUtil
													.canPerformOperation(context
															.setExecuteCommand(
																	importExternalServerGroupCommand)
															.canExecute());
											if (canImport) {
												// With handleAll true, a group that will be imported
												// gets no ignore command, so one run never does both
												// to it. With handleAll false, both commands are
												// kept so the caller can choose between them.
												skipIgnore = handleAll;
												if (importServerGroupCommand == null) {
													importServerGroupCommand = importExternalServerGroupCommand;
												} else {
													final CompoundCommand compoundCommand;
													if (importServerGroupCommand instanceof CompoundCommand) {
														compoundCommand = (CompoundCommand) importServerGroupCommand;
													} else {
														compoundCommand = new CompoundCommand(
																MobileMessages.importServerGroupCommand);
														compoundCommand
																.addCommand(importServerGroupCommand);
														importServerGroupCommand = compoundCommand;
													}
													compoundCommand
															.addCommand(importExternalServerGroupCommand);
												}
											}
										}
									}
									// Dropping the import command built so far keeps the
									// all-or-nothing rule. For example, if groups A and B import
									// but C cannot, no import command is offered for the selection
									// at all.
									if (!handleAll && !canImport) {
										importServerGroupCommand = null;
									}
								}
								/*
								 * Verifies whether or not the command to ignore
								 * the server group will be processed.
								 */
								if (!skipIgnore && !SyncConfigCategory.EQUIVALENT
										.appliesTo(serverGroupsMap,
												describableServerGroup)) {
									/*
									 * Creates the command and tests whether it
									 * can be processed.
									 */
									final IgnoreServerGroupCommand ignoreServerGroupCommandLocal = context
											.createCommand(IgnoreServerGroupCommand.class);
									if (ignoreServerGroupCommandLocal != null) {
										ignoreServerGroupCommandLocal
												.setServerGroup(describableServerGroup);
										ignoreServerGroupCommandLocal
												.setSyncConfigNode(syncConfigNode);
										/*
										 * Tests whether it can be processed.
										 */
										if (DTRTUtil
												.canPerformOperation(context
														.setExecuteCommand(
																ignoreServerGroupCommandLocal)
														.canExecute())) {
											if (ignoreServerGroupCommand == null) {
												ignoreServerGroupCommand = ignoreServerGroupCommandLocal;
											} else {
												final CompoundCommand compoundCommand;
												if (ignoreServerGroupCommand instanceof CompoundCommand) {
													compoundCommand = (CompoundCommand) ignoreServerGroupCommand;
												} else {
													compoundCommand = new CompoundCommand(
															MobileMessages.markServerGroupsAsIgnoredCommand);
													compoundCommand
															.addCommand(ignoreServerGroupCommand);
													ignoreServerGroupCommand = compoundCommand;
												}
												compoundCommand
														.addCommand(ignoreServerGroupCommandLocal);
											}
										}
									}
								}
							}
						} else {
							/*
							 * Creates the command to avoid the server group to
							 * be ignored and tests whether it can be processed.
							 */
							final DontIgnoreServerGroupCommand ignoreServerGroupCommandLocal = context
									.createCommand(DontIgnoreServerGroupCommand.class);
							if (ignoreServerGroupCommandLocal != null) {
								ignoreServerGroupCommandLocal
										.setServerGroup(describableServerGroup);
								ignoreServerGroupCommandLocal
										.setSyncConfigNode(syncConfigNode);
								/*
								 * Tests whether it can be processed.
								 */
								if (DTRTUtil.canPerformOperation(context
										.setExecuteCommand(
												ignoreServerGroupCommandLocal)
										.canExecute())) {
									if (dontIgnoreServerGroupCommand == null) {
										dontIgnoreServerGroupCommand = ignoreServerGroupCommandLocal;
									} else {
										final CompoundCommand compoundCommand;
										if (dontIgnoreServerGroupCommand instanceof CompoundCommand) {
											compoundCommand = (CompoundCommand) dontIgnoreServerGroupCommand;
										} else {
											compoundCommand = new CompoundCommand(
													MobileMessages.markServerGroupsAsNotIgnoredCommand);
											compoundCommand
													.addCommand(dontIgnoreServerGroupCommand);
											dontIgnoreServerGroupCommand = compoundCommand;
										}
										compoundCommand
												.addCommand(ignoreServerGroupCommandLocal);
									}
								}
							}
						}
					}
					/*
					 * Restores the context's current command to execute.
					 */
					context.setExecuteCommand(currentExecuteCommand);
					// A command group is returned only if at least one of the three commands
					// exists. Each command in it is either a single command or a compound command
					// holding one entry per group, in the order the groups were iterated.
					return importServerGroupCommand == null
							&& ignoreServerGroupCommand == null
							&& dontIgnoreServerGroupCommand == null ? null
							: new SyncConfigCommandGroup(
									importServerGroupCommand,
									ignoreServerGroupCommand,
									dontIgnoreServerGroupCommand);
				}
			}
		}
		return null;
	}

	/**
	 * Unlike getServerGroupsMap, this builds a new map on every call and does not register the
	 * context listener.
	 */
	private Map<? extends SyncConfigCategory, ? extends Collection<? extends DescribableServerGroup>> getServerGroupMap() {
		return getServerGroupsMap(getServerGroups());
	}

	private static final BaseDescriptor TYPE_DESCRIPTOR = new BasicDescriptor(
			MobileMessages.syncConfig, null, DTRTBundleIcon.SYNCCONFIG);

	/**
	 * Global property providing the server groups of the node.
	 */
	public static final IObjectProperty PROPERTY_SERVERGROUPS = new BaseObjectProperty<MobileArchivedSyncConfigNode>(
			MobileMessages.syncConfig) {

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.
		 * IObjectProperty#getType()
		 */
		@Override
		public Class<?> getType() {
			return DescribableServerGroup.class;
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.
		 * IObjectProperty#getObjectType()
		 */
		public Class<MobileArchivedSyncConfigNode> getObjectType() {
			return MobileArchivedSyncConfigNode.class;
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty
		 * #getLabelforWidget()
		 */
		@Override
		public String getLabelforWidget() {
			return MobileMessages.syncConfigLabel;
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object
		 * .BaseObjectProperty#isCacheValues()
		 */
		@Override
		protected boolean isCacheValues() {
			// Values are not cached by the property, since the node keeps its own caches and
			// clears them on context changes.
			return false;
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty
		 * #isMultiValued()
		 */
		@Override
		public boolean isMultiValued() {
			return true;
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object
		 * .BaseObjectProperty#isReadOnly(oracle.eclipse.tools.adf.dtrt.context.IOEPEContext,
		 * oracle.eclipse.tools.adf.dtrt.object.IObject)
		 */
		@Override
		public boolean isReadOnly(final IOEPEContext context,
				final IObject object) {
			// The property is always read-only. doSetValue throws, so the server groups only
			// change through the commands built above.
			return true;
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty
		 * #validateValue(org.eclipse.core.runtime.MultiStatus,
		 * oracle.eclipse.tools.adf.dtrt.context
		 * .IOEPEContext, oracle.eclipse.tools.adf.dtrt.object.
		 * IObject, java.lang.Object)
		 */
		@Override
		protected void validateValue(final MultiStatus multiStatus,
				final IOEPEContext context, final IObject object,
				final Object value) throws Exception {
			// Checks only collection values on this node type within a mobile context, and reports
			// an error when the context is not the parent's own context. The group check runs only
			// when the archive provides at least one mobile feature that is also registered in the
			// context.
			if (value instanceof Collection && object instanceof MobileArchivedSyncConfigNode
					&& context instanceof IMobileObjectContext) {
				final MobileArchivedSyncConfigNode syncConfigNode = (MobileArchivedSyncConfigNode) object;
				if (syncConfigNode.getParent().getContext() != context) {
					multiStatus
							.add(DTRTUtil
									.createErrorStatus(MobileMessages.invalidContext));
				} else {
					final List<?> mobileFeatures = ((MobileArchivedSyncConfigNode) object)
							.getParent().getMobileFeatures();
					if (!mobileFeatures.isEmpty()) {
						final List<?> registeredMobileFeatures = ((IMobileObjectContext) context)
								.getRegisteredFeatures();
						if (DTRTUtil.getFirstIntersectionElement(mobileFeatures, registeredMobileFeatures) != null) {
							final List<DescribableServerGroup> filter = DTRTUtil
									.filter(DescribableServerGroup.class,
											(Collection<?>) value);
							Map<SyncConfigCategory, List<? extends DescribableServerGroup>> map = null;
							boolean hasNotIgnoredNotEquivalent = false;
							for (final DescribableServerGroup describableServerGroup : filter) {
								/*
								 * Verifies whether or not the provided server
								 * group is not ignored.
								 */
								if (syncConfigNode
										.getIgnoredServerGroupReference(describableServerGroup) == null) {
									// The map is computed lazily, only once a non-ignored group is
									// found. The cached map of the node is reused when the value
									// equals the node's full list. Otherwise a map is built for
									// the filtered groups only.
									if (map == null) {
										/*
										 * Computes the server groups map using
										 * the least possible.
										 */
										map = syncConfigNode.getServerGroups()
												.equals(filter) ? syncConfigNode
												.getServerGroupsMap()
												: syncConfigNode
														.getServerGroupsMap(filter);
									}
									/*
									 * Checks whether the server group is
									 * equivalent.
									 */
									if (!SyncConfigCategory.EQUIVALENT.appliesTo(map, describableServerGroup)) {
										// Reports an error when some non-ignored group is not
										// equivalent. The error is added at most once, however
										// many such groups there are.
										if (!hasNotIgnoredNotEquivalent) {
											/*
											 * Adds at most one issue.
											 */
											hasNotIgnoredNotEquivalent = true;
											multiStatus
													.add(DTRTUtil
															.createErrorStatus(MobileMessages.allServerGroupsIgnoredOrEquivalent));
										}
									}
								}
							}
						}
					}
				}
			}
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty
		 * #doGetValue(oracle.eclipse.tools.adf.dtrt.context.IOEPEContext,
		 * oracle.eclipse.tools.adf.dtrt.object.IObject)
		 */
		@Override
		protected Object doGetValue(final IOEPEContext context,
				final MobileArchivedSyncConfigNode object) {
			return object.getServerGroups();
		}

		/*
		 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object
		 * .BaseObjectProperty#doSetValue(oracle.eclipse.tools.adf.dtrt.context
		 * .command.IContextCommand, oracle.eclipse.tools.adf.dtrt.object.
		 * IObject, java.lang.Object)
		 */
		@Override
		protected void doSetValue(final IContextCommand command,
				final MobileArchivedSyncConfigNode object, final Object value)
				throws Exception {
			/*
			 * Setting the value is not supported.
			 */
			throw new UnsupportedOperationException();
		}

	};

	/** The global list of object properties provided by the node. */
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES = Collections
			.unmodifiableList(Arrays
					.asList(PROPERTY_SERVERGROUPS));

	private MobileFeatureArchive parent;

	private Map<SyncConfigCategory, List<? extends DescribableServerGroup>> serverGroupsMap;

	private Map<DescribableServerGroup, IServerGroupReference> ignoredServerGroupReferenceMap;

	private ExecutableContextAdapter contextListener;

	private ICommand handleAllSyncConfigCommand;

	/**
	 * Creates the instance.
	 * 
	 * @param parent
	 *            The parent of the node.
	 */
	public MobileArchivedSyncConfigNode(final MobileFeatureArchive parent) {
		super();
		this.parent = parent;
	}

	/**
	 * Returns the internal list of {@link DescribableServerGroup describable
	 * server groups}. The default implementation returns the ones from the
	 * parent, but may be overridden to provide a customized list.
	 * 
	 * @return The internal list.
	 */
	protected List<? extends DescribableServerGroup> getServerGroups() {
		return getParent().getServerGroups();
	}

	/*
	 * @see
	 * oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject#doDispose()
	 */
	@Override
	protected void doDispose() {
		// The command is disposed before clearCache, because clearCache nulls the field and the
		// command could not be reached afterwards.
		if (this.handleAllSyncConfigCommand != null) {
			this.handleAllSyncConfigCommand.dispose();
		}
		clearCache();
		this.contextListener = null;
		this.parent = null;
		super.doDispose();
	}

	/*
	 * Clears the cached maps and the cached command.
	 */
	private void clearCache() {
		// Only the cached references are cleared here. The cached command is not disposed.
		this.serverGroupsMap = null;
		this.ignoredServerGroupReferenceMap = null;
		this.handleAllSyncConfigCommand = null;
	}

	/*
	 * @see
	 * oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild#getParent
	 * ()
	 */
	public MobileFeatureArchive getParent() {
		return this.parent;
	}

	/*
	 * @see
	 * oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject#getObjectProperties()
	 */
	public List<? extends IObjectProperty> getObjectProperties() {
		return OBJECT_PROPERTIES;
	}

	/*
	 * @see oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild#
	 * mayHaveRepeatedDescendants()
	 */
	public boolean mayHaveRepeatedDescendants() {
		return false;
	}

	/*
	 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject#doGetLabel()
	 */
	@Override
	protected String doGetLabel() {
		return getTypeDescriptor().getLabel();
	}

	/*
	 * @see oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild#getId()
	 */
	public String getId() {
		return ID;
	}

	/*
	 * @see oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild#getKind()
	 */
	public IStructuredTypeChild.StructuredTypeChildKind getKind() {
		return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
	}

	/*
	 * @see
	 * oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild#getTypeDescriptor
	 * ()
	 */
	public BaseDescriptor getTypeDescriptor() {
		return TYPE_DESCRIPTOR;
	}

	/*
	 * @see
	 * oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild#getChildren
	 * ()
	 */
	public List<? extends IMobileChild> getChildren() {
		return Collections.emptyList();
	}

	/**
	 * Puts the specified {@link DescribableServerGroup describable server group}
	 * from the specified {@link SyncConfigCategory category} into the specified
	 * map.
	 * 
	 * @param map
	 *            The map to fill.
	 * @param category
	 *            The category to use.
	 * @param serverGroup
	 *            The {@link DescribableServerGroup describable server group}
	 *            being added.
	 */
	private void putServerGroup(
			final Map<SyncConfigCategory, List<? extends DescribableServerGroup>> map,
			final SyncConfigCategory category,
			final DescribableServerGroup serverGroup) {
		// The lists are LinkedLists until getServerGroupsMap wraps them as unmodifiable lists.
		List<? extends DescribableServerGroup> list = map.get(category);
		if (list == null) {
			list = new LinkedList<DescribableServerGroup>();
			map.put(category, list);
		}
		addToList(list, serverGroup);
	}

	/**
	 * A raw list is used so that a group can be added to a list typed with a wildcard.
	 */
	@SuppressWarnings("unchecked")
	private void addToList(final List list, final Object value) {
		list.add(value);
	}

	/**
	 * Returns the {@link IServerGroupReference server group reference} that
	 * matches the specified {@link DescribableServerGroup describable server
	 * group}.
	 * 
	 * @param serverGroup
	 *            The server group to match.
	 * @return The matching server group reference or <code>null</code>.
	 */
	public IServerGroupReference getIgnoredServerGroupReference(
			final DescribableServerGroup serverGroup) {
		// Groups that are not part of this node always yield null, and in that case the map is
		// never computed.
		if (serverGroup != null && getServerGroups().contains(serverGroup)) {
			if (this.ignoredServerGroupReferenceMap == null) {
				this.ignoredServerGroupReferenceMap = computeIgnoredServerGroupReferenceMap();
			}
			return this.ignoredServerGroupReferenceMap.get(serverGroup);
		}
		return null;
	}

	/**
	 * Maps each ignored reference stored in the feature archive reference to at most one archived
	 * group. A reference matches a group when every attribute the reference sets is equal to the
	 * group's attribute. An empty attribute in the reference acts as a wildcard. The result is
	 * always a map and never null, and it is empty when nothing matches or the node is disposed.
	 */
	private Map<DescribableServerGroup, IServerGroupReference> computeIgnoredServerGroupReferenceMap() {
		if (!isDisposed()) {
			final List<? extends DescribableServerGroup> serverGroups = getServerGroups();
			if (!serverGroups.isEmpty()) {
				final IMobileFeatureArchiveReference featureArchiveReference = getParent()
						.getDecoratedObject();
				if (!featureArchiveReference.getIgnoredSyncConfigServerGroups()
						.isEmpty()) {
					final Map<IServerGroupReference, Set<DescribableServerGroup>> map = new HashMap<IServerGroupReference, Set<DescribableServerGroup>>(
							featureArchiveReference
									.getIgnoredSyncConfigServerGroups().size());
					for (final IServerGroupReference serverGroupReference : featureArchiveReference
							.getIgnoredSyncConfigServerGroups()) {
						for (final DescribableServerGroup serverGroup : serverGroups) {
							if (basicMatches(serverGroup, serverGroupReference)) {
								Set<DescribableServerGroup> set = map
										.get(serverGroupReference);
								if (set == null) {
									set = new HashSet<DescribableServerGroup>();
									map.put(serverGroupReference, set);
								}
								set.add(serverGroup);
							}
						}
					}
					if (!map.isEmpty()) {
						final Map<DescribableServerGroup, IServerGroupReference> serverGroupReferenceMap = new HashMap<DescribableServerGroup, IServerGroupReference>(
								map.size());
						for (final Map.Entry<IServerGroupReference, Set<DescribableServerGroup>> entry : map
								.entrySet()) {
							// One matching group takes the reference directly. When several groups
							// match, only the one whose index equals the reference's index takes
							// it. If none has that index, the reference stays unmapped and none of
							// those groups counts as ignored.
							if (entry.getValue().size() == 1) {
								serverGroupReferenceMap.put(DTRTUtil.getFirstElement(entry.getValue()),
										entry.getKey());
							} else {
								assert entry.getValue().size() > 1;
								/*
								 * Several server groups match: the index of the
								 * reference decides.
								 */
								for (final DescribableServerGroup describableServerGroup : entry
										.getValue()) {
									final int index = describableServerGroup
											.getIndex();
									if (index == entry.getKey().getIndex()) {
										serverGroupReferenceMap.put(describableServerGroup, entry.getKey());
										break;
									}
								}
							}
						}
						if (!serverGroupReferenceMap.isEmpty()) {
							return serverGroupReferenceMap;
						}
					}
				}
			}
		}
		return new HashMap<DescribableServerGroup, IServerGroupReference>(0);
	}

	private boolean basicMatches(
			final DescribableServerGroup serverGroup,
			final IServerGroupReference serverGroupReference) {
		if (serverGroup != null && serverGroupReference != null) {
			/*
			 * Verifies whether the id, base URI and redirect URL match. If any
			 * one does not match it returns false.
			 */
			if (notNullAndDifferent(serverGroup.getServerGroup().getId(),
					serverGroupReference.getId())) {
				return false;
			}
			if (notNullAndDifferent(serverGroup.getServerGroup()
					.getBaseUri(), serverGroupReference.getBaseUri())) {
				return false;
			}
			if (notNullAndDifferent(serverGroup.getServerGroup()
					.getRedirectUrl(), serverGroupReference
					.getRedirectUrl())) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Determines whether the server group reference attribute is not empty and
	 * differs from the server group attribute.
	 * 
	 * @param serverGroupAttribute
	 *            The attribute from the server group.
	 * @param serverGroupReferenceAttribute
	 *            The attribute from the server group reference.
	 * @return <code>true</code> if the server group reference attribute is not
	 *         empty and differs from the server group attribute.
	 */
	private boolean notNullAndDifferent(final String serverGroupAttribute,
			final String serverGroupReferenceAttribute) {
		// An empty reference attribute never counts as different. For example, a reference with id
		// "a" and an empty base URI matches a group with id "a", whatever that group's base URI
		// is.
		if (!DTRTUtil.isEmpty(serverGroupReferenceAttribute) && !serverGroupReferenceAttribute.equals(serverGroupAttribute)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the command to handle all {@link DescribableServerGroup
	 * describable server groups} or <code>null</code> if it was not possible to
	 * create the command. The command is cached until the cache is cleared.
	 * 
	 * @see #handleAllSyncConfigCommand
	 * 
	 * @return The command or <code>null</code>.
	 */
	public ICommand getHandleAllSyncConfigCommand() {
		final ICommand command;
		// A null result is not cached, so the command is rebuilt on each call until one can be
		// created. clearCache drops the cached command without disposing it.
		if (this.handleAllSyncConfigCommand == null) {
			this.handleAllSyncConfigCommand = command = createHandleAllSyncConfigCommands(
					this, getServerGroups());
		} else {
			command = this.handleAllSyncConfigCommand;
		}
		return command;
	}

	/**
	 * Returns the map of server groups by category. It returns the internal
	 * unmodifiable map, which is cached until the context is reset or a
	 * command operation happens.
	 * 
	 * @return The unmodifiable map.
	 */
	public Map<SyncConfigCategory, List<? extends DescribableServerGroup>> getServerGroupsMap() {
		// The map is rebuilt lazily after each clearCache. The listener is registered only once
		// per node. It is prepended to the context's listeners, so it runs before the other
		// listeners get the chance to read stale categories.
		if (this.serverGroupsMap == null && !isDisposed()) {
			this.serverGroupsMap = getServerGroupsMap(getServerGroups());
			if (this.contextListener == null) {
				this.contextListener = new ExecutableContextAdapter() {

					/*
					 * @see
					 * oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter
					 * #handleCommandOperation
					 * (oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext,
					 * oracle.eclipse.tools.adf.dtrt.command.ICommand)
					 */
					@Override
					public void handleCommandOperation(
							final IOEPEExecutableContext context,
							final ICommand command) {
						// Any command executed on the context may change the bundle's sync
						// configuration or the ignored references, so every cache is dropped as on
						// a reset.
						handleReset(context);
					}

					/*
					 * @see
					 * oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter
					 * #handleReset
					 * (oracle.eclipse.tools.adf.dtrt.context.IOEPEContext)
					 */
					@Override
					public void handleReset(final IOEPEContext context) {
						MobileArchivedSyncConfigNode.this.clearCache();
						// Once the node has been disposed, the listener unregisters itself the
						// next time it is notified.
						if (MobileArchivedSyncConfigNode.this.isDisposed()) {
							context.removeListener(this);
						}
					}

				};
				((OEPEContextImpl) getParent().getContext())
						.prependContextListener(this.contextListener);
			}
		}
		return this.serverGroupsMap;
	}

	/**
	 * Puts every group in exactly one of TO_IMPORT, CONFLICTING or EQUIVALENT. It may also add the
	 * group to IGNORED, so one group can show up in two lists. When there is no bundle sync
	 * configuration, or the analysis returns no result, the group counts as TO_IMPORT. Lists keep
	 * the order of the input. Because this is an EnumMap, its keys come back in declaration order.
	 * The result is unmodifiable, and it is the empty map when there is no input or no manager.
	 */
	private Map<SyncConfigCategory, List<? extends DescribableServerGroup>> getServerGroupsMap(
			final Collection<? extends DescribableServerGroup> serverGroups) {
		if (serverGroups != null && !serverGroups.isEmpty()) {
			final IDTRTManager manager = getParent().getManager();
			if (manager != null) {
				final Map<SyncConfigCategory, List<? extends DescribableServerGroup>> map = new EnumMap<SyncConfigCategory, List<? extends DescribableServerGroup>>(
						SyncConfigCategory.class);
				final SyncConfigElement syncConfigElement = manager
						.getSyncConfigElement(false);
				for (final DescribableServerGroup describableServerGroup : serverGroups) {
					// The false argument passed to getSyncConfigElement is left exactly as it is
					// given.
					final AnalysisResult<MServerGroupType> analysisResult = syncConfigElement == null ? null
							: SyncConfigUtil.analyzeServerGroup(
									syncConfigElement, describableServerGroup
											.getServerGroup());
					if (analysisResult == null) {
						putServerGroup(map, SyncConfigCategory.TO_IMPORT,
								describableServerGroup);
					} else {
						if (analysisResult.getConflictingObjects().isEmpty()) {
							// An analysis result without conflicts is expected to list at least
							// one equivalent object, which is why it is filed as EQUIVALENT.
							assert !analysisResult.getEquivalentObjects()
									.isEmpty();
							putServerGroup(map, SyncConfigCategory.EQUIVALENT,
									describableServerGroup);
						} else {
							putServerGroup(map, SyncConfigCategory.CONFLICTING,
									describableServerGroup);
						}
					}
					if (getIgnoredServerGroupReference(describableServerGroup) != null) {
						putServerGroup(map, SyncConfigCategory.IGNORED,
								describableServerGroup);
					}
				}
				// Each list is wrapped so that callers cannot change the cached categories.
				if (!map.isEmpty()) {
					for (final Map.Entry<SyncConfigCategory, List<? extends DescribableServerGroup>> entry : map
							.entrySet()) {
						entry.setValue(Collections.unmodifiableList(entry
								.getValue()));
					}
					return Collections.unmodifiableMap(map);
				}
			}
		}
		return Collections.emptyMap();
	}

}
