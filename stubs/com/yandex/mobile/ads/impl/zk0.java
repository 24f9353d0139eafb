// Stand-in for the ad SDK's shrunk load event info (ExoPlayer's LoadEventInfo); passed through, no members used.
package com.yandex.mobile.ads.impl;

public final class zk0 {
}
