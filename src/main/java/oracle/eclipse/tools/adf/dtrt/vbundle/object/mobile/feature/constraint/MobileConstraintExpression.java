/*
 * Wraps an MConstraintExpressionType model object and exposes only its value, which is stored in
 * CONSTRAINT_EXPRESSION_TYPE__VALUE. Unlike a plain constraint, the value is untyped: no
 * expression value type is given, and the stored value is returned unconverted. The label shows
 * the value text, or the id when that text is empty.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.feature.constraint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintExpressionType;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.mobile.MobileObjectFolder;
import oracle.eclipse.tools.adf.dtrt.vcommon.object.IObjectProperty;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Model wrapper for {@linkplain MConstraintExpressionType constraint
 * expression} feature.
 */
public final class MobileConstraintExpression 
		extends MobileConstraintObject<MConstraintExpressionType> {
	public static final IObjectProperty PROPERTY_VALUE = 
			new MobileConstraintObjectValueProperty<MobileConstraintExpression>()
	{
		@Override
		public Class<MobileConstraintExpression> getObjectType() 
		{
			return MobileConstraintExpression.class;
		}

		@Override
		protected String getToolTipText()
		{
			return Messages.constraintExpressionValueDescription;
		}

		@Override
		public EAttribute getEAttribute() 
		{
			return MADFmfPackage.Literals.CONSTRAINT_EXPRESSION_TYPE__VALUE;
		}

		// Null because the expression has no mobile property to supply a type.
		@Override
		protected Class<?> getExpressionValueType(final IOEPEContext context, 
				final IObject object)
		{
			return null;
		}

		// The stored value is handed back as is, with no parsing and no default substitution.
		@Override
		protected Object fromEObjectValue(final Class<?> expressionValueType,
				final Object value) throws Exception
		{
			return value;
		}
	};
	
	@SuppressWarnings("unchecked")
	public static final List<? extends IObjectProperty> OBJECT_PROPERTIES =
			Collections.unmodifiableList(Arrays.asList(PROPERTY_VALUE));

	MobileConstraintExpression(final MobileObjectFolder parent, 
			final MConstraintExpressionType decoratedObject) 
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
		return ConstraintType.CONSTRAINT_EXPRESSION;
	}

	@Override
	public String getId() 
	{
		return getDecoratedObject().getId();
	}

	/**
	 * Falls back to the id when DTRTUtil.isEmpty reports the value as empty. For example, a value
	 * of "" shows getId().
	 */
	@Override
	protected String computeLabel() 
	{
		return !DTRTUtil.isEmpty(getDecoratedObject().getValue()) 
				? getDecoratedObject().getValue() : getId();
	}
}
