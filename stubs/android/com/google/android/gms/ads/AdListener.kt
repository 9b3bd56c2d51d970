// Stand-in for Google Mobile Ads (play-services-ads with the admanager API, not served by any registry here).
package com.google.android.gms.ads

/** Hears what happens to an ad view's ad; every method does nothing unless overridden. */
abstract class AdListener {
    open fun onAdLoaded() {
    }

    open fun onAdFailedToLoad(error: LoadAdError) {
    }

    open fun onAdOpened() {
    }

    open fun onAdClosed() {
    }

    open fun onAdClicked() {
    }
}
