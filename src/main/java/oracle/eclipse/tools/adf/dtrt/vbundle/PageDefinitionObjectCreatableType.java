package oracle.eclipse.tools.adf.dtrt.vbundle;

import oracle.adf.controller.internal.dtrt.binding.DTTaskFlowBinding;
import oracle.adfdt.model.objects.AccessorIterator;
import oracle.adfdt.model.objects.ActionBindingReference;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAction;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.CtrlBool;
import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlList;
import oracle.adfdt.model.objects.CtrlMethodAction;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.adfdt.model.objects.MethodIteratorBinding;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.VariablesIterator;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonBundleIcon;

/**
 * A type for object creation to describe the type of object to create.
 */
public enum PageDefinitionObjectCreatableType
  implements ITypedDescribable {

  /**
   * Each constant gives, in order, the created class, the factory sub-type, the label, the
   * tooltip, the icon and the descriptor of the binding category it belongs to.
   */
  TYPE_CtrlAction
  (
    CtrlAction.class,
    "DCAction",
    "action",
    Messages.CtrlActionToolTipText,
    DTRTvCommonBundleIcon.ACTION_BINDING,
    IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()
  ),
  TYPE_CtrlAttrs
  (
    CtrlAttrs.class,
    "DCLabel",
    "attributeValues",
    Messages.CtrlAttrsToolTipText,
    DTRTvCommonBundleIcon.ATTRIBUTE_BINDING,
    IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()
  ),
  TYPE_CtrlBool
  (
    CtrlBool.class,
    "DCButton",
    "button",
    Messages.CtrlBoolToolTipText,
    DTRTvCommonBundleIcon.BUTTON_BINDING,
    IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()
  ),
  TYPE_CtrlHier
  (
    CtrlHier.class,
    "DCTree",
    "tree",
    Messages.CtrlHierToolTipText,
    DTRTvCommonBundleIcon.TREE_BINDING,
    IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()
  ),
  TYPE_CtrlList
  (
    CtrlList.class,
    "DCEnumList",
    "list",
    Messages.CtrlListToolTipText,
    DTRTvCommonBundleIcon.LIST_BINDING,
    IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()
  ),
  TYPE_CtrlMethodAction
  (
    CtrlMethodAction.class,
    "DCMethodAction",
    "methodAction",
    Messages.CtrlMethodActionToolTipText,
    DTRTvCommonBundleIcon.METHOD_BINDING,
    IPageDefinitionChild.BindingObjectType.BINDING.getDescriptor()
  ),
  /**
   * Unlike the control bindings, the factory sub-type here matches the label rather than a "DC"
   * prefixed name.
   */
  TYPE_InvokeAction
  (
    ActionBindingReference.class,
    "invokeAction",
    "invokeAction",
    Messages.InvokeActionToolTipText,
    DTRTvCommonBundleIcon.ACTION_BINDING,
    IPageDefinitionChild.BindingObjectType.EXECUTABLE.getDescriptor()
  ),
  /**
   * Declared as an executable and listed in EXECUTABLE_TYPES, so findType and getObjectType treat
   * it like the other executables.
   */
  TYPE_TaskFlowBinding
  (
    DTTaskFlowBinding.class,
    "taskFlow",
    "taskFlow",
    Messages.TaskFlowBindingToolTipText,
    DTRTvCommonBundleIcon.TASK_FLOW_BINDING,
    IPageDefinitionChild.BindingObjectType.EXECUTABLE.getDescriptor()
  ),
  TYPE_AccessorIterator
  (
    AccessorIterator.class,
    "DCAccessorIterator",
    "accessorIterator",
    Messages.AccessorIteratorToolTipText,
    DTRTvCommonBundleIcon.ITERATOR_BINDING,
    IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()
  ),
  TYPE_MethodIteratorBinding
  (
    MethodIteratorBinding.class,
    "DCMethodIterator",
    "methodIterator",
    Messages.MethodIteratorBindingToolTipText,
    DTRTvCommonBundleIcon.ITERATOR_BINDING,
    IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()
  ),
  TYPE_VariablesIterator
  (
    VariablesIterator.class,
    "variableIterator",
    "variableIterator",
    Messages.VariablesIteratorToolTipText,
    DTRTvCommonBundleIcon.ITERATOR_BINDING,
    IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()
  ),
  /**
   * The most general iterator type; findCloserType still prefers a more specific subclass listed
   * earlier in ITERATOR_BINDING_TYPES.
   */
  TYPE_IteratorBinding
  (
    IteratorBinding.class,
    "iterator",
    "iterator",
    Messages.IteratorBindingToolTipText,
    DTRTvCommonBundleIcon.ITERATOR_BINDING,
    IPageDefinitionChild.BindingObjectType.ITERATOR_BINDING.getDescriptor()
  ),
  /**
   * Has no factory sub-type (null), and its type descriptor is built here because it belongs to no
   * BindingObjectType category.
   */
  TYPE_PageDefinition
  (
    PageDefinition.class,
    null,
    "pageDefinition",
    Messages.PageDefinitionToolTipText,
    DTRTvCommonBundleIcon.ITERATOR_BINDING,
    new BasicDescriptor
    (
      Messages.PageDefinitionLabel,
      Messages.PageDefinitionToolTipText,
      null
    )
  );

  /**
   * These arrays decide which candidates findType compares and which object type getObjectType
   * reports, so a new constant must be added to one of them to be found.
   */
  public static final PageDefinitionObjectCreatableType[] CONTROL_BINDING_TYPES =
  {
    TYPE_CtrlAction,
    TYPE_CtrlAttrs,
    TYPE_CtrlBool,
    TYPE_CtrlHier,
    TYPE_CtrlList,
    TYPE_CtrlMethodAction
  };

  public static final PageDefinitionObjectCreatableType[] EXECUTABLE_TYPES =
  {
    TYPE_InvokeAction,
    TYPE_TaskFlowBinding
  };

  public static final PageDefinitionObjectCreatableType[] ITERATOR_BINDING_TYPES =
  {
    TYPE_AccessorIterator,
    TYPE_MethodIteratorBinding,
    TYPE_VariablesIterator,
    TYPE_IteratorBinding
  };

  public static final PageDefinitionObjectCreatableType[] PAGE_DEFINITION_TYPES =
  {
    TYPE_PageDefinition
  };

  /**
   * Finds the corresponding type of the provided object
   *
   * @param object Object for which to find a type
   *
   * @return the matching type or null if not found
   */
  public static PageDefinitionObjectCreatableType findType(
    Object object
    )
  {
    // The instanceof checks run in this order, so an object matching several base classes is
    // looked up in the first matching group only.
    return
      object instanceof IteratorBinding
      ? findCloserType(ITERATOR_BINDING_TYPES, object)
      : object instanceof Executable
        ? findCloserType(EXECUTABLE_TYPES, object)
        : object instanceof ControlBinding
          ? findCloserType(CONTROL_BINDING_TYPES, object)
          : object instanceof PageDefinition
            ? findCloserType(PAGE_DEFINITION_TYPES, object)
            : null;
  }

  /**
   * Finds the closer matching type for an object to create.
   *
   * @param types Types to consider
   * @param object Object requiring creation
   *
   * @return the closer matching type or null if no type is found.
   */
  private static PageDefinitionObjectCreatableType findCloserType(
    PageDefinitionObjectCreatableType[]
    types,
    Object                             object
    )
  {
    // Among all types the object is an instance of, keeps the most derived one, whatever its
    // position in the array.
    PageDefinitionObjectCreatableType closerType = null;

    for (PageDefinitionObjectCreatableType type: types)
    {
      // A type replaces the current pick when it is the same class or a subclass of it; for an
      // AccessorIterator instance both TYPE_AccessorIterator and TYPE_IteratorBinding match, and
      // TYPE_AccessorIterator wins. Two matching types that are unrelated leave the later one in
      // the array.
      if
      (
        // if we have a valid type according to the provided array
          type.getType().isInstance(object)
        && // if either we don't have a type yet or the current type is either
           // identical or more specific than the one found so far
             (
                  closerType == null
               || closerType.getType().isAssignableFrom(type.getType())
             )
      )
      {
        closerType = type;
      }
    }

    // Null when no listed type matches, including for an empty array.
    return closerType;
  }

  /**
   * Creates a new instance of the {@link PageDefinitionObjectCreatableType}
   * enum type.
   *
   * @param type         Associated type of this object creatable type
   * @param factorySubType Sub type to use when invoking a factory for object creation
   * @param label        Label to use to describe the object to create
   * @param toolTipText  Tooltip to use to describe the object to create
   * @param imageData    Image to associate to the object to create
   * @param typeDescriptor
   *                     Type descriptor of the object to create
   */
  private PageDefinitionObjectCreatableType(
    Class<?>          type,
    String            factorySubType,
    String            label,
    String            toolTipText,
    ImageManager.IImageData
                      imageData,
    IDescriptor       typeDescriptor
    )
  {
    // Type and label are required; factorySubType, tooltip and image may be null, as
    // TYPE_PageDefinition passes a null sub-type.
    assert(type != null);
    assert(label != null);

    this.type = type;
    this.factorySubType = factorySubType;
    this.descriptor = new BasicDescriptor(label, toolTipText, imageData);
    // Wraps the passed descriptor in a new BasicDescriptor instead of storing the shared category
    // descriptor directly.
    this.typeDescriptor = new BasicDescriptor(typeDescriptor);
  }

  /**
   * Retrieves the type of object associated to this object creatable type.
   *
   * @return the type of object created by this object creatable type
   */
  public Class<?> getType()
  {
    return this.type;
  }

  /**
   * Retrieves the sub-type to use to retrieve the factory for object creation.
   *
   * @return the sub type to use to find the factory to use to create this
   *         object creatable type
   */
  public String getFactorySubType()
  {
    return this.factorySubType;
  }

  @Override // ITypedDescribable
  public BaseDescriptor getDescriptor()
  {
    return this.descriptor;
  }

  /**
   * Retrieves the type descriptor of objects potentially create by this
   * object creatable type.
   *
   * @return the descriptor of object creatable objects by this type descriptor.
   */
  public IDescriptor getTypeDescriptor()
  {
    return this.typeDescriptor;
  }

  public Class<? extends IObject> getObjectType()
  {
    // Every binding, executable and iterator group maps to IPageDefinitionChild; only the page
    // definition group maps to IPageDefinition, and a constant in no group gives null.
    return
      DTRTUtil.indexOf(ITERATOR_BINDING_TYPES, this) != -1
      ? IPageDefinitionChild.class
      : DTRTUtil.indexOf(EXECUTABLE_TYPES, this) != -1
        ? IPageDefinitionChild.class
        : DTRTUtil.indexOf(CONTROL_BINDING_TYPES, this) != -1
          ? IPageDefinitionChild.class
          : DTRTUtil.indexOf(PAGE_DEFINITION_TYPES, this) != -1
            ? IPageDefinition.class
            : null;
  }

  private final Class<?>    type;
  private final String      factorySubType;
  private final BaseDescriptor
                            descriptor;
  private final BaseDescriptor
                            typeDescriptor;
}
