package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

/**
 * Property backed by a string attribute holding either an EL expression or a plain value of the
 * type given by {@link #getExpressionValueType(IOEPEContext, IObject)}. Values are
 * {@link ExpressionValue}s.
 *
 * @param <O> the type of the objects having the property
 */
public abstract class ExpressionValueProperty<O extends IObject> extends BaseObjectProperty<O> {

    protected ExpressionValueProperty(String label) {
        super(label);
    }

    @Override
    public Class<?> getType() {
        return ExpressionValue.class;
    }

    public abstract EAttribute getEAttribute();

    protected abstract EObject toEObject(O object);

    /**
     * @return the type a plain value must have, or null for any
     */
    protected abstract Class<?> getExpressionValueType(IOEPEContext context, IObject object);

    /**
     * @return the plain value for the attribute's value
     */
    protected abstract Object fromEObjectValue(Class<?> expressionValueType, Object value) throws Exception;

    /**
     * @return the provider of the EL roots expressions are resolved against, or null
     */
    protected ExpressionValue.IELRootProvider getELRootProvider() {
        return null;
    }

    @Override
    protected Object doGetValue(IOEPEContext context, O object) {
        // Reading never creates the EMF object; without one the property has no value.
        EObject eObject = toEObject(object);
        if (eObject == null) {
            return null;
        }
        Object rawValue = eObject.eGet(getEAttribute());
        Class<?> type = getExpressionValueType(context, object);
        Object value;
        // Expression text is kept as it is; only plain text goes through conversion to the
        // expected type.
        if (ExpressionValue.isExpression(rawValue)) {
            value = rawValue;
        }
        else {
            try {
                value = fromEObjectValue(type, rawValue);
            }
            catch (Exception e) {
                // kept as text so that validation reports it
                value = rawValue;
            }
        }
        // A null result yields no ExpressionValue at all, so an empty attribute reads as null and
        // not as a wrapped null.
        if (value == null) {
            return null;
        }
        ExpressionValue expressionValue = new ExpressionValue(type, value);
        // Each read builds a new value that carries the current EL root provider.
        expressionValue.setELRootProvider(getELRootProvider());
        return expressionValue;
    }

    @Override
    protected void doSetValue(IContextCommand command, O object, Object value) throws Exception {
        value = toValue(value);
        EObject eObject = toEObject(object);
        if (eObject == null) {
            return;
        }
        // Everything is stored as text: an ExpressionValue writes its text, other values their
        // String form, and null unsets the attribute.
        String text = value instanceof ExpressionValue ? ((ExpressionValue) value).toText()
            : value != null ? String.valueOf(value) : null;
        if (text == null) {
            eObject.eUnset(getEAttribute());
        }
        else {
            eObject.eSet(getEAttribute(), text);
        }
    }

    /**
     * Accepts expression values, and any other value as its text.
     */
    @Override
    protected void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object, Object value)
        throws Exception {
        // Wrapping with a null type lets the checks below run on raw values while the type check
        // is skipped for them.
        if (value != null && !(value instanceof ExpressionValue)) {
            value = new ExpressionValue(null, value);
        }
        super.validateValue(multiStatus, context, object, value);
        // These checks run only when the base validation passed, so a value the base already
        // refused gets no further errors.
        if (value instanceof ExpressionValue && multiStatus.isOK()) {
            ExpressionValue expressionValue = (ExpressionValue) value;
            Object plainValue = expressionValue.getValue();
            String text = expressionValue.toText();
            // Text that contains an EL opener but is not one whole expression, e.g. "a #{b}", is
            // refused as malformed.
            if (text != null && (text.contains("#{") || text.contains("${")) && !expressionValue.isExpression()) { //$NON-NLS-1$ //$NON-NLS-2$
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidExpression, text)));
            }
            else if (!expressionValue.isExpression() && expressionValue.getType() != null && plainValue != null
                && !expressionValue.getType().isInstance(plainValue)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, text, getLabel())));
            }
        }
    }
}
