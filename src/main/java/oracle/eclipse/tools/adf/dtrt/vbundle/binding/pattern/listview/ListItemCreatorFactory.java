/*
 * Maps a list-view format string to one of four shared ListItemCreator instances by matching its
 * prefix, and keeps a static registry of layout root nodes. The creators are built once in the
 * static initializer. createListItemCreator sets the document on the shared instance at each call,
 * so a later call with another document rebinds a creator that was already returned. The root node
 * list is created on first registration.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.listview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * Factory class to get an implementation of {@code ListItemCreator} class based on requested list-view format.  
 */
public final class ListItemCreatorFactory {
    private static final String _SIMPLE = "SIMPLE" ;

    private static final String _MAINSUB = "MAINSUB";

    private static final String _STARTEND = "STARTEND";
    
    private static final String _QUADRANT = "QUADRANT" ;
    
    /**
     * Holds one creator per pattern key, and every caller shares these instances.
     */
    private static Map<String, ListItemCreator> CREATORS_MAP = new HashMap<String, ListItemCreator>();
    
    private static List<IListViewRootNode> LIST_VIEW_ROOT_NODES;
    
    static {
        CREATORS_MAP.put(_SIMPLE, new SimpleListItemCreator());
        CREATORS_MAP.put(_MAINSUB, new MainSubListItemCreator());
        CREATORS_MAP.put(_STARTEND, new StartEndListItemCreator());
        CREATORS_MAP.put(_QUADRANT, new QuadrantListItemCreator());
    }
    
    /**
     * Returns the {@code ListItemCreator} whose pattern name prefixes the given list-view format,
     * bound to the given document, or null if no pattern matches.
     * */
    public static ListItemCreator createListItemCreator(String listViewFormat, Document document) {
        if(listViewFormat == null) {
            return null;
        }
        ListItemCreator listItemCreator = null;
        // Prefixes are tested case-sensitively in this order; for example, "SIMPLE…" selects the
        // simple creator, and an unmatched format returns null without setting any document.
        if(listViewFormat.startsWith(_SIMPLE)) {
            listItemCreator = CREATORS_MAP.get(_SIMPLE);
        } else if(listViewFormat.startsWith(_MAINSUB)) {
            listItemCreator = CREATORS_MAP.get(_MAINSUB);
        } else if(listViewFormat.startsWith(_STARTEND)) {
            listItemCreator = CREATORS_MAP.get(_STARTEND);
        } else if(listViewFormat.startsWith(_QUADRANT)) {
            listItemCreator = CREATORS_MAP.get(_QUADRANT);
        } else {
            return null;
        }

        // Changes the shared instance, not a copy.
        listItemCreator.setDocument(document);
        return listItemCreator;
    }
    
    /**
     * Appends in argument order and keeps duplicates.
     */
    public static void registerRoots(IListViewRootNode... rootNodes) {
        for(IListViewRootNode listViewRootNode : rootNodes) {
            addListViewRootNode(listViewRootNode);
        }
    }
    
    private static void addListViewRootNode(IListViewRootNode listViewRootNode) {
        // Lazy creation means getAllListViewRootNodes returns null until a root has been
        // registered.
        if(LIST_VIEW_ROOT_NODES == null) {
            LIST_VIEW_ROOT_NODES = new ArrayList<IListViewRootNode>();
        }
        LIST_VIEW_ROOT_NODES.add(listViewRootNode);
    }
    
    public static List<IListViewRootNode> getAllListViewRootNodes() {
        return LIST_VIEW_ROOT_NODES;
    }
}
