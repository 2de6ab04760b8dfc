/*
 * Holds the choices for a geographic map's point layer: whether locations come from one address
 * attribute or from separate X and Y attributes, the attribute names for each, and whether the row
 * acts as master for selection. GeoMapPattern fills it from existing markup and reads it when
 * writing the markup back.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map;

import oracle.adfdt.view.common.binding.creator.v2.PatternOptions;

/**
 * RT-DVTBinding options for GeoMap component.
 *
 */
public class GeoMapOptions extends PatternOptions {
    
    private boolean isMasterRow;
    private String addressValue;
    private String pointXValue;
    private String pointYValue;
    /**
     * Chooses which form the pattern writes: addressValue when true, the pointX/pointY pair when
     * false.
     */
    private boolean addressSelected; 

    public boolean isMasterRow() {
        return isMasterRow;
    }

    public void setMasterRow(boolean rowAsMaster) {
        this.isMasterRow = rowAsMaster;
    }

    public boolean isAddressSelected() {
        return addressSelected;
    }

    public void setAddressSelected(boolean addressSelected) {
        this.addressSelected = addressSelected;
    }
    
    public String getAddressValue() {
        return addressValue;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public String getPointXValue() {
        return pointXValue;
    }

    public void setPointXValue(String pointXValue) {
        this.pointXValue = pointXValue;
    }

    public String getPointYValue() {
        return pointYValue;
    }

    public void setPointYValue(String pointYValue) {
        this.pointYValue = pointYValue;
    }

}
