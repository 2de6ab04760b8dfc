/*
 * Decides which mobile AMX data-visualization binding kinds suit a dragged data definition, and
 * builds the model provider for the kind chosen. getApplicableBindingsTypes reads the definition's
 * type tag and shape, such as a collection accessor with attributes or a numeric attribute, and
 * returns a read-only list of the shared BindingsType constants. createModelProvider takes one of
 * those constants, together with the source object (a DataControl or a ValueReference), and
 * creates the matching provider, or returns null when the pair is not handled. The class keeps no
 * instance state, so both methods work only from their arguments and the static constants.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.view.common.binding.provider.ADFModelProviderFactory;
import oracle.adfdt.view.common.binding.provider.BindingsType;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXGaugeModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXGeoMapModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXGraphModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXNBoxModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXSunburstModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXThematicMapModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXTimelineModelProvider;
import oracle.adfdtinternal.dvt.datapresdt.dnd.AMXTreemapModelProvider;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AccessorParameterDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.resource.Messages;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.ManagedBeanGraphModelProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure.ManagedBeanAccessorDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.structure.ManagedBeanAttributeDefinition;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;

/**
 * Both methods compare binding kinds with equals against the static BindingsType constants below,
 * so a kind added to the offered list also needs a branch in createModelProvider, or selecting it
 * yields null.
 */
public class OEPEAMXDVTModelProviderFactory implements ADFModelProviderFactory {

    /**
     * These id strings are paired with a localized label in the BindingsType constants that
     * follow; each id is used by exactly one constant.
     */
    public static final String BINDING_TYPE_GRAPH_AMX = "graph_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_GEO_MAP_AMX = "geomap_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_THEMATIC_MAP_AMX = "thematic_map_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_THEMATIC_MAP_LAYER_AMX = "thematic_map_layer_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_GAUGE_AMX = "gauge_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_TREE_MAP_AMX = "treemap_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_SUNBURST_AMX = "sunburst_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_TIMELINE_AMX = "timeline_amx"; //$NON-NLS-1$
    public static final String BINDING_TYPE_NBOX_AMX = "nbox_amx"; //$NON-NLS-1$

    /**
     * Built once at class load, these constants are the only values getApplicableBindingsTypes
     * returns and the only values createModelProvider recognises.
     */
    public static final BindingsType BINDINGS_TYPE_GRAPH_AMX =
        BindingsType.create(Messages.DVT_MOBILE_GRAPH_AMX,BINDING_TYPE_GRAPH_AMX);
    public static final BindingsType BINDINGS_TYPE_GEO_MAP_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_GEO_MAP_AMX,BINDING_TYPE_GEO_MAP_AMX);
    public static final BindingsType BINDINGS_TYPE_THEMATIC_MAP_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_THEMATIC_MAP_AMX,BINDING_TYPE_THEMATIC_MAP_AMX);
    public static final BindingsType BINDINGS_TYPE_THEMATIC_MAP_LAYER_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_THEMATIC_MAP_LAYER_AMX,BINDING_TYPE_THEMATIC_MAP_LAYER_AMX);
    public static final BindingsType BINDINGS_TYPE_GAUGE_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_GAUGE_AMX,BINDING_TYPE_GAUGE_AMX);
    public static final BindingsType BINDINGS_TYPE_TREE_MAP_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_TREE_MAP_AMX,BINDING_TYPE_TREE_MAP_AMX);
    public static final BindingsType BINDINGS_TYPE_SUNBURST_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_SUNBURST_AMX,BINDING_TYPE_SUNBURST_AMX);
    public static final BindingsType BINDINGS_TYPE_TIMELINE_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_TIMELINE_AMX,BINDING_TYPE_TIMELINE_AMX);
    public static final BindingsType BINDINGS_TYPE_NBOX_AMX = 
        BindingsType.create(Messages.DVT_MOBILE_NBOX_AMX,BINDING_TYPE_NBOX_AMX);


    public OEPEAMXDVTModelProviderFactory() {
        super();
    }

    @Override
    public Collection<BindingsType> getApplicableBindingsTypes(NamedDefinition definition) {
        // The list keeps insertion order, and each branch adds a given kind at most once, so the
        // single remove further down takes gauge out completely.
        ArrayList<BindingsType> bindingsTypeList = new ArrayList<BindingsType>();

        // Parameter and operation return types are parameter kinds, accessor is an accessor kind,
        // and attribute and variable are attribute kinds. Any other type yields an empty
        // collection.
        int definitionType = definition.getDefinitionType();
        // Parameter definitions (parameter and operation return types)
        if (Definition.TYPE_PARAMETER == definitionType
            || Definition.TYPE_OPERATION_RETURN == definitionType) {

            // This cast assumes every definition reporting either type implements
            // ParameterDefinition. A definition that does not would throw ClassCastException here.
            ParameterDefinition paramDefinition = (ParameterDefinition)definition;

            // For an operation return, an accessor with attribute definitions is enough. It need not be an
            // AccessorParameterDefinition or a collection, unlike the parameter branch below.
            if (Definition.TYPE_OPERATION_RETURN == definitionType &&
                paramDefinition.isAccessor() && ADFBindingUtils.hasAttributeDefinitions(paramDefinition)) {
                // This branch and the other two collection branches add the same nine kinds in the
                // same order.
                bindingsTypeList.add(BINDINGS_TYPE_GRAPH_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_GEO_MAP_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_LAYER_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_GAUGE_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_TREE_MAP_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_SUNBURST_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_TIMELINE_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_NBOX_AMX);
            } else if (paramDefinition instanceof AccessorParameterDefinition &&
                       ((AccessorParameterDefinition)paramDefinition).isCollection() &&
                       ADFBindingUtils.hasAttributeDefinitions(paramDefinition) &&
                       paramDefinition.isAccessor()) {
                bindingsTypeList.add(BINDINGS_TYPE_GRAPH_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_GEO_MAP_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_LAYER_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_GAUGE_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_TREE_MAP_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_SUNBURST_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_TIMELINE_AMX);
                bindingsTypeList.add(BINDINGS_TYPE_NBOX_AMX);
            }

        } else if (Definition.TYPE_ACCESSOR == definitionType) {
            // A definition that is an AccessorDefinition takes this branch, even if it is also a
            // ManagedBeanAccessorDefinition, so it must be a collection with attribute definitions
            // to be offered anything.
            if(definition instanceof AccessorDefinition) {
                AccessorDefinition accDefinition = (AccessorDefinition)definition;
                if (accDefinition.isCollection() && ADFBindingUtils.hasAttributeDefinitions(accDefinition)) {
                    bindingsTypeList.add(BINDINGS_TYPE_GRAPH_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_GEO_MAP_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_THEMATIC_MAP_LAYER_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_GAUGE_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_TREE_MAP_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_SUNBURST_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_TIMELINE_AMX);
                    bindingsTypeList.add(BINDINGS_TYPE_NBOX_AMX);
                }
            } else if(definition instanceof ManagedBeanAccessorDefinition) {
                // A managed-bean accessor is offered only the graph kind, with no collection or
                // attribute check.
                bindingsTypeList.add(BINDINGS_TYPE_GRAPH_AMX);
            }
        } else if ((Definition.TYPE_ATTRIBUTE == definitionType ||
                    Definition.TYPE_VARIABLE == definitionType)) {
            if (definition instanceof AttributeDefinition) {
                AttributeDefinition _variableDefinition = (AttributeDefinition)definition;
                // Only a numeric attribute or variable is offered a gauge, and managed-bean
                // attributes are excluded even when numeric, so they get an empty list.
                if (ADFmUtilsCore.isNumericAttribute(_variableDefinition) &&
                    !(_variableDefinition instanceof ManagedBeanAttributeDefinition)) {
                    bindingsTypeList.add(BINDINGS_TYPE_GAUGE_AMX);
                }
            }
        }

        // a gauge on a collection shows one of its numeric attributes, so the collection needs one
        if (bindingsTypeList.contains(BINDINGS_TYPE_GAUGE_AMX) && definition instanceof AccessorDefinition
            && !hasNumericAttribute(((AccessorDefinition)definition).getStructure())) {
            // This filter applies only when the definition is an AccessorDefinition, whichever
            // branch added the gauge. For example, a collection accessor whose attributes are all
            // strings first gets nine kinds, then loses gauge and returns eight.
            bindingsTypeList.remove(BINDINGS_TYPE_GAUGE_AMX);
        }

        // The caller receives a read-only view, so it cannot add or remove kinds; an unmatched
        // definition gives an empty collection, not null.
        return Collections.unmodifiableCollection(bindingsTypeList);
    }

    /**
     * Scans the structure's attribute definitions in iteration order and stops at the first
     * numeric one; a structure with no attributes returns false.
     */
    private static boolean hasNumericAttribute(StructureDefinition structure) {
        for (Iterator<?> attributes = structure.getAttributeDefinitions().iterator(); attributes.hasNext();) {
            // Each element is cast to AttributeDefinition, so the structure's attribute collection
            // is expected to hold only that type.
            if (ADFmUtilsCore.isNumericAttribute((AttributeDefinition)attributes.next())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ModelProvider createModelProvider(ADFDesignTimeContext dtContext, BindingsType bindingsType,
                                             Object object, NamedDefinition definition) {
        // The provider depends on both the source object's type and the binding kind, and a
        // data-control source supports all nine kinds.
        if (object instanceof DataControl) {
            DataControl dataControl = (DataControl)object;
            // bindingsType is dereferenced here, so a null kind with a DataControl or
            // ValueReference source throws NullPointerException instead of returning null.
            if (bindingsType.equals(BINDINGS_TYPE_GRAPH_AMX)) {
                return new AMXGraphModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_GEO_MAP_AMX)) {
                return new AMXGeoMapModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_THEMATIC_MAP_AMX)) {
                return new AMXThematicMapModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_THEMATIC_MAP_LAYER_AMX)) {
                // The thematic map kind and the thematic map layer kind both produce the same
                // AMXThematicMapModelProvider class.
                return new AMXThematicMapModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_GAUGE_AMX)) {
                return new AMXGaugeModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_TREE_MAP_AMX)) {
                return new AMXTreemapModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_SUNBURST_AMX)) {
                return new AMXSunburstModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_TIMELINE_AMX)) {
                return new AMXTimelineModelProvider(dtContext, dataControl, definition);
            } else if (bindingsType.equals(BINDINGS_TYPE_NBOX_AMX)) {
                return new AMXNBoxModelProvider(dtContext, dataControl, definition);
            }
        } else if (object instanceof ValueReference) {
            ValueReference valueRef = (ValueReference)object;
            if (bindingsType.equals(BINDINGS_TYPE_GRAPH_AMX)) {
                // Unlike the data-control providers, this provider gets no design-time context,
                // only the value reference and the definition.
                return new ManagedBeanGraphModelProvider(valueRef, definition);
            }
        }
        // Null is returned when the source is neither a DataControl nor a ValueReference, or when
        // the kind has no branch for that source, for example gauge with a ValueReference.
        return null;
    }
   


}
