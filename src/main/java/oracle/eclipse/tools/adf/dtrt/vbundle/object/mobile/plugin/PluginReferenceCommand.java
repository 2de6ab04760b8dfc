/*
 * Base for commands that change the plugin references of a mobile object, holding the target
 * object and resolving the reference container that subclasses edit. The container is the object
 * itself when it is a MobileObjectPluginReferences, or, for data-control-bindable feature content
 * in a feature context, the references of the owning feature. assertExecution rejects the command
 * when this resolution fails, and redo simply runs the forward operation again.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectPluginReferences;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeatureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.content.MobileFeatureContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * T is the command's own interface type, so setObject can return this for call chaining.
 */
public abstract class PluginReferenceCommand<T> extends ContextCommandImpl {
    IMobileChild object;

    public PluginReferenceCommand(IOEPEExecutableContext context) {
        super(context);
    }

    public void dispose() {
        this.object= null;
        super.dispose();
    }

    public List<? extends IObject> getAffectedObjects() {
        // Reports the object only once it is set and an operation has been recorded; otherwise an
        // empty list.
        return (getObject() != null && getLastOperation() != null) ? Collections.singletonList(getObject()) : Collections.<IObject>emptyList();
    }

    @SuppressWarnings("unchecked")
    public T setObject(IMobileChild object) {
        checkExecuted();
        this.object= object;
        return (T)this;
    }

    public IMobileChild getObject() {
        return this.object;
    }

    public abstract MobilePluginReferenceValue getAffectedPluginReference();

    protected MobileObjectPluginReferences getMobileObjectPluginReferences() {
        return this.object instanceof MobileObjectPluginReferences ? (MobileObjectPluginReferences)this.object :
                (this.object instanceof MobileFeatureContent ? getMobileObjectPluginReferences((MobileFeatureContent)this.object) : null);
    }

    private MobileObjectPluginReferences getMobileObjectPluginReferences(MobileFeatureContent featureContent) {
        // Feature content resolves only when its content type is data-control bindable and the
        // command stack is a feature context; any other case yields null, which assertExecution
        // reports as invalidObject.
        if (featureContent.getContentType().isDataControlBindable() && (this.getCommandStack() instanceof IMobileFeatureContext)) {
            MobileFeature mobileFeature= MobileFeatureUtil.getMobileFeature(featureContent);
            return mobileFeature != null ? MobileFeatureUtil.getMobileFeaturePluginReferences(mobileFeature) : null;
        }
        return null;
    }

    protected void assertExecution(MultiStatus multiStatus) throws Exception {
        // The checks run in this order: context type, object, object kind, then whether a
        // reference container can be resolved.
        DTRTUtil.assertTrue((this.getCommandStack() instanceof IMobileFeatureContext) ||
                            (this.getCommandStack() instanceof IMobileApplicationContext),
                            NLS.bind(MobileMessages.mustBeMobileFeatureOrApplicationContext,
                                     this.getCommandStack()));
        this.basicAssertObject(this.getObject());
        DTRTUtil.assertTrue(this.getObject() instanceof MobileObjectPluginReferences || this.getObject() instanceof MobileFeatureContent,
                            NLS.bind(MobileMessages.invalidObject, this.getObject()));
        DTRTUtil.assertTrue(this.getMobileObjectPluginReferences() != null,
                            NLS.bind(MobileMessages.invalidObject, this.getObject()));
    }

    protected void doRedo(IProgressMonitor monitor) throws Exception {
        // Redo repeats the forward step instead of restoring saved state, so a subclass's
        // doExecute must work again after its undo.
        this.doExecute(monitor);
    }
}
