/*
 * Base for structure members that sit under a parent structure object and carry an intrinsic or
 * extrinsic kind. The kind decides where a member is found. Intrinsic members resolve a Java
 * element through the root structure's IType. The declaration file comes from the structure's
 * customization file for extrinsic members and from the structure's source file otherwise. Both
 * results are cached in the data object inherited from NamedDefinitionStructureObject, and
 * computeOpenables turns them into openables, declaration file first.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Set;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

/**
 * NamedDefinitionStructureChild.
 * @param <T> the generic type
 */
abstract class NamedDefinitionStructureChild<T extends NamedDefinition> extends NamedDefinitionStructureObject<T>
                                                                        implements IStructureChild
{

    private IStructureObject parent;
    private IStructuredTypeChild.StructuredTypeChildKind kind;

    /**
     * Creates a new instance of NamedDefinitionStructureChild.
     * @param parent 
     * @param namedDefinition 
     * @param kind 
     */
    @SuppressWarnings("hiding")
    public NamedDefinitionStructureChild
        (IStructureObject parent, T namedDefinition, IStructuredTypeChild.StructuredTypeChildKind kind)
    {
        super(namedDefinition);

        // Parent and kind are required because getParent, getKind and the lookups below depend on
        // them.
        if (parent == null)
            throw new IllegalArgumentException("parent cannot be null");
        if (kind == null)
            throw new IllegalArgumentException("kind cannot be null");

        this.parent = parent;
        this.kind = kind;
    }

    @Override
    protected void doDispose
        ()
    {
        // Clears these references before the superclass disposal, which also drops the cached
        // data.
        this.parent = null;
        this.kind = null;
        super.doDispose();
    }

    // IStructureChild
    /**
     * {@inheritDoc}
     */
    public final IStructureObject getParent
        ()
    {
        return this.parent;
    }

    /**
     * {@inheritDoc}
     */
    public final IStructuredTypeChild.StructuredTypeChildKind getKind
        ()
    {
        return this.kind;
    }

    protected final IJavaElement computeJavaElement
        ()
    {

        // Only intrinsic members look up the structure's Java type; for any other kind the result
        // is null.
        if (getKind() == IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC) {

            IStructure structure = DTRTObjectUtil.getStructure(this);
            if (structure != null) {

                IType type = (IType) DTRTUtil.getAdapter(structure, IType.class);
                if (type != null) {
                    try {
                        // A CoreException from the subclass lookup is logged and yields null
                        // instead of propagating.
                        return computeJavaElement(type);
                    } catch (CoreException e) {
                        DTRTvBundle.log(e);
                    }
                }
            }

        }
        return null;
    }

    /**
     * Compute java element.
     * @param type 
     * @return the java element
     * @throws CoreException 
     */
    @SuppressWarnings("hiding")
    protected abstract IJavaElement computeJavaElement
        (IType type)
        throws CoreException;

    protected final IFile getDeclarationFile
        ()
    {

        // Cached: the lookup runs only while the data object reports that no declaration file has
        // been set.
        if (!data.isDeclarationFileSet()) {

            IStructure rootStructure = DTRTObjectUtil.getStructure(this);

            if (getKind() == IStructuredTypeChild.StructuredTypeChildKind.EXTRINSIC) {

                // Extrinsic members are declared in the root structure's customization file rather
                // than in its source.
                IFile customizationFile = StructureObjectCustomization.getCustomizationFile(rootStructure);
                data.setDeclarationFile(customizationFile);

            } else {
                IStructure.IStructureSource source = rootStructure.getSource();
                IResource sourceResource = DTRTObjectUtil.getResource(source);
                // A source that maps to a folder, a project or no resource leaves the file unset.
                if (sourceResource instanceof IFile) {
                    data.setDeclarationFile((IFile) sourceResource);
                }
            }

            // Records null when neither branch stored a file, so later calls treat the file as
            // computed and skip the lookup.
            if (!data.isDeclarationFileSet()) {
                data.setDeclarationFile(null);
            }
        }
        return data.getDeclarationFile();
    }

    @Override
    protected void computeOpenables
        (Set<IOpenable> set)
    {
        // The declaration openable is added before the Java one, so a request for a single
        // IOpenable through getAdapter picks the declaration file when there is one.
        if (getDeclarationFile() != null) {
            set.add(StructureUtil.createDeclarationOpenable(getDeclarationFile()));
        }

        IJavaElement javaElement = getJavaElement();
        if (javaElement != null) {
            set.add(StructureUtil.createJavaOpenable(javaElement));
        }
    }

}
