package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta;


/**
 * A representation of the model object '<em><b>IDataControlDefinition</b></em>'.
 */
public interface IDataControlDefinition extends INamedDefinition {

	/**
	 * Structure definition linked to this data control.
	 */
	IStructureDefinition getStructure();

	void setStructure(IStructureDefinition value);

} // IDataControlDefinition
