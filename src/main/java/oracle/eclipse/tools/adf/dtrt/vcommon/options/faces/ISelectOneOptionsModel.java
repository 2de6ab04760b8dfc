package oracle.eclipse.tools.adf.dtrt.vcommon.options.faces;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;

/**
 * Options model of a select-one list: the list data source, the list and display attributes and
 * the target attributes, or the model list binding to reuse.
 */
public interface ISelectOneOptionsModel {

    IDataControlObject getListDataSource();

    IDataControlObject getListAttribute();

    IDataControlObject getDisplayAttribute();

    List<? extends IDataControlObject> getTargetAttributes();

    /**
     * When true, the list uses the binding named by getModelListBindingName.
     */
    boolean hasModelListBinding();

    String getModelListBindingName();

    /**
     * Tells whether the list is over a collection.
     */
    boolean isCollection();
}
