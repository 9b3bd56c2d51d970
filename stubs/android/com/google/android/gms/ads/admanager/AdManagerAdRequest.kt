// Stand-in for Google Mobile Ads (play-services-ads with the admanager API, not served by any registry here).
package com.google.android.gms.ads.admanager

/** One request for an Ad Manager ad; this app sets no targeting. */
class AdManagerAdRequest private constructor() {

    class Builder {
        fun build(): AdManagerAdRequest = AdManagerAdRequest()
    }
}
