/*
 * Holds the choices made on a geo map options page as plain mutable state. The two attribute name
 * lists are handed out directly, so callers fill them in place. A flag chooses between an address
 * and an X/Y point for locating a row, and other fields hold the address, the point values and
 * whether a row acts as master. Address mode starts selected, and every other value starts null or
 * false until its setter runs.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.amxdvt;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.amxdvt.IGeoMapOptionsModel;
import oracle.eclipse.tools.common.services.document.IDocument;

public class AMXGeoMapOptionsModel implements IGeoMapOptionsModel {

    /**
     * The getter returns this list itself rather than a copy, so names a caller adds end up here;
     * the list starts empty.
     */
    private List<String> _allStringAttributes = new ArrayList<String>();
    private List<String> _allNumericAttributes = new ArrayList<String>();
    /**
     * Starts true, so a new model locates rows by address rather than by the X/Y point until
     * setAddressSelected(false) is called.
     */
    private boolean _isAddressSelected = true;
    private String _addressValue;
    private String _pointXValue;
    private String _pointYValue;
    private boolean _rowAsMaster;
    /**
     * Only handed back through getDocument; nothing else in this class reads it.
     */
    private IDocument _document;


    public AMXGeoMapOptionsModel(IDocument document) {
        this._document = document;        
    }

    @Override
    public List<String> getStringAttributeNames() {
        return _allStringAttributes;
    }

    @Override
    public String getAddressValue() {
        return _addressValue;
    }

    @Override
    public boolean isAddressSelected() {
        return _isAddressSelected;
    }
    
    @Override
    public List<String> getNumericAttributeNames() {
        return _allNumericAttributes;
    }

    @Override
    public String getPointXValue() {
        return _pointXValue;
    }

    @Override
    public void setPointXValue(String _pointXValue) {
        this._pointXValue = _pointXValue;
    }

    @Override
    public String getPointYValue() {
        return _pointYValue;
    }

    @Override
    public void setPointYValue(String _pointYValue) {
        this._pointYValue = _pointYValue;
    }

    @Override
    public void setAddressSelected(boolean addressSelected) {
        _isAddressSelected = addressSelected;

    }

    @Override
    public void setAddressValue(String address) {
        _addressValue = address;       
    }


    @Override
    public void setRowAsMaster(boolean rowAsMaster) {
        this._rowAsMaster = rowAsMaster;

    }

    @Override
    public boolean isRowAsMaster() {        
        return this._rowAsMaster;
    }

    public IDocument getDocument() {
        return _document;
    }


}
