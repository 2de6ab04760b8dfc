package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Collections;
import java.util.List;

import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * A structure child with no children of its own: an operation parameter, an operation return
 * value or a criteria.
 */
final class BasicNamedDefinitionStructureChild extends NamedDefinitionStructureChild<NamedDefinition>
{
    /**
     * Creates a new instance of BasicNamedDefinitionStructureChild.
     * @param parent the parent, cannot be null
     * @param namedDefinition the decorated definition
     * @param kind the kind of child, cannot be null
     */
    public BasicNamedDefinitionStructureChild
        (IStructureObject parent, NamedDefinition namedDefinition, IStructuredTypeChild.StructuredTypeChildKind kind)
    {
        super(parent, namedDefinition, kind);
    }

    @Override
    public List<? extends IStructureChild> getChildren
        ()
    {
        return Collections.emptyList();
    }

    /**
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
        NamedDefinition namedDefinition = getDecoratedObject();
        // A parameter takes its type from the definition itself.
        if (namedDefinition instanceof ParameterDefinition) {
            return ((ParameterDefinition) namedDefinition).getJavaTypeString();
        }
        // Only a named definition parent has a Java element to read the return type from.
        if (namedDefinition instanceof OperationReturnDefinition && getParent() instanceof NamedDefinitionStructureObject) {
            // The return type comes from the operation's method when it can be found.
            IJavaElement parentElement = ((NamedDefinitionStructureObject<?>) getParent()).getJavaElement();
            if (parentElement instanceof IMethod) {
                try {
                    // Turns the method's type signature into a readable type, e.g.
                    // "QList<QString;>;" becomes "List<String>".
                    return Signature.toString(((IMethod) parentElement).getReturnType());
                } catch (JavaModelException e) {
                    // On failure the error is logged and the definition's full name is used
                    // instead.
                    DTRTvBundle.log(e);
                }
            }
        }
        // Also used for criteria, and when the operation's method was not found.
        return namedDefinition.getFullName();
    }

    /**
     * A parameter maps to the parameter of the same name of its operation's method; the other
     * definitions map to no Java element.
     */
    @Override
    protected IJavaElement computeJavaElement
        (IType type)
        throws CoreException
    {
        if (getDecoratedObject() instanceof ParameterDefinition && getParent() instanceof NamedDefinitionStructureObject) {
            IJavaElement parentElement = ((NamedDefinitionStructureObject<?>) getParent()).getJavaElement();
            if (parentElement instanceof IMethod) {
                String name = getDecoratedObject().getName();
                for (ILocalVariable parameter : ((IMethod) parentElement).getParameters()) {
                    // Matched by name only. With no parameter of that name the result is null.
                    if (parameter.getElementName().equals(name)) {
                        return parameter;
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return false
     */
    public boolean canCustomize
        ()
    {
        return false;
    }

    @Override
    protected StructureObjectCustomization getCustomization
        ()
    {
        return null;
    }
}
