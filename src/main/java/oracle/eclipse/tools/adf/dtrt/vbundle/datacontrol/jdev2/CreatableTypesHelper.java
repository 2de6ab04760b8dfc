package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.StructureDefinition;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Finds the types that the clients of a data control can create: the concrete classes with a
 * public no-argument constructor among the structures reachable from the data control's
 * structure through its accessors.
 */
final class CreatableTypesHelper {

    private final Project project;
    private final StructureDefinition structureDefinition;

    CreatableTypesHelper(Project project, StructureDefinition structureDefinition) {
        this.project = project;
        this.structureDefinition = structureDefinition;
    }

    /**
     * @return the qualified names of the creatable types, in the order they were reached
     */
    @SuppressWarnings("unchecked")
    List<String> findCreatableTypes() throws CoreException {
        // The structure of the data control itself is not creatable by its clients.
        if (structureDefinition != null) {
            // Marking the data control's own structure as processed keeps it out of the creatable
            // list, even when one of its accessors leads back to it.
            project._processedClassesOrTypes.put(structureDefinition.getFullName(), structureDefinition.getFullName());
            visitAccessors(structureDefinition);
        }
        // The list belongs to the project and is not cleared here, so it also holds classes added
        // earlier for the same project. The copy keeps callers from changing the project's list.
        return new ArrayList<String>(project._creatableClasses);
    }

    private void visitAccessors(StructureDefinition structure) throws CoreException {
        DefinitionContainer accessors = structure.getAccessorDefinitions();
        if (accessors == null) {
            return;
        }
        // Entries that are not accessor definitions are skipped.
        for (Iterator<?> iterator = accessors.iterator(); iterator.hasNext();) {
            Object object = iterator.next();
            if (object instanceof AccessorDefinition) {
                AccessorDefinition accessor = (AccessorDefinition) object;
                visit(accessor.getStructure());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void visit(StructureDefinition structure) throws CoreException {
        if (structure == null) {
            return;
        }
        String className = structure.getFullName();
        // Each class is visited once per project, which also ends cycles between structures that
        // reach each other through accessors.
        if (className == null || project._processedClassesOrTypes.containsKey(className)) {
            return;
        }
        // Marked before the accessors are visited, so a structure that leads back to itself stops
        // the recursion.
        project._processedClassesOrTypes.put(className, className);

        if (isCreatable(project.findType(className))) {
            project._creatableClasses.add(className);
        }
        visitAccessors(structure);
    }

    private static boolean isCreatable(IType type) throws CoreException {
        if (type == null || !type.isClass() || type.isEnum() || Flags.isAbstract(type.getFlags())) {
            return false;
        }
        // A non-static member class needs an enclosing instance, so it cannot be created through a
        // no-argument constructor.
        if (type.getDeclaringType() != null && !Flags.isStatic(type.getFlags())) {
            return false;
        }
        // Without any declared constructor the class has the implicit public one.
        boolean hasConstructor = false;
        for (IMethod method : type.getMethods()) {
            if (method.isConstructor()) {
                hasConstructor = true;
                if (method.getNumberOfParameters() == 0 && Flags.isPublic(method.getFlags())) {
                    return true;
                }
            }
        }
        // Reached with constructors declared but none public and without parameters (false), or
        // with none declared at all (true).
        return !hasConstructor;
    }
}
