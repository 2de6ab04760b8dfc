package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.adfdt.model.objects.CtrlValue;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ObjectImplUtil;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

public class ICtrlValueImpl extends IControlBindingImpl implements ICtrlValue
{

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ICtrlValueImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return ExecutablePackage.Literals.ICTRL_VALUE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getNullValueId()
	{
		return (String)eGet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_ID, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNullValueId(String newNullValueId)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_ID, newNullValueId);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getNullValueString()
	{
		return eGet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_STRING, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setNullValueString(Object newNullValueString)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__NULL_VALUE_STRING, newNullValueString);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String[] getAttrNames()
	{
		return (String[])eGet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setAttrNames(String[] newAttrNames)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES, newAttrNames);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getFirstAttribute()
	{
		return (String)eGet(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setFirstAttribute(String newFirstAttribute)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE, newFirstAttribute);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String[] getAttrViewableExpressions()
	{
		return (String[])eGet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_VIEWABLE_EXPRESSIONS, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setAttrViewableExpressions(String[] newAttrViewableExpressions)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__ATTR_VIEWABLE_EXPRESSIONS, newAttrViewableExpressions);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getInputValueHandler()
	{
		return (String)eGet(ExecutablePackage.Literals.ICTRL_VALUE__INPUT_VALUE_HANDLER, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInputValueHandler(String newInputValueHandler)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__INPUT_VALUE_HANDLER, newInputValueHandler);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isApplyValidation()
	{
		return (Boolean)eGet(ExecutablePackage.Literals.ICTRL_VALUE__APPLY_VALIDATION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setApplyValidation(boolean newApplyValidation)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__APPLY_VALIDATION, newApplyValidation);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isUseRowHints()
	{
		return (Boolean)eGet(ExecutablePackage.Literals.ICTRL_VALUE__USE_ROW_HINTS, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setUseRowHints(boolean newUseRowHints)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__USE_ROW_HINTS, newUseRowHints);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getChangeEventPolicy()
	{
		return (String)eGet(ExecutablePackage.Literals.ICTRL_VALUE__CHANGE_EVENT_POLICY, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setChangeEventPolicy(String newChangeEventPolicy)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__CHANGE_EVENT_POLICY, newChangeEventPolicy);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName()
	{
		return (String)eGet(ExecutablePackage.Literals.ICTRL_VALUE__NAME, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__NAME, newName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getPayLoadType()
	{
		return (String)eGet(ExecutablePackage.Literals.ICTRL_VALUE__PAY_LOAD_TYPE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setPayLoadType(String newPayLoadType)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__PAY_LOAD_TYPE, newPayLoadType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public IDefinition getFirstAttributeDefinition()
	{
		return (IDefinition)eGet(ExecutablePackage.Literals.ICTRL_VALUE__FIRST_ATTRIBUTE_DEFINITION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public IStructuredTypeObject<?> getTargetBinding()
	{
		return getIteratorBinding() instanceof IVariablesIterator
			? ObjectImplUtil.getStructureTypeObjectForVariable(this)
			: (IStructuredTypeObject<?>)getDataControlObject();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setTargetBinding(IStructuredTypeObject newTargetBinding)
	{
		eSet(ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING, newTargetBinding);
	}

	/**
	 * The definitions of the attribute names in the structure of the binding's iterator; a name the
	 * structure lacks gives an unresolved definition of that name.
	 * @generated NOT
	 */
	@Override
	public EList<IDefinition> getAttributeDefinitions()
	{
		EList<IDefinition> definitions = new BasicEList<IDefinition>();
		String[] names = getAttrNames();
		DefinitionContainer attributes = getDecoratedObject() instanceof CtrlValue ? ((CtrlValue)getDecoratedObject()).getAttributeDefinitions() : null;
		for (String name : names != null ? names : new String[0])
		{
			Definition definition = attributes != null ? attributes.find(name) : null;
			if (definition != null)
			{
				IDefinition wrapper = EMFObjectTranslator.INSTANCE.create(definition);
				((EStoreEObjectImpl)wrapper).eSetStore(eStore());
				definitions.add(wrapper);
			}
			else
			{
				INamedDefinition unresolved = MetaFactory.eINSTANCE.createINamedDefinition();
				unresolved.setName(name);
				definitions.add(unresolved);
			}
		}
		return definitions;
	}

	/**
	 * Override the data control object for control value since the value binding has the most correct
	 * data control information.
	 */
	@Override
	protected IDataControlObject doGetDataControlObject ()
	{
		IDataControlObject dataControlObject = null;
		try
		{
			IStructuredTypeObject<?> object = ObjectImplUtil.getDataControlObjectForFirstAttribute(this);
			dataControlObject = object instanceof IDataControlObject ? (IDataControlObject)object : null;
		}
		catch (Exception e)
		{
		}

		if (dataControlObject == null)
		{
			dataControlObject = super.doGetDataControlObject();
			dataControlObject = adjustDataControlObject(dataControlObject);
		}
		return dataControlObject;
	}

	private IDataControlObject adjustDataControlObject(IDataControlObject dataControlObject)
	{
		if (dataControlObject != null)
		{
			final String[] attributeNames = getAttrNames();
			if (attributeNames != null)
			{
				// only the first non-null attribute name is considered
				for (final String attributeName : attributeNames)
				{
					if (attributeName != null)
					{
						for (IDataControlChild child : dataControlObject.getChildren())
						{
							if (attributeName.equals(child.getId()))
							{
								dataControlObject = child; // override the selected dc object
							}
						}
						break;
					}
				}
			}
		}
		return dataControlObject;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve, boolean coreType)
	{
		if (feature == ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING)
		{
			return getTargetBinding();
		}
		return super.eGet(feature, resolve, coreType);
	}

	/**
	 * The target binding is the attribute of the iterator named first in the attribute names.
	 * @generated NOT
	 */
	@Override
	public void eSet(EStructuralFeature feature, Object newValue)
	{
		if (feature == ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING)
		{
			setAttrNames(newValue instanceof IObject ? new String[] { ((IObject)newValue).getId() } : null);
			return;
		}
		super.eSet(feature, newValue);
	}
}
