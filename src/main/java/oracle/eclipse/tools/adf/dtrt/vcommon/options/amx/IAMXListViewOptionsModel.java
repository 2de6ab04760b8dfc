/*
 * Options an AMX list view editor reads and writes: the presentation layout, the divider attribute
 * and mode, single-item selection, layout and horizontal alignment.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.options.amx;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;

/**
 * Options model of the AMX list view.
 */
public interface IAMXListViewOptionsModel {

    IPresentationLayout getPresentationLayout();

    void setPresentationLayout(IPresentationLayout presentationLayout);

    String getDividerAttributeName();

    void setDividerAttributeName(String dividerAttributeName);

    String getDividerMode();

    void setDividerMode(String dividerMode);

    /**
     * Only a setter is declared for whether a divider attribute is selected.
     */
    void setDividerAttributeSelected(boolean selected);

    boolean isSingleItemSelected();

    void setSingleItemSelected(boolean singleItemSelected);

    String getSelectedCPDisplayName();

    String getLayout();

    void setLayout(String layout);

    String getHAlign();

    void setHAlign(String hAlign);
}
