package oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator;

/**
 * The layout chosen for a presentation: its variation type and its quick layout.
 */
public interface IPresentationLayout {

    /**
     * Together with the quick layout this identifies a layout in equality.
     */
    String getVariationType();

    String getQuickLayout();
}
