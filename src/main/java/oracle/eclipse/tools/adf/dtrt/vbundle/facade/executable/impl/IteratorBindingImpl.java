/*
 * Model object for an iterator binding in a page definition. Its properties, such as data control
 * name, range size, row count threshold and the sort and cache flags, are stored reflectively
 * through eGet and eSet with the ExecutablePackage feature literals. The one computed member,
 * doGetDataControlObject, finds the data control object the iterator stands for. It starts from
 * the master iterator or the base class lookup, then steps down to a named child. The method and
 * variables iterator subclasses inherit this lookup.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>IteratorBinding</b></em>'.
 */
public class IteratorBindingImpl extends ExecutableImpl implements IteratorBinding {

	protected IteratorBindingImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.ITERATOR_BINDING;
	}

	@Override
	public String getDataControlName() {

		return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, true);
	}

	@Override
	public void setDataControlName(String newDataControlName) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME, newDataControlName);
	}

	@Override
	public String getVOName() {

		return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME, true);
	}

	@Override
	public void setVOName(String newVOName) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME, newVOName);
	}

	@Override
	public String getViewDefName() {

		return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__VIEW_DEF_NAME, true);
	}

	@Override
	public void setViewDefName(String newViewDefName) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__VIEW_DEF_NAME, newViewDefName);
	}

	@Override
	public int getRangeSize() {

		// Unboxing needs a non-null Integer from eGet; a null value would throw
		// NullPointerException, as for the other primitive getters here.
		return (Integer) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE, true);
	}

	@Override
	public void setRangeSize(int newRangeSize) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE, newRangeSize);
	}

	@Override
	public long getRowCountThreshold() {

		// This threshold is a long, so the stored value must be a Long; an Integer would fail the
		// cast.
		return (Long) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__ROW_COUNT_THRESHOLD, true);
	}

	@Override
	public void setRowCountThreshold(long newRowCountThreshold) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__ROW_COUNT_THRESHOLD, newRowCountThreshold);
	}

	@Override
	public int getChangeEventRate() {

		return (Integer) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_RATE, true);
	}

	@Override
	public void setChangeEventRate(int newChangeEventRate) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_RATE, newChangeEventRate);
	}

	@Override
	public boolean isSortable() {

		return (Boolean) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__SORTABLE, true);
	}

	@Override
	public void setSortable(boolean newSortable) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__SORTABLE, newSortable);
	}

	@Override
	public boolean isCacheResults() {

		return (Boolean) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__CACHE_RESULTS, true);
	}

	@Override
	public void setCacheResults(boolean newCacheResults) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__CACHE_RESULTS, newCacheResults);
	}

	@Override
	public boolean isObjectType() {

		return (Boolean) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__OBJECT_TYPE, true);
	}

	@Override
	public void setObjectType(boolean newObjectType) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__OBJECT_TYPE, newObjectType);
	}

	@Override
	public String getModelPath() {

		return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__MODEL_PATH, true);
	}

	@Override
	public void setModelPath(String newModelPath) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__MODEL_PATH, newModelPath);
	}

	@Override
	public String getRSIName() {

		return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__RSI_NAME, true);
	}

	@Override
	public void setRSIName(String newRSIName) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__RSI_NAME, newRSIName);
	}

	@Override
	public String getChangeEventPolicy() {

		return (String) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_POLICY, true);
	}

	@Override
	public void setChangeEventPolicy(String newChangeEventPolicy) {

		eSet(ExecutablePackage.Literals.ITERATOR_BINDING__CHANGE_EVENT_POLICY, newChangeEventPolicy);
	}

	@Override
	public INamedDefinition getNamedDefinition() {

		return (INamedDefinition) eGet(ExecutablePackage.Literals.ITERATOR_BINDING__NAMED_DEFINITION, true);
	}

	/**
	 * The data control object the iterator binds: the child its Binds attribute names in the data
	 * control object of its master iterator or, for an accessor of it, of its data control; that
	 * object itself when it has no such child.
	 */
	@Override
	protected IDataControlObject doGetDataControlObject() {

		// Only iterators implementing IAccessorIterator look at a master; all others, and accessor
		// iterators without a master, take the base class lookup.
		IteratorBinding master = this instanceof IAccessorIterator ? ((IAccessorIterator) this).getMasterIterator() : null;
		// The master's getDataControlObject is asked first, so for nested accessor iterators each
		// level resolves from the object of the level above.
		IDataControlObject parent = master != null ? master.getDataControlObject() : super.doGetDataControlObject();
		// The VO name serves as the id of the child to step down to; a null VO name keeps the
		// parent as the result.
		String binds = getVOName();
		if (parent != null && binds != null) {
			for (IDataControlChild child : parent.getChildren()) {
				// Ids compare exactly and case-sensitively, and the first matching child is
				// returned. For a parent with children Employees and Departments and a VO name of
				// Departments, the result is the Departments child.
				if (binds.equals(child.getId())) {
					return child;
				}
			}
		}
		// Falls back to the parent when no child matches or the VO name is null. The result is
		// null when neither a master nor the base lookup gives an object.
		return parent;
	}

} // IteratorBindingImpl
