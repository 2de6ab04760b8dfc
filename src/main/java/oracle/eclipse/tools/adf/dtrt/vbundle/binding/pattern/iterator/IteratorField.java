package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.iterator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.ADFPrimitiveModelProvider;
import oracle.adfdt.view.unified.binding.provider.ADFTableModelProvider;
import oracle.adfdt.view.unified.binding.provider.api.ColumnModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.AMXFormOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.form.Field;

import org.w3c.dom.Element;

/**
 * Field of an iterator pattern; every field is bound relative to the current row, and column
 * providers from AMXIteratorOptions seed the widget's model provider.
 */
public class IteratorField extends Field {

    protected IteratorField(final NamedDefinition definition, final String label_id,
                    final Element field, final Widget<?> widget) {
        super(definition, label_id, field, widget);
    }

    /**
     * Public entry point: only the definition is required, so label id, element and widget start
     * as null and the widget is resolved later from the preferred widget.
     */
    public static IteratorField create(final NamedDefinition definition) {
        if (definition == null) {
            throw new NullPointerException("Field's named definition cannot be null.");
        }
        IteratorField field = new IteratorField(definition, null, null, null);
        return field;
    }

    /**
     * Package-level factory that, unlike the public one, does no null check on the definition.
     */
    static IteratorField create(final NamedDefinition definition, final String label_id,
                                final Element field, final Widget<?> widget) {
        IteratorField field1 = new IteratorField(definition, label_id, field, widget);
        return field1;
    }


    @Override
    protected void
        __commit(final BinderParams<? extends PatternOptions> binderParams, final ADFBaseProvider ourModelProvider,
                 final Element amxForm, final AMXFormOptions formOptions) {

        super.__commit(binderParams, ourModelProvider, amxForm, formOptions);
    }

    /**
     * Constructs this field.
     *
     * @param creationContext The creation context
     * @param amxFormOptions The pattern options.
     * @param ourModelProvider The model provider that is driving the pattern.
     * @param binderParams The binder parameters.
     * @param amxForm The AMXForm to which the field is to be appended
     */
    @Override
    protected
        void __constructField(final CreationContext creationContext, final AMXFormOptions amxFormOptions,
                              final ADFBaseProvider ourModelProvider,
                              final CreatorParams<? extends PatternOptions> binderParams, Element amxForm) {

        // Pattern-wide properties go in first and this field's own properties after, so a key
        // present in both takes the field's value.
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.putAll(binderParams.getProperties());
        properties.putAll(_properties);

        String label = getLabel();
        if (label != null) {
            // The map is reassigned here, so later steps must use this variable and not the
            // earlier map.
            properties =
                    ADFBindingUtils.createPropertyExtensionMap(properties, new Object[] { "primitive:suggestedLabel",
                                                                                          label });
        }

        if (isReadOnly()) {
            properties =
                    ADFBindingUtils.createPropertyExtensionMap(properties, new Object[] { "primitive:setReadOnlyAttr",
                                                                                          "true" });
        }

        Widget<?> widget = getWidget();

        // Fall back to the preferred widget when the field has none.
        widget =
                widget != null ? widget : creationContext
                                          .getPreferredWidget(ourModelProvider.getDataControl(), getDefinition(),
                                                               _getInclusiveContexts(amxFormOptions));


        // Set after the label and read-only entries, so any "primitive:baseExpression" from the
        // pattern or field properties is replaced by "row".
        properties.put("primitive:baseExpression","row");
        // If you have an instance of ADFPrimitiveModelProvider from the widget created
        // Set the parent model provider for column providers.
        if ((widget.getModelProvider() instanceof ADFPrimitiveModelProvider) &&
                (amxFormOptions instanceof AMXIteratorOptions)) {
            AMXIteratorOptions options = (AMXIteratorOptions) amxFormOptions;
            ADFPrimitiveModelProvider modelProvider = (ADFPrimitiveModelProvider) widget.getModelProvider();
            ColumnModelProvider columnProvider = options.getColumnModelProvider(getDefinition());

            // With no column provider for this definition, neither the table nor the primitive
            // provider is initialised from a column.
            if (columnProvider != null) {
                if (ourModelProvider instanceof ADFTableModelProvider) {
                    ADFTableModelProvider tProvider = (ADFTableModelProvider) ourModelProvider;
                    // The table provider gets the column model before the primitive provider
                    // copies from it.
                    tProvider.initializeColumnModel(columnProvider);

                }
                modelProvider.initializeFromParent(columnProvider);
            }
        }

        // A cloned element means an existing AMX field is being converted, not created from
        // scratch.
        if (_clonedFieldElement != null) { // !!! This means that the field needs to be converted

            // !!! So we end up with an existing field definition but we need to
            // !!! 'convert' it. First see if we need to discover the binding
            // !!! based on the AMX element we've been provided:

            if (widget.getModelProvider() instanceof ADFPrimitiveModelProvider) {
                // A binding id already present on the element is reused, so the field keeps its
                // current binding.
                String discoveredBinding =
                    ADFBindingUtils.getBindingIdFromNode(_clonedFieldElement, binderParams.getDtContext());
                if (discoveredBinding != null) {
                    ADFPrimitiveModelProvider modelProvider = (ADFPrimitiveModelProvider) widget.getModelProvider();
                    modelProvider.setDiscoveredBindingId(discoveredBinding);
                }
            }

            // Rebinding keeps the cloned element and binds it in place; otherwise a new widget is
            // included and the clone is not appended.
            if (widget.getCreator().supportsRebind(binderParams.getRootSubTree(), _clonedFieldElement)) {
                /*
                 * The skin declares that it is able to rebind to the AMX snippet that was provided.
                 */
                BinderParams rebindParams =
                    widget.createBaseBinderParams(binderParams.getRootSubTree(), _clonedFieldElement);
                // The rebind params carry the same parent provider and merged properties as the
                // include path.
                rebindParams.setParentModelProvider(ourModelProvider);
                rebindParams.setProperties(properties);

                widget.bind(rebindParams);
                // Appended only after binding, so the form receives the element already rebound.
                amxForm.appendChild(_clonedFieldElement);
            } else {
                creationContext.include(widget, ourModelProvider, binderParams.getRootSubTree(), amxForm, properties);
            }
        } else {
            creationContext.include(widget, ourModelProvider, binderParams.getRootSubTree(), amxForm, properties);
        }

    }


    @Override
    protected List<String> _getInclusiveContexts(AMXFormOptions formOptions) {
        // The form options are ignored; every iterator field uses the pattern's inclusion
        // contexts.
        return AMXIteratorPattern.__getInclusionContexts();
    }

}
