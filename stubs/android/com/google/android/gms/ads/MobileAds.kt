// Stand-in for Google Mobile Ads (play-services-ads with the admanager API, not served by any registry here).
package com.google.android.gms.ads

import android.content.Context

/**
 * Entry point of the ads service. This build has no ad service: initializing does nothing, and the
 * request configuration is only kept.
 */
object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun initialize(context: Context) {
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration
}
