/*
 * Resolves class names to JavaClass objects; the static factory gets the manager for a Project
 * from Project itself.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

public abstract class JavaManager {
        
    public abstract JavaClass getClass(String className);

    public static JavaManager getJavaManager(Project project) {
        return Project.getJavaManager(project);
    }
}
