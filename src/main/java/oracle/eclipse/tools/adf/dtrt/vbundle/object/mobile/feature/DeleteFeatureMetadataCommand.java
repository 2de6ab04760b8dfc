/*
 * Removes one mobile feature's metadata entry from its features container, and puts it back on
 * undo. getFeatureMetadata finds the entry by matching the feature's id against each entry's
 * feature reference, caches it and remembers its index in position. The execution runnable records
 * the container in features and removes the entry at that index. The undo runnable reinserts the
 * same entry at the same index. setMobileFeature must be called before execution, and undo depends
 * on state that only execution sets.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.context.command.UndoableRunnableCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl.MobileFeaturesMetadataElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.features.IFeatures;

import org.eclipse.core.runtime.MultiStatus;

public final class DeleteFeatureMetadataCommand extends UndoableRunnableCommand {
  
  private MobileFeature feature;
  private IFeatures features;
  private IFeature featureMetadata;
  /**
   * A value of -1 means no entry has been located yet; assertUndo refuses to undo while it is
   * still negative.
   */
  private int position = -1;
  
  public DeleteFeatureMetadataCommand(IOEPEExecutableContext context) {
    super(context);
  }

  @Override
  public void dispose() {
    features = null;
    feature = null;
    featureMetadata = null;
    
    super.dispose();
  }

  public DeleteFeatureMetadataCommand setMobileFeature(MobileFeature feature) {
    checkExecuted();

    this.feature = feature;

    return this;
  }
  
  public MobileFeature getMobileFeature() {
    return feature;
  }

  /**
   * Searches once and caches the result. The first entry whose feature reference equals the
   * feature's id wins, so a match at the third entry gives position 2. If no entry matches, null
   * is returned and the search runs again on the next call.
   */
  private IFeature getFeatureMetadata() {
    if (featureMetadata == null && feature != null) {
      MobileFeaturesMetadataElement metadata = feature.getMetadata(false);
      if (metadata != null) {
        IFeatures featuresMetadata = metadata.getFeatures();
        
        int i = 0;
        for (IFeature featureMetadata : featuresMetadata.getFeature()) {
          if (feature.getId().equals(featureMetadata.getFeatureReference())) {
            this.featureMetadata = featureMetadata;
            this.position = i;
            break;
          }
          
          i++;
        }
      }
    }
    
    return featureMetadata;
  }
  
  @Override
  protected void assertExecution(MultiStatus multiStatus) throws Exception {
    DTRTUtil.assertTrue(getMobileFeature() != null, "Mobile feature not set.");
    DTRTUtil.assertTrue(getFeatureMetadata() != null, "No feature metadata to delete");
    super.assertExecution(multiStatus);
  }

  @Override
  protected void assertUndo(MultiStatus multiStatus) throws Exception {
    DTRTUtil.assertTrue(features != null, "No features container.");
    DTRTUtil.assertTrue(position >= 0, "Metadata deletion position");
    assertExecution(multiStatus);
  }

  @Override
  public Runnable getUndoRunnable() {
    return new UndoDeleteFeatureMetadataRunnable();
  }

  @Override
  public Runnable getExecutionRunnable() {
    return new DeleteFeatureMetadataRunnable();
  }
  
  private class DeleteFeatureMetadataRunnable implements Runnable {
    
    @Override
    public void run() {
      // The container is captured before the removal because removing from a containment list
      // detaches the entry from its eContainer, and undo reinserts through this field.
      features = (IFeatures)getFeatureMetadata().eContainer();
      ((IFeatures)getFeatureMetadata().eContainer()).getFeature().remove(position);
    }
  }

  private class UndoDeleteFeatureMetadataRunnable implements Runnable {
    
    @Override
    public void run() {
      // Reinserting at the recorded index restores the original order of the entries.
      features.getFeature().add(position, getFeatureMetadata());
    }
  }
}
