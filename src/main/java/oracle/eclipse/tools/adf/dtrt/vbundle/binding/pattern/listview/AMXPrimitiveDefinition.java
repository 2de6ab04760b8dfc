/*
 * Holds one list-view primitive's label and value objects, plus the design-time widget picked for
 * that value. The constructor stores the creation context, model provider and inclusion context
 * before it calls the two setters, because setValueObject reads those fields to look up a widget.
 * When the value is a NamedDefinition, the widget comes either from the creation context using the
 * provider's data control or from ValueRefWidgetFactory using a managed bean's value reference.
 * addSuggestedLabel turns the label into a "primitive:suggestedLabel" property, with
 * getCustomLabel resolving the two marker objects.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.List;
import java.util.Map;

import oracle.adfdt.view.common.binding.creator.CreationContext;
import oracle.adfdt.view.common.binding.provider.ADFBaseProvider;
import oracle.adfdt.view.common.binding.standalone.ILegacyWidget;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.unified.binding.provider.api.TableModelProvider;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ValueRefWidgetFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.amx.IAMXPrimitiveDefinition;

public class AMXPrimitiveDefinition implements IAMXPrimitiveDefinition {
    /**
     * Field assignment must come first; if the setters ran earlier, setValueObject would see null
     * context and provider and skip the widget lookup. Both setters are final, so no subclass
     * override runs on a partly built object.
     */
    public AMXPrimitiveDefinition(CreationContext creationContext,
                                  TableModelProvider modelProvider, List<String> inclusionContext,
                                  Object label, Object value) {
        _creationContext = creationContext;
        _modelProvider = modelProvider;
        _inclusionContext = inclusionContext;
        setItemLabelValueObject(label);
        setValueObject(value);
    }

    /**
     * Returns the given map itself when getCustomLabel yields null (the default marker). Otherwise
     * it returns the map built by createPropertyExtensionMap; for example, EMPTY_LABEL_MARKER adds
     * "primitive:suggestedLabel" with the value "".
     */
    public Map<String, Object> addSuggestedLabel(Map<String, Object> properties) {
        String label = this.getCustomLabel();
        if (label != null) {
            Map<String, Object> updatedProperties =
                ADFBindingUtils.createPropertyExtensionMap(properties, new Object[] { "primitive:suggestedLabel",
                                                                                      label });

            return updatedProperties;
        }

        return properties;
    }

    public CreationContext getCreationContext() {
        return _creationContext;
    }

    public TableModelProvider getParentModelProvider() {
        return _modelProvider;
    }

    @Override
    public final void setValueObject(Object value) {
        _value = value;

        // cache the widget for the value
        if (value instanceof NamedDefinition) {
            NamedDefinition definition = (NamedDefinition)value;

            // ADF provider path: the widget is chosen from the provider's data control together
            // with the definition and inclusion context.
            if (_creationContext != null &&
                _modelProvider instanceof ADFBaseProvider) {
                ILegacyWidget<?> w =
                    _creationContext.getPreferredWidget(((ADFBaseProvider)_modelProvider).getDataControl(),
                                                        definition,
                                                        _inclusionContext);

                setWidget(w);
            }

            // Separate check, not else-if: if both provider checks pass, the managed-bean widget
            // is set last and wins.
            if (_creationContext != null &&
                _modelProvider instanceof ManagedBeanModelProvider) {
                ManagedBeanModelProvider mProvider =
                    (ManagedBeanModelProvider)_modelProvider;
                ILegacyWidget<?> w =
                    ValueRefWidgetFactory.getPreferredWidget(_creationContext.getDesignTimeContext(),
                                                             mProvider.getValueReference(),
                                                             definition,
                                                             _inclusionContext,
                                                             _creationContext);

                setWidget(w);
            }
        }
    }

    public final void setItemLabelValueObject(Object value) {
        _label = value;
    }

    public void setWidget(ILegacyWidget<?> widget) {
        _widget = widget;
    }

    public Object getItemLabelValueObject() {
        return _label;
    }

    public Object getValueObject() {
        return _value;
    }

    public ILegacyWidget<?> getWidget() {
        return _widget;
    }

    // override in sub-classes as needed
    @Override
    public void commit() {
    }

    /**
     * Maps the label object to a string: DEFAULT_LABEL_MARKER gives null (no suggested label),
     * EMPTY_LABEL_MARKER gives "", and any other object gives its toString.
     */
    protected String getCustomLabel() {
        Object labelObject = this.getItemLabelValueObject();
        String label = null;

        if (DEFAULT_LABEL_MARKER.equals(labelObject)) {
            /* leave as null */
        } else if (EMPTY_LABEL_MARKER.equals(labelObject)) {
            label = "";
        } else {
            label = labelObject.toString();
        }

        return label;
    }
    
    public String getComponent() {
        return _component;
    }
    
    @Override
    public void setComponent(String component){
        this._component = component;
    }

    /**
     * Sentinel matched by identity, because the anonymous class keeps Object.equals. Its toString
     * is "", the same as EMPTY_LABEL_MARKER's, so the two can only be told apart by reference.
     */
    public static final Object DEFAULT_LABEL_MARKER = new Object() {
            @Override
            public String toString() {
                return "";
            }
        };

    /**
     * Sentinel meaning an explicitly empty label; getCustomLabel turns it into "" rather than
     * null.
     */
    public static final Object EMPTY_LABEL_MARKER = new Object() {
            @Override
            public String toString() {
                return "";
            }
        };

    private Object         _label;
    private Object         _value;
    /**
     * Set by setValueObject's lookup or directly through setWidget.
     */
    private ILegacyWidget<?>    _widget;
    private final CreationContext _creationContext;
    private final TableModelProvider _modelProvider;
    private final List<String> _inclusionContext;
    /**
     * Not set by the constructor; stays null until setComponent is called.
     */
    private String _component;
}
