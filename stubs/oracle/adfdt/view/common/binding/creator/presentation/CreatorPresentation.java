// Stand-in for the outside ADF design-time view-binding library (no registry serves it): CreatorPresentation
package oracle.adfdt.view.common.binding.creator.presentation;

public class CreatorPresentation {
}
