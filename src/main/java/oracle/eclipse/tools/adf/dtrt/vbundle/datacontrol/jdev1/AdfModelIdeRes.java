package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1;

import java.text.MessageFormat;

/**
 * Formats the messages the bean data control provider logs.
 */
final class AdfModelIdeRes {

    private AdfModelIdeRes() {
    }

    /**
     * @param pattern a {@link MessageFormat} pattern
     * @param arguments the values of its placeholders
     * @return the formatted message
     */
    static String format(String pattern, Object... arguments) {
        // MessageFormat rules apply: a single quote in the pattern must be doubled, or the text up
        // to the next quote is printed literally.
        return MessageFormat.format(pattern, arguments);
    }
}
