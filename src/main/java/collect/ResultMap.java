package collect;

import java.util.Collections;
import java.util.Map;

/** An immutable map, made by a {@link ResultBuilder}. */
public final class ResultMap {
    /**
     * A shared instance with no entries; get returns null for every key.
     */
    public static final ResultMap empty = new ResultMap(Collections.emptyMap());
    private final Map map;

    ResultMap(Map map) {
        this.map = map;
    }

    public Object get(Object key) {
        return map.get(key);
    }
}
