/*
 * Provider that returns the Context passed to its constructor on every get call.
 */
package provider;

import android.content.Context;

public final class InstanceProvider implements ScopedProvider {
    public final Object context;

    public InstanceProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return context;
    }
}
