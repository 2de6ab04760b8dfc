/*
 * Adds the core Cordova plug-in references a page needs to the application metadata. The base
 * command computes the ids and removes those already referenced, reading them through
 * getExistingReferences. Only when some ids remain does it call getOrCreateReferences, which may
 * create the application metadata element. A run with nothing to add therefore never asks for that
 * element to be created.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileApplicationMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.plugin.IAddApplicationPluginReferenceFromPageCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.util.MAFMetadataUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application.IApplication;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReference;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.common.ICoreCordovaPluginReferences;

/**
 * Adds to the application metadata the core plug-in references needed by a page's device access
 * data controls.
 */
public class AddApplicationPagePluginReferenceCommand extends BasePagePluginReferenceCommand
implements IAddApplicationPluginReferenceFromPageCommand {

    public AddApplicationPagePluginReferenceCommand(IOEPEExecutableContext context) {
        super(context);
    }

    @Override
    public AddApplicationPagePluginReferenceCommand clone() {
        // The plug-in ids go to the copy as they are, and a null set stays null, so the copy also
        // computes its ids from the page.
        AddApplicationPagePluginReferenceCommand command = new AddApplicationPagePluginReferenceCommand(getCommandStack());
        command.setPluginIds(getPluginIds());
        return command;
    }

    private IApplication getApplication(boolean create) {
        // The flag goes straight to the manager: false when only reading, so a missing element
        // gives null here, and true when references must be added.
        MobileApplicationMetadataElement element = getManager().getMobileApplicationMetadataElement(create);
        return element != null ? element.getApplication() : null;
    }

    @Override
    protected List<? extends ICoreCordovaPluginReference> getExistingReferences() {
        // With no application metadata yet, the empty list means every computed id counts as new
        // and is added.
        IApplication application = getApplication(false);
        return application != null ? MAFMetadataUtil.getCoreCordovaPluginReferences(application)
            : Collections.<ICoreCordovaPluginReference> emptyList();
    }

    @Override
    protected ICoreCordovaPluginReferences getOrCreateReferences() {
        return MAFMetadataUtil.getOrCreateCoreCordovaPluginReferences(getApplication(true));
    }

}
