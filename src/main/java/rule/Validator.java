/*
 * Decides whether a whole raw list is valid, returning a boolean.
 */
package rule;

import java.util.List;

public interface Validator {
    boolean isValid(List list);
}
