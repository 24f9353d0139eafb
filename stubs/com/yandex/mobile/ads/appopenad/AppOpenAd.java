// Stand-in for the Yandex Mobile Ads SDK's app-open ad.
package com.yandex.mobile.ads.appopenad;

public class AppOpenAd {
}
