package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.command.IContextCommand;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.databinding.conversion.IConverter;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Helpers for the object properties.
 */
public final class ObjectPropertyUtil {

    /**
     * Converter that turns a value from outside the model (a file, a URI, a text...) into a value of
     * an object property, after an optional converter has run on it.
     */
    public static class ObjectPropertyConverterDecorator implements IConverter<Object, Object> {
        private final IObjectProperty objectProperty;
        private final IConverter<Object, Object> converter;

        public ObjectPropertyConverterDecorator(IObjectProperty objectProperty) {
            this(objectProperty, null);
        }

        public ObjectPropertyConverterDecorator(IObjectProperty objectProperty, IConverter<Object, Object> converter) {
            assert objectProperty != null;
            this.objectProperty = objectProperty;
            this.converter = converter;
        }

        public IObjectProperty getObjectProperty() {
            return objectProperty;
        }

        /**
         * With no converter, any input is accepted, hence Object.class.
         */
        public Object getFromType() {
            return (converter != null) ? converter.getFromType() : Object.class;
        }

        public Object getToType() {
            return objectProperty.getType();
        }

        /**
         * The optional converter runs first. The property then converts with a null current value,
         * because the decorator is bound to no object.
         */
        public Object convert(Object fromObject) {
            Object value = (converter != null) ? converter.convert(fromObject) : fromObject;
            return objectProperty.toValue(null, value);
        }
    }

    private ObjectPropertyUtil() {
    }

    /**
     * @return the properties of the object, in their rendering order; empty if the object has none
     */
    public static List<? extends IObjectProperty> getObjectProperties(IObject object) {
        // Only a BaseObject exposes its properties. Any other IObject, a null object or a null
        // list gives an empty list, so callers can loop without null checks.
        if (object instanceof BaseObject) {
            List<? extends IObjectProperty> objectProperties = ((BaseObject)object).getObjectProperties();
            if (objectProperties != null) {
                return objectProperties;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Converts a value from outside the model into a value of the property, using the current value
     * of the property on the object.
     */
    public static Object toValue(IOEPEContext context, IObject object, IObjectProperty objectProperty, Object externalValue) {
        // With no object there is no current value, so the property converts from null.
        Object currentValue = (object != null) ? objectProperty.getValue(context, object) : null;
        return objectProperty.toValue(currentValue, externalValue);
    }

    public static void addListener(IObjectProperty.IObjectPropertyListener listener, IObjectProperty[] objectProperties) {
        for (IObjectProperty objectProperty : objectProperties) {
            objectProperty.addListener(listener);
        }
    }

    public static void removeListener(IObjectProperty.IObjectPropertyListener listener, IObjectProperty[] objectProperties) {
        for (IObjectProperty objectProperty : objectProperties) {
            objectProperty.removeListener(listener);
        }
    }

    /**
     * @return a value for the file rooted at the web content folder of its project, or null for a
     *         null file
     */
    public static FileValue createWebContentFileValue(IFile file) {
        return (file != null) ? new FileValue(ProjectUtils.getWebContentContainer(file.getProject()), file) : null;
    }

    /**
     * Checks that the file of a property's value is set, exists, lies inside the root and has the
     * content type and one of the extensions, when these are given.
     */
    public static void validateFile(MultiStatus multiStatus, IObjectProperty objectProperty, IFile file,
                                    IContainer root, String contentTypeId, String[] extensions) {
        // Only the first failing check is reported, in this order: unset, missing, outside the
        // root, wrong type. For example, a missing file outside the root reports only
        // fileNotFound.
        if (file == null) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.valueRequired,
                                                                DTRTUtil.getLabel(objectProperty))));
        }
        else if (!file.exists()) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.fileNotFound, file.getFullPath())));
        }
        else if (root != null && !DTRTUtil.isAncestor(root, file)) {
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.fileOutsideRoot, file.getFullPath(),
                                                                root.getFullPath())));
        }
        else if ((contentTypeId != null && !contentTypeId.equals(DTRTUtil.getContentTypeId(file)))
            || (extensions != null && extensions.length > 0 && DTRTUtil.indexOf(extensions, file.getFileExtension()) < 0)) {
            // Reached when the content type differs or the extension is not listed. A null content
            // type id, or a null or empty extensions array, skips that test. Both failures give
            // the same error.
            multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, file.getFullPath(),
                                                                DTRTUtil.getLabel(objectProperty))));
        }
    }

    /**
     * Sets the property of the object to its first possible value, if it has any.
     */
    public static void setValueToFirstPossibleValue(IContextCommand command, IObject object,
                                                    IObjectProperty objectProperty) throws Exception {
        List<?> possibleValues = objectProperty.getPossibleValues(command.getCommandStack(), object);
        // An empty list leaves the property unchanged.
        if (!possibleValues.isEmpty()) {
            objectProperty.setValue(command, object, possibleValues.get(0));
        }
    }

    /**
     * @return the first of the properties that accepts the value, converted, with the converted
     *         value; null when none does
     */
    public static Pair<IObjectProperty, ?> findBestObjectPropertyForValue(IOEPEContext context, IObject object,
                                                                          List<? extends IObjectProperty> objectProperties,
                                                                          Object externalValue) {
        // List order decides. The first property whose converted value is non-null, of the
        // property's type and, when an object is given, valid, wins. With a null object no
        // validation is done.
        for (IObjectProperty objectProperty : objectProperties) {
            Object value = toValue(context, object, objectProperty, externalValue);
            if (value != null && objectProperty.getType().isInstance(value)
                && (object == null || objectProperty.validateValue(context, object, value).isOK())) {
                return new Pair<IObjectProperty, Object>(objectProperty, value);
            }
        }
        return null;
    }

    /**
     * Checks the current value of each property of the object and adds the problems found to the
     * multi-status.
     */
    public static void validate(MultiStatus multiStatus, IOEPEContext context, IObject object) {
        // A non-BaseObject has no properties here and so yields no problems. Null and OK statuses
        // are dropped.
        for (IObjectProperty objectProperty : getObjectProperties(object)) {
            org.eclipse.core.runtime.IStatus status = objectProperty.validateCurrentValue(context, object);
            if (status != null && !status.isOK()) {
                multiStatus.add(status);
            }
        }
    }

    /**
     * Checks a value of a property: a required value must be there, the value (each element for a
     * multi-valued property) must have the type of the property and, when checkPossibleValues is
     * true and the property restricts its values, be one of the possible values.
     */
    public static void validateValue(MultiStatus multiStatus, IOEPEContext context, IObject object,
                                     IObjectProperty objectProperty, Object value, boolean checkPossibleValues) {
        // Null, a blank string (such as "  ") and an empty collection count as empty. An empty
        // value is an error only for a required property of a non-null object, and it skips every
        // other check.
        boolean empty = value == null || (value instanceof String && ((String)value).trim().length() == 0) ||
            (value instanceof java.util.Collection<?> && ((java.util.Collection<?>)value).isEmpty());
        if (empty) {
            if (object != null && objectProperty.isRequired(context, object)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.valueRequired, DTRTUtil.getLabel(objectProperty))));
            }
            return;
        }
        // A collection is split into elements only for a multi-valued property. For a
        // single-valued property the collection itself is checked as one value against the type.
        java.util.Collection<?> values = (objectProperty.isMultiValued() && value instanceof java.util.Collection<?>)
            ? (java.util.Collection<?>)value : Collections.singletonList(value);
        // An empty possible-values list turns the membership check off. A restricting property
        // that offers no values therefore accepts any element of the right type.
        List<?> possibleValues = (checkPossibleValues && objectProperty.isValueRestrictedToPossibleValues())
            ? objectProperty.getPossibleValues(context, object) : Collections.emptyList();
        for (Object element : values) {
            // Each bad element adds its own error. For [a, null], the null is reported as an
            // invalid type and a is still checked.
            if (element == null || !objectProperty.getType().isInstance(element)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.invalidValueType, element, DTRTUtil.getLabel(objectProperty))));
            }
            else if (!possibleValues.isEmpty() && !possibleValues.contains(element)) {
                multiStatus.add(DTRTUtil.createErrorStatus(NLS.bind(ObjectMessages.notPossibleValue, element, DTRTUtil.getLabel(objectProperty))));
            }
        }
    }
}
