/*
 * Marker subtype of ObjectProvider; DoubleCheck.of accepts only this type.
 */
package provider;

import inject.ObjectProvider;

public interface ScopedProvider extends ObjectProvider {
}
