package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.MethodIteratorBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.util.CompoundList;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ValidationPreferencesHelper;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.DataControlChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectCustomization;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureObjectValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IAccessorIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IActionBindingReference;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAttrs;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlBool;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierAttributeItem;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlMethodAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IMethodIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IStaticListCtrl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedControlBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.UnsupportedExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IExecutable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IIteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IVariableObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IAccessorIteratorImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.IteratorBindingImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.provider.AdfbindEditPlugin;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ADFTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.DataControlJavaTypeResolver;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.TreeBindingUtil;

import org.apache.commons.collections.map.Flat3Map;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.osgi.util.NLS;

/**
 *
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model.
 * <!-- end-user-doc -->
 * @see oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage
 */
public class ExecutableValidator extends EObjectValidator
{
  private final ValidationPreferencesHelper _validationPreferences;
  /**
   * The dispatch instance.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public static final ExecutableValidator INSTANCE = new ExecutableValidator();

  /**
   * The diagnostic source.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static final String DIAGNOSTIC_SOURCE = "oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable";

  /**
   * The generated diagnostic codes.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */

  private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

  /**
   * A constant with a fixed name that can be used as the base value for additional hand written constants.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

  private final static String FeatureValidationContext = "featureValidationOnly";
  private final static String FeatureToValidate = "featureToValidate";
  private static final String DataControlJavaTypeResolverKey = "dataControlJavaTypeResolver";

  public static Map<Object, Object> createFeatureOnlyValidationContext(EStructuralFeature feature,
      final DataControlJavaTypeResolver javaTypeResolver)
  {
    return createFeatureOnlyValidationContext(Collections.singletonList(feature), javaTypeResolver);
  }

  public static Map<Object, Object> createFeatureOnlyValidationContext(Collection<EStructuralFeature> features,
      final DataControlJavaTypeResolver javaTypeResolver)
  {
    final Map<Object, Object> context = new Flat3Map();
    context.put(ExecutableValidator.FeatureValidationContext, Boolean.TRUE);
    context.put(ExecutableValidator.FeatureToValidate, features);
    context.put(DataControlJavaTypeResolverKey, javaTypeResolver);
    return context;
  }

  @SuppressWarnings("unchecked")
  public static Collection<EStructuralFeature> getFeaturesToValidate(Map<Object, Object> context)
  {
    final Object object = context.get(ExecutableValidator.FeatureToValidate);
    if (object instanceof Collection<?>)
    {
      return (Collection<EStructuralFeature>)object;
    }
    return null;
  }

  private static DataControlJavaTypeResolver getJavaTypeResolver(Map<Object, Object> context)
  {
    return (DataControlJavaTypeResolver)context.get(DataControlJavaTypeResolverKey);
  }
  
  private boolean isFeatureValidationOnly(Map<Object, Object> context)
  {
    final Object object = context.get(ExecutableValidator.FeatureValidationContext);
    if (object instanceof Boolean)
    {
      return ((Boolean)object).booleanValue();
    }
    return false;
  }

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ExecutableValidator()
  {
    super();
    this._validationPreferences = ValidationPreferencesHelper.createValidationPreferencesHelper();

  }

  /**
   * Returns the package of this validator switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EPackage getEPackage()
  {
    return ExecutablePackage.eINSTANCE;
  }

  /**
   * Calls <code>validateXXX</code> for the corresponding classifier of the model,
   * unless validation is disabled in the preferences.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  @Override
  protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    if (this._validationPreferences.isValidationDisabled())
    {
      return true;
    }
    return validateGen(classifierID, value, diagnostics, context);
  }

  /*
   * Validates the uniqueness of synthetic IDs on the bindings/variables contained by a PageDefinition
   */
  private boolean validatePageDefinitionUniqueIds(PageDefinition pageDefinition, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean failedUniqeness = false;
    final List<? extends IPageDefinitionChild> children = new CompoundList<IPageDefinitionChild>(
        pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.BINDING),
        pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE), pageDefinition.getVariables());
    for (final IPageDefinitionChild child : children)
    {
      failedUniqeness |= !validateBindingObjectUniqueIds(child, diagnostics, context);
    }
    return !failedUniqeness;
  }

  /*
   * Validates the uniqueness of synthetic IDs on the bindings/variables contained by a BindingContainer
   */
  protected boolean validateBindingObjectUniqueIds(Object object, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean failedUniqeness = false;
    if (!(object instanceof IBinding) && !(object instanceof IVariable) && !(object instanceof Executable))
    {
      return true;
    }

    IObject parent = DTRTObjectUtil.getRootObject((IObject)object);
    if ((parent == null) || !(parent instanceof PageDefinition))
    {
      return true;
    }

    PageDefinition pageDefinition = (PageDefinition)parent;
    final IBaseObject baseObject = (IBaseObject)object;
    final boolean objectIsVariable = object instanceof IVariable;

    final String objectId = baseObject.getId();
    if (DTRTUtil.isEmpty(objectId))
    {
      return true;
    }
    final Object baseDecoratedObject = baseObject.getDecoratedObject();
    final List<? extends IPageDefinitionChild> children = new CompoundList<IPageDefinitionChild>(
        pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.BINDING),
        pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE), pageDefinition.getVariables());
    for (final IPageDefinitionChild child : children)
    {
      final Object childObject = ((IBaseObject)child).getDecoratedObject();

      if ((childObject != baseDecoratedObject) && (child.getId() != null)
          && child.getId().equals(objectId)
          && (DTRTvUtil.isSameDecoratedObject(baseDecoratedObject, childObject) == false))
      {
        final boolean isVariable = child instanceof IVariable;
        final EObject validationObject = objectIsVariable ? (EObject)baseObject.getParent() : (EObject)object;
        final EStructuralFeature validationFeature = objectIsVariable ? ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES
            : ExecutablePackage.Literals.IBASE_OBJECT__ID;
        final Diagnostic diagnostic = createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE,
            0,
            isVariable ? "_UI_VARIABLEITERATOR_UNIQUEID_CONSTRAINT"
                : "_UI_BINDINGOBJECT_UNIQUEID_CONSTRAINT", new Object[] { objectId },
            new Object[] { new ErrorDescriptor(validationObject, validationFeature) }, context);
        diagnostics.add(diagnostic);
        failedUniqeness = true;
      }
    }
    return !failedUniqeness;
  }

  /**
   * Dispatches to the <code>validateXXX</code> method of the given classifier.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  protected boolean validateGen(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    switch (classifierID)
    {
      case ExecutablePackage.IPAGE_DEFINITION:
        return validateIPageDefinition((IPageDefinition)value, diagnostics, context);
      case ExecutablePackage.PAGE_DEFINITION:
        return validatePageDefinition((PageDefinition)value, diagnostics, context);
      case ExecutablePackage.ICTRL_VALUE:
        return validateICtrlValue((ICtrlValue)value, diagnostics, context);
      case ExecutablePackage.ICTRL_ATTRS:
        return validateICtrlAttrs((ICtrlAttrs)value, diagnostics, context);
      case ExecutablePackage.ICTRL_HIER:
        return validateICtrlHier((ICtrlHier)value, diagnostics, context);
      case ExecutablePackage.ICTRL_HIER_TYPE_BINDING:
        return validateICtrlHierTypeBinding((ICtrlHierTypeBinding)value, diagnostics, context);
      case ExecutablePackage.ICTRL_HIER_TYPE_BINDING_ATTRIBUTES:
        return validateICtrlHierTypeBindingAttributes((ICtrlHierTypeBindingAttributes)value, diagnostics,
            context);
      case ExecutablePackage.ICTRL_HIER_TYPE_ACCESSORS:
        return validateICtrlHierTypeAccessors((ICtrlHierTypeAccessors)value, diagnostics, context);
      case ExecutablePackage.ICTRL_HIER_ATTRIBUTE_ITEM:
        return validateICtrlHierAttributeItem((ICtrlHierAttributeItem)value, diagnostics, context);
      case ExecutablePackage.ICTRL_HIER_TYPE_ACCESSOR:
        return validateICtrlHierTypeAccessor((ICtrlHierTypeAccessor)value, diagnostics, context);
      case ExecutablePackage.ICTRL_LIST:
        return validateICtrlList((ICtrlList)value, diagnostics, context);
      case ExecutablePackage.ISTATIC_LIST_CTRL:
        return validateIStaticListCtrl((IStaticListCtrl)value, diagnostics, context);
      case ExecutablePackage.ICTRL_BOOL:
        return validateICtrlBool((ICtrlBool)value, diagnostics, context);
      case ExecutablePackage.ICTRL_ACTION:
        return validateICtrlAction((ICtrlAction)value, diagnostics, context);
      case ExecutablePackage.ICTRL_METHOD_ACTION:
        return validateICtrlMethodAction((ICtrlMethodAction)value, diagnostics, context);
      case ExecutablePackage.IACCESSOR_ITERATOR:
        return validateIAccessorIterator((IAccessorIterator)value, diagnostics, context);
      case ExecutablePackage.ICONTROL_BINDING:
        return validateIControlBinding((IControlBinding)value, diagnostics, context);
      case ExecutablePackage.ITERATOR_BINDING:
        return validateIteratorBinding((IteratorBinding)value, diagnostics, context);
      case ExecutablePackage.IMETHOD_ITERATOR_BINDING:
        return validateIMethodIteratorBinding((IMethodIteratorBinding)value, diagnostics, context);
      case ExecutablePackage.IVARIABLES_ITERATOR:
        return validateIVariablesIterator((IVariablesIterator)value, diagnostics, context);
      case ExecutablePackage.IVARIABLE:
        return validateIVariable((IVariable)value, diagnostics, context);
      case ExecutablePackage.GENERIC_ATTR:
        return validateGenericAttr((GenericAttr)value, diagnostics, context);
      case ExecutablePackage.IACTION_BINDING_REFERENCE:
        return validateIActionBindingReference((IActionBindingReference)value, diagnostics, context);
      case ExecutablePackage.EXECUTABLE:
        return validateExecutable((Executable)value, diagnostics, context);
      case ExecutablePackage.IVARIABLE_OBJECT:
        return validateIVariableObject((IVariableObject)value, diagnostics, context);
      case ExecutablePackage.ISTRUCTURED_TYPE_OBJECT:
        return validateIStructuredTypeObject((IStructuredTypeObject<?>)value, diagnostics, context);
      case ExecutablePackage.IOBJECT:
        return validateIObject((IObject)value, diagnostics, context);
      case ExecutablePackage.IPAGE_DEFINITION_CHILD:
        return validateIPageDefinitionChild((IPageDefinitionChild)value, diagnostics, context);
      case ExecutablePackage.IBINDING:
        return validateIBinding((IBinding)value, diagnostics, context);
      case ExecutablePackage.IEXECUTABLE:
        return validateIExecutable((IExecutable)value, diagnostics, context);
      case ExecutablePackage.IITERATOR_BINDING:
        return validateIIteratorBinding((IIteratorBinding)value, diagnostics, context);
      case ExecutablePackage.IBASE_ELEMENT_OBJECT:
        return validateIBaseElementObject((IBaseElementObject)value, diagnostics, context);
      case ExecutablePackage.IBASE_OBJECT:
        return validateIBaseObject((IBaseObject)value, diagnostics, context);
      case ExecutablePackage.IDESCRIPTOR:
        return validateIDescriptor((IDescriptor)value, diagnostics, context);
      case ExecutablePackage.NAMED_DATA:
        return validateNamedData((NamedData)value, diagnostics, context);
      case ExecutablePackage.UNSUPPORTED_CONTROL_BINDING:
        return validateUnsupportedControlBinding((UnsupportedControlBinding)value, diagnostics, context);
      case ExecutablePackage.DVT_GRAPH_BINDING:
        return validateDVTGraphBinding((DVTGraphBinding)value, diagnostics, context);
      case ExecutablePackage.DT_TASK_FLOW_BINDING:
        return validateDTTaskFlowBinding((DTTaskFlowBinding)value, diagnostics, context);
      case ExecutablePackage.UNSUPPORTED_EXECUTABLE:
        return validateUnsupportedExecutable((UnsupportedExecutable)value, diagnostics, context);
      case ExecutablePackage.COMPARABLE:
        return validateComparable((Comparable<?>)value, diagnostics, context);
      case ExecutablePackage.REFRESH_OPTION:
        return validateRefreshOption((RefreshOption)value, diagnostics, context);
      case ExecutablePackage.ACTION_OPTIONS:
        return validateActionOptions((ActionOptions)value, diagnostics, context);
      case ExecutablePackage.ACTIVATION_OPTIONS:
        return validateActivationOptions((ActivationOptions)value, diagnostics, context);

      case ExecutablePackage.IDATA_CONTROL:
        return validateIDataControl((IDataControl)value, diagnostics, context);
      case ExecutablePackage.IDATA_CONTROL_CHILD:
        return validateIDataControlChild((IDataControlChild)value, diagnostics, context);
      case ExecutablePackage.IDATA_CONTROL_OBJECT:
        return validateIDataControlObject((IDataControlObject)value, diagnostics, context);
      case ExecutablePackage.BASE_ELEMENT_BASE_OBJECT:
        return validateBaseElementBaseObject((BaseElementObject)value, diagnostics, context);
      case ExecutablePackage.ICON:
        return validateIcon((Icon)value, diagnostics, context);
      case ExecutablePackage.LIST_OF_CTRL_HIER_TYPE_BINDING:
        return validateListOfCtrlHierTypeBinding((ArrayList)value, diagnostics, context);
      case ExecutablePackage.STRING_ARRAY:
        return validateStringArray((String[])value, diagnostics, context);
      default:
        return true;
    }
  }

  /**
   * Validates the invariants of the '<em>IAccessor Iterator</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIAccessorIterator(IAccessorIterator iAccessorIterator, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iAccessorIterator, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iAccessorIterator, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIAccessorIterator_MasterBindingMustBeValid(iAccessorIterator, diagnostics, context);
      if (result)
      {
        if (iAccessorIterator.getMasterIterator() instanceof IMethodIteratorBinding)
        {
          result &= validateIteratorBinding_BindsMustBeValid(
              iAccessorIterator,
              (IMethodIteratorBinding)iAccessorIterator.getMasterIterator(), diagnostics, context);
        }
        else
        {
          result &= validateIteratorBinding_BindsMustBeValid(iAccessorIterator, diagnostics, context);
        }
      }
      result &= validateIteratorBinding_RangeSizeMustBeValid(iAccessorIterator, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(iAccessorIterator, diagnostics, context);
    result &= this.validateExecutable_RefreshOptionMustBeValid(iAccessorIterator, diagnostics, context);
    return result;
  }

  /**
   * Validates the MasterBindingMustBeValid constraint of '<em>IAccessor Iterator</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIAccessorIterator_MasterBindingMustBeValid(IAccessorIterator iAccessorIterator,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iAccessorIterator, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iAccessorIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iAccessorIterator, diagnostics, context);
    }

    String masterIteratorId = iAccessorIterator.getMasterIteratorBinding();
    if ((masterIteratorId != null) && (masterIteratorId.equals(iAccessorIterator.getId())))
    {
      if (result && diagnostics != null)
      {
        diagnostics.add(createDiagnostic(
            getWarningDiagnosticForError(),
            DIAGNOSTIC_SOURCE,
            0,
            "_UI_CONTRAINT_NO_LABEL",
            new Object[] { NLS
                .bind(Messages.ExecutableValidator_master_binding_has_same_id, masterIteratorId) },
            new Object[] { new ErrorDescriptor(iAccessorIterator,
                ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING) }, context));
      }
      return false;
    }

    if (result || diagnostics != null)
    {
      final IteratorBinding masterIteratorBinding = iAccessorIterator.getMasterIterator();
      final String iteratorBindingName = iAccessorIterator.getMasterIteratorBinding();
      result &= validateIteratorMustBeResolved(iAccessorIterator,
          ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING, masterIteratorBinding,
          iteratorBindingName, diagnostics, context);
    }
    if (result) //check invalid master binding which is in a state of wanted to be null, but not obtainable
    {
      final Object definition = this.getDefinitionForIterator(iAccessorIterator.getMasterIterator());
      if (definition == null && diagnostics != null)
      {
        diagnostics.add(createDiagnostic(
            getWarningDiagnosticForError(),
            DIAGNOSTIC_SOURCE,
            0,
            "_UI_CONTRAINT_NO_LABEL",
            new Object[] { NLS.bind(Messages.ExecutableValidator_master_binding_is_invalid,
                iAccessorIterator.getMasterIteratorBinding()) },
            new Object[] { new ErrorDescriptor(iAccessorIterator,
                ExecutablePackage.Literals.IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING) }, context));
        result = false;
      }
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IBase Element Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIBaseElementObject(IBaseElementObject iBaseElementObject, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint(iBaseElementObject, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IBase Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIBaseObject(IBaseObject iBaseObject, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint(iBaseObject, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>IControl Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIControlBinding(IControlBinding iControlBinding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iControlBinding, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iControlBinding, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(iControlBinding, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the IteratorMustBeValid constraint of '<em>IControl Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIControlBinding_IteratorMustBeValid(IControlBinding iControlBinding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;

    if (quietlySkip(context, ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME))
    {
      return true;
    }

    final IteratorBinding iteratorBinding = iControlBinding.getIteratorBinding();
    final String iteratorBindingName = iControlBinding.getIterBindingName();

    result = validateIteratorMustBeResolved(iControlBinding,
        ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME, iteratorBinding, iteratorBindingName,
        diagnostics, context);

    if (result)
    {
      Map<Object, Object> tempContext = ExecutableValidator.createFeatureOnlyValidationContext(
          this.getEStructuralFeatures(iteratorBinding), (DataControlJavaTypeResolver)context.get(DataControlJavaTypeResolverKey));
      DiagnosticChain tempDiagnostic = new BasicDiagnostic();

      if (iteratorBinding instanceof IMethodIteratorBinding)
      {
        result = validateIMethodIteratorBinding((IMethodIteratorBinding)iteratorBinding, tempDiagnostic, tempContext);
      }
      else if (iteratorBinding instanceof IVariablesIterator)
      {
        result = validateIVariablesIterator((IVariablesIterator)iteratorBinding, tempDiagnostic, tempContext);
      }
      else if (iteratorBinding instanceof IAccessorIterator)
      {
        result = validateIAccessorIterator((IAccessorIterator)iteratorBinding, tempDiagnostic, tempContext);
      }
      else 
      // iteratorBinding is a generic one
      {
        result = this.validateIteratorBinding(iteratorBinding, tempDiagnostic, tempContext);
      }
      if (!result)
      {
        result = false;
        if (diagnostics != null)
        {
          diagnostics.add(createDiagnostic(
              getWarningDiagnosticForError(),
              DIAGNOSTIC_SOURCE,
              0,
              "_UI_CONTRAINT_NO_LABEL",
              new Object[] { NLS
                  .bind(Messages.ExecutableValidator_iteratorIsNotValid, iteratorBinding.getId()) },
              new Object[] { new ErrorDescriptor(iControlBinding,
                  ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME) }, context));
        }
      }
    }
    
    return result;
  }

  private boolean validateIteratorMustBeResolved(EObject parent, EAttribute eAttribute, IteratorBinding iteratorBinding,
      final String iteratorBindingName, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    BasicDiagnostic error = null;
    if (iteratorBinding == null)
    {
      error = createDiagnostic(
          getWarningDiagnosticForError(),
          DIAGNOSTIC_SOURCE,
          0,
          "_UI_CONTRAINT_NO_LABEL",
          new Object[] { iteratorBindingName != null ? NLS.bind(
              Messages.ExecutableValidator_iteratorIsNotFound, iteratorBindingName)
              : Messages.ExecutableValidator_iteratorIsNull },
          new Object[] { new ErrorDescriptor(parent, eAttribute) }, context);
      diagnostics.add(error);
      return false;
    }
    return true;

  }

  /**
   * Validates the invariants of the '<em>Unsupported Control Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateUnsupportedControlBinding(UnsupportedControlBinding unsupportedControlBinding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(unsupportedControlBinding, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(unsupportedControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(unsupportedControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(unsupportedControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(unsupportedControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(unsupportedControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(unsupportedControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(unsupportedControlBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(unsupportedControlBinding, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(unsupportedControlBinding, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(unsupportedControlBinding, diagnostics, context);
    return result;
  }

  /**
   * Validates the invariants of the '<em>DVT Graph Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateDVTGraphBinding(DVTGraphBinding dvtGraphBinding, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(dvtGraphBinding, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(dvtGraphBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(dvtGraphBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(dvtGraphBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(dvtGraphBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(dvtGraphBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(dvtGraphBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(dvtGraphBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(dvtGraphBinding, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(dvtGraphBinding, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(dvtGraphBinding, diagnostics, context);
    return result;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Attrs</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlAttrs(ICtrlAttrs iCtrlAttrs, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlAttrs, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlAttrs, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlAttrs, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlAttrs, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlAttrs, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlAttrs, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlAttrs, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlAttrs, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlAttrs, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(iCtrlAttrs, diagnostics, context);
      if (result)
      {
        result &= validateICtrlValue_AttrNamesMustBeValid(iCtrlAttrs, diagnostics, context);
        if (result)
          result &= validateICtrlAttrs_AttrNamesMustBeValid(iCtrlAttrs, diagnostics, context);
      }
    }
    result &= validateBindingObjectUniqueIds(iCtrlAttrs, diagnostics, context);
    return result;
  }

  private List<EStructuralFeature> getEStructuralFeatures(final Object dtrtObject)
  {
    if (dtrtObject instanceof IAccessorIteratorImpl)
    {
      return ExecutablePackage.eINSTANCE.getIAccessorIterator().getEAllStructuralFeatures();
    }

    if (dtrtObject instanceof IMethodIteratorBinding)
    {
      final List<EStructuralFeature> featuresToValidate = new ArrayList<EStructuralFeature>();
      featuresToValidate.add(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION);
      featuresToValidate.add(ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME);
      featuresToValidate.add(ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT);
      featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE);
      return featuresToValidate;
    }

    if (dtrtObject instanceof IteratorBindingImpl)
    {
      final List<EStructuralFeature> featuresToValidate = new ArrayList<EStructuralFeature>();
      featuresToValidate.add(ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT);
      featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME);
      featuresToValidate.add(ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE);
      return featuresToValidate;
    }

    return null;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Hier</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlHier(ICtrlHier iCtrlHier, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlHier, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlHier, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlHier, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlHier, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlHier, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlHier, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlHier, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlHier, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlHier, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(iCtrlHier, diagnostics, context);
      if (result)
      {
        final TreeBindingUtil.TreeBindingClosure closure = TreeBindingUtil.INSTANCE.getClosure(iCtrlHier);
        if (closure != null)
        {
          result &= validateTreeBindingClosure(closure, diagnostics, context);
        }
      }
    }
    result &= validateBindingObjectUniqueIds(iCtrlHier, diagnostics, context);
    return result;
  }

  private boolean validateTreeBindingClosure(final TreeBindingUtil.TreeBindingClosure closure, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    int totalAttributesSeen = 0;
    for (final TreeBindingUtil.NodeInfo nodeInfo : closure.getNodes())
    {
      if (quietlySkip(context, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS) && quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES))
      {
        continue;
      }
      final Diagnostic checkNodeValid = checkNodeValid(nodeInfo, closure.getParent(), context);
      if (checkNodeValid.getSeverity() != Diagnostic.OK && !quietlySkip(context, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS))
      {
        result = false;
        diagnostics.add(checkNodeValid);
        continue;
      }
      if (!quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) && !nodeInfo.getReferencedFrom().isEmpty())
      {
        final String[] attrNames = nodeInfo.getBinding().getAttrNames();
        int numAttrs = 0;
        final StructureDefinition structureDefinition = nodeInfo.getStructure();
        if (structureDefinition != null)
        {
          final DefinitionContainer attributeDefinitions = structureDefinition.getAttributeDefinitions();
          if (attributeDefinitions != null)
          {
            final Set<String> foundAttrs = new HashSet<String>();
            final Set<String> duplicatedAttrNames = new HashSet<String>();
            for (String attrName : attrNames)
            {
              if (attrName != null)
              {
                ++numAttrs;
                if (foundAttrs.contains(attrName))
                {
                  duplicatedAttrNames.add(attrName);
                }
                else
                {
                  foundAttrs.add(attrName);
                }
                if (attributeDefinitions.find(attrName) == null)
                {
                  duplicatedAttrNames.remove(attrName);
                  diagnostics.add(createDiagnostic(
                      Diagnostic.WARNING,
                      DIAGNOSTIC_SOURCE,
                      0,
                      "_UI_CONTRAINT_NO_LABEL",
                      new Object[] { NLS.bind(Messages.ExecutableValidator_attr_name_is_not_valid,
                          attrName, nodeInfo.getViewDefName()) },
                      new Object[] { new ErrorDescriptor(closure.getParent(),
                          ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context));
                  result = false;
                }
              }
            }
            for (String attrName : duplicatedAttrNames)
            {
              diagnostics.add(createDiagnostic(
                  Diagnostic.WARNING,
                  DIAGNOSTIC_SOURCE,
                  0,
                  "_UI_CONTRAINT_NO_LABEL",
                  new Object[] { NLS.bind(
                      Messages.ExecutableValidator_attrNameIsDuplicatedOnNodeDefinition,
                      attrName, nodeInfo.getViewDefName()) },
                  new Object[] { new ErrorDescriptor(closure.getParent(),
                      ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context));
              result = false;
            }
          }
          totalAttributesSeen += numAttrs;
        }
        if ((numAttrs == 0) && (nodeInfo.getBinding().getAccessorNamesArray().length == 0))
        {
          diagnostics
              .add(createDiagnostic(
                  Diagnostic.WARNING,
                  DIAGNOSTIC_SOURCE,
                  0,
                  "_UI_CONTRAINT_NO_LABEL",
                  new Object[] { NLS.bind(Messages.ExecutableValidator_attrNameIsNotSet,
                      nodeInfo.getViewDefName()) },
                  new Object[] { new ErrorDescriptor(closure.getParent(),
                      ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context));
          result = false;
        }
      }
    }
    if (totalAttributesSeen == 0)
    {
      diagnostics
          .add(createDiagnostic(
              Diagnostic.INFO,
              DIAGNOSTIC_SOURCE,
              0,
              "_UI_CONTRAINT_NO_LABEL",
              new Object[] { Messages.ExecutableValidator_noAttributesSet },
              new Object[] { new ErrorDescriptor(closure.getParent(),
                  ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context));
      result = false;
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Hier Type Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlHierTypeBinding(ICtrlHierTypeBinding iCtrlHierTypeBinding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlHierTypeBinding, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlHierTypeBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlHierTypeBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlHierTypeBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlHierTypeBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlHierTypeBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlHierTypeBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlHierTypeBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlHierTypeBinding, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(iCtrlHierTypeBinding, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateICtrlValue_AttrNamesMustBeValid(iCtrlHierTypeBinding, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Hier Type Binding Attributes</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlHierTypeBindingAttributes(ICtrlHierTypeBindingAttributes iCtrlHierTypeBindingAttributes,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint(iCtrlHierTypeBindingAttributes, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>ICtrl Hier Type Accessors</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlHierTypeAccessors(ICtrlHierTypeAccessors iCtrlHierTypeAccessors,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(iCtrlHierTypeAccessors, diagnostics, context);
  }

  /**
   * Validates the invariants of the '<em>ICtrl Hier Attribute Item</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlHierAttributeItem(ICtrlHierAttributeItem iCtrlHierAttributeItem,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint(iCtrlHierAttributeItem, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>ICtrl Hier Type Accessor</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlHierTypeAccessor(ICtrlHierTypeAccessor iCtrlHierTypeAccessor,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint(iCtrlHierTypeAccessor, diagnostics, context);
  }

  /**
   * Validates the invariants of the '<em>ICtrl List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlList(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlList, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlList, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlList, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlList, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlList, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlList, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlList, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlList, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlList, diagnostics, context);
    }
    final CtrlList ctrlList = (CtrlList)iCtrlList.getDecoratedObject();
    if (ctrlList.getServerListBindingName() == null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(iCtrlList, diagnostics, context);
      if (result)
      {
        result &= validateICtrlList_ListSourceBindingMustBeAssignableToTarget(iCtrlList, diagnostics, context);
      }
      if (result)
      {
        result &= validateICtrlValue_AttrNamesMustBeValid(iCtrlList, diagnostics, context);
      }
      result &= validateICtrlList_ListIteratorMustBeValid(iCtrlList, diagnostics, context);
      if (result)
      {
        result &= validateICtrlList_ListIteratorMustBeCollection(iCtrlList, diagnostics, context);
      }
      if (result)
      {
        result &= validateICtrlList_ListAttributesMustBeValid(iCtrlList, diagnostics, context);
        result &= validateICtrlList_ListDisplayAttributesMustBeValid(iCtrlList, diagnostics, context);
        if (result)
          result &= validateICtrlList_ListAttrNamesPairUp(iCtrlList, diagnostics, context);
      }
    }
    else
    {
      result &= validateLOV(iCtrlList, diagnostics, context);
      if (result)
        result &= validateIControlBinding_IteratorMustBeValid(iCtrlList, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(iCtrlList, diagnostics, context);
    return result;
  }

  private boolean validateLOV(ICtrlList iCtrlList, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final IDataControlObject dataControlObject = iCtrlList.getDataControlObject();
    if (dataControlObject != null)
    {
      StructureObjectCustomization.LOV lov = null;
      IStructureObject structureObject = null;
      for (IDataControlObject child : dataControlObject.getChildren())
      {
        IStructureObject aux = child.getStructureObject();
        StructureObjectCustomization customization = StructureUtil.getCustomization(child
            .getStructureObject());
        if ((customization != null) && (customization.getLOV() != null)
            && (iCtrlList.getServerListBindingName().equals(customization.getLOV().getName())))
        {
          structureObject = aux;
          lov = customization.getLOV();
          break;
        }
      }
      if ((structureObject != null) && (lov != null))
      {
        IStatus status = StructureObjectValidator.INSTANCE.validate(structureObject, lov);
        if (!status.isOK())
        {
          result = false;
          String message = getMessage(status);
          diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[]{message}, new Object[]{new ErrorDescriptor(iCtrlList,
            ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME)}, context));
        }
      }
      else
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[]{
          NLS.bind(Messages.ExecutableValidator_LOV_none_found, iCtrlList.getId())
          }, new Object[]{new ErrorDescriptor(iCtrlList,
          ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME)}, context));
      }
    }
    else
    {
      result = false;
      diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[]{
        NLS.bind(Messages.ExecutableValidator_LOV_datacontrol_not_resolved, iCtrlList.getId())
        }, new Object[]{new ErrorDescriptor(iCtrlList,
        ExecutablePackage.Literals.ICTRL_LIST__SERVER_LIST_BINDING_NAME)}, context));
    }

    return result;
  }

  private String getMessage(IStatus status)
  {
    if (status instanceof MultiStatus)
    {
      String message = null;
      MultiStatus multiStatus = (MultiStatus)status;
      for (IStatus childStatus : multiStatus.getChildren())
      {
        if (message != null)
          message += "\n" + childStatus.getMessage();
        else
          message = childStatus.getMessage();
      }
      return message;
    }
    else
    {
      return status.getMessage();
    }
  }

  private boolean validateICtrlList_ListAttrNamesPairUp(ICtrlList iCtrlList, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    if (this.quietlySkip(context, ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES))
    {
      return true;
    }
    boolean result = true;
    EList<INamedDefinition> listAttributes = iCtrlList.getListAttributes();
    EList<IDefinition> targetAttributes = iCtrlList.getAttributeDefinitions();

    if (listAttributes.size() != targetAttributes.size())
    {
      result = false;
      diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[] { Messages.ExecutableValidator_attrNames_not_paired }, new Object[] { new ErrorDescriptor(iCtrlList,
          ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES) }, context));
    }
    return result;
  }

  /**
   * Validates the ListIteratorMustBeValid constraint of '<em>ICtrl List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlList_ListIteratorMustBeValid(ICtrlList iCtrlList, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    if (this.quietlySkip(context, ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME))
    {
      return true;
    }
    final IteratorBinding iteratorBinding = iCtrlList.getListIteratorBinding();
    final String iteratorBindingName = iCtrlList.getListIteratorBindingName();

    return validateIteratorMustBeResolved(iCtrlList,
        ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME, iteratorBinding, iteratorBindingName,
        diagnostics, context);
  }

  /**
   * Validates the ListIteratorMustBeCollection constraint of '<em>ICtrl List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlList_ListIteratorMustBeCollection(ICtrlList iCtrlList, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    final IteratorBinding listIteratorBinding = iCtrlList.getListIteratorBinding();

    if ((listIteratorBinding != null) && (!isListSourceBindingACollection(listIteratorBinding)))
    {
      diagnostics.add(createDiagnostic(
          getWarningDiagnosticForError(),
          DIAGNOSTIC_SOURCE,
          0,
          "_UI_CONTRAINT_NO_LABEL",
          new Object[] { NLS.bind(
              Messages.ExecutableValidator_listIteratorMustReferenceACollection,
              iCtrlList.getListIteratorBindingName()) },
          new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context));
      return false;
    }

    return true;
  }

  public boolean isListSourceBindingACollection(IBaseObject listIteratorBinding)
  {
    final Object decoratedObject = listIteratorBinding.getDecoratedObject();
    if (decoratedObject instanceof BaseElementObject || decoratedObject instanceof NamedDefinition)
    {
      return ADFTypeResolver.INSTANCE.isCollection(decoratedObject);
    }
    return true;
  }

  public boolean isListSourceBindingACollection(DataControlChild dataControlChild)
  {
    final Object decoratedObject = dataControlChild.getDecoratedObject();
    if (decoratedObject instanceof BaseElementObject || decoratedObject instanceof NamedDefinition)
    {
      return ADFTypeResolver.INSTANCE.isCollection(decoratedObject);
    }
    return true;
  }

  public Diagnostic validateIsCollection(IteratorBinding object, ICtrlList iCtrlList, final EStructuralFeature FEATURE_TO_VALIDATE,
      Map<Object, Object> context)
  {
    if (!(isListSourceBindingACollection(object)))
    {
      return createDiagnostic(
          getWarningDiagnosticForError(),
          DIAGNOSTIC_SOURCE,
          0,
          "_UI_ListIteratorMustReferenceACollection",
          new Object[] { iCtrlList.getListIteratorBindingName() },
          new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context);
    }
    return null;
  }

  /**
   * Validates the ListSourceBindingMustBeAssignableToTarget constraint of '<em>ICtrl List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlList_ListSourceBindingMustBeAssignableToTarget(ICtrlList iCtrlList,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_ITERATOR_BINDING_NAME;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    final DataControlJavaTypeResolver typeResolver = getJavaTypeResolver(context);
    if (typeResolver == null)
    {
      DTRTvBundle.log(new Status(IStatus.WARNING, "oracle.eclipse.tools.adf.dtrt.mobile.v23", "Could not get type resolver"));
      return true;
    }

    IStructuredTypeObject<?> targetBinding = iCtrlList.getTargetBinding();
    IDataControlObject listSourceBinding = iCtrlList.getListSourceBinding();

    if (targetBinding != null && listSourceBinding != null)
    {
      final Object targetObj = EMFObjectTranslator.INSTANCE.getADFObject(targetBinding);
      final Object sourceObj = EMFObjectTranslator.INSTANCE.getADFObject(listSourceBinding);

      if ((targetObj instanceof NamedDefinition) && (sourceObj instanceof NamedDefinition))
      {
        Class<? extends Object> targetClass = getClassForDefinition(typeResolver, (NamedDefinition)targetObj);
        Class<? extends Object> sourceClass = getClassForDefinition(typeResolver, (NamedDefinition)sourceObj);

        if (targetClass == null || sourceClass == null)
        {

          if (targetClass == null && diagnostics != null)
          {
            diagnostics.add(createDiagnostic(
                Diagnostic.WARNING,
                DIAGNOSTIC_SOURCE,
                0,
                "_UI_CONTRAINT_NO_LABEL",
                new Object[] { Messages.ExecutableValidator_listIteratorBindingTargetTypeNotResolved },
                new Object[] { new ErrorDescriptor(iCtrlList, ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING) },
                context));
          }
          if (sourceClass == null && diagnostics != null)
          {
            diagnostics.add(createDiagnostic(
                Diagnostic.WARNING,
                DIAGNOSTIC_SOURCE,
                0,
                "_UI_CONTRAINT_NO_LABEL",
                new Object[] { Messages.ExecutableValidator_listIteratorBindingTargetSourceReturnTypeNotResolved },
                new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context));
          }
          // we will not fail validation for not resolved types
          return true;
        }

        if (!targetClass.isAssignableFrom(sourceClass))
        {
          if (diagnostics != null)
          {
            diagnostics.add(createDiagnostic(
                getWarningDiagnosticForError(),
                DIAGNOSTIC_SOURCE,
                0,
                "_UI_CONTRAINT_NO_LABEL",
                new Object[] { NLS.bind(
                    Messages.ExecutableValidator_listIteratorBindingMustBeAssignableToTarget,
                    sourceClass.getName(), targetClass.getName()) },
                new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context));
          }
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Validates the ListAttributesMustBeValid constraint of '<em>ICtrl List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlList_ListAttributesMustBeValid(ICtrlList iCtrlList, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_ATTR_NAMES;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    boolean result = true;
    EList<INamedDefinition> listAttributes = iCtrlList.getListAttributes();

    if (listAttributes.size() > 0)
    {
      for (INamedDefinition def : listAttributes)
      {
        if (!def.isResolved())
        {
          diagnostics.add(createDiagnostic(
              getWarningDiagnosticForError(),
              DIAGNOSTIC_SOURCE,
              0,
              "_UI_CONTRAINT_NO_LABEL",
              new Object[] { NLS.bind(Messages.ExecutableValidator_listAttrNameIsNotFound,
                  def.getName()) },
              new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context));
          result = false;
        }
      }
      return result;
    }

    diagnostics
        .add(createDiagnostic(
            getWarningDiagnosticForError(),
            DIAGNOSTIC_SOURCE,
            0,
            "_UI_CONTRAINT_NO_LABEL",
            new Object[] { Messages.ExecutableValidator_listAttrNameIsNotSet },
            new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context));
    result = false;
    return result;
  }

  /**
   * Validates the ListDisplayAttributesMustBeValid constraint of '<em>ICtrl List</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlList_ListDisplayAttributesMustBeValid(ICtrlList iCtrlList, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }
    boolean result = true;

    EList<INamedDefinition> listDisplayAttributes = iCtrlList.getListDisplayAttributes();

    if (listDisplayAttributes.size() > 0)
    {
      for (INamedDefinition def : listDisplayAttributes)
      {
        if (!def.isResolved())
        {
          diagnostics.add(createDiagnostic(
              getWarningDiagnosticForError(),
              DIAGNOSTIC_SOURCE,
              0,
              "_UI_CONTRAINT_NO_LABEL",
              new Object[] { NLS.bind(
                  Messages.ExecutableValidator_listDisplayAttrNameIsNotFound, def.getName()) },
              new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context));
          result = false;
        }
      }
      return result;
    }

    diagnostics
        .add(createDiagnostic(
            getWarningDiagnosticForError(),
            DIAGNOSTIC_SOURCE,
            0,
            "_UI_CONTRAINT_NO_LABEL",
            new Object[] { Messages.ExecutableValidator_listDisplayAttrNameIsNotSet },
            new Object[] { new ErrorDescriptor(iCtrlList, FEATURE_TO_VALIDATE) }, context));
    result = false;
    return result;
  }

  public static Class<? extends Object> getClassForDefinition(DataControlJavaTypeResolver typeResolver,
      final NamedDefinition def)
  {
    if (def instanceof AccessorDefinition)
    {
      if (ADFTypeResolver.INSTANCE.isCollection(def))
      {
        return (Class<? extends Object>)typeResolver.resolveCollectionBaseType(def);
      }
      else
      {
        return (Class<? extends Object>)typeResolver.resolve(def);
      }
    }
    else
    {
      return (Class<? extends Object>)typeResolver.resolve(def);
    }
  }

  /**
   * Validates the invariants of the '<em>IStatic List Ctrl</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIStaticListCtrl(IStaticListCtrl iStaticListCtrl, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iStaticListCtrl, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iStaticListCtrl, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iStaticListCtrl, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iStaticListCtrl, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iStaticListCtrl, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iStaticListCtrl, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iStaticListCtrl, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iStaticListCtrl, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iStaticListCtrl, diagnostics, context);
    }
    if (result || diagnostics != null)
      result &= validateIControlBinding_IteratorMustBeValid(iStaticListCtrl, diagnostics, context);
    if (result || diagnostics != null)
      result &= validateICtrlValue_AttrNamesMustBeValid(iStaticListCtrl, diagnostics, context);
    if (result || diagnostics != null)
      result &= validateICtrlList_ListIteratorMustBeValid(iStaticListCtrl, diagnostics, context);
    if (result || diagnostics != null)
      result &= validateICtrlList_ListIteratorMustBeCollection(iStaticListCtrl, diagnostics, context);
    if (result || diagnostics != null)
      result &= validateICtrlList_ListSourceBindingMustBeAssignableToTarget(iStaticListCtrl, diagnostics, context);
    if (result || diagnostics != null)
      result &= validateICtrlList_ListAttributesMustBeValid(iStaticListCtrl, diagnostics, context);
    if (result || diagnostics != null)
      result &= validateICtrlList_ListDisplayAttributesMustBeValid(iStaticListCtrl, diagnostics, context);
    if ((diagnostics != null) && (diagnostics instanceof BasicDiagnostic))
    {
      result = ((BasicDiagnostic)diagnostics).getChildren().size() == 0;
    }
    result &= validateBindingObjectUniqueIds(iStaticListCtrl, diagnostics, context);
    return result;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Bool</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlBool(ICtrlBool iCtrlBool, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlBool, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlBool, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlBool, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlBool, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlBool, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlBool, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlBool, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlBool, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlBool, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(iCtrlBool, diagnostics, context);
      if (result)
      {
        result &= validateICtrlAttrs_AttrNamesMustBeValid(iCtrlBool, diagnostics, context);
        result &= validateICtrlBool_BoolValueExpectTwoValues(iCtrlBool, diagnostics, context);
      }
    }
    result &= validateBindingObjectUniqueIds(iCtrlBool, diagnostics, context);
    return result;
  }

  /**
   * Validates the BoolValueExpectTwoValues constraint of '<em>ICtrl Bool</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlBool_BoolValueExpectTwoValues(ICtrlBool iCtrlBool, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    if (quietlySkip(context, ExecutablePackage.Literals.ICTRL_BOOL__BOOL_VALUE)
        &&
        quietlySkip(context, ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST))
    {
      return true;
    }
    final String[] values = iCtrlBool.getValueList();
    boolean result = true;
    if (values.length < 2)
    {
      result = false;
      diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[] { Messages.ExecutableValidator_bool_expects_2_values }, new Object[] { new ErrorDescriptor(iCtrlBool,
        ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST) }, context));
    }
    else
    {
      if (values[0].equals(values[1]))
      {
        result = false;
        diagnostics.add(createDiagnostic(Diagnostic.INFO, DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[] { Messages.ExecutableValidator_bool_expects_2_different_values }, new Object[] { new ErrorDescriptor(iCtrlBool,
          ExecutablePackage.Literals.ICTRL_LIST__VALUE_LIST) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Value</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateICtrlValue(ICtrlValue iCtrlValue, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlValue, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlValue, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlValue, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlValue, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlValue, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlValue, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlValue, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlValue, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlValue, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(iCtrlValue, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateICtrlValue_AttrNamesMustBeValid(iCtrlValue, diagnostics, context);
    }

    return result;
  }

  /**
   * Validates the AttrNamesMustBeValid constraint of '<em>ICtrl Attrs</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlAttrs_AttrNamesMustBeValid(ICtrlAttrs iCtrlAttrs, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES))
    {
      return true;
    }
    final CtrlAttrs ctrlAttrs = (CtrlAttrs)iCtrlAttrs.getDecoratedObject();
    final String[] attrNames = ctrlAttrs.getAttrNames();
    if ((attrNames == null) || (attrNames.length == 0))
    {
      result = false;
      diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[] { NLS.bind(Messages.ExecutableValidator_attrNameIsNotSet, iCtrlAttrs.getId()) }, new Object[] { new ErrorDescriptor(iCtrlAttrs,
        ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context));
    }
    else
    {
      if (attrNames.length > 1)
      {
        result = true;

        diagnostics
            .add(createDiagnostic(
                Diagnostic.WARNING,
                DIAGNOSTIC_SOURCE,
                0,
                "_UI_CONTRAINT_NO_LABEL",
                new Object[] { NLS.bind(Messages.ExecutableValidator_attrNamesCountIncorrect,
                    new Integer(1)) },
                new Object[] { new ErrorDescriptor(iCtrlAttrs,
                    ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context));
      }
      else
      {
        if (attrNames.length == 1)
        {
          result = validateICtrlValue_AttrNamesMustBeValid(iCtrlAttrs, diagnostics, context);
        }
      }
    }
    return result;
  }

  /**
   * Validates the AttrNamesMustBeValid constraint of '<em>ICtrl Value</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlValue_AttrNamesMustBeValid(ICtrlValue iCtrlValue, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    if (quietlySkip(context, ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES))
    {
      return true;
    }
    EList<IDefinition> attributeDefinitions = iCtrlValue.getAttributeDefinitions();
    BasicDiagnostic error = null;
    boolean result = true;
    if (attributeDefinitions.size() > 0)
    {
      for (IDefinition def : attributeDefinitions)
      {
        if ((def instanceof INamedDefinition) && !((INamedDefinition)def).isResolved())
        {
          error = createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[] { NLS.bind(
            Messages.ExecutableValidator_attrNameIsNotFound, ((INamedDefinition)def)
                .getName(), ((INamedDefinition)def).getFullName()) }, new Object[] { new ErrorDescriptor(iCtrlValue,
            ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context);
          diagnostics.add(error);
          result = false;
        }
      }
    }
    else
    {
      result = false;
      diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0, "_UI_CONTRAINT_NO_LABEL", new Object[] { NLS.bind(Messages.ExecutableValidator_attrNameIsNotSet, iCtrlValue.getId()) }, new Object[] { new ErrorDescriptor(iCtrlValue,
        ExecutablePackage.Literals.ICTRL_VALUE__ATTR_NAMES) }, context));
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>Executable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateExecutable(Executable executable, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(executable, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(executable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(executable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(executable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(executable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(executable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(executable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(executable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(executable, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(executable, diagnostics, context);
      result &= validateExecutable_RefreshOptionMustBeValid(executable, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>Unsupported Executable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateUnsupportedExecutable(UnsupportedExecutable unsupportedExecutable,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(unsupportedExecutable, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(unsupportedExecutable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(unsupportedExecutable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(unsupportedExecutable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(unsupportedExecutable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(unsupportedExecutable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(unsupportedExecutable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(unsupportedExecutable, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(unsupportedExecutable, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIControlBinding_IteratorMustBeValid(unsupportedExecutable, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(unsupportedExecutable, diagnostics, context);
    return result;
  }

  /**
   * Validates the invariants of the '<em>DT Task Flow Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateDTTaskFlowBinding(DTTaskFlowBinding dtTaskFlowBinding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(dtTaskFlowBinding, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(dtTaskFlowBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(dtTaskFlowBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(dtTaskFlowBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(dtTaskFlowBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(dtTaskFlowBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(dtTaskFlowBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(dtTaskFlowBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(dtTaskFlowBinding, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(dtTaskFlowBinding, diagnostics, context);
    return result;
  }

  /**
   * Validates the invariants of the '<em>Iterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIteratorBinding(IteratorBinding iteratorBinding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iteratorBinding, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validateIControlBinding_IteratorMustBeValid(iteratorBinding, diagnostics, context);
    }
    result &= validateIteratorBinding_DataControlMustBeValid(iteratorBinding, diagnostics, context);
    if (result)
    {
      result &= validateIteratorBinding_BindsMustBeValid(iteratorBinding, diagnostics, context);
    }
    result &= validateIteratorBinding_RangeSizeMustBeValid(iteratorBinding, diagnostics, context);
    result &= validateExecutable_RefreshOptionMustBeValid(iteratorBinding, diagnostics, context);
    return result;
  }

  /**
   * Validates the BindsMustBeValid constraint of an accessor iterator whose master is a method iterator.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIteratorBinding_BindsMustBeValid(IAccessorIterator iteratorBinding,
      IMethodIteratorBinding methodIteratorBinding, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    if (diagnostics != null)
    {
      String msg = null;
      if (iteratorBinding.getVOName() == null || iteratorBinding.getVOName().trim().length() == 0)
      {
        msg = Messages.ExecutableValidator_bind_element_must_be_set;
        result = false;
      }
      else
      {
        final StructureDefinition sdef = ((MethodIteratorBinding)methodIteratorBinding
            .getDecoratedObject()).getDefinition();
        final Definition definition = sdef.getAccessorDefinitions().find(iteratorBinding.getVOName());
        if (definition == null)
        {
          msg = Messages.ExecutableValidator_bind_element_must_be_valid;
          result = false;
        }
      }
      if (!result)
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg }, new Object[] { new ErrorDescriptor(iteratorBinding,
                ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME) }, context));
    }
    return result;
  }

  /**
   * Validates the BindsMustBeValid constraint of '<em>Iterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIteratorBinding_BindsMustBeValid(IteratorBinding iteratorBinding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    if (diagnostics != null)
    {
      final Object definition = this.getDefinitionForIterator(iteratorBinding);
      if (definition == null)
      {
        String msg = null;
        final oracle.adfdt.model.objects.IteratorBinding iterator = (oracle.adfdt.model.objects.IteratorBinding)iteratorBinding
            .getDecoratedObject();
        if (iterator.getVOName() == null || iterator.getVOName().trim().length() == 0)
        {
          msg = Messages.ExecutableValidator_bind_element_must_be_set;
        }
        else
        {
          msg = Messages.ExecutableValidator_bind_element_must_be_valid;
        }
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg }, new Object[] { new ErrorDescriptor(iteratorBinding,
                ExecutablePackage.Literals.ITERATOR_BINDING__VO_NAME) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the BindingDataControlMustBeValid constraint of '<em>IControl Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateBinding_BindingDataControlMustBeValid(IControlBinding binding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    if (diagnostics != null)
    {

      IDataControl dc = null;
      try
      {
        dc = binding.getDataControl();
      }
      catch (RuntimeException e)
      {
        /* suppress */
      }
      if (dc == null)
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { NLS.bind(
                Messages.ExecutableValidator_iteratorIsNotValid_DataControl_issue,
                binding.getId()) },
            new Object[] { new ErrorDescriptor(binding,
                ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the DataControlMustBeValid constraint of '<em>Iterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIteratorBinding_DataControlMustBeValid(IteratorBinding iteratorBinding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    if (diagnostics != null)
    {
      String msg = null;
      IDataControl dc = null;
      final String dataControlName = iteratorBinding.getDataControlName();
      if (dataControlName == null || dataControlName.length() == 0)
      {
        msg = Messages.ExecutableValidator_datacontrol_not_set;
      }
      else
      {
        try
        {
          dc = iteratorBinding.getDataControl();
        }
        catch (RuntimeException e)
        {
          /* suppress */
        }

        if (dc == null)
        {
          msg = NLS.bind(Messages.ExecutableValidator_datacontrol_not_resolved, dataControlName);
        }
      }
      if (dc == null)
      {
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg },
            new Object[] { new ErrorDescriptor(iteratorBinding,
                ExecutablePackage.Literals.ITERATOR_BINDING__DATA_CONTROL_NAME) }, context));
      }
      result &= (dc != null);
    }
    return result;
  }

  private Object getDefinitionForIterator(IteratorBinding iteratorBinding)
  {
    try
    {
      if (iteratorBinding.getDecoratedObject() instanceof MethodIteratorBinding)
        return ((MethodIteratorBinding)iteratorBinding.getDecoratedObject()).getDefinition();
      else
        return iteratorBinding.getNamedDefinition();
    }
    catch (RuntimeException ex)
    {
      return null;
    }
  }

  /**
   * Validates the RangeSizeMustBeValid constraint of '<em>Iterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIteratorBinding_RangeSizeMustBeValid(IteratorBinding iteratorBinding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    if (diagnostics != null)
    {
      String msg = null;
      try
      {
        int range = iteratorBinding.getRangeSize();
        // range must fit in a short
        if (range < Short.MIN_VALUE || range > Short.MAX_VALUE)
          msg = Messages.ExecutableValidator_rangesize_must_be_integer;
      }
      catch (RuntimeException e)
      {
        msg = Messages.ExecutableValidator_rangesize_must_be_integer;
      }
      if (msg != null)
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg }, new Object[] { new ErrorDescriptor(iteratorBinding,
                ExecutablePackage.Literals.ITERATOR_BINDING__RANGE_SIZE) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>IMethod Iterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIMethodIteratorBinding(IMethodIteratorBinding iMethodIteratorBinding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iMethodIteratorBinding, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iMethodIteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iMethodIteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iMethodIteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iMethodIteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iMethodIteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iMethodIteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iMethodIteratorBinding, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iMethodIteratorBinding, diagnostics, context);
    }
    result &= validateIMethodIteratorBinding_methodActionMustBeValid(iMethodIteratorBinding, diagnostics, context);
    if (result)
    {
      result &= validateIteratorBinding_DataControlMustBeValid(iMethodIteratorBinding, diagnostics, context);
      result &= validateIteratorBinding_RangeSizeMustBeValid(iMethodIteratorBinding, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(iMethodIteratorBinding, diagnostics, context);
    result &= validateExecutable_RefreshOptionMustBeValid(iMethodIteratorBinding, diagnostics, context);
    return result;
  }

  /**
   * Validates the methodActionMustBeValid constraint of '<em>IMethod Iterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIMethodIteratorBinding_methodActionMustBeValid(IMethodIteratorBinding iMethodIteratorBinding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }
    if (diagnostics != null)
    {
      String msg = null;
      final String binds = iMethodIteratorBinding.getVOName();
      if (binds == null)
      {
        msg = Messages.ExecutableValidator_method_action_not_set;
      }
      else
      {
        final ICtrlAction action = iMethodIteratorBinding.getMethodAction();
        if (action == null)
        {
          msg = Messages.ExecutableValidator_method_action_is_invalid;
        }
      }
      if (msg != null)
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg },
            new Object[] { new ErrorDescriptor(iMethodIteratorBinding,
                ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the beanClassNameMustBeValid constraint of '<em>IMethod Iterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIMethodIteratorBinding_beanClassNameMustBeValid(IMethodIteratorBinding iMethodIteratorBinding,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }
    if (diagnostics != null)
    {
      String msg = null;
      final String bean = iMethodIteratorBinding.getBeanClassName();
      if (bean == null || bean.length() == 0)
      {
        msg = Messages.ExecutableValidator_bean_class_must_be_set; 
      }
      if (msg != null)
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg },
            new Object[] { new ErrorDescriptor(iMethodIteratorBinding,
                ExecutablePackage.Literals.IMETHOD_ITERATOR_BINDING__METHOD_ACTION) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>IAction Binding Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIActionBindingReference(IActionBindingReference iActionBindingReference,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iActionBindingReference, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iActionBindingReference, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iActionBindingReference, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iActionBindingReference, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iActionBindingReference, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iActionBindingReference, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iActionBindingReference, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iActionBindingReference, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iActionBindingReference, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateIActionBindingReference_BindsNameMustBeValid(iActionBindingReference, diagnostics, context);
      if (result)
      {
        result &= validateIActionBindingReference_ActionBindingMustBeValid(iActionBindingReference, diagnostics, context);
      }
      result &= validateExecutable_RefreshOptionMustBeValid(iActionBindingReference, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the RefreshOptionMustBeValid constraint of '<em>Executable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateExecutable_RefreshOptionMustBeValid(Executable executable, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (diagnostics != null)
    {
      final RefreshOption option = executable.getImplicitRefreshFlagEnum();
      if (option == null || option == RefreshOption.INVALID)
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { Messages.ExecutableValidator_invalidRefreshOption }, new Object[] { new ErrorDescriptor(
                executable, ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM) },
            context));
      }
    }
    return result;
  }

  /**
   * Validates the ActionBindingMustBeValid constraint of '<em>IAction Binding Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIActionBindingReference_ActionBindingMustBeValid(
      IActionBindingReference iActionBindingReference, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EReference FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE)
    // skipped only when neither the referenced action binding nor the binds name is validated
        && this.quietlySkip(context, ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME))
    {
      return true;
    }
    if (diagnostics != null)
    {
      final ICtrlAction action = iActionBindingReference.getReferenceActionBinding();
      if (action == null)
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { Messages.ExecutableValidator_action_binding_reference_action_binding_not_valid },
            new Object[] { new ErrorDescriptor(iActionBindingReference,
                ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the BindsNameMustBeValid constraint of '<em>IAction Binding Reference</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIActionBindingReference_BindsNameMustBeValid(
      IActionBindingReference iActionBindingReference, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EAttribute FEATURE_TO_VALIDATE = ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }
    if (diagnostics != null)
    {
      final String binds = iActionBindingReference.getBindsName();
      if (binds == null || binds.length() == 0)
      {
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { Messages.ExecutableValidator_bind_element_must_be_set },
            new Object[] { new ErrorDescriptor(iActionBindingReference,
                ExecutablePackage.Literals.IACTION_BINDING_REFERENCE__BINDS_NAME) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>IVariables Iterator</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIVariablesIterator(IVariablesIterator iVariablesIterator, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iVariablesIterator, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iVariablesIterator, diagnostics, context);
      if (result || diagnostics != null)
        result &= validateIControlBinding_IteratorMustBeValid(iVariablesIterator, diagnostics, context);
    }
    result &= validateExecutable_RefreshOptionMustBeValid(iVariablesIterator, diagnostics, context);
    result &= validateVariableNamesUniqueness(iVariablesIterator, diagnostics, context);
    return result;
  }

  /**
   * Validates that the IDs on the variable and bindings are mutually unique the IDs of the variables (possibly) contained by a BindingContainer
   */
  private boolean validateVariableNamesUniqueness(
      final IVariablesIterator iVariablesIterator,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean failedUniqeness = false;
    if (iVariablesIterator != null)
    {
      IObject parent = DTRTObjectUtil.getRootObject(iVariablesIterator);
      if ((parent == null) || !(parent instanceof PageDefinition))
      {
        return true;
      }

      PageDefinition pageDefinition = (PageDefinition)parent;
      final List<? extends IPageDefinitionChild> bindingObjects = new CompoundList<IPageDefinitionChild>(
          pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.BINDING),
          pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE));
      for (final IVariable variable : pageDefinition.getVariables())
      {
        for (final IPageDefinitionChild child : bindingObjects)
        {
          if ((child.getId() != null) && child.getId().equals(variable.getId()))
          {
            final Diagnostic diagnostic = createDiagnostic(getWarningDiagnosticForError(),
                DIAGNOSTIC_SOURCE,
                0,
                "_UI_VARIABLEITERATOR_UNIQUEID2_CONSTRAINT", new Object[] { child.getId() },
                new Object[] { new ErrorDescriptor(iVariablesIterator,
                    ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES) }, context);
            diagnostics.add(diagnostic);
            failedUniqeness = true;
          }
        }
      }

      // check that variables' names are unique
      failedUniqeness |= !validateUniqueVariableNames(pageDefinition, iVariablesIterator, diagnostics, context);
    }
    return !failedUniqeness;
  }

  /**
   * Checks that the variables of a pageDefinition have mutually exclusive IDs
   */
  private boolean validateUniqueVariableNames(PageDefinition pageDefinition, IVariablesIterator iVariablesIterator,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    // check that variables' names are unique
    final Set<String> dupes = new HashSet<String>();
    final Set<String> unique = new HashSet<String>(pageDefinition.getVariables().size());
    for (IVariable variable : pageDefinition.getVariables())
    {
      if (!unique.add(variable.getId()))
      {
        dupes.add(new StringBuilder("'").append(variable.getId()).append("'").toString()); //$NON-NLS-1$ //$NON-NLS-2$ 
      }
    }
    // There are duplicates in the variables' list.
    if (dupes.size() > 0)
    {
      final String ids = DTRTUtil.delimit(dupes.toArray(new String[dupes.size()]), ","); //$NON-NLS-1$
      final Diagnostic diagnostic = createDiagnostic(getWarningDiagnosticForError(),
          DIAGNOSTIC_SOURCE,
          0,
          "_UI_VARIABLEITERATOR_UNIQUEID3_CONSTRAINT", new Object[] { ids },
          new Object[] { new ErrorDescriptor(iVariablesIterator,
              ExecutablePackage.Literals.IVARIABLES_ITERATOR__VARIABLE_NAMES) }, context);
      diagnostics.add(diagnostic);
      return false;
    }

    return true;
  }

  /**
   * Validates the invariants of the '<em>IVariable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIVariable(IVariable iVariable, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    if (!isFeatureValidationOnly(context))
    {
      return validate_EveryDefaultConstraint(iVariable, diagnostics, context);
    }
    else
    {
      return true;
    }
  }

  /**
   * Validates the invariants of the '<em>Generic Attr</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateGenericAttr(GenericAttr genericAttr, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result &= validate_EveryDefaultConstraint(genericAttr, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>Comparable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateComparable(Comparable<?> comparable, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint((EObject)comparable, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>IObject</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIObject(IObject iObject, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      return validate_EveryDefaultConstraint((EObject)iObject, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IPage Definition Child</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateIPageDefinitionChild(IPageDefinitionChild iPageDefinitionChild, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint((EObject)iPageDefinitionChild, diagnostics, context);
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IBinding Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIBindingObject(IPageDefinitionChild iBindingObject, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint((EObject)iBindingObject, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IBinding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIBinding(IBinding iBinding, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint((EObject)iBinding, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IExecutable</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIExecutable(IExecutable iExecutable, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      return validate_EveryDefaultConstraint((EObject)iExecutable, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IIterator Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIIteratorBinding(IIteratorBinding iIteratorBinding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      return validate_EveryDefaultConstraint((EObject)iIteratorBinding, diagnostics, context);
    }
    final IteratorBinding iteratorBinding = (IteratorBinding)iIteratorBinding;
    result &= this.validateIteratorBinding(iteratorBinding, diagnostics, context);
    result &= validateBindingObjectUniqueIds(iIteratorBinding, diagnostics, context);
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IDescriptor</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIDescriptor(IDescriptor iDescriptor, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint((EObject)iDescriptor, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IPage Definition</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIPageDefinition(IPageDefinition iPageDefinition, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      return validate_EveryDefaultConstraint((EObject)iPageDefinition, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Action</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlAction(ICtrlAction iCtrlAction, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlAction, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlAction, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      // an operation of the data control (such as Commit) acts on the data control, through no iterator
      boolean onDataControl = iCtrlAction.getIterBindingName() == null && iCtrlAction.getDataControl() != null;
      result &= onDataControl || validateIControlBinding_IteratorMustBeValid(iCtrlAction, diagnostics, context);
      if (result)
      {
        result &= onDataControl || validateBinding_BindingDataControlMustBeValid(iCtrlAction.getIteratorBinding(), diagnostics, context);
        if (result)
        {
          result &= validateICtrlAction_MethodNameMustBeValid(iCtrlAction, diagnostics, context);
          if (result)
          {
            result &= validateICtrlAction_ActionMustBeValid(iCtrlAction, diagnostics, context);
          }
        }
      }
    }
    result &= validateBindingObjectUniqueIds(iCtrlAction, diagnostics, context);
    return result;
  }

  /**
   * Validates the ParametersMustBeValid constraint of '<em>ICtrl Action</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlAction_ParametersMustBeValid(ICtrlAction iCtrlAction, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the ActionMustBeValid constraint of '<em>ICtrl Method Action</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlMethodAction_ActionMustBeValid(ICtrlMethodAction iCtrlMethodAction,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    final EStructuralFeature FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    if (diagnostics != null)
    {
      final IDataControlObject dco = iCtrlMethodAction.getTargetBinding();
      if (dco == null)
      {
        final CtrlMethodAction ctrlMethodAction = (CtrlMethodAction)iCtrlMethodAction.getDecoratedObject();
        final String action = ctrlMethodAction.getMethodName();
        String msg = null;
        if (action == null)
        {
          msg = Messages.ExecutableValidator_method_action_not_set;
        }
        else
        {
          msg = NLS.bind(Messages.ExecutableValidator_method_name_is_invalid, action);
        }
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg },
            new Object[] { new ErrorDescriptor(iCtrlMethodAction,
                ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the ActionMustBeValid constraint of '<em>ICtrl Action</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlAction_ActionMustBeValid(ICtrlAction iCtrlAction, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    final EStructuralFeature FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    if (diagnostics != null)
    {
      final IDataControlObject dco = iCtrlAction.getTargetBinding();
      if (dco == null)
      {
        final CtrlAction ctrlAction = (CtrlAction)iCtrlAction.getDecoratedObject();
        final String action = ctrlAction.getAttribute("Action"); //$NON-NLS-1$
        String msg = Messages.ExecutableValidator_action_is_invalid;
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { new StringBuilder(String.valueOf(action)).append(": ").append(msg).toString() }, //$NON-NLS-1$
            new Object[] { new ErrorDescriptor(iCtrlAction,
                ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the MethodNameMustBeValid constraint of '<em>ICtrl Action</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlAction_MethodNameMustBeValid(ICtrlAction iCtrlAction, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    final EStructuralFeature FEATURE_TO_VALIDATE = ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING;
    if (this.quietlySkip(context, FEATURE_TO_VALIDATE))
    {
      return true;
    }

    boolean result = true;
    if (diagnostics != null)
    {
      final IDataControlObject dco = iCtrlAction.getTargetBinding();
      if (dco == null)
      {
        final CtrlAction ctrlAction = (CtrlAction)iCtrlAction.getDecoratedObject();
        final String action = ctrlAction.getAttribute("Action"); //$NON-NLS-1$
        String msg = null;
        if (action == null)
        {
          msg = Messages.ExecutableValidator_action_not_set;
        }
        else
        {
          msg = Messages.ExecutableValidator_action_is_invalid;
        }
        result = false;
        diagnostics.add(createDiagnostic(getWarningDiagnosticForError(), DIAGNOSTIC_SOURCE, 0,
            "_UI_CONTRAINT_NO_LABEL", new Object[] { msg },
            new Object[] { new ErrorDescriptor(iCtrlAction,
                ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING) }, context));
      }
    }
    return result;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>Named Data</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateNamedData(NamedData namedData, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result = validate_EveryDefaultConstraint(namedData, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>ICtrl Method Action</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateICtrlMethodAction(ICtrlMethodAction iCtrlMethodAction, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      if (!validate_NoCircularContainment(iCtrlMethodAction, diagnostics, context))
      {
        return false;
      }
      result = validate_EveryMultiplicityConforms(iCtrlMethodAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryDataValueConforms(iCtrlMethodAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryReferenceIsContained(iCtrlMethodAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryBidirectionalReferenceIsPaired(iCtrlMethodAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryProxyResolves(iCtrlMethodAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_UniqueID(iCtrlMethodAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryKeyUnique(iCtrlMethodAction, diagnostics, context);
      if (result || diagnostics != null)
        result &= validate_EveryMapEntryUnique(iCtrlMethodAction, diagnostics, context);
    }
    if (result || diagnostics != null)
    {
      result &= validateICtrlMethodAction_ActionMustBeValid(iCtrlMethodAction, diagnostics, context);
    }
    result &= validateBindingObjectUniqueIds(iCtrlMethodAction, diagnostics, context);
    return result;
  }

  /**
   * Validates the invariants of the '<em>IData Control</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIDataControl(IDataControl iDataControl, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the uniqueness of the IDs of the bindings and variables of the '<em>Page Definition</em>'.
   */
  public boolean validatePageDefinition(PageDefinition pageDefinition, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validatePageDefinitionUniqueIds(pageDefinition, diagnostics, context);
  }

  /**
   * Validates the invariants of the '<em>IData Control Child</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIDataControlChild(IDataControlChild iDataControlChild, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }


  /**
   * Validates the data control object through the structure object validator.
   */
  public boolean validateIDataControlObject(IDataControlObject iDataControlObject, DiagnosticChain diagnostics,
      java.util.Map<Object, Object> context)
  {
    final IStatus status = StructureObjectValidator.INSTANCE.validate(iDataControlObject);
    if (!status.isOK())
    {
      final Diagnostic diagnostic = BasicDiagnostic.toDiagnostic(status);
      diagnostics.add(diagnostic);
      return false;
    }
    return true;
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IVariable Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIVariableObject(IVariableObject iVariableObject, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return validate_EveryDefaultConstraint((EObject)iVariableObject, diagnostics, context);
  }

  /**
   * Validates the DefaultConstraint constraint of '<em>IStructured Type Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIStructuredTypeObject(IStructuredTypeObject<?> iStructuredTypeObject,
      DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    boolean result = true;
    if (!isFeatureValidationOnly(context))
    {
      result &= validate_EveryDefaultConstraint((EObject)iStructuredTypeObject, diagnostics, context);
    }
    return result;
  }

  /**
   * Validates the invariants of the '<em>Refresh Option</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateRefreshOption(RefreshOption refreshOption, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the invariants of the '<em>Action Options</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateActionOptions(ActionOptions actionOptions, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the invariants of the '<em>Activation Options</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateActivationOptions(ActivationOptions activationOptions, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the invariants of the '<em>Icon</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateIcon(Icon icon, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the invariants of the '<em>IArray List Ctrl Hier Type Binding</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateListOfCtrlHierTypeBinding(ArrayList listOfCtrlHierTypeBinding, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the invariants of the '<em>IString Array</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  public boolean validateStringArray(String[] stringArray, DiagnosticChain diagnostics, Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Validates the invariants of the '<em>Base Element Base Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   */
  public boolean validateBaseElementBaseObject(BaseElementObject baseElementBaseObject, DiagnosticChain diagnostics,
      Map<Object, Object> context)
  {
    return true;
  }

  /**
   * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator()
  {
    return AdfbindEditPlugin.INSTANCE;
  }

  ///////////////////////////// 
  //* UTIL METHODS */
  /////////////////////////////

  /**
   * Returns true if validation of the given feature is to be skipped.
   */
  public boolean quietlySkip(Map<Object, Object> context, EStructuralFeature feature)
  {
    final Collection<EStructuralFeature> features = getFeaturesToValidate(context);
    return features != null && !features.contains(feature);
  }

  /*
   * Checks whether the node referenced in the tree binding definition is available and valid.
   */
  public Diagnostic checkNodeValid(TreeBindingUtil.NodeInfo node, ICtrlHier tree, Map<Object, Object> context)
  {
    if (node.isMissing())
    {
      return createDiagnostic(
          Diagnostic.WARNING,
          DIAGNOSTIC_SOURCE,
          0,
          "_UI_CONTRAINT_NO_LABEL",
          new Object[] { NLS.bind(Messages.ExecutableValidator_node_definition_is_missing,
              ((TreeBindingUtil.MissingNodeInfo)node).getAccName()) },
          new Object[] { new ErrorDescriptor(tree, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS) }, context);
    }
    else if (node.isInvalid())
    {
      return createDiagnostic(
          Diagnostic.WARNING,
          DIAGNOSTIC_SOURCE,
          0,
          "_UI_CONTRAINT_NO_LABEL",
          new Object[] { NLS.bind(Messages.ExecutableValidator_accessor_is_invalid,
              ((TreeBindingUtil.InvalidNodeInfo)node).getAccessorName()) },
          new Object[] { new ErrorDescriptor(tree, ExecutablePackage.Literals.ICTRL_HIER__TYPE_BINDINGS) }, context);
    }
    return Diagnostic.OK_INSTANCE;
  }

  private int getWarningDiagnosticForError()
  {
    return Diagnostic.WARNING;
  }

  public static class ErrorDescriptor
  {
    private final EObject object;
    private final EStructuralFeature feature;

    public ErrorDescriptor(EObject eObj, EStructuralFeature feature)
    {
      this.object = eObj;
      this.feature = feature;
    }

    public EObject getObject()
    {
      return this.object;
    }

    public EStructuralFeature getFeature()
    {
      return this.feature;

    }
  }

  public static class Messages extends NLS
  {
    private static final String               BUNDLE_NAME = "oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator"; //$NON-NLS-1$
    public static String                      ExecutableValidator_master_binding_has_same_id;
    public static String                      ExecutableValidator_master_binding_is_invalid;
    public static String                      ExecutableValidator_method_action_not_set;
    public static String                      ExecutableValidator_method_action_is_invalid;
    public static String                      ExecutableValidator_method_name_is_invalid;
    public static String                      ExecutableValidator_bind_element_must_be_set;
    public static String                      ExecutableValidator_bind_element_must_be_valid;
    public static String                      ExecutableValidator_datacontrol_not_resolved;
    public static String                      ExecutableValidator_datacontrol_not_set;
    public static String                      ExecutableValidator_rangesize_must_be_integer;
    public static String                      ExecutableValidator_bean_class_must_be_set;
    public static String                      ExecutableValidator_bean_class_is_not_resolved;
    public static String                      ExecutableValidator_action_binding_reference_action_binding_not_valid;
    public static String                      ExecutableValidator_action_not_set;
    public static String                      ExecutableValidator_action_is_invalid;
    public static String                      ExecutableValidator_iteratorIsNotFound;
    public static String                      ExecutableValidator_iteratorIsNotValid;
    public static String                      ExecutableValidator_iteratorIsNull;
    public static String                      ExecutableValidator_iteratorIsNotValid_DataControl_issue;
    public static String                      ExecutableValidator_attrNameIsNotSet;
    public static String                      ExecutableValidator_noAttributesSet;
    public static String                      ExecutableValidator_attrNameIsNotFound;
    public static String                      ExecutableValidator_attrNamesCountIncorrect;
    public static String                      ExecutableValidator_listIteratorIsNotFound;
    public static String                      ExecutableValidator_listIteratorMustReferenceACollection;
    public static String                      ExecutableValidator_listIteratorBindingMustBeAssignableToTarget;
    public static String                      ExecutableValidator_listAttrNameIsNotFound;
    public static String                      ExecutableValidator_listDisplayAttrNameIsNotFound;
    public static String                      ExecutableValidator_listDisplayAttrNameIsNotSet;
    public static String                      ExecutableValidator_listAttrNameIsNotSet;
    public static String                      ExecutableValidator_bool_expects_2_values;
    public static String                      ExecutableValidator_bool_expects_2_different_values;
    public static String                      ExecutableValidator_attrNames_not_paired;
    public static String                      ExecutableValidator_listIteratorBindingTargetTypeNotResolved;
    public static String                      ExecutableValidator_listIteratorBindingTargetSourceReturnTypeNotResolved;
    public static String                      ExecutableValidator_node_definition_is_missing;
    public static String                      ExecutableValidator_accessor_is_invalid;
    public static String                      ExecutableValidator_attr_name_is_not_valid;
    public static String                      ExecutableValidator_attrNameIsDuplicatedOnNodeDefinition;
    public static String                      ExecutableValidator_LOV_none_found;
    public static String                      ExecutableValidator_LOV_datacontrol_not_resolved;
    public static String                      ExecutableValidator_invalidRefreshOption;

    static
    {
      NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
  }
}
