// Stand-in for the ad SDK's shrunk player interface (ExoPlayer's Player); only its position info c_2 is named.
package com.yandex.mobile.ads.impl;

public interface u81 {
    final class c_2 {
    }
}
