/*
 * Shows one crop of the main screen as a page: a title with arrows, precipitation bars, a soil
 * temperature table and a rotating pest-alert banner. newInstance sets the crop index and
 * listeners, and puts the crop list into the activity-scoped MainViewModel. onCreateView and every
 * onResume call initScreen, which blocks the main thread while it reads station, precipitation and
 * soil data from the view model. onResume then requests banners in a background coroutine. A
 * non-empty list is shown one item at a time in a WebView that a 7-second Timer advances, a
 * non-200 reply shows an ad view instead, and an empty list hides the alert box. bannerHeight and
 * currentBanner are shared by these steps and reset on each resume, and onPause cancels the Timer.
 */
package com.teldera.agroassist.modules.main.views

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.teldera.agroassist.R
import com.teldera.agroassist.api.ApiClient
import com.teldera.agroassist.api.ApiInterface
import com.teldera.agroassist.helpers.Banner
import com.teldera.agroassist.helpers.Common
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Banners
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.models.Soil
import com.teldera.agroassist.modules.calendar.makeGone
import com.teldera.agroassist.modules.calendar.makeVisible
import com.teldera.agroassist.modules.main.models.MainViewModel

import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.util.Calendar
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import retrofit2.HttpException

class MainscreenCropFragment: Fragment() {

    /**
     * Each fragment instance builds its own Retrofit service from ApiClient's client when the
     * fragment is constructed.
     */
    private val apiInterface: ApiInterface= ApiClient.getClient().create(ApiInterface::class.java)

    /**
     * Index into the view model's crop list. newInstance sets it, and it picks the title, the
     * arrows and the station shown.
     */
    internal var currentCrop: Int = 0
    internal lateinit var pref: SharedPreferences
    /**
     * Banner height in dp. onResume resets it to 100, initScreen lowers it to 50 when the soil
     * table is shown, and a successful banner load sets it to 0.
     */
    private var bannerHeight: Int = 100
    internal lateinit var precipiationammountlistener: MainscreenBtnOnClicks
    internal lateinit var growingseasonlistener: MainscreenBtnOnClicks
    internal var viewModel: MainViewModel? = null

    /**
     * Pest-alert banners from the last successful request. While it is null, SliderTimer does
     * nothing.
     */
    internal var bannerList: List<Banners>? = null
    /**
     * Index of the banner shown. changeAlert wraps it into the list's range after every step.
     */
    internal var currentBanner: Int = 0
    /**
     * The running auto-rotation Timer, or null once killSlider has stopped it.
     */
    internal var slider: Timer? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot false, because the fragment manager attaches
        // the returned view itself.
        val root = inflater.inflate(R.layout.viewpage_mainscreen_crop, container, false)
        // Preferences and the first fill of the page happen only while the fragment has a context.
        context?.let {
            pref = PreferenceHelper.newInstance(it)
            initScreen(it,root)
        }
        return root
    }


    override fun onResume() {
        super.onResume()
        bannerHeight = 100
        currentBanner = 0
        // Stores this page's crop index under "current_page" each time the page becomes active.
        PreferenceHelper.set(pref, "current_page", currentCrop)

        // Refreshes the page on every resume. This runs before the banner request, so initScreen
        // can change bannerHeight from 100 to 50 before it is sent.
        initScreen(context!!, view!!)

        // GlobalScope runs this on a background dispatcher. Every view change below is therefore
        // launched again on Dispatchers.Main.
        GlobalScope.launch {
            try {
                // Sends the current bannerHeight (100, or 50 when the soil table is shown) and the
                // stored userId, which is 0 if none is stored.
                val response = apiInterface.getBanner(bannerHeight, pref.getInt("userId", 0))

                // On any status other than 200, an ad view fills the banner place: the large one
                // at height 100 and the small one at 50. Nothing is shown when bannerHeight is 0.
                if(response.code() != 200) {
                    GlobalScope.launch(Dispatchers.Main){
                        if (bannerHeight > 0) {
                            val ll = activity?.findViewById<LinearLayout>(R.id.bannerplace)
                            ll?.let{
                                makeVisible(ll)
                                if (bannerHeight != 100) {
                                    Banner.setAdView(ll.context, ll, "YOUR_AD_UNIT_ID_MAIN_50")
                                } else {
                                    Banner.setLargeAdView(ll.context, ll, "YOUR_AD_UNIT_ID_MAIN_100")
                                }
                            }
                        }
                    }


                    // Thrown after the ad view change has been posted. The HttpException catch
                    // below only logs it.
                    throw HttpException(response)
                }

                val bannerresponse = response.body()

                // A null or empty body goes to the else branch, which hides the pest-alert box.
                if (bannerresponse != null && bannerresponse.size > 0) {
                    bannerList = bannerresponse

                    GlobalScope.launch(Dispatchers.Main){
                        var msg_box = activity?.findViewById<RelativeLayout>(R.id.pestalert)
                        msg_box?.let{
                            makeVisible(msg_box)

                        }

                        val pestalert_banners = activity?.findViewById<FrameLayout>(R.id.pestalert_banners)

                        pestalert_banners?.let {
                            // Old children are removed so the new WebView is the only child.
                            // changeAlert relies on that when it reads child 0.
                            pestalert_banners.removeAllViews()
                            pestalert_banners.setBackgroundColor(Color.TRANSPARENT)

                            // The dp height becomes pixels for the WebView, for example 100 dp or
                            // 50 dp.
                            val height_inpx = Common.dpToPx(pestalert_banners.context, bannerHeight)
                            val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, // This will define view's width
                                height_inpx
                            )

                            val mWebview = WebView(pestalert_banners.context)
                            mWebview.layoutParams = params

                            mWebview.settings.javaScriptEnabled = true
                            mWebview.settings.javaScriptCanOpenWindowsAutomatically = true
                            mWebview.settings.domStorageEnabled = true
                            // Passing true also clears cached disk files, so each resume loads the
                            // banner without stale resources.
                            mWebview.clearCache(true)
                            mWebview.clearHistory()
                            mWebview.webChromeClient = WebChromeClient()

                            // Every link tapped in the banner opens in an external browser.
                            // Returning true keeps the WebView on the banner.
                            mWebview.webViewClient = object : WebViewClient() {
                                override fun shouldOverrideUrlLoading(
                                    view: WebView?,
                                    request: WebResourceRequest?
                                ): Boolean {
                                    request?.let {
                                        var url = request.url.toString()

                                        if(!url.startsWith("http://") && !url.startsWith("https://")) {
                                            url = "http://$url"
                                        }

                                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        startActivity(browserIntent)
                                    }
                                    return true
                                }
                            }
                            lateinit var data_enc: String
                            try {
                                val embededtext: String =
                                    getString(R.string.banner_header_and_body_wrap)
                                // The banner text is put into the HTML wrapper string resource,
                                // which acts as a format pattern.
                                val data = String.format(
                                    embededtext,
                                    bannerList?.get(currentBanner)!!.text
                                )
                                // The UTF-8 bytes are Base64-encoded and loadData is told
                                // "base64". This keeps characters such as # or % in the HTML from
                                // being read as URL syntax.
                                data_enc = Base64.encodeToString(data.toByteArray(charset("utf-8")), Base64.DEFAULT)
                                mWebview.loadData(
                                    data_enc,
                                    "text/html; Content-Type: utf8",
                                    "base64"
                                )

                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }

                            pestalert_banners.addView(mWebview)

                            // Fires every 7 s. killSlider in onPause stops it, and the next
                            // onResume creates a fresh Timer; a page paused before the banners
                            // arrived starts none, as no onPause would stop it.
                            if (isResumed) {
                                slider = Timer()
                                slider!!.scheduleAtFixedRate(
                                    SliderTimer(),
                                    TimeUnit.SECONDS.toMillis(7),
                                    TimeUnit.SECONDS.toMillis(7)
                                )
                            }
                        }

                        // A manual step stops auto-rotation until the next onResume. changeAlert
                        // then wraps the index, so going back from 0 shows the last banner.
                        activity?.findViewById<ImageView>(R.id.prev_pest)?.setOnClickListener {
                            killSlider()
                            currentBanner -= 1
                            changeAlert()
                        }

                        activity?.findViewById<ImageView>(R.id.next_pest)?.setOnClickListener {
                            killSlider()
                            currentBanner += 1
                            changeAlert()
                        }

                        // Zero makes the bannerHeight > 0 check in the error branch skip the ad
                        // until onResume resets the field.
                        bannerHeight = 0

                        // This is launched from the main thread, so it runs after the block above
                        // has finished. It removes any ad views and hides their place.
                        GlobalScope.launch(Dispatchers.Main){
                            activity?.findViewById<LinearLayout>(R.id.bannerplace)?.let {
                                it.removeAllViews()
                                makeGone(it)
                            }
                        }
                    }

                }else{
                    GlobalScope.launch(Dispatchers.Main){
                        var ll = activity?.findViewById<RelativeLayout>(R.id.pestalert)

                        ll?.let{
                            makeGone(ll)

                        }
                    }
                }

            } catch (e: HttpException) {
                Log.e("ERROR", "HttpException")
                Log.e("ERROR", e.code().toString())
                Log.e("ERROR", e.message())
            } catch (e: UnknownHostException) {
                // UnknownHostException is raised when the host cannot be resolved, which usually
                // means there is no network.
                Log.e("ERROR", e.message ?: "Unknown host")
            } catch (e: Exception) { // General exceptions
                Log.e("ERROR", e.message ?:"Exception")
            }


        }

    }

    private fun initScreen(context: Context, view: View){
        // Both the view model and its list must be set before this is called. newInstance does
        // that, and a fragment created another way fails here.
        var mainScreenCropList = viewModel!!.getMainScreenCropList()!!

        activity?.findViewById<AppCompatTextView>(com.teldera.agroassist_hu.R.id.pagetitle)?.let {
            val currentCropObj = mainScreenCropList.get(currentCrop)

            if(currentCropObj.sowingDate != null){

                // Java maps a time zone ID it does not recognise to GMT, so in either case the
                // sowing year and the day labels are read in UTC.
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
                cal.time = currentCropObj.sowingDate

                // With a sowing date, the title adds its year, for example a crop sown in spring
                // 2023 gets 2023 after the area, crop and product names.
                it.text = String.format(
                    getString(R.string.CROP_FULLNAME_WITH_DATE),
                    currentCropObj.area?.name,
                    currentCropObj.product?.cropName,
                    currentCropObj.product?.name,
                    cal.get(Calendar.YEAR)
                )
            }else{
                it.text = String.format(
                    getString(R.string.CROP_FULLNAME),
                    currentCropObj.area?.name,
                    currentCropObj.product?.cropName,
                    currentCropObj.product?.name
                )
            }
        }

        activity?.findViewById<AppCompatImageView>(R.id.btn_back)?.let {
            // INVISIBLE keeps the arrow's space, so the title does not shift on the first and last
            // pages.
            if(currentCrop != 0) {
                it.visibility = View.VISIBLE
                it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_arrow_prev))
            }else{
                it.visibility = View.INVISIBLE
            }

        }
        activity?.findViewById<AppCompatImageView>(R.id.btn_action)?.let {
            // The next arrow is hidden only on the last page. With three crops, index 2 hides it.
            if(currentCrop != (mainScreenCropList.size -1)) {
                it.visibility = View.VISIBLE
                it.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.btn_arrow_next))
            }else{
                it.visibility = View.INVISIBLE
            }
        }

        val area_product = mainScreenCropList.get(currentCrop)

        // runBlocking holds the calling thread, here the main thread, until the data below has
        // been read, so the page is drawn complete.
        runBlocking {

            // The station must be fetched first, because the soil request needs its id. A station
            // that is no longer stored leaves the page without data.
            val station = viewModel!!.getStation(area_product.area?.agroStationId!!) ?: return@runBlocking

            // Soil data is started with async so it can overlap the precipitation fetch. It is
            // awaited only just before the soil table is built.
            val soildatas = async {
                viewModel!!.getSoilData(station.id)
            }
            val currentPrecipiation = viewModel!!.getCurrentPrecipitation(area_product.area?.agroStationId!!)

            // Every bar rate divides by this value. A station without a historical maximum uses
            // 1.0.
            val precipiation_max = station.precipiationHistoricalMax ?: 1.0

            val current_whole_precipiation = currentPrecipiation?.cumPrecipitation

            // Android N and later need the flags overload of Html.fromHtml. Older versions use the
            // one-argument form. Both branches write the same texts.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // "0 mm" is shown first and replaced only when a cumulative value exists. "%1$.1f"
                // gives one decimal, so 123.45 shows as 123.5 mm, with the separator following the
                // locale.
                view.findViewById<AppCompatTextView>(R.id.current_precipiation).text =
                    Html.fromHtml("0 <small>mm</small>", Html.FROM_HTML_MODE_COMPACT)

                current_whole_precipiation?.let {
                    view.findViewById<AppCompatTextView>(R.id.current_precipiation).text =
                        Html.fromHtml(
                            String.format(
                                "%1$.1f <small>mm</small>",
                                current_whole_precipiation
                            ), Html.FROM_HTML_MODE_COMPACT
                        )
                }

                view.findViewById<AppCompatTextView>(R.id.earlier_precipiation_1).text =
                    Html.fromHtml(
                        String.format(
                            "%1$.1f <small>mm</small>",
                            station.precipiationHistoricalMin
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                view.findViewById<AppCompatTextView>(R.id.earlier_precipiation_2).text =
                    Html.fromHtml(
                        String.format(
                            "%1$.1f <small>mm</small>",
                            station.precipiationSumLastYear
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
                view.findViewById<AppCompatTextView>(R.id.earlier_precipiation_3).text =
                    Html.fromHtml(
                        String.format(
                            "%1$.1f <small>mm</small>",
                            station.precipiationHistoricalMax
                        ), Html.FROM_HTML_MODE_COMPACT
                    )
            }else{
                view.findViewById<AppCompatTextView>(R.id.current_precipiation).text = Html.fromHtml("0 <small>mm</small>")

                current_whole_precipiation?.let {
                    view.findViewById<AppCompatTextView>(R.id.current_precipiation).text =
                        Html.fromHtml(String.format("%1$.1f <small>mm</small>", current_whole_precipiation))
                }

                view.findViewById<AppCompatTextView>(R.id.earlier_precipiation_1).text = Html.fromHtml(String.format("%1$.1f <small>mm</small>", station.precipiationHistoricalMin))
                view.findViewById<AppCompatTextView>(R.id.earlier_precipiation_2).text = Html.fromHtml(String.format("%1$.1f <small>mm</small>", station.precipiationSumLastYear))
                view.findViewById<AppCompatTextView>(R.id.earlier_precipiation_3).text = Html.fromHtml(String.format("%1$.1f <small>mm</small>", station.precipiationHistoricalMax))
            }


            val displayMetrics = activity!!.resources.displayMetrics

            // The shorter screen side is used, so the bars keep their portrait scale in landscape.
            var width = displayMetrics.widthPixels

            if(displayMetrics.widthPixels > displayMetrics.heightPixels){
                width = displayMetrics.heightPixels
            }

            // Four 12 dp margins, 48 dp in all, are taken off to get the drawable track width.
            width -= Common.dpToPx(context,12 + 12 + 12 + 12)


            // Current precipitation as a share of the historical maximum. For example, 300 mm
            // against 600 mm gives 0.5, which is half the track width.
            val current_rate = if(currentPrecipiation != null) (currentPrecipiation.cumPrecipitation ?: 0.0) / precipiation_max else 0.0
            val last_only_current_rate = if(currentPrecipiation != null) (currentPrecipiation.cumAvgPrecipitation ?: 0.0) / precipiation_max else 0.0


            // The CHANGING transition animates the bar when its width is replaced on a later
            // resume.
            view.findViewById<LinearLayout>(R.id.bar_current_precipiation).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            view.findViewById<LinearLayout>(R.id.bar_current_precipiation).layoutParams.width = Math.round(current_rate * width).toInt()

            // Left padding moves the average-precipitation marker to its share of the track. The
            // average is also scaled by the historical maximum.
            view.findViewById<ImageView>(R.id.avg_precipitation).setPadding(Math.round(last_only_current_rate * width).toInt(),0,0,0)

            // Each earlier bar gets its share of the sum of min, last year and max. The max bar
            // takes the remainder so the three widths fill the scale. For example, 300, 450 and
            // 750 give 0.2, 0.3 and 0.5. A missing maximum counts as the 1.0 fallback above.
            val earlier_min_rate = station.precipiationHistoricalMin!! / (station.precipiationHistoricalMin!! + precipiation_max + station.precipiationSumLastYear!!)
            val earlier_last_year_rate = station.precipiationSumLastYear!! / (station.precipiationHistoricalMin!! + precipiation_max + station.precipiationSumLastYear!!)
            val earlier_max_rate = 1 - earlier_min_rate - earlier_last_year_rate

            view.findViewById<LinearLayout>(R.id.bar_earlier_precipiation_1).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            view.findViewById<LinearLayout>(R.id.bar_earlier_precipiation_1).layoutParams.width = Math.round(earlier_min_rate * width).toInt()

            view.findViewById<LinearLayout>(R.id.bar_earlier_precipiation_2).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            view.findViewById<LinearLayout>(R.id.bar_earlier_precipiation_2).layoutParams.width = Math.round(earlier_last_year_rate * width).toInt()

            view.findViewById<LinearLayout>(R.id.bar_earlier_precipiation_3).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            view.findViewById<LinearLayout>(R.id.bar_earlier_precipiation_3).layoutParams.width = Math.round(earlier_max_rate * width).toInt()

            // Both buttons pass the crop's area and product to the listeners given to newInstance.
            // Each !! fails if either value is missing.
            view.findViewById<AppCompatButton>(R.id.btn_precipiation_monthly).setOnClickListener {
                precipiationammountlistener.onClickPrecipitation(area_product.area!!, area_product.product!!)
            }
            // The growing-season button is made visible only for crops with a sowing date.
            if(area_product.sowingDate != null) {
                view.findViewById<AppCompatButton>(R.id.btn_popuplation_monthly).visibility = View.VISIBLE
            }
            view.findViewById<AppCompatButton>(R.id.btn_popuplation_monthly).setOnClickListener {
                growingseasonlistener.onClickGrowingSeason(mainScreenCropList.get(currentCrop), area_product.area!!, area_product.product!!)
            }


            val info_button: ImageView = view.findViewById(R.id.info)

            info_button.setOnClickListener {
                PopUp.getDefaultDialog(context, R.drawable.popup_fokepernyo)
            }

            // Soil day rows are inflated from the same context that fills the rest of the page.
            val inflater = LayoutInflater.from(context)

            val soildata = soildatas.await()

            val min_temp: Soil? = viewModel!!.getSoilMinTemp()

            // Reset again here so the banner request that follows starts at the first banner.
            currentBanner =0


            // The table needs a minimum temperature and more than six days of data. Only then does
            // the banner shrink to 50 dp to fit next to it.
            if (min_temp != null && soildata.size > 6) {
                bannerHeight =50

                view.findViewById<LinearLayout>(R.id.soil_temp_table).visibility = View.VISIBLE

                // Rows from an earlier resume are cleared first, so calling initScreen again does
                // not repeat days.
                view.findViewById<LinearLayout>(R.id.soil_temps).removeAllViews()

                // each day is inserted at the front, so the last entry ends up first
                for (i in 0 until soildata.size) {
                    val dayView = inflater.inflate(R.layout.mainscreen_soil_day, view.findViewById(R.id.soil_temps), false)
                    val dayData = soildata[i]

                    // A day shows "-" when it has no average and lacks either its maximum or its
                    // minimum.
                    if (dayData.avgSoilTemperature == null && (dayData.maxSoilTemperature == null || dayData.minSoilTemperature == null)) {
                        dayView.findViewById<AppCompatTextView>(R.id.temp).text ="-"
                        dayView.findViewById<AppCompatTextView>(R.id.temp).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.general_text
                            )
                        )
                    } else {
                        // The average is preferred. Otherwise the midpoint is used, for example a
                        // max of 14 and a min of 9 give 11.5, which rounds to 12.
                        val temperature: Double = if (dayData.avgSoilTemperature != null) {
                            dayData.avgSoilTemperature!!
                        } else {
                            dayData.maxSoilTemperature!!
                                .plus(dayData.minSoilTemperature!!)
                                .div(2)
                        }

                        dayView.findViewById<AppCompatTextView>(R.id.temp).text = Math.round(temperature).toString()

                        // The rounded value is compared, so 11.6 against a minimum of 12 shows as
                        // 12 in green, not red.
                        if (Math.round(temperature) < min_temp.tempMin) {
                            dayView.findViewById<AppCompatTextView>(R.id.temp).setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            )
                        } else {
                            dayView.findViewById<AppCompatTextView>(R.id.temp).setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.green_hover
                                )
                            )
                        }
                    }


                    val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC+0"))
                    cal.time = dayData.date

                    // Calendar months start at 0, hence + 1. For example, 5 March is labelled
                    // "03.05.".
                    dayView.findViewById<AppCompatTextView>(R.id.day_text).text =
                        String.format("%02d", cal.get(Calendar.MONTH) + 1) + "." + String.format(
                            "%02d",
                            cal.get(Calendar.DATE)
                        ) + "."


                    view.findViewById<LinearLayout>(R.id.soil_temps).addView(dayView, 0)

                }
            }

        }
    }

    /**
     * Steps through the banner list and reloads the WebView. Callers change currentBanner first,
     * and this method brings it back into range.
     */
    internal fun changeAlert(){
        // Past the end it returns to 0, below zero it goes to the last one. With four banners, 4
        // becomes 0 and -1 becomes 3.
        if(currentBanner >= bannerList!!.size){
            currentBanner = 0
        }
        if(currentBanner < 0){
            currentBanner = bannerList!!.size -1
        }

        // The safe cast gives null when the container is missing or has no WebView. In that case
        // loadData is skipped.
        val webview: WebView? = activity?.findViewById<FrameLayout>(R.id.pestalert_banners)?.getChildAt(0) as? WebView

        lateinit var data_enc: String
        try {
            val embededtext: String =
                getString(R.string.banner_header_and_body_wrap)
            val data = String.format(
                embededtext,
                bannerList!!.get(currentBanner).text
            )
            data_enc = Base64.encodeToString(data.toByteArray(charset("utf-8")), Base64.DEFAULT)
            webview?.loadData(
                data_enc,
                "text/html; Content-Type: utf8",
                "base64"
            )

        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    /**
     * Stops the auto-rotation. A cancelled Timer cannot be scheduled again, so the field is
     * cleared and onResume creates a new Timer.
     */
    internal fun killSlider(){
        slider?.cancel()
        // purge drops the cancelled task from the Timer's queue.
        slider?.purge()
        slider = null
    }
    /**
     * Runs on the Timer's own thread and posts each step to the main looper, because changeAlert
     * changes the WebView. It steps only after bannerList has been set.
     */
    internal inner class SliderTimer : TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post(Runnable {
                bannerList?.let {
                    currentBanner += 1

                    changeAlert()
                }
            })
        }
    }
    /**
     * Stops the rotation while the page is not visible. The existing comment above the Timer
     * describes the restart on resume.
     */
    override fun onPause() {
        super.onPause()
        killSlider()
    }


    companion object{

        /**
         * The context must be a FragmentActivity. The view model comes from that activity, so
         * every crop page shares it, and each call replaces its crop list with a copy of crops.
         */
        fun newInstance(context: Context, currentcrop:Int, crops: List<MainScreenCrop>, precipiationammountlistener:MainscreenBtnOnClicks, growingseasonlistener:MainscreenBtnOnClicks):MainscreenCropFragment {
            val fragment = MainscreenCropFragment()

            fragment.currentCrop = currentcrop

            // Activity scope lets initScreen read the same crop list that was set here, no matter
            // which page is created last.
            fragment.viewModel = ViewModelProvider(context as FragmentActivity).get(MainViewModel::class.java)
            fragment.viewModel!!.setMainScreenCropList(crops.toMutableList())

            fragment.precipiationammountlistener = precipiationammountlistener
            fragment.growingseasonlistener = growingseasonlistener


            return fragment
        }
    }
}
