package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;

/**
 * An accessor of a structure: an attribute leading to another structure, or to a collection of
 * them. The structures it leads to are loaded on first request.
 */
final class AccessorDefinitionStructureChild extends AttributeDefinitionStructureChild
                                             implements IReferencedStructureProvider
{
    /**
     * Null until first loaded, then an unmodifiable list, possibly empty. Null and empty tell "not
     * loaded yet" apart from "refers to nothing".
     */
    private List<? extends IStructure> referencedStructures;

    /**
     * Creates a new instance of AccessorDefinitionStructureChild.
     * @param parent the parent, cannot be null
     * @param accessorDefinition the decorated accessor definition
     * @param kind the kind of child, cannot be null
     */
    public AccessorDefinitionStructureChild
        (IStructureObject parent, AccessorDefinition accessorDefinition, IStructuredTypeChild.StructuredTypeChildKind kind)
    {
        super(parent, accessorDefinition, kind);
    }

    @Override
    protected void doDispose
        ()
    {
        // The referenced structures belong to the structure provider, so they are not disposed here.
        this.referencedStructures = null;
        super.doDispose();
    }

    private AccessorDefinition getAccessorDefinition
        ()
    {
        return (AccessorDefinition) getDecoratedObject();
    }

    /**
     * @return true if this accessor leads to a collection
     */
    public boolean isCollection
        ()
    {
        AccessorDefinition accessorDefinition = getAccessorDefinition();
        return accessorDefinition != null && accessorDefinition.isCollection();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isReferencedStructuresInitialzed
        ()
    {
        return this.referencedStructures != null;
    }

    /**
     * The structure of the accessor, then the structure of its collection when it has a different
     * one. Each is recorded in the structure provider as referenced by this accessor's structure.
     */
    @Override
    public List<? extends IStructure> getReferencedStructures
        ()
    {
        if (this.referencedStructures == null) {
            // Nothing is loaded or cached once disposed, so the field stays null and
            // isReferencedStructuresInitialzed keeps returning false.
            if (isDisposed()) {
                return Collections.emptyList();
            }

            StructureProvider structureProvider = getStructureProvider();
            AccessorDefinition accessorDefinition = getAccessorDefinition();
            // At most two entries: the accessor's structure and its collection's.
            List<IStructure> list = new ArrayList<IStructure>(2);
            // Without a provider the empty list is still cached, so the loading is not tried
            // again.
            if (structureProvider != null) {
                StructureDefinition structureDefinition = StructureUtil.getStructureDefinition(accessorDefinition, false);
                StructureUtil.addStructureDefinition(list, structureProvider, structureDefinition);

                if (accessorDefinition.isCollection()) {
                    StructureDefinition collectionDefinition = StructureUtil.getStructureDefinition(accessorDefinition, true);
                    // Compared by identity: the collection structure is added only when it is a
                    // different instance from the accessor's structure.
                    if (collectionDefinition != null && collectionDefinition != structureDefinition) {
                        StructureUtil.addStructureDefinition(list, structureProvider, collectionDefinition);
                    }
                }

                // Recorded only after the list is complete, with the structure that owns this
                // accessor as the referencing one.
                IStructure referencingStructure = DTRTObjectUtil.getStructure(this);
                for (IStructure referencedStructure : list) {
                    structureProvider.handleReferencedStructure(referencingStructure, referencedStructure);
                }
            }
            this.referencedStructures = Collections.unmodifiableList(list);
        }
        return this.referencedStructures;
    }

    /**
     * The Java type of the accessor, or else the name of the structure it leads to.
     */
    @Override
    protected String computeSourceTypeDescriptorLabel
        ()
    {
        String label = super.computeSourceTypeDescriptorLabel();
        // An empty label counts as missing, so the structure's name is used instead.
        if (label == null || label.length() == 0) {
            StructureDefinition structureDefinition = StructureUtil.getStructureDefinition(getAccessorDefinition(), false);
            if (structureDefinition != null) {
                label = StructureUtil.getSourceName(structureDefinition);
            }
        }
        return label;
    }
}
