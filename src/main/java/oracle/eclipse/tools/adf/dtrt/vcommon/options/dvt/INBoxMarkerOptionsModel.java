package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Options model of an NBox marker, drawn either as a shape or as an image.
 */
public interface INBoxMarkerOptionsModel extends INBoxNodeOptionsModel {

    /**
     * Shape and image each have their own selection flag and chosen value.
     */
    boolean isShapeSelected();

    void setShapeSelected(boolean shapeSelection);

    String getSelectedShape();

    void setSelectedShape(String shape);

    boolean isImageSelected();

    void setImageSelected(boolean imageSelection);

    String getSelectedImage();

    void setSelectedImage(String image);
}
