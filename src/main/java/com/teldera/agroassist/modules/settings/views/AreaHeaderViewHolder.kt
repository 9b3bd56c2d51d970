package com.teldera.agroassist.modules.settings.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the header row of an area's crop list (listheader_area).
 */
class AreaHeaderViewHolder(val view: View) : RecyclerView.ViewHolder(view)
