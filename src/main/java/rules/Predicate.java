package rules;

public interface Predicate {
    boolean isValidValue(Object obj);
}
