package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Options model of the rating gauge: adds the shape.
 */
public interface IRatingGaugeOptionsModel extends ICommonGaugeOptionsModel {

    /**
     * Held as a string, like the inherited gauge values.
     */
    String getShapeValue();

    void setShapeValue(String value);
}
