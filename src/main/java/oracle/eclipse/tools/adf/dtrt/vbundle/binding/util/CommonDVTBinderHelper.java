/*
 * Provides helpers for binding mobile DVT components, mainly gauges, to ADF model metadata in AMX
 * XML. The methods get definitions from model providers, pull attribute names out of EL
 * expressions, and find or create child elements in the AMX DVT namespace. Threshold handling runs
 * in both directions over the same gauge element. populateThresholdsOptions reads the existing
 * threshold elements into an insertion-ordered map on the options object. addThresholdElement
 * deletes those elements and their max-value bindings, then rebuilds the elements from that map.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.view.common.binding.creator.v2.BinderParams;
import oracle.adfdt.view.common.binding.creator.v2.BinderResult;
import oracle.adfdt.view.common.binding.creator.v2.ExtendedProperties;
import oracle.adfdt.view.common.binding.provider.ModelProvider;
import oracle.adfdt.view.common.binding.utils.ADFBindingUtils;
import oracle.adfdt.view.dvt.binding.pattern.gauge.CommonGaugeHelper;
import oracle.adfdt.view.dvt.binding.provider.DvtCoreProvider;
import oracle.adfdtinternal.model.dvt.ADFmUtilsCore;
import oracle.adfdtinternal.view.dvt.binding.pattern.options.utils.DvtPatternOptionsUtils;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.gauge.BaseCommonGaugeOptionsWithThresholds;
import oracle.eclipse.tools.adf.dtrt.vbundle.managedbean.provider.IValueReferenceDvtModelProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IGaugeThreshold;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.gauge.Threshold;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommonDVTBinderHelper
{
  
  /**
   * Only the two known provider kinds carry a definition; any other provider, including null
   * (instanceof is false for null), yields null.
   */
  public static NamedDefinition getDefinition(ModelProvider modelProvider )
  {
    if( modelProvider instanceof DvtCoreProvider )
    {
        return ((DvtCoreProvider) modelProvider).getDefinition();
    }
    else if( modelProvider instanceof IValueReferenceDvtModelProvider )
    {
        return ((IValueReferenceDvtModelProvider) modelProvider).getNamedDefinition();
    }

     // Other model providers have no definition //
    return null;
 }

  public static StructureDefinition getStructuredDefinition(ModelProvider modelProvider )
  {
    if(  modelProvider instanceof DvtCoreProvider )
    {      
        return ((DvtCoreProvider) modelProvider).getStructureDefinition();
    }
     // Other model providers have no structure definition //
    return null;
  }

  
  public static List<String> getAttrNamesFromLabelEL(String strELExpression, String strVar) 
  {
    
    return getAttrNamesFromLabelEL(strELExpression, strVar, null);
  }

  
  /**
   * Splits the expression on whitespace and maps each token through
   * ADFmUtilsCore.getAttributeName, so a label built from several space-separated expressions
   * yields one name per token, in order. A null expression gives an empty list.
   */
  public static List<String> getAttrNamesFromLabelEL(String strELExpression, String strVar, StructureDefinition structureDefinition) 
  {
    List<String> listStrAttrNames = new LinkedList<String>();
    
    if(strELExpression != null)
    {
      StringTokenizer stringTokenizer = new StringTokenizer(strELExpression);
      
      String strToken = null;
      String strAttributeName = null;
      
      while(stringTokenizer.hasMoreTokens())
      {
        strToken = stringTokenizer.nextToken();
        strAttributeName = ADFmUtilsCore.getAttributeName(strToken);
        listStrAttrNames.add(strAttributeName);
      }
      return listStrAttrNames;
    }
    return listStrAttrNames;
    
  }

  
  /**
   * For var "row", the string "#{row.name}" is cut to "row.name" by dropping the two-character
   * prefix and the last character, and becomes "name". Any other "#{" expression, such as
   * "#{bindings.x}", comes back whole after trimming. Null or non-EL input gives "".
   */
  public static String getAttrNameFromEL(String el, String var) 
  {
    if (el == null)
      return "";

    String prefix = "#{";
    el = el.trim();
    if (el.startsWith(prefix + var + "."))
    {
      String trimmed = el.substring(prefix.length(), el.length() - 1);
      return getAttrNameFromTrimmedEL(trimmed, var);
    }
    else if (el.startsWith(prefix))
    {
      return el;
    }
    return "";
  }

  
  /**
   * Strips the "var." prefix, so "row.dept.name" with var "row" gives "dept.name". Input not
   * starting with the prefix gives "".
   */
  public static String getAttrNameFromTrimmedEL(String el, String var) 
  {
    String prefix =  var + ".";
    el = el.trim();
    if (el.startsWith(prefix))
      return el.substring(prefix.length(), el.length());
    return "";
  }
  
  /**
   * Reuses the first matching element anywhere below parent, or creates one. Unlike
   * findOrCreateElement, it sets no prefix on the new element.
   */
  public static Element getOnlyChildFromParent(Element parent,  String childLocalName ) 
  {
     Element elementToFind =  getExistingElement( parent,  childLocalName );
     if (elementToFind == null) 
     {
       elementToFind = parent.getOwnerDocument().createElementNS( "http://xmlns.oracle.com/adf/mf/amx/dvt", childLocalName );
       parent.appendChild(elementToFind);
     }
     return elementToFind;
  }

  
  /**
   * A null attribute name short-circuits to "" rather than reaching ADFmUtilsCore.
   */
  public static String getExpressionAttributeName(String attributeName, String var, 
      StructureDefinition definition)
  {
    String strRetVal = "";
    if (attributeName != null) 
    {
    strRetVal =  ADFmUtilsCore.getELfromAttribute(attributeName, var, definition);
    }
    return strRetVal;
  }  
  // Finds the first dvtm element with the given name or creates and appends a new one
 
  public static Element findOrCreateElement(Element parent, String elementName)
  {
    Element elementToFind = getExistingElement( parent, elementName );

    if (elementToFind == null) 
    {
      elementToFind = parent.getOwnerDocument().createElementNS( "http://xmlns.oracle.com/adf/mf/amx/dvt", elementName );
      // The new element carries the "dvtm" prefix so it serializes like the other DVT tags.
      elementToFind.setPrefix("dvtm"); 
      parent.appendChild(elementToFind);
    }
    return elementToFind;
  }
  
  
  public static Element getExistingElement(Element parent, String elementName) 
  {
    Element elementToFind = null;
    
    // getElementsByTagNameNS searches the whole subtree in document order, so the first match may
    // be a deeper descendant rather than a direct child.
    NodeList nodes = parent.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", elementName);
    if ( nodes.getLength() > 0) 
    {
      elementToFind = (Element) nodes.item(0);    
    }
    return elementToFind;
  }
 
  /**
   * Unlike getExistingElement, this looks only at direct children and matches on local name alone,
   * ignoring the namespace. A parent with no children returns the shared immutable empty list, so
   * callers must not add to the result.
   */
  @SuppressWarnings( "unchecked" )
  public static List<Element> getChildNodeElemenets( Element parent, String elementName)
  {
    NodeList nodes = parent.getChildNodes();
    if( nodes.getLength() > 0 )
    {
      List<Element> toReturn = new ArrayList<Element>(nodes.getLength());
      for( int index = 0; index < nodes.getLength(); ++index )
      {
        Node node = nodes.item( index );
        if( elementName.equals(node.getLocalName()) && node.getNodeType()  == Node.ELEMENT_NODE )
        {
          toReturn.add( (Element)node );
        }
      }
      return toReturn;
    }
    else
    {
      return Collections.EMPTY_LIST;
    }
  }
  
  /**
   * Every path returns BinderResult.OK. For a non-DvtCoreProvider the gauge is left untouched.
   * Otherwise the threshold elements found under the gauge are cleared first, each together with
   * any binding its maxValue points to. The elements are then recreated from the options map.
   */
  public static BinderResult addThresholdElement( Element gauge, BinderParams params , BaseCommonGaugeOptionsWithThresholds<? extends ExtendedProperties> options ) 
  {
    // Thresholds are only written for a DvtCoreProvider
    
    ModelProvider provider =  params.getModelProvider();
    if (provider instanceof DvtCoreProvider) 
    {
      DvtCoreProvider dvtCoreProvider = (DvtCoreProvider) provider;
      
      //retrieve the gauge bindings if exist
      // 1st clean up  
      NodeList nodes = gauge.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "threshold");
      if( nodes != null && nodes.getLength() > 0 )
      {
        // Iterate backwards since removing an element shrinks the live node list
        for(int i = nodes.getLength() - 1; i >= 0; i--) 
        {
          Element thresholdElem = (Element) nodes.item(i);
          CtrlValue maxCtrlValue = CommonGaugeHelper.getCtrlValue( thresholdElem, params, "maxValue" );
      // A null control value means maxValue is a literal or unbound, so only the element is
      // dropped and no binding is deleted.
      if (maxCtrlValue !=null )
      {
        String bindingId = maxCtrlValue.getId();
                // Remove the attribute bindings
                Set<String> toRemove = new HashSet<String>();
                toRemove.add(bindingId);
                Set<String> documentIds = new HashSet<String>();
                // Each binding is deleted on its own through a single-element id set.
                ADFBindingUtils.safeDeleteBindingsByIds(params.getDtContext(), toRemove, documentIds);
      
              }
              
              // Remove the element
              gauge.removeChild( thresholdElem );
        }
      }
    
      //retrive the options thresholds
      if( options.getThresholdsMap() == null )
      {
        // The old thresholds are already gone at this point, so a null map leaves the gauge with
        // no thresholds at all.
        return BinderResult.OK;
      }
      // Elements are appended in the map's key order. With the LinkedHashMap built by
      // populateThresholdsOptions, that is the order in which they were read from the document.
      Set<IGaugeThreshold> thresholds = options.getThresholdsMap().keySet();
      if( thresholds != null && thresholds.size() > 0  )
      {
        //create a threshold element for each threshold
        for(IGaugeThreshold _threshold : thresholds )
        {
          Element thresholdElement = gauge.getOwnerDocument().createElementNS( "http://xmlns.oracle.com/adf/mf/amx/dvt",  "threshold" );
          thresholdElement.setPrefix( "dvtm" );
          
          thresholdElement.setAttributeNS( null, "color", _threshold.getFillColor() ); 
          if( _threshold.getText() != null )
          {
          thresholdElement.setAttributeNS( null, "text", _threshold.getText() ); 
          }
          
          // A null or empty max value writes no maxValue attribute at all.
          if( _threshold.getMaxValue() != null && _threshold.getMaxValue().length() > 0 )
            {
              String _thvalue  = _threshold.getMaxValue();
              //Set the MAX Value from either a binding or a literal value
              AttributeDefinition definition = options.getThresholdsMap().get(_threshold);
              // A null map value means the max is a literal. Otherwise a control binding for that
              // attribute is found or created from the gauge's "value" metric binding, and
              // maxValue holds its EL expression instead of the text.
              if( definition == null )
              {
                //no metric, set the max for this threshold to a literal value
                thresholdElement.setAttributeNS( null,  "maxValue", _thvalue  );
              }else
              {
                
                // There is a metric defined so find or create the max value binding
                CtrlValue metricBinding = CommonGaugeHelper.getCtrlValue( gauge, params, "value" );
                CtrlValue thresholdMaxBinding = DvtPatternOptionsUtils.findOrCreateControlBinding( metricBinding, definition, false );
                DvtPatternOptionsUtils.setAttribute( thresholdElement, "maxValue",  dvtCoreProvider.getValueExpression( thresholdMaxBinding ));

              }
          }
          gauge.appendChild( thresholdElement );
        }
      }
    }
    return BinderResult.OK;
  }

  /**
   * Rebuilds the options' threshold map from the gauge's threshold elements in document order. The
   * map is replaced even when no elements exist, so stale entries never survive.
   */
  public static void populateThresholdsOptions ( Element gauge, BinderParams params, BaseCommonGaugeOptionsWithThresholds<? extends ExtendedProperties> options )
  {
    NodeList nodes = gauge.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mf/amx/dvt", "threshold");
    LinkedHashMap<IGaugeThreshold, AttributeDefinition> thresholdMap = new LinkedHashMap<IGaugeThreshold, AttributeDefinition>();

    
    if( nodes != null && nodes.getLength() > 0 )
    {
      for(int i=0; i < nodes.getLength(); i++) 
      {
        Element thresholdElem = (Element) nodes.item(i);
        
        //the LAST node is the "max" threshold
        boolean isMax = ( i == (nodes.getLength() -1 ) );
        
        // Each threshold records its position. Only the last one is flagged as the max: with three
        // elements, indexes 0, 1 and 2 are created and only index 2 has isMax true.
        IGaugeThreshold threshold = new Threshold( isMax , i );
        
        // getAttribute turns an absent or empty attribute into null, so empty color or text values
        // reach the threshold as null.
        String color = CommonBinderHelper.getAttribute( thresholdElem , "color" );
        threshold.setFillColor( color );
        
        String text = CommonBinderHelper.getAttribute( thresholdElem, "text" );
        threshold.setText( text );
      
        String maxValue = CommonBinderHelper.getAttribute( thresholdElem, "maxValue" );
        AttributeDefinition attributeDef = null;
        CtrlValue ctrlValue = CommonGaugeHelper.getCtrlValue( thresholdElem, params, "maxValue" );
        // When maxValue is bound through an attribute binding whose first attribute resolves to an
        // AttributeDefinition, the literal text is replaced by that attribute's name. The
        // definition becomes the map value, which addThresholdElement uses to rebind. In every
        // other case the value stays null.
        if (ctrlValue instanceof CtrlAttrs) 
        {
          CtrlAttrs ctrlAttrs = (CtrlAttrs) ctrlValue;
          String attribute = ctrlAttrs.getFirstAttribute();
          if (attribute != null) 
          {
            DefinitionContainer definitionContainer = ctrlValue.getAttributeDefinitions();
            Definition definition = definitionContainer.find(attribute);
            if (definition instanceof AttributeDefinition) 
            {
              attributeDef = (AttributeDefinition) definition;
              maxValue = attributeDef.getName();
            }
          }
        }
                threshold.setMaxValue( maxValue );
        
        thresholdMap.put(threshold, attributeDef);
      }
    }
    
    options.setThresholdsMap(thresholdMap);
  }
}
