/*
 * Tests one arbitrary value and reports whether it is accepted.
 */
package validation;

public interface ValueValidator {
    boolean test(Object value);
}
