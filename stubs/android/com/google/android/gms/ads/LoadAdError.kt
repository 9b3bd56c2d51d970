// Stand-in for Google Mobile Ads (play-services-ads with the admanager API, not served by any registry here).
package com.google.android.gms.ads

/** Why an ad could not be loaded. */
class LoadAdError(val code: Int, val message: String, val domain: String) {

    override fun toString(): String = "LoadAdError(code=$code, message=$message, domain=$domain)"

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_NO_FILL = 3
        const val ERROR_DOMAIN = "com.google.android.gms.ads"
    }
}
