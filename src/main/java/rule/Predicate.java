package rule;

public interface Predicate {
    boolean test(Object obj);
}
