package oracle.adfdt.view.common.binding.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.adfdt.model.binding.AdfModelConfigurationException;
import oracle.adfdt.model.binding.BindingBuilder;
import oracle.adfdt.model.binding.BindingCreationCancelledException;
import oracle.adfdt.model.binding.BindingInfo;
import oracle.adfdt.model.binding.CreateContext;
import oracle.adfdt.model.binding.Factory;
import oracle.adfdt.model.binding.IteratorBuilder;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.transaction.ReadOnlyException;
import oracle.adfdt.view.common.binding.creator.CancelCreationException;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.ParameterDefinition;

/**
 * Utility methods for creating bindings within the declarative design time
 * context.

 */
public class ADFBindingGenerator {

  /**
   * Creates {@link Executable} bindings for the given application, management
   * unit, type, and executable name
   * @param application The current ADF {@link Application} object
   * @param pageDefinition A {@link PageDefinition} object
   * @param bindingNamespace The namespace for the given binding context
   * @param bindingName The custom name for this binding.
   * @return The newly created {@link Executable} object
   */
  @Deprecated
  public static Executable createExecutableBinding(Application application,
                                                   PageDefinition pageDefinition,
                                                   String bindingNamespace,
                                                   String bindingName) {
    // Wraps the namespace and name in a BindingInfo and delegates to the overload that takes one.
    return createExecutableBinding(application, pageDefinition, 
                                   new BindingInfo(bindingNamespace, bindingName));
  }

  /**
 * Creates {@link Executable} bindings for the given application, management
 * unit, type, and executable name
 * @param application The current ADF {@link Application} object
 * @param pageDefinition A {@link PageDefinition} object
 * @param bindingInfo The {@link BindingInfo} object; this defines the properties of the
 *                    binding to be created
 * @return The newly created {@link Executable} object
 */
  public static Executable createExecutableBinding(Application application,
                                                   PageDefinition pageDefinition,
                                                   BindingInfo bindingInfo) {
   try {
      Factory bindingsFactory = Factory.getInstance();
      // No data control is passed; the binding is described fully by the page definition and
      // bindingInfo.
      CreateContext createContext =
        new CreateContext(application.getDesigntimeContext(), null, pageDefinition,
                          bindingInfo);
      // The cast assumes the factory builds an Executable for this bindingInfo; any other kind
      // fails with a ClassCastException.
      return (Executable) bindingsFactory.create(createContext);
    } catch (ReadOnlyException roe) {
      ADFBindingUtils.cancelCreateOrBind(roe.getMessage());
      return null;
    }
   
  }

  /**
   * Creates an {@link IteratorBinding} object on the current page definition.
   * @param application The {@link Application} object for the current project
   * @param pageDefinition The current {@link PageDefinition} of the page
   * @param dataControl The {@link DataControl} object for the last selected node
   * in the data palette
   * @param dataControlDefinition The {@link NamedDefinition} object for the last
   * selected node in the data palette
   */
  public static IteratorBinding createIteratorBinding(Application application,
                                                      PageDefinition pageDefinition,
                                                      DataControl dataControl,
                                                      NamedDefinition dataControlDefinition) {
    try {
      CreateContext ctx =
        new CreateContext(application.getDesigntimeContext(), dataControl,
                          pageDefinition);
      IteratorBuilder itorBuilder = IteratorBuilder.getInstance();
      // ask the data control whether a duplicate detail iterator should be created
      boolean createDuplicateIterator =
          dataControl.createDuplicateDetailIterator();
      return _findOrCreateIterator(itorBuilder, ctx, dataControlDefinition,
                                   null, createDuplicateIterator);
    } catch (ReadOnlyException roe) {
      ADFBindingUtils.cancelCreateOrBind(roe.getMessage());
      return null;
    }
  }
  
  /**
   * Creates a new iterator binding for the given data control.
   * @param application The ADF {@link Application} object
   * @param pageDefinition The current {@link PageDefinition}
   * @param dataControl The designtime {@link DataControl}
   * @param dataControlDefinition The {@link NamedDefinition}
   * @return A new {@link IteratorBinding} object
   */
  public static IteratorBinding createUniqueIteratorBinding(Application application,
                                                      PageDefinition pageDefinition,
                                                      DataControl dataControl,
                                                      NamedDefinition dataControlDefinition) {
    try {
      CreateContext ctx =
        new CreateContext(application.getDesigntimeContext(), dataControl,
                          pageDefinition);
      IteratorBuilder itorBuilder = IteratorBuilder.getInstance();
        // Always asks for a unique iterator, whatever the data control prefers.
        return _findOrCreateIterator(itorBuilder, ctx, dataControlDefinition,
                                     null, true);
    } catch (ReadOnlyException roe) {
      ADFBindingUtils.cancelCreateOrBind(roe.getMessage());
      return null;
    }
  }

  /**
   * Creates a new ControlBinding object with the given ADF Application object,
   * page definition, data control and binding info
   * @param application The ADF {@link Application} object
   * @param pageDefinition The {@link PageDefinition}
   * @param dataControl The designtime {@link DataControl}
   * @param dataControlDefinition The {@link NamedDefinition}
   * @param bindingInfo The {@link BindingInfo} object; this defines the properties of the
   *   binding to be created
   * @return A new {@link ControlBinding} object
   */
  public static ControlBinding createControlBinding(Application application,
                                                    PageDefinition pageDefinition,
                                                    DataControl dataControl,
                                                    NamedDefinition dataControlDefinition,
                                                    BindingInfo bindingInfo) {
    // A null iterator makes the full overload look up or build an iterator when the binding needs
    // one.
    return createControlBinding(application, pageDefinition, dataControl,
                                dataControlDefinition, bindingInfo, null);
  }

  /**
 * Creates a new ControlBinding object with the given ADF Application object,
 * page definition, data control and binding info
 * @param application The ADF {@link Application} object
 * @param pageDefinition The {@link PageDefinition}
 * @param dataControl The designtime {@link DataControl}
 * @param dataControlDefinition The {@link NamedDefinition}
 * @param bindingInfo The {@link BindingInfo} object; this defines the properties of the
 *   binding to be created
 * @param iteratorBinding The {@link IteratorBinding} object to be associated with the
 *   new {@link ControlBinding}
 * @return A new {@link ControlBinding} object
 */
  public static ControlBinding createControlBinding(Application application,
                                                    PageDefinition pageDefinition,
                                                    DataControl dataControl,
                                                    NamedDefinition dataControlDefinition,
                                                    BindingInfo bindingInfo,
                                                    IteratorBinding iteratorBinding) {
      // Defaults to a unique binding, so existing control bindings are not reused.
      return createControlBinding(application, pageDefinition, dataControl,
                                  dataControlDefinition, bindingInfo,iteratorBinding,true);  
  }


  /**
   * Creates a new ControlBinding object with the given ADF Application
   * object, page definition, data control and binding info
   * @param application The ADF {@link Application} object
   * @param pageDefinition The {@link PageDefinition}
   * @param dataControl The designtime {@link DataControl}
   * @param dataControlDefinition The {@link NamedDefinition}
   * @param bindingInfo The {@link BindingInfo} object
   * @param iteratorBinding The {@link IteratorBinding} bindings
   * @param uniqueBinding {@code true} if a binding is to be created of the same type and with the same name, {@code false} if default binding name should be
   *                 used, which will reuse an existing control binding of the same type and naming convention.
   * @return A new {@link ControlBinding} object
   */

  public static ControlBinding createControlBinding(Application application,
                                                    PageDefinition pageDefinition,
                                                    DataControl dataControl,
                                                    NamedDefinition dataControlDefinition,
                                                    BindingInfo bindingInfo,
                                                    IteratorBinding iteratorBinding,
                                                    boolean uniqueBinding) {
    // Defaults to showing the model editors.
    return createControlBinding(application, pageDefinition, dataControl,
                                dataControlDefinition, bindingInfo,iteratorBinding,uniqueBinding,true);   
  }
  /**
   * Creates a new ControlBinding object with the given ADF Application object,
   * page definition, data control and binding info
   * @param application The ADF {@link Application} object
   * @param pageDefinition The {@link PageDefinition}
   * @param dataControl The designtime {@link DataControl}
   * @param dataControlDefinition The {@link NamedDefinition}
   * @param bindingInfo The {@link BindingInfo} object; this defines the properties of the
   *   binding to be created
   * @param iteratorBinding The {@link IteratorBinding} object to be associated with the
   *   new {@link ControlBinding}
   * @param uniqueBinding {@code true} if a binding is to be created of the same type and with the same name, {@code false} if default binding name should be
   *                 used, which will reuse an existing control binding of the same type and naming convention.
   * @param showModelEditors {@code true} if the corresponding editor needs to be launched depending on control type, {@code false} if not
   * @return A new {@link ControlBinding} object
   */
  public static ControlBinding createControlBinding(Application application,
                                                      PageDefinition pageDefinition,
                                                      DataControl dataControl,
                                                      NamedDefinition dataControlDefinition,
                                                      BindingInfo bindingInfo,
                                                      IteratorBinding iteratorBinding,
                                                      boolean uniqueBinding,
                                                      boolean showModelEditors){
     // Adapts the boolean flags into an options object; the default iterator change policy is left
     // unset.
     BindingCreationOptions options = new BindingCreationOptions();
     options.setCreateUniqueBinding(uniqueBinding);
     options.setShowModelEditors(showModelEditors);
     return createControlBinding(application, pageDefinition, dataControl,
                            dataControlDefinition, bindingInfo,
                            iteratorBinding, options );
  }

    /**
     * Creates a new ControlBinding object with the given ADF Application object,
     * page definition, data control and binding info
     * @param application The ADF {@link Application} object
     * @param pageDefinition The {@link PageDefinition}
     * @param dataControl The designtime {@link DataControl}
     * @param dataControlDefinition The {@link NamedDefinition}
     * @param bindingInfo The {@link BindingInfo} object; this defines the properties of the
     *   binding to be created
     * @param iteratorBinding The {@link IteratorBinding} object to be associated with the
     *   new {@link ControlBinding}
     * @param options The {@link BindingCreationOptions} object; this defines the options to be used during the binding creation.
     *   
     * @return A new {@link ControlBinding} object
     */
    public static ControlBinding createControlBinding(Application application,
                                                        PageDefinition pageDefinition,
                                                        DataControl dataControl,
                                                        NamedDefinition dataControlDefinition,
                                                        BindingInfo bindingInfo,
                                                        IteratorBinding iteratorBinding,
                                                        BindingCreationOptions options){
        
        try {
            CreateContext ctx = new CreateContext(application.getDesigntimeContext(), dataControl, pageDefinition, bindingInfo);
            // The flag is inverted: showing model editors means the binding editor is not
            // disabled.
            ctx.setDisableBindingEditor(!options.isShowModelEditors());
            String iteratorChangePolicy = options.getDefaultIteratorChangePolicy();
            // A null policy leaves the context's own default change-event policy in place.
            if (iteratorChangePolicy != null) {
                ctx.setDefaultChangeEventPolicy(iteratorChangePolicy);
            }
            // To create a unique binding, we want to cancel the reuse option in the BC
            if (options.isCreateUniqueBinding()) {
                ctx.setReuseExistingBinding(false);
            }
            // The binding is created before the iterator question is asked, because
            // requiresIterator is a check on the created binding.
            ControlBinding binding = BindingBuilder.createBinding(ctx);
            IteratorBinding inUseItorBinding = null;
            // attribute names collected while building the iterator; passed into initializeBinding
            Collection attrNames = null;
            if (binding.requiresIterator(dataControlDefinition)) {
                // A caller-supplied iterator is used as is, and attrNames stays null, so
                // initializeBinding gets no collected attribute names in that case.
                if (iteratorBinding != null) {
                    inUseItorBinding = iteratorBinding;
                } else {
                    IteratorBuilder itorBuilder = IteratorBuilder.getInstance();
                    // Filled in by the iterator builder as a side effect, then handed to
                    // initializeBinding below.
                    attrNames = new ArrayList();
                    // ask the data control whether a duplicate detail iterator should be created
                    boolean createDuplicateIterator = dataControl.createDuplicateDetailIterator();
                    inUseItorBinding = _findOrCreateIterator(itorBuilder, ctx, dataControlDefinition, attrNames,
                                                             createDuplicateIterator);
                }
            } else {
                // make sure the app has the data control installed
                String dcId = ctx.getApplication().installDataControl(ctx.getDataControl());
                if (dcId != null && !dcId.equals(ctx.getDataControl().getId()))
                    ctx.setDataControl(ctx.getApplication().findDataControl(dcId));
            }
            // initializeBinding may return a different object than the one passed in, so its
            // result replaces the earlier reference.
            binding =
                    BindingBuilder.initializeBinding(ctx, binding, dataControlDefinition, inUseItorBinding, attrNames);
            return binding;
        } catch (ReadOnlyException roe) {
            ADFBindingUtils.cancelCreateOrBind(roe.getMessage());
            return null;
        } catch (BindingCreationCancelledException cbce) {
            // binding creation was cancelled; report it as a cancelled creation
            throw new CancelCreationException();
        }
    }

  /**
   * Builds an iterator for the given definition, dispatching on its definition
   * type code; other definitions are resolved by walking up to their parent.
   */
  private static IteratorBinding _findOrCreateIterator(IteratorBuilder itorBuilder,
                                                       CreateContext ctx,
                                                       Definition dataControlDefinition,
                                                       Collection attrNames,
                                                       boolean createUniqueItor) {
    try {

      // Dispatch is on the definition type; each branch casts to the definition class its builder
      // overload expects, so changing a type or reordering branches can cause a
      // ClassCastException or pick the wrong builder. Types other than the five handled here fall
      // through to the parent walk below.
      if (Definition.TYPE_ACCESSOR ==
          dataControlDefinition.getDefinitionType()) {
        return itorBuilder.build(ctx,
                                 (AccessorDefinition)dataControlDefinition,
                                 createUniqueItor);
      } else if (Definition.TYPE_OPERATION_RETURN ==
                 dataControlDefinition.getDefinitionType()) {
        // For this type the iterator is built from the enclosing operation, not from the
        // definition itself, so the definition's parent must be an OperationDefinition.
        return itorBuilder.build(ctx,
                                        (OperationDefinition)((NamedDefinition)dataControlDefinition).getDefinitionParent(),
                                        attrNames, createUniqueItor);
      } else if (Definition.TYPE_OPERATION ==
                 dataControlDefinition.getDefinitionType()) {
        // As with the operation case, the parent is passed in; only the parent's Definition type
        // is relied on here.
        return itorBuilder.build(ctx,
                                        (Definition)((NamedDefinition)dataControlDefinition).getDefinitionParent(),
                                        attrNames, createUniqueItor);
      } else if (Definition.TYPE_DATACONTROL ==
                 dataControlDefinition.getDefinitionType()) {
        return itorBuilder.build(ctx,
                                 (DataControlDefinition)dataControlDefinition, createUniqueItor);
      } else if (Definition.TYPE_PARAMETER ==
                 dataControlDefinition.getDefinitionType()) {
        return itorBuilder.build(ctx,
                                 (ParameterDefinition)dataControlDefinition,
                                 attrNames, createUniqueItor);
      } else {
        // Any definition not matched above must be a NamedDefinition, or this cast fails. The
        // search climbs one level per call until a handled type is reached; for example, an
        // attribute under an accessor reaches the accessor branch on the second call.
        NamedDefinition namedDef = (NamedDefinition)dataControlDefinition;
        Definition parent = namedDef.getDefinitionParent();
        // Reaching the root without meeting a handled type is treated as a broken hierarchy rather
        // than returning null.
        if (parent == null)
          throw (new IllegalStateException("No accessor definition is heirarchy"));
        return _findOrCreateIterator(itorBuilder, ctx, parent, attrNames,
                                    createUniqueItor);
      }

    } catch (CancelCreationException cce) {
      throw cce;
    } catch (ReadOnlyException roe) {
      // A read-only page definition ends with the cancel-or-bind notice and falls through to
      // return null rather than throwing.
      ADFBindingUtils.cancelCreateOrBind(roe.getMessage());
    } catch (BindingCreationCancelledException bcce){
      throw bcce;
    } catch (AdfModelConfigurationException adfmce){
      throw adfmce;
    }

    catch (Exception e) {
      _LOGGER.log(Level.SEVERE, e.getMessage(), e);
      ADFBindingUtils.cancelCreateOrBind("There was a problem creating the iterator, please check the logs.");
    }
    // Reached only after a read-only or generic failure has been reported; every successful branch
    // returns earlier.
    return null;
  }
  private static final Logger _LOGGER =
    Logger.getLogger(ADFBindingGenerator.class.getName());


}
