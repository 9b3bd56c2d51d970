// Stand-in for Google Mobile Ads (play-services-ads with the admanager API, not served by any registry here).
package com.google.android.gms.ads

/** Size of a banner in dp; -1 width means the full width, -2 height an automatic height. */
class AdSize(val width: Int, val height: Int) {

    override fun equals(other: Any?): Boolean =
        other is AdSize && other.width == width && other.height == height

    override fun hashCode(): Int = width * 31 + height

    override fun toString(): String = "${width}x$height"

    companion object {
        const val FULL_WIDTH = -1
        const val AUTO_HEIGHT = -2

        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val LARGE_BANNER = AdSize(320, 100)

        @JvmField
        val SMART_BANNER = AdSize(FULL_WIDTH, AUTO_HEIGHT)
    }
}
