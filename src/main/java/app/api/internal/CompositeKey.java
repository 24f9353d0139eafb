/*
 * Map key made of an Api, its options and an account name. Two keys are equal when all three parts
 * match through ObjectUtils.areEqual, and the hash is worked out once, in the constructor.
 */
package app.api.internal;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.ApiOptions;
import util.ObjectUtils;

public final class CompositeKey {
    public final Api apiKey;
    public final ApiOptions options;
    public final String accountName;
    public final int hash;

    public CompositeKey(Api apiKey, ApiOptions options, String accountName) {
        this.apiKey = apiKey;
        this.options = options;
        this.accountName = accountName;
        // The fields are final, so this hash cannot go stale. Arrays.hashCode counts a null part
        // as 0, so null options or a null account name are accepted.
        this.hash = Arrays.hashCode(new Object[]{apiKey, options, accountName});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof CompositeKey)) {
            return false;
        }
        CompositeKey otherKey = (CompositeKey) other;
        return ObjectUtils.areEqual(this.apiKey, otherKey.apiKey) && ObjectUtils.areEqual(this.options, otherKey.options) && ObjectUtils.areEqual(this.accountName, otherKey.accountName);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
