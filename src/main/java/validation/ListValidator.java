/*
 * Judges a whole raw list in one call, returning whether it is valid.
 */
package validation;

import java.util.List;

public interface ListValidator {
    boolean isValid(List list);
}
