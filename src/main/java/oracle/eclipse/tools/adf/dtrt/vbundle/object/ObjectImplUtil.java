package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import oracle.binding.meta.NamedDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlList;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlValue;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IVariablesIterator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IteratorBinding;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;

/**
 * Static helpers shared by the object implementations to go from page definition bindings to the
 * data control objects they use, and from data control objects to their ADF definitions.
 */
public final class ObjectImplUtil {

    private ObjectImplUtil() {
        super();
    }

    /**
     * @param object a data control object (or a structured object wrapping an ADF definition)
     * @return the ADF named definition the object wraps; for a data control child without a
     *         definition of its own, the definition of its structure object; null otherwise
     */
    public static NamedDefinition getNamedDefinition(final IStructuredTypeObject<?> object) {
        if (object == null) {
            return null;
        }
        Object adfObject = EMFObjectTranslator.INSTANCE.getADFObject(object);
        // Falls back to the definition of the structure object when the child's own ADF object is
        // not a named definition, for example a child with no definition of its own.
        if (!(adfObject instanceof NamedDefinition) && object instanceof IDataControlChild) {
            final IObject structureObject = ((IDataControlChild) object).getStructureObject();
            if (structureObject != null) {
                adfObject = EMFObjectTranslator.INSTANCE.getADFObject(structureObject);
            }
        }
        return adfObject instanceof NamedDefinition ? (NamedDefinition) adfObject : null;
    }

    /**
     * @param ctrlValue a value binding whose iterator is a variables iterator
     * @return the child of the variables' structured object named by the binding's first attribute,
     *         or the structured object itself when no child matches; null if the binding does not
     *         use a variables iterator
     */
    public static IStructuredTypeObject<?> getStructureTypeObjectForVariable(final ICtrlValue ctrlValue) {
        if (ctrlValue == null || !(ctrlValue.getIteratorBinding() instanceof IVariablesIterator)) {
            return null;
        }
        final IStructuredTypeObject<?> variables = ((IVariablesIterator) ctrlValue.getIteratorBinding())
                .getStructuredTypeObject();
        if (variables == null) {
            return null;
        }
        // The null definition makes this a match by name only. With no name, findChild gives null
        // and the variables object itself is returned.
        final IStructuredTypeObject<?> child = findChild(variables, getFirstAttributeName(ctrlValue), null);
        return child != null ? child : variables;
    }

    /**
     * @param ctrlValue a value binding
     * @return the data control object of the binding's first attribute: the child of its iterator's
     *         data control object that wraps the first attribute definition (or carries its name),
     *         null when the binding has no iterator, no first attribute or no such child
     */
    public static IStructuredTypeObject<?> getDataControlObjectForFirstAttribute(final ICtrlValue ctrlValue) {
        if (ctrlValue == null) {
            return null;
        }
        final IteratorBinding iterator = ctrlValue.getIteratorBinding();
        if (iterator == null) {
            return null;
        }
        final IDataControlObject iteratorObject = iterator.getDataControlObject();
        if (iteratorObject == null) {
            return null;
        }
        final String attributeName = getFirstAttributeName(ctrlValue);
        if (attributeName == null) {
            return null;
        }
        Object definition = null;
        // The decorated object of the first attribute definition is compared by identity in
        // findChild. Without it the lookup falls back to the name alone.
        final IDefinition firstDefinition = ctrlValue.getFirstAttributeDefinition();
        if (firstDefinition != null) {
            definition = firstDefinition.getDecoratedObject();
        }
        return findChild(iteratorObject, attributeName, definition);
    }

    /**
     * @param ctrlList a list binding
     * @return the child of the list source binding named by the first list attribute, or the list
     *         source binding itself when there is no such child; null without a list source
     */
    public static IDataControlObject getDataControlObjectForListSourceAttribute(final ICtrlList ctrlList) {
        if (ctrlList == null) {
            return null;
        }
        final IDataControlObject listSource = ctrlList.getListSourceBinding();
        if (listSource == null) {
            return null;
        }
        // Takes the first non-null list attribute name. If all are null, findChild finds nothing
        // and the list source is returned.
        String attributeName = null;
        final String[] listAttrNames = ctrlList.getListAttrNames();
        if (listAttrNames != null) {
            for (final String name : listAttrNames) {
                if (name != null) {
                    attributeName = name;
                    break;
                }
            }
        }
        final IStructuredTypeObject<?> child = findChild(listSource, attributeName, null);
        // A matching child that is not a data control object also falls back to the list source.
        return child instanceof IDataControlObject ? (IDataControlObject) child : listSource;
    }

    /**
     * Prefers the first attribute; otherwise takes the first non-null entry of the attribute
     * names, and gives null when there is none.
     */
    private static String getFirstAttributeName(final ICtrlValue ctrlValue) {
        String name = ctrlValue.getFirstAttribute();
        if (name == null) {
            final String[] names = ctrlValue.getAttrNames();
            if (names != null) {
                for (final String attrName : names) {
                    if (attrName != null) {
                        name = attrName;
                        break;
                    }
                }
            }
        }
        return name;
    }

    /*
     * Child of parent wrapping the given definition, or else whose id is the given name.
     */
    private static IStructuredTypeObject<?> findChild(final IStructuredTypeObject<?> parent, final String name,
            final Object definition) {
        IStructuredTypeObject<?> byName = null;
        // With neither a name nor a definition there is nothing to match, so null is returned
        // without walking the children.
        if (name != null || definition != null) {
            for (final IStructuredTypeChild<?> child : parent.getChildren()) {
                if (!(child instanceof IStructuredTypeObject)) {
                    continue;
                }
                // Identity match on the wrapped definition wins over a name match and returns at
                // once, even when an earlier child already matched by name.
                if (definition != null && definition == EMFObjectTranslator.INSTANCE.getADFObject(child)) {
                    return (IStructuredTypeObject<?>) child;
                }
                // Only the first child whose id equals the name is kept; children that are not
                // structured objects are skipped for both kinds of match.
                if (byName == null && name != null && name.equals(child.getId())) {
                    byName = (IStructuredTypeObject<?>) child;
                }
            }
        }
        return byName;
    }
}
