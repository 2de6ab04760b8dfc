/*
 * Declares the state a thematic map options page reads and writes. It offers the lists of string
 * and numeric attribute names to choose from, a row-as-master flag, the presentation layout and
 * the selected variation. Area and point locations are held separately, with a city flag and
 * longitude and latitude values. It also gives the basemap name and area layer ids, and the
 * point's area layer with its list of choices. Two setters take only a state flag, one for the
 * point button and one for the point area layer combo.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;

/**
 * Options model of the thematic map: the basemap and layer chosen, and whether data is placed on
 * areas or on points (cities or coordinates).
 */
public interface IThematicMapOptionsModel {

    List<String> getStringAttributeNames();

    List<String> getNumericAttributeNames();

    boolean isRowAsMaster();

    void setRowAsMaster(boolean rowAsMaster);

    IPresentationVariation getSelectedPresenationVariation();

    IPresentationLayout getPresentationLayout();

    void setPresentationLayout(IPresentationLayout presentationLayout);

    boolean isAreaSelected();

    void setAreaSelected(boolean areaSelected);

    boolean isPointSelected();

    void setPointSelected(boolean pointSelected);

    String getAreaLocation();

    void setAreaLocation(String areaLocation);

    String getPointLocation();

    void setPointLocation(String pointLocation);

    boolean isCitySelected();

    void setCitySelected(boolean citySelected);

    String getLongitudeValue();

    void setLongitudeValue(String longitude);

    String getLatitudeValue();

    void setLatitudeValue(String latitude);

    String getBaseName();

    String getAreaLayerId();

    String getFirstAreaLayerId();

    String getPoint_AreaLayer();

    void setPoint_AreaLayer(String pointAreaLayer);

    List<String> getPoint_AreaLayerItems();

    void setPointButtonState(boolean state);

    void setPointAreaLayerComboState(boolean state);
}
