package oracle.adfdt.view.common.binding.standalone;

import java.util.Map;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.adfdt.view.common.binding.creator.presentation.CreatorPresentation;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorResult;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.provider.ModelProvider;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A design-time generator that creates or binds view markup against a data control. The deprecated
 * create and bind overloads forward to the CreatorParams and BinderParams forms. Type O is the
 * pattern options type that the widget merges into every create and bind request.
 */
public interface ILegacyWidget<O extends PatternOptions> {
    /**
     * Gets the creator category.
     * @return the category
     */
    public String getCategory();

    /**
     * The name of the generator.
     * @return the name
     */
    public String getName();

    /**
     * The identity of the generator that can be used when looking up a generator.
     * @return the id
     */
    public String getId();

    /**
     * Initializes the binding environment of the model provider.
     */
    public void runConfigurations();

    /**
     * Calls the wizard layout to generate xslt and displays any wizard dialogue depending on the generator.
     *
     * @return the result in a <b>DocumentFragment</b> or null if the user has cancelled the wizard. The target document of the returned node is not the same as the document passed in, so it must be imported before use.
     * @deprecated Use {@code create(CreatorParams&lt;O&gt;)} instead.
     */
    @Deprecated
    DocumentFragment create();

    /**
     * Calls the wizard layout to generate xslt and displays any wizard dialogue depending on the generator.
     *
     * @param insertionSubTreeRoot Root of the subTree in which the code might need to be inserted from the binder. If the command executed by the wizard layout dependes on the View tree, it will use this sub tree to find dependencies. Can be null.
     * @param parent A <b>ModelProvider</b> which defines the data control to bind to.  If null, no parent model provider will be set.
     * @param properties name, value pairs to be passed to the command which the wizard layout will execute. Can be null.
     * @return the result in a <b>DocumentFragment</b> or null if the user has cancelled the wizard. The target document of the returned node is not the same as the document passed in, so it must be imported before use.
     * @deprecated Use {@code create(CreatorParams&lt;O&gt;)} instead.
     */
    @Deprecated
    @SuppressWarnings("rawtypes")
    DocumentFragment create(Node insertionSubTreeRoot, ModelProvider parent, Map properties);

    /**
     * Following the older wizards UI flow, this method will present any
     * necessary UI while creating XML code at the desired location in the
     * view. This method presents any UI necessary to create code at the
     * location specified. The implementation for this method is to instantiate
     * a new {@link CreatorResult} where the base XML root node from the {@code CreatorParams}
     * is used as the base node for resulting fragment within the <code>CreatorResult</code>. This
     * node is a node within the document of the root sub-tree. The root sub-tree was defined to be
     * located directly inside the tag for the view. In plain XSL, this node would be an element within
     * the &lt;xsl:template&gt;. Wizards internally may apply the resulting fragment to an existing document
     * or may create form the fragment a new document depending on the wizard type.
     *
     * @param params a <code>CreatorParams</code> wrapping all information needed to create
     * @return a <code>CreatorResult</code>
     */
    CreatorResult create(CreatorParams<O> params);

    /**
     * Creates a CreatorParams which wraps all the default values, using this widget's model provider.<br><br>
     *  <b>Do not</b> call {@link CreatorParams#setModelProvider(ModelProvider)}.<br><br>
     *  Only call this after all dependencies of the model creation are executed.
     * @param insertionRoot This is always the place to be inserted.
     * @return The parameters which wraps all from create method.
     */
    CreatorParams<O> createBaseCreatorParams(Node insertionRoot);

    /**
     * Calls the wizard layout to generate xslt and displays any wizard dialogue depending on the generator.
     *
     * @param insertionSubTreeRoot the root of the subtree in which binding is done.
     * @param subtreeToBind The stubTree root to bind to a data control. Attributes of this will be used as parameters for the command.
     * @deprecated Use {@code bind(BinderParams&lt;O&gt;)} instead.
     */
    @Deprecated
    void bind(Node insertionSubTreeRoot, Element subtreeToBind);

    /**
     * Calls the wizard layout to generate xslt and displays any wizard dialogue depending on the generator.
     *
     * @param insertionSubTreeRoot the root of the subtree in which binding is done.
     * @param subtreeToBind The stubTree root to bind to a data control. Attributes of this will be used as parameters for the command.
     * @param parent A <b>ModelProvider</b> which defines the data control to bind to.  If null, no parent model provider will be set.
     * @param properties name, value pairs to be passed to the command which the wizard layout will execute. Can be null.
     * @deprecated Use {@code bind(BinderParams&lt;O&gt;)} instead.
     */
    @Deprecated
    @SuppressWarnings("rawtypes")
    void bind(Node insertionSubTreeRoot, ModelProvider parent, Map properties, Element subtreeToBind);

    /**
     * Following the older wizards UI flow, this method will present any
     * necessary UI while binding code into the view following any previously defined DnD code in
     * the view. In addition to presenting any binding UI, this method applying necessary binding(s).
     * During this process any previous defined UI markup taken as information needed by the implementation
     * of the method to execute. Binding is done in place at the subtree root location. If for instance
     * the subtree root node is &lt;ui:panelHeader&gt; then any new content is go within the &lt;ui:panelHeader&gt;.
     * If intended insertion point is at sibling to that this needs to be handled internally to the method.
     *
     * @param params a <code>BinderParams</code> wrapping all information needed to bind
     * @return a <code>BinderResult</code>
     */
    BinderResult bind(BinderParams<O> params);

    /**
     * Creates {@code O} (Options) for associating with the widget.
     * @param params
     * @return Created options. Type is {@code O}.
     */
    O createOptions(CreatorParams<O> params);

    /**
     * Generates options for associating with the widget based on widget configuration.
     * @param params
     * @return Created options. Type is {@code O}.
     */
    O generateBinderOptions(BinderParams<O> params);

    /**
     * Sets the default options. These are merged with the given options and used for all create and bind operations.
     * @param patternOptions
     */
    void setOptions(O patternOptions);

    /**
     * Creates a BinderParams which wraps all the default values, using this widget's model provider.<br><br>
     *  <b>Do not</b> call {@link CreatorParams#setModelProvider(ModelProvider)}.<br><br>
     *  Only call this after all dependencies of the model creation are executed.
     * @param bindRootParent This is always the place to be inserted.
     * @param toBind The subTree Root to bind.
     * @return The parameters which wraps all from bind method.
     */
    BinderParams<O> createBaseBinderParams(Node bindRootParent, Node toBind);

    /**
     * Gets the creator presentation information.
     * @return presentation or <code>null</code> if not present
     */
    public CreatorPresentation getPresentation();

    /**
     * Returns an instance of the <code>CreatorInfo</code> interface
     * that creates visual components.
     * @return the <code>CreatorInfo</code> associated with the completed
     * configuration
     */
    public CreatorInfo getCreator();

    /**
     * Returns an instance of the <code>ModelProvider</code> interface
     * that provides data control model information.
     * @return the model provider.
     */
    public ModelProvider getModelProvider();

}
