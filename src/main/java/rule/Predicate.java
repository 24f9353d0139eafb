/*
 * Single-method test on an arbitrary value, returning whether it passes.
 */
package rule;

public interface Predicate {
    boolean test(Object value);
}
