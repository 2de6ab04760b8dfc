/*
 * Implements JavaClass for a type known only by name, delegating every query to the Project that
 * created it. It keeps no state beyond the project and the type name, so two engines are equal
 * when they share the same project instance and the same name. Checked exceptions from project
 * lookups are wrapped in RuntimeException, while runtime exceptions pass through unchanged.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

final class ClassEngine implements JavaClass {
    private Project project;
    private String typeName;
    
    public ClassEngine(Project project, String className) {
        this.project = project;
        this.typeName = className;
    }
    
    public String getClassName() {
        return this.typeName;
    }

    public JavaClass getJavaClass() {
        return this;
    }

    public JavaManager getJavaManager() {
        return this.project;
    }

    public MethodInfo[] getConstructorMethods(Set <?> ignoreClasses, boolean useCache) {
        try {
            return this.project.getConstructorInfos(this.typeName);
        } catch (RuntimeException exception) {
            // Catching RuntimeException first keeps it from being wrapped again by the next
            // clause.
            throw exception;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }
    
    public MethodInfo[] getMethods(boolean publicOnly, Set <?> ignoreClasses, boolean useCache) {
        MethodInfo[] methodInfos;
        try {
            methodInfos = this.project.getMethodInfos(this.typeName);
        } catch (RuntimeException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        }
        
        // A null ignore set is treated as empty, so the contains check below needs no null test.
        if (ignoreClasses == null) {
            ignoreClasses = Collections.emptySet();
        }
        // Filtering runs only when something could be dropped; otherwise the project's array is
        // returned as is. Example: with publicOnly false and an ignore set of {java.lang.Object},
        // methods declared by Object are removed and the rest keep their order.
        if (methodInfos.length > 0 && (publicOnly || !ignoreClasses.isEmpty())) {
            List<MethodInfo> result = new ArrayList<MethodInfo>(methodInfos.length);
            for (MethodInfo methodInfo : methodInfos) {
                if ((!publicOnly || Modifier.isPublic(methodInfo.modifiers)) &&
                    !ignoreClasses.contains(methodInfo.declaringClassName)) {
                    result.add(methodInfo);
                }
            }
            return result.toArray(new MethodInfo[result.size()]);
        }
        return methodInfos;
    }

    public boolean isInterface() {
        return this.project.isInterface(this.typeName);
    }

    /**
     * Returns null when the project knows no bound for the named type parameter.
     */
    public JavaTypeVariable getTypeParameter(String name) {
        String boundQualifiedName =
            this.project.getTypeParameterBoundQualifiedName(this.typeName,
                                                      name);
        return boundQualifiedName == null ? null :
               new JavaTypeVariable(boundQualifiedName);
    }

    public boolean isEnum() {
        return this.project.isEnum(this.typeName);
    }

    public JavaAnnotation getAnnotation(JavaClass annotationClass) {
        return this.project.getJavaAnnotation(this.typeName, annotationClass);
    }

    public Collection<JavaAnnotation> getAnnotations() {
        return this.project.getJavaAnnotations(this.typeName);
    }

    @Override
    public int hashCode() {
        // Combines the project and the type name with the usual 31 multiplier, matching the fields
        // that equals compares.
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.project == null ? 0 : this.project.hashCode());
        result = prime * result + (this.typeName == null ? 0 : this.typeName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        ClassEngine other = (ClassEngine)obj;
        // The project is compared by identity, so engines from two distinct project instances are
        // never equal.
        if (this.project == other.project &&
            DTRTUtil.equals(this.typeName, other.typeName)) {
            return true;
        }
        return false;
    }
}
