package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev2;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.eclipse.tools.adf.dtrt.jdt.ITypeHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;

/**
 * The project whose beans get metadata: it gives access to the manager (bean structures) and to
 * the Java types, and holds the classes processed and found creatable during one build, shared by
 * all the builders working on it.
 */
final class Project {

    /** The classes (or types) already processed, mapped to themselves. */
    @SuppressWarnings("rawtypes")
    final HashMap _processedClassesOrTypes = new HashMap();

    /** The names of the classes that the clients of the data control can create. */
    @SuppressWarnings("rawtypes")
    final ArrayList _creatableClasses = new ArrayList();

    private IDTRTManager manager;

    Project(IDTRTManager manager) {
        // A null manager is reserved to mark a disposed project.
        if (manager == null) {
            throw new IllegalArgumentException("manager cannot be null");
        }
        this.manager = manager;
    }

    IDTRTManager getManager() {
        // After dispose every call that needs the manager or the Java types fails here.
        if (manager == null) {
            throw new IllegalStateException("the project is disposed");
        }
        return manager;
    }

    ITypeHelper getTypeHelper() {
        return getManager().getTypeHelper();
    }

    /**
     * @return the type of the given name in the project, or null for primitives and unknown types
     */
    IType findType(String className) throws CoreException {
        return getTypeHelper().findType(getManager().getProject(), className);
    }

    /**
     * Forgets the processed classes so a later pass visits them again. The project cannot be used
     * afterwards.
     */
    void dispose() {
        _processedClassesOrTypes.clear();
        manager = null;
    }
}
