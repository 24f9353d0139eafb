package immutables;

import java.util.List;

/** A list that cannot be changed after it is built. */
public interface FixedList extends List {
}
