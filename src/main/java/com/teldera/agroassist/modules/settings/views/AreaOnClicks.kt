/*
 * Callbacks for adding, editing an area, tapping a product row, saving a crop's order and deleting
 * by position.
 */
package com.teldera.agroassist.modules.settings.views

import com.teldera.agroassist.models.Areas
import com.teldera.agroassist.models.Crops

interface AreaOnClicks {
    fun onClickNew()
    fun onClickEditArea(area: Areas)
    fun onClickProduct(position: Int)
    fun updateOrder(crop: Crops)
    fun onDelete(position: Int)
}
