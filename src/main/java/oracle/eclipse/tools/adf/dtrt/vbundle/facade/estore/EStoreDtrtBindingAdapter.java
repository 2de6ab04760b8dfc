/*
 * Bridges EMF feature reads and writes on a decorating facade object to the object it wraps. A
 * read chooses the single- or many-valued path, then splits on whether the feature's type is an
 * EClass (reference) or not (attribute). Each path asks OepeExtendedMetadata for a derived
 * feature, reads it through PropertyGetter, and runs ImplicitTypeConverter when the derived
 * feature differs from the requested one. Non-synthetic reference values are wrapped by the
 * translator and given this adapter's EStore, and caught reflective exceptions go to the
 * ExceptionHandler. Writes accept only single-valued features and return the value read before the
 * write.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import oracle.adf.controller.ControllerException;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.DecoratingObject;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public class EStoreDtrtBindingAdapter {

    /**
     * Turns values read from the wrapped object into facade EObjects; it is called for each
     * non-synthetic reference value.
     */
    private final EMFObjectTranslator factory;
    /**
     * Store given to every EStoreEObjectImpl produced by a reference read, so that object's own
     * feature access goes through this store.
     */
    private final InternalEObject.EStore estore;
    /**
     * Receives every caught reflective exception and builds the IStatus used when attribute text
     * fails to parse.
     */
    private final ExceptionHandler excpHandler;
    /**
     * Supplies the serialized feature name used to look up a raw XML attribute when a typed read
     * fails.
     */
    private final ExtendedMetaData emfExtendedMetaData;
    /**
     * Decides which derived feature backs a requested one and whether a reference is synthetic.
     */
    private final OepeExtendedMetadata oepeExtendedMetadata = OepeExtendedMetadata.INSTANCE;
    private final ImplicitTypeConverter implicitConverter = new ImplicitTypeConverter();
    private final PropertyGetter propertyGetter = new PropertyGetter();
    private final PropertySetter propertySetter = new PropertySetter();

    public EStoreDtrtBindingAdapter(final EMFObjectTranslator factory, final InternalEObject.EStore estore,
            final ExceptionHandler exceptionHandler, final ExtendedMetaData emfExtendedMetaData) {
        super();
        this.factory = factory;
        this.estore = estore;
        this.excpHandler = exceptionHandler;
        this.emfExtendedMetaData = emfExtendedMetaData;
    }

    /**
     * Reads feature from the object wrapped by object; index -1 asks for the whole list of a
     * many-valued feature, any other index for one element. Only the single-valued path is timed,
     * and the time is printed to standard out only when the estore trace option is on.
     */
    public ReadResult getFeature(final DecoratingObject object, final EStructuralFeature feature,
            final int index) {
        final Object dtrtBaseObject = adaptEObject(object);
        if (!feature.isMany()) {
            final long curTime = System.nanoTime();
            ReadResult singleValueFeature = getSingleValueFeature(object, dtrtBaseObject, feature);
            if (DTRTvBundle.isTraceOptionEnabled(DTRTvBundle.OPTIONS.ESTORE_TRACE)) {
                System.out.printf("Time in getFeature for %s on %s: %d ns\n", feature.getName(), object
                        .getClass().getName(), (System.nanoTime() - curTime));
            }
            return singleValueFeature;
        }
        return getMultiValueFeature(object, dtrtBaseObject, feature, index);
    }

    /**
     * The requested feature's type, not the derived one, decides between reference and attribute
     * handling.
     */
    private ReadResult getMultiValueFeature(final DecoratingObject object,
            final Object dtrtBaseObject, final EStructuralFeature feature, final int index) {
        final EStructuralFeature actualFeature = oepeExtendedMetadata.getDerivedFeature(feature);
        if (feature.getEType() instanceof EClass) {
            return getMultiValueReference(object, dtrtBaseObject, feature, actualFeature, index);
        }
        return getMultiValueAttribute(object, dtrtBaseObject, feature, actualFeature, index);
    }

    private ReadResult getMultiValueAttribute(final DecoratingObject object,
            final Object dtrtBaseObject, final EStructuralFeature feature,
            final EStructuralFeature actualFeature, final int index) {
        // Attributes skip PropertyGetter's special cases and call the bean read method on the
        // wrapped object directly.
        final Method readMethod = propertyGetter.getReadMethod(dtrtBaseObject, actualFeature);
        try {
            Object value = readMethod.invoke(dtrtBaseObject, null);
            if (feature != actualFeature) { // we need some conversion
                value = tryConvertToTargetFeature(feature, actualFeature, object, value);
            }
            // Arrays are rejected through the same handler path as reflective argument errors; a
            // List is copied, null means unset, and any other value type falls through to the
            // IllegalStateException at the end.
            if (value instanceof Object[]) {
                throw new IllegalArgumentException();
            } else if (value instanceof List) {
                EList<Object> newObject;
                newObject = new BasicEList<Object>(((List) value).size());
                Iterator it = ((List) value).iterator();
                while (it.hasNext()) {
                    Object listValue = it.next();
                    newObject.add(listValue);
                }
                // -1 returns the copied list itself; otherwise get throws
                // IndexOutOfBoundsException for a bad index, which none of the catch clauses
                // intercept.
                if (index == -1) {
                    return ReadResult.create(newObject, ReadResult.SetStatus.SET_VALID);
                }
                return ReadResult.create(newObject.get(index), ReadResult.SetStatus.SET_VALID);
            } else if (value == null) {
                return ReadResult.create(null, ReadResult.SetStatus.UNSET);
            }
        } catch (final IllegalArgumentException e) {
            defaultHandleException(e);
        } catch (final IllegalAccessException e) {
            defaultHandleException(e);
        } catch (final InvocationTargetException e) {
            defaultHandleException(e);
        }
        // Reached when the value is neither an array, a List nor null, or if the handler returns
        // instead of throwing.
        throw new IllegalStateException();
    }

    private ReadResult getMultiValueReference(final DecoratingObject object,
            final Object dtrtBaseObject, final EStructuralFeature feature,
            final EStructuralFeature actualFeature, final int index) {
        try {
            Object value = propertyGetter.getProperty(object, actualFeature, dtrtBaseObject);
            if (feature != actualFeature) { // we need some conversion
                value = tryConvertToTargetFeature(feature, actualFeature, object, value);
            }
            if (value instanceof Object[]) {
                throw new IllegalArgumentException();
            } else if (value instanceof List) {
                // Synthetic reference lists are returned as read; for others each element is
                // wrapped by the translator and elements it maps to null are dropped, so with
                // three source items of which one cannot be wrapped the result has two and index 2
                // is out of range.
                if (!oepeExtendedMetadata.isSyntheticReference(actualFeature)) {
                    final EList<EStoreEObjectImpl> newObject =
                            new BasicEList<EStoreEObjectImpl>(((List) value).size());
                    Iterator it = ((List) value).iterator();
                    while (it.hasNext()) {
                        Object listValue = it.next();
                        final EStoreEObjectImpl baseObject =
                                (EStoreEObjectImpl) factory.create(object, listValue);
                        if (baseObject != null) {
                            // Attaching the store makes the wrapped element resolve its own
                            // features through this adapter's store.
                            baseObject.eSetStore(estore);
                            newObject.add(baseObject);
                        }
                    }
                    value = newObject;
                }
                if (index == -1) {
                    return ReadResult.create(value, ReadResult.SetStatus.SET_VALID);
                }
                // The index applies to the list after wrapping and filtering, not to the source
                // list.
                @SuppressWarnings("unchecked")
                final List<Object> instanceOfListE = (List<Object>)value;
                return ReadResult.create(instanceOfListE.get(index), ReadResult.SetStatus.SET_VALID);
            } else if (value == null) {
                return ReadResult.create(null, ReadResult.SetStatus.UNSET);
            }
        } catch (final IllegalArgumentException e) {
            defaultHandleException(e);
        } catch (final IllegalAccessException e) {
            defaultHandleException(e);
        } catch (final InvocationTargetException e) {
            defaultHandleException(e);
        }
        throw new IllegalStateException();
    }

    /**
     * The decorated object is the bound node that every read and write in this class acts on.
     */
    private Object adaptEObject(final DecoratingObject boundNode) {
        return boundNode.getDecoratedObject();
    }

    private ReadResult getSingleValueFeature(final DecoratingObject baseObject,
            final Object boundNode, final EStructuralFeature feature) {
        final EStructuralFeature actualFeature = oepeExtendedMetadata.getDerivedFeature(feature);
        if (feature.getEType() instanceof EClass) {
            return getSingleValueReference(baseObject, boundNode, feature, actualFeature);
        }
        return getSingleValueAttribute(baseObject, boundNode, feature, actualFeature);
    }

    private ReadResult getSingleValueReference(final DecoratingObject baseObj,
            final Object boundNode, final EStructuralFeature feature,
            final EStructuralFeature actualFeature) {
        try {
            Object value = propertyGetter.getProperty(baseObj, actualFeature, boundNode);
            if (feature != actualFeature) { // we need some conversion
                value = tryConvertToTargetFeature(feature, actualFeature, baseObj, value);
            }
            // The synthetic check uses the requested feature; a synthetic value is returned
            // unwrapped, while anything else goes through the translator, null included.
            final boolean syntheticReference =
                    OepeExtendedMetadata.INSTANCE.isSyntheticReference(feature);
            if (!syntheticReference) {
                value = factory.create(baseObj, value);
            }
            // Status becomes SET_VALID only when a value remains after translation; a null yields
            // UNSET.
            ReadResult.SetStatus status = ReadResult.SetStatus.UNSET;
            if (value != null) {
                if (!syntheticReference) { // then it must be an EObject
                    if (value instanceof EStoreEObjectImpl) {
                        ((EStoreEObjectImpl)value).eSetStore(estore);
                    }
                }
                status = ReadResult.SetStatus.SET_VALID;
            }
            return ReadResult.create(value, status);
        } catch (final IllegalArgumentException e) {
            defaultHandleException(e);
        } catch (final IllegalAccessException e) {
            defaultHandleException(e);
        } catch (final InvocationTargetException e) {
            defaultHandleException(e);
        }
        throw new IllegalStateException();
    }

    private ReadResult getSingleValueAttribute(final DecoratingObject baseObject,
            final Object boundNode, final EStructuralFeature feature,
            final EStructuralFeature actualFeature) {
        try {
            Object value = propertyGetter.getProperty(baseObject, actualFeature, boundNode);
            if (feature != actualFeature) { // we need some conversion
                value = tryConvertToTargetFeature(feature, actualFeature, baseObject, value);
            }
            ReadResult.SetStatus status = ReadResult.SetStatus.SET_VALID;

            // Compared by identity, so UNSET results only when value is the very default object,
            // such as null read for a feature whose default is null; an equal but distinct object
            // stays SET_VALID.
            if (feature.getDefaultValue() == value) {
                status = ReadResult.SetStatus.UNSET;
            }
            final ReadResult result = ReadResult.create(value, status);
            return result;
        } catch (final IllegalArgumentException e) {
            defaultHandleException(e);
        } catch (final IllegalAccessException e) {
            defaultHandleException(e);
        } catch (final InvocationTargetException e) {
            final Throwable cause = e.getCause();
            // non numeric value in an int attribute in DTRT
            if (boundNode instanceof BaseElementObject &&
                    (cause instanceof NumberFormatException || cause instanceof ControllerException)) {
                // Rather than failing, a value the element cannot parse is reported from its raw
                // attribute text when that text can be found.
                return rawSingleValueAttribute((BaseElementObject)boundNode, feature, cause);
            }
            defaultHandleException(e);
        }
        throw new IllegalStateException();
    }

    private Object tryConvertToTargetFeature(final EStructuralFeature feature,
            final EStructuralFeature actualFeature, final DecoratingObject sourceObject, Object value) {
        final Object convertedValue =
                implicitConverter.convert(feature, actualFeature, sourceObject, value);
        return convertedValue;
    }

    /**
     * Looks up the raw attribute by the extended-metadata name, then with its first letter
     * upper-cased, for example refresh then Refresh. Text that differs by equals from the feature
     * default gives SET_INVALID carrying a status built from cause plus the raw text; absent text
     * or text equal to the default gives UNSET. The value slot is null in both cases.
     */
    private ReadResult rawSingleValueAttribute(final BaseElementObject boundNode,
            final EStructuralFeature feature, final Throwable cause) {
        String attrName = guessAttributeName(feature);
        String attribute = boundNode.getAttribute(attrName);

        if (attribute == null) {
            // retry with the first letter capitalized
            attrName =
                    new StringBuilder()
                            .append(Character.toUpperCase(attrName.charAt(0)))
                            .append((attrName.length() > 1) ? attrName.substring(1) : "")
                            .toString();
            attribute = boundNode.getAttribute(attrName);
        }
        if (attribute != null) {
            if (!attribute.equals(feature.getDefaultValue())) {
                return ReadResult.create(null, ReadResult.SetStatus.SET_INVALID,
                        excpHandler.createStatus(cause), attribute);
            }
        }
        return ReadResult.create(null, ReadResult.SetStatus.UNSET);
    }

    private String guessAttributeName(final EStructuralFeature feature) {
        return emfExtendedMetaData.getName(feature);
    }

    /**
     * The shown ExceptionHandler.rethrow always throws; each caller still ends with its own throw
     * so the method has a completing path.
     */
    private void defaultHandleException(final Exception e) {
        excpHandler.rethrow(e);
    }

    /**
     * Only single-valued features can be written; a many-valued feature gets
     * UnsupportedOperationException.
     */
    public Object setFeature(final DecoratingObject object, final EStructuralFeature feature,
            final int index, final Object value) {
        final Object dtrtBaseObject = adaptEObject(object);
        if (!feature.isMany()) {
            return setSingleValueFeature(object, dtrtBaseObject, feature, value);
        }
        throw new UnsupportedOperationException();
    }

    private Object setSingleValueFeature(final DecoratingObject baseObject,
            final Object boundNode, final EStructuralFeature feature, final Object value) {
        // The old value is read before writing because it is the return value; reading afterwards
        // would give back the new one.
        final ReadResult oldValue = getSingleValueFeature(baseObject, boundNode, feature);
        final EStructuralFeature actualFeature = oepeExtendedMetadata.getDerivedFeature(feature);
        try {
            Object maybeConvertedValue = value;
            // The two features go to the converter in the opposite order from the read paths,
            // since here the value travels from the facade toward the wrapped object.
            if (feature != actualFeature) {
                maybeConvertedValue =
                        tryConvertToTargetFeature(actualFeature, feature, baseObject, value);
            }
            propertySetter.setProperty(baseObject, boundNode, actualFeature, maybeConvertedValue);
            // Returns only the earlier read's value, without its status.
            return oldValue.getValue();
        } catch (final IllegalArgumentException e) {
            defaultHandleException(e);
        } catch (final IllegalAccessException e) {
            defaultHandleException(e);
        } catch (final InvocationTargetException e) {
            defaultHandleException(e);
        }
        throw new IllegalStateException();
    }

}
