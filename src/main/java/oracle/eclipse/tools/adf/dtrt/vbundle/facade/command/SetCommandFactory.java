package oracle.eclipse.tools.adf.dtrt.vbundle.facade.command;

import oracle.eclipse.tools.adf.dtrt.command.ICommand;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Creates the undoable commands that set a feature of a page definition facade object. The
 * changes the command makes to the page definition are recorded, so undo and redo replay them.
 */
public final class SetCommandFactory {

    private final IOEPEExecutableContext context;
    private final EObject object;
    private final EStructuralFeature feature;

    /**
     * @param context the context whose command stack runs the commands
     * @param object the object to change
     * @param feature the feature of the object to set
     */
    public SetCommandFactory(IOEPEExecutableContext context, EObject object, EStructuralFeature feature) {
        this.context = context;
        this.object = object;
        this.feature = feature;
    }

    /**
     * @param value the new value; <code>null</code> or an empty string unsets the feature
     * @return the command setting the feature to given value
     */
    public ICommand create(final Object value) {
        // Each call builds a new command, so one factory can create several. The value is captured
        // when create is called.
        UndoableRunnableCommand command = new UndoableRunnableCommand(context);
        // The label comes from the feature, not the value.
        command.setRunnable(DTRTUtil.getSetCommandLabel(feature), new Runnable() {
            @Override
            public void run() {
                // Cached values are dropped after the set, so the object reads the new value.
                DTRTUtil.setValue(object, feature, value);
                if (object instanceof IBaseObject) {
                    ((IBaseObject)object).handlePropertyChange(feature);
                }
            }
        });
        return command;
    }
}
