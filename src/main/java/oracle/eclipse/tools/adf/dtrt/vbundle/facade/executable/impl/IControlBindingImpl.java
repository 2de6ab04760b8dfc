package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.Collections;
import java.util.List;

import oracle.adfdt.model.dvt.objects.CtrlCubicHier;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.PageDefinitionObjectCreatableType;
import oracle.eclipse.tools.adf.dtrt.vbundle.bindingobject.el.ELMetadataManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DTRTDataControl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class IControlBindingImpl extends IBaseElementObjectImpl implements IControlBinding
{
	private IDataControlObject dataControlObject;
	private IELMetadata metadata;

	protected IControlBindingImpl()
	{
		super();
	}

	@Override
	public void dispose()
	{
		this.dataControlObject = null;
		this.metadata = null;
		super.dispose();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Overridden to reset the cached data control.
	 */
	@Override
	public void handlePropertyChange(Object... features)
	{
		super.handlePropertyChange(features);

		this.dataControlObject = null;
		this.metadata = null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return ExecutablePackage.Literals.ICONTROL_BINDING;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getInstanceName()
	{
		return (String)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__INSTANCE_NAME, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInstanceName(String newInstanceName)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__INSTANCE_NAME, newInstanceName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getControlClassName()
	{
		return (String)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__CONTROL_CLASS_NAME, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setControlClassName(String newControlClassName)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__CONTROL_CLASS_NAME, newControlClassName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getBindingClassName()
	{
		return (String)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__BINDING_CLASS_NAME, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setBindingClassName(String newBindingClassName)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__BINDING_CLASS_NAME, newBindingClassName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getActualBindingClassName()
	{
		return (String)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__ACTUAL_BINDING_CLASS_NAME, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setActualBindingClassName(String newActualBindingClassName)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__ACTUAL_BINDING_CLASS_NAME, newActualBindingClassName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public IteratorBinding getIteratorBinding()
	{
		return (IteratorBinding)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__ITERATOR_BINDING, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIteratorBinding(IteratorBinding newIteratorBinding)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__ITERATOR_BINDING, newIteratorBinding);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public IDataControl getDataControl()
	{
		return (IDataControl)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL, true);
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve, boolean coreType)
	{
		if (feature == ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL)
		{
			if (getDecoratedObject() != null)
			{
				final DataControl dataControl = getDecoratedObject().getDataControl();
				if (dataControl != null)
				{
					return new DTRTDataControl(dataControl);
				}
			}
			return null;
		}
		if (feature == ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT)
		{
			return getDataControlObject();
		}
		return super.eGet(feature, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getIterBindingName()
	{
		return (String)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setIterBindingName(String newIterBindingName)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME, newIterBindingName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getInitialValue()
	{
		return eGet(ExecutablePackage.Literals.ICONTROL_BINDING__INITIAL_VALUE, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInitialValue(Object newInitialValue)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__INITIAL_VALUE, newInitialValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getViewableExpression()
	{
		return (String)eGet(ExecutablePackage.Literals.ICONTROL_BINDING__VIEWABLE_EXPRESSION, true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setViewableExpression(String newViewableExpression)
	{
		eSet(ExecutablePackage.Literals.ICONTROL_BINDING__VIEWABLE_EXPRESSION, newViewableExpression);
	}

	@Override
	public IPageDefinitionObject getParent()
	{
		return (IPageDefinitionObject)super.getParent();
	}

	/**
	 * Places executables in the executable folder and other bindings in the binding folder
	 * when the parent is a page definition.
	 */
	@Override
	public void setParent(IObject newParent)
	{
		if (newParent instanceof PageDefinitionImpl)
		{
			final PageDefinitionImpl pageDefinition = (PageDefinitionImpl)newParent;
			newParent = this instanceof IExecutable
				? pageDefinition.getExecutableFolder()
				: pageDefinition.getBindingFolder();
		}
		super.setParent(newParent);
	}

	public IStructuredTypeChild.StructuredTypeChildKind getKind()
	{
		return IStructuredTypeChild.StructuredTypeChildKind.INTRINSIC;
	}

	@Override
	protected ImageManager.IImageData getImageData()
	{
		final PageDefinitionObjectCreatableType type = PageDefinitionObjectCreatableType.findType(getDecoratedObject());
		return type != null
			? type.getDescriptor().getImageData()
			: DTRTvCommonBundleIcon.BINDING_GENERIC;
	}

	@Override
	public final ControlBinding getDecoratedObject()
	{
		if (basicIsDisposed())
			return null;

		// Workaround defect for iterator/control bindings where the decorated object become stale:

		ControlBinding controlBinding = (ControlBinding)super.getDecoratedObject();

		try
		{
			if (controlBinding != null && controlBinding.getElement() != null)
			{
				String id = controlBinding.getId();
				if (id != null)
				{
					// determine the page definition surrounding controlBinding:

					PageDefinition pageDefinition = controlBinding.getBindingContainer();
					if (pageDefinition == null)
					{
						IObject pd = DTRTvCommonUtil.getRootObject(this);
						if (pd instanceof PageDefinitionImpl)
							pageDefinition = ((PageDefinitionImpl)pd).getDecoratedObject();
					}

					if (pageDefinition != null)
					{
						ControlBinding currentControlBinding =
							controlBinding instanceof oracle.adfdt.model.objects.IteratorBinding
							 ? pageDefinition.findIteratorBinding(id)
							 : controlBinding instanceof Executable
							    ? pageDefinition.findExecutable(id)
							    : pageDefinition.findControlBinding(id);

						if (currentControlBinding != null)
						{
							if (controlBinding.getElement() != currentControlBinding.getElement())
							{
								setDecoratedObject(currentControlBinding);
								controlBinding = currentControlBinding;
							}
						}
						else if (controlBinding.getElement() != pageDefinition.getElement())
						{
							if (controlBinding instanceof oracle.adfdt.model.objects.IteratorBinding)
								pageDefinition.removeIteratorBinding((oracle.adfdt.model.objects.IteratorBinding)controlBinding);
							else if (controlBinding instanceof Executable)
								pageDefinition.removeExecutable((Executable)controlBinding);
							else
								pageDefinition.removeControlBinding(controlBinding);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
		}

		return controlBinding;
	}

	@Override
	public final IDescriptor getTypeDescriptor()
	{
		if (!isDisposed())
		{
			final PageDefinitionObjectCreatableType type = PageDefinitionObjectCreatableType.findType(getDecoratedObject());
			if (type != null)
				return type.getDescriptor();
		}
		return super.getTypeDescriptor();
	}

	@Override
	protected final String getTypeLabel()
	{
		final ControlBinding controlBinding = getDecoratedObject();
		return controlBinding.getClass() == CtrlCubicHier.class
			? ((CtrlCubicHier)controlBinding).getDataSourceLabel()
			: super.getTypeLabel();
	}

	@Override
	public final IDataControlObject getDataControlObject()
	{
		if (dataControlObject == null)
		{
			try
			{
				dataControlObject = doGetDataControlObject();
			}
			catch (RuntimeException e)
			{
				DTRTvBundle.log(e);
			}
		}

		return dataControlObject;
	}

	/**
	 * Returns the data control object of the iterator binding for bindings, otherwise the
	 * stored data control if it is a data control object.
	 */
	protected IDataControlObject doGetDataControlObject ()
	{
		if (getBindingObjectType() == IPageDefinitionChild.BindingObjectType.BINDING)
		{
			IPageDefinitionChild iteratorBinding = getIteratorBinding();
			if (iteratorBinding != null)
			{
				IDataControlObject iteratorDataControlObject = iteratorBinding.getDataControlObject();
				if (iteratorDataControlObject != null)
					return iteratorDataControlObject;
			}
		}
		// read through eGet, which wraps the model data control
		final Object object = eGet(ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL, true);
		return object instanceof IDataControlObject ? (IDataControlObject)object : null;
	}

	@Override
	public List<? extends IPageDefinitionChild> collectUsage()
	{
		return DTRTvUtil.computePageDefinitionUsage(this);
	}

	@Override
	public IELMetadata getELMetadata()
	{
		IELMetadata metadata = this.metadata;
		return metadata != null ? metadata : (this.metadata = ELMetadataManager.INSTANCE.getMetadata(getDecoratedObject()));
	}

	@Override
	public boolean isDeleted()
	{
		BaseElementObject baseElementObject = getDecoratedObject();
		if (baseElementObject != null && baseElementObject.getElement() != null &&
		    baseElementObject.getElement().getParentNode() == null)
			return true;

		return false;
	}

	public String getBindType()
	{
		ControlBinding controlBinding = getDecoratedObject();
		return controlBinding != null ? controlBinding.getActualBindingClassName() : null;
	}

	// Resets the cached data control object unless one of the descriptive base object features
	// is changed; it is recalculated when requested again.
	@Override
	public void eSet(EStructuralFeature feature, Object newValue)
	{
		if (feature != ExecutablePackage.Literals.IBASE_OBJECT__DESCRIPTOR &&
		    feature != ExecutablePackage.Literals.IBASE_OBJECT__HELP_TOPIC_ID &&
		    feature != ExecutablePackage.Literals.IBASE_OBJECT__ID &&
		    feature != ExecutablePackage.Literals.IBASE_OBJECT__LABEL &&
		    feature != ExecutablePackage.Literals.IBASE_OBJECT__NAME_SPACE_URL &&
		    feature != ExecutablePackage.Literals.IBASE_OBJECT__TYPE_DESCRIPTOR &&
		    feature != ExecutablePackage.Literals.IBASE_OBJECT__XML_ELEMENT_TAG)
		{
			this.dataControlObject = null;
		}
		super.eSet(feature, newValue);
	}

	public final boolean mayHaveRepeatedDescendants()
	{
		return false;
	}

	@Override
	public List<? extends IPageDefinitionChild> getChildren()
	{
		return Collections.emptyList();
	}

	@Override
	public IPageDefinitionChild.BindingObjectType getBindingObjectType()
	{
		return IPageDefinitionChild.BindingObjectType.BINDING;
	}
}
