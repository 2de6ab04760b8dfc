package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * Options model of a boolean selection: the attribute and the values for selected and unselected.
 */
public interface ISelectBooleanOptionsModel {

    /**
     * The attribute can only be read here. The two values and the binding name can also be set.
     */
    IDataControlObject getSelectedAttribute();

    String getSelectedValue();

    void setSelectedValue(String selectedValue);

    String getUnSelectedValue();

    void setUnSelectedValue(String unSelectedValue);

    String getUserSelectedBindingName();

    void setUserSelectedBindingName(String bindingName);
}
