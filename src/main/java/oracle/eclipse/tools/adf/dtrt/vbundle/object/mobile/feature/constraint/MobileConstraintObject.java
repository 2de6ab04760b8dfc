package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.ICreateObjectCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ELRoot;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;
import oracle.eclipse.tools.adf.dtrt.util.IDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.ITypedDescribable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.StringDescriptor;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintExpressionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintsType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolderChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ExpressionValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ExpressionValueProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ObjectPropertyUtil;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The base class for all mobile feature constraints objects.
 */
public abstract class MobileConstraintObject<T extends EObject>
  extends MobileObjectFolderChild<T>
{
  /**
   * Create and return a mobile constraint object for given model object, using given id.
   * @return The created object. May be <code>null</code>.
   */
  public static MobileConstraintObject<?> createMobileConstraintObject(ICreateObjectCommand command,
                                                                 MobileObjectFolder parent,
                                                                 EObject constraintObject,
                                                                 String id)
    throws Exception
  {
    // Returns null for a disposed or null parent, a null model object or an empty id; callers must
    // handle the null result.
    if (!DTRTObjectUtil.isNotDisposed(parent) || constraintObject == null || DTRTUtil.isEmpty(id))
    {
      return null;
    }
    if (constraintObject instanceof MConstraintType)
    {
      ((MConstraintType)constraintObject).setId(id);
      final MobileConstraint mobileConstraint = new MobileConstraint(parent, (MConstraintType)constraintObject);
      // The property is set before the operator, so a new constraint starts with both set to their
      // first possible values.
      ObjectPropertyUtil.setValueToFirstPossibleValue(command, mobileConstraint, MobileConstraint.PROPERTY_MOBILE_PROPERTY);
      ObjectPropertyUtil.setValueToFirstPossibleValue(command, mobileConstraint, MobileConstraint.PROPERTY_MOBILE_PROPERTY_OPERATOR);
      return mobileConstraint;
    }
    if (constraintObject instanceof MConstraintExpressionType)
    {
      ((MConstraintExpressionType)constraintObject).setId(id);
      return new MobileConstraintExpression(parent, (MConstraintExpressionType)constraintObject);
    }
    // A model object that is neither constraint type yields null.
    return null;
  }
  /**
   * Create and return all mobile feature constraint objects using given model object. An unmodifiable list will be
   * returned.
   * @param parent The parent folder. Must no be <code>null</code>.
   * @param constraintsObject The model type.
   * @return A never <code>null</code> list.
   */
  public static List<? extends MobileConstraintObject<?>> getMobileFeatureConstraints(MobileObjectFolder parent,
                                                                            MConstraintsType constraintsObject)
  {
    // A disposed parent, a missing model or an empty group all give an empty list instead of null.
    if (!DTRTObjectUtil.isNotDisposed(parent) || constraintsObject == null || constraintsObject.getGroup().isEmpty())
    {
      return Collections.emptyList();
    }
    final List<MobileConstraintObject<?>> list =
      new ArrayList<MobileConstraintObject<?>>(constraintsObject.getGroup().size());
    for (final FeatureMap.Entry entry : constraintsObject.getGroup())
    {
      final Object value = entry.getValue();
      // Group entries of any other type are skipped without an error.
      if (value instanceof MConstraintType)
      {
        list.add(new MobileConstraint(parent, (MConstraintType)value));
      }
      else if (value instanceof MConstraintExpressionType)
      {
        list.add(new MobileConstraintExpression(parent, (MConstraintExpressionType)value));
      }
    }
    return DTRTUtil.toUnmodifiablePrunedList(list);
  }
  /**
   * Return whether given property is a property for this object.
   * @param property The property. May be <code>null</code>.
   * @return Whether given property is a property for this object. A <code>false</code> value might indicate that the
   *          property is applicable to a child object.
   */
  public static boolean isObjectProperty(IDescribable property)
  {
    // True when either constraint subclass lists the property; false can mean the property belongs
    // to a child object.
    if (MobileConstraint.OBJECT_PROPERTIES.contains(property)
        ||
        MobileConstraintExpression.OBJECT_PROPERTIES.contains(property))
    {
      return true;
    }
    return false;
  }
  /**
   * Value property.
   */
  protected static abstract class MobileConstraintObjectValueProperty<O extends MobileConstraintObject<?>>
    extends ExpressionValueProperty<O>
  {
    /**
     * The EL root provider.
     */
    private static ExpressionValue.IELRootProvider elRootProvider;

    /**
     * Create a value property.
     */
    public MobileConstraintObjectValueProperty()
    {
      super(Messages.value);
    }

    /**
     * Return the object type.
     * @return The object type.
     */
    public abstract Class<O> getObjectType();

    @Override
    public final String getLabelforWidget()
    {
      return Messages.valueLabel;
    }

    /**
     * Clearing the cached label makes the next doGetLabel call recompute it from the new value.
     */
    protected final void handleUnsetCachedValue(IObject object)
    {
      if (object instanceof MobileConstraintObject<?>)
      {
        ((MobileConstraintObject<?>)object).unsetCachedLabel();
      }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected final EObject toEObject(O object)
    {
      return (EObject)object.getDecoratedObject();
    }

    @Override
    protected final void validateCurrentValue(MultiStatus multiStatus, IOEPEContext context, O object)
      throws Exception
    {
      super.validateCurrentValue(multiStatus, context, object);
      if (object != null)
      {
        // Each validation stores its result in the owning object's validity flags, which controls
        // whether a computed label is used.
        object.setValid(this, multiStatus.isOK());
      }
    }

    protected final ExpressionValue.IELRootProvider getELRootProvider()
    {
      // The provider is shared by all subclasses and created lazily; two threads may race to
      // create it, but each instance does the same thing.
      if (elRootProvider == null)
      {
        elRootProvider = new ExpressionValue.IELRootProvider()
        {
          public Collection<? extends ELRoot> getELRoots(IOEPEContext context)
          {
            return MobileUtil.getELRoots(context);
          }
        };
      }
      return elRootProvider;
    }

    public final boolean isRequired(IOEPEContext context, IObject object)
    {
      return true;
    }

    @Override
    public final boolean isReadOnly(IOEPEContext context, IObject object)
    {
      // Values of archived feature objects cannot be edited.
      return MobileFeature.isArchivedFeatureObject(object);
    }
  }
  /**
   * The constraint type,
   */
  public static enum ConstraintType
    implements ITypedDescribable
  {
    /**
     * A constraint type.
     */
    CONSTRAINT(Messages.constraintType, null, DTRTBundleIcon.CONSTRAINT),
    /**
     * A constraint expression type.
     */
    CONSTRAINT_EXPRESSION(Messages.constraintExpressionType, null, DTRTBundleIcon.CONSTRAINT_EXPRESSION);

    /**
     * The property descriptor.
     */
    final static BaseDescriptor TYPE_DESCRIPTOR = new StringDescriptor(Messages.constraintType);

    private ConstraintType(String label, String toolTipText, ImageManager.IImageData imageData)
    {
      descriptor = new BasicDescriptor(label, toolTipText, imageData);
    }

    /**
     * The descriptor.
     */
    private BaseDescriptor descriptor;

    @Override
    public BaseDescriptor getDescriptor()
    {
      return descriptor;
    }

    public IDescriptor getTypeDescriptor()
    {
      return TYPE_DESCRIPTOR;
    }

  }
  /**
   * The boolean-array.
   */
  private final static int BOOLEAN_ARRAY_VALID =
    assignBooleanArrayIndex();

  /**
   * The cached label.
   */
  private String cachedLabel;

  /**
   * For the construction... use the companion static method.
   */
  protected MobileConstraintObject(MobileObjectFolder parent, T decoratedObject)
  {
    super(parent, decoratedObject);
    assert DTRTObjectUtil.isMobileFeatureObject(parent);
  }

  /**
   * Return the constraint type.
   * @return The constraint type.
   */
  protected abstract ConstraintType getType();

  @Override
  public final BaseDescriptor getTypeDescriptor()
  {
    return getType().getDescriptor();
  }

  /**
   * Set whether given object property is valid.
   * @param objectProperty The object property.
   * @param valid Whether valid.
   */
  protected final void setValid(IObjectProperty objectProperty, boolean valid)
  {
    // A property not in getObjectProperties() has index -1 and leaves every flag untouched.
    final int index = getObjectProperties().indexOf(objectProperty);
    if (index >= 0)
    {
      // Each flag sits at the base index plus the property's position; for example, the third
      // property uses BOOLEAN_ARRAY_VALID + 2.
      setBoolean(BOOLEAN_ARRAY_VALID + index, valid);
    }
  }

  /**
   * Return whether this object is valid.
   * @return Whether this object is valid.
   */
  protected final boolean isValid()
  {
    // The object counts as valid only when every object property has a true flag, so a property
    // that has not yet been marked valid makes the whole object invalid.
    for (int i=0; i<getObjectProperties().size(); ++i)
    {
      if (!getBoolean(BOOLEAN_ARRAY_VALID+i))
      {
        return false;
      }
    }
    return true;
  }

  protected final String doGetLabel()
  {
    // An invalid object always shows its id and neither reads nor fills the cache, so a label from
    // partly invalid values is never kept.
    if (isValid())
    {
      if (cachedLabel != null)
      {
        return cachedLabel;
      }
      final String label = computeLabel();
      // A null computed label is not cached, so it is computed again on the next call.
      if (label != null)
      {
        cachedLabel = label;
        return label;
      }
    }
    return getId();
  }

  /**
   * Unset the cached label.
   */
  protected final void unsetCachedLabel()
  {
    cachedLabel = null;
    super.unsetCachedLabel();
  }

  /**
   * Compute and return the label. This method won't be called when object is invalid.
   * @return The label to be used. If <code>null</code> is returned the id will be used.
   */
  protected abstract String computeLabel();
}
