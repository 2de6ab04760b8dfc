/*
 * Builds lists of EL properties for the attributes and accessors of an ADF control binding and
 * serves them through property providers. A collector subclass fills an attribute list and an
 * accessor list, either from the binding's own type bindings and attribute names or from the
 * structure definition behind its iterator binding. The base collector computes both lists on the
 * first request and merges them into a combined list that repeats no id. Three providers wrap one
 * collector and expose the attribute, accessor or combined list, reporting every entry as a field.
 * Static getters create shared EL types and property providers on first use and cache them in
 * static fields.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.el.IELField;
import oracle.eclipse.tools.adf.dtrt.el.IELMethod;
import oracle.eclipse.tools.adf.dtrt.el.IELProperty;
import oracle.eclipse.tools.adf.dtrt.el.IELType;
import oracle.eclipse.tools.adf.dtrt.util.ObjectList;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AbstractProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AddChildrenPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ArrayPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELType;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ExtensibleProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IELMetadataPackage;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IPropertyProvider;

final class DTRTvELUtil {

    private DTRTvELUtil() {}

    /**
     * Holds the three property lists for one control binding. Subclasses supply the lists through
     * computeAttributeAccessorInformation, which runs at most once per instance unless a pass
     * fails before the lists are stored. Every getter returns a read-only view of a stored list.
     */
    public abstract static class AttributeAccessorPropertyCollector {

        private ControlBinding controlBinding;

        /**
         * Stays null until initialize finishes. The getters test this field to decide whether the
         * lists still need to be computed.
         */
        private ObjectList<AbstractProperty> attributeProperties;
        private ObjectList<AbstractProperty> accessorProperties;
        /**
         * Holds the attribute properties first and then the accessor properties, keeping only the
         * first property for each id.
         */
        private ObjectList<AbstractProperty> attributeAccessorProperties;

        protected AttributeAccessorPropertyCollector(ControlBinding controlBinding) {
            this.controlBinding = controlBinding;
        }

        public final ControlBinding getControlBinding() {
            return controlBinding;
        }

        public final List<AbstractProperty> getAttributeProperties() {
            if(attributeProperties == null) {
                initialize();
            }
            return attributeProperties.getUnmodifiableView();
        }

        public final List<AbstractProperty> getAccessorProperties() {
            // The getter tests attributeProperties rather than accessorProperties because
            // initialize assigns attributeProperties last. Once it is non-null, all three lists
            // are in place.
            if(attributeProperties == null) {
                initialize();
            }
            return accessorProperties.getUnmodifiableView();
        }

        public final List<AbstractProperty> getAttributeAccessorProperties() {
            if(attributeProperties == null) {
                initialize();
            }
            return attributeAccessorProperties.getUnmodifiableView();
        }

        /**
         * Fills local lists before publishing them to the fields. If the subclass throws part way
         * through, attributeProperties stays null and the next getter call retries from scratch.
         */
        private void initialize() {
            ObjectList<AbstractProperty> attributeProperties = new ObjectList<AbstractProperty>();
            ObjectList<AbstractProperty> accessorProperties = new ObjectList<AbstractProperty>();
            computeAttributeAccessorInformation(attributeProperties, accessorProperties);
            // The combined list and the id set are sized for the worst case, where no id is
            // repeated.
            int size = attributeProperties.size() + accessorProperties.size();
            attributeAccessorProperties = new ObjectList<AbstractProperty>(size);
            Set<String> ids = new HashSet<String>(size);
            // Attributes go in before accessors, so on an id clash the attribute wins. For
            // example, attribute ids [a, b] and accessor ids [b, c] give the combined ids [a, b,
            // c], where b is the attribute's property.
            for(AbstractProperty property : attributeProperties) {
                if(ids.add(property.getId())) {
                    attributeAccessorProperties.add(property);
                }
            }
            for(AbstractProperty property : accessorProperties) {
                if(ids.add(property.getId())) {
                    attributeAccessorProperties.add(property);
                }
            }
            // accessorProperties is assigned before attributeProperties so that a non-null
            // attributeProperties always means every list is set.
            this.accessorProperties = accessorProperties;
            this.attributeProperties = attributeProperties;
        }

        /**
         * Implementations append to the two lists they are given. The lists start empty, and any
         * duplicates a subclass adds stay in the separate lists; only the combined list is
         * deduplicated.
         */
        protected abstract void computeAttributeAccessorInformation(List<AbstractProperty> attributeProperties, List<AbstractProperty> accessorProperties);
    }
    
    /**
     * Takes property names only from the control binding's own definitions, without reading any
     * data control structure.
     */
    public static final class PageDefinitionPropertyCollector extends AttributeAccessorPropertyCollector {
        
        public PageDefinitionPropertyCollector(ControlBinding controlBinding) {
            super(controlBinding);
        }
        
        @Override
        protected void computeAttributeAccessorInformation(List<AbstractProperty> attributeProperties, List<AbstractProperty> accessorProperties) {
            // For a hierarchy binding, pools the attribute and accessor names of all its type
            // bindings. A name that appears in several type bindings becomes a single field.
            if(getControlBinding() instanceof CtrlHier) {
                @SuppressWarnings("unchecked")
                List<CtrlHierTypeBinding> typeBindings = ((CtrlHier) getControlBinding()).getTypeBindings();
                if((typeBindings != null) && (!typeBindings.isEmpty())) {
                    // Each capacity is twice the number of type bindings, an estimate only; the
                    // sets grow if more names arrive.
                    Set<String> attributeNames = new HashSet<String>(typeBindings.size() * 2);
                    Set<String> accessorNames = new HashSet<String>(typeBindings.size() * 2);
                    for(CtrlHierTypeBinding typeBinding : typeBindings) {
                        String[] array = typeBinding.getAttrNames();
                        if(array != null) {
                            for(String name : array) {
                                if(name != null) {
                                    attributeNames.add(name);
                                }
                            }
                        }
                        array = typeBinding.getAccessorNamesArray();
                        if(array != null) {
                            for(String name : array) {
                                if(name != null) {
                                    accessorNames.add(name);
                                }
                            }
                        }
                    }
                    // The names come from HashSets, so the order of the resulting fields is not
                    // the order in the type bindings.
                    for(String name : attributeNames) {
                        attributeProperties.add(new BasicProperty.BasicField(name));
                    }
                    for(String name : accessorNames) {
                        accessorProperties.add(new BasicProperty.BasicField(name));
                    }
                }
            }
            // This check does not depend on the CtrlHier branch. A binding that is both kinds gets
            // its value attribute names appended after the hierarchy names, and a name found in
            // both places appears twice in the attribute list.
            if(getControlBinding() instanceof CtrlValue) {
                CtrlValue ctrlValue = (CtrlValue) getControlBinding();
                String[] attributeNames = ctrlValue.getAttrNames();
                // A CtrlValue without attribute names adds nothing. Because this is the last step,
                // returning here loses no work.
                if(attributeNames == null) {
                    return;
                }
                for(String name : attributeNames) {
                    if(name != null) {
                        attributeProperties.add(new BasicProperty.BasicField(name));
                    }
                }
            }
        }
    }
    
    /**
     * Derives properties from the structure definition that the binding's iterator exposes. For a
     * hierarchy binding, it nests the child names of the matching type binding under each
     * accessor.
     */
    public static final class StructureDefinitionPropertyCollector extends AttributeAccessorPropertyCollector {
        
        /**
         * Provides the static property that is added to the children of every nested accessor
         * property.
         */
        private IELMetadataPackage metadataPackage;
        
        public StructureDefinitionPropertyCollector(ControlBinding controlBinding, IELMetadataPackage metadataPackage) {
            super(controlBinding);
            this.metadataPackage = metadataPackage;
        }
        
        /**
         * Returns null when the binding has no iterator binding, or when that iterator names no
         * data control. In either case the collector produces no properties.
         */
        private final StructureDefinition getStructureDefinition() {
            IteratorBinding iteratorBinding = getControlBinding().getIteratorBinding();
            if((iteratorBinding != null) && (iteratorBinding.getDataControlName() != null)) {
                return iteratorBinding.getDefinition();
            }      
            return null;
        }

        @Override
        protected void computeAttributeAccessorInformation(List<AbstractProperty> attributeProperties, List<AbstractProperty> accessorProperties) {
            StructureDefinition structureDefinition = getStructureDefinition();
            if(structureDefinition == null) {
                return;
            }
            // Every attribute definition becomes a plain field named after the definition.
            DefinitionContainer attributeDefinitions = structureDefinition.getAttributeDefinitions();
            for (Iterator<?> i = attributeDefinitions.iterator(); i.hasNext();) {
                NamedDefinition namedDefinition = (NamedDefinition) i.next();
                attributeProperties.add(new BasicProperty.BasicField(namedDefinition.getName()));
            }

            // Only hierarchy bindings get accessor properties. Other bindings end with the
            // attributes alone.
            if(!(getControlBinding() instanceof CtrlHier)) {
                return;
            }
            CtrlHier ctrlHier = (CtrlHier) getControlBinding();
            DefinitionContainer accessorDefinitions = structureDefinition.getAccessorDefinitions();
            for (Iterator<?> i = accessorDefinitions.iterator(); i.hasNext();) {
                AccessorDefinition accessorDefinition = (AccessorDefinition) i.next();
                AbstractProperty property = null;
                // For each accessor, looks for the type binding whose view definition name equals
                // the full name of the accessor's target structure. It uses the first match only.
                StructureDefinition accessorDefinitionStructure = accessorDefinition.getStructure();
                if(accessorDefinitionStructure != null) {
                    String fullName = accessorDefinitionStructure.getFullName();
                    List<?> typeBindings = ctrlHier.getTypeBindings();
                    if((typeBindings != null) && (!typeBindings.isEmpty())) {
                        for(Object object : typeBindings) {
                            CtrlHierTypeBinding typeBinding = (CtrlHierTypeBinding) object;
                            if(fullName.equals(typeBinding.getViewDefName())) {
                                // A LinkedHashSet keeps the attribute names ahead of the accessor
                                // names and drops repeats.
                                Set<String> names = new LinkedHashSet<String>();
                                String[] attrNames = typeBinding.getAttrNames();
                                if(attrNames != null) {
                                    for(String name : attrNames) {
                                        if(name != null) {
                                            names.add(name);
                                        }
                                    }
                                }
                                // Unlike getAttrNames, the result of getAccessorNames is iterated
                                // without a null check.
                                for(String name : typeBinding.getAccessorNames()) {
                                    if(name != null) {
                                        names.add(name);
                                    }
                                }
                                // With at least one child name, the accessor becomes a parent
                                // field. Its children are the collected names plus the metadata
                                // package's static property.
                                if(!names.isEmpty()) {
                                    IPropertyProvider namesProvider = new ArrayPropertyProvider(names.toArray());
                                    // Case of nested attribute
                                    IPropertyProvider propertyProvider = new AddChildrenPropertyProvider(namesProvider, new IPropertyProvider[] {
                                        metadataPackage.getStaticProperty((short) 12)
                                    });
                                    property = new ExtensibleProperty.BasicParentField(accessorDefinition.getName(), null, new IPropertyProvider[] {propertyProvider});
                                }
                                // The loop stops at the first matching type binding even when it
                                // gave no names. In that case the accessor falls back to a plain
                                // field.
                                break;
                            }
                        }
                    }
                }
                // Each accessor definition adds exactly one entry: the nested parent field when
                // one was built, otherwise a plain field with the accessor's name.
                if(property != null) {
                    accessorProperties.add(property);
                } else {
                    accessorProperties.add(new BasicProperty.BasicField(accessorDefinition.getName()));
                }
            }

        }
    }
    
    /**
     * Adapts one of a collector's lists to IPropertyProvider. Subclasses choose the list, and
     * every lookup reads it again from the collector, so the first call triggers the collector's
     * computation.
     */
    public abstract static class BaseAttributeAccessorProvider implements IPropertyProvider {
        
        protected AttributeAccessorPropertyCollector propertyCollector;
        
        protected BaseAttributeAccessorProvider(AttributeAccessorPropertyCollector propertyCollector) {
            this.propertyCollector = propertyCollector;
        }
        
        protected abstract List<? extends AbstractProperty> getProperties();

        public final int getPropertyCount() {
            return getProperties().size();
        }

        /**
         * Searches the list in order and returns the first property whose id matches. A null id,
         * or an id not in the list, gives null.
         */
        public final IELProperty getProperty(String propertyId) {
            if (propertyId != null) {
                for (AbstractProperty property : getProperties()) {
                    if (propertyId.equals(property.getId())) {
                        return property;
                    }
                }
            }
            return null;
        }

        /**
         * Passes the index straight to the list, so an index outside 0 to count minus 1 throws.
         */
        public final AbstractProperty getProperty(int index) {
            return getProperties().get(index);
        }

        /**
         * Reads the list again on every iteration; each read returns the collector's stored view.
         */
        public final String[] getPropertyIds() {
            String[] propertyIds = new String[getProperties().size()];
            for (int i = 0; i < getProperties().size(); i++) {
                propertyIds[i] = getProperties().get(i).getId();
            }
            return propertyIds;
        }

        /**
         * Every property these providers expose is treated as a field, whatever the index.
         */
        public final Class<? extends IELProperty> getType(int index) {
            return IELField.class;
        }

        /**
         * The type is compared by identity. Only IELField.class gives a count; any other type
         * gives 0.
         */
        public final int getPropertyCount(Class<? extends IELProperty> type) {
            return (IELField.class == type) ? getPropertyCount() : 0;
        }

        /**
         * Because all properties are fields, the index of the n-th field is n itself. Any other
         * type gives -1.
         */
        public final int getIndex(Class<? extends IELProperty> type, int typeIndex) {
            return (IELField.class == type) ? typeIndex : -1;
        }       
    }
    
    /**
     * Exposes only the collector's attribute list.
     */
    public static final class AttributeProvider extends BaseAttributeAccessorProvider {

        public AttributeProvider(AttributeAccessorPropertyCollector propertyCollector) {
            super(propertyCollector);
        }

        @Override
        protected List<? extends AbstractProperty> getProperties() {
            return propertyCollector.getAttributeProperties();
        }
    }
    
    /**
     * Exposes only the collector's accessor list.
     */
    public static final class AccessorProvider extends BaseAttributeAccessorProvider {

        public AccessorProvider(AttributeAccessorPropertyCollector propertyCollector) {
            super(propertyCollector);
        }

        @Override
        protected List<? extends AbstractProperty> getProperties() {
            return propertyCollector.getAccessorProperties();
        }
    }
    
    /**
     * Exposes the merged attribute-then-accessor list, with one entry per id.
     */
    public static final class AttributeAccessorProvider extends BaseAttributeAccessorProvider {

        public AttributeAccessorProvider(AttributeAccessorPropertyCollector propertyCollector) {
            super(propertyCollector);
        }

        @Override
        protected List<? extends AbstractProperty> getProperties() {
            return propertyCollector.getAttributeAccessorProperties();
        }
    }
    
    /**
     * These statics are filled on first use by their getters and kept for the life of the class.
     * The getters do no locking.
     */
    private static IELMethod makeCurrent;
    private static IPropertyProvider basicCollectionModelPropertyProvider;
    private static IPropertyProvider basicTreeModelPropertyProvider;
    private static IPropertyProvider basicHintsPropertyProvider;

    /**
     * Creates the makeCurrent method on first call: it returns void and takes one MAF selection
     * event argument. Later calls reuse the same instance, so both model providers share one
     * method object.
     */
    private static IELMethod getMakeCurrent() {
        if(makeCurrent == null) {
            BasicProperty.BasicMethod makeCurrent = new BasicProperty.BasicMethod("makeCurrent", ELType.VOID, Collections.singletonList(ELType.MAF_SELECTION_EVENT));
            DTRTvELUtil.makeCurrent = makeCurrent;
        }
        return makeCurrent;
    }

    private static IELType controlHierarchyBindingModelPropertyELType;
    private static IELType controlHierarchyBindingChildrenPropertyELType;
    private static IELType rangeBindingGraphModelPropertyELType;
    private static IELType rangeBindingPivotFilterModelPropertyELType;

    /**
     * The model property of a hierarchy binding is typed as Object, with Object elements.
     */
    public static IELType getControlHierarchyBindingModelPropertyELType() {
        if(controlHierarchyBindingModelPropertyELType == null) {
            controlHierarchyBindingModelPropertyELType = new ELType() {
                
                public String getType() {
                    return Object.class.getName();
                }
                
                public String getElementType() {
                    return Object.class.getName();
                }
            };
        }
        return controlHierarchyBindingModelPropertyELType;
    }

    /**
     * The children property of a hierarchy binding is a java.util.List with Object elements.
     */
    public static IELType getControlHierarchyBindingChildrenPropertyELType() {
        if(controlHierarchyBindingChildrenPropertyELType == null) {
            controlHierarchyBindingChildrenPropertyELType = new ELType() {
                
                public String getType() {
                    return "java.util.List";
                }
                
                public String getElementType() {
                    return Object.class.getName();
                }
            };
        }
        return controlHierarchyBindingChildrenPropertyELType;
    }

    /**
     * Gives the type and element type used for a range binding's graph model property.
     */
    public static IELType getRangeBindingGraphModelPropertyELType() {
        if(rangeBindingGraphModelPropertyELType == null) {
            rangeBindingGraphModelPropertyELType = new ELType() {
                
                public String getType() {
                    return "oracle.adf.view.faces.bi.model.GraphDataModel";
                }
                
                public String getElementType() {
                    return "oracle.adfinternal.view.faces.dvt.model.binding.graph.FacesGraphBinding";
                }
            };
        }
        return rangeBindingGraphModelPropertyELType;
    }

    /**
     * Overrides only getType. The element type is whatever ELType returns by default.
     */
    public static IELType getRangeBindingPivotFilterModelPropertyELType() {
        if(rangeBindingPivotFilterModelPropertyELType == null) {
            rangeBindingPivotFilterModelPropertyELType = new ELType() {
                
                public String getType() {
                    return "oracle.adf.view.rich.model.QueryDescriptor";
                }
            };
        }
        return rangeBindingPivotFilterModelPropertyELType;
    }

    /**
     * Provides the makeCurrent method and a selectedRow entry for collection models.
     */
    public static IPropertyProvider getBasicCollectionModelPropertyProvider() {
        if(basicCollectionModelPropertyProvider == null) {
            basicCollectionModelPropertyProvider = new ArrayPropertyProvider(new Object[] {getMakeCurrent(), "selectedRow"});
        }
        return basicCollectionModelPropertyProvider;
    }

    /**
     * Holds the same two entries as the collection model provider, but in a separate cached
     * instance.
     */
    public static IPropertyProvider getBasicTreeModelPropertyProvider() {
        if(basicTreeModelPropertyProvider == null) {
            basicTreeModelPropertyProvider = new ArrayPropertyProvider(new Object[] {
                getMakeCurrent(),
                "selectedRow"
            });
        }
        return basicTreeModelPropertyProvider;
    }

    /**
     * Lists the hint names offered as properties of a binding's hints. Each string is passed to
     * ArrayPropertyProvider unchanged.
     */
    public static IPropertyProvider getBasicHintsPropertyProvider() {
        if(basicHintsPropertyProvider == null) {
            basicHintsPropertyProvider = new ArrayPropertyProvider(new String[] {
                "label",
                "format",
                "tooltip",
                "displayHint",
                "displayHeight",
                "displayWidth",
                "mandatory",
                "updateable",
                "controlType",
                "autoSubmit",
                "category",
                "filedorder",
                "precision"
            });
        }
        return basicHintsPropertyProvider;
    }
}
