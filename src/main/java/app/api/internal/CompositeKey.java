package app.api.internal;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api.ApiOptions;
import util.ObjectUtils;

/**
 * Map key built from an API key, its options and an account name; any of the three may be null.
 */
public final class CompositeKey {
    public final Api apiKey;
    public final ApiOptions options;
    public final String accountName;
    public final int hash;

    public CompositeKey(Api apiKey, ApiOptions options, String accountName) {
        this.apiKey = apiKey;
        this.options = options;
        this.accountName = accountName;
        // The hash is computed once here, so the fields must not change after construction or
        // hashed collections lose the key.
        this.hash = Arrays.hashCode(new Object[]{apiKey, options, accountName});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey compositeKey = (CompositeKey) obj;
        // Equality compares the same three fields that feed the hash, keeping equals and hashCode
        // consistent.
        return ObjectUtils.areEqual(this.apiKey, compositeKey.apiKey) && ObjectUtils.areEqual(this.options, compositeKey.options) && ObjectUtils.areEqual(this.accountName, compositeKey.accountName);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
