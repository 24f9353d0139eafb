/*
 * Marker interface that declares no methods; implementations share only this type.
 */
package values;

public interface ValueSource {
}
