// Stand-in for Google Mobile Ads (play-services-ads with the admanager API, not served by any registry here).
package com.google.android.gms.ads

/** Settings applied to every ad request, e.g. the devices that get test ads. */
class RequestConfiguration private constructor(val testDeviceIds: List<String>) {

    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>?): Builder {
            this.testDeviceIds = testDeviceIds?.toList() ?: emptyList()
            return this
        }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
