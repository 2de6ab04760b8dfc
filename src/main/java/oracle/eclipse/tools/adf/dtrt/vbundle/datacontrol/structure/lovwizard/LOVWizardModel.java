package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.lovwizard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.EditableLOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization.LOV;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectType;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil.ResolvedLOV;

/**
 * What the LOV wizard edits: a copy of the LOV of a structure child, its source (the accessor
 * providing the values and, optionally, the attribute of the accessor's element that is listed)
 * and the attributes displayed in the list.
 */
public final class LOVWizardModel
{
    private final IStructureChild structureChild;
    private final StructureObjectCustomization customization;
    private final EditableLOV lov;
    private final boolean newLOV;

    private IStructureChild source;
    private IStructureChild sourceAttribute;

    /** The attributes of the source's element, in display order; the pages reorder this list. */
    private final List<IStructureChild> availableDisplayAttributes = new ArrayList<IStructureChild>();
    private final List<IStructureChild> allAccessorAttributes = new ArrayList<IStructureChild>();
    private final Set<IStructureChild> checkedDisplayAttributes = new LinkedHashSet<IStructureChild>();

    /**
     * @param structureChild the customized structure child
     * @param customization its customization
     * @param lov the LOV to edit, or null to create one
     */
    public LOVWizardModel(IStructureChild structureChild, StructureObjectCustomization customization, LOV lov)
    {
        if (structureChild == null)
            throw new IllegalArgumentException("structureChild cannot be null"); //$NON-NLS-1$
        if (customization == null)
            throw new IllegalArgumentException("customization cannot be null"); //$NON-NLS-1$
        this.structureChild = structureChild;
        this.customization = customization;
        this.newLOV = lov == null;
        // The wizard works on this copy, so closing it without finishing leaves the
        // customization's LOV as it was.
        this.lov = EditableLOV.createCopy(lov);
        // A LOV without a name gets one computed from the structure child's id.
        if (this.lov.getName() == null)
        {
            this.lov.setName(customization.computeLOVName(structureChild.getId()));
        }

        if (!newLOV)
        {
            // The source of an existing LOV is the first place it resolves to.
            Collection<? extends ResolvedLOV> resolvedLOVs = StructureUtil.resolveLOV(structureChild, lov, false);
            if (!resolvedLOVs.isEmpty())
            {
                ResolvedLOV resolvedLOV = resolvedLOVs.iterator().next();
                // Taken before setSource, which rewrites the edited LOV's display names to the
                // listed attribute alone.
                List<String> displayAttributeNames = new ArrayList<String>(lov.getDisplayAttributeNames());
                setSource(resolvedLOV.getViewInstance(), resolvedLOV.getListAttribute());
                // Restores the saved display attributes as checked and first. If none were saved,
                // the listed attribute alone stays checked.
                checkDisplayAttributes(displayAttributeNames);
                updateLOV();
            }
        }
    }

    public IStructureChild getStructureChild()
    {
        return structureChild;
    }

    public StructureObjectCustomization getCustomization()
    {
        return customization;
    }

    /**
     * @return the LOV being edited (a copy, written back only when the wizard finishes)
     */
    public EditableLOV getLOV()
    {
        return lov;
    }

    /**
     * @return true if the wizard creates the LOV
     */
    public boolean isNewLOV()
    {
        return newLOV;
    }

    /**
     * @return the accessor providing the values, or null if none is chosen yet
     */
    public IStructureChild getSource()
    {
        return source;
    }

    /**
     * Chooses the source of the LOV. A new source resets the displayed attributes to the
     * attributes of its element, the listed attribute alone being checked.
     * @param accessor the accessor providing the values, can be null
     * @param accessorAttribute the listed attribute of the accessor's element, can be null
     */
    public void setSource(IStructureChild accessor, IStructureChild accessorAttribute)
    {
        // An identity check: passing the current accessor again keeps the order and checks and
        // only updates the listed attribute.
        boolean sourceChanged = accessor != this.source;
        this.source = accessor;
        // Without an accessor there is no listed attribute.
        this.sourceAttribute = accessor != null ? accessorAttribute : null;

        if (accessor == null)
        {
            lov.setViewInstanceName(null);
            lov.setListAttributeName(null);
        }
        else
        {
            lov.setViewInstanceName(accessor.getId());
            lov.setListAttributeName(accessorAttribute != null ? accessorAttribute.getId() : null);
            // A view accessor name already set is kept across source changes; only a missing one
            // is computed.
            if (lov.getViewAccessorName() == null)
            {
                lov.setViewAccessorName(customization.computeViewAccessorName(accessor.getId()));
            }
        }

        if (sourceChanged)
        {
            computeAttributes();
            checkedDisplayAttributes.clear();
            // The listed attribute is checked only if it belongs to the new element's attributes.
            if (sourceAttribute != null && availableDisplayAttributes.contains(sourceAttribute))
            {
                checkedDisplayAttributes.add(sourceAttribute);
            }
        }
        updateLOV();
    }

    private void computeAttributes()
    {
        availableDisplayAttributes.clear();
        allAccessorAttributes.clear();
        if (source != null)
        {
            // Only the first referenced structure that has attributes is used. For example, if the
            // first has none and the second has three, those three are the attributes.
            for (IStructure referencedStructure : source.getReferencedStructures())
            {
                List<IStructureChild> attributes = StructureUtil.findChildren(referencedStructure, StructureObjectType.ATTRIBUTE);
                if (!attributes.isEmpty())
                {
                    allAccessorAttributes.addAll(attributes);
                    break;
                }
            }
            // Both lists start in declaration order; the pages may then reorder only the available
            // list.
            availableDisplayAttributes.addAll(allAccessorAttributes);
        }
    }

    /**
     * Checks the attributes of the given names and moves them first, in that order.
     */
    private void checkDisplayAttributes(List<String> names)
    {
        // An empty list leaves both the checks and the order as they are.
        if (names.isEmpty())
            return;
        checkedDisplayAttributes.clear();
        List<IStructureChild> ordered = new ArrayList<IStructureChild>(availableDisplayAttributes.size());
        for (String name : names)
        {
            for (IStructureChild attribute : availableDisplayAttributes)
            {
                // Names without a matching attribute are dropped, and a repeated name is taken
                // once. For example, names b, x, a over attributes a, b, c give the order b, a, c
                // with b and a checked.
                if (name.equals(attribute.getId()) && !ordered.contains(attribute))
                {
                    ordered.add(attribute);
                    checkedDisplayAttributes.add(attribute);
                }
            }
        }
        for (IStructureChild attribute : availableDisplayAttributes)
        {
            if (!ordered.contains(attribute))
                ordered.add(attribute);
        }
        availableDisplayAttributes.clear();
        availableDisplayAttributes.addAll(ordered);
    }

    /**
     * @return the attributes that can be displayed, in display order (modifiable)
     */
    public List<IStructureChild> getAvailableDisplayAttributes()
    {
        return availableDisplayAttributes;
    }

    /**
     * @return the attributes of the source's element, in declaration order
     */
    public List<IStructureChild> getAllAccessorAttributes()
    {
        return Collections.unmodifiableList(allAccessorAttributes);
    }

    /**
     * @return the displayed attributes (modifiable; call {@link #updateLOV()} after a change)
     */
    public Set<IStructureChild> getCheckedDisplayAttributes()
    {
        return checkedDisplayAttributes;
    }

    /**
     * Writes the checked attributes, in display order, to the LOV.
     */
    public void updateLOV()
    {
        // Rebuilt from scratch each time. The order follows the display list, not the order in
        // which attributes were checked, and checked attributes missing from that list are not
        // written.
        List<String> names = lov.getModifiableDisplayAttributeNames();
        names.clear();
        for (IStructureChild attribute : availableDisplayAttributes)
        {
            if (checkedDisplayAttributes.contains(attribute))
                names.add(attribute.getId());
        }
    }
}
