// Stand-in for the outside ADF design-time view-binding library (no registry serves it): TimelineExtendedProperties
package oracle.adfdt.view.dvt.binding.pattern.timeline.extension;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.adfdt.view.dvt.binding.pattern.options.ComplexExtendedProperties;

public class TimelineExtendedProperties extends ComplexExtendedProperties {

    @Override
    public String getTagName() {
        return "timeline";
    }

    private static Date parse(String text, SimpleDateFormat format) throws ParseException {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        synchronized (format) {
            return format.parse(text.trim());
        }
    }

    private static String format(Date date, SimpleDateFormat format) {
        if (date == null) {
            return null;
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    /** The start of the shown time range, parsed with the given format; null when unset. */
    public Date getStartTime(SimpleDateFormat format) throws ParseException {
        return parse(getAttribute("startTime"), format);
    }

    public void setStartTime(Date date, SimpleDateFormat format) {
        setAttribute("startTime", format(date, format));
    }

    /** The end of the shown time range, parsed with the given format; null when unset. */
    public Date getEndTime(SimpleDateFormat format) throws ParseException {
        return parse(getAttribute("endTime"), format);
    }

    public void setEndTime(Date date, SimpleDateFormat format) {
        setAttribute("endTime", format(date, format));
    }
}
