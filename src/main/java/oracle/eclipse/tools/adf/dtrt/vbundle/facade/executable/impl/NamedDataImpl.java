package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>NamedData</b></em>'.
 */
public class NamedDataImpl extends IBaseObjectImpl implements NamedData {

	protected NamedDataImpl() {

		super();
	}

	@Override
	protected EClass eStaticClass() {

		return ExecutablePackage.Literals.NAMED_DATA;
	}

	@Override
	public String getName() {

		return (String) eGet(ExecutablePackage.Literals.NAMED_DATA__NAME, true);
	}

	@Override
	public void setName(String newName) {

		eSet(ExecutablePackage.Literals.NAMED_DATA__NAME, newName);
	}

	@Override
	public Class<?> getType() {

		return (Class<?>) eGet(ExecutablePackage.Literals.NAMED_DATA__TYPE, true);
	}

	@Override
	public void setType(Class<?> newType) {

		eSet(ExecutablePackage.Literals.NAMED_DATA__TYPE, newType);
	}

	@Override
	public Object getValue() {

		return eGet(ExecutablePackage.Literals.NAMED_DATA__VALUE, true);
	}

	@Override
	public void setValue(Object newValue) {

		eSet(ExecutablePackage.Literals.NAMED_DATA__VALUE, newValue);
	}

	@Override
	public String getTypeName() {

		return (String) eGet(ExecutablePackage.Literals.NAMED_DATA__TYPE_NAME, true);
	}

	@Override
	public void setTypeName(String newTypeName) {

		eSet(ExecutablePackage.Literals.NAMED_DATA__TYPE_NAME, newTypeName);
	}

	/**
	 * @return the icon of a parameter
	 * @generated NOT
	 */
	@Override
	protected ImageManager.IImageData getImageData() {

		return DTRTvCommonBundleIcon.PARAMETER;
	}

	/**
	 * The action the named data is a parameter of; not part of the model.
	 * @generated NOT
	 */
	private ICtrlAction owner;

	/**
	 * The position of the parameter among those of the owner action.
	 * @generated NOT
	 */
	private int indexInOwner = -1;

	@Override
	public ICtrlAction getOwner() {

		return owner;
	}

	@Override
	public void setOwner(ICtrlAction owner) {

		this.owner = owner;
	}

	@Override
	public int getIndexInOwner() {

		return indexInOwner;
	}

	@Override
	public void setIndexInOwner(int index) {

		this.indexInOwner = index;
	}
}
