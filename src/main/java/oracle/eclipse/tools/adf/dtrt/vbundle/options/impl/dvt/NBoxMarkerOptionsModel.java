/*
 * Holds the marker choices for one N-box marker kind on top of the inherited attribute-group and
 * rule state: a shape flag and an image flag, the chosen shape and image strings, and the header
 * text given at construction. It replaces the inherited second-column items and property values
 * with color, pattern and shape lists.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.options.impl.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.INBoxMarkerOptionsModel;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.options.Messages;
import oracle.eclipse.tools.common.services.document.IDocument;

public class NBoxMarkerOptionsModel extends NBoxNodeOptionsModel 
		implements INBoxMarkerOptionsModel {

	public NBoxMarkerOptionsModel(IDocument document,String secondColumnText) {
		super(document);
		_secondColumnText = secondColumnText;
	}

	public boolean isShapeSelected() {
		return _shapeSelection;
	}
	public void setShapeSelected(boolean shapeSelection) {
		_shapeSelection = shapeSelection;
	}
	public boolean isImageSelected() {
		return _imageSelected;
	}
	public void setImageSelected(boolean imageSelection) {
		_imageSelected = imageSelection;
	}
	public String getSelectedShape() {
		return _selectedShape;
	}
	public void setSelectedShape(String shape) {
		_selectedShape = shape;
	}
	public String getSelectedImage() {
		return _selectedImage;
	}
	public void setSelectedImage(String image) {
		_selectedImage = image;
	}

	public String[] getSecondColumnItems() {
		return new String[] { Messages.AttributeGroupComposite_color,
				Messages.AttributeGroupComposite_pattern,
				Messages.AttributeGroupComposite_shape };		
	}

	/**
	 * Returns the text passed to the constructor instead of the fixed node header that the parent
	 * class gives.
	 */
	public String getSecondColumnHeader() {
		return _secondColumnText;
	}
	
	public String[] getPropertyValues() {
		return new String[] {Messages.ValueSpecificRuleComposite_color,
				Messages.ValueSpecificRuleComposite_pattern,
				Messages.ValueSpecificRuleComposite_shape
		};
		
	}
	/**
	 * Starts true, so a new model reports a shape as selected until told otherwise; setting the
	 * image flag does not clear it.
	 */
	private boolean _shapeSelection = true;
	private boolean _imageSelected;
	private String _selectedImage;
	private String _selectedShape;
	private String _secondColumnText;

}
