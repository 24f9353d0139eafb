// Stand-in for the ad SDK's shrunk media load data (ExoPlayer's MediaLoadData); passed through, no members used.
package com.yandex.mobile.ads.impl;

public final class po0 {
}
