/*
 * Serves one MainscreenCropFragment page per crop to a ViewPager, handing each page its position,
 * the shared crop list and two click listeners. Both listeners are lateinit, so both setters must
 * run before the pager requests its first page, or getItem throws. When the pager re-checks its
 * pages, getItemPosition maps each page back to its crop's index and refreshes the activity's
 * title.
 */
package com.teldera.agroassist.modules.main.views

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.teldera.agroassist.models.MainScreenCrop
import com.teldera.agroassist_hu.R

class MainscreenViewPager(context: Context, fm: FragmentManager, crops: List<MainScreenCrop>) : FragmentStatePagerAdapter(fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    var context = context
    var crops = crops
    private lateinit var precipiationammountlistener: MainscreenBtnOnClicks
    private lateinit var growingseasonlistener: MainscreenBtnOnClicks

    override fun getCount(): Int {
        return crops.size
    }

    /**
     * The page count equals crops.size, so position is always a valid index into crops here.
     */
    override fun getItem(position: Int): Fragment {
        return MainscreenCropFragment.newInstance(
            context,
            position,
            crops,
            precipiationammountlistener,
            growingseasonlistener

        )
    }

    fun setPrecipiationAmmountOnClick(listener: MainscreenBtnOnClicks) {
        this.precipiationammountlistener = listener
    }

    fun setGrowingSeasonOnClick(listener: MainscreenBtnOnClicks) {
        this.growingseasonlistener = listener
    }

    /**
     * Returning an index keeps the existing page; POSITION_NONE makes the adapter destroy and
     * recreate it.
     */
    override fun getItemPosition(item: Any): Int {
        val fragment = item as Fragment
        // A page knows its crop by position; a position past the end of the list has no crop.
        val crop = crops.getOrNull((fragment as MainscreenCropFragment).currentCrop) ?: return POSITION_NONE
        // indexOf matches by equality, so with duplicate crops the first match wins: a crop at
        // positions 0 and 2 reports 0 for both pages.
        val index = crops.indexOf(crop)
        if (index >= 0) {
            // Update the title TextView
            fragment.activity?.findViewById<AppCompatTextView>(R.id.pagetitle)
                ?.run {
                    text = String.format(
                        fragment.getString(com.teldera.agroassist.R.string.CROP_FULLNAME),
                        crop.area?.name,
                        crop.product?.cropName,
                        crop.product?.name
                    )
                }
            // Return the current position
            return index

        }
        return POSITION_NONE

    }

}
