/*
 * Collects entries in insertion order. build copies them into a new ResultMap, so later puts never
 * change a map that was already built.
 */
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultBuilder {
    private final Map map = new LinkedHashMap();

    public void put(Object key, Object value) {
        map.put(key, value);
    }

    public ResultMap build() {
        return new ResultMap(new LinkedHashMap(map));
    }
}
