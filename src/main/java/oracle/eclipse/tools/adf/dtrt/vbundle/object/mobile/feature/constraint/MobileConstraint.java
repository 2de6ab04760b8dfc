/*
 * Wraps an MConstraintType model object and exposes three editable properties: the mobile
 * property, the operator and the value, each backed by one structural feature of the decorated
 * object. The operator and value properties both read the mobile property that is currently
 * selected. Operator choices are narrowed to those compatible with that property's type, and an
 * incompatible operator fails validation. The value's choices and its conversion from the stored
 * text follow the same type. When the property or operator drops a cached value, the constraint's
 * cached label is cleared too, so computeLabel rebuilds it from all three current values.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.OperatorType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.PropertyType1;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.MobileFeature;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IMobileProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.MobilePropertyOperator;
import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.MobilePropertyUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.ExpressionValue;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.LenientEnumerationProperty;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;

/**
 * Model wrapper for {@linkplain MConstraintType constraint} feature.
 */
public final class MobileConstraint extends MobileConstraintObject<MConstraintType> {
	/**
	 * Stores a PropertyType1 literal in CONSTRAINT_TYPE__PROPERTY and presents it as an
	 * IMobileProperty taken from the shared MobileConstraintManager list.
	 */
	public static final IObjectProperty PROPERTY_MOBILE_PROPERTY = 
			new LenientEnumerationProperty<MobileConstraint,PropertyType1,IMobileProperty>(
					Messages.property)
	{

		@Override
		public Class<MobileConstraint> getObjectType() 
		{
			return MobileConstraint.class;
		}

		@Override
		public String getLabelforWidget() 
		{
			return Messages.propertyLabel;
		}

		// Editing is blocked while the constraint belongs to an archived feature object.
		@Override
		public boolean isReadOnly(final IOEPEContext context, 
				final IObject object) 
		{
			return MobileFeature.isArchivedFeatureObject(object);
		}

		// The describables are the manager's shared instances, and returning false keeps the base
		// class from disposing them.
		@Override
		protected boolean disposeDisposableValue() 
		{
			return false;
		}
		
		// computeLabel embeds this property's value, so a stale cached label would keep showing
		// the old property name.
		@Override
		protected void handleUnsetCachedValue(final IObject object)
		{
			if (object instanceof MobileConstraintObject<?>)
			{
				((MobileConstraintObject<?>)object).unsetCachedLabel();
			}
		}

		// The same manager list is returned for every object; the context and object are ignored.
		@Override
		public List<? extends IMobileProperty> 
				getPossibleValues(final IOEPEContext context,
						final IObject object) 
		{
			return MobileConstraintManager.INSTANCE.getTypedMobileProperties();
		}

		@Override
		protected Class<IMobileProperty> getDescribableType() 
		{
			return IMobileProperty.class;
		}

		@Override
		protected EObject toEObject(final MobileConstraint object, 
				final boolean saving) 
		{
			return (EObject)object.getDecoratedObject();
		}

		@Override
		protected EStructuralFeature getStructuralFeature() 
		{
			return MADFmfPackage.Literals.CONSTRAINT_TYPE__PROPERTY;
		}

		// The first literal declared in PropertyType1 is the default.
		@Override
		protected PropertyType1 getDefaultEnumerationValue(
				final IOEPEContext context, final MobileConstraint object) 
		{
			return PropertyType1.VALUES.get(0);
		}

		// Resolves the stored literal against the same list that getPossibleValues offers.
		@Override
		protected IMobileProperty getDescribable(final IOEPEContext context, 
				final MobileConstraint object,
				final PropertyType1 value) 
		{
			return MobilePropertyUtil.findMobileProperty(
					getPossibleValues(context, object), value.getLiteral());
		}

		// Converts back by looking up the describable's full name among the PropertyType1
		// literals.
		@Override
		protected PropertyType1 getEnumerationValue(
				final IMobileProperty describable) 
		{
			return PropertyType1.get(describable.getFullName());
		}

		// Parses typed text against the manager's full property list.
		@Override
		protected IMobileProperty getDescribable(final String string)
		{
			return MobilePropertyUtil.findMobileProperty(
					MobileConstraintManager.INSTANCE.getTypedMobileProperties(), 
					string);
		}

		// Records, on the constraint and keyed by this property, whether validation left the
		// status OK; a null object skips the recording.
		@Override
		protected void validateCurrentValue(final MultiStatus multiStatus, 
				final IOEPEContext context, final MobileConstraint object) 
				throws Exception
		{
			super.validateCurrentValue(multiStatus, context, object);
			if (object != null)
				object.setValid(this, multiStatus.isOK());
		}
	};
	
	/**
	 * Stores an OperatorType literal in CONSTRAINT_TYPE__OPERATOR and presents it as a
	 * MobilePropertyOperator, matched by operator id.
	 */
	public static final IObjectProperty PROPERTY_MOBILE_PROPERTY_OPERATOR = 
			new LenientEnumerationProperty<MobileConstraint,OperatorType,MobilePropertyOperator>(Messages.propertyOperator) 
	{

		@Override
		public Class<MobileConstraint> getObjectType() 
		{
			return MobileConstraint.class;
		}

		@Override
		public String getLabelforWidget() 
		{
			return Messages.propertyOperatorLabel;
		}

		@Override
		public boolean isReadOnly(final IOEPEContext context, 
				final IObject object) 
		{
			return MobileFeature.isArchivedFeatureObject(object);
		}

		@Override
		protected boolean disposeDisposableValue() 
		{
			return false;
		}
		
		@Override
		protected void handleUnsetCachedValue(final IObject object)
		{
			if (object instanceof MobileConstraintObject<?>)
			{
				((MobileConstraintObject<?>)object).unsetCachedLabel();
			}
		}

		// Offers only the operators compatible with the selected mobile property. If no
		// IMobileProperty is resolved, the whole manager list is offered.
		@Override
		public List<? extends MobilePropertyOperator> 
				getPossibleValues(final IOEPEContext context, 
						final IObject object) 
		{
			final List<? extends MobilePropertyOperator> operators =
					MobileConstraintManager.INSTANCE.getMobilePropertyOperators();
			final Object value = PROPERTY_MOBILE_PROPERTY.getValue(context, object);
			return value instanceof IMobileProperty 
					? MobilePropertyUtil.getCompatibleOperators(operators, 
							(IMobileProperty)value)
							: operators;
		}

		@Override
		protected Class<MobilePropertyOperator> getDescribableType() 
		{
			return MobilePropertyOperator.class;
		}

		@Override
		protected EObject toEObject(final MobileConstraint object, 
				final boolean saving) 
		{
			return (EObject)object.getDecoratedObject();
		}

		@Override
		protected EStructuralFeature getStructuralFeature() 
		{
			return MADFmfPackage.Literals.CONSTRAINT_TYPE__OPERATOR;
		}

		@Override
		protected OperatorType getDefaultEnumerationValue(
				final IOEPEContext context, final MobileConstraint object) 
		{
			return OperatorType.VALUES.get(0);
		}

		// Looks in the full operator list rather than the filtered getPossibleValues. An operator
		// saved before the property changed therefore still resolves, and validateValue then
		// reports the mismatch.
		@Override
		protected MobilePropertyOperator getDescribable(
				final IOEPEContext context, final MobileConstraint object,
				final OperatorType value) 
		{
			return MobilePropertyUtil.findMobilePropertyOperator(
					MobileConstraintManager.INSTANCE.getMobilePropertyOperators(), 
					value.getLiteral());
		}

		@Override
		protected OperatorType getEnumerationValue(
				final MobilePropertyOperator describable) 
		{
			return OperatorType.get(describable.getId());
		}

		@Override
		protected MobilePropertyOperator getDescribable(final String string)
		{
			return MobilePropertyUtil.findMobilePropertyOperator(
					MobileConstraintManager.INSTANCE.getMobilePropertyOperators(), 
					string);
		}
		
		// The type check and the cast to MobilePropertyOperator run only after base validation
		// left the status OK. The error message binds the operator's label first and then the
		// property's label.
		@Override
		protected void validateValue(final MultiStatus multiStatus, 
				final IOEPEContext context, final IObject object, 
				final Object value) throws Exception 
		{
			super.validateValue(multiStatus, context, object, value);
			if (multiStatus.isOK())
			{
				final MobilePropertyOperator mobilePropertyOperator =
						(MobilePropertyOperator)value;
				final Object mobilePropertyValue = 
						PROPERTY_MOBILE_PROPERTY.getValue(context, object);
				if (mobilePropertyValue instanceof IMobileProperty)
				{
					final IMobileProperty mobileProperty =
							(IMobileProperty)mobilePropertyValue;
					// The operator must support the Java type of the selected property. Without a
					// resolved property, no check is made.
					if (!mobilePropertyOperator.isSupportedType(mobileProperty.getType()))
					{
						multiStatus.add(DTRTUtil.createErrorStatus(
								NLS.bind(Messages.invalidPropertyOperator, 
										DTRTUtil.getLabel(mobilePropertyOperator),
										DTRTUtil.getLabel(mobileProperty))));
					}
				}
			}
		}

		// Records validity on the constraint just as the mobile property does.
		@Override
		protected void validateCurrentValue(final MultiStatus multiStatus, 
				final IOEPEContext context, final MobileConstraint object) 
				throws Exception
		{
			super.validateCurrentValue(multiStatus, context, object);
			if (object != null)
				object.setValid(this, multiStatus.isOK());
		}
	};
	
	/**
	 * Stores text in CONSTRAINT_TYPE__VALUE and converts it to the Java type of the currently
	 * selected mobile property.
	 */
	public static final IObjectProperty PROPERTY_VALUE = 
			new MobileConstraintObjectValueProperty<MobileConstraint>()
	{
		@Override
		public Class<MobileConstraint> getObjectType() 
		{
			return MobileConstraint.class;
		}

		@Override
		protected String getToolTipText()
		{
			return Messages.constraintValueDescription;
		}
		
		// Not cached, because the converted value depends on the mobile property's type, which can
		// change independently.
		@Override
		protected boolean isCacheValues()
		{
			return false;
		}

		@Override
		public EAttribute getEAttribute() 
		{
			return MADFmfPackage.Literals.CONSTRAINT_TYPE__VALUE;
		}

		// Wraps each candidate value that the manager gives for the selected property in an
		// ExpressionValue. Each one carries that property's type and this property's EL root
		// provider. The result is an empty list when no property is selected or the manager has no
		// values for it.
		@Override
		public List<?> getPossibleValues(final IOEPEContext context, 
				final IObject object) 
		{
			final IMobileProperty mobileProperty = getMobileProperty(context, 
					object);
			if (mobileProperty != null)
			{
				final List<?> values = MobileConstraintManager.INSTANCE
						.getPossibleValues(mobileProperty);
				if (!values.isEmpty())
				{
					final Class<?> expressionValueType =
							getExpressionValueType(context, object);
					final List<ExpressionValue> expressionValues = 
							new ArrayList<ExpressionValue>(values.size());
					for (final Object value : values)
					{
						final ExpressionValue expressionValue =
								new ExpressionValue(expressionValueType, value);
						expressionValue.setELRootProvider(getELRootProvider());
						expressionValues.add(expressionValue);
					}
					// The result is unmodifiable, so callers cannot alter the offered choices.
					return Collections.unmodifiableList(expressionValues);
				}
			}
			return Collections.emptyList();
		}

		// Null when no mobile property is selected.
		@Override
		protected Class<?> getExpressionValueType(final IOEPEContext context, 
				final IObject object) 
		{
			final IMobileProperty mobileProperty = getMobileProperty(context, 
					object);
			return mobileProperty != null ? mobileProperty.getType() : null;
		}

		// A non-empty string is parsed into the given type by the manager, and an empty string or
		// null becomes the manager's default for that type. Any other non-null object is returned
		// unchanged. For example, "" yields getDefaultValue(type).
		@Override
		protected Object fromEObjectValue(final Class<?> expressionValueType,
				final Object value) throws Exception
		{
			if (value instanceof String)
			{
				final String string = (String)value;
				if (!string.isEmpty())
					return MobileConstraintManager.INSTANCE
							.toPropertyValue(expressionValueType, string);
				else
					return MobileConstraintManager.INSTANCE.getDefaultValue(
							expressionValueType);
			}
			return value != null ? value : MobileConstraintManager.INSTANCE
					.getDefaultValue(expressionValueType);
		}

		// Returns null unless the mobile property's current value resolves to an IMobileProperty.
		private IMobileProperty getMobileProperty(final IOEPEContext context,
				final IObject object)
		{
			final Object value = PROPERTY_MOBILE_PROPERTY.getValue(context, 
					object);
			return value instanceof IMobileProperty ? (IMobileProperty)value
					: null;
		}
	};
	
	/**
	 * Lists the three properties in the order property, operator, value.
	 */
	@SuppressWarnings("unchecked")
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
			Collections.unmodifiableList(Arrays.asList(
					PROPERTY_MOBILE_PROPERTY,
					PROPERTY_MOBILE_PROPERTY_OPERATOR,
					PROPERTY_VALUE));
	
	MobileConstraint(final MobileObjectFolder parent, 
			final MConstraintType decoratedObject)
	{
		super(parent, decoratedObject);
	}
	
	@Override
	public List<? extends IObjectProperty> getObjectProperties() 
	{
		return OBJECT_PROPERTIES;
	}

	@Override
	protected ConstraintType getType()
	{
		return ConstraintType.CONSTRAINT;
	}

	@Override
	public String getId()
	{
		return getDecoratedObject().getId();
	}

	/**
	 * Reads all three values with a null context. A label is built only when both the property and
	 * the operator resolve to their describable types, and the value itself is not checked.
	 * Otherwise the method returns null.
	 */
	@Override
	protected String computeLabel() 
	{
		
		final Object property = PROPERTY_MOBILE_PROPERTY.getValue(null, this);
		if (property instanceof IMobileProperty)
		{
			final Object operator =
					PROPERTY_MOBILE_PROPERTY_OPERATOR.getValue(null, this);
			if (operator instanceof MobilePropertyOperator)
			{
				final Object value = PROPERTY_VALUE.getValue(null, this);
				// The labels of the property, operator and value fill message arguments 0, 1 and
				// 2, in that order.
				return NLS.bind(Messages.mobileConstraintLabel, new String[]
						{ DTRTUtil.getLabel(PROPERTY_MOBILE_PROPERTY.toValueDescriptor(property)), 
						  DTRTUtil.getLabel(PROPERTY_MOBILE_PROPERTY_OPERATOR.toValueDescriptor(operator)),
						  DTRTUtil.getLabel(PROPERTY_VALUE.toValueDescriptor(value)) });
					
			}
		}
		
		return null;
	}
}
