package com.teldera.agroassist.modules.main.views

import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.CropProducts
import com.teldera.agroassist.models.MainScreenCrop

/**
 * Chart buttons of a main-screen page. Each listener object implements the one method it serves.
 */
interface MainscreenBtnOnClicks {
    fun onClickPrecipitation(area: Areas, product: CropProducts) {}
    fun onClickGrowingSeason(crop: MainScreenCrop, area: Areas, product: CropProducts) {}
}
