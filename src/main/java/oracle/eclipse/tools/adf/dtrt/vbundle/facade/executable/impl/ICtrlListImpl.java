/*
 * Model object for a list control binding. Its plain properties are stored reflectively: each
 * getter casts eGet of an ExecutablePackage feature literal, and each setter calls eSet, which
 * this class overrides. The list iterator, list source and attribute definitions are derived on
 * each call instead. The list iterator binding name selects an iterator among the executables of
 * the root page definition, and that iterator's data control object is the list source. The list
 * and display attribute names become INamedDefinition objects drawn from the children of that
 * source.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/**
 * An implementation of the model object '<em><b>ICtrlList</b></em>'.
 */
public class ICtrlListImpl extends ICtrlAttrsImpl implements ICtrlList {

	protected ICtrlListImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ICTRL_LIST;
	}

	@Override
	public String[] getValueList() {

		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST, true);
	}

	@Override
	public void setValueList(String[] newValueList) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST, newValueList);
	}

	@Override
	public String[] getLabelList() {

		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_LIST__LABEL_LIST, true);
	}

	@Override
	public void setLabelList(String[] newLabelList) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__LABEL_LIST, newLabelList);
	}

	@Override
	public int getListOperMode() {

		// Unboxing needs a non-null Integer from eGet; a null would throw NullPointerException, as
		// for the other int and boolean getters here.
		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_OPER_MODE, true);
	}

	@Override
	public void setListOperMode(int newListOperMode) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_OPER_MODE, newListOperMode);
	}

	@Override
	public int getNullValueFlag() {

		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_LIST__NULL_VALUE_FLAG, true);
	}

	@Override
	public void setNullValueFlag(int newNullValueFlag) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__NULL_VALUE_FLAG, newNullValueFlag);
	}

	@Override
	public boolean isStaticList() {

		return (Boolean) eGet(ExecutablePackage.Literals.ICTRL_LIST__STATIC_LIST, true);
	}

	@Override
	public void setStaticList(boolean newStaticList) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__STATIC_LIST, newStaticList);
	}

	@Override
	public int getMRUCount() {

		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_LIST__MRU_COUNT, true);
	}

	@Override
	public void setMRUCount(int newMRUCount) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__MRU_COUNT, newMRUCount);
	}

	@Override
	public int getComboDisplayAttributeCount() {

		return (Integer) eGet(ExecutablePackage.Literals.ICTRL_LIST__COMBO_DISPLAY_ATTRIBUTE_COUNT, true);
	}

	@Override
	public void setComboDisplayAttributeCount(int newComboDisplayAttributeCount) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__COMBO_DISPLAY_ATTRIBUTE_COUNT, newComboDisplayAttributeCount);
	}

	@Override
	public String getDelimiter() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__DELIMITER, true);
	}

	@Override
	public void setDelimiter(String newDelimiter) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__DELIMITER, newDelimiter);
	}

	@Override
	public String getMRUId() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__MRU_ID, true);
	}

	@Override
	public void setMRUId(String newMRUId) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__MRU_ID, newMRUId);
	}

	@Override
	public String getMRUValueString() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__MRU_VALUE_STRING, true);
	}

	@Override
	public void setMRUValueString(String newMRUValueString) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__MRU_VALUE_STRING, newMRUValueString);
	}

	@Override
	public String getListIteratorBindingName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME, true);
	}

	@Override
	public void setListIteratorBindingName(String newListIteratorBindingName) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME, newListIteratorBindingName);
	}

	@Override
	public String getListVOName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_VO_NAME, true);
	}

	@Override
	public void setListVOName(String newListVOName) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_VO_NAME, newListVOName);
	}

	@Override
	public String[] getListAttrNames() {

		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES, true);
	}

	@Override
	public void setListAttrNames(String[] newListAttrNames) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES, newListAttrNames);
	}

	@Override
	public String[] getListDisplayAttrNames() {

		return (String[]) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES, true);
	}

	@Override
	public void setListDisplayAttrNames(String[] newListDisplayAttrNames) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES, newListDisplayAttrNames);
	}

	@Override
	public String getServerListBindingName() {

		return (String) eGet(ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME, true);
	}

	@Override
	public void setServerListBindingName(String newServerListBindingName) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME, newServerListBindingName);
	}

	@Override
	public EList<INamedDefinition> getListAttributes() {

		// Built fresh from getListAttrNames on every call, so edits to the returned list leave the
		// names unchanged; see getListDefinitions.
		return getListDefinitions(getListAttrNames());
	}

	@Override
	public EList<INamedDefinition> getListDisplayAttributes() {

		return getListDefinitions(getListDisplayAttrNames());
	}

	/**
	 * The definitions of the names among the attributes of the list source; a name the list source
	 * lacks gives an unresolved definition of that name.
	 */
	private EList<INamedDefinition> getListDefinitions(String[] names) {

		// A new list on every call, with one entry per name in input order and duplicates kept.
		// For names {"DeptId", "Nope"} where the list source has a DeptId attribute, the result is
		// the wrapped DeptId definition followed by an unresolved definition named Nope.
		EList<INamedDefinition> definitions = new BasicEList<INamedDefinition>();
		// Resolved once for all names; when it is null, every name ends up unresolved.
		IDataControlObject source = getListSourceBinding();
		// A null names array yields an empty list rather than an exception.
		for (String name : names != null ? names : new String[0]) {
			IObject attribute = source != null ? DTRTObjectUtil.find(source.getChildren(), name) : null;
			// The found attribute is mapped back to its ADF object. Only a NamedDefinition counts
			// as resolved; any other object, or null, takes the else branch.
			Object definition = attribute != null ? EMFObjectTranslator.INSTANCE.getADFObject(attribute) : null;
			if (definition instanceof NamedDefinition) {
				// The wrapper is given this object's EMF store through eSetStore, so its features
				// are read and written through the same store as this list binding. The cast
				// requires the created object to extend EStoreEObjectImpl.
				INamedDefinition wrapper = (INamedDefinition) EMFObjectTranslator.INSTANCE.create((NamedDefinition) definition);
				((EStoreEObjectImpl) wrapper).eSetStore(eStore());
				definitions.add(wrapper);
			} else {
				// The unresolved entry carries only the name, so callers still see every requested
				// name even when the source or attribute is not found.
				INamedDefinition unresolved = MetaFactory.eINSTANCE.createINamedDefinition();
				unresolved.setName(name);
				definitions.add(unresolved);
			}
		}
		return definitions;
	}

	/**
	 * The iterator of the page definition named by the list iterator binding name, or null.
	 */
	@Override
	public IteratorBinding getListIteratorBinding() {

		// A null name skips the search and returns null.
		String name = getListIteratorBindingName();
		// Iterators are looked up only when the containment root is a PageDefinition; under any
		// other root the result is null.
		IObject root = DTRTObjectUtil.getRootObject(this);
		if (name != null && root instanceof PageDefinition) {
			for (IExecutable executable : ((PageDefinition) root).getExecutables()) {
				// Both type and id must match, with a case-sensitive comparison. If two iterators
				// share the id, the first in executable order wins.
				if (executable instanceof IteratorBinding && name.equals(executable.getId())) {
					return (IteratorBinding) executable;
				}
			}
		}
		return null;
	}

	/**
	 * The data control object of the list iterator (the list source is synthetic), or null.
	 */
	@Override
	public IDataControlObject getListSourceBinding() {

		// Derived on each call, so it follows changes to the list iterator binding name. It is
		// null when no iterator matches or that iterator has no data control object.
		IteratorBinding listIterator = getListIteratorBinding();
		return listIterator != null ? listIterator.getDataControlObject() : null;
	}

	@Override
	public void setListSourceBinding(IDataControlObject newListSourceBinding) {

		// Goes through the eSet override below, which skips this feature, so the given value is
		// not stored and getListSourceBinding keeps deriving its result from the list iterator.
		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING, newListSourceBinding);
	}

	@Override
	public IDataControl getListDataControl() {

		return (IDataControl) eGet(ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL, true);
	}

	@Override
	public void setListDataControl(IDataControl newListDataControl) {

		eSet(ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL, newListDataControl);
	}

	/**
	 * The list source is the collection of the list iterator, which is set with it.
	 */
	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {

		// Writes to the list source feature stop here. Every other feature goes to the superclass
		// eSet, including the setters of this class and of subclasses such as the static list
		// control.
		if (feature != ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING) {
			super.eSet(feature, newValue);
		}
	}

} // ICtrlListImpl
