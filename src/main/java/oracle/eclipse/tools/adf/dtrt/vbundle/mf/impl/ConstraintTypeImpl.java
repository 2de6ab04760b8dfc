/*
 * Models a constraint element with a nullable id and value string plus two enumeration attributes,
 * operator and property. Both enumeration attributes default to real literals, so each keeps a
 * separate boolean flag recording whether it was explicitly set. Setters raise that flag, and the
 * unset methods clear it and restore the default. eIsSet and toString read the flag instead of
 * comparing values, while the string attributes follow the simpler rule that set means non-null.
 * The reflective eGet, eSet and eUnset methods dispatch on MADFmfPackage feature IDs to these
 * accessors and pass other IDs up to the superclass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.mf.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MADFmfPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.MConstraintType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.OperatorType;
import oracle.eclipse.tools.adf.dtrt.vbundle.mf.PropertyType1;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>ConstraintType</b></em>'.
 */
public class ConstraintTypeImpl extends MinimalEObjectImpl.Container implements MConstraintType {
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	/**
	 * Default operator; it is also what a null argument to setOperator is turned into.
	 */
	protected static final OperatorType OPERATOR_EDEFAULT = OperatorType.BOGUS_PLACEHOLDER_FOR_EMF_ENUM;

	protected OperatorType operator = OPERATOR_EDEFAULT;

	/**
	 * True after any setOperator call, false initially and after unsetOperator; this flag, not the
	 * value, decides eIsSet, so an operator equal to the default can still count as set.
	 */
	protected boolean operatorESet;

	/**
	 * Default property literal, returned by getProperty until something else is stored.
	 */
	protected static final PropertyType1 PROPERTY_EDEFAULT = PropertyType1.USER_ROLES;

	protected PropertyType1 property = PROPERTY_EDEFAULT;

	/**
	 * Same explicit-set tracking as operatorESet, applied to property.
	 */
	protected boolean propertyESet;

	protected static final String VALUE_EDEFAULT = null;

	protected String value = VALUE_EDEFAULT;

	protected ConstraintTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MADFmfPackage.Literals.CONSTRAINT_TYPE;
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONSTRAINT_TYPE__ID, oldId, id));
	}

	public OperatorType getOperator() {
		return operator;
	}

	public void setOperator(OperatorType newOperator) {
		OperatorType oldOperator = operator;
		// Null is replaced by the default, so getOperator never returns null, yet the call still
		// marks the attribute as set.
		operator = newOperator == null ? OPERATOR_EDEFAULT : newOperator;
		boolean oldOperatorESet = operatorESet;
		operatorESet = true;
		// The last notification argument tells listeners whether the attribute was previously
		// unset, that is, whether this call changed its set state.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONSTRAINT_TYPE__OPERATOR, oldOperator, operator, !oldOperatorESet));
	}

	/**
	 * Restores the default and clears the flag; the UNSET event passes oldOperatorESet as its
	 * set-state change, so unsetting an already unset operator reports no change in that state.
	 */
	public void unsetOperator() {
		OperatorType oldOperator = operator;
		boolean oldOperatorESet = operatorESet;
		operator = OPERATOR_EDEFAULT;
		operatorESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.CONSTRAINT_TYPE__OPERATOR, oldOperator, OPERATOR_EDEFAULT, oldOperatorESet));
	}

	public boolean isSetOperator() {
		return operatorESet;
	}

	public PropertyType1 getProperty() {
		return property;
	}

	public void setProperty(PropertyType1 newProperty) {
		PropertyType1 oldProperty = property;
		// Example: setProperty(null) leaves property at USER_ROLES but makes isSetProperty()
		// return true.
		property = newProperty == null ? PROPERTY_EDEFAULT : newProperty;
		boolean oldPropertyESet = propertyESet;
		propertyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONSTRAINT_TYPE__PROPERTY, oldProperty, property, !oldPropertyESet));
	}

	public void unsetProperty() {
		PropertyType1 oldProperty = property;
		boolean oldPropertyESet = propertyESet;
		property = PROPERTY_EDEFAULT;
		propertyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MADFmfPackage.CONSTRAINT_TYPE__PROPERTY, oldProperty, PROPERTY_EDEFAULT, oldPropertyESet));
	}

	public boolean isSetProperty() {
		return propertyESet;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MADFmfPackage.CONSTRAINT_TYPE__VALUE, oldValue, value));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case MADFmfPackage.CONSTRAINT_TYPE__ID:
			return getId();
		case MADFmfPackage.CONSTRAINT_TYPE__OPERATOR:
			return getOperator();
		case MADFmfPackage.CONSTRAINT_TYPE__PROPERTY:
			return getProperty();
		case MADFmfPackage.CONSTRAINT_TYPE__VALUE:
			return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case MADFmfPackage.CONSTRAINT_TYPE__ID:
			setId((String) newValue);
			return;
		case MADFmfPackage.CONSTRAINT_TYPE__OPERATOR:
			setOperator((OperatorType) newValue);
			return;
		case MADFmfPackage.CONSTRAINT_TYPE__PROPERTY:
			setProperty((PropertyType1) newValue);
			return;
		case MADFmfPackage.CONSTRAINT_TYPE__VALUE:
			setValue((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case MADFmfPackage.CONSTRAINT_TYPE__ID:
			setId(ID_EDEFAULT);
			return;
		case MADFmfPackage.CONSTRAINT_TYPE__OPERATOR:
			// Routed to unsetOperator rather than to setOperator with the default, which would
			// leave the flag raised.
			unsetOperator();
			return;
		case MADFmfPackage.CONSTRAINT_TYPE__PROPERTY:
			unsetProperty();
			return;
		case MADFmfPackage.CONSTRAINT_TYPE__VALUE:
			setValue(VALUE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case MADFmfPackage.CONSTRAINT_TYPE__ID:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case MADFmfPackage.CONSTRAINT_TYPE__OPERATOR:
			// Flag-based: a freshly created object reports false here even though getOperator
			// returns a non-null default.
			return isSetOperator();
		case MADFmfPackage.CONSTRAINT_TYPE__PROPERTY:
			return isSetProperty();
		case MADFmfPackage.CONSTRAINT_TYPE__VALUE:
			return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", operator: ");
		// Enumeration attributes that were never set print as <unset>; a fresh object with only id
		// "c" assigned gives " (id: c, operator: <unset>, property: <unset>, value: null)".
		if (operatorESet)
			result.append(operator);
		else
			result.append("<unset>");
		result.append(", property: ");
		if (propertyESet)
			result.append(property);
		else
			result.append("<unset>");
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} // ConstraintTypeImpl
