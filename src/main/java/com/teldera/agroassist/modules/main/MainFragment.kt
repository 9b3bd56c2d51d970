package com.teldera.agroassist.modules.main

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.teldera.agroassist.ChartActivity
import com.teldera.agroassist.MainActivity
import com.teldera.agroassist.R
import com.teldera.agroassist.enums.RequestCodes
import com.teldera.agroassist.helpers.PopUp
import com.teldera.agroassist.helpers.PreferenceHelper
import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist.modules.main.models.MainViewModel
import com.teldera.agroassist.modules.main.views.MainscreenBtnOnClicks
import com.teldera.agroassist.modules.main.views.MainscreenViewPager

/**
 * The main screen: one page per crop marked "on main screen". The header arrows step between the
 * pages, the pages' chart buttons open ChartActivity, and a pushed notification message is shown
 * once here.
 */
class MainFragment : Fragment() {

    private lateinit var viewModel: MainViewModel
    private lateinit var pref: SharedPreferences
    private var pager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main, container, false)

        context?.let { context ->
            pref = PreferenceHelper.newInstance(context)
            viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)

            val crops = viewModel.getCropsOnMainscreen()
            val adapter = MainscreenViewPager(requireActivity(), childFragmentManager, crops)
            // Both listeners must be set before the adapter builds its first page.
            adapter.setPrecipiationAmmountOnClick(object : MainscreenBtnOnClicks {
                override fun onClickPrecipitation(area: Areas, product: CropProducts) {
                    val intent = Intent(context, ChartActivity::class.java)
                    intent.putExtra("chartType", RequestCodes.STACKED_CHART.ordinal)
                    intent.putExtra("area", Gson().toJson(area))
                    intent.putExtra("product", Gson().toJson(product))
                    startActivity(intent)
                }
            })
            adapter.setGrowingSeasonOnClick(object : MainscreenBtnOnClicks {
                override fun onClickGrowingSeason(crop: MainScreenCrop, area: Areas, product: CropProducts) {
                    val intent = Intent(context, ChartActivity::class.java)
                    intent.putExtra("chartType", RequestCodes.BASIC_CHART.ordinal)
                    intent.putExtra("crop", Gson().toJson(crop))
                    intent.putExtra("area", Gson().toJson(area))
                    intent.putExtra("product", Gson().toJson(product))
                    startActivity(intent)
                }
            })

            pager = view.findViewById<ViewPager>(R.id.mainscreen_pager).also {
                it.adapter = adapter
                // The page shown last (saved by the page itself) is opened again.
                val page = pref.getInt("current_page", 0)
                if (page in 0 until crops.size) it.currentItem = page
            }

            // The home item of the bottom bar is marked, as the other tabs mark theirs. It is only
            // checked: selecting it would navigate to this screen again.
            activity?.findViewById<BottomNavigationView>(R.id.navigation)?.menu?.findItem(R.id.home)?.isChecked = true
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // The header arrows, shown by the current page, step to the previous and next page.
        activity?.findViewById<ImageView>(R.id.btn_back)?.setOnClickListener {
            pager?.let { it.currentItem = it.currentItem - 1 }
        }
        activity?.findViewById<ImageView>(R.id.btn_action)?.setOnClickListener {
            pager?.let { it.currentItem = it.currentItem + 1 }
        }

        // A message from a notification that opened the app is shown once.
        (activity as? MainActivity)?.let { mainActivity ->
            if (mainActivity.intentMessage.isNotEmpty()) {
                PopUp.popUpPush(requireContext(), mainActivity.intentMessage, mainActivity.intentHiddenMessage) { }
                // The activity reads the message from its intent on every resume, so it is
                // removed there too.
                mainActivity.intent.removeExtra("message")
                mainActivity.intentMessage = ""
                mainActivity.intentHiddenMessage = ""
            }
        }
    }
}
