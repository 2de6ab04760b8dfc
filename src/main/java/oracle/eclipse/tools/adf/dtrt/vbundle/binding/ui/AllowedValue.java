package oracle.eclipse.tools.adf.dtrt.vbundle.binding.ui;

/**
 * A value paired with the text shown for it in a choice list.
 */
final class AllowedValue {
	private final String _value;
	private final String _displayValue;
    private static final String             SEPARATOR         = " - ";
	
	AllowedValue(String value, String displayValue) {
		_value = value;
		_displayValue = displayValue;
	}
	
	String getValue(){
		return _value;
	}
	/**
	 * An empty display value is returned as is, and a null one yields the value alone. Any other
	 * display value is joined after the value with " - ".
	 */
	String getDisplayValue(){
		if(_displayValue == null){
			return _value;
		}
		if(_displayValue.isEmpty()){
			return _displayValue;
		}
		return _value +SEPARATOR + _displayValue;
	}
}
