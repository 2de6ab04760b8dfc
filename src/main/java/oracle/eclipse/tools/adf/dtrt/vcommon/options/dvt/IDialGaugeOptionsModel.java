package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Options model of the dial gauge: adds the background and indicator styles.
 */
public interface IDialGaugeOptionsModel extends ICommonGaugeOptionsModel {

    /**
     * Held as strings, like the inherited gauge values.
     */
    String getBackgroundValue();

    void setBackgroundValue(String value);

    String getIndicatorValue();

    void setIndicatorValue(String value);
}
