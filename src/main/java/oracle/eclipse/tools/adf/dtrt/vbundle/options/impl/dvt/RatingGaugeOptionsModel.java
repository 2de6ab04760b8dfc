/*
 * Holds what a user enters for a rating gauge: the metric attribute, a minimum and maximum that
 * may be literal numbers or attribute names, and a shape. The constructor keeps only the names of
 * numeric attributes, and that one read-only list backs the metric, minimum and maximum choices.
 * Shape choices are built on first request. The metric label is fixed off, because the getter
 * returns false and the setter keeps nothing.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.binding.meta.AttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IRatingGaugeOptionsModel;

/**
 *
 * Model used to capture the values from the UI.
 */
public class RatingGaugeOptionsModel extends PresentationOptionsModel implements IRatingGaugeOptionsModel {
  /** list of attributes that map to rating values */
  private final List<String> _numericAttributes;

  /**
   * Null until the user picks an attribute; RatingGaugeOptionsMapper.validateModel reports a null
   * here as a missing rating value.
   */
  private String _metricValue;
  
  /* For minValue and maxValue, they can either be literal values or an attribute to bind to */
  private String _minValue;
  private String _maxValue;

  private String _shapeValue;
  private List<String> _shapeValues;
  
  public static final String RATING_GAUGE_STAR="star";
  public static final String RATING_GAUGE_CIRCLE="circle";
  public static final String RATING_GAUGE_RECTANGLE="rectangle";
  public static final String RATING_GAUGE_DIAMOND="diamond";

  
  public RatingGaugeOptionsModel(ICreatorPresentation creatorPresentation, List<AttributeDefinition> attributes) {
     super("gaugeType", creatorPresentation);
     // A null list is rejected at once; an empty list is accepted and leaves every choice list
     // empty.
     if ( attributes == null ) {
        throw new IllegalArgumentException("Programming Error: Attribute definitions cannot be null");
      }


      List<String>  attrs = new ArrayList<String>();
      List<String>  numericAttrs = new ArrayList<String>();
      
      for(AttributeDefinition attrDef: attributes) {
        attrs.add(attrDef.getName());
        // Only attributes that CommonBinderHelper reports as numeric are offered; for attributes A
        // and B where only B is numeric, the list is [B].
        if(CommonBinderHelper.isNumericAttribute(attrDef)) {
          numericAttrs.add(attrDef.getName());
        }
      }
      // Read-only because getMetricValues, getMinValues and getMaxValues all return this same
      // list.
      _numericAttributes = Collections.unmodifiableList(numericAttrs);
      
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
     // Always false, so the mapper writes false to the pattern's render-metric-label flag on every
     // update.
     return false;
   }

   /**
    * The argument is dropped, so showMetricLabel stays false whatever the UI sets.
    */
   public void setShowMetricLabel(boolean showMetricLabel) {
   }
   
   public void resetData() {
     // We currently do nothing.
   }

  public List<String> getShapeValues()
  {
		// Built once; every later call returns this same list in the order star, circle,
		// rectangle, diamond.
		if (_shapeValues == null) {
			_shapeValues = new ArrayList<String>();
			_shapeValues.add(RATING_GAUGE_STAR);
			_shapeValues.add(RATING_GAUGE_CIRCLE);
			_shapeValues.add(RATING_GAUGE_RECTANGLE);
			_shapeValues.add(RATING_GAUGE_DIAMOND);
		}
    return _shapeValues;
  }

   @Override
   public String getShapeValue()
   {
     return _shapeValue;
   }

  @Override
  public void setShapeValue(String value)
  {
    // A null or empty shape makes the mapper clear the shape on the pattern's extended properties.
    _shapeValue = value;
  } 
  
}
