/*
 * Holds the choices a timeline options page collects: a main accessor, a fixed list of candidate
 * series accessors, a start and end time range, an axis scale string and up to two series data
 * items. Children are looked up by display label, falling back to DTRTUtil.toNotNullText text when
 * a descriptor has no label. Attribute listings keep a parent's attribute-type children,
 * optionally only date attributes, in sorted order. Series items are created through
 * createSeriesDataItem, which caps the list at two, and can then be removed or swapped with a
 * neighbour, while callers only ever see a read-only view of the list.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.binding.util.CommonBinderHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.ITimelineOptionsModel;
import oracle.eclipse.tools.common.services.document.IDocument;

/**
 * Concrete implementation of {@link ITimelineOptionsModel}
 *
 */
public class TimelineOptionsModel implements ITimelineOptionsModel {

    private final IDataControlChild _accessor;
    /**
     * Wrapped read-only at construction; because Collections.unmodifiableList is a view, later
     * changes to the caller's list still show through here.
     */
    private final List<? extends IDataControlChild> _accessors;
    private Calendar _startTime;
    private Calendar _endTime;
    private String _scale;
    /**
     * List position is the series order that moveSeriesDataItem swaps; createSeriesDataItem keeps
     * the size at two or less.
     */
    private final List<ITimelineSeriesDataItem> _seriesData = new ArrayList<>();
    
    private IDocument _document;

    
    public TimelineOptionsModel(IDataControlChild dataControlChild, List<? extends IDataControlChild> accessors, IDocument document){
        _accessor = dataControlChild;
        // A null accessors list fails here with NullPointerException, so callers must pass a list,
        // even an empty one.
        _accessors =  Collections.unmodifiableList(accessors);
        _document = document;
    }
    
    @Override
    public IDataControlChild getAccessor() {
        return _accessor;
    }

    @Override
    public List<? extends IDataControlChild> getAccessorsForSeries() {
        return _accessors;
    }
    
    /**
     * Returns the first series accessor whose label equals name exactly, where a null label is
     * replaced by the child's toNotNullText text; a null or empty name, or no match, returns null.
     */
    public IDataControlChild getAccessorForSeries(String name){
        
        if (name == null || name.isEmpty()){
            return null;
        }
        
        for (IDataControlChild child : _accessors) {
            
            String label = DTRTUtil.getLabel(child.getDescriptor());
            
            if (label == null){
                label = DTRTUtil.toNotNullText(child);
            }
            
            if (name.equals(label)){            
                return child;
            }            
        }
        
        return null;
        
    }

    /**
     * Same listing as getDateAttributes but without the date filter; both go through
     * getChildAttributes.
     */
    public List<? extends IDataControlChild> getAttributes(IDataControlChild accessor){
        return getChildAttributes(accessor, false);
    }

    @Override
    public List<? extends IDataControlChild> getDateAttributes(IDataControlChild accessor) {
        return getChildAttributes(accessor, true);
    }
    
    /**
     * Keeps only children whose definition type is attribute, optionally narrowed to date attributes,
     * sorted with DCOBJECT_COMPARATOR; a null parent yields an empty read-only list.
     */
    private List<? extends IDataControlChild> getChildAttributes(IDataControlChild dcObject, boolean dateOnly){
        
        List<IDataControlChild> list = new ArrayList<IDataControlChild>();
        
        if (dcObject == null){
            return Collections.unmodifiableList(list);
        }

        for (IDataControlChild child : dcObject.getChildren()) {            
            // Each child must be an IStructuredTypeObject for this cast to succeed.
            NamedDefinition namedDef = ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) child);
            if (namedDef != null && namedDef.getDefinitionType() == Definition.TYPE_ATTRIBUTE){
                // When dateOnly is false, short-circuit evaluation skips the date check and its
                // AttributeDefinition cast.
                if (!dateOnly
                    || CommonBinderHelper.isDateAttribute((AttributeDefinition)namedDef)){
                    list.add(child);
                }
            }
        }
        
        // Sorting the copy before wrapping gives callers DTRTUtil.compare order whatever order
        // getChildren returns.
        Collections.sort(list, DCOBJECT_COMPARATOR);
        
        return Collections.unmodifiableList(list);
        
    }
    
    /**
     * Matches like getAccessorForSeries but among the accessor's attribute-type children; accessor
     * must be non-null unless name is null or empty, because that check returns first.
     */
    @Override
    public IDataControlChild getAttribute(IDataControlChild accessor, String name) {
        
        if (name == null || name.isEmpty()){
            return null;
        }
        
        for (IDataControlChild child : accessor.getChildren()) {
            
            NamedDefinition namedDef = ObjectImplUtil.getNamedDefinition((IStructuredTypeObject) child);
            
            if (namedDef != null && namedDef.getDefinitionType() == Definition.TYPE_ATTRIBUTE){

                String label = DTRTUtil.getLabel(child.getDescriptor());
                
                if (label == null){
                    label = DTRTUtil.toNotNullText(child);
                }
                
                if (name.equals(label)){            
                    return child;
                }
            }
        }
        
        return null;
        
    }
        
    
    @Override
    public Calendar getStartTimeRange() {
        return _startTime;
    }

    @Override
    public void setStartTimeRange(Calendar startTime) {
        _startTime = startTime;
    }

    @Override
    public Calendar getEndTimeRange() {
        return _endTime;
    }

    @Override
    public void setEndTimeRange(Calendar endTime) {
        _endTime = endTime;
    }

    @Override
    public String getAxisScale() {
        return _scale;
    }

    @Override
    public void setAxisScale(String scale) {
        _scale = scale;
    }

    @Override
    public List<ITimelineSeriesDataItem> getSeriesValues() {
        // Returns a read-only view, so additions must go through createSeriesDataItem and removals
        // through removeSeriesDataItem.
        return Collections.unmodifiableList(_seriesData);
    }

    /**
     * With zero or one item present, builds an item with the current size as its index and appends
     * it; with two present it returns null and adds nothing, so callers must check the result.
     */
    @Override
    public ITimelineSeriesDataItem createSeriesDataItem(IDataControlChild seriesValue, IDataControlChild itemStartDate) {
        ITimelineSeriesDataItem dataItem = null;

        // Only allow two
        if (_seriesData.size() < 2){
            dataItem = new TimelineSeriesDataItem(_seriesData.size(),seriesValue, itemStartDate);
            _seriesData.add(dataItem);            
        }
        
        return dataItem;
    }

    public boolean removeSeriesDataItem(ITimelineSeriesDataItem seriesDataItem) {        
        // Matching uses TimelineSeriesDataItem.equals, which compares each item's own id, so only
        // that same instance is removed; returns false when it is absent.
        return _seriesData.remove(seriesDataItem);
    }
    
    /**
     * Swaps the item at index with the one before it (moveUp) or after it; both positions must be
     * in range, e.g. with two items only (0, false) and (1, true) work, other cases throw
     * IndexOutOfBoundsException from List.get or set.
     */
    public void moveSeriesDataItem(int index, boolean moveUp){
        
        ITimelineSeriesDataItem item = _seriesData.get(index);
       
        int newPos; 
        if (moveUp){
            newPos = index -1;
        } else {
            newPos = index + 1;
        }
       
        _seriesData.set(index, _seriesData.get(newPos));
        _seriesData.set(newPos, item);
        
    }

    /**
     * Delegates to DTRTUtil.compare; package-visible and used by getChildAttributes for sorting.
     */
    static final Comparator<IDataControlChild> DCOBJECT_COMPARATOR = new Comparator<IDataControlChild>() {

        @Override
        public int compare(IDataControlChild o1, IDataControlChild o2) {
            return DTRTUtil.compare(o1, o2);
        }
    };    
    
    /**
     * Concrete implementation of {@link ITimelineSeriesDataItem}
     */
    public static class TimelineSeriesDataItem implements ITimelineSeriesDataItem {

        /**
         * Shared by every item and not reset in this class, so instances receive ids 0, 1, 2 and
         * so on in creation order, across all models.
         */
        private static final AtomicInteger ID_COUNTER = new AtomicInteger(0);
        /**
         * Included in equals and hashCode, so two items holding identical field values still
         * differ unless they carry the same id.
         */
        private final int _id = ID_COUNTER.getAndIncrement();        
        
        private IDataControlChild _seriesValue;
        private IDataControlChild _itemStartDate;
        private String _itemEndDate;
        private String _itemTitle;
        private String _itemDescription;
        
        public TimelineSeriesDataItem(int index, IDataControlChild seriesValue, IDataControlChild itemStartDate){            
            // Only the series value and start date are set here; end date, title and description
            // start as null.
            setSeriesValue(seriesValue);
            setItemStartDate(itemStartDate);
        }

        private int getId() {
            return _id;
        }
        
        @Override
        public IDataControlChild getSeriesValue() {
            return _seriesValue;
        }

        public void setSeriesValue(IDataControlChild seriesValue) {
            _seriesValue = seriesValue;
        }

        @Override
        public IDataControlChild getItemStartDate() {
            return _itemStartDate;
        }

        public void setItemStartDate(IDataControlChild itemStartDate) {
            _itemStartDate = itemStartDate;
        }

        @Override
        public String getItemEndDate() {
            return _itemEndDate;
        }

        @Override
        public void setItemEndDate(String itemEndDate) {
            _itemEndDate = itemEndDate;
        }

        @Override
        public String getItemTitle() {
            return _itemTitle;
        }

        @Override
        public void setItemTitle(String title) {
            _itemTitle = title;
        }

        @Override
        public String getItemDescription() {
            return _itemDescription;
        }

        @Override
        public void setItemDescription(String description) {
            _itemDescription = description;
        }
        
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + this._id;
            result = prime * result + ((getSeriesValue() == null) ? 0 : getSeriesValue().hashCode());
            result = prime * result + ((getItemStartDate() == null) ? 0 : getItemStartDate().hashCode());
            result = prime * result + ((getItemEndDate() == null) ? 0 : getItemEndDate().hashCode());
            result = prime * result + ((getItemTitle() == null) ? 0 : getItemTitle().hashCode());
            result = prime * result + ((getItemDescription() == null) ? 0 : getItemDescription().hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            
            TimelineSeriesDataItem other = (TimelineSeriesDataItem)obj;            
            
            // Because ids are distinct per instance, this test passes only when both refer to the
            // same item's values, and the field comparisons then agree as well.
            if (   DTRTUtil.equals(getId(), other.getId()) 
                && DTRTUtil.equals(getSeriesValue(), other.getSeriesValue())
                && DTRTUtil.equals(getItemStartDate(),other.getItemStartDate())
                && DTRTUtil.equals(getItemEndDate(), other.getItemEndDate())
                && DTRTUtil.equals(getItemTitle(),other.getItemTitle())
                && DTRTUtil.equals(getItemDescription(), other.getItemDescription())){
                return true;
            } else {
                return false;
            }            
        }
        
    }

    public IDocument getDocument() {
        return _document;
    }    
}
