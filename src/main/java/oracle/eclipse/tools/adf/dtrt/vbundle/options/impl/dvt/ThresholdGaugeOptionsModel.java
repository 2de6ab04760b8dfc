package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeOptionsModelWithThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge.Threshold;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 *
 * Model used to capture the values of a gauge with thresholds from the UI.
 */
class ThresholdGaugeOptionsModel extends PresentationOptionsModel implements IGaugeOptionsModelWithThreshold {
  /** list of attributes that map to numeric values */
  private final List<String> _numericAttributes;

  private String _metricValue;
  
  /* For minValue and maxValue, they can either be literal values or an attribute to bind to */
  private String _minValue;
  private String _maxValue;

  private boolean _showMetricLabel;
  
  private List<IGaugeThreshold> _thresholds; 

  private static final String MAX_THRESHOLD_COLOR_STRING="#84ae31";
  
  private final IDocument _document;
  
  public ThresholdGaugeOptionsModel(ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes, IDocument document) {
     super("gaugeType", creatorPresentation);
     if ( attributes == null ) {
        throw new IllegalArgumentException("Programming Error: Attribute definitions cannot be null");
      }

      List<String>  attrs = new ArrayList<String>();
      List<String>  numericAttrs = new ArrayList<String>();
      
      for(AttributeDefinition attrDef: attributes) {
        attrs.add(attrDef.getName());
        if(CommonBinderHelper.isNumericAttribute(attrDef)) {
          numericAttrs.add(attrDef.getName());
        }
      }
      // Only numeric names are kept. The attrs list is built but not stored.
      _numericAttributes = Collections.unmodifiableList(numericAttrs);
      _thresholds = new ArrayList<IGaugeThreshold>();
      _document = document;
  }
  
  public void resetData() {
    // We currently do nothing.
  }
  
  public List<String> getMetricValues(){
    return _numericAttributes;
  }
  
  public String getMetricValue() {
    return _metricValue;
  }
  
  public void setMetricValue(String value) {
    _metricValue = value;
  }
  
  
   public List<String> getMinValues(){
     return _numericAttributes;
   }

   @Override
   public String getMinValue() {
     return _minValue;
   }

   @Override
   public void setMinValue(String value) {
     _minValue = value;
   }
  
   public List<String> getMaxValues(){
     return _numericAttributes;
   }

   @Override
   public String getMaxValue() {
     return _maxValue;
   }

   @Override
   public void setMaxValue(String value) {
     _maxValue = value;
   }

   @Override
   public boolean showMetricLabel() {
     return _showMetricLabel;
   }

   @Override
   public void setShowMetricLabel(boolean showMetricLabel) {
     _showMetricLabel = showMetricLabel;
   }

  /**
   * @return List of _thresholds
 * @category getters / setters
   */
  public List<IGaugeThreshold>  getGaugeThresholds() {
    // This is a read-only view of the live list, so it reflects later adds and removes.
    return Collections.unmodifiableList(_thresholds);
  }

  /**
   * Creates a new gauge threshold and initializes its index property. The first
	 * time a threshold is created, the function will create a second
	 * (maximum) threshold as well.
   * 
   * @param isMax flag indicating whether to create only the max(true) or a regular(false) threshold 
   * @category factory methods
   * @return new GaugeThreshold object
   */
  public IGaugeThreshold createGaugeThreshold(boolean isMax) {
	  IGaugeThreshold threshold = null;
	  
	/*
	 * Add a green maximum threshold the first time a threshold is created.
	 */
    if (_thresholds.size()==0)
    {
      threshold= new Threshold(true, 0);
      threshold.setFillColor(MAX_THRESHOLD_COLOR_STRING);
      _thresholds.add(threshold);
    }
	
    // For example, with [max] the new threshold gets index 0 and is inserted at 0, and the max is
    // reset to index 1, giving [t0, max1]. A second call gives [t0, t1, max2].
    if(!isMax) {
      threshold= new Threshold(false, _thresholds.size()-1);
      _thresholds.add(_thresholds.size()-1, threshold);
      ((Threshold)_thresholds.get(_thresholds.size()-1)).resetIndex(_thresholds.size()-1);
    }

	// With isMax true on a non-empty list this returns null. On an empty list it returns the new
	// maximum.
	return threshold;
  }

  /**
   * Removes the threshold and adjusts the index properties of the remaining thresholds
   * 
   * @param threshold
	 *            to remove
   * @category factory methods
   */	 
  public void removeGaugeThreshold(IGaugeThreshold threshold) 
  {
    // The maximum threshold is never removed directly. It goes only when removing a regular
    // threshold leaves it alone, and then the list is cleared.
    if(!threshold.isMaxThreshold()) {
      if (_thresholds.size() > 1) 
        _thresholds.remove(threshold);
      if (_thresholds.size() == 1) 
        _thresholds.clear();

      // update indexes
      int i = 0;
      for(IGaugeThreshold t: _thresholds)
        ((Threshold)t).resetIndex(i++);
    }
   }

	public List<String> getThresholdColumnValues() {
		return Collections.unmodifiableList(_numericAttributes);
	}
	
	public IDocument getDocument() {
    return _document ;
  }
}
