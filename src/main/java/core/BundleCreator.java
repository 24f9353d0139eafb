/*
 * Rebuilds a BundleStorable object from the values saved in a Bundle.
 */
package core;

import android.os.Bundle;

public interface BundleCreator {
    BundleStorable fromBundle(Bundle bundle);
}
