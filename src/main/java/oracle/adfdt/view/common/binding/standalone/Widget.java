/*
 * Wraps a CreatorInfo with a design-time context, a creation context and a model provider, so
 * callers can create new view code or bind existing view markup to a data control. Both the create
 * and bind paths prepare the model provider in a fixed order (optional parent, then configuration
 * from the view subtree, then binding environment), fold the stored default options into the
 * params and delegate to the CreatorInfo. The deprecated overloads build base params and forward
 * to the params-based methods. The model provider is either given to the second constructor or
 * made by the factory on first request and cached.
 */
package oracle.adfdt.view.common.binding.standalone;

import java.util.Map;
import java.util.logging.Logger;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.presentation.CreatorPresentation;
import oracle.adfdt.view.common.binding.creator.presentation.PresentableCreatorInfo;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdtinternal.view.common.binding.resource.ADFCommonBundle;
import oracle.binding.meta.NamedDefinition;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Widget<O extends PatternOptions> implements ILegacyWidget<O> {
    @Override
    public String getCategory() {
        // Only the factory-based constructor sets a bindings type, so widgets built around a fixed
        // model provider throw here.
        if (_bindingsType != null) {
            return _bindingsType.getDisplayName();
        }

        throw new UnsupportedOperationException("Cannot retrieve binding type.");
    }

    @Override
    public String getName() {
        return _creatorInfo.getDescription();
    }

    @Override
    public String getId() {
        return _creatorInfo.getName();
    }

    @Override
    public void runConfigurations() {
        getModelProvider().initializeBindingEnvironment(_dtContext);
    }

    @Override
    @Deprecated
    public DocumentFragment create() {
        // Forwards with no subtree root, parent provider or properties.
        return create(null, null, null);
    }

    @Override
    @Deprecated
    public DocumentFragment create(
            Node insertionSubTreeRoot, ModelProvider parent, @SuppressWarnings("rawtypes") Map properties) {
        // The base params already carry this widget's model provider, which the params-based
        // create then reads back.
        CreatorParams params = createBaseCreatorParams(insertionSubTreeRoot);
        params.setRootSubTree(insertionSubTreeRoot);
        params.setParentModelProvider(parent);
        params.setProperties(properties);

        CreatorResult result = create(params);
        return result.getFragment();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public CreatorResult create(CreatorParams<O> params) {
        // The provider comes from the params, not from getModelProvider, so params built elsewhere
        // may carry a different provider.
        Node insertionSubTreeRoot = params.getRootSubTree();

        ModelProvider modelProvider = params.getModelProvider();
        ModelProvider parent = params.getParentModelProvider();

        // Create reports a missing provider by returning null, whereas bind returns
        // BinderResult.FAILED.
        if (modelProvider == null) {
            _LOGGER.severe("Could not create model provider.");

            return null;
        }

        // Parent initialization must come before configureModelFromView and
        // initializeBindingEnvironment, matching the order used in bind.
        if (parent != null) {
            modelProvider.initializeFromParent(parent);
        }

        // Create passes no bind roots; refusal becomes an IllegalArgumentException, while bind
        // throws CancelCreationException for the same check.
        if (!modelProvider.configureModelFromView(insertionSubTreeRoot, null)) {
            throw new IllegalArgumentException("Cannot create under insertion subtree root.");
        }

        modelProvider.initializeBindingEnvironment(_dtContext);

        // When defaults exist, the stored default instance itself is merged with the caller's
        // options and placed on the params, so the same object is reused by every later create or
        // bind call.
        O defaultOptions = _defaultPatternOptions;

        if (defaultOptions != null) {
            O existingOptions = (O) params.getOptions();

            if (existingOptions != null) {
                defaultOptions.merge(existingOptions);
            }

            params.setOptions(defaultOptions);
        }

        return _creatorInfo.create(params);
    }

    @Override
    public CreatorParams<O> createBaseCreatorParams(Node insertionRoot) {
        return new CreatorParams<O>(_dtContext, _creationContext, getModelProvider(), insertionRoot, null);
    }

    @Override
    @Deprecated
    public void bind(Node insertionSubTreeRoot, Element subTreeToBind) {
        bind(insertionSubTreeRoot, null, null, subTreeToBind);
    }

    @Override
    @Deprecated
    public void bind(Node insertionSubTreeRoot, ModelProvider parent, @SuppressWarnings("rawtypes") Map properties, Element subTreeToBind) {
        BinderParams params = createBaseBinderParams(insertionSubTreeRoot, subTreeToBind);
        params.setParentModelProvider(parent);
        params.setProperties(properties);

        bind(params);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public BinderResult bind(BinderParams<O> params) {
        Node insertionSubTreeRoot = params.getRootSubTree();
        ModelProvider parent = params.getParentModelProvider();

        // Unlike create, bind requires a subtree root because the binding happens in place under
        // it.
        if (insertionSubTreeRoot == null) {
            throw new NullPointerException("Insertion sub tree cannot be null");
        }

        // Bind always uses this widget's cached provider and ignores any provider held by the
        // params.
        ModelProvider modelProvider = getModelProvider();

        if (modelProvider == null) {
            _LOGGER.severe("Could not create model provider.");

            return BinderResult.FAILED;
        }

        if (parent != null) {
            modelProvider.initializeFromParent(parent);
        }

        // The bind roots from the params let the provider check the location; refusal cancels with
        // a localized message.
        if (!modelProvider.configureModelFromView(insertionSubTreeRoot, params.getBindRoots())) {
            throw new CancelCreationException(ADFCommonBundle.get("CANNOT_BIND_AT_LOCATION"));
        }

        modelProvider.initializeBindingEnvironment(_dtContext);

        O defaultOptions = _defaultPatternOptions;

        if (defaultOptions != null) {
            O existingOptions = (O) params.getOptions();

            if (existingOptions != null) {
                defaultOptions.merge(existingOptions);
            }

            params.setOptions(defaultOptions);
        }

        return _creatorInfo.bind(params);
    }

    @Override
    public O createOptions(CreatorParams<O> params) {
        // Unchecked cast; the CreatorInfo is expected to return options of this widget's type.
        return (O) _creatorInfo.createOptions(params);
    }

    @Override
    public O generateBinderOptions(BinderParams<O> params) {
        return (O) _creatorInfo.generateBindOptions(params);
    }

    @Override
    public void setOptions(O patternOptions) {
        _defaultPatternOptions = patternOptions;
    }

    @Override
    public BinderParams<O> createBaseBinderParams(Node bindRootParent, Node toBind) {
        return new BinderParams<O>(
                _dtContext, _creationContext, getModelProvider(), bindRootParent, null, toBind);
    }

    @Override
    public CreatorPresentation getPresentation() {
        // A presentation is returned only if the creator implements PresentableCreatorInfo and
        // also reports support; otherwise null.
        if (_creatorInfo instanceof PresentableCreatorInfo) {
            PresentableCreatorInfo pci = (PresentableCreatorInfo)_creatorInfo;

            return pci.supportsPresentation() ? pci.getPresentation() : null;
        }

        return null;
    }

    @Override
    public CreatorInfo getCreator() {
        return _creatorInfo;
    }

    @Override
    public ModelProvider getModelProvider() {
        // Lazy creation on first call; the result is cached, so the factory is asked again only
        // while it keeps returning null. Widgets from the second constructor start with a provider
        // and skip the factory.
        if (_modelProvider == null) {
            _modelProvider = _mpFactory.createModelProvider(_dtContext,
                    _bindingsType,
                    _dataControl, _dataControlDefinition);
        }

        return _modelProvider;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality and hashCode both rest on getId, the CreatorInfo name, so two widgets for
        // different data controls with the same creator compare equal.
        if (obj instanceof Widget) {
            return ((Widget)obj).getId().equals(getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
    
    /**
     * Factory-based constructor: the model provider is built later from the bindings type, data
     * control and definition.
     */
    Widget(final ADFDesignTimeContext dtContext,
                  final CreationContext creationContext,
                  final BindingsType bindingsType,
                  final ADFModelProviderFactory mpFactory,
                  final CreatorInfo creatorInfo,
                  final DataControl dataControl,
                  final NamedDefinition dataControlDefinition)
    {
        _dtContext = dtContext;
        _creationContext = creationContext;
        _bindingsType = bindingsType;
        _mpFactory = mpFactory;
        _creatorInfo = creatorInfo;
        _dataControl = dataControl;
        _dataControlDefinition = dataControlDefinition;
    }

    /**
     * Fixed-provider constructor: no factory, bindings type or data control, so getCategory throws
     * for these widgets.
     */
    Widget(final ADFDesignTimeContext dtContext,
                  final CreationContext creationContext,
                  final CreatorInfo creatorInfo,
                  final ModelProvider modelProvider)
    {
        _dtContext = dtContext;
        _creationContext = creationContext;
        _bindingsType = null;
        _mpFactory = null;
        _creatorInfo = creatorInfo;
        _dataControl = null;
        _dataControlDefinition = null;

        _modelProvider = modelProvider;
    }

    private final ADFDesignTimeContext _dtContext;
    private final CreationContext _creationContext;
    private final BindingsType _bindingsType;
    private final ADFModelProviderFactory _mpFactory;

    private final CreatorInfo _creatorInfo;
    private final DataControl _dataControl;
    private final NamedDefinition _dataControlDefinition;
    /**
     * Set only through setOptions; stays null until then, in which case create and bind leave the
     * params' options untouched.
     */
    private O _defaultPatternOptions;

    /**
     * Cache filled by getModelProvider or set directly by the second constructor.
     */
    private ModelProvider _modelProvider;

    private static final Logger _LOGGER = Logger.getLogger(Widget.class.getName());
}
