package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Converts the value read through one feature into the type of another feature, when a facade
 * feature is backed by a model property of a different type (for example a string attribute shown
 * as a boolean or an enumeration, or an array shown as a list).
 */
final class ImplicitTypeConverter {

    /**
     * @param targetFeature the feature whose type the value must have
     * @param sourceFeature the feature the value was read through
     * @param sourceObject the object the value was read from
     * @param value the value read
     * @return the value converted to the type of the target feature; the value itself if it is
     *         already of that type or cannot be converted
     */
    Object convert(EStructuralFeature targetFeature, EStructuralFeature sourceFeature,
            DecoratingObject sourceObject, Object value) {
        // A null value, or no target feature, is returned unchanged.
        if (value == null || targetFeature == null) {
            return value;
        }
        if (targetFeature.isMany()) {
            return toList(targetFeature, sourceFeature, value);
        }
        if (value.getClass().isArray()) {
            // A single-valued target takes the first element, and empty input gives null. For
            // example, an array of "a" and "b" yields "a".
            value = Array.getLength(value) > 0 ? Array.get(value, 0) : null;
        }
        else if (value instanceof Collection<?>) {
            Collection<?> collection = (Collection<?>)value;
            value = collection.isEmpty() ? null : collection.iterator().next();
        }
        return convertSingle(targetFeature.getEType(), sourceFeature != null ? sourceFeature.getEType() : null, value);
    }

    private List<Object> toList(EStructuralFeature targetFeature, EStructuralFeature sourceFeature, Object value) {
        final List<Object> result = new ArrayList<Object>();
        final EClassifier sourceType = sourceFeature != null ? sourceFeature.getEType() : null;
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                // Each element is converted on its own. A value that is neither an array nor a
                // collection becomes a one-element list. The result is unmodifiable.
                result.add(convertSingle(targetFeature.getEType(), sourceType, Array.get(value, i)));
            }
        }
        else if (value instanceof Collection<?>) {
            for (Object element : (Collection<?>)value) {
                result.add(convertSingle(targetFeature.getEType(), sourceType, element));
            }
        }
        else {
            result.add(convertSingle(targetFeature.getEType(), sourceType, value));
        }
        return Collections.unmodifiableList(result);
    }

    private Object convertSingle(EClassifier targetType, EClassifier sourceType, Object value) {
        // A value already of the target type is kept as it is. Targets that are not data types,
        // such as classes, are never converted.
        if (value == null || targetType == null || targetType.isInstance(value)) {
            return value;
        }
        if (!(targetType instanceof EDataType)) {
            return value;
        }
        final EDataType targetDataType = (EDataType)targetType;
        // an enumeration kept as its code (such as an action code) is converted by value
        if (targetType instanceof EEnum && value instanceof Integer) {
            final EEnumLiteral literal = ((EEnum)targetType).getEEnumLiteral(((Integer)value).intValue());
            return literal != null ? literal.getInstance() : value;
        }
        // An enumeration literal becomes its numeric value when the target type is int.
        if (value instanceof Enumerator && targetDataType.getInstanceClass() == int.class) {
            return ((Enumerator)value).getValue();
        }
        final String text;
        if (value instanceof String) {
            text = (String)value;
        }
        else if (sourceType instanceof EDataType) {
            // The source data type's own string form is used when known, so the text can be parsed
            // back. Otherwise String.valueOf is used.
            text = EcoreUtil.convertToString((EDataType)sourceType, value);
        }
        else {
            text = String.valueOf(value);
        }
        if (targetDataType.getInstanceClass() == String.class) {
            return text;
        }
        // Blank text, such as "  ", gives the target type's default value instead of a parse
        // attempt.
        if (text == null || text.trim().length() == 0) {
            return targetDataType.getDefaultValue();
        }
        try {
            // The text is trimmed before parsing, so " true " parses the same as "true".
            return EcoreUtil.createFromString(targetDataType, text.trim());
        }
        catch (RuntimeException e) {
            // The text is not a valid literal of the target type; the raw value is kept so the
            // validator can report it.
            return value;
        }
    }
}
