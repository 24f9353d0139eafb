/*
 * Checks through isValidValue whether one arbitrary value is acceptable.
 */
package rules;

public interface Predicate {
    boolean isValidValue(Object value);
}
