package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 *
 * Model used to capture the status meter gauge values from the UI.
 */
public class StatusMeterGaugeOptionsModel extends ThresholdGaugeOptionsModel {


	
  public StatusMeterGaugeOptionsModel(ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes, IDocument document) {
     super(creatorPresentation, attributes, document);
  }
  
 
  /**
   * The orientations a user chooses from: horizontal or vertical with thresholds, or circular.
   */
  public List<IPresentationLayout> getPresentationLayouts() {
    List<IPresentationLayout> layouts = new ArrayList<IPresentationLayout>();
    layouts.add(new PresentationLayout(StatusMeterGaugeOptionsMapper.VARIATION_TYPE_HORIZONTAL_THRESHOLDS, null));
    layouts.add(new PresentationLayout(StatusMeterGaugeOptionsMapper.VARIATION_TYPE_VERICAL_THRESHOLDS, null));
    layouts.add(new PresentationLayout(StatusMeterGaugeOptionsMapper.VARIATION_TYPE_CIRCULAR, null));
    return layouts;
  }

   @Override
  public void resetData() {
      /* remove all existing thresholds and add back the default thresholds (using the default colors) */
      clearAllThresholds();
      
      // Both threshold layouts get three segments: two regular thresholds plus the green maximum
      // added automatically by the first call. Afterwards the list is [red, yellow, green max]
      // with indexes 0, 1 and 2. The circular layout keeps no thresholds.
      if(StatusMeterGaugeOptionsMapper.VARIATION_TYPE_HORIZONTAL_THRESHOLDS.equals(getPresentationLayout().getVariationType()) ||
         StatusMeterGaugeOptionsMapper.VARIATION_TYPE_VERICAL_THRESHOLDS.equals(getPresentationLayout().getVariationType())) {
        // Horizontal and Vertical orientation status meters are having 3 segments and 2 thresholds to mark the boundaries.
        IGaugeThreshold threshold = createGaugeThreshold(false);
        threshold.setFillColor("#d62800");
        threshold = createGaugeThreshold(false);
        threshold.setFillColor("#ffcf21");
      }      
      
      // The parent reset runs after the thresholds are rebuilt.
      super.resetData();
   }
   
   
    /**
     * Remove all existing thresholds.
     */
   private void clearAllThresholds() {
    // Iterates over a copy because removeGaugeThreshold changes the live list, and
    // getGaugeThresholds is only a read-only view of it.
    List<IGaugeThreshold> thresholdsCopy = new ArrayList<IGaugeThreshold>(getGaugeThresholds());
    Iterator<IGaugeThreshold> itr=thresholdsCopy.iterator();
    while(itr.hasNext()) {
      IGaugeThreshold threshold=itr.next();
      removeGaugeThreshold(threshold);
    }
     thresholdsCopy.clear();
     thresholdsCopy = null;
   }
   
   
}
