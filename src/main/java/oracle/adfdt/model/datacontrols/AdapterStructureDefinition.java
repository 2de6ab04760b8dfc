package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;

/**
 * A StructureDef which loads definitions dynamically.
 * Definitions are loaded only when requested.
 */
public class AdapterStructureDefinition extends StructureDef
{

    public AdapterStructureDefinition(final ModelDesignTimeContext context, final BeanStructure beanDef,
                                      final NamedDefinition parent, final String bindPath, final boolean supportsTrans)
    {

        // The id of the bean structure becomes the name of this definition, so Widget-style
        // lookups by name follow the bean's id.
        super(beanDef.getId(), parent);

        _bindPath = bindPath;
        parentDef = parent;
        _context = context;
        _bean = beanDef;
        this.supportsTrans = supportsTrans;
    }

    public BeanStructure getBeanStructure()
    {
        return _bean;
    }


    public ModelDesignTimeContext getModelDesignTimeContext()
    {
        return _context;
    }

    /**
     * Returns the attribute children of this definition.
     * Load attributes if not loaded.
     */
    @Override
    public DefinitionContainer getAttributeDefinitions()
    {
        // An empty container is treated the same as a missing one, so a bean with no attributes
        // runs the loader again on every call.
        if (super.getAttributeDefinitions() == null ||
            (super.getAttributeDefinitions() != null && super.getAttributeDefinitions().isEmpty()))
            loadAttributeDefinitions();

        return super.getAttributeDefinitions();
    }

    /**
     * Returns the operations children of this definition.
     * Load operations if not loaded.
     */
    @Override
    public DefinitionContainer getOperationDefinitions()
    {
        // Every call that finds no operations runs all three loaders again, so anything they add
        // is only stable once at least one operation exists.
        if (super.getOperationDefinitions() == null ||
            (super.getOperationDefinitions() != null && super.getOperationDefinitions().isEmpty()))
            loadOperationDefinitions();

        return super.getOperationDefinitions();
    }

    /**
     * Returns the accessors children of this definition.
     * Load accessors if not loaded.
     */
    @Override
    public DefinitionContainer getAccessorDefinitions()
    {
        if (super.getAccessorDefinitions() == null ||
            (super.getAccessorDefinitions() != null && super.getAccessorDefinitions().isEmpty()))
            loadAccessorDefinitions();

        return super.getAccessorDefinitions();
    }

    /**
     * Returns the constructor operation children of this definition.
     * Load constructor operations if not loaded.
    */
    @Override
    public DefinitionContainer getConstructorOperationDefinitions()
    {
        // As with the other getters, an empty result means the loader runs on each call rather
        // than once.
        if (super.getConstructorOperationDefinitions() == null ||
            (super.getConstructorOperationDefinitions() != null && super.getConstructorOperationDefinitions().isEmpty()))
            loadConstructorOperationDefinitionsAccessorDefinitions();

        return super.getConstructorOperationDefinitions();
    }

    /**
     * Loads attribute definitions and add them to the structure definition.
     */
    private void loadAttributeDefinitions()
    {
        AdapterDefinitionsLoader.addAttributeDefs(_bean, this, _bindPath);
    }

    /**
     * Loads accessor definitions and add them to the structure definition.
     */
    private void loadAccessorDefinitions()
    {
        AdapterDefinitionsLoader.addAccessorDefs(_context, _bean, this, _bindPath);
    }

    /**
     * Loads operations definitions and add them to the structure definition.
     */
    private void loadOperationDefinitions()
    {
        // Bean methods are added before the built-in operations, and the transaction operations
        // come last.
        AdapterDefinitionsLoader.addMethodsDefs(_context, _bean, this, _bindPath);
        AdapterDefinitionsLoader.addBuiltInOperations(_bean, this);
        // supportsTrans is passed through unchanged from the constructor; this class never tests
        // it itself.
        AdapterDefinitionsLoader.addTransactionOperations(supportsTrans, this);
    }

    /**
     * Loads constructor operation definitions and add them to the structure definition.
     */
    private void loadConstructorOperationDefinitionsAccessorDefinitions()
    {
        AdapterDefinitionsLoader.addConstructors(_context, _bean, this, _bindPath);
    }

    /**
     *Store base bind path for this DataControl Structure
     */
    String _bindPath = null;

    /**
     *Store additional parent Definition
     */
    NamedDefinition parentDef = null;

    /**
     * The context and bean are kept for the lazy loaders, which run long after construction.
     */
    ModelDesignTimeContext _context;

    BeanStructure _bean;
    boolean supportsTrans;
}
