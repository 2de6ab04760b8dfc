/*
 * Reads the value of an EMF feature from the bound design-time object in three tiers. Two refresh
 * features are read straight from XML attributes; next a fixed set of checks is tried, including
 * synthetic features computed from the facade EObject itself; only when those return the
 * VALUE_NOT_FOUND sentinel does it fall back to the bean read method from the inherited descriptor
 * lookup, invoked by reflection. The sentinel, not null, marks a miss, so a null answer from a
 * special case is final.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.estore;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlValue;
import oracle.adfdt.model.objects.Executable;
import oracle.adfdt.model.objects.IteratorBinding;
import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutableFactory;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlAction;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBindingAttributes;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.NamedData;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.RefreshOption;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;
import oracle.jbo.server.util.JboNamedData;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class PropertyGetter extends PropertyAccess {

    public Object getProperty(final EObject eObj, final EStructuralFeature feature,
            final Object boundNode) throws IllegalAccessException, InvocationTargetException {
        // RefreshAfter is returned as the raw attribute text, null when absent.
        if (feature == ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER) {
            return ((Executable)boundNode).getXMLAttribute("RefreshAfter");
        }
        if (feature == ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG) {
            final String value = ((Executable)boundNode).getXMLAttribute("Refresh");
            // An absent Refresh attribute reads as the feature's default value.
            if (value == null) {
                return feature.getDefaultValue();
            }
            final RefreshOption option = RefreshOption.get(value);
            // When the text matches no RefreshOption, the INVALID value is returned instead of a
            // defined option value.
            return (option != null) ? option.getValue() : RefreshOption.INVALID_VALUE;
        }
        Object value = notReflectiveGet(boundNode, eObj, feature);
        if (value == VALUE_NOT_FOUND) {
            final Method readMethod = getReadMethod(boundNode, feature);
            // Made accessible so the read method can be invoked even when Java access checks would
            // otherwise block it.
            readMethod.setAccessible(true);
            value = readMethod.invoke(boundNode, (Object[])null);
        }
        return value;
    }

    /**
     * Handles only BaseElementObject and, for the id feature, JboNamedData; any other node or
     * feature gives VALUE_NOT_FOUND so the caller falls back to reflection.
     */
    private Object notReflectiveGet(final Object boundNode, final EObject eObj,
            final EStructuralFeature feature) {
        if (boundNode instanceof BaseElementObject) {
            // Synthetic features are tried before the checks on the bound node; a synthetic
            // feature that tryGetSynthetic does not know falls through to them.
            if (OepeExtendedMetadata.INSTANCE.isSyntheticReference(feature)) {
                final Object syntheticValue = tryGetSynthetic(eObj, feature);
                if (syntheticValue != VALUE_NOT_FOUND) {
                    return syntheticValue;
                }
            }
            if (boundNode instanceof CtrlValue) {
                if (feature == ExecutablePackage.Literals.ICTRL_VALUE__NAME) {
                    return ((CtrlValue)boundNode).getName();
                }
            }
            if (boundNode instanceof IteratorBinding
                    && feature == ExecutablePackage.Literals.ITERATOR_BINDING__NAMED_DEFINITION) {
                final IteratorBinding iterator = (IteratorBinding)boundNode;
                NamedDefinition namedDef = null;
                try {
                    namedDef = iterator.getNamedDefinition();
                } catch (RuntimeException e) {
                    /* guard against EL resolution failures in getNamedDefinition */
                }
                // A failed lookup yields null rather than the sentinel, so no reflective retry
                // follows.
                return namedDef;
            }
            if (boundNode instanceof ControlBinding
                    && feature == ExecutablePackage.Literals.ICONTROL_BINDING__ITER_BINDING_NAME) {
                return ((ControlBinding)boundNode).getIterBindingName();
            }
            if (feature == ExecutablePackage.Literals.IBASE_OBJECT__ID) {
                return ((BaseElementObject)boundNode).getId();
            }
            if (boundNode instanceof Executable
                    && feature == ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_EXPRESSION) {
                return ((Executable)boundNode).getImplicitRefreshExpression();
            }
        } else if (boundNode instanceof JboNamedData
                && feature == ExecutablePackage.Literals.IBASE_OBJECT__ID) {
            return ((JboNamedData)boundNode).getName();
        }
        return VALUE_NOT_FOUND;
    }

    /**
     * Computes synthetic features from the facade EObject rather than the bound node, matching on
     * both the EObject's type and the exact feature literal; the first match wins and no match
     * gives VALUE_NOT_FOUND.
     */
    public Object tryGetSynthetic(final EObject eObj, final EStructuralFeature feature) {
        // The facade IteratorBinding is written out in full because the simple name is imported
        // for the design-time type.
        if (eObj instanceof oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding) {
            if (feature == ExecutablePackage.Literals.ICONTROL_BINDING__DATA_CONTROL_OBJECT) {
                return ((oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding)eObj)
                        .getDataControlObject();
            }
        }
        if (eObj instanceof INamedDefinition && feature == MetaPackage.Literals.INAMED_DEFINITION__RESOLVED) {
            return ((INamedDefinition)eObj).isResolved();
        }
        if (eObj instanceof ICtrlValue) {
            if (feature == ExecutablePackage.Literals.ICTRL_VALUE__TARGET_BINDING) {
                return ((ICtrlValue)eObj).getTargetBinding();
            }
        }
        if (eObj instanceof ICtrlList) {
            if (feature == ExecutablePackage.Literals.ICTRL_LIST__LIST_SOURCE_BINDING) {
                return ((ICtrlList)eObj).getListSourceBinding();
            }
            if (feature == ExecutablePackage.Literals.ICTRL_LIST__LIST_DATA_CONTROL) {
                final oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding listIteratorBinding =
                        ((ICtrlList)eObj).getListIteratorBinding();
                // Without a list iterator binding the data control is null, which the caller takes
                // as a final answer.
                if (listIteratorBinding != null) {
                    return listIteratorBinding.getDataControl();
                }
                return null;
            }
        }
        if (eObj instanceof ICtrlHier) {
            if (feature == ExecutablePackage.Literals.ICTRL_HIER__NODE_DEFINITIONS) {
                return ((ICtrlHier)eObj).getNodeDefinitions();
            }
        }
        if (eObj instanceof ICtrlAction) {
            if (feature == ExecutablePackage.Literals.ICTRL_ACTION__TARGET_BINDING) {
                return ((ICtrlAction)eObj).getTargetBinding();
            }
        }
        if (eObj instanceof NamedData) {
            if (feature == ExecutablePackage.Literals.NAMED_DATA__NAME) {
                return ((NamedData)eObj).getName();
            }
            if (feature == ExecutablePackage.Literals.NAMED_DATA__TYPE) {
                return ((NamedData)eObj).getType();
            }
            if (feature == ExecutablePackage.Literals.NAMED_DATA__VALUE) {
                return ((NamedData)eObj).getValue();
            }
        }
        if (eObj instanceof ICtrlHierTypeBinding
                && feature == ExecutablePackage.Literals.ICTRL_HIER_TYPE_BINDING__ATTRIBUTES) {
            // A new attributes object is created on every read, so two reads return distinct
            // instances sharing the same decorated object.
            final ICtrlHierTypeBindingAttributes attributes =
                    ExecutableFactory.eINSTANCE.createICtrlHierTypeBindingAttributes();
            attributes.setDecoratedObject(((ICtrlHierTypeBinding)eObj).getDecoratedObject());
            return attributes;
        }
        if (eObj instanceof PageDefinition) {
            if (feature == ExecutablePackage.Literals.PAGE_DEFINITION__VARIABLES) {
                return ((PageDefinition)eObj).getVariables();
            }
            if (feature == ExecutablePackage.Literals.PAGE_DEFINITION__RAW_VARIABLES) {
                return ((PageDefinition)eObj).getRawVariables();
            }
        }
        // The facade Executable is written out in full because the simple name Executable is
        // imported for the design-time type.
        if (eObj instanceof oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable) {
            if (feature == ExecutablePackage.Literals.EXECUTABLE__IMPLICIT_REFRESH_FLAG_ENUM) {
                return ((oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable)eObj)
                        .getImplicitRefreshFlagEnum();
            }
            if (feature == ExecutablePackage.Literals.EXECUTABLE__REFRESH_AFTER) {
                return ((oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.Executable)eObj)
                        .getRefreshAfter();
            }
        }
        if (eObj instanceof IBaseObject) {
            if (feature == ExecutablePackage.Literals.IBASE_OBJECT__TYPE_DESCRIPTOR) {
                return ((IBaseObject)eObj).getTypeDescriptor();
            } else if (feature == ExecutablePackage.Literals.IBASE_OBJECT__DESCRIPTOR) {
                return ((IBaseObject)eObj).getDescriptor();
            }
        }
        return VALUE_NOT_FOUND;
    }

    /**
     * Returns null when no property descriptor matches the feature on the node.
     */
    public Method getReadMethod(final Object boundNode, final EStructuralFeature feature) {
        final PropertyDescriptor propDesc = findDescriptor(boundNode, feature);
        final Method readMethod = (propDesc != null) ? propDesc.getReadMethod() : null;
        return readMethod;
    }
}
