/*
 * Base for commands that configure a feature of one mobile application. Subclasses set the target
 * with setApplication before running and supply doExecute and doDispose. assertExecution requires
 * the application to be accessible, equal to the context's own application, a MobileApplication,
 * and known to the command stack. After those checks come the superclass checks.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.cdm.util;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileApplicationContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.mobile.IMobileApplication;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileMessages;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.application.MobileApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.command.ContextCommandImpl;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

abstract class AbstractMobileFeatureConfigurationCommand extends ContextCommandImpl {
    private IMobileApplication application;

    protected AbstractMobileFeatureConfigurationCommand( IOEPEExecutableContext executableContext ) {
        super( executableContext );
    }

    @Override
    public final void dispose() {
        // Subclass cleanup runs while the application reference is still set, and the field is
        // cleared before the superclass disposes.
        doDispose();
        this.application = null;
        super.dispose();
    }

    protected abstract void doDispose();

    @Override
    public List<? extends IObject> getAffectedObjects() {
        // Holds exactly one element, which is null if setApplication was never called or dispose
        // already ran.
        return Collections.singletonList( this.application );
    }

    public final AbstractMobileFeatureConfigurationCommand setApplication( IMobileApplication application ) {
        // checkExecuted runs before the field is written, and returning this lets calls be
        // chained.
        checkExecuted();
        this.application = application;
        return this;
    }

    public final IMobileApplication getApplication() {
        return this.application;
    }

    protected final void doRedo( IProgressMonitor progressMonitor ) throws Exception {
        // Redo reruns the subclass's execution logic.
        doExecute( progressMonitor );
    }

    @Override
    protected void assertExecution( MultiStatus missingParametersStatus ) throws Exception {
        DTRTUtil.assertTrue( DTRTObjectUtil.isAccessible( getApplication() ), MobileMessages.appMustNotBeNullOrDisposed );
        // The cast assumes the command stack is an IMobileApplicationContext, and any other stack
        // throws ClassCastException here.
        DTRTUtil.assertTrue( DTRTUtil.equals( getApplication(),
                                              ( ( IMobileApplicationContext )getCommandStack() ).getMobileApplication() ),
                             MobileMessages.appCreatedByDifferentContext );
        DTRTUtil.assertTrue( getApplication() instanceof MobileApplication,
                             NLS.bind( MobileMessages.unknownAppType, getApplication() ) );
        DTRTUtil.assertTrue( getCommandStack().isKnown( getApplication() ), MobileMessages.appCreatedByDifferentContext );
        // The superclass's own checks come after the application checks.
        super.assertExecution( missingParametersStatus );
    }

    @Override
    public final ContextCommandImpl clone() {
        return null;
    }
}
