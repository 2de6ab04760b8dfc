/*
 * Holds thematic map page state on top of the presentation options model. Its creator presentation
 * is a two-level tree: base map variations keyed by idProperty, each with layer variations keyed
 * by quickLayout. The selected presentation layout pairs a base map id, the variation type, with a
 * layer quickLayout, and the lookups here walk the tree to find the matching layer. Setting a
 * layout also rebuilds the point area layer list and resets the area and point flags from the
 * matched layer's layerItemType. The attribute and item lists are returned directly, so callers
 * fill them in place.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.PresentationOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IThematicMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.common.services.document.IDocument;

public class AMXThematicMapOptionsModel extends PresentationOptionsModel implements IThematicMapOptionsModel {

    /**
     * The mapper appends attribute names straight into these lists through the getters.
     */
    private List<String> _allStringAttributes = new ArrayList<String>();
    private List<String> _allNumericAttributes = new ArrayList<String>();
    /**
     * setPresentationLayout rebuilds this list as All plus, for an area layer, that layer's
     * description; the mapper may also clear and refill it.
     */
    private List<String> _allPointAreaLayerItems = new ArrayList<String>();
    private boolean _rowAsMaster;

    private boolean areaSelected;
    private boolean pointSelected;
    private String areaLocation;

    private String pointLocation;
    private boolean citySelected;
    private String longitudeValue;
    private String latitudeValue;

    private String area_AreaLayer;
    private String pointAreaLayer;

    /**
     * Both states start true from the constructor, and the mapper sets one of them false depending
     * on the layer type.
     */
    private boolean pointButtonState;
    private boolean pointAreaLayerComboState;
    private IDocument _document;


    public AMXThematicMapOptionsModel(String componentTypePropertyName, ICreatorPresentation creatorPresentation,
                                      IDocument document) {

        super( componentTypePropertyName, creatorPresentation );

        // A new model starts in city mode with both states true; the area and point flags stay
        // false until a layout is set.
        setCitySelected( true );
        setPointAreaLayerComboState( true );
        setPointButtonState( true );
        this._document = document;

    }


    @Override
    public List<String> getStringAttributeNames() {
        return _allStringAttributes;
    }


    @Override
    public List<String> getNumericAttributeNames() {
        return _allNumericAttributes;
    }


    @Override
    public void setRowAsMaster( boolean rowAsMaster ) {
        this._rowAsMaster = rowAsMaster;

    }


    @Override
    public boolean isRowAsMaster() {
        return this._rowAsMaster;
    }

    public void resetData() {


    }

    /**
     * Returns the leaf whose quickLayout equals the layout's quick layout, under a base map whose
     * idProperty equals the layout's variation type. For example, the layout (world, countries)
     * finds the root with idProperty world, then its child with quickLayout countries. Returns
     * null when there is no presentation or layout, when the type or quick layout is null, or when
     * nothing matches.
     */
    @Override
    public IPresentationVariation getSelectedPresenationVariation() {
        ICreatorPresentation creatorPresentation = getCreatorPresentation();
        IPresentationLayout selectedLayout = getPresentationLayout();

        if ( creatorPresentation == null || selectedLayout == null ) {
            return null;
        }

        // the root variation object corresponds to the different variation types. e.g. areaLayer, pointLayer
        List<IPresentationVariation> rootVariations = creatorPresentation.getPresentationVariations();
        for ( IPresentationVariation rootVariation : rootVariations ) {

            // Scanning continues after a matching root that has no matching leaf, so a later root
            // with the same idProperty can still supply the match.
            if ( ( selectedLayout.getVariationType() != null ) &&
                    ( selectedLayout.getVariationType().equals( rootVariation.getProperties().get( "idProperty" ) ) ) ) {

                // dig down to the next level of variations
                List<IPresentationVariation> leafVariations = rootVariation.getChildren();
                for ( IPresentationVariation leafVariation : leafVariations ) {

                    if ( ( selectedLayout.getQuickLayout() != null ) &&
                            ( selectedLayout.getQuickLayout().equals( leafVariation.getProperties().get( "quickLayout" ) ) ) ) {
                        // we've found the leaf variation object that best matches the quickLayout
                        return leafVariation;
                    }

                }

            }

        }


        return null;
    }


    @Override
    public boolean isAreaSelected() {
        return areaSelected;
    }


    @Override
    public void setAreaSelected( boolean areaSelected ) {
        this.areaSelected = areaSelected;
    }


    @Override
    public boolean isPointSelected() {
        return pointSelected;
    }


    @Override
    public void setPointSelected( boolean pointSelected ) {
        this.pointSelected = pointSelected;
    }


    @Override
    public String getAreaLocation() {
        return areaLocation;
    }

    @Override
    public void setAreaLocation( String areaLocation ) {
        this.areaLocation = areaLocation;
    }

    @Override
    public String getPointLocation() {
        return pointLocation;
    }

    @Override
    public void setPointLocation( String pointLocation ) {
        this.pointLocation = pointLocation;
    }

    @Override
    public boolean isCitySelected() {
        return citySelected;
    }

    @Override
    public void setCitySelected( boolean citySelected ) {
        this.citySelected = citySelected;
    }

    @Override
    public String getLongitudeValue() {
        return longitudeValue;
    }

    @Override
    public void setLongitudeValue( String longitude ) {
        this.longitudeValue = longitude;
    }

    @Override
    public String getLatitudeValue() {
        return latitudeValue;
    }

    @Override
    public void setLatitudeValue( String latitude ) {
        this.latitudeValue = latitude;
    }

    /**
     * Requires a presentation layout to be set, because the layout is used without a null check.
     */
    @Override
    public String getBaseName() {
        return getPresentationLayout().getVariationType(); // used in map options
    }

    @Override
    public String getAreaLayerId() {
        return getPresentationLayout().getQuickLayout(); // used in map options
    }

    public String getArea_AreaLayer() {
        return area_AreaLayer;
    }

    public void setArea_AreaLayer( String areaAreaLayer ) {
        this.area_AreaLayer = areaAreaLayer;
    }

    @Override
    public String getPoint_AreaLayer() {
        return pointAreaLayer;
    }

    @Override
    public void setPoint_AreaLayer( String pointAreaLayer ) {
        this.pointAreaLayer = pointAreaLayer;
    }

    /**
     * Uses only the base map of the selected layout, not its quick layout. Returns the quickLayout
     * of that base map's first child, or an empty string when no root matches or the matching
     * roots have no children.
     */
    @Override
    public String getFirstAreaLayerId() {
        ICreatorPresentation creatorPresentation = getCreatorPresentation();
        IPresentationLayout selectedLayout = getPresentationLayout();

        if ( creatorPresentation == null || selectedLayout == null ) {
            return "";
        }

        // the root variation object corresponds to the different variation types. e.g. areaLayer, pointLayer
        List<IPresentationVariation> rootVariations = creatorPresentation.getPresentationVariations();
        for ( IPresentationVariation rootVariation : rootVariations ) {

            if ( ( selectedLayout.getVariationType() != null ) &&
                    ( selectedLayout.getVariationType().equals( rootVariation.getProperties().get( "idProperty" ) ) ) ) {

                if ( !rootVariation.getChildren().isEmpty() ) {
                    // just return the first one
                    IPresentationVariation leafVariation = rootVariation.getChildren().get( 0 );
                    return leafVariation.getProperties().get( "quickLayout" );
                }

            }

        }

        return "";
    }

    /**
     * The layers a user chooses from: each area or point layer of each base map.
     */
    public List<IPresentationLayout> getPresentationLayouts() {
        // Flattens the tree in order, each base map followed by its layers, so index 0 is the
        // first layer of the first base map; the result is empty when there is no creator
        // presentation.
        List<IPresentationLayout> layouts = new ArrayList<IPresentationLayout>();
        if ( getCreatorPresentation() != null ) {
            for ( IPresentationVariation baseMap : getCreatorPresentation().getPresentationVariations() ) {
                for ( IPresentationVariation layer : baseMap.getChildren() ) {
                    layouts.add( new PresentationLayout( baseMap.getProperties().get( "idProperty" ),
                            layer.getProperties().get( "quickLayout" ) ) );
                }
            }
        }
        return layouts;
    }

    @Override
    public List<String> getPoint_AreaLayerItems() {
        return _allPointAreaLayerItems;
    }

    @Override
    public void setPresentationLayout( IPresentationLayout presentationLayout ) {

        // The super call must store the layout first, because getSelectedPresenationVariation
        // reads it to find the matching leaf.
        super.setPresentationLayout( presentationLayout );

        getPoint_AreaLayerItems().clear();
        getPoint_AreaLayerItems().add( Messages.ThematicMapOptionsComposite_All );
        IPresentationVariation selectedVariation = getSelectedPresenationVariation();

        // When no leaf matches, the list stays [All] and both flags keep their previous values.
        if ( selectedVariation != null ) {
            // An area layer item selects area mode and adds its description as a second item,
            // giving [All, description]; any other item type selects point mode.
            if ( "areaLayerItem".equals( selectedVariation.getProperties().get( "layerItemType" ) ) ) {

                setAreaSelected( true );
                setPointSelected( false );
                setArea_AreaLayer( selectedVariation.getDescription() );
                getPoint_AreaLayerItems().add( selectedVariation.getDescription() );
            } else {
                setAreaSelected( false );
                setPointSelected( true );
            }
        }

    }

    public boolean getPointButtonState() {
        return pointButtonState;
    }

    @Override
    public void setPointButtonState( boolean state ) {
        pointButtonState = state;
    }

    public boolean getPointAreaLayerComboState() {
        return pointAreaLayerComboState;
    }

    @Override
    public void setPointAreaLayerComboState( boolean state ) {
        pointAreaLayerComboState = state;
    }

    /**
     * Returns false if baseMap or layer strings are null or empty or if the baseMap/layer combination does not exist in 
     * the selected creatorPresentation.  Otherwise it returns true.
     * @param baseMap base map name
     * @param layer area layer
     * @return boolean
     */
    public boolean validateBaseMapAndLayer( String baseMap, String layer ) {

        // Checks the given pair against the whole tree rather than against the selected layout. A
        // non-null selected variation is still required, and it also guarantees that the creator
        // presentation used in the loop is non-null.
        if ( baseMap == null || baseMap.isEmpty() ) {
            return false;
        }

        if ( layer == null || layer.isEmpty() ) {
            return false;
        }

        IPresentationVariation selectedVariation = getSelectedPresenationVariation();

        if ( selectedVariation == null ) {
            return false;
        }

        for ( IPresentationVariation rootVariation : getCreatorPresentation().getPresentationVariations() ) {
            if ( baseMap.equals( rootVariation.getProperties().get( "idProperty" ) ) ) {
                for ( IPresentationVariation leafVariation : rootVariation.getChildren() ) {
                    if ( layer.equals( leafVariation.getProperties().get( "quickLayout" ) ) ) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the document passed to the constructor; nothing else in this class uses it.
     */
    public IDocument getDocument() {
        return _document;
    }


}
