package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * Options model of a select-many list: the base attribute and the attributes displayed.
 */
public interface ISelectManyOptionsModel {

    /**
     * Both the base attribute and the display attributes have setters.
     */
    IDataControlObject getBaseAttribute();

    void setBaseAttribute(IDataControlObject attr);

    /**
     * The attributes shown for each entry.
     */
    List<? extends IDataControlChild> getDisplayAttributes();

    void setDisplayAttributes(List<? extends IDataControlChild> displayAttrs);
}
