/*
 * builder returns a fresh, empty ResultBuilder on every call.
 */
package collect;

public final class ResultMaps {
    public static ResultBuilder builder() {
        return new ResultBuilder();
    }
}
