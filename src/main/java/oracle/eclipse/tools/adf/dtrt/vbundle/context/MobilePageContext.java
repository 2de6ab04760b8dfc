/*
 * Serves as the binding context for a mobile page that is described by a page definition file.
 * initialize builds a bound source from that file, sets up the manager for the application and
 * view projects, and loads the page definition; the bound source then supplies the view page file
 * that most lookups key on. To offer widgets, a data control object is localized and unwrapped
 * into an ADF DataControl and NamedDefinition, WidgetFactory lists the available widgets under a
 * filter, and ObjectTranslator turns them into IInternalWidget instances. A MobileObjectContext is
 * built lazily for the mobile application and is released on dispose and on reset.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.standalone.WidgetFactory;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.util.ExpressionUtils;
import oracle.adfdt.view.unified.binding.util.ProviderUtils;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AccessorParameterDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.command.ICommandExecutor;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IAMXFragmentProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.MobileTaskFlowProxyProviderExtensionManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.CreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.command.bind.BindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefNamedDefinitionUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidgetFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.WidgetImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.AMXFragmentWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.AddApplicationPagePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.AddFeaturePagePluginReferenceCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddApplicationPluginReferenceFromPageCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddFeaturePluginReferenceFromPageCommand;
import oracle.eclipse.tools.adf.dtrt.vcommon.boundsource.BoundSourceUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.util.Pair;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Suppresses warnings about string literals that are not externalized, since the class compares
 * against fixed namespace URIs, tag names and widget ids.
 */
@SuppressWarnings("nls")
final class MobilePageContext extends BasePageDefinitionContext implements IMobilePageContext
{
	/**
	 * Set by initialize from the page definition file; getViewPageFile reads it, so callers need
	 * an initialized context first.
	 */
	private IPageDefinition.IBoundSource boundSource;
	/**
	 * Built on demand by getMobileObjectContext; doDispose and doReset dispose it and clear it so
	 * the next request builds a fresh one.
	 */
	private MobileObjectContext mobileObjectContext;
	/**
	 * Optional override; while null, getTaskFlowProvider returns the default provider from the
	 * extension manager.
	 */
	private IMobileFeatureContext.ITaskFlowProvider taskFlowProvider;

	/**
	 * Disposes the mobile object context that this instance owns before the parent's disposal; the
	 * bound source and the provider are only dropped.
	 */
	@Override
	protected void doDispose()
	{
		boundSource = null;
		if (mobileObjectContext != null)
		{
			mobileObjectContext.dispose();
			mobileObjectContext = null;
		}
		taskFlowProvider = null;
		super.doDispose();
	}

	/**
	 * Dropping the mobile object context here means that it is rebuilt lazily against the reloaded
	 * page state after the reset.
	 */
	@Override
	protected boolean doReset(IProgressMonitor progressMonitor) throws InterruptedException, CoreException
	{
		if (mobileObjectContext != null)
		{
			mobileObjectContext.dispose();
			mobileObjectContext = null;
		}
		return super.doReset(progressMonitor);
	}

	/**
	 * Does its work only once; an already initialized context returns itself at once. The progress
	 * is split into 5 units: 1 for the bound source and manager setup, and 4 for loading the page
	 * definition. An InterruptedException is rethrown unchanged, and any other exception is handed
	 * to throwNotInitializedException.
	 */
	@Override
	public MobilePageContext initialize(final IProject applicationProject, final IFile pageDefinitionFile, IProgressMonitor progressMonitor) throws InterruptedException, CoreException
	{
		if (!isInitialized())
		{
			ProgressMonitorUtil.beginTask(progressMonitor, 5);
			try
			{
				// The bound source has to exist before loadPageDefinition receives it and before
				// getViewPageFile can answer.
				this.boundSource = BoundSourceUtil.createMobilePageBoundSource(pageDefinitionFile);
				// The view project is the project that holds the page definition file, while the
				// application project comes from the caller.
				IProject viewProject = pageDefinitionFile.getProject();
				this.initializeManager(applicationProject, viewProject);
				ProgressMonitorUtil.worked(progressMonitor, 1);

				// Cancellation is checked between the light setup and the heavier page definition
				// load.
				ProgressMonitorUtil.checkIfCanceled(progressMonitor);

				this.loadPageDefinition(this.boundSource);
				ProgressMonitorUtil.worked(progressMonitor, 4);

				ProgressMonitorUtil.done(progressMonitor);

				// The base class's own initialize step runs last, and its result is what callers
				// get back.
				return this.initialize(this);
			} catch (InterruptedException ie)
			{
				throw ie;
			} catch (Exception e)
			{
				this.throwNotInitializedException(e);
			}
		}

		return this;
	}

	/**
	 * Clears the cached ADF page definition and its URI so that they are loaded again after the
	 * reset.
	 */
	@Override
	protected void handleReset(IProgressMonitor progressMonitor) throws CoreException
	{
		this.adfPageDefinition = null;
		this.pageDefinitionURI = null;
	}

	@Override
	public IFile getViewPageFile()
	{
		return this.boundSource.getFile();
	}

	/**
	 * Only the page definition type as parent yields the fixed page definition types, wrapped as
	 * an unmodifiable list; any other class yields an empty list.
	 */
	@Override
	public List<? extends ITypedDescribable> getCreatableTypes(Class<? extends IObject> parentObjectType)
	{
		return (parentObjectType == IPageDefinition.class) ? Collections.unmodifiableList(Arrays.asList(PageDefinitionObjectCreatableType.PAGE_DEFINITION_TYPES)) : Collections.<ITypedDescribable>emptyList();
	}

	/**
	 * No creatable types are offered for a concrete parent object.
	 */
	@Override
	public List<? extends ITypedDescribable> getCreatableTypes(IObject parentObject)
	{
		return Collections.emptyList();
	}

	/**
	 * Ignores candidateId: any page definition type gets the fixed id "pageDefinition", and every
	 * other type gets null.
	 */
	@Override
	public String computeUniqueId(ITypedDescribable creatableType, String candidateId)
	{
		return DTRTUtil.indexOf(PageDefinitionObjectCreatableType.PAGE_DEFINITION_TYPES, creatableType) >= 0 ? "pageDefinition" : null;
	}

	@Override
	public String computeUniqueId(IObject parent, ITypedDescribable creatableType, String candidateId)
	{
		return null;
	}

	/**
	 * Ids are never editable in this context.
	 */
	@Override
	public boolean canModifyId(ITypedDescribable objectType)
	{
		return false;
	}

	/**
	 * Matches the requested interface against four supported command types and builds the concrete
	 * command around this context; any other type yields null, and the final cast checks the
	 * result against the requested type.
	 */
	@Override
	protected <T extends ICommand> T doCreateCommand(final Class<T> commandType)
	{
		final Object command;

		if (commandType == ICreateObjectCommand.class)
		{
			command = new CreateObjectCommand(this);
		} else if (commandType == IBindCommand.class)
		{
			command = commandType.cast(new BindCommand(this));
		} else if (commandType == IAddApplicationPluginReferenceFromPageCommand.class)
		{
			command = commandType.cast(new AddApplicationPagePluginReferenceCommand(this));
		} else if (commandType == IAddFeaturePluginReferenceFromPageCommand.class)
		{
			command = commandType.cast(new AddFeaturePagePluginReferenceCommand(this));
		} else
		{
			command = null;
		}

		return command != null ? commandType.cast(command) : null;
	}

	/**
	 * Localizes the source object and unwraps it; if there is no data control, the result is
	 * empty. Otherwise widgets are filtered by the parent node of the bind position and sorted
	 * alphabetically by creator. Each widget that passes checkBindingCompatibility is translated,
	 * and one widget may expand into several IInternalWidget entries, hence addAll.
	 */
	@Override
	public List<? extends IInternalWidget> getCreateWidgets(IViewPageContext.IBindPosition bindPosition, IDataControlObject sourceObject)
	{
		IDataControlObject localObject = getLocalDataControlObject(sourceObject);

		Pair<DataControl, NamedDefinition> dcAndNamedDef = getDataControlAndNamedDefinition(localObject);

		// Only the data control is checked here, but getWidgets also needs a named definition, so
		// a bare data control, whose pair has a null second element, yields no widgets.
		if (dcAndNamedDef.getFirst() != null)
		{
			List<Widget<?>> createWidgets = getWidgets(dcAndNamedDef, new WidgetImpl.CreationFilter(bindPosition.getParentNode()));

			if (!createWidgets.isEmpty())
			{
				// getWidgets returns a new ArrayList, so sorting it in place does not touch the
				// factory's map.
				Collections.sort(createWidgets, WidgetImpl.ALPHA_CREATOR_COMPARATOR);

				List<IInternalWidget> createCmds = new ArrayList<IInternalWidget>(createWidgets.size());

				for (Widget<?> createWidget : createWidgets)
				{
					if (checkBindingCompatibility(dcAndNamedDef.getSecond(), bindPosition.getParentNode(), createWidget))
					{
						createCmds.addAll(ObjectTranslator.INSTANCE.fromADFObject(createWidget, (IStructuredTypeObject) localObject, bindPosition));
					}
				}

				return Collections.unmodifiableList(createCmds);
			}

		}

		return Collections.emptyList();
	}

	/**
	 * Widgets for an AMX fragment come straight from AMXFragmentWidget and skip the data control
	 * path.
	 */
	@Override
	public List<? extends IInternalWidget> getCreateWidgets(IViewPageContext.IBindPosition bindPosition, IAMXFragmentProxy fragmentProxy)
	{
		return AMXFragmentWidget.getWidgets(fragmentProxy, bindPosition);
	}

	@Override
	public boolean canBindOnCreation(final String tagNSURI, final String tagLocalName)
	{
		return WidgetImpl.canBindOnCreation(tagNSURI, tagLocalName);
	}

	/**
	 * Maps the dropped tag to a widget id, then searches the create widgets for that id. The
	 * result is null when the tag cannot bind on creation, when it has no widget id, or when no
	 * create widget carries that id.
	 */
	@Override
	public IWidget getCreateWidget(IViewPageContext.IBindPosition bindPosition, final String tagNSURI, final String tagLocalName, IDataControlObject sourceObject)
	{
		if (canBindOnCreation(tagNSURI, tagLocalName))
		{
			final String widgetId = WidgetImpl.getTagDropWidgetId(tagNSURI, tagLocalName);

			if (widgetId != null)
			{
				final List<? extends IInternalWidget> widgets = getCreateWidgets(bindPosition, sourceObject);

				for (final IInternalWidget widget : widgets)
				{
					if (widget.getId().equals(widgetId))
						return widget;
				}
			}
		}

		return null;
	}

	/**
	 * A null element is never bindable; otherwise the decision rests only on its namespace and
	 * local name.
	 */
	@Override
	public boolean canBeBound(Element nodeToBind)
	{
		if (nodeToBind != null && WidgetImpl.canBeBound(nodeToBind.getNamespaceURI(), nodeToBind.getLocalName()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks only the tag; unlike canEditBinding, it does not look for an existing page definition
	 * child.
	 */
	private boolean canEditElement(Element nodeToBind)
	{
		if (nodeToBind != null && WidgetImpl.canEditBinding(nodeToBind.getNamespaceURI(), nodeToBind.getLocalName()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Besides an editable tag, this also needs a page definition child for the element that
	 * actually holds the binding, as mapped by getEditBindingActualBindElement.
	 */
	@Override
	public boolean canEditBinding(Element nodeToBind)
	{
		if ((canEditElement(nodeToBind)) && DTRTObjectUtil.getFirstPageDefinitionChild(this, getViewPageFile(), getEditBindingActualBindElement(nodeToBind)) != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Edits an existing binding: it finds the page definition child bound to the element, takes
	 * that child's data control object, and lists the widgets for an EDIT operation. It returns
	 * null when the tag is not editable or has no binding.
	 */
	@Override
	public IInternalWidget getBindWidget(final Element nodeToBind)
	{
		if (canEditElement(nodeToBind))
		{
			final IPageDefinitionChild pageDefinitionChild = DTRTObjectUtil.getFirstPageDefinitionChild(this, this.getViewPageFile(),
					this.getEditBindingActualBindElement(nodeToBind));
			if (pageDefinitionChild == null)
			{
				return null;
			}
			IDataControlObject dataControlObject = pageDefinitionChild.getDataControlObject();

			if ("http://xmlns.oracle.com/adf/mf/amx".equals(nodeToBind.getNamespaceURI()) && nodeToBind.getLocalName().startsWith("selectMany"))
			{
				// For "selectMany..." tags the parent data control object is used
				dataControlObject = dataControlObject.getParent();
			}
			final List<? extends IInternalWidget> widgets = this.getBindWidgets(nodeToBind, dataControlObject, BindOperationType.EDIT);
			return this.selectWidget(widgets, nodeToBind);
		}
		return null;
	}

	/**
	 * Picks the operation before listing widgets. EDIT is used when the element is already bound
	 * to the same data control object; otherwise REBIND is used if this view page's bound source
	 * reports that the element uses page definition children; otherwise BIND. For example, an
	 * element bound to a different attribute of the page yields REBIND.
	 */
	@Override
	public IInternalWidget getBindWidget(Element nodeToBind, IDataControlObject sourceObject)
	{
		if (canBeBound(nodeToBind))
		{
			IDataControlObject localObject = getLocalDataControlObject(sourceObject);

			BindOperationType bindOp = BindOperationType.BIND;

			IPageDefinitionChild pageDefinitionChild = DTRTObjectUtil.getFirstPageDefinitionChild(this, this.getViewPageFile(),
					this.getEditBindingActualBindElement(nodeToBind));

			if (pageDefinitionChild != null && DTRTUtil.equals(localObject, pageDefinitionChild.getDataControlObject()))
			{
				bindOp = BindOperationType.EDIT;
			} else
			{
				IPageDefinition pageDefinition = this.getPageDefinition();

				if (pageDefinition != null)
				{
					// Only the bound source whose file is this context's view page file is
					// consulted, and the loop stops at that first match whether or not it reports
					// usage.
					for (IPageDefinition.IBoundSource boundSource : pageDefinition.getBoundSources())
					{
						if (getViewPageFile().equals(boundSource.getFile()))
						{
							if (boundSource.usesPageDefinitionChildren(pageDefinition, nodeToBind))
							{
								bindOp = BindOperationType.REBIND;
							}

							break;
						}
					}
				}
			}

			final List<? extends IInternalWidget> widgets = getBindWidgets(nodeToBind, localObject, bindOp);
			return selectWidget(widgets, nodeToBind);
		}

		return null;
	}

	/**
	 * Uses a rebind filter built from the element and sorts the widgets by rank, so the best
	 * widget comes first and becomes the fallback in selectWidget. Each widget is translated into
	 * exactly one IInternalWidget for the given operation.
	 */
	private List<? extends IInternalWidget> getBindWidgets(Element nodeToBind, IDataControlObject sourceObject, BindOperationType bindOp)
	{
		Pair<DataControl, NamedDefinition> dcAndNamedDef = getDataControlAndNamedDefinition(sourceObject);

		if (dcAndNamedDef.getFirst() != null)
		{
			WidgetFactory.WidgetFilter filter = new WidgetImpl.RebindFilter(nodeToBind);

			List<Widget<?>> widgets = getWidgets(dcAndNamedDef, filter);

			if (!widgets.isEmpty())
			{
				Collections.sort(widgets, WidgetImpl.RANK_COMPARATOR);

				List<IInternalWidget> bindCmds = new ArrayList<IInternalWidget>(widgets.size());

				for (Widget<?> widget : widgets)
				{
					bindCmds.add(ObjectTranslator.INSTANCE.fromADFObject(widget, (IStructuredTypeObject) sourceObject, bindOp, nodeToBind));
				}

				return Collections.unmodifiableList(bindCmds);
			}
		}

		return Collections.emptyList();
	}

	// Unwrap the data control and named definition from the ADF binding layer object hierarchy given an IDataControlObject.
	private Pair<DataControl, NamedDefinition> getDataControlAndNamedDefinition(IDataControlObject localObject)
	{
		DataControl dataControl;
		NamedDefinition namedDef;

		// A data control gives the pair (the data control, null); a child with a structure object
		// gives (its owning data control, its own named definition); anything else, null included,
		// gives (null, null).
		if (localObject instanceof IDataControl)
		{
			dataControl = (DataControl) getTranslator().toADFObject(localObject);
			namedDef = null;
		} else if (localObject instanceof IDataControlChild && ((IDataControlChild) localObject).getStructureObject() != null)
		{
			dataControl = (DataControl) getTranslator().toADFObject(DTRTObjectUtil.getDataControl(localObject));
			namedDef = (NamedDefinition) getTranslator().toADFObject(localObject);
		} else
		{
			dataControl = null;
			namedDef = null;
		}

		return new Pair<DataControl, NamedDefinition>(dataControl, namedDef);
	}

	// Collect the available widgets given a data control and named definition.
	private List<Widget<?>> getWidgets(Pair<DataControl, NamedDefinition> dcAndNamedDef, WidgetFactory.WidgetFilter filter)
	{
		DataControl dataControl = dcAndNamedDef.getFirst();
		NamedDefinition namedDef = dcAndNamedDef.getSecond();

		// Both halves are needed; otherwise a new, empty and modifiable list is returned, so
		// callers can still sort it in place.
		if (dataControl != null && namedDef != null)
		{
			WidgetFactory.WidgetFactoryContext widgetFactoryContext = WidgetFactory.createContext(getManager().getADFDesignTimeContext(), dataControl, namedDef);

			// A null filter leaves the factory's default widget selection unchanged.
			if (filter != null)
				widgetFactoryContext.withWidgetFilter(filter);

			Map<String, Widget<?>> availWidgetMap = WidgetFactory.getAvailableWidgets(widgetFactoryContext);

			if (availWidgetMap != null && !availWidgetMap.isEmpty())
			{
				List<Widget<?>> widgetList = new ArrayList<Widget<?>>(availWidgetMap.values());
				return widgetList;
			}
		}

		return new ArrayList<Widget<?>>(0);
	}

	private IInternalWidget selectWidget(List<? extends IInternalWidget> widgets, Element nodeToBind)
	{
		// With several widgets, the fallback is index 0, which is the top-ranked widget after
		// getBindWidgets sorted them by rank.
		if (!widgets.isEmpty())
		{
			// Special case for <af:column>: prefer the column widget that matches
			// the column's content, falling back to the first widget.
			if ("column".equals(nodeToBind.getLocalName()) && widgets.size() > 1)
			{
				final String RICH_FACES_NS_URI = "http://xmlns.oracle.com/adf/faces/rich";
				// getElementsByTagNameNS searches all descendants of the column, not only its
				// direct children.
				final NodeList cellNodes = nodeToBind.getElementsByTagNameNS(RICH_FACES_NS_URI, "inputText");
				if (cellNodes != null && cellNodes.getLength() > 0)
				{
					// The column has at least one af:inputText tag child.
					// We favor af:inputText if possible.
					for (final IInternalWidget w : widgets)
					{
						if ("column_adf_faces".equals(w.getId()))
						{
							return w;
						}
					}
				} else
				{
					// There was no af:inputText in the column.
					// See if output binder is available.
					for (final IInternalWidget w : widgets)
					{
						if ("read_only_column_adf_faces".equals(w.getId()))
						{
							return w;
						}
					}
				}
			}
			// Reached for non-column tags, for a single widget, or when the preferred column
			// widget is not in the list.
			return widgets.get(0);
		}

		return null;
	}

	// Returns true if the given NamedDefinition for an attribute is compatible with the given Widget and false if not.
	private boolean checkBindingCompatibility(NamedDefinition namedDef, Node insertionRoot, Widget<?> createWidget)
	{
		// Only the two column widgets are checked; any other widget passes, as does any call with
		// a null named definition or insertion root.
		if (namedDef == null || insertionRoot == null)
		{
			return true;
		}
		if ("column_adf_faces".equals(createWidget.getId()) || "read_only_column_adf_faces".equals(createWidget.getId()))
		{
			String ns = insertionRoot.getNamespaceURI();
			String name = insertionRoot.getLocalName();
			// Because && binds tighter than ||, this rejects a root that is not an element, or one
			// that is neither an ADF Faces rich table or treeTable nor a JSF html dataTable.
			if (insertionRoot.getNodeType() != Node.ELEMENT_NODE || !("http://xmlns.oracle.com/adf/faces/rich".equals(ns) && ("table".equals(name) || "treeTable".equals(name)))
					&& !("http://java.sun.com/jsf/html".equals(ns) && "dataTable".equals(name)))
			{
				return false;
			}
			// If this is a table, we want to check to make sure the datacontrol bound to the table
			// contains the node.
			Element table = (Element) insertionRoot;
			// The table's value attribute holds an EL expression; when no binding id can be
			// extracted from it, the column is rejected.
			String value = table.getAttributeNS(null, "value");
			String id = ExpressionUtils.getBindingIdFromExpression(value);
			if (id == null)
			{
				return false;
			}
			// The binding is looked up by that id in the page definition, and it must translate to
			// a tree binding (CtrlHier) to go on.
			IPageDefinitionChild pdc = (IPageDefinitionChild) DTRTObjectUtil.find(DTRTObjectUtil.getBindingObjects(this.getPageDefinition()), id);
			Object bind = this.getTranslator().toADFObject(pdc);
			if (!(bind instanceof CtrlHier))
			{
				return false;
			}
			CtrlHier hier = (CtrlHier) bind;
			AccessorDefinition accDef = null;
			StructureDefinition structDef = null;

			// The attribute's parent has to be an accessor or an accessor parameter definition;
			// anything else rejects the column.
			NamedDefinition parentDef = ADFBindingUtils.findPotentialAccessorParentOfAttribute(namedDef);
			if (parentDef == null || !(parentDef instanceof AccessorDefinition || parentDef instanceof AccessorParameterDefinition))
			{
				return false;
			}
			// Depending on the parent accessor, if it's scalar or collection
			// then use that parent is the accDef. Otherwise it's an accessor containing attributes and
			// we should get that parent.
			AccessorDefinition accParent = (AccessorDefinition) parentDef;
			// A parent that holds attributes and is a single object, neither a collection nor a
			// scalar collection, is one level below what the table binds, so its own parent
			// accessor is used and the attribute's structure comes from the single object;
			// otherwise the parent itself is the accessor.
			if (ADFBindingUtils.hasAttributeDefinitions(accParent) && !accParent.isCollection() && !accParent.isScalarCollection())
			{
				accDef = accParent.getParentAccessor();
				if (accDef == null)
				{
					return false;
				}
				structDef = ADFBindingUtils.getStructureDefinition(accParent);
			} else
			{
				accDef = accParent;
				structDef = ADFBindingUtils.getStructureDefinition(accDef);
			}
			if (structDef == null)
			{
				return false;
			}

			// The chosen accessor has to fit the table's tree binding before the attribute itself
			// is checked.
			if (!ProviderUtils.isAccessorDefinitionCompatibleWithBinding(accDef, hier))
			{
				return false;
			}

			// The AccessorDefinition is compatible; now make sure the attribute exists.
			DefinitionContainer children = structDef.getAttributeDefinitions();

			if (children == null)
			{
				return false;
			}

			// Last check: the attribute's name has to appear among the structure's attribute
			// definitions.
			NamedDefinition child = (NamedDefinition) children.find(namedDef.getName());
			if (child == null)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Only the wizard executor for the bind command is supported; every other pairing returns
	 * null.
	 */
	@Override
	protected <C extends ICommand, E extends ICommandExecutor<C>> E doCreateCommandExecutor(Class<E> commandExecutorType, Class<C> commandType)
	{
		if (((Class<?>)commandExecutorType == IWizardCommandExecutor.class) && (commandType == IBindCommand.class))
		{
			return commandExecutorType.cast(new WizardBindCommandExecutor(this));
		}
		return null;
	}

	/**
	 * Delegates to WidgetImpl to map the element the user targets onto the element that carries
	 * the binding, and is shared by the edit and bind lookups above.
	 */
	public Element getEditBindingActualBindElement(Element bindElement)
	{
		return WidgetImpl.getEditBindingActualBindElement(bindElement);
	}

	/**
	 * Returns null whenever no mobile object context could be built: after disposal, after an
	 * interrupted initialization, or after one that failed.
	 */
	@Override
	public IMobileApplication getMobileApplication()
	{
		final MobileObjectContext objectContext = getMobileObjectContext();

		return objectContext != null ? objectContext.getMobileApplication() : null;
	}

	// Lazily creates the mobile object context; synchronized so only one is created.
	private synchronized MobileObjectContext getMobileObjectContext()
	{
		// A disposed context never builds a new one, and checkInitialized runs before any
		// creation.
		if (mobileObjectContext == null && !isDisposed())
		{
			this.checkInitialized();

			// The feature context comes from the factory and shares this context's manager, so
			// both work on the same design time state.
			final MobileFeatureContext context = (MobileFeatureContext) OEPEContextFactory.INSTANCE.createContext(IMobileFeatureContext.class);
			context.setManager(this.getManager());
			try
			{
				// The field is assigned only after initialize succeeds, so a failed or interrupted
				// attempt leaves it null and the next call tries again; a CoreException disposes
				// the partial context and logs the error.
				context.initialize(this.getAssemblyProject(), getViewPageFile().getProject(), null, true, null, null);
				mobileObjectContext = context;
			} catch (InterruptedException ie)
			{
				// ignore
			} catch (CoreException ce)
			{
				context.dispose();
				DTRTvBundle.log(ce);
			}
		}

		return mobileObjectContext;
	}

	/**
	 * True only when a manager exists and reports that it is creating or deleting the local
	 * register.
	 */
	@Override
	public boolean isCreatingOrDeletingADFmRegister()
	{
		final IDTRTManager manager = this.getManager();
		if ((manager != null) && (manager.isCreatingOrDeletingLocalRegister()))
		{
			return true;
		}

		return false;
	}

	/**
	 * Creation widgets for an EL value reference; unlike the data control variant, the result is
	 * neither sorted nor passed through checkBindingCompatibility.
	 */
	public List<? extends IWidget> getCreateWidgets(IViewPageContext.IBindPosition bindPosition, ValueReference expression)
	{
		List<ValueRefWidget<?>> createWidgets = getWidgets(expression, new ValueRefWidgetImpl.CreationFilter(bindPosition.getParentNode()));

		if (!createWidgets.isEmpty())
		{
			List<IInternalWidget> createCmds = new ArrayList<IInternalWidget>(createWidgets.size());

			for (ValueRefWidget<?> createWidget : createWidgets)
			{
				createCmds.addAll(ObjectTranslator.INSTANCE.fromADFObject(createWidget, bindPosition));
			}

			return Collections.unmodifiableList(createCmds);
		}

		return Collections.emptyList();
	}

	// Collect the available widgets given a value reference
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<ValueRefWidget<?>> getWidgets(ValueReference valueRef, ValueRefWidgetImpl.CreationFilter filter)
	{
		// A null value reference yields a new empty list.
		if (valueRef != null)
		{
			NamedDefinition vrNamedDef = ValueRefNamedDefinitionUtil.getNamedDefinition(valueRef);
			ValueRefWidgetFactory.ValueRefWidgetFactoryContext widgetFactoryContext = ValueRefWidgetFactory.createContext(getManager().getADFDesignTimeContext(), valueRef, vrNamedDef);

			if (filter != null)
				widgetFactoryContext.withWidgetFilter(filter);

			// The factory's map is cast through the raw type to the ValueRefWidget map type that
			// this method returns.
			Map<String, ValueRefWidget<?>> availWidgetMap = (Map<String, ValueRefWidget<?>>) (Map) ValueRefWidgetFactory.getAvailableWidgets(widgetFactoryContext);

			if (availWidgetMap != null && !availWidgetMap.isEmpty())
			{
				List<ValueRefWidget<?>> widgetList = new ArrayList<ValueRefWidget<?>>(availWidgetMap.values());
				return widgetList;
			}
		}

		return new ArrayList<ValueRefWidget<?>>(0);
	}

	/**
	 * Passing null brings back the default provider returned by getTaskFlowProvider.
	 */
	public void setTaskFlowProvider(IMobileFeatureContext.ITaskFlowProvider taskFlowProvider)
	{
		this.taskFlowProvider = taskFlowProvider;
	}

	/**
	 * Prefers the provider set on this context and otherwise asks the extension manager for its
	 * default.
	 */
	@Override
	public IMobileFeatureContext.ITaskFlowProvider getTaskFlowProvider()
	{
		return this.taskFlowProvider != null ? taskFlowProvider : MobileTaskFlowProxyProviderExtensionManager.getDefaultTaskFlowProvider();
	}
}
