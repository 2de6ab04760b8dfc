/*
 * Moves thematic map settings between the stored pattern options and the options page model, in
 * both directions. getModel builds the model on its first call and fills it through initModel,
 * using the attributes of the bound data structure and the existing pattern options. updateOptions
 * writes the user's choices back into the pattern options. validateModel checks that the chosen
 * area or point mode has the location or coordinates it needs. Both of these go through getModel,
 * so one model is built per mapper and then shared.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.List;

import oracle.adfdt.view.common.binding.creator.v2.CreatorParams;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator.ThematicMapPresentationManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.ThematicMapEnums.LayerType;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.map.ThematicMapOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonDVTBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.DefaultOptionsMapper;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationLayout;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.IThematicMapOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.ComponentOptionsPageProvider;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.dvt.map.ThematicMapPageProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * AMXThematicMapOptionsMapper
 * Handles the Create and Edit Context for AMX ThematicMap options.
 *
 */
public class AMXThematicMapOptionsMapper extends DefaultOptionsMapper<ThematicMapOptions> {

    /**
     * Null until the first getModel call; initModel reads it directly and is only called after
     * getModel has assigned it.
     */
    private IThematicMapOptionsModel _optionsModel;

    /**
     * NLS fills these static fields from the resource bundle named after the mapper class,
     * matching each field by its name.
     */
    private static class AMXThematicOptionsMessages extends NLS {

        public static String error_missingLocation;

        public static String error_missingLongitude;

        public static String error_missingLatitude;

        static {
            // initialize resource bundle
            NLS.initializeMessages(AMXThematicMapOptionsMapper.class.getName(), AMXThematicOptionsMessages.class);
        }
    }

    public AMXThematicMapOptionsMapper( BindOperationType opType, Widget<ThematicMapOptions> widget,
            CreatorParams<ThematicMapOptions> params, IBindCommand bindCommand ) {
        super( opType, widget, params, bindCommand );
    }

    @Override
    public ComponentOptionsPageProvider createPageProvider() {
        return new ThematicMapPageProvider( this );
    }

    @Override
    public IThematicMapOptionsModel getModel() {

        // initModel runs only once, right after the model is created, because it appends to the
        // attribute name lists and would add every name twice if repeated.
        if ( _optionsModel == null ) {

            // initModel later casts the model to AMXThematicMapOptionsModel, which holds because
            // it is always built here as that class.
            _optionsModel =
                    new AMXThematicMapOptionsModel( getComponentName(),
                            ThematicMapPresentationManager.getCreatorPresentation( "thematicMapId" ), getDocument() );
            initModel();
        }

        return _optionsModel;

    }

    private void initModel() {

        // Only an accessor definition has a structure to read attributes from; for any other
        // definition the model keeps its constructor defaults: no layout, no area or point
        // selection and empty name lists.
        NamedDefinition namedDef = CommonDVTBinderHelper.getDefinition( getParams().getModelProvider() );

        if ( CommonBinderHelper.isAccessorDefinition( namedDef ) ) {

            AccessorDefinition accessorDef = (AccessorDefinition)namedDef;
            StructureDefinition structureDef = accessorDef.getStructure();

            List<AttributeDefinition> attrDefs = CommonBinderHelper.getAttributeDefinitions( structureDef, false );

            for ( AttributeDefinition attributeDefinition : attrDefs ) {

                // Each attribute goes into exactly one list: numeric ones into the numeric list
                // and all others into the string list.
                if ( CommonBinderHelper.isNumericAttribute( attributeDefinition ) ) {

                    _optionsModel.getNumericAttributeNames().add(
                            attributeDefinition.getName() );

                } else {

                    _optionsModel.getStringAttributeNames().add(
                            attributeDefinition.getName() );
                }

            }

            // Outside CREATE, the layout is rebuilt from the stored base name and area layer name.
            // In CREATE, the first flattened layout is used when one exists. In both cases
            // setPresentationLayout also resets the point area layer items and the area and point
            // flags.
            if ( getBindingContextType() != BindOperationType.CREATE ) {
                PresentationLayout layout =
                        new PresentationLayout( getPatternOptions().getBaseName(),
                                getPatternOptions().getAreaLayerName() );
                _optionsModel.setPresentationLayout( layout );
            } else if ( !((AMXThematicMapOptionsModel)_optionsModel).getPresentationLayouts().isEmpty() ) {
                // a new map starts on the first layer of the first base map
                _optionsModel.setPresentationLayout( ((AMXThematicMapOptionsModel)_optionsModel).getPresentationLayouts().get( 0 ) );
            }

            // For an area layer, only EDIT restores the saved area location; the point button
            // state is set false.
            if ( LayerType.AREA == getPatternOptions().getSelectedLayerType() ) {

                if ( getBindingContextType() == BindOperationType.EDIT ) {
                    _optionsModel.setAreaLocation( getPatternOptions().getAreaLocation() );
                }

                _optionsModel.setAreaSelected( true );
                _optionsModel.setPointSelected( false );
                _optionsModel.setPointButtonState( false );

            } else if ( LayerType.AREA_THEN_POINT == getPatternOptions().getSelectedLayerType() ||
                    LayerType.POINT == getPatternOptions().getSelectedLayerType() ) {

                // For a pure point layer, the area layer choices are reduced to the single All
                // entry. For area-then-point without apply-to-all, the last item is picked. After
                // setPresentationLayout has matched an area layer item, the list is All followed
                // by that layer's description, so the description is picked; for example, [All,
                // Counties] gives Counties.
                if ( LayerType.POINT == getPatternOptions().getSelectedLayerType() ) {
                    _optionsModel.getPoint_AreaLayerItems().clear();
                    _optionsModel.getPoint_AreaLayerItems().add( Messages.ThematicMapOptionsComposite_All );
                } else if ( !getPatternOptions().isApplyToAllLayers() ) {
                    _optionsModel.setPoint_AreaLayer(
                            _optionsModel.getPoint_AreaLayerItems().get(
                                    _optionsModel.getPoint_AreaLayerItems().size() - 1 ) );
                }

                _optionsModel.setAreaSelected( false );
                _optionsModel.setPointSelected( true );
                _optionsModel.setPointAreaLayerComboState( false );


                // Only EDIT copies the saved point values; CREATE keeps the model defaults, which
                // include city mode.
                if ( getBindingContextType() == BindOperationType.EDIT ) {
                    _optionsModel.setPointLocation( getPatternOptions().getPointLocation() );
                    _optionsModel.setCitySelected( getPatternOptions().isCitySelected() );
                    _optionsModel.setLongitudeValue( getPatternOptions().getLongitude() );
                    _optionsModel.setLatitudeValue( getPatternOptions().getLatitude() );
                }

            }

            // Runs for every accessor definition, whatever the layer type.
            _optionsModel.setRowAsMaster( getPatternOptions().isMasterRow() );

        }

    }


    @Override
    public void updateOptions() {

        // getBaseName reads the model's current layout directly, so a layout must already be set
        // when this runs.
        getPatternOptions().setBaseName( getModel().getBaseName() );

        // Area mode wins when both flags are set. When neither is set, only the base name and the
        // master row flag are written.
        if ( getModel().isAreaSelected() ) {
            getPatternOptions().setSelectedLayerType( LayerType.AREA );
            getPatternOptions().setAreaLayerName( getModel().getAreaLayerId() );
            getPatternOptions().setAreaLocation( getModel().getAreaLocation() );

        } else if ( getModel().isPointSelected() ) {

            // A point layer type is derived only when none is stored yet or the stored one is
            // AREA; an AREA_THEN_POINT or POINT already stored is kept. The layerItemType of the
            // selected variation decides the type: an area layer item gives AREA_THEN_POINT with
            // that layer, and a point layer item gives POINT with the first area layer of the base
            // map.
            if ( getPatternOptions().getSelectedLayerType() == null ||
                    getPatternOptions().getSelectedLayerType() == LayerType.AREA ) {

                IPresentationVariation selectedVariation = getModel().getSelectedPresenationVariation();

                if ( "areaLayerItem".equals( selectedVariation.getProperties().get( "layerItemType" ) ) ) {
                    getPatternOptions().setSelectedLayerType( LayerType.AREA_THEN_POINT );
                    getPatternOptions().setAreaLayerName( getModel().getAreaLayerId() );
                } else if ( "pointLayerItem".equals( selectedVariation.getProperties().get( "layerItemType" ) ) ) {
                    getPatternOptions().setSelectedLayerType( LayerType.POINT );
                    getPatternOptions().setAreaLayerName( getModel().getFirstAreaLayerId() );
                }

            }

            // Choosing the All entry turns apply-to-all-layers on; any other entry, or null, turns
            // it off.
            if ( Messages.ThematicMapOptionsComposite_All.equals( getModel().getPoint_AreaLayer() ) ) {
                getPatternOptions().setApplyToAllLayers( true );
            } else {
                getPatternOptions().setApplyToAllLayers( false );
            }

            getPatternOptions().setCitySelected( getModel().isCitySelected() );

            // Only the active way of locating a point is written; the stored values of the other
            // way are left as they were.
            if ( getModel().isCitySelected() ) {
                getPatternOptions().setPointLocation( getModel().getPointLocation() );
            } else {
                getPatternOptions().setLongitude( getModel().getLongitudeValue() );
                getPatternOptions().setLatitude( getModel().getLatitudeValue() );
            }

        }

        getPatternOptions().setMasterRow( getModel().isRowAsMaster() );

    }

    @Override
    public IStatus validateModel() {

        // Returns null when the model is valid, and otherwise an ERROR status for the first
        // missing value. Blank strings count as missing: for example, a value of three spaces
        // trims to empty and fails.
        if ( getModel().isAreaSelected() ) {
            if ( getModel().getAreaLocation() == null || getModel().getAreaLocation().trim().isEmpty() ) {
                return new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23", AMXThematicOptionsMessages.error_missingLocation );
            }
        } else if ( getModel().isPointSelected() ) {

            if ( getModel().isCitySelected() ) {

                if ( getModel().getPointLocation() == null || getModel().getPointLocation().trim().isEmpty() ) {
                    return new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                            AMXThematicOptionsMessages.error_missingLocation );
                }

            } else {

                // Longitude is checked before latitude, so when both are missing only the
                // longitude error is reported.
                if ( getModel().getLongitudeValue() == null || getModel().getLongitudeValue().trim().isEmpty() ) {
                    return new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                            AMXThematicOptionsMessages.error_missingLongitude );
                } else if ( getModel().getLatitudeValue() == null || getModel().getLatitudeValue().trim().isEmpty() ) {
                    return new Status( IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.mobile.v23",
                            AMXThematicOptionsMessages.error_missingLatitude );
                }

            }
        }

        return null;
    }

}
