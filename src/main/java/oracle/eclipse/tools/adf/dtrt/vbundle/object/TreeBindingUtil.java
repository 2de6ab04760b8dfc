package oracle.eclipse.tools.adf.dtrt.vbundle.object;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.adfdt.model.objects.CtrlHier;
import oracle.adfdt.model.objects.CtrlHierTypeBinding;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.StructureUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHier;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeBinding;

import org.eclipse.emf.ecore.impl.EStoreEObjectImpl;

/**
 * Works out the node hierarchy of a tree binding. A tree binding names its rows' structure through
 * its iterator (the primary node) and holds one node definition (type binding) per structure it
 * shows; each node definition lists the accessors followed to child nodes and the attributes shown.
 * The closure is the set of nodes reached from the primary node through the listed accessors, with
 * placeholders for accessors that do not exist (invalid) and for structures reached that have no
 * node definition (missing).
 */
public final class TreeBindingUtil {

    public static final TreeBindingUtil INSTANCE = new TreeBindingUtil();

    private TreeBindingUtil() {
        super();
    }

    /**
     * Path of accessor names followed from the primary node.
     */
    public static final class NodePath {
        private final List<String> accessorNames;

        NodePath(final List<String> accessorNames) {
            // Copied so that later changes to the caller's list do not change this path.
            this.accessorNames = Collections.unmodifiableList(new ArrayList<String>(accessorNames));
        }

        /**
         * @return the accessor names from the primary node to the node (empty for the primary)
         */
        public List<String> getFullPathFromRoot() {
            return accessorNames;
        }

        @Override
        public String toString() {
            return accessorNames.toString();
        }
    }

    /**
     * Which accessors calcNodeAccessors returns besides the selected (listed) valid ones.
     */
    public static final class NodeFilterConfig {
        /**
         * By default unselected accessors are returned and invalid names are not.
         */
        private boolean includeUnselected = true;
        private boolean includeInvalid = false;

        /**
         * @param include whether accessors of the structure not listed in the node definition are
         *            returned
         * @return this
         */
        public NodeFilterConfig includeUnselected(final boolean include) {
            this.includeUnselected = include;
            return this;
        }

        /**
         * @param include whether accessor names listed in the node definition that the structure
         *            does not have are returned
         * @return this
         */
        public NodeFilterConfig includeInvalid(final boolean include) {
            this.includeInvalid = include;
            return this;
        }

        public boolean isIncludeUnselected() {
            return includeUnselected;
        }

        public boolean isIncludeInvalid() {
            return includeInvalid;
        }
    }

    /**
     * A node of the tree binding: a structure with its node definition.
     */
    public static class NodeInfo {
        final TreeBindingClosure closure;
        private final ICtrlHierTypeBinding binding;
        private final StructureDefinition structure;
        private final NamedDefinition accDefn;
        private final NodeInfo parentNode;
        private IDataControlObject dataControlObject;
        private NodePath primaryPath;
        private final List<Object> referencedFrom = new ArrayList<Object>(2);

        NodeInfo(final TreeBindingClosure closure, final ICtrlHierTypeBinding binding,
                final StructureDefinition structure, final NamedDefinition accDefn, final NodeInfo parentNode,
                final IDataControlObject dataControlObject, final NodePath primaryPath) {
            this.closure = closure;
            this.binding = binding;
            this.structure = structure;
            this.accDefn = accDefn;
            this.parentNode = parentNode;
            this.dataControlObject = dataControlObject;
            this.primaryPath = primaryPath;
        }

        /**
         * @return the node definition, null for a missing or invalid node
         */
        public ICtrlHierTypeBinding getBinding() {
            return binding;
        }

        /**
         * @return the structure of the node's rows, null if unknown
         */
        public StructureDefinition getStructure() {
            return structure;
        }

        /**
         * @return the definition the node is reached through: the iterator's accessor (or
         *         structure) for the primary node, the accessor for the others
         */
        public NamedDefinition getAccDefn() {
            return accDefn;
        }

        /**
         * @return the view definition name of the node definition, else the structure's full name,
         *         else the empty string
         */
        public String getViewDefName() {
            String name = binding != null ? binding.getViewDefName() : null;
            if (name == null && structure != null) {
                name = structure.getFullName();
            }
            return name != null ? name : ""; //$NON-NLS-1$
        }

        /**
         * @return the path through which the node was first reached, null if it is not reached
         *         from the primary node
         */
        public NodePath getPrimaryPath() {
            return primaryPath;
        }

        /**
         * @return the node definitions (or the tree binding, for the primary node) whose accessors
         *         lead to this node; empty if the node is not reached
         */
        public List<Object> getReferencedFrom() {
            return Collections.unmodifiableList(referencedFrom);
        }

        /**
         * @return the data control object of the node's rows, null if it cannot be found
         */
        public IDataControlObject getDataControlObject() {
            // Only nodes with a parent and an accessor are looked up lazily; the primary node gets
            // its object at construction. A found object is cached, while a null result is looked
            // up again on each call.
            if (dataControlObject == null && parentNode != null && accDefn != null) {
                dataControlObject = StructureUtil.findFirstChild(parentNode.getDataControlObject(), accDefn, 1);
            }
            return dataControlObject;
        }

        /**
         * @param includeUnselected whether accessors not listed in the node definition are returned
         * @param includeInvalid whether listed accessor names the structure lacks are returned
         * @return the accessors of the node's structure
         */
        public List<NodeAccessor> getNodeAccessors(final boolean includeUnselected, final boolean includeInvalid) {
            // A node not reached from the primary node has no path, so its accessors get paths
            // that start from the root as if it were the primary node.
            final List<String> path = primaryPath != null ? primaryPath.getFullPathFromRoot()
                    : Collections.<String> emptyList();
            return INSTANCE.calcNodeAccessors(this, structure,
                    new NodeFilterConfig().includeUnselected(includeUnselected).includeInvalid(includeInvalid), path);
        }

        /**
         * @return true if a structure is reached for which there is no node definition
         */
        public boolean isMissing() {
            return false;
        }

        /**
         * @return true if the node stands for an accessor name the structure does not have
         */
        public boolean isInvalid() {
            return false;
        }

        void addReference(final Object from) {
            if (!referencedFrom.contains(from)) {
                referencedFrom.add(from);
            }
        }

        @Override
        public String toString() {
            return getViewDefName();
        }
    }

    /**
     * A structure reached through an accessor without a node definition.
     */
    public static class MissingNodeInfo extends NodeInfo {
        private final String accName;

        MissingNodeInfo(final TreeBindingClosure closure, final StructureDefinition structure,
                final AccessorDefinition accessor, final NodeInfo parentNode) {
            // A missing node has no binding and no path, but its accessor is kept as accDefn, so
            // getDataControlObject can still resolve it through the parent.
            super(closure, null, structure, accessor, parentNode, null, null);
            this.accName = accessor != null ? accessor.getName() : null;
        }

        /**
         * @return the name of the accessor leading to the structure
         */
        public String getAccName() {
            return accName;
        }

        @Override
        public boolean isMissing() {
            return true;
        }

        @Override
        public List<NodeAccessor> getNodeAccessors(final boolean includeUnselected, final boolean includeInvalid) {
            return Collections.emptyList();
        }
    }

    /**
     * An accessor name listed in a node definition that its structure does not have.
     */
    public static class InvalidNodeInfo extends NodeInfo {
        private final String accessorName;

        InvalidNodeInfo(final TreeBindingClosure closure, final String accessorName, final NodeInfo parentNode) {
            super(closure, null, null, null, parentNode, null, null);
            this.accessorName = accessorName;
        }

        /**
         * @return the accessor name that cannot be resolved
         */
        public String getAccessorName() {
            return accessorName;
        }

        @Override
        public String getViewDefName() {
            return accessorName != null ? accessorName : ""; //$NON-NLS-1$
        }

        @Override
        public boolean isInvalid() {
            return true;
        }

        @Override
        public List<NodeAccessor> getNodeAccessors(final boolean includeUnselected, final boolean includeInvalid) {
            return Collections.emptyList();
        }
    }

    /**
     * An accessor of a node's structure, as shown in the tree of the editor.
     */
    public static final class NodeAccessor {
        private final NodeInfo owner;
        private final AccessorDefinition accDefinition;
        private final String accessorName;
        private final List<String> pathFromRoot;
        private NodeInfo node;

        NodeAccessor(final NodeInfo owner, final AccessorDefinition accDefinition, final String accessorName,
                final List<String> pathFromRoot) {
            this.owner = owner;
            this.accDefinition = accDefinition;
            this.accessorName = accessorName;
            // Wraps without copying; callers pass a list built just for this accessor.
            this.pathFromRoot = Collections.unmodifiableList(pathFromRoot);
        }

        /**
         * @return the accessor definition, null for an invalid accessor name
         */
        public AccessorDefinition getAccDefinition() {
            return accDefinition;
        }

        /**
         * @return the node owning the accessor
         */
        public NodeInfo getOwner() {
            return owner;
        }

        /**
         * @return the accessor names from the primary node up to and including this accessor
         */
        public List<String> getPathFromRoot() {
            return pathFromRoot;
        }

        /**
         * @return the node the accessor leads to: a node of the closure, or a missing or invalid
         *         placeholder
         */
        public NodeInfo getNode() {
            // Resolved once and cached. This is not the placeholder stored in the closure: a fresh
            // missing placeholder is made when the structure has no node in the closure.
            if (node == null) {
                if (accDefinition == null) {
                    node = new InvalidNodeInfo(owner.closure, accessorName, owner);
                } else {
                    final StructureDefinition structure = accDefinition.getStructure();
                    node = structure != null && owner.closure != null ? owner.closure.find(structure.getFullName())
                            : null;
                    if (node == null) {
                        node = new MissingNodeInfo(owner.closure, structure, accDefinition, owner);
                    }
                }
            }
            return node;
        }

        /**
         * @return true if the owner's node definition lists the accessor
         */
        public boolean isReferenced() {
            // An owner with no node definition lists no names, so none of its accessors are
            // referenced.
            return accessorName != null && contains(getAccessorNames(owner.getBinding()), accessorName);
        }

        /**
         * @return true if the node is first reached through this accessor (the place where it is
         *         edited); other accessors leading to it are links
         */
        public boolean isPrimaryReference() {
            // For a placeholder there is no primary path, so it counts as primary exactly when the
            // owner's node definition lists the accessor.
            final NodeInfo target = getNode();
            if (target == null || target.isMissing() || target.isInvalid()) {
                return isReferenced();
            }
            final NodePath primaryPath = target.getPrimaryPath();
            return primaryPath != null && primaryPath.getFullPathFromRoot().equals(pathFromRoot);
        }

        public boolean isNodeMissing() {
            final NodeInfo target = getNode();
            return target == null || target.isMissing();
        }

        public boolean isNodeInvalid() {
            final NodeInfo target = getNode();
            return target != null && target.isInvalid();
        }

        @Override
        public String toString() {
            return String.valueOf(accessorName);
        }

        /**
         * An accessor is the same as the one at the same place of a closure built before, so the
         * editor selects it again after a change.
         */
        @Override
        public boolean equals(final Object obj) {
            // Equality and hash use only the path. Accessors from different closures or owners at
            // the same path are equal, and the owner and definition are ignored.
            return obj instanceof NodeAccessor && pathFromRoot.equals(((NodeAccessor) obj).pathFromRoot);
        }

        @Override
        public int hashCode() {
            return pathFromRoot.hashCode();
        }
    }

    /**
     * The nodes of one tree binding.
     */
    public static final class TreeBindingClosure {
        private final ICtrlHier parent;
        private NodeInfo primary;
        /**
         * Insertion order is kept: primary first, then nodes in breadth-first order, then
         * unreached node definitions.
         */
        private final Map<String, NodeInfo> nodes = new LinkedHashMap<String, NodeInfo>();
        private final List<NodeInfo> placeholders = new ArrayList<NodeInfo>();

        TreeBindingClosure(final ICtrlHier parent) {
            this.parent = parent;
        }

        /**
         * @return the tree binding
         */
        public ICtrlHier getParent() {
            return parent;
        }

        /**
         * @return the node of the iterator's rows, null when neither the iterator's structure nor
         *         any node definition is known
         */
        public NodeInfo getPrimary() {
            return primary;
        }

        /**
         * @param structureFullName the full name of a structure (view definition name)
         * @return the node of the structure, null if the closure has none
         */
        public NodeInfo find(final String structureFullName) {
            return structureFullName != null ? nodes.get(structureFullName) : null;
        }

        /**
         * @return all nodes: those with a node definition (reached or not) followed by the missing
         *         and invalid placeholders met while following the listed accessors
         */
        public List<NodeInfo> getNodes() {
            // A new list each call, so callers may change it without touching the closure.
            final List<NodeInfo> all = new ArrayList<NodeInfo>(nodes.size() + placeholders.size());
            all.addAll(nodes.values());
            all.addAll(placeholders);
            return all;
        }
    }

    /**
     * Computes the closure of the tree binding.
     * @param ctrlHier the tree binding
     * @return the closure, null for a null binding
     */
    public TreeBindingClosure getClosure(final ICtrlHier ctrlHier) {
        if (ctrlHier == null) {
            return null;
        }
        final TreeBindingClosure closure = new TreeBindingClosure(ctrlHier);
        final List<ICtrlHierTypeBinding> typeBindings = getTypeBindings(ctrlHier);

        final IDataControlObject dataControlObject = ctrlHier.getDataControlObject();
        final NamedDefinition rootDefinition = toNamedDefinition(dataControlObject);
        final StructureDefinition rootStructure = toStructure(rootDefinition);

        ICtrlHierTypeBinding primaryBinding = null;
        if (rootStructure != null) {
            primaryBinding = findTypeBinding(typeBindings, rootStructure.getFullName());
        } else if (!typeBindings.isEmpty()) {
            primaryBinding = typeBindings.get(0);
        }
        // Returns with a null primary and no nodes. This early return also skips adding the
        // unreached node definitions below.
        if (rootStructure == null && primaryBinding == null) {
            return closure;
        }

        final NodeInfo primary = new NodeInfo(closure, primaryBinding, rootStructure, rootDefinition, null,
                dataControlObject, new NodePath(Collections.<String> emptyList()));
        primary.addReference(ctrlHier);
        closure.primary = primary;
        // Keyed by the binding's view definition name, else the structure's full name, else "".
        // Other nodes are keyed by their structure's full name, which is what find uses.
        closure.nodes.put(primary.getViewDefName(), primary);

        // breadth first, so that each node's primary path is its shortest one
        final LinkedList<NodeInfo> queue = new LinkedList<NodeInfo>();
        queue.add(primary);
        while (!queue.isEmpty()) {
            final NodeInfo current = queue.removeFirst();
            final ICtrlHierTypeBinding binding = current.getBinding();
            final StructureDefinition structure = current.getStructure();
            // Only the primary node can lack a binding here; without one it lists no accessors to
            // follow.
            if (binding == null) {
                continue;
            }
            for (final String accessorName : getAccessorNames(binding)) {
                if (accessorName == null) {
                    continue;
                }
                final AccessorDefinition accessor = findAccessor(structure, accessorName);
                if (accessor == null) {
                    final InvalidNodeInfo invalid = new InvalidNodeInfo(closure, accessorName, current);
                    invalid.addReference(binding);
                    closure.placeholders.add(invalid);
                    continue;
                }
                final StructureDefinition target = accessor.getStructure();
                final String targetName = target != null ? target.getFullName() : null;
                // A structure already in the closure is not queued again. This stops cycles
                // through accessors leading back to an ancestor's structure, and keeps the first
                // path as the primary one. The reference is still recorded below.
                NodeInfo targetNode = closure.find(targetName);
                if (targetNode == null) {
                    final ICtrlHierTypeBinding targetBinding = findTypeBinding(typeBindings, targetName);
                    // Only the primary node and queued nodes are dequeued, and all of them have a
                    // path, so this is never null. Example: primary [] then accessor "A" gives
                    // [A], then "B" from there gives [A, B].
                    final List<String> path = new ArrayList<String>(current.getPrimaryPath().getFullPathFromRoot());
                    path.add(accessorName);
                    // Missing placeholders go into placeholders, not nodes. So each further
                    // listing that reaches the same structure adds another placeholder. A target
                    // with a null name always ends here.
                    if (targetBinding == null) {
                        final MissingNodeInfo missing = new MissingNodeInfo(closure, target, accessor, current);
                        missing.addReference(binding);
                        closure.placeholders.add(missing);
                        // Skips the shared addReference, because the reference was already put on
                        // the placeholder.
                        continue;
                    }
                    targetNode = new NodeInfo(closure, targetBinding, target, accessor, current, null,
                            new NodePath(path));
                    closure.nodes.put(targetName, targetNode);
                    queue.add(targetNode);
                }
                targetNode.addReference(binding);
            }
        }

        // node definitions not reached from the primary node
        for (final ICtrlHierTypeBinding typeBinding : typeBindings) {
            final String viewDefName = typeBinding.getViewDefName();
            if (viewDefName != null && !closure.nodes.containsKey(viewDefName)) {
                closure.nodes.put(viewDefName, new NodeInfo(closure, typeBinding, null, null, null, null, null));
            }
        }
        return closure;
    }

    /**
     * Makes sure the tree binding has a node definition for the structure of its iterator.
     * @param ctrlHier the tree binding
     * @return the node definition created for the iterator's structure, null if the tree binding
     *         already has one or the iterator's structure is unknown
     */
    public ICtrlHierTypeBinding initializePrimaryRule(final ICtrlHier ctrlHier) {
        if (ctrlHier == null) {
            return null;
        }
        // A rule is created only when the iterator's structure is known and no node definition
        // already has its full name as view definition name.
        final StructureDefinition rootStructure = toStructure(toNamedDefinition(ctrlHier.getDataControlObject()));
        if (rootStructure == null) {
            return null;
        }
        if (findTypeBinding(getTypeBindings(ctrlHier), rootStructure.getFullName()) != null) {
            return null;
        }
        final ICtrlHierTypeBinding rule = createRule(ctrlHier);
        // The view definition is the full name, so findTypeBinding and the closure match it; empty
        // arrays make it follow and show nothing yet.
        rule.setViewDefName(rootStructure.getFullName());
        rule.setTypebindingName(rootStructure.getName());
        rule.setAccessorNamesArray(new String[0]);
        rule.setAttrNames(new String[0]);
        return rule;
    }

    /**
     * @return a new rule (node definition) added to the XML of the tree binding
     */
    public ICtrlHierTypeBinding createRule(final ICtrlHier ctrlHier) {
        // Expects the decorated object to be a CtrlHier and the facade to be an EStoreEObjectImpl;
        // anything else fails with a ClassCastException.
        final CtrlHier binding = (CtrlHier) ctrlHier.getDecoratedObject();
        final CtrlHierTypeBinding rule = binding.createJUDTCtrlHierTypeBindingClass();
        // The element is created in the tree binding element's namespace, so it is a
        // nodeDefinition of the same document.
        rule.initializeFromElement(binding.getTransactionManager(),
            binding.getOwnerDocument().createElementNS(binding.getElement().getNamespaceURI(), "nodeDefinition")); //$NON-NLS-1$
        binding.appendChild(rule.getElement());
        final ICtrlHierTypeBinding nodeDefinition = EMFObjectTranslator.INSTANCE.createCtrlHierTypeBinding(ctrlHier, rule);
        ((EStoreEObjectImpl) nodeDefinition).eSetStore(((EStoreEObjectImpl) ctrlHier).eStore());
        return nodeDefinition;
    }

    /**
     * Lists the accessors of a structure as seen from a node.
     * @param nodeInfo the node whose node definition tells which accessors are selected
     * @param definition the structure, or an accessor whose structure is used; when neither, the
     *            node's structure
     * @param config which accessors to return
     * @param parentPath the accessor names leading to the node
     * @return the accessors, in the structure's order, followed by the invalid names if asked
     */
    public List<NodeAccessor> calcNodeAccessors(final NodeInfo nodeInfo, final NamedDefinition definition,
            final NodeFilterConfig config, final List<String> parentPath) {
        if (nodeInfo == null) {
            return Collections.emptyList();
        }
        // A structure or an accessor's structure given here overrides the node's own structure.
        StructureDefinition structure = toStructure(definition);
        if (structure == null) {
            structure = nodeInfo.getStructure();
        }
        final NodeFilterConfig cfg = config != null ? config : new NodeFilterConfig();
        final List<String> path = parentPath != null ? parentPath : Collections.<String> emptyList();
        final List<String> selectedNames = new ArrayList<String>();
        for (final String name : getAccessorNames(nodeInfo.getBinding())) {
            if (name != null) {
                selectedNames.add(name);
            }
        }

        final List<NodeAccessor> result = new ArrayList<NodeAccessor>();
        if (structure != null) {
            final DefinitionContainer accessors = structure.getAccessorDefinitions();
            if (accessors != null) {
                for (final Iterator<?> it = accessors.iterator(); it.hasNext();) {
                    final Object next = it.next();
                    if (!(next instanceof AccessorDefinition)) {
                        continue;
                    }
                    final AccessorDefinition accessor = (AccessorDefinition) next;
                    // remove drops one occurrence. Names left in selectedNames after this loop are
                    // the listed names the structure lacks; a name listed twice leaves its second
                    // listing there.
                    final boolean selected = selectedNames.remove(accessor.getName());
                    // Selected accessors are always returned; the config only governs unselected
                    // and invalid ones.
                    if (selected || cfg.isIncludeUnselected()) {
                        result.add(new NodeAccessor(nodeInfo, accessor, accessor.getName(), append(path,
                                accessor.getName())));
                    }
                }
            }
        }
        if (cfg.isIncludeInvalid()) {
            // names listed in the node definition the structure does not have
            for (final String name : selectedNames) {
                // Invalid names come after all valid accessors and carry a null definition, so
                // getNode turns them into invalid placeholders.
                result.add(new NodeAccessor(nodeInfo, null, name, append(path, name)));
            }
        }
        return result;
    }

    private static List<String> append(final List<String> path, final String name) {
        final List<String> result = new ArrayList<String>(path.size() + 1);
        result.addAll(path);
        result.add(name);
        return result;
    }

    private static List<ICtrlHierTypeBinding> getTypeBindings(final ICtrlHier ctrlHier) {
        final Collection<ICtrlHierTypeBinding> definitions = ctrlHier.getNodeDefinitions();
        // Copied so the caller works on a list that later rule creation does not change.
        return definitions != null ? new ArrayList<ICtrlHierTypeBinding>(definitions)
                : new ArrayList<ICtrlHierTypeBinding>(0);
    }

    private static ICtrlHierTypeBinding findTypeBinding(final List<ICtrlHierTypeBinding> typeBindings,
            final String viewDefName) {
        if (viewDefName != null) {
            for (final ICtrlHierTypeBinding typeBinding : typeBindings) {
                if (viewDefName.equals(typeBinding.getViewDefName())) {
                    return typeBinding;
                }
            }
        }
        return null;
    }

    private static String[] getAccessorNames(final ICtrlHierTypeBinding binding) {
        final String[] names = binding != null ? binding.getAccessorNamesArray() : null;
        // A null binding or null array gives an empty array, so callers loop without null checks.
        return names != null ? names : new String[0];
    }

    private static boolean contains(final String[] names, final String name) {
        for (final String candidate : names) {
            // name is non-null at the only call; null candidates just do not match.
            if (name.equals(candidate)) {
                return true;
            }
        }
        return false;
    }

    private static AccessorDefinition findAccessor(final StructureDefinition structure, final String name) {
        if (structure == null) {
            return null;
        }
        final DefinitionContainer accessors = structure.getAccessorDefinitions();
        if (accessors == null) {
            return null;
        }
        // find by name is tried first; a linear scan by accessor name covers a find that gives
        // nothing or a non-accessor.
        final Object found = accessors.find(name);
        if (found instanceof AccessorDefinition) {
            return (AccessorDefinition) found;
        }
        for (final Iterator<?> it = accessors.iterator(); it.hasNext();) {
            final Object next = it.next();
            if (next instanceof AccessorDefinition && name.equals(((AccessorDefinition) next).getName())) {
                return (AccessorDefinition) next;
            }
        }
        return null;
    }

    private static NamedDefinition toNamedDefinition(final IDataControlObject object) {
        final Object adfObject = object != null ? EMFObjectTranslator.INSTANCE.getADFObject(object) : null;
        return adfObject instanceof NamedDefinition ? (NamedDefinition) adfObject : null;
    }

    private static StructureDefinition toStructure(final NamedDefinition definition) {
        if (definition instanceof AccessorDefinition) {
            final AccessorDefinition accessor = (AccessorDefinition) definition;
            // An accessor without a single-row structure falls back to its collection structure.
            return accessor.getStructure() != null ? accessor.getStructure() : accessor.getCollectionStructure();
        }
        return definition instanceof StructureDefinition ? (StructureDefinition) definition : null;
    }
}
