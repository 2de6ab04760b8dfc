package oracle.eclipse.tools.adf.dtrt.util;

import java.util.LinkedHashMap;

public class LRUMap<K, V> extends LinkedHashMap<K, V>
{
    private static final long serialVersionUID = 1L;
}
