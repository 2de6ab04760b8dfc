/*
 * Keeps a fixed label and child list, plus a tooltip and image that may be set later. The
 * descriptor it creates reads all three through the root's getters on each call, so values set
 * after the descriptor exists still show through it.
 */
package oracle.eclipse.tools.adf.dtrt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager.IImageData;

/**
 * A top level group of EL metadata shown in expression builders (for example the mobile objects
 * or the managed beans).
 */
public class ELRoot extends BaseDescribable
{
    private final String label;
    private final List<ELMetadataElement> children;
    /**
     * Stays null until setToolTipText is called; the descriptor then shows the new text.
     */
    private String toolTipText;
    private IImageData image;

    /**
     * @param label the text of the group
     * @param children the metadata of the group
     */
    public ELRoot(String label, List<? extends ELMetadataElement> children)
    {
        this.label = label;
        // The list is copied before being wrapped, so later edits to the caller's list don't reach
        // the root and callers of getChildren can't alter it; a null list gives an empty one.
        this.children = children != null ? Collections.unmodifiableList(new ArrayList<ELMetadataElement>(children))
            : Collections.<ELMetadataElement> emptyList();
    }

    public List<? extends ELMetadataElement> getChildren()
    {
        return children;
    }

    public String getLabel()
    {
        return label;
    }

    public String getToolTipText()
    {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText)
    {
        this.toolTipText = toolTipText;
    }

    public IImageData getImage()
    {
        return image;
    }

    public void setImage(IImageData image)
    {
        this.image = image;
    }

    @Override
    protected BaseDescriptor createDescriptor()
    {
        return new BaseDescriptor(this)
        {
            @Override
            public String getLabel()
            {
                return ELRoot.this.getLabel();
            }

            @Override
            public String getToolTipText()
            {
                return ELRoot.this.getToolTipText();
            }

            @Override
            public IImageData getImageData()
            {
                return ELRoot.this.getImage();
            }
        };
    }
}
