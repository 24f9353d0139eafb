/*
 * An empty interface with no methods, used only as a type.
 */
package data;

public interface DataSource {
}
