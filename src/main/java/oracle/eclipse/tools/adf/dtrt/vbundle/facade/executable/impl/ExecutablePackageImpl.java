/*
 * Builds, registers and exposes the Ecore metamodel for page definitions, control bindings,
 * iterators, executables and their enums and data types. init() is the entry point. It reuses or
 * creates the single instance, creates and then initializes both it and the meta package,
 * registers a lazily resolved validator, freezes the package and publishes it under its namespace
 * URI. createPackageContents() allocates every classifier and its local features, and
 * initializePackageContents() then adds names, supertypes, types, multiplicities, operations, enum
 * literals and annotations. The feature accessors read the classifier fields and pick features by
 * position, so they work only after createPackageContents() has run and depend on its call order.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import java.util.ArrayList;

import javax.swing.Icon;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActionOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ActivationOptions;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DTTaskFlowBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.DVTGraphBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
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
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.util.ExecutableValidator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl.MetaPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Package implementation of the executable model.
 * @see ExecutablePackage
 */
public class ExecutablePackageImpl extends EPackageImpl implements ExecutablePackage
{
  /**
   * Each classifier field stays null until createPackageContents() assigns it. The getter of
   * matching name just returns the field, so calling a getter earlier yields null and calling a
   * feature accessor earlier throws on the null field.
   */
  private EClass iAccessorIteratorEClass = null;

  private EClass iBaseElementObjectEClass = null;

  private EClass iBaseObjectEClass = null;

  private EClass iControlBindingEClass = null;

  /**
   * UnsupportedControlBinding declares no features of its own; it takes everything from
   * IControlBinding and IBinding, its two supertypes.
   */
  private EClass unsupportedControlBindingEClass = null;

  /**
   * DVTGraphBinding has no own features and is a subtype of UnsupportedControlBinding, so it
   * carries exactly the same feature set.
   */
  private EClass dvtGraphBindingEClass = null;

  private EClass iCtrlAttrsEClass = null;

  private EClass iCtrlHierEClass = null;

  private EClass iCtrlHierTypeBindingEClass = null;

  private EClass iCtrlHierTypeBindingAttributesEClass = null;

  private EClass iCtrlHierTypeAccessorsEClass = null;

  private EClass iCtrlHierAttributeItemEClass = null;

  private EClass iCtrlHierTypeAccessorEClass = null;

  private EClass iCtrlListEClass = null;

  private EClass iStaticListCtrlEClass = null;

  private EClass iCtrlBoolEClass = null;

  private EClass iCtrlValueEClass = null;

  private EClass executableEClass = null;

  /**
   * UnsupportedExecutable has no own features; it inherits the four Executable features and
   * everything Executable takes from IControlBinding.
   */
  private EClass unsupportedExecutableEClass = null;

  private EClass dtTaskFlowBindingEClass = null;

  private EClass iteratorBindingEClass = null;

  private EClass iMethodIteratorBindingEClass = null;

  private EClass iActionBindingReferenceEClass = null;

  private EClass iVariablesIteratorEClass = null;

  private EClass iVariableEClass = null;

  private EClass genericAttrEClass = null;

  /**
   * Models java.lang.Comparable as an abstract interface with the single type parameter T. No
   * class in this package lists it as a supertype.
   */
  private EClass comparableEClass = null;

  /**
   * IObject is the type of IBaseObject.parent and one of IBaseObject's three supertypes; it is
   * bound to an existing Java interface and has no features.
   */
  private EClass iObjectEClass = null;

  private EClass iPageDefinitionChildEClass = null;

  private EClass iBindingEClass = null;

  private EClass iExecutableEClass = null;

  private EClass iIteratorBindingEClass = null;

  private EClass iDescriptorEClass = null;

  private EClass iPageDefinitionEClass = null;

  private EClass iCtrlActionEClass = null;

  private EClass namedDataEClass = null;

  private EClass iCtrlMethodActionEClass = null;

  private EClass pageDefinitionEClass = null;

  private EClass iVariableObjectEClass = null;

  /**
   * IStructuredTypeObject is used as the type of ICtrlValue.targetBinding and of
   * IVariablesIterator.structuredTypeObject.
   */
  private EClass iStructuredTypeObjectEClass = null;

  /**
   * Enum classifier that types Executable.implicitRefreshFlagEnum; its literals are attached
   * later, in the order the RefreshOption constants are listed.
   */
  private EEnum refreshOptionEEnum = null;

  /**
   * Enum classifier that types the derived ICtrlAction.actionOptions view over the int action
   * attribute.
   */
  private EEnum actionOptionsEEnum = null;

  /**
   * Enum classifier that types DTTaskFlowBinding.activationEnum, which has three literals.
   */
  private EEnum activationOptionsEEnum = null;

  /**
   * The three data-control data types wrap external Java interfaces so that attributes such as
   * dataControl, listDataControl and targetBinding can hold those objects as values.
   */
  private EDataType iDataControlEDataType = null;

  private EDataType iDataControlChildEDataType = null;

  private EDataType iDataControlObjectEDataType = null;

  private EDataType iconEDataType = null;

  /**
   * Backed by a raw ArrayList and used as the single-valued type of ICtrlHier.typeBindings, so the
   * whole list is stored as one attribute value rather than as a multi-valued feature.
   */
  private EDataType listOfCtrlHierTypeBindingEDataType = null;

  /**
   * Backed by String[] and used by attrNames, attrViewableExpressions, accessorNamesArray,
   * valueList, labelList, listAttrNames and listDisplayAttrNames, each holding a whole array as
   * one value.
   */
  private EDataType stringArrayEDataType = null;

  /**
   * Wraps BaseElementObject. It is created and initialized like the other data types, but no
   * feature declared in this package uses it as its type.
   */
  private EDataType baseElementBaseObjectEDataType = null;

  /**
   * Private, so instances come only through init(). The namespace URI and
   * ExecutableFactory.eINSTANCE go to EPackageImpl, which keeps that factory as the one
   * getExecutableFactory() later returns.
   */
  private ExecutablePackageImpl()
  {
    // The URI string here must be the same one init() looks up and registers under and that
    // initializePackageContents() sets as nsURI.
    super("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore", ExecutableFactory.eINSTANCE); //$NON-NLS-1$
  }

  /**
   * Static guard for init(). Once it is true, later calls return whatever the package registry
   * holds under the namespace URI instead of building the metamodel again.
   */
  private static boolean isInited = false;

  /**
   * Returns the package instance and builds it only on the first call that passes the guard.
   * Callers normally reach it through ExecutablePackage.
   */
  public static ExecutablePackage init()
  {
    // Uses getEPackage, which turns a registered descriptor into its package, so callers receive a
    // package object rather than a descriptor.
    if (isInited) return (ExecutablePackage)EPackage.Registry.INSTANCE
        .getEPackage("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore"); //$NON-NLS-1$

    // Uses the raw get(), so a registered descriptor, which is not an ExecutablePackageImpl, fails
    // the instanceof test and a fresh instance is built. An instance already in the registry is
    // reused rather than duplicated.
    ExecutablePackageImpl theExecutablePackage =
        (ExecutablePackageImpl)(EPackage.Registry.INSTANCE
            .get("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore") instanceof ExecutablePackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
            .get("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore") : new ExecutablePackageImpl()); //$NON-NLS-1$

    // Set before the meta package is touched, so a nested call to init() made during the steps
    // below stops at the guard instead of building a second copy.
    isInited = true;

    // Fetches the meta package, whose classifiers this package uses as a supertype and as feature
    // types. An already registered MetaPackageImpl is reused; otherwise MetaPackage.eINSTANCE is
    // taken.
    MetaPackageImpl theMetaPackage =
        (MetaPackageImpl)(EPackage.Registry.INSTANCE
            .getEPackage("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore") instanceof MetaPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
            .getEPackage("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore") : MetaPackage.eINSTANCE); //$NON-NLS-1$

    // Both packages create their classifiers before either one initializes, because
    // initializePackageContents() here reads meta classifiers such as DecoratingObject,
    // IDefinition and INamedDefinition, and these must already exist.
    theExecutablePackage.createPackageContents();
    theMetaPackage.createPackageContents();

    // Each create and initialize method guards itself with its own flag, so repeating them on a
    // reused instance has no further effect.
    theExecutablePackage.initializePackageContents();
    theMetaPackage.initializePackageContents();

    // Registers a descriptor rather than the validator object, so ExecutableValidator.INSTANCE is
    // reached only when something asks the validator registry for this package, for example a
    // Diagnostician run.
    EValidator.Registry.INSTANCE.put(theExecutablePackage,
        new EValidator.Descriptor()
        {
          public EValidator getEValidator()
          {
            return ExecutableValidator.INSTANCE;
          }
        });

    // Freezing comes after creation, initialization and validator registration and marks the
    // metadata as complete. The classifiers and features are not meant to change after this point.
    theExecutablePackage.freeze();

    // Publishing the instance last replaces any descriptor registered under the URI, so later
    // getEPackage lookups return this fully built package directly.
    EPackage.Registry.INSTANCE.put("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore", //$NON-NLS-1$
        theExecutablePackage);
    return theExecutablePackage;
  }

  @Override
  public EClass getIAccessorIterator()
  {
    return iAccessorIteratorEClass;
  }

  /**
   * Feature accessors index the class's own feature list, which excludes inherited features and
   * follows the order of the create calls in createPackageContents(). masterIteratorBinding was
   * created first for IAccessorIterator, hence index 0.
   */
  @Override
  public EAttribute getIAccessorIterator_MasterIteratorBinding()
  {
    return (EAttribute)iAccessorIteratorEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Index 1 because IAccessorIterator creates masterIteratorBinding, then the masterIterator
   * reference, then beanClass and customDialogToolTipText. Attributes and references share one
   * position sequence.
   */
  @Override
  public EReference getIAccessorIterator_MasterIterator()
  {
    return (EReference)iAccessorIteratorEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getIAccessorIterator_BeanClass()
  {
    return (EAttribute)iAccessorIteratorEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getIAccessorIterator_CustomDialogToolTipText()
  {
    return (EAttribute)iAccessorIteratorEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getIBaseElementObject()
  {
    return iBaseElementObjectEClass;
  }

  @Override
  public EClass getIBaseObject()
  {
    return iBaseObjectEClass;
  }

  /**
   * IBaseObject's twelve local features run from xMLElementTag at 0 to descriptor at 11. Inserting
   * a create call in the middle of that list would shift every later index used by these
   * accessors.
   */
  @Override
  public EAttribute getIBaseObject_XMLElementTag()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getIBaseObject_Id()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getIBaseObject_DefXMLElementTag()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getIBaseObject_NewInstance()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getIBaseObject_DefClassName()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getIBaseObject_DefaultDefClassName()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getIBaseObject_HelpTopicId()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getIBaseObject_NameSpaceUrl()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(7);
  }

  /**
   * parent is a non-containment reference to IObject, so setting it records a link and does not
   * move the object into a new container.
   */
  @Override
  public EReference getIBaseObject_Parent()
  {
    return (EReference)iBaseObjectEClass.getEStructuralFeatures().get(8);
  }

  /**
   * label is derived, volatile and read-only. The OEPE annotation ties it to the id attribute at
   * index 1.
   */
  @Override
  public EAttribute getIBaseObject_Label()
  {
    return (EAttribute)iBaseObjectEClass.getEStructuralFeatures().get(9);
  }

  /**
   * typeDescriptor and descriptor at 11 are read-only derived references typed by IDescriptor,
   * which IBaseObject also lists as one of its own supertypes.
   */
  @Override
  public EReference getIBaseObject_TypeDescriptor()
  {
    return (EReference)iBaseObjectEClass.getEStructuralFeatures().get(10);
  }

  @Override
  public EReference getIBaseObject_Descriptor()
  {
    return (EReference)iBaseObjectEClass.getEStructuralFeatures().get(11);
  }

  @Override
  public EClass getIControlBinding()
  {
    return iControlBindingEClass;
  }

  /**
   * IControlBinding numbers its ten local features in creation order: instanceName,
   * dataControlObject, controlClassName, bindingClassName, actualBindingClassName,
   * iteratorBinding, iterBindingName, initialValue, viewableExpression and dataControl.
   */
  @Override
  public EAttribute getIControlBinding_InstanceName()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getIControlBinding_DataControlObject()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getIControlBinding_ControlClassName()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getIControlBinding_BindingClassName()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getIControlBinding_ActualBindingClassName()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EReference getIControlBinding_IteratorBinding()
  {
    return (EReference)iControlBindingEClass.getEStructuralFeatures().get(5);
  }

  /**
   * dataControl was the tenth feature created for IControlBinding, after iteratorBinding at 5,
   * iterBindingName at 6, initialValue at 7 and viewableExpression at 8, so its index is 9 even
   * though this getter comes before the ones for 6 to 8.
   */
  @Override
  public EAttribute getIControlBinding_DataControl()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EClass getUnsupportedControlBinding()
  {
    return unsupportedControlBindingEClass;
  }

  @Override
  public EClass getDVTGraphBinding()
  {
    return dvtGraphBindingEClass;
  }

  /**
   * Index 6 follows iteratorBinding at 5. Getter order in this class does not matter, because only
   * the create calls fix the positions.
   */
  @Override
  public EAttribute getIControlBinding_IterBindingName()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getIControlBinding_InitialValue()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(7);
  }

  @Override
  public EAttribute getIControlBinding_ViewableExpression()
  {
    return (EAttribute)iControlBindingEClass.getEStructuralFeatures().get(8);
  }

  @Override
  public EClass getICtrlAttrs()
  {
    return iCtrlAttrsEClass;
  }

  @Override
  public EAttribute getICtrlAttrs_CustomDialogToolTipText()
  {
    return (EAttribute)iCtrlAttrsEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getICtrlHier()
  {
    return iCtrlHierEClass;
  }

  /**
   * ICtrlHier declares its own customDialogToolTipText at index 0. The same name on ICtrlAttrs,
   * IAccessorIterator and IMethodIteratorBinding is a separate feature object on each class.
   */
  @Override
  public EAttribute getICtrlHier_CustomDialogToolTipText()
  {
    return (EAttribute)iCtrlHierEClass.getEStructuralFeatures().get(0);
  }

  /**
   * typeBindings is one attribute holding a whole ArrayList, while nodeDefinitions at index 2 is a
   * many-valued derived reference to ICtrlHierTypeBinding.
   */
  @Override
  public EAttribute getICtrlHier_TypeBindings()
  {
    return (EAttribute)iCtrlHierEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getICtrlHier_NodeDefinitions()
  {
    return (EReference)iCtrlHierEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getICtrlHierTypeBinding()
  {
    return iCtrlHierTypeBindingEClass;
  }

  /**
   * ICtrlHierTypeBinding extends ICtrlValue, but local positions start again at 0. Index 0 is
   * therefore its own typebindingName, not an inherited ICtrlValue feature.
   */
  @Override
  public EAttribute getICtrlHierTypeBinding_TypebindingName()
  {
    return (EAttribute)
        iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getICtrlHierTypeBinding_ViewDefName()
  {
    return (EAttribute)
        iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getICtrlHierTypeBinding_Attributes()
  {
    return (EReference)
        iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getICtrlHierTypeBinding_AccessorNamesArray()
  {
    return (EAttribute)
        iCtrlHierTypeBindingEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getICtrlHierTypeBindingAttributes()
  {
    return iCtrlHierTypeBindingAttributesEClass;
  }

  /**
   * items is the only local feature of ICtrlHierTypeBindingAttributes: a many-valued, derived,
   * non-containment reference to ICtrlHierAttributeItem.
   */
  @Override
  public EReference getICtrlHierTypeBindingAttributes_Items()
  {
    return (EReference)
        iCtrlHierTypeBindingAttributesEClass.getEStructuralFeatures().get(0);
  }

  /**
   * ICtrlHierTypeAccessors declares no features and exposes only what it inherits from
   * IBaseObject.
   */
  @Override
  public EClass getICtrlHierTypeAccessors()
  {
    return iCtrlHierTypeAccessorsEClass;
  }

  @Override
  public EClass getICtrlHierAttributeItem()
  {
    return iCtrlHierAttributeItemEClass;
  }

  /**
   * ICtrlHierAttributeItem has two local features, attrName at 0 and binds at 1. Both are volatile
   * and derived but still changeable.
   */
  @Override
  public EAttribute getICtrlHierAttributeItem_AttrName()
  {
    return (EAttribute)
        iCtrlHierAttributeItemEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getICtrlHierAttributeItem_Binds()
  {
    return (EAttribute)
        iCtrlHierAttributeItemEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getICtrlHierTypeAccessor()
  {
    return iCtrlHierTypeAccessorEClass;
  }

  /**
   * ICtrlHierTypeAccessor has accName at 0 and folderLabel at 1, both plain stored strings.
   */
  @Override
  public EAttribute getICtrlHierTypeAccessor_AccName()
  {
    return (EAttribute)
        iCtrlHierTypeAccessorEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getICtrlHierTypeAccessor_FolderLabel()
  {
    return (EAttribute)
        iCtrlHierTypeAccessorEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getICtrlList()
  {
    return iCtrlListEClass;
  }

  /**
   * ICtrlList has twenty local features. Positions 0 to 14 are attributes from valueList to
   * serverListBindingName, 15 to 17 are the three references, and 18 and 19 are two more
   * attributes.
   */
  @Override
  public EAttribute getICtrlList_ValueList()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getICtrlList_LabelList()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getICtrlList_ListOperMode()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getICtrlList_NullValueFlag()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(3);
  }

  /**
   * staticList is the only ICtrlList attribute given a default literal, "false", in
   * initializePackageContents().
   */
  @Override
  public EAttribute getICtrlList_StaticList()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getICtrlList_MRUCount()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getICtrlList_ComboDisplayAttributeCount()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getICtrlList_Delimiter()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(7);
  }

  @Override
  public EAttribute getICtrlList_MRUId()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(8);
  }

  @Override
  public EAttribute getICtrlList_MRUValueString()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getICtrlList_ListIteratorBindingName()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(10);
  }

  @Override
  public EAttribute getICtrlList_ListVOName()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(11);
  }

  @Override
  public EAttribute getICtrlList_ListAttrNames()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(12);
  }

  @Override
  public EAttribute getICtrlList_ListDisplayAttrNames()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(13);
  }

  @Override
  public EAttribute getICtrlList_ServerListBindingName()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(14);
  }

  /**
   * listAttributes and listDisplayAttributes at 16 are read-only derived lists of meta
   * INamedDefinition objects. The OEPE annotations pair them with the String[] attributes
   * listAttrNames and listDisplayAttrNames.
   */
  @Override
  public EReference getICtrlList_ListAttributes()
  {
    return (EReference)iCtrlListEClass.getEStructuralFeatures().get(15);
  }

  @Override
  public EReference getICtrlList_ListDisplayAttributes()
  {
    return (EReference)iCtrlListEClass.getEStructuralFeatures().get(16);
  }

  /**
   * listIteratorBinding is a derived, read-only reference to IteratorBinding. Its annotation links
   * it to the listIteratorBindingName string at index 10.
   */
  @Override
  public EReference getICtrlList_ListIteratorBinding()
  {
    return (EReference)iCtrlListEClass.getEStructuralFeatures().get(17);
  }

  /**
   * listSourceBinding and listDataControl at 19 are volatile derived attributes typed by the
   * external IDataControlObject and IDataControl data types.
   */
  @Override
  public EAttribute getICtrlList_ListSourceBinding()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(18);
  }

  @Override
  public EAttribute getICtrlList_ListDataControl()
  {
    return (EAttribute)iCtrlListEClass.getEStructuralFeatures().get(19);
  }

  /**
   * IStaticListCtrl adds no features. ICtrlBool extends it and so inherits all twenty ICtrlList
   * features as well as those of ICtrlAttrs and ICtrlValue.
   */
  @Override
  public EClass getIStaticListCtrl()
  {
    return iStaticListCtrlEClass;
  }

  @Override
  public EClass getICtrlBool()
  {
    return iCtrlBoolEClass;
  }

  /**
   * boolValue is the only local feature of ICtrlBool, a stored boolean.
   */
  @Override
  public EAttribute getICtrlBool_BoolValue()
  {
    return (EAttribute)iCtrlBoolEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EClass getICtrlValue()
  {
    return iCtrlValueEClass;
  }

  /**
   * ICtrlValue numbers its fourteen local features 0 to 13 in creation order. References and
   * attributes are interleaved, so attributeDefinitions is 3, firstAttribute 4,
   * firstAttributeDefinition 5 and targetBinding 6.
   */
  @Override
  public EAttribute getICtrlValue_NullValueId()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getICtrlValue_NullValueString()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getICtrlValue_AttrNames()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(2);
  }

  /**
   * firstAttribute is created fifth, after nullValueId, nullValueString, attrNames and
   * attributeDefinitions, which gives index 4.
   */
  @Override
  public EAttribute getICtrlValue_FirstAttribute()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getICtrlValue_AttrViewableExpressions()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(7);
  }

  @Override
  public EAttribute getICtrlValue_InputValueHandler()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(8);
  }

  @Override
  public EAttribute getICtrlValue_ApplyValidation()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getICtrlValue_UseRowHints()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(10);
  }

  @Override
  public EAttribute getICtrlValue_ChangeEventPolicy()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(11);
  }

  @Override
  public EAttribute getICtrlValue_Name()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(12);
  }

  @Override
  public EAttribute getICtrlValue_PayLoadType()
  {
    return (EAttribute)iCtrlValueEClass.getEStructuralFeatures().get(13);
  }

  /**
   * A derived, read-only reference to a meta IDefinition. The OEPE annotation pairs it with
   * firstAttribute, just as attributeDefinitions at index 3 is paired with attrNames.
   */
  @Override
  public EReference getICtrlValue_FirstAttributeDefinition()
  {
    return (EReference)iCtrlValueEClass.getEStructuralFeatures().get(5);
  }

  /**
   * This targetBinding is a changeable derived reference to IStructuredTypeObject. ICtrlAction
   * declares its own, unrelated targetBinding attribute.
   */
  @Override
  public EReference getICtrlValue_TargetBinding()
  {
    return (EReference)iCtrlValueEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EReference getICtrlValue_AttributeDefinitions()
  {
    return (EReference)iCtrlValueEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getExecutable()
  {
    return executableEClass;
  }

  /**
   * Executable has four local features: refreshAfter at 0, implicitRefreshFlag at 1,
   * implicitRefreshExpression at 2 and the derived enum view implicitRefreshFlagEnum at 3.
   */
  @Override
  public EAttribute getExecutable_RefreshAfter()
  {
    return (EAttribute)executableEClass.getEStructuralFeatures().get(0);
  }

  /**
   * implicitRefreshFlag is an int defaulting to the literal "32768". The extended metadata
   * annotation writes it to XML as the attribute named Refresh.
   */
  @Override
  public EAttribute getExecutable_ImplicitRefreshFlag()
  {
    return (EAttribute)executableEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getExecutable_ImplicitRefreshExpression()
  {
    return (EAttribute)executableEClass.getEStructuralFeatures().get(2);
  }

  /**
   * A volatile derived view of the refresh setting typed by RefreshOption. Its default literal is
   * "<default> (deferred)".
   */
  @Override
  public EAttribute getExecutable_ImplicitRefreshFlagEnum()
  {
    return (EAttribute)executableEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getUnsupportedExecutable()
  {
    return unsupportedExecutableEClass;
  }

  @Override
  public EClass getDTTaskFlowBinding()
  {
    return dtTaskFlowBindingEClass;
  }

  /**
   * DTTaskFlowBinding has taskFlowId at 0, activation at 1, activationEnum at 2 (derived and tied
   * to activation) and active at 3. taskFlowId is the only feature in the package with lower bound
   * 1.
   */
  @Override
  public EAttribute getDTTaskFlowBinding_TaskFlowId()
  {
    return (EAttribute)dtTaskFlowBindingEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getDTTaskFlowBinding_Activation()
  {
    return (EAttribute)dtTaskFlowBindingEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getDTTaskFlowBinding_ActivationEnum()
  {
    return (EAttribute)dtTaskFlowBindingEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getDTTaskFlowBinding_Active()
  {
    return (EAttribute)dtTaskFlowBindingEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getIteratorBinding()
  {
    return iteratorBindingEClass;
  }

  /**
   * IteratorBinding owns thirteen local features, dataControlName at 0 through namedDefinition at
   * 12. Its subclasses IAccessorIterator, IMethodIteratorBinding and IVariablesIterator number
   * their own features from 0 again.
   */
  @Override
  public EAttribute getIteratorBinding_DataControlName()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getIteratorBinding_VOName()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getIteratorBinding_ViewDefName()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(2);
  }

  /**
   * rangeSize is an int and carries the clearXmlAttributeOnEmpty entry in the OEPE annotations.
   */
  @Override
  public EAttribute getIteratorBinding_RangeSize()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(3);
  }

  /**
   * rowCountThreshold is the only ELong attribute in this package; every other numeric attribute
   * is an EInt.
   */
  @Override
  public EAttribute getIteratorBinding_RowCountThreshold()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getIteratorBinding_ChangeEventRate()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getIteratorBinding_Sortable()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getIteratorBinding_CacheResults()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(7);
  }

  /**
   * objectType is typed EBoolean, despite its name suggesting a type value.
   */
  @Override
  public EAttribute getIteratorBinding_ObjectType()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(8);
  }

  @Override
  public EAttribute getIteratorBinding_ModelPath()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getIteratorBinding_RSIName()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(10);
  }

  @Override
  public EAttribute getIteratorBinding_ChangeEventPolicy()
  {
    return (EAttribute)iteratorBindingEClass.getEStructuralFeatures().get(11);
  }

  /**
   * namedDefinition is a read-only, non-derived reference to a meta INamedDefinition, the only
   * IteratorBinding reference.
   */
  @Override
  public EReference getIteratorBinding_NamedDefinition()
  {
    return (EReference)iteratorBindingEClass.getEStructuralFeatures().get(12);
  }

  @Override
  public EClass getIMethodIteratorBinding()
  {
    return iMethodIteratorBindingEClass;
  }

  /**
   * IMethodIteratorBinding has beanClassName at 0, customDialogToolTipText at 1 and methodAction
   * at 2, a read-only reference to ICtrlAction.
   */
  @Override
  public EAttribute getIMethodIteratorBinding_BeanClassName()
  {
    return (EAttribute)
        iMethodIteratorBindingEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getIMethodIteratorBinding_CustomDialogToolTipText()
  {
    return (EAttribute)
        iMethodIteratorBindingEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getIMethodIteratorBinding_MethodAction()
  {
    return (EReference)
        iMethodIteratorBindingEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EClass getIActionBindingReference()
  {
    return iActionBindingReferenceEClass;
  }

  /**
   * The feature name string for this reference is "ReferenceActionBinding" with a capital first
   * letter, and a reflective lookup by name must use exactly that. bindsName follows at index 1.
   */
  @Override
  public EReference getIActionBindingReference_ReferenceActionBinding()
  {
    return (EReference)
        iActionBindingReferenceEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getIActionBindingReference_BindsName()
  {
    return (EAttribute)
        iActionBindingReferenceEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getIVariablesIterator()
  {
    return iVariablesIteratorEClass;
  }

  /**
   * variableNames is the only multi-valued attribute in the package, with upper bound -1.
   * structuredTypeObject at index 1 is a read-only derived reference.
   */
  @Override
  public EAttribute getIVariablesIterator_VariableNames()
  {
    return (EAttribute)
        iVariablesIteratorEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getIVariablesIterator_StructuredTypeObject()
  {
    return (EReference)
        iVariablesIteratorEClass.getEStructuralFeatures().get(1);
  }

  /**
   * IVariable declares nothing itself. It combines GenericAttr's name and type with the
   * IVariableObject interface.
   */
  @Override
  public EClass getIVariable()
  {
    return iVariableEClass;
  }

  @Override
  public EClass getGenericAttr()
  {
    return genericAttrEClass;
  }

  /**
   * GenericAttr has name at 0 and type at 1, both plain stored strings inherited by IVariable.
   */
  @Override
  public EAttribute getGenericAttr_Name()
  {
    return (EAttribute)genericAttrEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getGenericAttr_Type()
  {
    return (EAttribute)genericAttrEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EClass getComparable()
  {
    return comparableEClass;
  }

  @Override
  public EClass getIObject()
  {
    return iObjectEClass;
  }

  @Override
  public EClass getIPageDefinitionChild()
  {
    return iPageDefinitionChildEClass;
  }

  @Override
  public EClass getIBinding()
  {
    return iBindingEClass;
  }

  @Override
  public EClass getIExecutable()
  {
    return iExecutableEClass;
  }

  @Override
  public EClass getIIteratorBinding()
  {
    return iIteratorBindingEClass;
  }

  @Override
  public EClass getIDescriptor()
  {
    return iDescriptorEClass;
  }

  @Override
  public EClass getIPageDefinition()
  {
    return iPageDefinitionEClass;
  }

  @Override
  public EClass getICtrlAction()
  {
    return iCtrlActionEClass;
  }

  /**
   * ICtrlAction has actionOptions at 0 (the derived enum view of action), action at 1,
   * requiresUpdateModel 2, targetBinding 3, parameters 4, methodName 5 and
   * actionBindingInstanceName 6.
   */
  @Override
  public EAttribute getICtrlAction_ActionOptions()
  {
    return (EAttribute)iCtrlActionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getICtrlAction_Action()
  {
    return (EAttribute)iCtrlActionEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getICtrlAction_RequiresUpdateModel()
  {
    return (EAttribute)iCtrlActionEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getICtrlAction_TargetBinding()
  {
    return (EAttribute)iCtrlActionEClass.getEStructuralFeatures().get(3);
  }

  /**
   * parameters is a containment list of NamedData, so each parameter object belongs to one action
   * at a time and moves or goes away with its owner.
   */
  @Override
  public EReference getICtrlAction_Parameters()
  {
    return (EReference)iCtrlActionEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getICtrlAction_MethodName()
  {
    return (EAttribute)iCtrlActionEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getICtrlAction_ActionBindingInstanceName()
  {
    return (EAttribute)iCtrlActionEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EClass getNamedData()
  {
    return namedDataEClass;
  }

  /**
   * NamedData has name at 0, type at 1 (a Class<?>), value at 2 (any Java object) and typeName at
   * 3. All four are derived and tagged syntheticFeature.
   */
  @Override
  public EAttribute getNamedData_Name()
  {
    return (EAttribute)namedDataEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EAttribute getNamedData_Type()
  {
    return (EAttribute)namedDataEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getNamedData_Value()
  {
    return (EAttribute)namedDataEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getNamedData_TypeName()
  {
    return (EAttribute)namedDataEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EClass getICtrlMethodAction()
  {
    return iCtrlMethodActionEClass;
  }

  /**
   * className is the only local feature of ICtrlMethodAction, which inherits the rest from
   * ICtrlAction.
   */
  @Override
  public EAttribute getICtrlMethodAction_ClassName()
  {
    return (EAttribute)iCtrlMethodActionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EDataType getIDataControl()
  {
    return iDataControlEDataType;
  }

  @Override
  public EClass getPageDefinition()
  {
    return pageDefinitionEClass;
  }

  /**
   * PageDefinition has bindings 0, executables 1, controlDefs 2, variablesIterator 3, variables 4
   * and rawVariables 5. All six are derived, volatile references.
   */
  @Override
  public EReference getPageDefinition_Bindings()
  {
    return (EReference)pageDefinitionEClass.getEStructuralFeatures().get(0);
  }

  @Override
  public EReference getPageDefinition_Executables()
  {
    return (EReference)pageDefinitionEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EReference getPageDefinition_ControlDefs()
  {
    return (EReference)pageDefinitionEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EReference getPageDefinition_VariablesIterator()
  {
    return (EReference)pageDefinitionEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EReference getPageDefinition_Variables()
  {
    return (EReference)pageDefinitionEClass.getEStructuralFeatures().get(4);
  }

  /**
   * rawVariables is the only containment among the six. Variable objects are owned through it,
   * while variables at index 4 only refers to them.
   */
  @Override
  public EReference getPageDefinition_RawVariables()
  {
    return (EReference)pageDefinitionEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EDataType getIDataControlChild()
  {
    return iDataControlChildEDataType;
  }

  @Override
  public EDataType getIDataControlObject()
  {
    return iDataControlObjectEDataType;
  }

  @Override
  public EClass getIVariableObject()
  {
    return iVariableObjectEClass;
  }

  @Override
  public EClass getIStructuredTypeObject()
  {
    return iStructuredTypeObjectEClass;
  }

  @Override
  public EEnum getRefreshOption()
  {
    return refreshOptionEEnum;
  }

  @Override
  public EEnum getActionOptions()
  {
    return actionOptionsEEnum;
  }

  @Override
  public EEnum getActivationOptions()
  {
    return activationOptionsEEnum;
  }

  @Override
  public EDataType getIcon()
  {
    return iconEDataType;
  }

  @Override
  public EDataType getListOfCtrlHierTypeBinding()
  {
    return listOfCtrlHierTypeBindingEDataType;
  }

  @Override
  public EDataType getStringArray()
  {
    return stringArrayEDataType;
  }

  @Override
  public EDataType getBaseElementBaseObject()
  {
    return baseElementBaseObjectEDataType;
  }

  /**
   * Returns the factory given to the constructor, cast back to the model's own factory type.
   */
  @Override
  public ExecutableFactory getExecutableFactory()
  {
    return (ExecutableFactory)getEFactoryInstance();
  }

  /**
   * Guard so a second call does nothing. Without it, every classifier would be added to the
   * package a second time and the fields would point at the copies.
   */
  private boolean isCreated = false;

  /**
   * Creates each classifier with its ID and each local feature with its feature ID, without names
   * or types yet. For one class, the order of these create calls is the order the accessors index.
   */
  public void createPackageContents()
  {
    if (isCreated) return;

    isCreated = true;

    // Classifier IDs and feature IDs of the executable model
    iPageDefinitionEClass =
        createEClass(IPAGE_DEFINITION);
    // PageDefinition's six references take positions 0 to 5 in this order, matching
    // getPageDefinition_Bindings() through getPageDefinition_RawVariables().
    pageDefinitionEClass =
        createEClass(PAGE_DEFINITION);
    createEReference(pageDefinitionEClass, PAGE_DEFINITION__BINDINGS);
    createEReference(pageDefinitionEClass, PAGE_DEFINITION__EXECUTABLES);
    createEReference(pageDefinitionEClass, PAGE_DEFINITION__CONTROL_DEFS);
    createEReference(pageDefinitionEClass, PAGE_DEFINITION__VARIABLES_ITERATOR);
    createEReference(pageDefinitionEClass, PAGE_DEFINITION__VARIABLES);
    createEReference(pageDefinitionEClass, PAGE_DEFINITION__RAW_VARIABLES);
    // ICtrlValue interleaves attributes and references. Moving the attributeDefinitions reference
    // after firstAttribute, for example, would swap positions 3 and 4, and
    // getICtrlValue_FirstAttribute() would then fail casting a reference to EAttribute.
    iCtrlValueEClass =
        createEClass(ICTRL_VALUE);
    createEAttribute(
        iCtrlValueEClass, ICTRL_VALUE__NULL_VALUE_ID);
    createEAttribute(iCtrlValueEClass,
        ICTRL_VALUE__NULL_VALUE_STRING);
    createEAttribute(iCtrlValueEClass, ICTRL_VALUE__ATTR_NAMES);
    createEReference(iCtrlValueEClass,
        ICTRL_VALUE__ATTRIBUTE_DEFINITIONS);
    createEAttribute(iCtrlValueEClass, ICTRL_VALUE__FIRST_ATTRIBUTE);
    createEReference(iCtrlValueEClass, ICTRL_VALUE__FIRST_ATTRIBUTE_DEFINITION);
    createEReference(iCtrlValueEClass, ICTRL_VALUE__TARGET_BINDING);
    createEAttribute(iCtrlValueEClass,
        ICTRL_VALUE__ATTR_VIEWABLE_EXPRESSIONS);
    createEAttribute(iCtrlValueEClass,
        ICTRL_VALUE__INPUT_VALUE_HANDLER);
    createEAttribute(iCtrlValueEClass,
        ICTRL_VALUE__APPLY_VALIDATION);
    createEAttribute(iCtrlValueEClass, ICTRL_VALUE__USE_ROW_HINTS);
    createEAttribute(iCtrlValueEClass,
        ICTRL_VALUE__CHANGE_EVENT_POLICY);
    createEAttribute(iCtrlValueEClass, ICTRL_VALUE__NAME);
    createEAttribute(iCtrlValueEClass, ICTRL_VALUE__PAY_LOAD_TYPE);
    // ICtrlAttrs gets only customDialogToolTipText; the rest of its features come from ICtrlValue.
    iCtrlAttrsEClass =
        createEClass(ICTRL_ATTRS);
    createEAttribute(iCtrlAttrsEClass,
        ICTRL_ATTRS__CUSTOM_DIALOG_TOOL_TIP_TEXT);
    // ICtrlHier has three features in the order customDialogToolTipText, typeBindings,
    // nodeDefinitions, matching accessor indexes 0 to 2.
    iCtrlHierEClass =
        createEClass(ICTRL_HIER);
    createEAttribute(iCtrlHierEClass,
        ICTRL_HIER__CUSTOM_DIALOG_TOOL_TIP_TEXT);
    createEAttribute(iCtrlHierEClass, ICTRL_HIER__TYPE_BINDINGS);
    createEReference(iCtrlHierEClass, ICTRL_HIER__NODE_DEFINITIONS);
    // ICtrlHierTypeBinding creates the attributes reference third, between two attributes, giving
    // it index 2.
    iCtrlHierTypeBindingEClass =
        createEClass(ICTRL_HIER_TYPE_BINDING);
    createEAttribute(iCtrlHierTypeBindingEClass, ICTRL_HIER_TYPE_BINDING__TYPEBINDING_NAME);
    createEAttribute(iCtrlHierTypeBindingEClass, ICTRL_HIER_TYPE_BINDING__VIEW_DEF_NAME);
    createEReference(iCtrlHierTypeBindingEClass, ICTRL_HIER_TYPE_BINDING__ATTRIBUTES);
    createEAttribute(iCtrlHierTypeBindingEClass, ICTRL_HIER_TYPE_BINDING__ACCESSOR_NAMES_ARRAY);
    iCtrlHierTypeBindingAttributesEClass =
        createEClass(ICTRL_HIER_TYPE_BINDING_ATTRIBUTES);
    createEReference(iCtrlHierTypeBindingAttributesEClass, ICTRL_HIER_TYPE_BINDING_ATTRIBUTES__ITEMS);
    // Created with no features, like IStaticListCtrl, IVariable, IBaseElementObject and the
    // interface classes further down.
    iCtrlHierTypeAccessorsEClass =
        createEClass(ICTRL_HIER_TYPE_ACCESSORS);
    iCtrlHierAttributeItemEClass =
        createEClass(ICTRL_HIER_ATTRIBUTE_ITEM);
    createEAttribute(iCtrlHierAttributeItemEClass, ICTRL_HIER_ATTRIBUTE_ITEM__ATTR_NAME);
    createEAttribute(iCtrlHierAttributeItemEClass, ICTRL_HIER_ATTRIBUTE_ITEM__BINDS);
    iCtrlHierTypeAccessorEClass =
        createEClass(ICTRL_HIER_TYPE_ACCESSOR);
    createEAttribute(iCtrlHierTypeAccessorEClass, ICTRL_HIER_TYPE_ACCESSOR__ACC_NAME);
    createEAttribute(iCtrlHierTypeAccessorEClass, ICTRL_HIER_TYPE_ACCESSOR__FOLDER_LABEL);
    // Fifteen attributes come first, then the three references at 15 to 17, then listSourceBinding
    // and listDataControl at 18 and 19.
    iCtrlListEClass =
        createEClass(ICTRL_LIST);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__VALUE_LIST);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LABEL_LIST);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LIST_OPER_MODE);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__NULL_VALUE_FLAG);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__STATIC_LIST);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__MRU_COUNT);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__COMBO_DISPLAY_ATTRIBUTE_COUNT);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__DELIMITER);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__MRU_ID);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__MRU_VALUE_STRING);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LIST_ITERATOR_BINDING_NAME);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LIST_VO_NAME);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LIST_ATTR_NAMES);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LIST_DISPLAY_ATTR_NAMES);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__SERVER_LIST_BINDING_NAME);
    createEReference(iCtrlListEClass, ICTRL_LIST__LIST_ATTRIBUTES);
    createEReference(iCtrlListEClass, ICTRL_LIST__LIST_DISPLAY_ATTRIBUTES);
    createEReference(iCtrlListEClass, ICTRL_LIST__LIST_ITERATOR_BINDING);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LIST_SOURCE_BINDING);
    createEAttribute(iCtrlListEClass, ICTRL_LIST__LIST_DATA_CONTROL);
    iStaticListCtrlEClass =
        createEClass(ISTATIC_LIST_CTRL);
    iCtrlBoolEClass =
        createEClass(ICTRL_BOOL);
    createEAttribute(iCtrlBoolEClass, ICTRL_BOOL__BOOL_VALUE);
    // The parameters reference is the fifth create call for ICtrlAction, giving it index 4 in
    // getICtrlAction_Parameters().
    iCtrlActionEClass =
        createEClass(ICTRL_ACTION);
    createEAttribute(iCtrlActionEClass, ICTRL_ACTION__ACTION_OPTIONS);
    createEAttribute(iCtrlActionEClass, ICTRL_ACTION__ACTION);
    createEAttribute(iCtrlActionEClass, ICTRL_ACTION__REQUIRES_UPDATE_MODEL);
    createEAttribute(iCtrlActionEClass, ICTRL_ACTION__TARGET_BINDING);
    createEReference(iCtrlActionEClass, ICTRL_ACTION__PARAMETERS);
    createEAttribute(iCtrlActionEClass, ICTRL_ACTION__METHOD_NAME);
    createEAttribute(iCtrlActionEClass, ICTRL_ACTION__ACTION_BINDING_INSTANCE_NAME);
    iCtrlMethodActionEClass =
        createEClass(ICTRL_METHOD_ACTION);
    createEAttribute(iCtrlMethodActionEClass, ICTRL_METHOD_ACTION__CLASS_NAME);
    // IAccessorIterator puts the masterIterator reference between two attributes, at index 1.
    iAccessorIteratorEClass =
        createEClass(IACCESSOR_ITERATOR);
    createEAttribute(iAccessorIteratorEClass, IACCESSOR_ITERATOR__MASTER_ITERATOR_BINDING);
    createEReference(iAccessorIteratorEClass, IACCESSOR_ITERATOR__MASTER_ITERATOR);
    createEAttribute(iAccessorIteratorEClass, IACCESSOR_ITERATOR__BEAN_CLASS);
    createEAttribute(iAccessorIteratorEClass, IACCESSOR_ITERATOR__CUSTOM_DIALOG_TOOL_TIP_TEXT);
    // IControlBinding's ten features, created in the order the accessors expect, with dataControl
    // last at index 9.
    iControlBindingEClass =
        createEClass(ICONTROL_BINDING);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__INSTANCE_NAME);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__DATA_CONTROL_OBJECT);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__CONTROL_CLASS_NAME);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__BINDING_CLASS_NAME);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__ACTUAL_BINDING_CLASS_NAME);
    createEReference(iControlBindingEClass, ICONTROL_BINDING__ITERATOR_BINDING);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__ITER_BINDING_NAME);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__INITIAL_VALUE);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__VIEWABLE_EXPRESSION);
    createEAttribute(iControlBindingEClass, ICONTROL_BINDING__DATA_CONTROL);
    // Thirteen IteratorBinding features; namedDefinition, the only reference, is created last at
    // index 12.
    iteratorBindingEClass =
        createEClass(ITERATOR_BINDING);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__DATA_CONTROL_NAME);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__VO_NAME);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__VIEW_DEF_NAME);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__RANGE_SIZE);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__ROW_COUNT_THRESHOLD);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__CHANGE_EVENT_RATE);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__SORTABLE);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__CACHE_RESULTS);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__OBJECT_TYPE);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__MODEL_PATH);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__RSI_NAME);
    createEAttribute(iteratorBindingEClass, ITERATOR_BINDING__CHANGE_EVENT_POLICY);
    createEReference(iteratorBindingEClass, ITERATOR_BINDING__NAMED_DEFINITION);
    iMethodIteratorBindingEClass =
        createEClass(IMETHOD_ITERATOR_BINDING);
    createEAttribute(iMethodIteratorBindingEClass, IMETHOD_ITERATOR_BINDING__BEAN_CLASS_NAME);
    createEAttribute(iMethodIteratorBindingEClass, IMETHOD_ITERATOR_BINDING__CUSTOM_DIALOG_TOOL_TIP_TEXT);
    createEReference(iMethodIteratorBindingEClass, IMETHOD_ITERATOR_BINDING__METHOD_ACTION);
    // IVariablesIterator has one attribute and one reference, at positions 0 and 1.
    iVariablesIteratorEClass =
        createEClass(IVARIABLES_ITERATOR);
    createEAttribute(iVariablesIteratorEClass, IVARIABLES_ITERATOR__VARIABLE_NAMES);
    createEReference(iVariablesIteratorEClass, IVARIABLES_ITERATOR__STRUCTURED_TYPE_OBJECT);
    iVariableEClass =
        createEClass(IVARIABLE);
    genericAttrEClass =
        createEClass(GENERIC_ATTR);
    createEAttribute(genericAttrEClass, GENERIC_ATTR__NAME);
    createEAttribute(genericAttrEClass, GENERIC_ATTR__TYPE);
    iActionBindingReferenceEClass =
        createEClass(IACTION_BINDING_REFERENCE);
    createEReference(iActionBindingReferenceEClass, IACTION_BINDING_REFERENCE__REFERENCE_ACTION_BINDING);
    createEAttribute(iActionBindingReferenceEClass, IACTION_BINDING_REFERENCE__BINDS_NAME);
    // Executable's four attributes in accessor order, with the enum view last.
    executableEClass =
        createEClass(EXECUTABLE);
    createEAttribute(executableEClass, EXECUTABLE__REFRESH_AFTER);
    createEAttribute(executableEClass, EXECUTABLE__IMPLICIT_REFRESH_FLAG);
    createEAttribute(executableEClass, EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION);
    createEAttribute(executableEClass, EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM);
    // The interface classes get IDs here but no features; their instance classes and flags are set
    // during initialization.
    iVariableObjectEClass =
        createEClass(IVARIABLE_OBJECT);
    iStructuredTypeObjectEClass =
        createEClass(ISTRUCTURED_TYPE_OBJECT);
    iObjectEClass =
        createEClass(IOBJECT);
    iPageDefinitionChildEClass =
        createEClass(IPAGE_DEFINITION_CHILD);
    iBindingEClass =
        createEClass(IBINDING);
    iExecutableEClass =
        createEClass(IEXECUTABLE);
    iIteratorBindingEClass =
        createEClass(IITERATOR_BINDING);
    iBaseElementObjectEClass =
        createEClass(IBASE_ELEMENT_OBJECT);
    // IBaseObject's twelve features. parent, typeDescriptor and descriptor are the references, at
    // 8, 10 and 11.
    iBaseObjectEClass =
        createEClass(IBASE_OBJECT);
    createEAttribute(iBaseObjectEClass,
        IBASE_OBJECT__XML_ELEMENT_TAG);
    createEAttribute(iBaseObjectEClass, IBASE_OBJECT__ID);
    createEAttribute(iBaseObjectEClass,
        IBASE_OBJECT__DEF_XML_ELEMENT_TAG);
    createEAttribute(iBaseObjectEClass, IBASE_OBJECT__NEW_INSTANCE);
    createEAttribute(iBaseObjectEClass, IBASE_OBJECT__DEF_CLASS_NAME);
    createEAttribute(
        iBaseObjectEClass, IBASE_OBJECT__DEFAULT_DEF_CLASS_NAME);
    createEAttribute(iBaseObjectEClass, IBASE_OBJECT__HELP_TOPIC_ID);
    createEAttribute(iBaseObjectEClass, IBASE_OBJECT__NAME_SPACE_URL);
    createEReference(iBaseObjectEClass, IBASE_OBJECT__PARENT);
    createEAttribute(iBaseObjectEClass, IBASE_OBJECT__LABEL);
    createEReference(iBaseObjectEClass, IBASE_OBJECT__TYPE_DESCRIPTOR);
    createEReference(iBaseObjectEClass, IBASE_OBJECT__DESCRIPTOR);
    iDescriptorEClass =
        createEClass(IDESCRIPTOR);
    // NamedData's four attributes, created in the order name, type, value, typeName.
    namedDataEClass =
        createEClass(NAMED_DATA);
    createEAttribute(namedDataEClass, NAMED_DATA__NAME);
    createEAttribute(namedDataEClass, NAMED_DATA__TYPE);
    createEAttribute(namedDataEClass, NAMED_DATA__VALUE);
    createEAttribute(namedDataEClass, NAMED_DATA__TYPE_NAME);
    unsupportedControlBindingEClass =
        createEClass(UNSUPPORTED_CONTROL_BINDING);
    dvtGraphBindingEClass =
        createEClass(DVT_GRAPH_BINDING);
    // DTTaskFlowBinding's four attributes in accessor order.
    dtTaskFlowBindingEClass =
        createEClass(DT_TASK_FLOW_BINDING);
    createEAttribute(dtTaskFlowBindingEClass, DT_TASK_FLOW_BINDING__TASK_FLOW_ID);
    createEAttribute(dtTaskFlowBindingEClass, DT_TASK_FLOW_BINDING__ACTIVATION);
    createEAttribute(dtTaskFlowBindingEClass, DT_TASK_FLOW_BINDING__ACTIVATION_ENUM);
    createEAttribute(dtTaskFlowBindingEClass, DT_TASK_FLOW_BINDING__ACTIVE);
    unsupportedExecutableEClass =
        createEClass(UNSUPPORTED_EXECUTABLE);
    comparableEClass =
        createEClass(COMPARABLE);
    // Enums and data types get their IDs here, but their literals and Java classes are attached
    // only in initializePackageContents().
    refreshOptionEEnum =
        createEEnum(REFRESH_OPTION);
    actionOptionsEEnum =
        createEEnum(ACTION_OPTIONS);
    activationOptionsEEnum =
        createEEnum(ACTIVATION_OPTIONS);
    // Data types wrapping external Java types; each is bound to its Java class during
    // initialization.
    iDataControlEDataType =
        createEDataType(IDATA_CONTROL);
    iDataControlChildEDataType =
        createEDataType(IDATA_CONTROL_CHILD);
    iDataControlObjectEDataType =
        createEDataType(IDATA_CONTROL_OBJECT);
    baseElementBaseObjectEDataType =
        createEDataType(BASE_ELEMENT_BASE_OBJECT);
    iconEDataType =
        createEDataType(ICON);
    listOfCtrlHierTypeBindingEDataType =
        createEDataType(LIST_OF_CTRL_HIER_TYPE_BINDING);
    stringArrayEDataType =
        createEDataType(STRING_ARRAY);
  }

  /**
   * Guard so a second call does nothing; otherwise supertypes, operations, literals and
   * annotations would be added again to the same classifiers.
   */
  private boolean isInitialized = false;

  /**
   * Completes the classifiers from createPackageContents(), which must run first. The accessors
   * called here dereference classifier fields that are null before creation.
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;

    isInitialized = true;

    // The name, prefix and namespace URI are the identity used when models of this package are
    // saved and loaded. The URI matches the one init() registers under.
    setName("executable"); //$NON-NLS-1$
    setNsPrefix("adfdtrt"); //$NON-NLS-1$
    setNsURI("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore"); //$NON-NLS-1$

    // Resolved through the package registry. The meta classifiers used below, DecoratingObject,
    // IDefinition and INamedDefinition, must already exist there.
    MetaPackage theMetaPackage =
        (MetaPackage)EPackage.Registry.INSTANCE
            .getEPackage("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/meta.ecore"); //$NON-NLS-1$

    // Gives Comparable its type parameter T, mirroring java.lang.Comparable<T>.
    addETypeParameter(comparableEClass, "T");

    // Supertype order matters. A class's full feature list, which feature IDs index, takes
    // inherited features supertype by supertype in the order added here, so reordering these adds
    // would renumber them.
    pageDefinitionEClass.getESuperTypes().add(getIBaseObject());
    pageDefinitionEClass.getESuperTypes().add(getIPageDefinition());
    // ICtrlValue is both an IControlBinding and an IBinding. ICtrlAttrs, ICtrlHier and
    // ICtrlHierTypeBinding inherit its fourteen features.
    iCtrlValueEClass.getESuperTypes().add(getIControlBinding());
    iCtrlValueEClass.getESuperTypes().add(getIBinding());
    iCtrlAttrsEClass.getESuperTypes().add(getICtrlValue());
    iCtrlHierEClass.getESuperTypes().add(getICtrlValue());
    iCtrlHierTypeBindingEClass.getESuperTypes().add(getICtrlValue());
    iCtrlHierTypeBindingAttributesEClass.getESuperTypes().add(getIBaseObject());
    iCtrlHierTypeAccessorsEClass.getESuperTypes().add(getIBaseObject());
    iCtrlHierAttributeItemEClass.getESuperTypes().add(getIBaseElementObject());
    iCtrlHierTypeAccessorEClass.getESuperTypes().add(getIBaseElementObject());
    // ICtrlBool sits at the bottom of the chain ICtrlValue, ICtrlAttrs, ICtrlList,
    // IStaticListCtrl, ICtrlBool and inherits every feature along it.
    iCtrlListEClass.getESuperTypes().add(getICtrlAttrs());
    iStaticListCtrlEClass.getESuperTypes().add(getICtrlList());
    iCtrlBoolEClass.getESuperTypes().add(getIStaticListCtrl());
    // ICtrlAction mirrors ICtrlValue's two supertypes but does not extend ICtrlValue, so it has
    // none of the attribute-name features.
    iCtrlActionEClass.getESuperTypes().add(getIControlBinding());
    iCtrlActionEClass.getESuperTypes().add(getIBinding());
    iCtrlMethodActionEClass.getESuperTypes().add(getICtrlAction());
    // All three iterator classes extend IteratorBinding, which extends Executable, which extends
    // IControlBinding. Iterators therefore also carry instanceName and the other control-binding
    // features.
    iAccessorIteratorEClass.getESuperTypes().add(getIteratorBinding());
    iControlBindingEClass.getESuperTypes().add(getIBaseElementObject());
    iControlBindingEClass.getESuperTypes().add(getIPageDefinitionChild());
    iteratorBindingEClass.getESuperTypes().add(getExecutable());
    iteratorBindingEClass.getESuperTypes().add(getIIteratorBinding());
    iMethodIteratorBindingEClass.getESuperTypes().add(getIteratorBinding());
    iVariablesIteratorEClass.getESuperTypes().add(getIteratorBinding());
    // IVariable gets its name and type from GenericAttr, and IVariableObject makes it usable where
    // that external interface is expected.
    iVariableEClass.getESuperTypes().add(getGenericAttr());
    iVariableEClass.getESuperTypes().add(getIVariableObject());
    genericAttrEClass.getESuperTypes().add(getIBaseElementObject());
    // IActionBindingReference, DTTaskFlowBinding and UnsupportedExecutable all extend Executable
    // and share its refresh attributes.
    iActionBindingReferenceEClass.getESuperTypes().add(getExecutable());
    executableEClass.getESuperTypes().add(getIControlBinding());
    executableEClass.getESuperTypes().add(getIExecutable());
    iBaseElementObjectEClass.getESuperTypes().add(getIBaseObject());
    // IBaseObject is at the root of most of the hierarchy and pulls in DecoratingObject from the
    // meta package, the only cross-package supertype here. This is why the meta package is created
    // before this method runs.
    iBaseObjectEClass.getESuperTypes().add(getIObject());
    iBaseObjectEClass.getESuperTypes().add(getIDescriptor());
    iBaseObjectEClass.getESuperTypes().add(theMetaPackage.getDecoratingObject());
    namedDataEClass.getESuperTypes().add(getIBaseObject());
    unsupportedControlBindingEClass.getESuperTypes().add(getIControlBinding());
    unsupportedControlBindingEClass.getESuperTypes().add(getIBinding());
    dvtGraphBindingEClass.getESuperTypes().add(getUnsupportedControlBinding());
    dtTaskFlowBindingEClass.getESuperTypes().add(getExecutable());
    unsupportedExecutableEClass.getESuperTypes().add(getExecutable());

    // op keeps each operation just added so that its parameters can be attached with
    // addEParameter.
    EOperation op;

    // IPageDefinition is mapped to an existing Java interface as an abstract interface. The false
    // instance-class flag marks that Java type as external to this model.
    initEClass(iPageDefinitionEClass,
        IPageDefinition.class,
        "IPageDefinition", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(pageDefinitionEClass,
        PageDefinition.class,
        "PageDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // Upper bound -1 means unbounded, so bindings, executables and controlDefs are lists. Being
    // volatile and derived, their values come from the implementation rather than a stored field.
    initEReference(getPageDefinition_Bindings(), getIBinding(), null,
        "bindings", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEReference(getPageDefinition_Executables(), getIExecutable(), null,
        "executables", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEReference(getPageDefinition_ControlDefs(), getIBinding(), null,
        "controlDefs", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // variablesIterator is single-valued and read-only; the getOrCreateVariablesIterator operation
    // declared below has the same result type.
    initEReference(getPageDefinition_VariablesIterator(), getIVariablesIterator(), null,
        "variablesIterator", null, 0, 1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEReference(getPageDefinition_Variables(), this.getIVariable(), null,
        "variables", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // rawVariables is composite and does not resolve proxies, making it the containment that owns
    // IVariable objects; variables above is a non-containment view.
    initEReference(getPageDefinition_RawVariables(), this.getIVariable(), null,
        "rawVariables", null, 0, -1, PageDefinition.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    // Declares findVariable(name) returning at most one IVariable. These calls only add operation
    // metadata for reflective clients.
    op = addEOperation(pageDefinitionEClass, this.getIVariable(),
        "findVariable", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
    addEParameter(op, ecorePackage.getEString(), "name", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

    // A null return type declares addVariable as a void operation with one IVariable parameter.
    op = addEOperation(pageDefinitionEClass, null,
        "addVariable", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
    addEParameter(op, this.getIVariable(), "variable", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

    op = addEOperation(pageDefinitionEClass, this.getIVariablesIterator(),
        "getOrCreateVariablesIterator", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

    // reorderExecutable takes two ints, oldPosition then newPosition, and the parameters are
    // listed in that order.
    op = addEOperation(pageDefinitionEClass, null,
        "reorderExecutable", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
    addEParameter(op, ecorePackage.getEInt(), "oldPosition", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
    addEParameter(op, ecorePackage.getEInt(), "newPosition", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

    // Concrete class: not abstract, not an interface, so instances of ICtrlValue can be created.
    initEClass(iCtrlValueEClass,
        ICtrlValue.class,
        "ICtrlValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // Plain stored attributes are non-volatile, non-derived and changeable. The flags run
    // transient, volatile, changeable, unsettable, id, unique, derived, ordered.
    initEAttribute(getICtrlValue_NullValueId(),
        ecorePackage.getEString(),
        "nullValueId", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // nullValueString is typed EJavaObject, so it can hold any Java object despite its name.
    initEAttribute(getICtrlValue_NullValueString(),
        ecorePackage.getEJavaObject(),
        "nullValueString", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // attrNames holds a whole String[] as one value (bounds 0 and 1) rather than being a
    // multi-valued feature.
    initEAttribute(getICtrlValue_AttrNames(),
        this.getStringArray(),
        "attrNames", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // For references the flags run transient, volatile, changeable, containment, resolveProxies,
    // unsettable, unique, derived, ordered, and the null third argument means no opposite
    // reference. attributeDefinitions is read-only and derived.
    initEReference(getICtrlValue_AttributeDefinitions(), theMetaPackage.getIDefinition(), null, "attributeDefinitions", null, 0, -1, ICtrlValue.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_FirstAttribute(),
        ecorePackage.getEString(),
        "firstAttribute", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEReference(getICtrlValue_FirstAttributeDefinition(), theMetaPackage.getIDefinition(), null, "firstAttributeDefinition", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // Unlike attributeDefinitions, targetBinding is changeable although volatile and derived, so
    // writes go through the implementation.
    initEReference(getICtrlValue_TargetBinding(),
        this.getIStructuredTypeObject(), null,
        "targetBinding", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_AttrViewableExpressions(),
        this.getStringArray(),
        "attrViewableExpressions", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_InputValueHandler(),
        ecorePackage.getEString(),
        "inputValueHandler", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_ApplyValidation(),
        ecorePackage.getEBoolean(),
        "applyValidation", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_UseRowHints(),
        ecorePackage.getEBoolean(),
        "useRowHints", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_ChangeEventPolicy(),
        ecorePackage.getEString(),
        "changeEventPolicy", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_Name(),
        ecorePackage.getEString(),
        "name", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlValue_PayLoadType(),
        ecorePackage.getEString(),
        "payLoadType", null, 0, 1, ICtrlValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlAttrsEClass,
        ICtrlAttrs.class,
        "ICtrlAttrs", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getICtrlAttrs_CustomDialogToolTipText(),
        ecorePackage.getEString(),
        "customDialogToolTipText", null, 0, 1, ICtrlAttrs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlHierEClass,
        ICtrlHier.class,
        "ICtrlHier", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getICtrlHier_CustomDialogToolTipText(),
        ecorePackage.getEString(),
        "customDialogToolTipText", null, 0, 1, ICtrlHier.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // typeBindings uses the ArrayList data type with bounds 0 and 1, so the list is replaced as a
    // single value rather than edited element by element through EMF.
    initEAttribute(getICtrlHier_TypeBindings(),
        this.getListOfCtrlHierTypeBinding(),
        "typeBindings", null, 0, 1, ICtrlHier.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // nodeDefinitions is the many-valued, derived reference view of type bindings, changeable and
    // non-containment.
    initEReference(getICtrlHier_NodeDefinitions(),
        this.getICtrlHierTypeBinding(), null,
        "nodeDefinitions", null, 0, -1, ICtrlHier.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlHierTypeBindingEClass,
        ICtrlHierTypeBinding.class,
        "ICtrlHierTypeBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getICtrlHierTypeBinding_TypebindingName(),
        ecorePackage.getEString(),
        "typebindingName", null, 0, 1, ICtrlHierTypeBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlHierTypeBinding_ViewDefName(),
        ecorePackage.getEString(),
        "viewDefName", null, 0, 1, ICtrlHierTypeBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // attributes is a single derived reference, so each type binding exposes one
    // ICtrlHierTypeBindingAttributes object.
    initEReference(getICtrlHierTypeBinding_Attributes(),
        this.getICtrlHierTypeBindingAttributes(), null,
        "attributes", null, 0, 1, ICtrlHierTypeBinding.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlHierTypeBinding_AccessorNamesArray(),
        this.getStringArray(),
        "accessorNamesArray", null, 0, 1, ICtrlHierTypeBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlHierTypeBindingAttributesEClass,
        ICtrlHierTypeBindingAttributes.class,
        "ICtrlHierTypeBindingAttributes", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    // items is many-valued and non-containment, so the attribute items it lists are not owned
    // through this feature.
    initEReference(getICtrlHierTypeBindingAttributes_Items(), this.getICtrlHierAttributeItem(), null,
        "items", null, 0, -1, ICtrlHierTypeBindingAttributes.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    // applyChangesToDtrt is declared with no return type and no parameters.
    op = addEOperation(iCtrlHierTypeBindingAttributesEClass, null,
        "applyChangesToDtrt", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlHierTypeAccessorsEClass,
        ICtrlHierTypeAccessors.class,
        "ICtrlHierTypeAccessors", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iCtrlHierAttributeItemEClass,
        ICtrlHierAttributeItem.class,
        "ICtrlHierAttributeItem", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // attrName and binds are volatile and derived yet changeable, so values are read and written
    // through the implementation rather than a stored field.
    initEAttribute(getICtrlHierAttributeItem_AttrName(),
        ecorePackage.getEString(),
        "attrName", null, 0, 1, ICtrlHierAttributeItem.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlHierAttributeItem_Binds(),
        ecorePackage.getEString(),
        "binds", null, 0, 1, ICtrlHierAttributeItem.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlHierTypeAccessorEClass,
        ICtrlHierTypeAccessor.class,
        "ICtrlHierTypeAccessor", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getICtrlHierTypeAccessor_AccName(),
        ecorePackage.getEString(),
        "accName", null, 0, 1, ICtrlHierTypeAccessor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlHierTypeAccessor_FolderLabel(),
        ecorePackage.getEString(),
        "folderLabel", null, 0, 1, ICtrlHierTypeAccessor.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlListEClass,
        ICtrlList.class,
        "ICtrlList", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getICtrlList_ValueList(),
        this.getStringArray(),
        "valueList", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_LabelList(),
        this.getStringArray(),
        "labelList", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ListOperMode(),
        ecorePackage.getEInt(),
        "listOperMode", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_NullValueFlag(),
        ecorePackage.getEInt(),
        "nullValueFlag", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // The default literal "false" is turned into a boolean value through the EBoolean type when
    // the default is requested.
    initEAttribute(getICtrlList_StaticList(),
        ecorePackage.getEBoolean(),
        "staticList", "false", 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_MRUCount(),
        ecorePackage.getEInt(),
        "mRUCount", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ComboDisplayAttributeCount(),
        ecorePackage.getEInt(),
        "comboDisplayAttributeCount", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_Delimiter(),
        ecorePackage.getEString(),
        "delimiter", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_MRUId(),
        ecorePackage.getEString(),
        "mRUId", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_MRUValueString(),
        ecorePackage.getEString(),
        "mRUValueString", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ListIteratorBindingName(),
        ecorePackage.getEString(),
        "listIteratorBindingName", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ListVOName(),
        ecorePackage.getEString(),
        "listVOName", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ListAttrNames(),
        this.getStringArray(),
        "listAttrNames", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ListDisplayAttrNames(),
        this.getStringArray(),
        "listDisplayAttrNames", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ServerListBindingName(),
        ecorePackage.getEString(),
        "serverListBindingName", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // Both attribute-definition lists are read-only derived references to meta INamedDefinition,
    // each resolved from the String[] name attribute paired with it in the OEPE annotations.
    initEReference(getICtrlList_ListAttributes(), theMetaPackage.getINamedDefinition(), null, "listAttributes", null, 0, -1, ICtrlList.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEReference(getICtrlList_ListDisplayAttributes(), theMetaPackage.getINamedDefinition(), null, "listDisplayAttributes", null, 0, -1, ICtrlList.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEReference(getICtrlList_ListIteratorBinding(),
        this.getIteratorBinding(), null,
        "listIteratorBinding", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // listSourceBinding and listDataControl are volatile derived attributes that stay changeable,
    // unlike the read-only listIteratorBinding reference above.
    initEAttribute(getICtrlList_ListSourceBinding(),
        this.getIDataControlObject(),
        "listSourceBinding", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlList_ListDataControl(),
        this.getIDataControl(),
        "listDataControl", null, 0, 1, ICtrlList.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iStaticListCtrlEClass,
        IStaticListCtrl.class,
        "IStaticListCtrl", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iCtrlBoolEClass,
        ICtrlBool.class,
        "ICtrlBool", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getICtrlBool_BoolValue(),
        ecorePackage.getEBoolean(),
        "boolValue", null, 0, 1, ICtrlBool.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlActionEClass,
        ICtrlAction.class,
        "ICtrlAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // actionOptions is a changeable derived enum view over the int action attribute below; the
    // OEPE annotation names action as its source.
    initEAttribute(getICtrlAction_ActionOptions(),
        this.getActionOptions(),
        "actionOptions", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlAction_Action(),
        ecorePackage.getEInt(),
        "action", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlAction_RequiresUpdateModel(),
        ecorePackage.getEBoolean(),
        "requiresUpdateModel", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // This targetBinding is a read-only derived attribute of type IDataControlObject, distinct
    // from ICtrlValue's reference of the same name.
    initEAttribute(getICtrlAction_TargetBinding(),
        this.getIDataControlObject(),
        "targetBinding", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // parameters is the only containment that is neither volatile nor derived, and it does not
    // resolve proxies, as a containment of owned objects.
    initEReference(getICtrlAction_Parameters(), this.getNamedData(), null,
        "parameters", null, 0, -1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // methodName is marked derived but not volatile, unlike most derived features in this package.
    initEAttribute(getICtrlAction_MethodName(),
        ecorePackage.getEString(),
        "methodName", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getICtrlAction_ActionBindingInstanceName(),
        ecorePackage.getEString(),
        "actionBindingInstanceName", null, 0, 1, ICtrlAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iCtrlMethodActionEClass,
        ICtrlMethodAction.class,
        "ICtrlMethodAction", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getICtrlMethodAction_ClassName(),
        ecorePackage.getEString(),
        "className", null, 0, 1, ICtrlMethodAction.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iAccessorIteratorEClass,
        IAccessorIterator.class,
        "IAccessorIterator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getIAccessorIterator_MasterIteratorBinding(),
        ecorePackage.getEString(),
        "masterIteratorBinding", null, 0, 1, IAccessorIterator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // masterIterator is a stored, changeable, proxy-resolving reference to IteratorBinding, kept
    // alongside the string name masterIteratorBinding.
    initEReference(getIAccessorIterator_MasterIterator(), this.getIteratorBinding(), null,
        "masterIterator", null, 0, 1, IAccessorIterator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIAccessorIterator_BeanClass(),
        ecorePackage.getEString(),
        "beanClass", null, 0, 1, IAccessorIterator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIAccessorIterator_CustomDialogToolTipText(),
        ecorePackage.getEString(),
        "customDialogToolTipText", null, 0, 1, IAccessorIterator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    // IControlBinding is abstract but not an interface. It contributes features to subclasses, but
    // it cannot itself be instantiated.
    initEClass(iControlBindingEClass,
        IControlBinding.class,
        "IControlBinding", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getIControlBinding_InstanceName(),
        ecorePackage.getEString(),
        "instanceName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // dataControlObject is volatile, derived and read-only, computed by the implementation from
    // the binding's state.
    initEAttribute(getIControlBinding_DataControlObject(),
        this.getIDataControlObject(),
        "dataControlObject", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIControlBinding_ControlClassName(),
        ecorePackage.getEString(),
        "controlClassName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIControlBinding_BindingClassName(),
        ecorePackage.getEString(),
        "bindingClassName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIControlBinding_ActualBindingClassName(),
        ecorePackage.getEString(),
        "actualBindingClassName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // iteratorBinding is a stored, non-containment reference kept alongside the iterBindingName
    // string at the next position.
    initEReference(getIControlBinding_IteratorBinding(), this.getIteratorBinding(), null,
        "iteratorBinding", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIControlBinding_IterBindingName(),
        ecorePackage.getEString(),
        "iterBindingName", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // initialValue is typed EJavaObject, so any Java object can be stored.
    initEAttribute(getIControlBinding_InitialValue(),
        ecorePackage.getEJavaObject(),
        "initialValue", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIControlBinding_ViewableExpression(),
        ecorePackage.getEString(),
        "viewableExpression", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // dataControl is volatile, derived and read-only, typed by the external IDataControl data
    // type.
    initEAttribute(getIControlBinding_DataControl(),
        this.getIDataControl(),
        "dataControl", null, 0, 1, IControlBinding.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iteratorBindingEClass,
        IteratorBinding.class,
        "IteratorBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_DataControlName(),
        ecorePackage.getEString(),
        "dataControlName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // The feature name "VOName" keeps its capitals, and name-based lookups must match it exactly.
    initEAttribute(getIteratorBinding_VOName(),
        ecorePackage.getEString(),
        "VOName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_ViewDefName(),
        ecorePackage.getEString(),
        "viewDefName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_RangeSize(),
        ecorePackage.getEInt(),
        "rangeSize", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // rowCountThreshold uses ELong, so values above the int range are allowed.
    initEAttribute(getIteratorBinding_RowCountThreshold(),
        ecorePackage.getELong(),
        "rowCountThreshold", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_ChangeEventRate(),
        ecorePackage.getEInt(),
        "changeEventRate", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_Sortable(),
        ecorePackage.getEBoolean(),
        "sortable", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_CacheResults(),
        ecorePackage.getEBoolean(),
        "cacheResults", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_ObjectType(),
        ecorePackage.getEBoolean(),
        "objectType", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_ModelPath(),
        ecorePackage.getEString(),
        "modelPath", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_RSIName(),
        ecorePackage.getEString(),
        "rSIName", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIteratorBinding_ChangeEventPolicy(),
        ecorePackage.getEString(),
        "changeEventPolicy", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // namedDefinition is read-only but stored, neither volatile nor derived, and resolves proxies.
    initEReference(getIteratorBinding_NamedDefinition(), theMetaPackage.getINamedDefinition(), null, "namedDefinition", null, 0, 1, IteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iMethodIteratorBindingEClass,
        IMethodIteratorBinding.class,
        "IMethodIteratorBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getIMethodIteratorBinding_BeanClassName(),
        ecorePackage.getEString(),
        "beanClassName", null, 0, 1, IMethodIteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIMethodIteratorBinding_CustomDialogToolTipText(),
        ecorePackage.getEString(),
        "customDialogToolTipText", null, 0, 1, IMethodIteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // methodAction is read-only and stored, a non-containment reference to ICtrlAction.
    initEReference(getIMethodIteratorBinding_MethodAction(), this.getICtrlAction(), null,
        "methodAction", null, 0, 1, IMethodIteratorBinding.class, !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iVariablesIteratorEClass, IVariablesIterator.class, "IVariablesIterator", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // variableNames is unique, so the list holds each name at most once.
    initEAttribute(getIVariablesIterator_VariableNames(), ecorePackage.getEString(), "variableNames", null, 0, -1, IVariablesIterator.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // structuredTypeObject is read-only, volatile and derived, typed by the external
    // IStructuredTypeObject interface.
    initEReference(getIVariablesIterator_StructuredTypeObject(), this.getIStructuredTypeObject(), null, "structuredTypeObject", null, 0, 1, IVariablesIterator.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iVariableEClass,
        IVariable.class,
        "IVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEClass(genericAttrEClass,
        GenericAttr.class,
        "GenericAttr", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getGenericAttr_Name(),
        ecorePackage.getEString(),
        "name", null, 0, 1, GenericAttr.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getGenericAttr_Type(),
        ecorePackage.getEString(),
        "type", null, 0, 1, GenericAttr.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(iActionBindingReferenceEClass,
        IActionBindingReference.class,
        "IActionBindingReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // ReferenceActionBinding is a changeable, stored reference to ICtrlAction, kept alongside the
    // bindsName string.
    initEReference(getIActionBindingReference_ReferenceActionBinding(), this.getICtrlAction(), null,
        "ReferenceActionBinding", null, 0, 1, IActionBindingReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIActionBindingReference_BindsName(),
        ecorePackage.getEString(),
        "bindsName", null, 0, 1, IActionBindingReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(executableEClass,
        Executable.class,
        "Executable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // refreshAfter is marked derived but is stored, not volatile. It is written to XML as the
    // attribute RefreshAfter.
    initEAttribute(getExecutable_RefreshAfter(),
        ecorePackage.getEString(),
        "refreshAfter", null, 0, 1, Executable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // The default literal "32768" is parsed as an EInt to give the initial value of
    // implicitRefreshFlag.
    initEAttribute(getExecutable_ImplicitRefreshFlag(),
        ecorePackage.getEInt(),
        "implicitRefreshFlag", "32768", 0, 1, Executable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getExecutable_ImplicitRefreshExpression(),
        ecorePackage.getEString(),
        "implicitRefreshExpression", null, 0, 1, Executable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // The default literal is looked up among RefreshOption's literals, so it has to stay in step
    // with that enum's literal strings.
    initEAttribute(getExecutable_ImplicitRefreshFlagEnum(),
        this.getRefreshOption(),
        "implicitRefreshFlagEnum", "<default> (deferred)", 0, 1, Executable.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    // These seven external interfaces are abstract interfaces with no features, so they serve only
    // as supertypes and reference types.
    initEClass(iVariableObjectEClass,
        IVariableObject.class,
        "IVariableObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iStructuredTypeObjectEClass,
        IStructuredTypeObject.class,
        "IStructuredTypeObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iObjectEClass,
        IObject.class,
        "IObject", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iPageDefinitionChildEClass,
        IPageDefinitionChild.class,
        "IPageDefinitionChild", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iBindingEClass,
        IBinding.class,
        "IBinding", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iExecutableEClass,
        IExecutable.class,
        "IExecutable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(iIteratorBindingEClass,
        IIteratorBinding.class,
        "IIteratorBinding", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    // IBaseElementObject and IBaseObject are abstract classes, not interfaces, so they supply
    // features to subclasses but are never instantiated themselves.
    initEClass(iBaseElementObjectEClass,
        IBaseElementObject.class,
        "IBaseElementObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEClass(iBaseObjectEClass,
        IBaseObject.class,
        "IBaseObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEAttribute(getIBaseObject_XMLElementTag(),
        ecorePackage.getEString(),
        "xMLElementTag", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // id is not flagged as an EMF ID attribute, so it is not used as the object's identifier for
    // resource lookups.
    initEAttribute(getIBaseObject_Id(),
        ecorePackage.getEString(),
        "id", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIBaseObject_DefXMLElementTag(),
        ecorePackage.getEString(),
        "defXMLElementTag", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIBaseObject_NewInstance(),
        ecorePackage.getEBoolean(),
        "newInstance", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIBaseObject_DefClassName(),
        ecorePackage.getEString(),
        "defClassName", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIBaseObject_DefaultDefClassName(),
        ecorePackage.getEString(),
        "defaultDefClassName", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIBaseObject_HelpTopicId(),
        ecorePackage.getEString(),
        "helpTopicId", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getIBaseObject_NameSpaceUrl(),
        ecorePackage.getEString(),
        "nameSpaceUrl", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // parent points at any IObject and resolves proxies; it is not the EMF container of the
    // object.
    initEReference(getIBaseObject_Parent(), this.getIObject(), null,
        "parent", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // label is read-only, volatile and derived; the OEPE annotation ties it to id.
    initEAttribute(getIBaseObject_Label(),
        ecorePackage.getEString(),
        "label", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEReference(getIBaseObject_TypeDescriptor(), this.getIDescriptor(), null, "typeDescriptor", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEReference(getIBaseObject_Descriptor(), this.getIDescriptor(), null, "descriptor", null, 0, 1, IBaseObject.class, !IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    // isSameDefinition takes one argument of any Java type and returns a boolean.
    op = addEOperation(iBaseObjectEClass, ecorePackage.getEBoolean(),
        "isSameDefinition", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$
    addEParameter(op, ecorePackage.getEJavaObject(), "object", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

    // hasCustomDialog takes no parameters, so its result is not kept in op.
    addEOperation(iBaseObjectEClass, ecorePackage.getEBoolean(),
        "hasCustomDialog", 0, 1, IS_UNIQUE, IS_ORDERED); //$NON-NLS-1$

    initEClass(iDescriptorEClass,
        IDescriptor.class,
        "IDescriptor", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEClass(namedDataEClass,
        NamedData.class,
        "NamedData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // name, type, value and typeName of NamedData are all marked derived but stored, not volatile.
    initEAttribute(getNamedData_Name(),
        ecorePackage.getEString(),
        "name", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // Class<?> type for the named data's type attribute
    EGenericType g1 = createEGenericType(ecorePackage.getEJavaClass());
    // g2 has neither bound nor classifier, making the type argument an unbounded wildcard. g1 then
    // types the attribute in place of a plain classifier.
    EGenericType g2 = createEGenericType();
    g1.getETypeArguments().add(g2);
    initEAttribute(getNamedData_Type(),
        g1,
        "type", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getNamedData_Value(),
        ecorePackage.getEJavaObject(),
        "value", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getNamedData_TypeName(),
        ecorePackage.getEString(),
        "typeName", null, 0, 1, NamedData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(unsupportedControlBindingEClass,
        UnsupportedControlBinding.class,
        "UnsupportedControlBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // DVTGraphBinding and DTTaskFlowBinding are concrete classes. Only the second adds attributes
    // of its own.
    initEClass(dvtGraphBindingEClass, DVTGraphBinding.class, "DVTGraphBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    initEClass(dtTaskFlowBindingEClass, DTTaskFlowBinding.class, "DTTaskFlowBinding", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
    // Lower bound 1 makes taskFlowId required, the only required feature in the package.
    initEAttribute(getDTTaskFlowBinding_TaskFlowId(), ecorePackage.getEString(), "taskFlowId", null, 1, 1, DTTaskFlowBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getDTTaskFlowBinding_Activation(), ecorePackage.getEString(), "activation", null, 0, 1, DTTaskFlowBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    // activationEnum is a volatile derived view of activation, typed by ActivationOptions.
    initEAttribute(getDTTaskFlowBinding_ActivationEnum(), this.getActivationOptions(), "activationEnum", null, 0, 1, DTTaskFlowBinding.class, !IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
    initEAttribute(getDTTaskFlowBinding_Active(), ecorePackage.getEString(), "active", null, 0, 1, DTTaskFlowBinding.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

    initEClass(unsupportedExecutableEClass, UnsupportedExecutable.class, "UnsupportedExecutable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    // Comparable is bound to java.lang.Comparable as an external abstract interface.
    initEClass(comparableEClass, Comparable.class, "Comparable", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    // Literals are added in the listed order, which becomes the order of RefreshOption's literal
    // list.
    initEEnum(refreshOptionEEnum, RefreshOption.class, "RefreshOption"); //$NON-NLS-1$
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_DEFAULT);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_ALWAYS);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_DEFER);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_IF_NEEDED);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_NEVER);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_PREPARE);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_PREPARE_OPT);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_RENDER);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.PNAME_OPTION_RENDER_OPT);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.INVALID);
    addEEnumLiteral(refreshOptionEEnum, RefreshOption.REFRESH_AFTER);

    // ActionOptions receives its literals in the listed order; this enum types the derived
    // actionOptions view of ICtrlAction.action.
    initEEnum(actionOptionsEEnum, ActionOptions.class, "ActionOptions"); //$NON-NLS-1$
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_BINDING_CONTAINER_EXECUTE);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_BINDING_CONTAINER_FIND);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_ITERATOR_BINDING_EXECUTE);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_ITERATOR_BINDING_FIND);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_NEXT);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_PREVIOUS);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_FIRST);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_LAST);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_NEXT_SET);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_PREVIOUS_SET);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_RESET);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_REMOVE_CURRENT_ROW);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_INSERT_ROW);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_ROW);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_WITH_PARAMS);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_CREATE_TEMP_WITH_PARAMS);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_EXECUTE_WITH_PARAMS);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_SETCURRENTROW_WITH_KEY);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_SETCURRENTROW_WITH_KEYVALUE);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_REMOVEROW_WITH_KEY);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_COMMIT_TRANSACTION);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_ROLLBACK_TRANSACTION);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_RESET_STATE);
    addEEnumLiteral(actionOptionsEEnum, ActionOptions.ACTION_INVOKE_METHOD);

    // ActivationOptions has three literals, added in the listed order.
    initEEnum(activationOptionsEEnum, ActivationOptions.class, "ActivationOptions"); //$NON-NLS-1$
    addEEnumLiteral(activationOptionsEEnum, ActivationOptions.IMMEDIATE);
    addEEnumLiteral(activationOptionsEEnum, ActivationOptions.DEFERRED);
    addEEnumLiteral(activationOptionsEEnum, ActivationOptions.CONDITIONAL);

    // Data types map external Java types. The serializable flag marks their values as convertible
    // to and from strings through the package factory.
    initEDataType(iDataControlEDataType,
        IDataControl.class,
        "IDataControl", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEDataType(iDataControlChildEDataType,
        IDataControlChild.class,
        "IDataControlChild", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEDataType(iDataControlObjectEDataType,
        IDataControlObject.class,
        "IDataControlObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEDataType(baseElementBaseObjectEDataType,
        BaseElementObject.class,
        "BaseElementBaseObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    initEDataType(iconEDataType,
        Icon.class,
        "Icon", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    // The raw ArrayList class is what typeBindings values must be instances of.
    initEDataType(listOfCtrlHierTypeBindingEDataType,
        ArrayList.class,
        "ListOfCtrlHierTypeBinding", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    // String[] is the instance class for every StringArray attribute.
    initEDataType(stringArrayEDataType,
        String[].class,
        "StringArray", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

    // Places the package in a resource with the namespace URI, so references to these classifiers
    // can be written as that URI plus a fragment.
    createResource("http:///oracle/eclipse/tools/adf/dtrt/mobile/2.3/executable.ecore"); //$NON-NLS-1$

    // Annotations come last because they attach to features and classifiers that the steps above
    // must already have created, named and typed.
    createOEPEAnnotations();
    createEcoreAnnotations();
    createGenModelAnnotations();
    createExtendedMetaDataAnnotations();
  }

  /**
   * Initializes the annotations for <b>Ecore</b>.
   */
  protected void createEcoreAnnotations()
  {
    // Under the Ecore source, each constraints value lists constraint names separated by spaces
    // and attaches them to the annotated class for the package validator.
    String source = "http://www.eclipse.org/emf/2002/Ecore"; 
    addAnnotation
    (iCtrlValueEClass,
     source,
     new String[]
     { 
       "constraints", "AttrNamesMustBeValid"
     });

    // ICtrlList names five constraints: two on the list iterator, one on the source binding and
    // one each on the value and display attribute lists.
    addAnnotation
    (iCtrlListEClass,
     source,
     new String[]
     { 
       "constraints", "ListIteratorMustBeValid ListIteratorMustBeCollection ListSourceBindingMustBeAssignableToTarget ListAttributesMustBeValid ListDisplayAttributesMustBeValid"
     });

    addAnnotation
    (iCtrlBoolEClass,
     source,
     new String[]
     { 
       "constraints", "BoolValueExpectTwoValues"
     });

    // ICtrlAction names three constraints covering parameters, action and methodName.
    addAnnotation
    (iCtrlActionEClass,
     source,
     new String[]
     { 
       "constraints", "ParametersMustBeValid ActionMustBeValid MethodNameMustBeValid"
     });

    addAnnotation
    (iAccessorIteratorEClass,
     source,
     new String[]
     { 
       "constraints", "MasterBindingMustBeValid"
     });

    addAnnotation
    (iControlBindingEClass,
     source,
     new String[]
     { 
       "constraints", "IteratorMustBeValid"
     });

    // IteratorBinding names three constraints covering binds, data control and rangeSize.
    addAnnotation
    (iteratorBindingEClass,
     source,
     new String[]
     { 
       "constraints", "BindsMustBeValid DataControlMustBeValid RangeSizeMustBeValid "
     });

    // The two names for IMethodIteratorBinding sit in one string value even though the source
    // splits it over two lines.
    addAnnotation
    (iMethodIteratorBindingEClass,
     source,
     new String[]  
     { 
    	 "constraints",
    	 "methodActionMustBeValid beanClassNameMustBeValid"
     });    

    addAnnotation
    (iActionBindingReferenceEClass,
     source,
     new String[]
     { 
       "constraints", "ActionBindingMustBeValid BindsNameMustBeValid"
     });
  }

  /**
   * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
   */
  protected void createExtendedMetaDataAnnotations()
  {
    // Maps Executable's three stored refresh attributes to the XML attribute names RefreshAfter,
    // Refresh and RefreshExpression, so the saved names differ from the feature names.
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; 
    addAnnotation
    (getExecutable_RefreshAfter(),
     source,
     new String[]
     { 
       "name", "RefreshAfter",
       "kind", "attribute"
     });       

    // implicitRefreshFlag is saved under the shorter XML attribute name Refresh.
    addAnnotation
    (getExecutable_ImplicitRefreshFlag(),
     source,
     new String[]
     { 
       "name", "Refresh",
       "kind", "attribute"
     });       

    addAnnotation
    (getExecutable_ImplicitRefreshExpression(),
     source,
     new String[]
     { 
       "name", "RefreshExpression",
       "kind", "attribute"
     });       
  }

  /**
   * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/GenModel</b>.
   */
  protected void createGenModelAnnotations()
  {
    // Under the GenModel source, documentation strings are attached to four features and to the
    // ActionOptions enum. They describe the model and do not change behavior.
    String source = "http://www.eclipse.org/emf/2002/GenModel"; 
    addAnnotation
    (getICtrlValue_AttributeDefinitions(),
     source,
     new String[]
     { 
       "documentation", "Derived value that allows us to use the attrNames to get the first attribute definition if set.  We don't delegate straight the wrapper currently because of a bug (cached value on CtrlValue.getAttrDefinitions()."                     
     });    

    addAnnotation
    (getICtrlValue_FirstAttributeDefinition(),
     source,
     new String[]
     { 
       "documentation", "Derived value that allows us to use the attrNames to get the first attribute definition if set.  We don't delegate straight the wrapper currently because of a bug."                     
     });    

    addAnnotation
    (getICtrlAction_ActionOptions(),
     source,
     new String[]
     { 
       "documentation", "Derived value that allows type-safe get/set of the action attribute."                     
     });    

    addAnnotation
    (getExecutable_ImplicitRefreshFlagEnum(),
     source,
     new String[]
     { 
       "documentation", "Derived value that allows type-safe get/set of the RefreshOption attribute."                     
     });    

    addAnnotation
    (actionOptionsEEnum,
     source,
     new String[]
     { 
       "documentation", "Taken from JUCtrlActionBinding."                     
     });    
  }

  /**
   * Initializes the annotations for <b>http://oracle.com/eclipse/tools/OEPE</b>.
   */
  protected void createOEPEAnnotations()
  {
    // OEPE entries use three keys: syntheticFeature set to "true", derivedEAttribute naming the
    // stored feature a derived one is tied to, and clearXmlAttributeOnEmpty set to "true". Their
    // effect lies with code that reads this source.
    String source = "http://oracle.com/eclipse/tools/OEPE"; 
    addAnnotation
    (getPageDefinition_Variables(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getPageDefinition_RawVariables(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    // The derivedEAttribute pairs are attributeDefinitions with attrNames,
    // firstAttributeDefinition with firstAttribute, listAttributes and listDisplayAttributes with
    // their name arrays, listIteratorBinding with its name, actionOptions with action, label with
    // id, and activationEnum with activation.
    addAnnotation
    (getICtrlValue_AttributeDefinitions(),
     source,
     new String[]
     { 
       "derivedEAttribute", "attrNames"
     });    

    addAnnotation
    (getICtrlValue_FirstAttributeDefinition(),
     source,
     new String[]
     { 
       "derivedEAttribute", "firstAttribute"
     });    

    addAnnotation
    (getICtrlValue_TargetBinding(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlHier_NodeDefinitions(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlHierTypeBinding_Attributes(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlHierTypeBindingAttributes_Items(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlHierAttributeItem_AttrName(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlHierAttributeItem_Binds(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlHierTypeAccessor_AccName(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlHierTypeAccessor_FolderLabel(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlList_ListAttributes(),
     source,
     new String[]
     { 
       "derivedEAttribute", "listAttrNames"
     });    

    addAnnotation
    (getICtrlList_ListDisplayAttributes(),
     source,
     new String[]
     { 
       "derivedEAttribute", "listDisplayAttrNames"
     });    

    addAnnotation
    (getICtrlList_ListSourceBinding(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlList_ListDataControl(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getICtrlList_ListIteratorBinding(),
     source,
     new String[]
     { 
       "derivedEAttribute", "listIteratorBindingName"
     });    

    addAnnotation
    (getICtrlAction_ActionOptions(),
     source,
     new String[]
     { 
       "derivedEAttribute", "action"
     });    

    // clearXmlAttributeOnEmpty is set on rangeSize, implicitRefreshExpression and
    // implicitRefreshFlagEnum.
    addAnnotation
    (getIteratorBinding_RangeSize(),
     source,
     new String[]
     { 
       "clearXmlAttributeOnEmpty", "true"
     });    

    addAnnotation
    (getExecutable_RefreshAfter(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getExecutable_ImplicitRefreshExpression(),
     source,
     new String[]
     { 
       "clearXmlAttributeOnEmpty", "true"
     });    

    // The only entry that carries two keys, marking the enum view both synthetic and cleared on
    // empty.
    addAnnotation
    (getExecutable_ImplicitRefreshFlagEnum(),
     source,
     new String[]
     { 
       "syntheticFeature", "true",
       "clearXmlAttributeOnEmpty", "true"
     });    

    addAnnotation
    (getIBaseObject_Label(),
     source,
     new String[]
     { 
       "derivedEAttribute", "id"
     });    

    addAnnotation
    (getIBaseObject_TypeDescriptor(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getIBaseObject_Descriptor(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getNamedData_Name(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getNamedData_Type(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getNamedData_Value(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    addAnnotation
    (getNamedData_TypeName(),
     source,
     new String[]
     { 
       "syntheticFeature", "true"
     });    

    // activationEnum is tied to the activation string, matching the pairing of actionOptions with
    // action.
    addAnnotation
    (getDTTaskFlowBinding_ActivationEnum(),
     source,
     new String[]
     { 
       "derivedEAttribute", "activation"
     });    
  }

} //ExecutablePackageImpl
