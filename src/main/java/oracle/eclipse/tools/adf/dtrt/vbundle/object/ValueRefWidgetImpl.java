package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import oracle.adfdt.view.common.binding.creator.CreatorInfo;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescribableDecorator;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Node;

public class ValueRefWidgetImpl extends BaseDescribableDecorator<ValueRefWidget<?>> 
    implements IDecoratedInternalWidget<ValueRefWidget<?>> {
    private IDescriptor typeDescriptor;
    private BindOperationType operationType;
    private Node nodeToBind;
    private IViewPageContext.IBindPosition bindPosition;

    private ImageManager.IImageData imageData;
    private String subType;
    
    private ValueRefWidgetImpl(ValueRefWidget<?> decoratedObject, String subType, BindOperationType operationType) {
        super(decoratedObject);
        setSubType(subType);
        this.operationType = operationType;
    }
    
    public ValueRefWidgetImpl(ValueRefWidget<?> decoratedObject, String subType, BindOperationType operationType, 
            Node nodeToBind) {
        this(decoratedObject, subType, operationType);
        this.nodeToBind = nodeToBind;
    }
    
    public ValueRefWidgetImpl(ValueRefWidget<?> decoratedObject, String subType, IViewPageContext.IBindPosition bindPosition) {
        // Widgets placed at a bind position are always treated as CREATE operations.
        this(decoratedObject, subType, BindOperationType.CREATE);
        this.bindPosition = bindPosition;
    }
    
    /**
     * Leaves subType, operation type, node and bind position null.
     */
    protected ValueRefWidgetImpl(ValueRefWidget<?> decoratedObject) {
        super(decoratedObject);
    }
    
    /**
     * Returns the type descriptor for this object.
     * <p>
     * The descriptor is meant to describe the type information of a 
     * {@link ValueRefWidgetImpl}; it returns the label for the type 
     * category.
     */
    public IDescriptor getTypeDescriptor() {
        if ( typeDescriptor == null )
            typeDescriptor = new TypeDescriptor();
        
        return typeDescriptor;
    }
    
    @Override
    public String getId() {
        return getDecoratedObject().getId();
    }

    @Override
    public Object forObject() { 
        return getDecoratedObject();    
    }
    
    @Override
    public BindOperationType getBindOperationType() {
        return operationType;
    }
    
    @Override
    public Node getNodeToBind() {
        return nodeToBind;
    }

    @Override
    public IViewPageContext.IBindPosition getBindPosition() {
        return bindPosition;
    }

    /**
     * Uses the same three values as equals, so equal instances produce equal hash codes. Calling
     * getTypeDescriptor lazily creates the descriptor.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getId() == null ? 0 : getId().hashCode());
        result = 31 * result + (getDescriptor() == null ? 0 : getDescriptor().hashCode());
        result = 31 * result + (getTypeDescriptor() == null ? 0 : getTypeDescriptor().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if ( this == obj ) {
            return true;
        }
        // Compares exact classes, so a subclass instance is never equal to a ValueRefWidgetImpl
        // even when the id and descriptors match.
        if ( obj != null && getClass() == obj.getClass() ) {
            ValueRefWidgetImpl other = (ValueRefWidgetImpl) obj;
            return DTRTUtil.equals(getId(), other.getId())
                    && DTRTUtil.equals(getDescriptor(), other.getDescriptor())
                    && DTRTUtil.equals(getTypeDescriptor(), other.getTypeDescriptor());
        }
        return false;
    }

    /**
     * A descriptor that describes this as the type of
     * {@link ValueRefWidget}.
     */
    private class TypeDescriptor extends BaseDescriptor {
        @Override
        public String getLabel() {
            return ValueRefWidgetImpl.this.getDecoratedObject().getCategory();
        }
    }

    public ImageManager.IImageData getImageData() {
        // Lazily computed, but a null result is not cached, so the lookup is repeated on each call
        // until an image is found.
        if ( imageData == null ) {
            CreatorInfo creatorInfo = getDecoratedObject().getCreator();
            
            if ( creatorInfo != null ) {
                // An explicit "creatorIcon" property wins. Otherwise the icon path is derived from
                // the element name, e.g. localName "button" in the amx namespace gives
                // "icons/widgets/rich/button.png". Other namespaces get no image.
                if ( creatorInfo.getPropertyValue("creatorIcon") != null ) {
                    this.imageData = DTRTvCommonUtil.createImageData(creatorInfo.getPropertyValue("creatorIcon"));
                }
                else {
                    String localName = creatorInfo.getLocalName();
                    
                    if ( localName != null ) {
                        String namespace = creatorInfo.getNamespace();
                        if ( namespace != null ) {
                            String bundlePath = null;
                            
                            if ( namespace.equals("http://xmlns.oracle.com/adf/mf/amx") ) {
                                bundlePath = "icons/widgets/rich/";
                            }
                            else if ( namespace.equals("http://xmlns.oracle.com/adf/mf/amx/dvt")) {
                                bundlePath = "icons/widgets/dvt/";
                            }
                            
                            if ( bundlePath != null ) {
                                bundlePath += getImageFileName(localName);
                                
                                this.imageData = DTRTvCommonUtil.createImageData(bundlePath);
                            }
                        }
                    }
                }
            }
        }
        
        return imageData;
    }


    private String getImageFileName(String localName) {
        return localName + ".png";
    }

    /**
     * Returns the label of the underlying ValueRefWidget
     */
    @Override
    public String getLabel() {
        // The label is computed once and cached through setLabel; later calls return the cached
        // value.
        if ( super.getLabel() == null ) {
            String label = getDecoratedObject().getName();

            final char MNEMONIC = '&';
            // Removes the first single '&', which marks a mnemonic. "&&" stands for a literal
            // ampersand, so the scan skips past both characters and continues. For example, "Save
            // &&As &File" becomes "Save &&As File". A trailing '&' is left in place because the
            // loop bound stops before the last character.
            for ( int index = label.indexOf(MNEMONIC); index >= 0 && index < label.length() - 1; index = label.indexOf(MNEMONIC, index)) { 
                if ( label.charAt(index + 1) != MNEMONIC ) {
                    label = label.substring(0, index) + label.substring(index + 1);
                    break;
                }
                else {
                    // Headline Text contains a double &&, which remains a single ampersand and is not the start of a mnemonic
                    index += 2;
                    // After skipping a pair that ends the label there is nothing left to scan.
                    if ( index == label.length() ) {
                        // A headline should not end with &, so break.
                        break;
                    }
                }
            }
            
            // Add an ellipsis if this item supports options, heuristic based on ID...
            if ( supportsOptions() ) {
                label = NLS.bind(Messages.labelWithEllipsis, label);
            }
            
            setLabel(label);            
        }
        
        return super.getLabel();
    }
    
    /**
     * Convenience function to check if this widget's id is one of the
     * preferred patterns that have options
     * 
     * @return true if the widget supports options
     */
    private boolean supportsOptions() {
        return WidgetImpl.PREFERRED_PATTERNS_WITH_OPTIONS.contains(getDecoratedObject().getId());
    }

    @Override
    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Hook to filter widgets created for ILegacyWidget. This hook is implemented
     * to make ListItem available only for listView parents. 
     */
    public final static class CreationFilter implements ValueRefWidgetFactory.WidgetFilter {
        private final boolean isListViewParent;

        /**
         * Computed once at construction; a null root counts as a non-listView parent.
         */
        public CreationFilter(Node insertionRoot) {
            if (insertionRoot != null) {
                String parentNamespace = insertionRoot.getNamespaceURI();
                String parentName = insertionRoot.getLocalName();

                this.isListViewParent = "listView".equals(parentName)
                        && "http://xmlns.oracle.com/adf/mf/amx".equals(parentNamespace);
            } else {
                // No root -> not listView
                isListViewParent = false;
            }
        }

        @Override
        public boolean accept(CreatorInfo creatorInfo) {

            // Enforces both directions: listItem is allowed only under an amx listView, and every
            // other creator is rejected there.
            if (DTRTUtil.equals("listItem", creatorInfo.getLocalName())
                    && DTRTUtil.equals("http://xmlns.oracle.com/adf/mf/amx", creatorInfo.getNamespace())) {
                // CreatorInfo for listItem - only allow if parent node is listView
                if (!isListViewParent) {
                    return false;
                }
            } else {
                // CreatorInfo for anything but listItem - only allow if parent node is
                // NOT a listView
                if (isListViewParent) {
                    return false;
                }
            }

            // check to see that the creator isn't in the list of creators to remove
            if (WidgetImpl.PATTERNS_TO_DROP.contains(creatorInfo.getName())) {
                return false;
            }
            return true;
        }
    }
}
