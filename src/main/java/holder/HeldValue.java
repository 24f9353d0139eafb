package holder;

/**
 * Declares no methods; only the type itself is used.
 */
public interface HeldValue {
}
