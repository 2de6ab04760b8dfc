/*
 * Builds the EL metadata that describes which properties an ADF control binding exposes.
 * getMetadata first reduces the binding to a short id through getStaticMetadataId. For tree and
 * graph bindings it then assembles a DynamicMetadata from nested property providers. Every other
 * binding falls back to the static metadata held by an ELMetadataPackage, which is wrapped only
 * when it declares static property 12. The package is created on first use and shared by every
 * later call through INSTANCE.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el;

import java.util.ArrayList;
import java.util.List;

import oracle.adfdt.model.objects.ControlBinding;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AbstractProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.AddChildrenPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ArrayPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.BasicPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.DynamicMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ELType;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.ExtensibleProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IPropertyProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.IStaticMetadata;
import oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el.SingletonPropertyProvider;

/**
 * Reached only through INSTANCE, since the constructor is private.
 */
public class ELMetadataManager
{
    private ELMetadataManager()
    {
    }
    
    public static final ELMetadataManager INSTANCE = new ELMetadataManager();
    
    /**
     * Starts null and is filled on first call to getMetadataPackage; read it through that method
     * so it is never dereferenced before creation.
     */
    private ELMetadataPackage metadataPackage;
    
    private ELMetadataPackage getMetadataPackage()
    {
        return metadataPackage == null? metadataPackage = new ELMetadataPackage() : metadataPackage;
    }
    
    /**
     * Returns null when the id is neither 38 nor 37 and the package has no static metadata for it.
     * A null binding gives id -1 and so also goes through the default branch.
     */
    public IELMetadata getMetadata(ControlBinding controlBinding)
    {
        IELMetadata metadata = null;
        
        short metadataId = getStaticMetadataId(controlBinding);
        switch(metadataId)
        {
        case 38:
        {
            List<AbstractProperty> properties = new ArrayList<AbstractProperty>(5);
            
            // One collector feeds the attribute, attribute-accessor and structureDefinition
            // providers, so all of them draw names from the same binding.
            DTRTvELUtil.PageDefinitionPropertyCollector pdPropertyCollector = new DTRTvELUtil.PageDefinitionPropertyCollector(controlBinding);
            
            
            // -------------- bindings -> attribute -------------
            IPropertyProvider attributei = new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AttributeProvider(pdPropertyCollector),
                    new IPropertyProvider[]{
                            DTRTvELUtil.getBasicHintsPropertyProvider(),
                            new SingletonPropertyProvider(
                                    new ExtensibleProperty.BasicParentField("allows", ELType.OBJECT, 
                                            new IPropertyProvider[]{new ArrayPropertyProvider(new String[]{"read", "update"})}))});
            
            // -------------  bindings -> attribute -> attributeaccessor ------------- 
            IPropertyProvider attributeaccessori = new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AttributeAccessorProvider(pdPropertyCollector),
                    new IPropertyProvider[]{
                            DTRTvELUtil.getBasicHintsPropertyProvider(),
                            new SingletonPropertyProvider(new ExtensibleProperty.BasicParentField("allows", ELType.OBJECT, 
                                    new IPropertyProvider[]{new ArrayPropertyProvider(new String[]{"read", "update"})}))});
            
            // --------------  bindings -> accessor --------------
            IPropertyProvider accessori = new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AccessorProvider(pdPropertyCollector),
                    new IPropertyProvider[]{
                        attributei,
                        new SingletonPropertyProvider(
                                new ExtensibleProperty.BasicParentField("bindings", null, 
                                        new IPropertyProvider[]{attributeaccessori}))});
            
            // Dynamic field 24 lists attributes and accessors both directly and under a "bindings"
            // parent, so either path resolves to the same providers, alongside the basic
            // collection-model properties.
            properties.add(
                    new ExtensibleProperty.DynamicField(getMetadataPackage(), (short) 24, DTRTvELUtil.getControlHierarchyBindingModelPropertyELType(), new IPropertyProvider[]{
                            DTRTvELUtil.getBasicCollectionModelPropertyProvider(), 
                            attributei, 
                            accessori,
                            // -------------- dummy bindings property ------------------
                            new SingletonPropertyProvider(
                                    new ExtensibleProperty.BasicParentField("bindings", null, 
                                            new IPropertyProvider[]{attributei, accessori}))}));
            
            // -------------- structureDefinition -----------------
            
            IPropertyProvider structureDefinition =  new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AttributeAccessorProvider(pdPropertyCollector),
                    ELType.OBJECT, 
                    new IPropertyProvider[]{
                            DTRTvELUtil.getBasicHintsPropertyProvider(),
                            new SingletonPropertyProvider(new ExtensibleProperty.BasicParentField("allows", ELType.OBJECT, 
                                    new IPropertyProvider[]{new ArrayPropertyProvider(new String[]{"read", "update"})}))});
            
            // Static property 12 is rebuilt from the attribute accessors, each typed as OBJECT
            // with hints and an "allows" object offering read and update.
            properties.add(
                    new ExtensibleProperty.DynamicField(getMetadataPackage(), (short) 12, new IPropertyProvider[]{
                            structureDefinition}));
            
            
            
            // The tree metadata holds exactly the two fields added above, 24 and 12.
            metadata = new DynamicMetadata(getMetadataPackage(), metadataId, new BasicPropertyProvider(properties));
            
        }
        break;
        case 37:
        {
            List<AbstractProperty> properties = new ArrayList<AbstractProperty>(4); 
            
            // Unlike the tree collector, this one also takes the package, because it works from
            // structure definitions rather than page-definition entries.
            DTRTvELUtil.StructureDefinitionPropertyCollector sdPropertyCollector =  new DTRTvELUtil.StructureDefinitionPropertyCollector(controlBinding, getMetadataPackage());
            
            // Each attribute gets hints, the package's own static property 12 and an "allows"
            // object with read and update, so nested attributes expose the same shape as their
            // parent.
            IPropertyProvider attributei = new AddChildrenPropertyProvider(
                    new DTRTvELUtil.AttributeProvider(sdPropertyCollector), 
                    ELType.OBJECT, 
                    new IPropertyProvider[]{
                            DTRTvELUtil.getBasicHintsPropertyProvider(),
                            getMetadataPackage().getStaticProperty((short) 12),
                            new SingletonPropertyProvider(new ExtensibleProperty.BasicParentField("allows", ELType.OBJECT,
                                    new IPropertyProvider[]{new ArrayPropertyProvider(new String[]{"read", "update"})}))});
                        
            
            properties.add(
                    new ExtensibleProperty.DynamicField(getMetadataPackage(), (short) 12, new IPropertyProvider[]{attributei}));
            
            // The graph-only fields are added only when the binding is the graph element in the
            // dvt namespace; otherwise the metadata holds just field 12.
            if(isGraph(controlBinding))
            {
                // "graphModel" is a parent whose one child is processClick, typed as OBJECT.
                properties.add(new ExtensibleProperty.BasicParentField("graphModel", DTRTvELUtil.getRangeBindingGraphModelPropertyELType(), 
                        new IPropertyProvider[]{new SingletonPropertyProvider(new BasicProperty.BasicField("processClick", null, ELType.OBJECT))}));
                properties.add(new BasicProperty.BasicField("pivotFilterBarModel", null, DTRTvELUtil.getRangeBindingPivotFilterModelPropertyELType()));
            }
            
            metadata = new DynamicMetadata(getMetadataPackage(), metadataId, new BasicPropertyProvider(properties));
        }
        break;            
        default:
        {
            // Any id not handled above, including -1, is looked up here; a null result leaves
            // metadata null.
            IStaticMetadata staticMetadata = getMetadataPackage().getStaticMetadata(metadataId, true);
            if(staticMetadata != null)
            {
                List<AbstractProperty> properties = new ArrayList<AbstractProperty>(2);
                                
                // Only static property 12 gets extended; metadata without it is returned as the
                // package gave it.
                if(staticMetadata.hasStaticProperty((short) 12))
                {                    
                    properties.add(new ExtensibleProperty.DynamicField(getMetadataPackage(), (short) 12, 
                                new IPropertyProvider[]{DTRTvELUtil.getBasicHintsPropertyProvider(), 
                                    new SingletonPropertyProvider(new ExtensibleProperty.BasicParentField("allows", ELType.OBJECT, 
                                        new IPropertyProvider[]{new ArrayPropertyProvider(new String[]{"read", "update"})}))}));
                }
                // properties is empty exactly when property 12 is absent, so the static metadata
                // is reused unchanged. Otherwise a new DynamicMetadata with the same id replaces
                // it.
                metadata = properties.isEmpty() ? staticMetadata : new DynamicMetadata(getMetadataPackage(), metadataId, new BasicPropertyProvider(properties));
            }
        }
        }
         
        return metadata;
    }
    /**
     * Checks run in a fixed order: the tree tag in the uimodel namespace gives 38, then a graph
     * gives 37, and only then is the tag name looked up in the package. A tree tag in another
     * namespace therefore falls through to the lookup by tag name.
     */
    private short getStaticMetadataId(ControlBinding controlBinding)
    {
        // Stays -1 only for a null binding; every non-null binding returns 38, 37 or the package's
        // id for its tag.
        short id = -1;
        if(controlBinding != null)
        {
            String tagName = controlBinding.getXMLElementTag();
            String nameSpaceUrl = controlBinding.getNameSpaceUrl();
            if("tree".equals(tagName) && "http://xmlns.oracle.com/adfm/uimodel".equals(nameSpaceUrl))
                return (short) 38;
            else if(isGraph(controlBinding))
            {
                return (short) 37;
            }
            else 
            {
                id = getMetadataPackage().getMetadataStaticId(tagName);
            }                
        }
        return id;
    }
    
    /**
     * Both tag and namespace must match, so a "graph" tag from another namespace is not a graph
     * here. The binding must be non-null because its tag is read directly.
     */
    private boolean isGraph(ControlBinding controlBinding)
    {
        if("graph".equals(controlBinding.getXMLElementTag()) && "http://xmlns.oracle.com/adfm/dvt".equals(controlBinding.getNameSpaceUrl()))
            return true;
        return false;
    }
}
