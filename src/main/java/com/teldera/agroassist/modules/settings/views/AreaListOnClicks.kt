/*
 * Callbacks that AreaAdapter raises for the add button, row taps, reordering and deletes.
 */
package com.teldera.agroassist.modules.settings.views

import com.teldera.agroassist.models.Areas

interface AreaListOnClicks {
    fun onClickNew()
    fun onClickArea(position: Int)
    fun updateOrder(area: Areas)
    fun onDelete(position: Int)
}
