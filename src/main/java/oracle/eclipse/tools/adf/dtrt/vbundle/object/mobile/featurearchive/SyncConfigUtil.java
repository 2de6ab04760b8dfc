/*
 * Static helpers that read server groups from a sync configuration element and turn one into a
 * server group reference for the metadata model.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.featurearchive;

import com.oracle.xmlns.sync.syncconfig.MServerGroupType;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IOEPEMetadataFactory;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.IServerGroupReference;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.SyncConfigElement;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

final class SyncConfigUtil {
    private SyncConfigUtil(){}


    /**
     * Returns the policies' server group list. When the element, its settings, its policies or the
     * list itself is null, it returns an empty list instead, so callers can iterate without null
     * checks.
     */
    public static List<? extends MServerGroupType> getServerGroups(final SyncConfigElement syncConfigElement) {
      return (((syncConfigElement != null) &&
               (syncConfigElement.getSettings() != null) &&
               (syncConfigElement.getSettings().getPolicies() != null) &&
               (syncConfigElement.getSettings().getPolicies().getServerGroup() != null)) ?
              syncConfigElement.getSettings().getPolicies().getServerGroup() :
              Collections.emptyList());
    }

    /**
     * Delegates to the element, which must be non-null.
     */
    public static AnalysisResult<MServerGroupType> analyzeServerGroup(final SyncConfigElement syncConfigElement,
                                                                      MServerGroupType serverGroup) {
      return syncConfigElement.analyzeServerGroup(serverGroup);
    }

    /**
     * Returns OK_STATUS whatever the arguments.
     */
    public static IStatus validate(final SyncConfigElement syncConfigElement,
                                   MServerGroupType serverGroup) {
      return Status.OK_STATUS;
    }


    /**
     * Builds a new reference that always copies the group's id. The base URI and redirect URL are
     * copied only when non-empty, so empty values leave those attributes unset. The index is
     * stored as given, and a null group gives null.
     */
    public static IServerGroupReference toServerGroupReference(final MServerGroupType serverGroup, int index) {
      if (serverGroup != null) {
        final IServerGroupReference ref =
          IOEPEMetadataFactory.eINSTANCE.createServerGroupReference();
        ref.setId(serverGroup.getId());
        if (!DTRTUtil.isEmpty(serverGroup.getBaseUri())) {
          ref.setBaseUri(serverGroup.getBaseUri());
        }

        if (!DTRTUtil.isEmpty(serverGroup.getRedirectUrl())) {
          ref.setRedirectUrl(serverGroup.getRedirectUrl());
        }
        ref.setIndex(index);
        return ref;
      }

      return null;
    }

}
