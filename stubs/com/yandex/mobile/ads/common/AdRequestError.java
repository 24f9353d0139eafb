// Stand-in for the Yandex Mobile Ads SDK's load error: its code and description.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    public final int code;
    public final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
