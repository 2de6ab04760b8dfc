package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * An attribute of a structure. Attributes may carry a customization (label, tool tip, list of
 * values) kept in the structure's customization file.
 */
class AttributeDefinitionStructureChild extends NamedDefinitionStructureChild<AttributeDefinition>
{
    /**
     * Creates a new instance of AttributeDefinitionStructureChild.
     * @param parent the parent, cannot be null
     * @param attributeDefinition the decorated attribute definition
     * @param kind the kind of child, cannot be null
     */
    public AttributeDefinitionStructureChild
        (IStructureObject parent, AttributeDefinition attributeDefinition, IStructuredTypeChild.StructuredTypeChildKind kind)
    {
        super(parent, attributeDefinition, kind);
    }

    private AttributeDefinitionStructureChildData getAttributeData
        ()
    {
        // The data may be null, and every caller checks for that. When present it must be of this
        // class for the cast to hold.
        return (AttributeDefinitionStructureChildData) data;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<? extends IStructureChild> getChildren
        ()
    {
        return Collections.emptyList();
    }

    /**
     * Plain attributes refer to no structure.
     * @return an empty list
     */
    public List<? extends IStructure> getReferencedStructures
        ()
    {
        return Collections.emptyList();
    }

    @Override
    protected String computeSourceTypeDescriptorLabel
        ()
    {
        AttributeDefinition attributeDefinition = getDecoratedObject();
        // The source type string wins, and the Java type string is used when it is missing or
        // empty.
        String type = attributeDefinition.getSourceTypeString();
        if (type == null || type.length() == 0) {
            type = attributeDefinition.getJavaTypeString();
        }
        return type;
    }

    /**
     * The attribute maps to the field of the same name, or else to its getter.
     */
    @Override
    protected IJavaElement computeJavaElement
        (IType type)
        throws CoreException
    {
        String name = getDecoratedObject().getName();
        // An empty name has no first character to build the getter name from, so it maps to
        // nothing.
        if (name == null || name.length() == 0) {
            return null;
        }

        // The type comes before its supertypes, and in each type the field comes before the
        // getters. So a getter in a subclass wins over a field of the same name in a superclass.
        for (IType current : StructureChildUtil.getTypeAndSuperTypes(type)) {
            IField field = current.getField(name);
            if (field.exists()) {
                return field;
            }
            // For example "name" gives "getName", then "isName".
            String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            for (String prefix : new String[] { "get", "is" }) { //$NON-NLS-1$ //$NON-NLS-2$
                // Only getters without parameters match. getMethod returns a handle, which
                // exists() checks.
                IMethod getter = current.getMethod(prefix + suffix, new String[0]);
                if (getter.exists()) {
                    return getter;
                }
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public boolean canCustomize
        ()
    {
        return StructureObjectCustomization.canHaveCustomization(this);
    }

    /**
     * The customization is looked up once (without creating one) and then kept in the data.
     */
    @Override
    protected StructureObjectCustomization getCustomization
        ()
    {
        AttributeDefinitionStructureChildData attributeData = getAttributeData();
        if (attributeData == null) {
            return null;
        }
        // The flag records that the lookup was done, so a missing customization (null) is cached
        // too and not looked up again. Passing false looks one up without creating it.
        if (!attributeData.isCustomizationSet()) {
            attributeData.setCustomization(canCustomize() ? StructureObjectCustomization.getCustomization(this, false)
                                                          : null);
        }
        StructureObjectCustomization customization = attributeData.getCustomization();
        // A disposed customization is dropped, but the flag stays set. A new one must come through
        // doSetCustomization.
        if (customization != null && customization.isDisposed()) {
            attributeData.setCustomization(null);
            customization = null;
        }
        return customization;
    }

    /**
     * Stores the customization created for this attribute.
     * @param customization the customization, can be null
     */
    void doSetCustomization
        (StructureObjectCustomization customization)
    {
        AttributeDefinitionStructureChildData attributeData = getAttributeData();
        if (attributeData != null) {
            attributeData.setCustomization(customization);
        }
    }

    @Override
    protected void adjustOpenables
        (Set<IOpenable> openables)
    {
        StructureObjectCustomization customization = getCustomization();
        // An empty set, not null, is passed when there is no customization.
        Set<IFile> customizationFiles =
            customization != null ? customization.getCustomizationFiles() : Collections.<IFile>emptySet();
        StructureUtil.handleCustomizationFiles(openables, customizationFiles);
    }
}
