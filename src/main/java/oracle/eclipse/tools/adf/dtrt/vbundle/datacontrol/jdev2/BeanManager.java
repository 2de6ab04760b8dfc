package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import oracle.adfdt.model.objects.BeanStructure;

/**
 * Gives the bean structure (the metadata file) of a Java class of a project.
 */
final class BeanManager {

    private BeanManager() {
    }

    /**
     * @return the bean structure of the class, created when the class has none yet
     */
    static BeanStructure findOrCreateBean(Project project, String className) {
        // true asks the manager to create a missing structure; null after that is treated as a
        // failure and never returned.
        BeanStructure beanStructure = project.getManager().getBeanStructure(className, true);
        if (beanStructure == null) {
            throw new IllegalStateException("Unable to create the bean structure of " + className);
        }
        return beanStructure;
    }
}
