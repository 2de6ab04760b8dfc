/*
 * Adapts a creator info to the legacy widget contract, binding components to a value reference and
 * named definition. The model provider is either built lazily by the factory from the bindings
 * type, value reference and named definition, or handed in ready-made by the second constructor.
 * In both cases that one provider is then reused by every bind and parameter-building call. Create
 * and bind run the same steps in order: take the provider, initialize it from any parent,
 * configure it from the view subtree, set up the binding environment with the design-time context,
 * merge the default pattern options, and delegate to the creator info. Create reads the provider
 * from its params, while bind fetches it directly. A widget's identity is its creator info's name.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.Map;
import java.util.logging.Logger;

import oracle.adfdt.ADFDesignTimeContext;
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
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.adfdtinternal.view.common.binding.resource.ADFCommonBundle;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ValueRefWidget<O extends PatternOptions> implements ILegacyWidget<O> {

    private final ADFDesignTimeContext _dtContext;
    private final CreationContext _creationContext;

    /**
     * Both are null when the widget is built around a ready model provider. In that case
     * getCategory throws, and no provider can be created lazily.
     */
    private final BindingsType _bindingsType;
    private final ADFModelProviderFactory _mpFactory;

    private final CreatorInfo _creatorInfo;
    private final ValueReference _valueReference;
    private final NamedDefinition _namedDefinition;
    /**
     * Set through setOptions. When non-null, this same instance is merged with the caller's
     * options and then placed into the params of every create and bind.
     */
    private O _defaultPatternOptions;

    /**
     * Cached provider: once created or supplied, the same instance is initialized again on each
     * create or bind that uses it.
     */
    private ModelProvider _modelProvider;

    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#getCategory()
     */
    @Override
    public String getCategory() {
        // Only the factory-based constructor sets a bindings type, so a widget built around a
        // ready provider has no category to report.
        if (_bindingsType != null){
            return _bindingsType.getDisplayName();
        } else {
            throw new UnsupportedOperationException( "Cannot retrieve binding type." );
        }
    }

    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#getName()
     */
    @Override
    public String getName() {
        // The display name comes from the creator's description, while the id comes from its name.
        return _creatorInfo.getDescription();
    }

    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#getId()
     */
    @Override
    public String getId() {
        // The creator name serves as the widget id and is also what equals and hashCode compare.
        return _creatorInfo.getName();
    }

    @Override
    public void runConfigurations() {
        // Only prepares the binding environment; no model is configured from a view here.
        final ModelProvider modelProvider = getModelProvider();

        modelProvider.initializeBindingEnvironment( _dtContext );
    }

    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#create()
     */
    @Override
    @Deprecated
    public DocumentFragment create() {
        // Delegates with no insertion root, parent provider or properties.
        return create(null, null, null);
    }
    
    

    @Override
    @Deprecated
    public DocumentFragment create(Node insertionSubTreeRoot, 
                                   ModelProvider parent, 
                                   Map properties) {
        // The base params already carry the cached provider and the root. The root is set again,
        // and then the parent and properties are added on top.
        CreatorParams params = createBaseCreatorParams(insertionSubTreeRoot);
        params.setRootSubTree(insertionSubTreeRoot);
        params.setParentModelProvider(parent);
        params.setProperties(properties);
        // Runs the full creation sequence and keeps only the generated fragment of the result.
        CreatorResult result = create(params);
        
        return result.getFragment();
    }
    
    @Override
    public CreatorResult create(CreatorParams<O> params) {
        Node insertionSubTreeRoot = params.getRootSubTree();
        ModelProvider modelProvider = params.getModelProvider();

        ModelProvider parent = params.getParentModelProvider();

        // A missing provider is logged and reported as a null result instead of an exception. Bind
        // handles the same case by returning FAILED.
        if (modelProvider == null){
            _LOGGER.severe("Could not create model provider.");
            return null;
        }
        // The parent is applied first, before the provider is configured from the view subtree.
        if (parent != null)
            modelProvider.initializeFromParent(parent);

        // Creation passes no bind roots. A false result aborts with IllegalArgumentException.
        final boolean success = modelProvider.configureModelFromView(insertionSubTreeRoot, null);
        if (!success)
            throw new IllegalArgumentException("Cannot create under insertion subtree root.");

        // The binding environment is set up only after the model has been configured from the
        // view.
        modelProvider.initializeBindingEnvironment(_dtContext);

        /*
         * Merge & set pattern options
         */
        O defaultOptions = _defaultPatternOptions;
        // Without defaults, the caller's options are left untouched. With defaults, the caller's
        // options are merged into the defaults object, which then replaces them in the params.
        if (defaultOptions != null) // may be null
        {
            O existingOptions = (O) params.getOptions();

            if (existingOptions != null)
                defaultOptions.merge(existingOptions);
            params.setOptions(defaultOptions);
        }
        
        // Last step: the creator info performs the creation using the fully prepared params.
        return _creatorInfo.create(params);
    }

    
    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#createBaseCreatorParams(org.w3c.dom.Node)
     */
    @Override
    public CreatorParams<O> createBaseCreatorParams(Node insertionRoot) {
        // The params receive the cached provider, so calling this triggers lazy provider creation
        // if it has not happened yet.
        return new CreatorParams<O>(_dtContext, _creationContext, getModelProvider(), insertionRoot, null);
    }

    
    @Override
    @Deprecated
    public void bind(Node insertionSubTreeRoot, Element subtreeToBind){
        // Delegates with no parent provider or properties.
        bind(insertionSubTreeRoot, null, null, subtreeToBind);
    }
    
    
    @Override
    @Deprecated
    public void bind(Node insertionSubTreeRoot, ModelProvider parent, Map properties, Element subtreeToBind){
        // The base params carry the cached provider, the insertion root and the subtree to bind.
        BinderParams params = createBaseBinderParams(insertionSubTreeRoot, subtreeToBind);
        params.setParentModelProvider(parent);
        params.setProperties(properties);
        bind(params);
    }
    
    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#bind(oracle.adfdt.view.common.binding.creator.v2.BinderParams)
     */
    @Override
    public BinderResult bind(BinderParams<O> params) {
        Node insertionSubTreeRoot = params.getRootSubTree();
        ModelProvider parent = params.getParentModelProvider();
        // Binding needs an insertion root, so a null one fails before any provider work starts.
        if (insertionSubTreeRoot == null)
            throw new NullPointerException("Insertion sub tree cannot be null");

        // Unlike create, bind always uses this widget's own provider rather than one taken from
        // the params.
        ModelProvider modelProvider = getModelProvider();

        if (modelProvider == null){
            _LOGGER.severe("Could not create model provider.");
            return BinderResult.FAILED;
        }
        if (parent != null){
            modelProvider.initializeFromParent(parent);
        }

        // Only the params' bind roots are configured. A false result cancels with the localized
        // cannot-bind message.
        final boolean success = modelProvider.configureModelFromView(insertionSubTreeRoot, params.getBindRoots());
        if (!success)
            throw new CancelCreationException(ADFCommonBundle.get("CANNOT_BIND_AT_LOCATION"));

        modelProvider.initializeBindingEnvironment(_dtContext);

        /*
         * Merge & set pattern options
         */
        O defaultOptions = _defaultPatternOptions;
        // Same option merge as in create: the caller's options are merged into the defaults, which
        // then replace them.
        if (defaultOptions != null) // may be null
        {
            O existingOptions = (O) params.getOptions();

            if (existingOptions != null)
                defaultOptions.merge(existingOptions);
            params.setOptions(defaultOptions);
        }
        
        return _creatorInfo.bind(params);
    }
    
    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#createOptions(oracle.adfdt.view.common.binding.creator.v2.CreatorParams)
     */
    @Override
    public O createOptions(CreatorParams<O> params) {
        // Unchecked cast of the creator info's options to this widget's option type.
        return (O)_creatorInfo.createOptions(params);        
    }
    
    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#generateBinderOptions(oracle.adfdt.view.common.binding.creator.v2.BinderParams)
     */
    @Override
    public O generateBinderOptions(BinderParams<O> params) {
        return (O) _creatorInfo.generateBindOptions(params);
    } 
    
    @Override
    public void setOptions(O patternOptions) {
        // The reference is stored as given and becomes the defaults used by later create and bind
        // calls.
        _defaultPatternOptions = patternOptions;
    }

    @Override
    public BinderParams<O> createBaseBinderParams(Node bindRootParent, Node toBind) {
        return new BinderParams<O>(_dtContext, _creationContext, getModelProvider(), bindRootParent, null, toBind);
    }
    
    /* (non-Javadoc)
     * @see oracle.adfdt.view.common.binding.standalone.ILegacyCreator#getPresentation()
     */
    @Override
    public CreatorPresentation getPresentation() {
        // A presentation is returned only when the creator info is presentable and reports that it
        // supports one; otherwise the result is null.
        if (_creatorInfo instanceof PresentableCreatorInfo) {
            PresentableCreatorInfo pci = (PresentableCreatorInfo)_creatorInfo;
            return pci.supportsPresentation() ?  pci.getPresentation() : null;
        }
        else {
            return null;
        }
        
    }

    /**
     * Returns the creator info.
     * @return the creator info
     */
    @Override
    public CreatorInfo getCreator() {
        return _creatorInfo;
    }
    
    @Override
    public ModelProvider getModelProvider() {
        // Built once by the factory on first use and then cached. In the provider-based
        // constructor the factory is null, so this branch depends on the supplied provider being
        // non-null.
        if (_modelProvider == null){
            _modelProvider = _mpFactory.createModelProvider(_dtContext, _bindingsType, _valueReference, _namedDefinition);
        }
        return _modelProvider;
    }        
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this){
            return true;
        }

        // Any ValueRefWidget, whatever its option type, is equal to this one when both have the
        // same id. This matches hashCode, which hashes that id.
        if (obj instanceof ValueRefWidget){
            return ((ValueRefWidget)obj).getId().equals(getId());
        }
        
        return false;
    }
    
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    /**
     * Factory-based constructor: the model provider is not built here but on the first
     * getModelProvider call.
     */
    ValueRefWidget(ADFDesignTimeContext dtContext, CreationContext creationContext, BindingsType bindingsType, ADFModelProviderFactory mpFactory, CreatorInfo creatorInfo, ValueReference valueReference, NamedDefinition namedDefinition) {
        _dtContext = dtContext;
        _creationContext = creationContext;

        _bindingsType = bindingsType;
        _mpFactory = mpFactory;

        _creatorInfo = creatorInfo;

        _valueReference = valueReference;
        _namedDefinition = namedDefinition;
    }

    /**
     * Provider-based constructor: the bindings type, factory, value reference and definition all
     * stay null, so getCategory throws for widgets built this way.
     */
    ValueRefWidget(ADFDesignTimeContext dtContext, CreationContext creationContext, CreatorInfo creatorInfo, ModelProvider modelProvider) {
        _dtContext = dtContext;
        _creationContext = creationContext;

        _bindingsType = null;
        _mpFactory = null;

        _creatorInfo = creatorInfo;

        _modelProvider = modelProvider;
        _valueReference = null;
        _namedDefinition = null;
    }

    private static final Logger _LOGGER = Logger.getLogger(ValueRefWidget.class.getName());
}
