/*
 * Creates ad-manager banner views at run time and puts them into a container the caller supplies.
 * Each entry point builds a new AdManagerAdView, sets its unit id and size, and attaches a
 * listener for load failure. It then adds the view so that it fills the container, and only after
 * that starts the load. The LinearLayout variants hide the container when loading fails, while the
 * RelativeLayout variant paints a fallback drawable as its background instead. A container of any
 * other layout type makes the casts throw ClassCastException.
 */
package com.teldera.agroassist.helpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class Banner {
    companion object {
        /**
         * Standard banner size. Because the container is cleared with removeAllViews first,
         * calling this again on the same container replaces the earlier ad instead of stacking a
         * second one.
         */
        public fun setAdView(ctx: Context, parentview: View, unitId: String) {
            val view = AdManagerAdView(ctx)
            val params: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
            view.adUnitId = unitId
            view.adSize = AdSize.BANNER
            view.adListener = object :
                AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // GONE rather than INVISIBLE, so the empty container gives its space back to
                    // the surrounding layout.
                    parentview.visibility = View.GONE
                    super.onAdFailedToLoad(error)
                }
            }
            (parentview as LinearLayout).removeAllViews()
            parentview.addView(view, params)

            // The default request sets no extras, and loading starts only once the view is already
            // attached to the container.
            val madRequest = AdManagerAdRequest.Builder().build()
            view.loadAd(madRequest)
        }

        /**
         * Same flow as setAdView, differing only in the larger banner size.
         */
        public fun setLargeAdView(ctx: Context, parentview: View, unitId: String) {
            val view = AdManagerAdView(ctx)
            val params: ViewGroup.LayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
            view.adUnitId = unitId
            view.adSize = AdSize.LARGE_BANNER
            view.adListener = object :
                AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    parentview.visibility = View.GONE
                    super.onAdFailedToLoad(error)
                }
            }
            (parentview as LinearLayout).removeAllViews()
            parentview.addView(view, params)

            val madRequest = AdManagerAdRequest.Builder().build()
            view.loadAd(madRequest)
        }

        /**
         * Unlike the other two, this does not clear the container, so repeated calls add further
         * ad views to it. A default_banner of -1 turns the fallback background off.
         */
        public fun setAdView(ctx: Context, parentview: View, unitId: String, default_banner: Int) {
            val view = AdManagerAdView(ctx)
            val params: ViewGroup.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
            view.adUnitId = unitId
            view.adSize = AdSize.SMART_BANNER
            view.adListener = object :
                AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Fall back to the given drawable when no ad could be loaded
                    if (default_banner != -1) {
                        (parentview as RelativeLayout).background =
                            ContextCompat.getDrawable(ctx,
                                default_banner)
                        parentview.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {

                            }
                        })
                        // Forces a redraw so the new background shows at once.
                        parentview.invalidate()
                    }
                    super.onAdFailedToLoad(error)
                }
            }
            (parentview as RelativeLayout).addView(view, params)

            val madRequest = AdManagerAdRequest.Builder().build()
            view.loadAd(madRequest)
        }
    }
}
