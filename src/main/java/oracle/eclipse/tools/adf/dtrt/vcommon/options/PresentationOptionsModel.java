package oracle.eclipse.tools.adf.dtrt.vcommon.options;

import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationLayout;

/**
 * Base of the option models whose component has presentation variations: holds the creator
 * presentation, the name of the component property the variation maps to, and the chosen layout.
 */
public abstract class PresentationOptionsModel {

    /**
     * The property name and the creator presentation are fixed at construction. Only the layout
     * changes after that.
     */
    private final String componentTypePropertyName;
    private final ICreatorPresentation creatorPresentation;
    /**
     * Null until setPresentationLayout is called; this class sets no default.
     */
    private IPresentationLayout presentationLayout;

    /**
     * Both arguments are stored as given, with no null check.
     */
    protected PresentationOptionsModel(String componentTypePropertyName, ICreatorPresentation creatorPresentation) {
        this.componentTypePropertyName = componentTypePropertyName;
        this.creatorPresentation = creatorPresentation;
    }

    public String getComponentTypePropertyName() {
        return componentTypePropertyName;
    }

    public ICreatorPresentation getCreatorPresentation() {
        return creatorPresentation;
    }

    public IPresentationLayout getPresentationLayout() {
        return presentationLayout;
    }

    public void setPresentationLayout(IPresentationLayout presentationLayout) {
        this.presentationLayout = presentationLayout;
    }
}
