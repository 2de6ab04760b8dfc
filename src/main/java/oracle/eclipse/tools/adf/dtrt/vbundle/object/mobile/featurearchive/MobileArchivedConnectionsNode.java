package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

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
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IConnectionReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMobileFeatureArchiveReference;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataFactory;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ExecutableContextAdapter;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.Connection;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ConnectionsElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.connection.ImportExternalConnectionCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.IMobileObjectContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;

/**
 * Node holding the connections of a mobile feature archive, grouped by
 * category.
 */
public final class MobileArchivedConnectionsNode
		extends BaseObject
		implements IMobileChild
{

	/**
	 * Categories are not exclusive. A connection may be in IGNORED as well as one other category.
	 */
	public enum ConnectionCategory implements IDescribable
	{

		TO_IMPORT(
				MobileMessages.categoryTO_IMPORTLabel,
				MobileMessages.connectionCategoryTO_IMPORTToolTipText),

		CONFLICTING(
				MobileMessages.categoryCONFLICTINGLabel,
				MobileMessages.connectionCategoryCONFLICTINGToolTipText),

		PARTIAL(
				MobileMessages.categoryPARTIALLabel,
				MobileMessages.connectionCategoryPARTIALToolTipText),

		INVALID(
				MobileMessages.categoryINVALIDLabel,
				MobileMessages.connectionCategoryINVALIDToolTipText),

		EQUIVALENT(
				MobileMessages.categoryEQUIVALENTLabel,
				MobileMessages.connectionCategoryEQUIVALENTToolTipText),

		IGNORED(
				MobileMessages.categoryIGNOREDLabel,
				MobileMessages.connectionCategoryIGNOREDToolTipText);

		private final BasicDescriptor descriptor;

		ConnectionCategory(String typeLabel, String typeToolTipText)
		{
			this.descriptor =
					new BasicDescriptor(
							typeLabel,
							typeToolTipText,
							ImageManager.FOLDER_IMAGE_DATA);
		}

		/**
		 * @see oracle.eclipse.tools.adf.dtrt.util.IDescribable#getDescriptor()
		 */
		@Override
		public BasicDescriptor getDescriptor()
		{
			return this.descriptor;
		}

		/**
		 * Tells whether this category applies to the given connection within
		 * the given category map.
		 * 
		 * @param connectionMap
		 *            the map that associates categories to collections of
		 *            connections
		 * @param connection
		 *            the connection to be tested
		 * @return {@code true} if this category applies to {@code connection},
		 *         {@code false} otherwise or if any argument is {@code null}
		 */
		public boolean appliesTo(
				Map<? extends ConnectionCategory, ? extends Collection<? extends Connection>> connectionMap,
				Connection connection)
		{
			if ((connectionMap != null) && (connection != null))
			{
				// EnumMap and empty maps both accept this lookup, so a category with no
				// connections yields null and then false.
				final Collection<?> connections = connectionMap.get(this);
				if ((connections != null) && connections.contains(connection))
				{
					return true;
				}
			}
			return false;
		}

	}

	/**
	 * Any of the three commands may be null. dispose disposes each non-null command and clears the
	 * reference, so calling it again does nothing.
	 */
	public static class ConnectionCommandGroup
			implements
				IDisposable
	{

		private ICommand importConnectionsCommand;

		private ICommand ignoreConnectionsCommand;

		private ICommand dontIgnoreConnectionsCommand;

		ConnectionCommandGroup(
				ICommand importConnectionsCommand,
				ICommand ignoreConnectionsCommand,
				ICommand dontIgnoreConnectionsCommand)
		{
			this.importConnectionsCommand = importConnectionsCommand;
			this.ignoreConnectionsCommand = ignoreConnectionsCommand;
			this.dontIgnoreConnectionsCommand = dontIgnoreConnectionsCommand;
		}

		/**
		 * @see oracle.eclipse.tools.adf.dtrt.util.IDisposable#dispose()
		 */
		@Override
		public void dispose()
		{
			if (this.importConnectionsCommand != null)
			{
				this.importConnectionsCommand.dispose();
				this.importConnectionsCommand = null;
			}
			if (this.ignoreConnectionsCommand != null)
			{
				this.ignoreConnectionsCommand.dispose();
				this.ignoreConnectionsCommand = null;
			}
			if (this.dontIgnoreConnectionsCommand != null)
			{
				this.dontIgnoreConnectionsCommand.dispose();
				this.dontIgnoreConnectionsCommand = null;
			}
		}

		/**
		 * @return the importConnectionsCommand
		 */
		public ICommand getImportConnectionsCommand()
		{
			return this.importConnectionsCommand;
		}

		/**
		 * @return the ignoreConnectionsCommand
		 */
		public ICommand getIgnoreConnectionsCommand()
		{
			return this.ignoreConnectionsCommand;
		}

		/**
		 * @return the dontIgnoreConnectionsCommand
		 */
		public ICommand getDontIgnoreConnectionsCommand()
		{
			return this.dontIgnoreConnectionsCommand;
		}

	}

	/**
	 * Creates a group of commands to process the given collection of
	 * connections in the given node.
	 * <p>
	 * Based on the context of {@code connectionsNode} and on the given
	 * collection of connections, this returns a grouping of commands to perform
	 * the following operations:
	 * <ul>
	 * <li>{@link ConnectionCommandGroup#getImportConnectionsCommand()
	 * Importing} the subset of {@code connections} that is
	 * {@link ConnectionCategory#TO_IMPORT eligible} to be imported into the
	 * target application;</li>
	 * <li>{@link ConnectionCommandGroup#getIgnoreConnectionsCommand()
	 * Ignoring} the subset of {@code connections} that is not ignored yet and
	 * not equivalent to connections in the target application;</li>
	 * <li>{@link ConnectionCommandGroup#getDontIgnoreConnectionsCommand()
	 * Not ignoring} the subset of {@code connections} that is currently
	 * ignored.</li>
	 * </ul>
	 * 
	 * @param connectionsNode
	 *            the connections node path element
	 * @param connections
	 *            the collection of connections to be handled as a group
	 * @return a grouping of commands to process some elements in
	 *         {@code connections}, or {@code null} if no process is
	 *         applicable to any connection in {@code connections} or if
	 *         {@code connectionsNode} is disposed
	 * @see #getConnections()
	 */
	public static ConnectionCommandGroup createConnectionCommands(
			MobileArchivedConnectionsNode connectionsNode,
			Collection<? extends Connection> connections)
	{
		return createConnectionCommands(connectionsNode, connections, false);
	}

	/**
	 * Creates a single command that imports and ignores all the connections of
	 * the given node, as applicable.
	 * 
	 * @param connectionsNode
	 *            the connections node
	 * @return the command, or {@code null} if nothing is applicable
	 */
	private static ICommand createHandleAllConnectionsCommand(
			MobileArchivedConnectionsNode connectionsNode)
	{
		// The result is cached by getHandleAllConnectionsCommand and discarded on every context
		// command or reset.
		final ConnectionCommandGroup connectionCommandGroup =
				createConnectionCommands(
						connectionsNode,
						connectionsNode.getConnections(),
						true);
		if (connectionCommandGroup == null)
		{
			return null;
		}
		// Import runs before ignore in the compound. Because skipIgnored is set, the two commands
		// never target the same connection.
		if ((connectionCommandGroup.getImportConnectionsCommand() != null)
				&& (connectionCommandGroup.getIgnoreConnectionsCommand() != null))
		{
			return new CompoundCommand(MobileMessages.handleConnectionsCommand)
					.addCommands(connectionCommandGroup
							.getImportConnectionsCommand(),
							connectionCommandGroup
									.getIgnoreConnectionsCommand());
		}
		if (connectionCommandGroup.getImportConnectionsCommand() != null)
		{
			return connectionCommandGroup.getImportConnectionsCommand();
		}
		if (connectionCommandGroup.getIgnoreConnectionsCommand() != null)
		{
			return connectionCommandGroup.getIgnoreConnectionsCommand();
		}
		return null;
	}

	/**
	 * Creates the group of commands for the given connections.
	 * 
	 * @param connectionsNode
	 *            the connections node
	 * @param connections
	 *            the connections to be handled
	 * @param handleAllConnections
	 *            whether every importable connection is imported, even if
	 *            other connections cannot be imported
	 * @return the group of commands, or {@code null} if none is applicable
	 */
	private static ConnectionCommandGroup createConnectionCommands(
			MobileArchivedConnectionsNode connectionsNode,
			Collection<? extends Connection> connections,
			boolean handleAllConnections)
	{
		// Returns null on a disposed node, a null or empty collection, a missing context or an
		// empty category map. Callers must treat null as "nothing applicable".
		if (!DTRTObjectUtil.isNotDisposed(connectionsNode)
				|| ((connections == null) || connections.isEmpty()))
		{
			return null;
		}

		final IMobileObjectContext context =
				connectionsNode.getParent().getContext();
		if (context == null)
		{
			return null;
		}

		final Map<? extends ConnectionCategory, ? extends Collection<? extends Connection>> connectionMap =
				connectionsNode.getConnectionMap();
		if (connectionMap.isEmpty())
		{
			return null;
		}

		// Each canExecute check first installs the candidate as the context's execute command. The
		// original command is saved here and put back at line 472.
		final ICommand deactivateCommand = context.getExecuteCommand();
		ICommand importCommand = null;
		ICommand ignoreCommand = null;
		ICommand dontIgnoreCommand = null;
		{
			boolean canImport = true;
			for (Connection connection : connections)
			{
				// An ignored connection only ever gets a "don't ignore" command. It is never
				// imported or re-ignored in the same group.
				if (connectionsNode.getIgnoredConnectionReference(connection) != null)
				{
					final DontIgnoreConnectionCommand dontIgnore =
							context
									.createCommand(DontIgnoreConnectionCommand.class);
					if (dontIgnore != null)
					{
						dontIgnore.setConnection(connection);
						dontIgnore.setConnectionsNode(connectionsNode);
						if (DTRTUtil.canPerformOperation(context
								.setExecuteCommand(dontIgnore).canExecute()))
						{
							// Each of the three accumulators follows the same pattern. A single
							// command is kept as is; it is wrapped in a CompoundCommand only when
							// a second one arrives, and later ones are appended to that compound.
							if (dontIgnoreCommand == null)
							{
								dontIgnoreCommand = dontIgnore;
							}
							else
							{
								final CompoundCommand command;
								if (dontIgnoreCommand instanceof CompoundCommand)
								{
									command =
											(CompoundCommand) dontIgnoreCommand;
								}
								else
								{
									command =
											new CompoundCommand(
													MobileMessages.markConnectionsAsNotIgnoredCommand);
									command.addCommand(dontIgnoreCommand);
									dontIgnoreCommand = command;
								}
								command.addCommand(dontIgnore);
							}
						}
					}
					continue;
				}

				// Connections that are not in this node's archive are skipped. The check comes
				// after the ignored test, although getIgnoredConnectionReference already returns
				// null for such connections.
				if (!connectionsNode.getConnections().contains(connection))
				{
					continue;
				}

				boolean skipIgnored = false;
				// Import
				if (handleAllConnections || canImport)
				{
					// Recomputed for each connection once it is allowed to run, so a connection
					// outside TO_IMPORT stops import for the rest of the loop in the grouped case.
					canImport =
							ConnectionCategory.TO_IMPORT.appliesTo(
									connectionMap,
									connection);
					if (canImport)
					{
						final ImportExternalConnectionCommand importConnection =
								context
										.createCommand(ImportExternalConnectionCommand.class);
						if (importConnection != null)
						{
							importConnection.setConnection(connection);
							canImport =
									DTRTUtil.canPerformOperation(context
											.setExecuteCommand(
													importConnection)
											.canExecute());
							if (canImport)
							{
								// When handling all connections, an imported
								// connection is not also marked as ignored
								skipIgnored = handleAllConnections;
								if (importCommand == null)
								{
									importCommand = importConnection;
								}
								else
								{
									final CompoundCommand command;
									if (importCommand instanceof CompoundCommand)
									{
										command =
												(CompoundCommand) importCommand;
									}
									else
									{
										command =
												new CompoundCommand(
														MobileMessages.importConnectionsCommand);
										command.addCommand(importCommand);
										importCommand = command;
									}
									command.addCommand(importConnection);
								}
							}
						}
					}

					// Without handleAllConnections, import is all-or-nothing. As soon as one
					// eligible connection cannot be imported, the accumulated import command is
					// dropped. Because canImport stays false, later connections are not considered
					// for import either.
					if (!handleAllConnections && !canImport)
					{
						importCommand = null;
					}
				}

				// Ignore
				if (!skipIgnored
						&& !ConnectionCategory.EQUIVALENT.appliesTo(
								connectionMap,
								connection))
				{
					final IgnoreConnectionCommand ignore =
							context
									.createCommand(IgnoreConnectionCommand.class);
					if (ignore == null)
					{
						// This skips to the next connection, so a connection whose ignore command
						// cannot be created contributes nothing further, including anything after
						// this block.
						continue;
					}
					ignore.setConnection(connection);
					ignore.setConnectionsNode(connectionsNode);
					if (DTRTUtil.canPerformOperation(context
							.setExecuteCommand(ignore).canExecute()))
					{
						if (ignoreCommand == null)
						{
							ignoreCommand = ignore;
						}
						else
						{
							final CompoundCommand command;
							if (ignoreCommand instanceof CompoundCommand)
							{
								command = (CompoundCommand) ignoreCommand;
							}
							else
							{
								command =
										new CompoundCommand(
												MobileMessages.markConnectionsAsIgnoredCommand);
								command.addCommand(ignoreCommand);
								ignoreCommand = command;
							}
							command.addCommand(ignore);
						}
					}
				}
			}
		}
		// Restores the execute command that was active before the canExecute probes. Every exit
		// after line 319 must reach this line, or the context is left holding a probe command.
		context.setExecuteCommand(deactivateCommand);

		return ((importCommand == null) && (ignoreCommand == null) && (dontIgnoreCommand == null))
				? null
				: new ConnectionCommandGroup(
						importCommand,
						ignoreCommand,
						dontIgnoreCommand);
	}

	private static final BaseDescriptor TYPE_DESCRIPTOR =
			new BasicDescriptor(
					MobileMessages.connections,
					null,
					DTRTBundleIcon.CONNECTIONS);

	public static final IObjectProperty PROPERTY_CONNECTIONS =
			new BaseObjectProperty<MobileArchivedConnectionsNode>(
					MobileMessages.connections)
			{

				/**
				 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty#getType()
				 */
				@Override
				public Class<?> getType()
				{
					return Connection.class;
				}

				public Class<MobileArchivedConnectionsNode> getObjectType()
				{
					return MobileArchivedConnectionsNode.class;
				}

				/**
				 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty#getLabelforWidget()
				 */
				@Override
				public String getLabelforWidget()
				{
					return MobileMessages.connectionsLabel;
				}

				/**
				 * Values of this property are not cached.
				 */
				protected boolean isCacheValues()
				{
					return false;
				}

				/**
				 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty#isMultiValued()
				 */
				@Override
				public boolean isMultiValued()
				{
					return true;
				}

				@Override
				public boolean isReadOnly(IOEPEContext context, IObject object)
				{
					return true;
				}

				@SuppressWarnings({
						"rawtypes",
						"unchecked"
				})
				@Override
				protected void validateValue(
						MultiStatus multiStatus,
						IOEPEContext context,
						IObject object,
						Object value)
						throws Exception
				{
					ObjectPropertyUtil.validateValue(
							multiStatus,
							context,
							object,
							this,
							value,
							false);
					if (!multiStatus.isOK() || !(value instanceof Collection)
							|| !(object instanceof MobileArchivedConnectionsNode)
							|| !(context instanceof IMobileObjectContext))
					{
						return;
					}

					final MobileArchivedConnectionsNode connectionsNode =
							(MobileArchivedConnectionsNode) object;
					// The value is only validated against the context that owns this node's
					// archive.
					if (connectionsNode.getParent().getContext() != context)
					{
						multiStatus.add(DTRTUtil
								.createErrorStatus(MobileMessages.invalidContext));
						return;
					}

					// The ignored or equivalent rule applies only when the application uses the
					// archive feature.
					if (!MobileFeatureArchiveUtil
							.isApplicationUsingArchiveFeature(((MobileArchivedConnectionsNode) object)
									.getParent()))
					{
						return;
					}

					// Every connection that is neither ignored nor equivalent
					// makes the value invalid.
					final List<Connection> newConnections =
							DTRTUtil.filter(Connection.class, (Collection) value);
					Map<ConnectionCategory, List<Connection>> connectionMap =
							null;
					boolean hasNotIgnoredNotEquivalentConnection = false;
					for (Connection connection : newConnections)
					{
						if (connectionsNode.getIgnoredConnectionReference(connection) == null)
						{
							if (connectionMap == null)
							{
								// The cached map is reused only when the value equals the node's
								// current connections; otherwise a fresh, uncached map is
								// computed.
								connectionMap =
										connectionsNode.getConnections().equals(
												newConnections)
										? connectionsNode.getConnectionMap()
										: connectionsNode
												.getConnectionMap(newConnections);
							}
							if (!ConnectionCategory.EQUIVALENT
									.appliesTo(connectionMap, connection))
							{
								// The summary error is added only once. Each offending connection
								// then adds its own non-OK validation status.
								if (!hasNotIgnoredNotEquivalentConnection)
								{
									hasNotIgnoredNotEquivalentConnection = true;
									multiStatus
											.add(DTRTUtil
													.createErrorStatus(MobileMessages.allConnectionsIgnoredOrEquivalent));
								}
								DTRTUtil.addNotOKStatus(
										multiStatus,
										connection.validate());
							}
						}
					}
				}

				/**
				 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty#doGetValue(oracle.eclipse.tools.adf.dtrt.context.IOEPEContext,
				 *      java.lang.Object)
				 */
				@Override
				protected Object doGetValue(
						IOEPEContext context,
						MobileArchivedConnectionsNode object)
				{
					return object.getConnections();
				}

				/**
				 * Always throws an unsupported operation exception since this
				 * property is read-only.
				 * 
				 * @see oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectProperty#doSetValue(oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand,
				 *      java.lang.Object, java.lang.Object)
				 */
				@Override
				protected void doSetValue(
						IContextCommand command,
						MobileArchivedConnectionsNode object,
						Object value)
						throws Exception
				{
					throw new UnsupportedOperationException();
				}

			};

	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
			Collections.unmodifiableList(Arrays.asList(
					PROPERTY_CONNECTIONS
			));

	private MobileFeatureArchive parent;

	private IOEPEExecutableContext.IExecutableContextListener contextListener;

	private Map<ConnectionCategory, List<Connection>> connectionMap;

	private Map<Connection, IConnectionReference> ignoredConnectionReferenceMap;

	private ICommand handleAllConnectionsCommand;

	public static final String ID = "MobileArchiveConnectionsNode"; //$NON-NLS-1$

	MobileArchivedConnectionsNode(MobileFeatureArchive parent)
	{
		this.parent = parent;
	}

	@Override
	protected void doDispose()
	{
		// The cached command is disposed here but not in clearCache. A command dropped on a
		// context reset is simply released.
		if (this.handleAllConnectionsCommand != null)
		{
			this.handleAllConnectionsCommand.dispose();
		}
		clearCache();
		this.contextListener = null;

		this.parent = null;

		super.doDispose();
	}

	private void clearCache()
	{
		this.connectionMap = null;
		this.ignoredConnectionReferenceMap = null;
		this.handleAllConnectionsCommand = null;
	}

	public List<? extends IObjectProperty> getObjectProperties()
	{
		return OBJECT_PROPERTIES;
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.object.IObject#getId()
	 */
	@Override
	public String getId()
	{
		return ID;
	}

	protected String doGetLabel()
	{
		return getTypeDescriptor().getLabel();
	}

	public IStructuredTypeChild.StructuredTypeChildKind getKind()
	{
		return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
	}

	/**
	 * @see oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.IMobileChild#getParent()
	 */
	@Override
	public MobileFeatureArchive getParent()
	{
		return this.parent;
	}

	public boolean mayHaveRepeatedDescendants()
	{
		return false;
	}

	protected boolean keepOrderInSiblings()
	{
		return true;
	}

	@Override
	public BaseDescriptor getTypeDescriptor()
	{
		return TYPE_DESCRIPTOR;
	}

	@Override
	public List<? extends IMobileChild> getChildren()
	{
		return Collections.emptyList();
	}

	private List<? extends Connection> getConnections()
	{
		return getParent().getConnections();
	}

	/**
	 * Returns the lazily created command that handles all connections of this
	 * node.
	 */
	public ICommand getHandleAllConnectionsCommand()
	{
		final ICommand command;
		if (this.handleAllConnectionsCommand == null)
		{
			// A null result is not cached as such, so the command is rebuilt on every call while
			// nothing is applicable.
			this.handleAllConnectionsCommand = command =
					createHandleAllConnectionsCommand(this);
		}
		else
		{
			command = this.handleAllConnectionsCommand;
		}
		return command;
	}

	/**
	 * Returns the connections of this node grouped by category. The result is
	 * cached until the context executes a command or is reset.
	 * 
	 * @return the category map
	 */
	public Map<ConnectionCategory, List<Connection>> getConnectionMap()
	{
		// Nothing is computed after dispose. A disposed node returns whatever is still cached,
		// which is null once clearCache has run.
		if ((this.connectionMap == null) && !isDisposed())
		{
			this.connectionMap = getConnectionMap(getConnections());
			// The listener is registered only once per node. It clears all three caches on any
			// command or reset and unregisters itself once the node is disposed.
			if (this.contextListener == null)
			{
				this.contextListener = new ExecutableContextAdapter()
				{

					public void handleCommandOperation(
							IOEPEExecutableContext context,
							ICommand command)
					{
						handleReset(context);
					}

					public void handleReset(IOEPEContext context)
					{
						MobileArchivedConnectionsNode.this.clearCache();
						if (MobileArchivedConnectionsNode.this.isDisposed())
						{
							context.removeListener(this);
						}
					}

				};
				// Assumes the parent's context is an OEPEContextImpl. Prepending puts this cache
				// invalidation ahead of the other listeners.
				final OEPEContextImpl context =
						(OEPEContextImpl) getParent().getContext();
				context.prependContextListener(this.contextListener);
			}
		}
		return this.connectionMap;
	}

	/**
	 * Groups the given connections by category.
	 * 
	 * @param connections
	 *            the connections to be grouped
	 * @return an unmodifiable category map
	 */
	private Map<ConnectionCategory, List<Connection>> getConnectionMap(
			Collection<? extends Connection> connections)
	{
		if ((connections != null) && !connections.isEmpty())
		{
			final IDTRTManager manager = getParent().getManager();
			if (manager != null)
			{
				final Map<ConnectionCategory, List<Connection>> connectionMap =
						new EnumMap<ConnectionCategory, List<Connection>>(
								ConnectionCategory.class);
				final ConnectionsElement target =
						manager.getConnectionsElement(false);
				for (Connection connection : connections)
				{
					// A partial connection goes only into PARTIAL and is never validated or
					// analyzed. It can still also land in IGNORED.
					if (connection.isPartial())
					{
						putConnection(
								connectionMap,
								ConnectionCategory.PARTIAL,
								connection);
					}
					else
					{
						final IStatus status = connection.validate();
						switch (status.getSeverity())
						{
							// OK and WARNING are both analyzed against the target. With no target,
							// or no analysis result, the connection counts as TO_IMPORT. Other
							// severities such as INFO or CANCEL get no category from this switch.
							case IStatus.OK :
							case IStatus.WARNING :
								final AnalysisResult<Connection> analysisResult =
										target == null
												? null
												: target
														.analyzeConnection(connection);
								if (analysisResult == null)
								{
									putConnection(
											connectionMap,
											ConnectionCategory.TO_IMPORT,
											connection);
								}
								else
								{
									if (analysisResult.getConflictingObjects()
											.isEmpty())
									{
										// An analysis result with no conflicts is expected to
										// report at least one equivalent object.
										assert !analysisResult
												.getEquivalentObjects()
												.isEmpty();
										putConnection(
												connectionMap,
												ConnectionCategory.EQUIVALENT,
												connection);
									}
									else
									{
										putConnection(
												connectionMap,
												ConnectionCategory.CONFLICTING,
												connection);
									}
								}
							break;
							case IStatus.ERROR :
								putConnection(
										connectionMap,
										ConnectionCategory.INVALID,
										connection);
							break;
						}
					}
					// IGNORED is in addition to the validity category, so one connection can be in
					// two lists.
					if (getIgnoredConnectionReference(connection) != null)
					{
						putConnection(
								connectionMap,
								ConnectionCategory.IGNORED,
								connection);
					}
				}

				if (!connectionMap.isEmpty())
				{
					for (Map.Entry<ConnectionCategory, List<Connection>> entry : connectionMap
							.entrySet())
					{
						// The lists and the map are made unmodifiable because the same map is
						// shared from the cache.
						entry.setValue(Collections.unmodifiableList(entry
								.getValue()));
					}
					return Collections.unmodifiableMap(connectionMap);
				}
			}
		}

		// An empty input, a missing manager or no categorized connection yields an immutable empty
		// map.
		return Collections.emptyMap();
	}

	private void putConnection(
			Map<ConnectionCategory, List<Connection>> connectionMap,
			ConnectionCategory category,
			Connection connection)
	{
		List<Connection> connections = connectionMap.get(category);
		if (connections == null)
		{
			connections = new LinkedList<Connection>();
			connectionMap.put(category, connections);
		}
		connections.add(connection);
	}

	/**
	 * Returns the ignored connection reference that matches the given
	 * connection, or {@code null} if the connection is not ignored.
	 */
	IConnectionReference getIgnoredConnectionReference(Connection connection)
	{
		if ((connection != null) && getConnections().contains(connection))
		{
			if (this.ignoredConnectionReferenceMap == null)
			{
				this.ignoredConnectionReferenceMap =
						computeIgnoredConnectionReferenceMap();
			}
			return this.ignoredConnectionReferenceMap.get(connection);
		}
		return null;
	}

	private Map<Connection, IConnectionReference> computeIgnoredConnectionReferenceMap()
	{
		if (!isDisposed())
		{
			final List<? extends Connection> connections = getConnections();
			if (!connections.isEmpty())
			{
				final IMobileFeatureArchiveReference archiveReference =
						getParent()
								.getDecoratedObject();
				final List<IConnectionReference> ignoredConnections =
						archiveReference.getIgnoredConnections();
				if (!ignoredConnections.isEmpty())
				{
					// Collects, for each ignored connection reference, the
					// connections it matches
					final Map<IConnectionReference, Set<Connection>> connectionReferenceMap =
							new HashMap<IConnectionReference, Set<Connection>>(
									ignoredConnections.size());
					for (IConnectionReference ignoredConnection : ignoredConnections)
					{
						for (Connection connection : connections)
						{
							// Several references may match the same connection. A later reference
							// then overwrites the earlier one in the result map, since the map is
							// keyed by connection.
							if (basicMatches(connection, ignoredConnection))
							{
								Set<Connection> referencedConnections =
										connectionReferenceMap
												.get(ignoredConnection);
								if (referencedConnections == null)
								{
									referencedConnections =
											new HashSet<Connection>();
									connectionReferenceMap.put(
											ignoredConnection,
											referencedConnections);
								}
								referencedConnections.add(connection);
							}
						}
					}
					if (!connectionReferenceMap.isEmpty())
					{
						final Map<Connection, IConnectionReference> result =
								new HashMap<Connection, IConnectionReference>(
										connectionReferenceMap.size());
						for (Map.Entry<IConnectionReference, Set<Connection>> entry : connectionReferenceMap
								.entrySet())
						{
							// A reference that matches exactly one connection is mapped to it
							// whatever the indexes are. For example, a reference with index 3 that
							// matches only the connection at index 0 still marks that connection
							// as ignored.
							if (entry.getValue().size() == 1)
							{
								result.put(
										DTRTUtil.getFirstElement(entry
												.getValue()),
										entry.getKey());
							}
							else
							{
								// When more than one connection matches this
								// connection reference, only the connection
								// with the same index is used.
								assert entry.getValue().size() > 1;
								// Ambiguous match: when one reference matches several connections,
								// only the one whose index equals the reference's index is mapped.
								// If none has that index, the reference ignores no connection at
								// all, and at most one connection is mapped for it.
								for (Connection connection : entry.getValue())
								{
									if (connection.getIndex() == entry.getKey()
											.getIndex())
									{
										result.put(connection, entry.getKey());
										break;
									}
								}
							}
						}

						if (!result.isEmpty())
						{
							return result;
						}
					}
				}
			}
		}

		// Returns a fresh empty map rather than a shared one, so the cache holds a non-null value
		// and the archive is not rescanned until clearCache runs.
		return new HashMap<Connection, IConnectionReference>(0);
	}

	/**
	 * Tells whether {@code reference} reasonably matches {@code connection}.
	 * 
	 * @param connection
	 *            the connection possibly referenced by {@code reference}
	 * @param reference
	 *            the connection reference possibly referencing {@code
	 *            connection}
	 * @return {@code true} if {@code reference} was likely created as a
	 *         reference to {@code connection}, {@code false} otherwise
	 */
	private boolean basicMatches(
			Connection connection,
			IConnectionReference reference)
	{
		if ((connection != null) && (reference != null))
		{
			if (notNullAndDifferent(connection.getName(), reference.getName()))
			{
				return false;
			}
			if (notNullAndDifferent(
					connection.getClassName(),
					reference.getClassName()))
			{
				return false;
			}
			if (notNullAndDifferent(
					connection.getFactoryClassName(),
					reference.getFactoryClassName()))
			{
				return false;
			}
			if (notNullAndDifferent(
					computeConnectionDetails(connection),
					reference.getDetails()))
			{
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns the details stored in a connection reference for the given
	 * connection.
	 */
	private String computeConnectionDetails(Connection connection)
	{
		// The details string holds only the partial flag, "true" or "false". "-" is returned only
		// for a null connection, which basicMatches never passes here.
		return connection != null
				? Boolean.toString(connection.isPartial())
				: "-"; //$NON-NLS-1$
	}

	/**
	 * Tells whether the given connection reference attribute value is set and
	 * different from the corresponding connection attribute value.
	 * <p>
	 * The connection reference value is "valid" (in this context) if it is not
	 * {@code null} and not empty as well.
	 * 
	 * @param value
	 *            the connection string attribute value
	 * @param referenceValue
	 *            the corresponding connection reference string attribute value
	 *            validated in conjunction with {@code value}
	 * @return {@code true} if {@code referenceValue} is valid (in this context)
	 *         and different than {@code value}, {@code false} otherwise
	 */
	private boolean notNullAndDifferent(String value, String referenceValue)
	{
		// Only the reference side is checked for emptiness. A null or empty reference value acts
		// as a wildcard that matches any connection value, so a reference with no attributes
		// matches every connection.
		if (!DTRTUtil.isEmpty(referenceValue)
				&& !referenceValue.equals(value))
		{
			return true;
		}
		return false;
	}

	/**
	 * Creates a connection reference describing the given connection.
	 * 
	 * @param connection
	 *            a connection of this node
	 * @return the new reference, or {@code null} if {@code connection} is
	 *         {@code null} or not a connection of this node
	 */
	IConnectionReference toConnectionReference(Connection connection)
	{
		if ((connection == null)
				|| (getConnections().contains(connection) == false))
		{
			return null;
		}

		final IConnectionReference result =
				IOEPEMetadataFactory.eINSTANCE.createConnectionReference();
		result.setName(connection.getName());
		result.setClassName(connection.getClassName());
		result.setFactoryClassName(connection.getFactoryClassName());
		// Must use the same computation as basicMatches, otherwise a reference created here would
		// fail to match its own connection.
		result.setDetails(computeConnectionDetails(connection));
		// The index is stored so that getIgnoredConnectionReference can tell apart connections
		// whose name, class, factory and details are all equal.
		result.setIndex(connection.getIndex());
		return result;
	}

}
