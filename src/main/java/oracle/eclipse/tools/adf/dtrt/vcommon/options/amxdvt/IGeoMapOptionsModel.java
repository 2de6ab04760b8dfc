package oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt;

import java.util.List;

/**
 * Options model of the geographic map: points are placed either by address or by X/Y coordinates.
 */
public interface IGeoMapOptionsModel {

    /**
     * String and numeric attribute names are listed apart, so each field can offer only its own
     * kind.
     */
    List<String> getStringAttributeNames();

    List<String> getNumericAttributeNames();

    /**
     * Chooses between the address value and the X/Y values for placing points.
     */
    boolean isAddressSelected();

    void setAddressSelected(boolean addressSelected);

    String getAddressValue();

    void setAddressValue(String address);

    String getPointXValue();

    void setPointXValue(String pointXValue);

    String getPointYValue();

    void setPointYValue(String pointYValue);

    boolean isRowAsMaster();

    void setRowAsMaster(boolean rowAsMaster);
}
