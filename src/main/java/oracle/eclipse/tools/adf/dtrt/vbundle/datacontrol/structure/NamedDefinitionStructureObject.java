/*
 * Wraps a NamedDefinition as a structure object and derives its id, label, type descriptor, image,
 * compare category, Java element and openables on demand. Each getter checks a flag on a data
 * object obtained from the structure provider, computes the value once and stores it there, so
 * later calls read the stored value. Subclasses supply the Java element, declaration file,
 * openables, source type label and customization. They must call initialize before any getter,
 * because data stays null until then. getAdapter exposes the Java element and openables to callers
 * that ask for them by type.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.BaseObjectDecorator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.osgi.util.NLS;

/**
 * The Class NamedDefinitionStructureObject.
 * @param <T> the generic type
 */
abstract class NamedDefinitionStructureObject<T extends NamedDefinition> extends BaseObjectDecorator<T>
                                                                         implements IStructureObject
{

    /**
     * Holds every cached value; it is null before initialize runs and after disposal.
     */
    protected NamedDefinitionStructureObjectData data;

    /**
     * Instantiates a new named definition structure object.
     * @param namedDefinition the named definition
     */
    @SuppressWarnings("hiding")
    public NamedDefinitionStructureObject
        (T namedDefinition)
    {
        super(namedDefinition);
    }

    protected final void initialize
        ()
    {
        // This constructor does not call it, so each subclass must invoke it once the object can
        // reach its structure provider.
        this.data = createData();
        assert this.data != null;
    }

    public StructureProvider getStructureProvider
        ()
    {
        return StructureUtil.getStructureProvider(this);
    }

    protected NamedDefinitionStructureObjectData createData
        ()
    {
        return getStructureProvider().getNameDefinitionStructureObjectData(this);
    }

    @Override
    protected void doDispose
        ()
    {
        this.data = null;
        super.doDispose();
    }

    /**
     * {@inheritDoc}
     */
    public final boolean mayHaveRepeatedDescendants
        ()
    {
        return false;
    }

    protected final BaseDescriptor createDescriptor
        ()
    {
        return StructureUtil.getDescriptor(getLabel(), getToolTipText(), getImageData());
    }

    protected String computeNotEncodedURISegment
        ()
    {
        return NamedDefinitionKey.computeNotEncodedURISegment((NamedDefinition) getDecoratedObject());
    }

    /**
     * Gets the structure object type.
     * @return the structure object type
     */
    public final StructureObjectType getStructureObjectType
        ()
    {
        if (!data.isStructureObjectTypeSet()) {
            data.setStructureObjectType(StructureObjectType.getStructureObjectType((NamedDefinition) getDecoratedObject()));
        }
        return data.getStructureObjectType();
    }

    /**
     * {@inheritDoc}
     */
    public final BaseDescriptor getTypeDescriptor
        ()
    {

        if (!data.isTypeDescriptorSet()) {
            StructureObjectType structureObjectType = getStructureObjectType();
            if (structureObjectType != null) {
                data.setTypeDescriptor(structureObjectType.getDescriptor());
            } else {
                // When the definition maps to no known structure object type, the descriptor label
                // is built from this object's simple class name instead.
                data.setTypeDescriptor(StructureUtil.getDescriptor(NLS.bind(Messages.unknownType, this.getClass()
                                                                                                      .getSimpleName()),
                                                                   null, null));
            }
        }
        return data.getTypeDescriptor();
    }

    public final IDescriptor getSourceTypeDescriptor
        ()
    {
        if (!data.isSourceTypeDescriptorSet()) {
            String label = computeSourceTypeDescriptorLabel();
            // Subclasses can call cacheSourceTypeDescriptorLabel earlier to preset the label,
            // which skips computeSourceTypeDescriptorLabel here.
            cacheSourceTypeDescriptorLabel(label);
        }
        return data.getSourceTypeDescriptor();
    }

    protected final void cacheSourceTypeDescriptorLabel
        (String label)
    {
        data.setSourceTypeDescriptor(StructureUtil.getDescriptor(label, null, null));
    }

    /**
     * Compute source type descriptor label.
     * @return the source type descriptor label
     */
    protected abstract String computeSourceTypeDescriptorLabel();

    /**
     * Gets the id.
     * @return the id
     */
    public final String getId
        ()
    {
        if (!data.isIdSet()) {
            String name = ((NamedDefinition) getDecoratedObject()).getName();
            // A nameless definition gets its display label as the id only when it is an
            // operation's return value under a constructor; otherwise null is stored as the id.
            if (name == null) {
                if (getStructureObjectType() == StructureObjectType.OPERATION_RETURN &&
                    StructureObjectType.getStructureObjectType(getParent()) == StructureObjectType.CONSTRUCTOR) {

                    name = DTRTUtil.getLabel(this);
                }
            }
            data.setId(name);
        }
        return data.getId();
    }

    protected final String doGetLabel
        ()
    {
        if (!data.isLabelSet()) {
            // A label stored on the definition under this property takes precedence over the
            // computed one.
            String label =
                (String) ((NamedDefinition) getDecoratedObject()).getProperty("DTRT_StructureObject_Label");
            if (label == null) {
                label = doComputeLabel();
            }
            data.setLabel(label);
        }
        return data.getLabel();
    }

    protected String doComputeLabel
        ()
    {
        return ((NamedDefinition) getDecoratedObject()).getName();
    }

    @Override
    protected ImageManager.IImageData getImageData
        ()
    {
        if (!data.isImageDataSet()) {
            StructureObjectType structureObjectType = getStructureObjectType();
            // No image is cached when the structure object type is unknown.
            data.setImageData(structureObjectType != null ? structureObjectType.getImageData() : null);
        }
        return data.getImageData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final int getCompareCategory
        ()
    {
        if (!data.isCompareCategorySet()) {
            data.setCompareCategory(computeCompareCategory());
        }
        return data.getCompareCategory();
    }

    /**
     * Compute compare category.
     * @return the int
     */
    protected int computeCompareCategory
        ()
    {
        return getStructureObjectType().getCompareCategory();
    }

    /**
     * {@inheritDoc}
     */
    public final Object getAdapter
        (Class adapter)
    {

        // Disposed objects and null adapter requests go straight to the superclass.
        if (!isDisposed() && adapter != null) {

            if (IJavaElement.class.isAssignableFrom(adapter)) {
                IJavaElement javaElement = getJavaElement();
                // Every IJavaElement subtype is answered here, even with null; for example, asking
                // for IType when the element is an IMethod returns null without consulting the
                // superclass.
                return (javaElement != null && adapter.isInstance(javaElement)) ? javaElement : null;
            }

            if (adapter == IOpenable.class) {
                IOpenable[] openables = getOpenables();
                // A request for a single IOpenable gets the first one in insertion order.
                return openables.length > 0 ? openables[0] : null;
            }

            if (adapter == IOpenable[].class) {
                IOpenable[] openables = getOpenables();
                // An empty array is reported as null, so callers can test for the absence of
                // openables.
                return openables.length > 0 ? openables : null;
            }

        }
        return super.getAdapter(adapter);
    }

    /**
     * Gets the java element.
     * @return the java element
     */
    public final IJavaElement getJavaElement
        ()
    {
        if (!data.isJavaElementSet()) {
            try {
                // If computing throws, nothing is stored, so the next call tries again.
                data.setJavaElement(computeJavaElement());
            } catch (CoreException e) {
                DTRTvBundle.log(e);
            }
        }
        return data.getJavaElement();
    }

    /**
     * Gets the openable set for subclasses
     * @return the openable set
     */
    protected final Set<IOpenable> getOpenableSet
        ()
    {
        return data.getOpenables();
    }

    /**
     * Compute java element.
     * @return the i java element
     * @throws CoreException 
     */
    protected abstract IJavaElement computeJavaElement
        ()
        throws CoreException;

    /**
     * Gets the declaration file.
     * @return the declaration file
     */
    protected abstract IFile getDeclarationFile
        ();

    /**
     * Gets the openables.
     * @return the openables
     */
    public final IOpenable[] getOpenables
        ()
    {

        if (!data.isOpenablesSet()) {
            // The subclass fills a temporary set, and a copy of that set is stored.
            Set<IOpenable> set = new LinkedHashSet<IOpenable>(5);
            computeOpenables(set);
            data.setOpenables(new LinkedHashSet<IOpenable>(set));
        }

        // Runs on every call, not only when the set is first computed.
        adjustOpenables(data.getOpenables());

        // A new array is returned on each call.
        return data.getOpenables().toArray(new IOpenable[data.getOpenables().size()]);
    }

    /**
     * Adjust openables after being computed.
     * @param openables 
     */
    protected void adjustOpenables
        (Set<IOpenable> openables)
    {
    }

    /**
     * Compute openables.
     * @param set the set
     */
    protected abstract void computeOpenables
        (Set<IOpenable> set);

    /**
     * {@inheritDoc}
     */
    public final boolean isCustomized
        ()
    {
        // The object counts as customized only when a customization exists and is not empty.
        if (getCustomization() != null && !getCustomization().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Get the object customization 
     * @return the customization
     */
    protected abstract StructureObjectCustomization getCustomization
        ();

    public abstract List<? extends IStructureChild> getChildren();

}
