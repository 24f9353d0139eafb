/*
 * A marker interface for objects that a BundleCreator rebuilds from a Bundle.
 */
package core;

public interface BundleStorable {
}
