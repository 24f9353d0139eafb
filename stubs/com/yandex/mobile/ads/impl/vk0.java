// Stand-in for the ad SDK's shrunk listener set (ExoPlayer's ListenerSet); only its event interface a_2 is named.
package com.yandex.mobile.ads.impl;

public final class vk0 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
