// Stand-in for the outside ADF design-time view-binding library (no registry serves it): PresentableCreatorInfo
package oracle.adfdt.view.common.binding.creator.presentation;

public interface PresentableCreatorInfo {

    /** True when the creator offers a presentation (variations the user picks from). */
    boolean supportsPresentation();

    /** The presentation of the creator, or null when it has none. */
    CreatorPresentation getPresentation();
}
