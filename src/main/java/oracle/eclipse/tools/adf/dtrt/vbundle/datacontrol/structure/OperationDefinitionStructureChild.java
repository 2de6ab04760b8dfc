/*
 * Presents one operation definition of a structure as a structure child, builds its children
 * lazily and maps it back to the Java method it stands for. getChildren builds the parameter
 * children plus an optional return child on first call and caches them until doDispose releases
 * them. getParameterTypes supplies the parameter Java type strings that both the signature label
 * and the overload search in computeJavaElement use. computeJavaElement walks the type and its
 * supertypes to find that method.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.OperationReturnDefinition;
import oracle.binding.meta.ParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.Signature;

/**
 * An operation (method, constructor or built-in operation) of a structure. Its children are its
 * parameters followed by its return value.
 */
final class OperationDefinitionStructureChild extends NamedDefinitionStructureChild<OperationDefinition>
{
    /**
     * Null until getChildren first builds it and again after disposal; once built it holds an
     * unmodifiable list.
     */
    private List<? extends IStructureChild> children;

    /**
     * Creates a new instance of OperationDefinitionStructureChild.
     * @param parent the parent, cannot be null
     * @param operationDefinition the decorated operation definition
     * @param kind the kind of child, cannot be null
     */
    public OperationDefinitionStructureChild
        (IStructureObject parent, OperationDefinition operationDefinition, IStructuredTypeChild.StructuredTypeChildKind kind)
    {
        super(parent, operationDefinition, kind);
    }

    @Override
    protected void doDispose
        ()
    {
        // Null when getChildren was never called, so there is nothing to release; resetting it to
        // null lets getChildren tell a built list from none.
        if (this.children != null) {
            DTRTUtil.dispose(this.children);
            this.children = null;
        }
        super.doDispose();
    }

    /**
     * The parameters, in declaration order, then the return value when there is one.
     */
    @Override
    public List<? extends IStructureChild> getChildren
        ()
    {
        if (this.children == null) {
            // A disposed operation builds no new children, so nothing can refill the cache after
            // doDispose cleared it.
            if (isDisposed()) {
                return Collections.emptyList();
            }
            List<IStructureChild> list = new ArrayList<IStructureChild>();
            OperationDefinition operationDefinition = getDecoratedObject();

            // Parameters come first, each created with this operation's kind.
            StructureUtil.addBasicNamedDefinitions(this, list, operationDefinition.getOperationParameters(), getKind());

            OperationReturnDefinition returnDefinition = operationDefinition.getOperationReturnType();
            if (returnDefinition != null) {
                BasicNamedDefinitionStructureChild child =
                    new BasicNamedDefinitionStructureChild(this, returnDefinition, getKind());
                child.initialize();
                list.add(child);
            }
            // The unmodifiable copy is what gets cached, so callers cannot change the list of
            // children.
            this.children = DTRTUtil.toUnmodifiablePrunedList(list);
        }
        return this.children;
    }

    /**
     * Operations refer to no structure themselves; their return value may.
     * @return an empty list
     */
    public List<? extends IStructure> getReferencedStructures
        ()
    {
        return Collections.emptyList();
    }

    /**
     * The signature of the operation, as in "name(Type1, Type2)".
     */
    @Override
    protected String computeSourceTypeDescriptorLabel
        ()
    {
        OperationDefinition operationDefinition = getDecoratedObject();
        StringBuilder sb = new StringBuilder();
        sb.append(operationDefinition.getName()).append('(');
        boolean first = true;
        // For an operation save with parameters of types java.lang.String and int this yields
        // save(java.lang.String, int); a parameter without a Java type string adds an empty entry,
        // as in save(, int).
        for (String type : getParameterTypes()) {
            if (!first) {
                sb.append(", "); //$NON-NLS-1$
            }
            first = false;
            sb.append(type);
        }
        return sb.append(')').toString();
    }

    private List<String> getParameterTypes
        ()
    {
        // One entry per ParameterDefinition, in iteration order, so the list size is the parameter
        // count that computeJavaElement compares with a method's arity; other entries in the
        // container are skipped.
        List<String> types = new ArrayList<String>();
        DefinitionContainer parameters = getDecoratedObject().getOperationParameters();
        if (parameters != null) {
            for (Iterator<?> i = parameters.iterator(); i.hasNext();) {
                Object parameter = i.next();
                if (parameter instanceof ParameterDefinition) {
                    String type = ((ParameterDefinition) parameter).getJavaTypeString();
                    // An empty string keeps positions aligned with the parameters instead of
                    // dropping the entry.
                    types.add(type != null ? type : ""); //$NON-NLS-1$
                }
            }
        }
        return types;
    }

    /**
     * The method (or constructor) of the same name whose parameter types match the operation's.
     * When no parameter types match, the first method with the same name and number of
     * parameters is taken.
     */
    @Override
    protected IJavaElement computeJavaElement
        (IType type)
        throws CoreException
    {
        OperationDefinition operationDefinition = getDecoratedObject();
        boolean constructor = DTRTvUtil.isConstructor(operationDefinition);
        // In JDT a constructor carries its type's simple name, so that name replaces the
        // operation's name.
        String name = constructor ? type.getElementName() : operationDefinition.getName();
        if (name == null) {
            return null;
        }
        List<String> parameterTypes = getParameterTypes();

        IMethod candidate = null;
        for (IType current : StructureChildUtil.getTypeAndSuperTypes(type)) {
            // Constructors are not inherited, so only the type itself is searched; the list starts
            // with the type, so this ends the loop at the first supertype.
            if (constructor && current != type) {
                break;
            }
            for (IMethod method : current.getMethods()) {
                if (!name.equals(method.getElementName()) || method.isConstructor() != constructor ||
                    method.getNumberOfParameters() != parameterTypes.size()) {
                    continue;
                }
                // An exact match returns at once; the first method of matching name, kind and
                // arity is kept as a fallback. For example, find(String) wins over find(int) for a
                // String parameter even if find(int) comes first.
                if (parameterTypesMatch(method, parameterTypes)) {
                    return method;
                }
                if (candidate == null) {
                    candidate = method;
                }
            }
        }
        // Null when no method of that name, kind and arity exists in the type or its supertypes.
        return candidate;
    }

    private static boolean parameterTypesMatch
        (IMethod method, List<String> parameterTypes)
    {
        String[] signatures = method.getParameterTypes();
        for (int i = 0; i < signatures.length; i++) {
            // Both sides are reduced to simple names without type arguments: the source signature
            // QList<QString;>; becomes List, and java.util.List<java.lang.String> becomes List, so
            // they match. The caller has already matched arity, so parameterTypes has an entry for
            // each i.
            String simpleName = Signature.getSimpleName(Signature.toString(Signature.getTypeErasure(signatures[i])));
            String expected = Signature.getSimpleName(eraseTypeArguments(parameterTypes.get(i)));
            if (!simpleName.equals(expected)) {
                return false;
            }
        }
        return true;
    }

    private static String eraseTypeArguments
        (String typeName)
    {
        // Cuts at the first '<', so java.util.Map<K,V> gives java.util.Map.
        int index = typeName.indexOf('<');
        return index >= 0 ? typeName.substring(0, index) : typeName;
    }

    /**
     * Operations cannot be customized.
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
        // Operations have no customization, in line with canCustomize returning false.
        return null;
    }
}
