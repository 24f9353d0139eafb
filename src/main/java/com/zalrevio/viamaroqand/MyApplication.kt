package com.zalrevio.viamaroqand

import android.app.Application

import ads.AdLoader
import app.ui.DelegatingCallback

import com.yandex.mobile.ads.common.MobileAds

/** Initializes the ads SDK; its completion loads the app-open ad through adLoaderLazy. */
class MyApplication : Application() {
    @JvmField
    val adLoaderLazy = lazy { AdLoader(this) }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, DelegatingCallback(this))
    }
}
